/*
 * Facebook banner ad card for web placement. The factory inflates the web banner layout into a
 * FacebookWebBannerAdHolder. The override gives NativeAdCard a NativeBannerAd built with this
 * card's placement id.
 */
package com.renlevex.oneshop.listings.cards.ads.facebook;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.ads.facebook.base.NativeAdCard;
import com.renlevex.oneshop.listings.holders.ads.FacebookWebBannerAdHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookWebBannerAdCard extends NativeAdCard {
    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ad_facebook_banner_web, parent, false);
        return new FacebookWebBannerAdHolder(view);
    }

    /**
     * This builds the same NativeBannerAd type as FacebookBannerAdCard. The two cards differ only
     * in the layout and holder their factories create.
     */
    @Override
    protected NativeAdBase createNativeAd(Context context) {
        return new NativeBannerAd(context, getPlacementId());
    }
}
