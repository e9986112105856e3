/*
 * Shows an order summary: vendor icon, title, subtitle, total, a view-details button styled from
 * the card, a sidebar tinted with the card's primary colour, and one inflated row per ordered
 * item. The button logs an analytics event with its url and dispatches an open-url action through
 * OfferActionHandler. The sidebar and item rows hide when the card has no items, and the total and
 * its title hide when the amount is empty. Each is set visible otherwise, so a recycled holder
 * resets.
 */
package com.renlevex.oneshop.listings.holders;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.order.OrderCard;
import com.renlevex.oneshop.listings.cards.order.OrderedItem;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.ColorUtils;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OrderHolder extends CardHolder {
    @BindView(R.id.ivVendorIcon)
    ImageView ivVendorIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.ivSidebar)
    ImageView ivSidebar;
    @BindView(R.id.llItemsContainer)
    LinearLayout llItemsContainer;
    @BindView(R.id.tvTotalAmountTitle)
    TextView tvTotalAmountTitle;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvViewDetails)
    TextView tvViewDetails;

    private OrderCard card;

    public OrderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card item) {
        card = (OrderCard) item;

        imageLoader.loadImage(context, card.getVendorIcon(), ivVendorIcon);
        tvTitle.setText(card.getTitle());
        tvSubtitle.setText(card.getSubTitle());
        tvTotalAmount.setText(card.getAmount());
        tvViewDetails.setText(card.getButton().getText());
        // Text and background colours are taken from the button as given, with no parsing, unlike
        // the primary colour below.
        tvViewDetails.setTextColor(card.getButton().getTextColor());
        tvViewDetails.setBackgroundColor(card.getButton().getBackgroundColor());

        tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("url", card.getButton().getUrl());
                AnalyticsTracker.getInstance().trackEventWithParams("Order View Details pressed", params);
                Action action = new Action("open-url", card.getButton().getUrl());
                OfferActionHandler.dispatchAction(context, action);
            }
        });

        // If parsing the colour or applying the filter throws, only a stack trace is printed and
        // the sidebar keeps its earlier filter.
        try {
            ivSidebar.setColorFilter(ColorUtils.parseColor(card.getPrimaryColor()), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows from the previous bind are removed first; without this, a recycled holder would add
        // the new items after the old ones.
        llItemsContainer.removeAllViews();
        for (OrderedItem orderedItem : card.getOrderedItems()) {
            // Inflating with attachToRoot false, then calling addView, gives the row the
            // container's layout params while adding it only once.
            View view = LayoutInflater.from(context).inflate(R.layout.card_order_item_ordered_item, llItemsContainer, false);
            llItemsContainer.addView(view);

            TextView tvItemTitle = view.findViewById(R.id.tvItemTitle);
            TextView tvQuantity = view.findViewById(R.id.tvQuantity);
            TextView tvAmount = view.findViewById(R.id.tvAmount);

            tvItemTitle.setText(orderedItem.getTitle());
            tvQuantity.setText(orderedItem.getQuantity());
            tvAmount.setText(orderedItem.getAmount());
        }
        // Example: a card with no items and an empty amount shows only the icon, title, subtitle
        // and button.
        if (card.getOrderedItems().isEmpty()) {
            ivSidebar.setVisibility(View.GONE);
            llItemsContainer.setVisibility(View.GONE);
        }else{
            ivSidebar.setVisibility(View.VISIBLE);
            llItemsContainer.setVisibility(View.VISIBLE);
        }
        if (card.getAmount().isEmpty()) {
            tvTotalAmountTitle.setVisibility(View.GONE);
            tvTotalAmount.setVisibility(View.GONE);
        }else{
            tvTotalAmountTitle.setVisibility(View.VISIBLE);
            tvTotalAmount.setVisibility(View.VISIBLE);
        }

    }
}
