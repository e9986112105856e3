/*
 * Builds the view holder for a card type by reflection: each Card class must have a public static
 * onCreateViewHolder(ViewGroup) that returns a CardHolder, and it is called with the parent.
 */
package com.renlevex.oneshop.listings.adapter;

import android.view.ViewGroup;

import com.renlevex.oneshop.util.Logger;

import java.lang.reflect.InvocationTargetException;

public class HolderFactory {

    private static final String TAG = HolderFactory.class.getCanonicalName();

    public static CardHolder create(ViewGroup parent, CardTypeRegistry.CardType cardType) {

        Logger.debug(TAG, "getHolderFor: " + cardType);

        String msg;
        try {
            return (CardHolder) cardType
                    .cardClass
                    .getMethod("onCreateViewHolder", ViewGroup.class)
                    .invoke(null, parent);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            msg = e.toString();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            msg = e.toString();
        } catch (InvocationTargetException e) {
            Logger.error(TAG, "jordan: "+cardType.toString());
            msg = e.getCause().toString();
        }
        // Every caught failure, including an exception thrown inside the card's factory method,
        // ends as an IllegalStateException carrying the cause's text.
        throw new IllegalStateException(msg);
    }
}
