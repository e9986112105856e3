/*
 * Card type for a Google native ad, built the same way as the banner card but with the native
 * layout and a GoogleNativeAdHolder. Setup is left wholly to BaseAdCard.
 */
package com.renlevex.oneshop.listings.cards.ads.google;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.common.Callback;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.ads.BaseAdCard;
import com.renlevex.oneshop.listings.holders.ads.GoogleNativeAdHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class GoogleNativeAdCard extends BaseAdCard {


    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ad_google_native, parent, false);
        return new GoogleNativeAdHolder(mainView);
    }


    @Override
    public void initialize(Context context, Callback callback) {
        super.initialize(context, callback);
    }

}
