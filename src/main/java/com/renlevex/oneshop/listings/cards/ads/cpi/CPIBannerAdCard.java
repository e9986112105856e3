/*
 * Banner variant of CPIAdCard that adds only a factory, which inflates the CPI banner layout into
 * a CPIAdHolder. All other state and behaviour is inherited from CPIAdCard.
 */
package com.renlevex.oneshop.listings.cards.ads.cpi;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.ads.CPIAdHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CPIBannerAdCard extends CPIAdCard {
    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ad_cpi_banner, parent, false);
        return new CPIAdHolder(view);
    }
}
