/*
 * Shows one offer tile with the vendor's name, icon, optional subtext and a background in the
 * offer's colour. Name text is white on backgrounds that AppUtils.isLightColor rejects and black
 * otherwise. A tap logs an "Offer Clicked" analytics event with the offer's name and url, and
 * posts an ItemEvent carrying the offer on the default EventBus.
 */
package com.renlevex.oneshop.listings.holders;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.OfferCard;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.util.ColorUtils;
import com.renlevex.oneshop.models.events.ItemEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OfferHolder extends CardHolder {

    @BindView(R.id.tvVendorName)
    TextView tvVendorName;
    @BindView(R.id.ivVendorIcon)
    ImageView ivVendorIcon;
    @BindView(R.id.tvSubtext)
    TextView tvSubtext;
    @BindView(R.id.cvContainer)
    CardView cvContainer;
    private OfferCard card;
    /**
     * A holder-owned ImageLoader that shadows the imageLoader the other holders use from
     * CardHolder.
     */
    ImageLoader imageLoader = new ImageLoader();

    public OfferHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card item) {
        card = (OfferCard) item;

        tvVendorName.setText(card.getOffer().getName());
        // The placeholder goes in first so a recycled tile does not show the previous vendor's
        // icon while the new one loads.
        ivVendorIcon.setImageResource(R.drawable.add_tab_icon_placeholder);
        imageLoader.loadImage(context, card.getOffer().getIconUrl(), ivVendorIcon);
        if (!AppUtils.isLightColor(ColorUtils.parseColor(card.getOffer().getBackgroundColor())))
            tvVendorName.setTextColor(Color.WHITE);
        else
            tvVendorName.setTextColor(Color.BLACK);

        String subtext = card.getOffer().getSubtext();
        // Null or empty subtext sets GONE so the line takes no space; the else sets VISIBLE again
        // for tiles recycled from one that hid it.
        if (subtext == null || subtext.isEmpty()) {
            tvSubtext.setVisibility(View.GONE);
        } else {
            tvSubtext.setVisibility(View.VISIBLE);
            tvSubtext.setText(card.getOffer().getSubtext());
        }

        int color = ColorUtils.parseColor(card.getOffer().getBackgroundColor());
        cvContainer.setCardBackgroundColor(color);
        cvContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", card.getOffer().getName());
                params.put("url", card.getOffer().getUrl());
                AnalyticsTracker.getInstance().trackEventWithParams("Offer Clicked", params);
                EventBus.getDefault().post(new ItemEvent(card.getOffer()));
            }
        });
    }

}
