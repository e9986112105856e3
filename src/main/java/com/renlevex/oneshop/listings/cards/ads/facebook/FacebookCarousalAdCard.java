/*
 * Carousel-style Facebook ad card. The factory inflates the carousel layout into a
 * FacebookCarousalAdHolder. The override gives NativeAdCard a full NativeAd built with this card's
 * placement id.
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
import com.renlevex.oneshop.listings.holders.ads.FacebookCarousalAdHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookCarousalAdCard extends NativeAdCard {
    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ad_facebook_carousal, parent, false);
        return new FacebookCarousalAdHolder(view);
    }

    /**
     * This uses NativeAd rather than the NativeBannerAd of the banner cards, so the object is of
     * the full native ad type and not the smaller banner format.
     */
    @Override
    protected NativeAdBase createNativeAd(Context context) {
        return new NativeAd(context, getPlacementId());
    }
}
