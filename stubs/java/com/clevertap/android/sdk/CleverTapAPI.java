// Stand-in for CleverTap's CleverTapAPI (the 3.x API with the event, profile and data handlers): an
// analytics service that sends nothing. getInstance needs the account meta-data and the INTERNET and
// ACCESS_NETWORK_STATE permissions in the manifest, like the real SDK.
package com.clevertap.android.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.Arrays;
import java.util.List;

/**
 * Builds one shared instance on the first getInstance call, and only when the manifest has both
 * account meta-data values and requests INTERNET and ACCESS_NETWORK_STATE. Its event, profile and
 * data handlers send nothing, unlike CleverTap's SDK, which sends them to its servers.
 */
public class CleverTapAPI {

    static final String META_ACCOUNT_ID = "CLEVERTAP_ACCOUNT_ID";
    static final String META_TOKEN = "CLEVERTAP_TOKEN";

    private static CleverTapAPI instance;

    public final EventHandler event = new EventHandler();
    public final ProfileHandler profile = new ProfileHandler();
    public final DataHandler data = new DataHandler();

    private final String accountId;

    private CleverTapAPI(String accountId) {
        this.accountId = accountId;
    }

    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance != null) {
            return instance;
        }
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        Bundle metaData = null;
        List<String> requested = null;
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            metaData = info.metaData;
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions != null) {
                requested = Arrays.asList(packageInfo.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new CleverTapMetaDataNotFoundException("Package " + packageName + " not found");
        }

        String accountId = metaData == null ? null : metaData.getString(META_ACCOUNT_ID);
        String token = metaData == null ? null : metaData.getString(META_TOKEN);
        if (accountId == null || token == null) {
            throw new CleverTapMetaDataNotFoundException(META_ACCOUNT_ID + " and " + META_TOKEN + " must be set in the manifest");
        }
        for (String permission : new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            if (requested == null || !requested.contains(permission)) {
                throw new CleverTapPermissionsNotSatisfied("Permission required: " + permission);
            }
        }
        instance = new CleverTapAPI(accountId);
        return instance;
    }
}
