/*
 * Shows a favourite toggle and an order button for the app card wrapped by a BottomOrderCard. A
 * FavouritesManager is built once per holder. bind reads it to set the toggle's selected state,
 * and the toggle's click listener writes to it, so the stored favourites and the icon stay in
 * step. The order button launches the wrapped app card with the item view's context.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.order.BottomOrderCard;
import com.renlevex.oneshop.managers.FavouritesManager;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BottomOrderHolder extends CardHolder {

    @BindView(R.id.ibAddToFavourites)
    ImageButton ibAddToFavourites;

    @BindView(R.id.btOrderNow)
    Button btOrderNow;

    private BottomOrderCard card;
    private FavouritesManager favourites;

    public BottomOrderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        favourites = new FavouritesManager(itemView.getContext());
    }

    @Override
    public void bind(Card card) {
        this.card = (BottomOrderCard) card;

        // The drawable is a selector keyed on the selected state, so the setSelected calls below
        // are what switch the icon between favourite and not-favourite.
        ibAddToFavourites.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.favourite_state_selector));
        if (favourites.isFavourite(this.card.getAppCard())) {
            ibAddToFavourites.setSelected(true);
        } else {
            ibAddToFavourites.setSelected(false);
        }

        ibAddToFavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state is flipped first and then read back, so the new state decides
                // whether the app card is added or removed.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    favourites.addFavourite(BottomOrderHolder.this.card.getAppCard());
                } else {
                    favourites.removeFavourite(BottomOrderHolder.this.card.getAppCard());
                }
            }
        });

        btOrderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomOrderHolder.this.card.getAppCard().launch(itemView.getContext());
            }
        });
    }
}
