/*
 * Full-size Facebook ad card. The factory inflates the full ad layout into a FacebookFullAdHolder.
 * The override gives NativeAdCard a NativeAd built with the placement id.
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
import com.renlevex.oneshop.listings.holders.ads.FacebookFullAdHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookFullAdCard extends NativeAdCard {

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ad_facebook_full, parent, false);
        return new FacebookFullAdHolder(view);
    }

    /**
     * This builds the same NativeAd type as the carousel card. The two cards differ only in the
     * layout and holder their factories create.
     */
    @Override
    protected NativeAdBase createNativeAd(Context context) {
        return new NativeAd(context, getPlacementId());
    }
}
