/*
 * Binds an app tile: the icon, the name and an "off" text line. The background of the open-app
 * strip depends on the card's type. Clicks on the tile, the icon or the strip all go to onClick.
 * onClick either posts an AppCardClickEvent on the default EventBus or asks the card to launch
 * itself.
 */
package com.renlevex.oneshop.listings.holders;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.app.AppCard;
import com.renlevex.oneshop.listings.cards.app.WebApp;
import com.renlevex.oneshop.listings.cards.app.WebAppBig;
import com.renlevex.oneshop.models.events.AppCardClickEvent;
import com.renlevex.oneshop.util.ColorUtils;

import org.greenrobot.eventbus.EventBus;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AppHolder extends CardHolder implements View.OnClickListener {

    @BindView(R.id.tvOffText)
    TextView tvOffText;

    @BindView(R.id.llOpenApp)
    LinearLayout llOpenApp;

    @BindView(R.id.ivAppImage)
    ImageView ivAppImage;

    @BindView(R.id.tvAppName)
    TextView tvAppName;

    /**
     * The card from the latest bind. All three click targets read it.
     */
    private AppCard card;

    public AppHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // All three views share this one listener, so tapping any of them does the same thing.
        llOpenApp.setOnClickListener(this);
        itemView.setOnClickListener(this);
        ivAppImage.setOnClickListener(this);
    }

    @Override
    public void bind(com.renlevex.oneshop.listings.adapter.Card item) {
        card = (AppCard) item;
        // A WebAppBig supplies its own drawable. Every other card sets plain white, which also
        // replaces a drawable left over from an earlier bind of this recycled holder.
        if(card instanceof WebAppBig) {
            llOpenApp.setBackground(((WebAppBig)card).getDrawable());
        } else {
            llOpenApp.setBackgroundColor(Color.WHITE);
        }

        // The request goes to the ImageView, so a load started for an earlier card is cancelled
        // when this holder is rebound.
        Glide.with(itemView.getContext())
                .load(card.getIconUrl())
                .asBitmap().into(ivAppImage);

        // Only a WebApp carries an app colour; an InstantApp keeps the icon background as it is.
        if (card instanceof WebApp) ivAppImage.setBackgroundColor(ColorUtils.parseColor(((WebApp)card).getAppColor()));

        tvAppName.setText(card.getTitle());
        tvOffText.setText(card.getOffText());
    }

    @Override
    public void onClick(View view) {
        // The event carries getAdapterPosition(), which can be RecyclerView.NO_POSITION (-1) if
        // the item was removed or a layout is pending. The value is posted unchanged.
        if(card.isShowOfferDialog())
            EventBus.getDefault().post(new AppCardClickEvent(getAdapterPosition(), card));
        else
            card.launch(context);
    }
}
