/*
 * Shows a card that leads the user to auto-start settings. bind tints the row and plays an
 * animated toggle GIF. Taps on either the find text or the toggle both reach onClick, which opens
 * the settings through an AutoStartManager built on the holder's context.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.autostart.AutoStartManager;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.AutoStartCard;
import com.renlevex.oneshop.util.ColorUtils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AutoStartHolder extends CardHolder implements View.OnClickListener {

    public static final String TAG = AutoStartHolder.class.getCanonicalName();
    AutoStartCard card;

    public AutoStartHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Card iCard) {

        card = (AutoStartCard) iCard;
        // Without a card color a fixed fallback is set, so a recycled row never keeps the tint of
        // the card it showed before.
        if (card.getBackgroundColor() != null) {
            itemView.setBackgroundColor(ColorUtils.parseColor(card.getBackgroundColor()));
        } else {
            itemView.setBackgroundColor(ColorUtils.parseColor("#FFA68F"));
        }
        ImageView ivToggle = itemView.findViewById(R.id.ivToggle);
        // The GIF is loaded through the application context, and it is loaded again on every bind.
        Glide.with(BaseApplication.getContext())
                .load(R.drawable.switch_draw)
                .asGif()
                .into(ivToggle);

        itemView.findViewById(R.id.tvFind).setOnClickListener(this);
        itemView.findViewById(R.id.ivToggle).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        new AutoStartManager(context).openAutoStartSettings();
    }
}
