/*
 * Offer variant of the full Facebook ad card. The factory inflates the offer layout into a
 * FacebookFullOfferAdHolder, and the override supplies a NativeAd for the placement id. Both
 * methods write a debug line under TAG.
 */
package com.renlevex.oneshop.listings.cards.ads.facebook;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.ads.facebook.base.NativeAdCard;
import com.renlevex.oneshop.listings.holders.ads.FacebookFullOfferAdHolder;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookFullOfferAdCard extends NativeAdCard {

    /**
     * TAG is static, so every instance and the static factory share it. It is used only as the log
     * tag.
     */
    private static String TAG = "FacebookFullOfferAdCard";

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        Logger.debug(TAG, "onCreateViewHolder: ");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ad_offer_facebook_full, parent, false);
        return new FacebookFullOfferAdHolder(view);
    }

    @Override
    protected NativeAdBase createNativeAd(Context context) {
        // One debug line is logged per ad object created, before the NativeAd is built from the
        // placement id.
        Logger.debug(TAG, "getNativeAdType: ");
        return new NativeAd(context, getPlacementId());
    }
}
