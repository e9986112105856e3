// Stand-in for CleverTap's CleverTapMetaDataNotFoundException: the manifest lacks the account
// meta-data (CLEVERTAP_ACCOUNT_ID, CLEVERTAP_TOKEN).
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {

    public CleverTapMetaDataNotFoundException(String message) {
        super(message);
    }
}
