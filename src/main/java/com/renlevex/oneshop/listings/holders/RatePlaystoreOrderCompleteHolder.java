package com.renlevex.oneshop.listings.holders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.util.AnalyticsTracker;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Static card with a link that opens this app's Play Store page.
 */
public class RatePlaystoreOrderCompleteHolder extends CardHolder {

    @BindView(R.id.tvRateExperience)
    TextView tvRateExperience;

    public RatePlaystoreOrderCompleteHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Set once in the constructor, since the action does not depend on any bound card.
        tvRateExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                AnalyticsTracker.getInstance().trackEventWithParams("Rate PlayStore Clicked", params);
                try {
                    // The market scheme needs an app that handles it. Without one, startActivity
                    // throws and the exception is caught below.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (Exception e) {
                    // failures to open the store are ignored
                }
            }
        });
    }

    /**
     * Left empty because the card shows no per-item data.
     */
    @Override
    public void bind(Card item) {

    }
}
