/*
 * Shows the user's favourites as a nested list inside one card. The constructor creates one
 * CardAdapter over the holder's own items list and attaches it to the inner RecyclerView, so bind
 * only has to refill that list and notify the adapter. Each bind rebuilds the favourites card from
 * FavouritesManager's JSON through CardParser and ignores the card passed in.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.exceptions.UnknownCardTypeException;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.cards.EmptyFavouriteCard;
import com.renlevex.oneshop.listings.cards.lists.GridListCard;
import com.renlevex.oneshop.managers.FavouritesManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FavouriteHolder extends CardHolder {

    @BindView(R.id.rvFavourites)
    RecyclerView rvFavourites;

    private FavouritesManager manager;

    /**
     * Starts as a GridListCard(3) and is replaced on each successful parse. If parsing throws, the
     * last value is kept.
     */
    private GridListCard cardList = new GridListCard(3);

    private CardAdapter adapter;
    private List<Card> items = new ArrayList<>();

    public FavouriteHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        manager = new FavouritesManager(itemView.getContext());

        adapter = new CardAdapter(items);
        rvFavourites.setAdapter(adapter);
        rvFavourites.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

    }

    private void loadFavourites() {
        try {
            cardList = (GridListCard) CardParser.parse(manager.toListCardJson());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnknownCardTypeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(Card card) {
        // Cleared first so that the inner list holds exactly one card: the favourites grid when it
        // has items, and otherwise an empty-state card.
        this.items.clear();
        loadFavourites();
        if (cardList.getItems().size() > 0) {
            items.add(cardList);
        } else {
            EmptyFavouriteCard favouriteCard = new EmptyFavouriteCard();
            items.add(favouriteCard);
        }
        adapter.notifyDataSetChanged();
    }
}
