/*
 * Displays one earning entry: its time, title, amount and status, an optional description, and an
 * icon loaded through ImageLoader. bind casts the card to EarningCard and copies its values into
 * the bound views, choosing the status colour from the status text.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.EarningCard;
import com.renlevex.oneshop.managers.ImageLoader;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class EarningHolder extends CardHolder {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvStatus) TextView tvStatus;


    EarningCard card;

    public EarningHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card card) {
        this.card = (EarningCard) card;

        tvTime.setText(this.card.getTime());
        tvTitle.setText(this.card.getTitle());
        tvPrice.setText(this.card.getAmount());
        tvStatus.setText(this.card.getStatus());
        // Null and empty descriptions both hide the view. It is made visible again explicitly so a
        // recycled row does not stay hidden.
        if (this.card.getDesc() != null && !this.card.getDesc().isEmpty()) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(this.card.getDesc());
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        // The status is matched as a case-insensitive substring, so "Pending", "PENDING approval"
        // and "pending" all get the error colour, and any other status gets the gray one. Both
        // branches set a colour so a recycled row does not keep the old one.
        if (this.card.getStatus().toLowerCase().contains("pending".toLowerCase())) {
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.error_stroke_color));
        } else {
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_btn_bg_pressed_color));
        }

        ImageLoader.load(context, this.card.getIcon(), ivIcon);

    }
}
