/*
 * Fetches offers from the card's URL and shows them in a nested list, with a shimmer placeholder
 * while loading. bind resets the loaded flag when a different card arrives and calls loadOffers.
 * loadOffers clears the list, shows the shimmer and issues a GET. On success, the response's
 * "data" array becomes one horizontal list card of offer-bottom cards, or one "see all offers"
 * text-action card when the array is empty. The cards list, adapter and offersLoaded flag are
 * shared between bind and these asynchronous callbacks.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.renlevex.oneshop.exceptions.UnknownCardTypeException;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.cards.TextActionCard;
import com.renlevex.oneshop.listings.cards.UrlCard;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for Url card.
 */
public class UrlHolder extends CardHolder {
    /**
     * Card from the latest bind. The callbacks read this field when the response arrives, so they
     * see whatever card is bound at that moment.
     */
    private UrlCard card;
    /**
     * Set only after a successful parse; while true, later binds of the same card skip the
     * request. Binding a different card clears it.
     */
    boolean offersLoaded = false;

    /**
     * Backing list for the adapter; it is cleared and filled in place and never reassigned.
     */
    private List<Card> cards;
    private CardAdapter adapter;

    @BindView(R.id.rvUrlOffers)
    RecyclerView rvUrlOffers;

    @BindView(R.id.ivShimmer)
    ImageView ivShimmer;

    public UrlHolder(View itemView) {
        super(itemView);
        cards = new ArrayList<>();
        ButterKnife.bind(this, itemView);
        // The shimmer starts visible and stays until the first response hides it.
        ivShimmer.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(R.drawable.shimmer)
                .asGif()
                .into(ivShimmer);

        adapter = new CardAdapter(cards);
        rvUrlOffers.setAdapter(adapter);
        rvUrlOffers.setLayoutManager(new LinearLayoutManager(context));
    }

    private void loadOffers() {
        if (!offersLoaded) {
            ivShimmer.setVisibility(View.VISIBLE);
            cards.clear();
            new ApiClient(itemView.getContext()).request(card.getUrl(), null, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    // The shimmer is hidden before parsing, so it disappears even if parsing then
                    // fails.
                    ivShimmer.setVisibility(View.GONE);
                    try {
                        JSONArray jsonOffers =
                                new JSONObject(response).getJSONArray("data");
                        // Example: {"data":[A,B]} becomes
                        // {"cardType":"list","listType":"horizontal","gradientBackgroundType":…,"data":[{"cardType":"offer-bottom","data":A},{"cardType":"offer-bottom","data":B}]},
                        // which CardParser turns into one list card.
                        if (jsonOffers.length() > 0) {
                            JSONArray offerData = new JSONArray();
                            for (int i = 0; i < jsonOffers.length(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("cardType", "offer-bottom");
                                jsonObject.put("data", jsonOffers.getJSONObject(i));
                                offerData.put(jsonObject);
                            }

                            JSONObject cardBody = new JSONObject();
                            cardBody.put("cardType", "list");
                            cardBody.put("listType", "horizontal");
                            cardBody.put("gradientBackgroundType", card.getGradientBackgroundType());
                            cardBody.put("data", offerData);

                            cards.add(CardParser.parse(cardBody));
                        } else {

                            // No offers returned, so add a "See all offers" option instead
                            Action action = new Action("open-url", card.getLabel());
                            // The card's label goes in as the open-url action's value.
                            TextActionCard textActionCard = new TextActionCard(context.getString(R.string.see_all_offers), action);
                            cards.add(textActionCard);
                        }
                        adapter.notifyDataSetChanged();
                        offersLoaded = true;
                    } catch (JSONException e) {
                        offersLoaded = false;
                        e.printStackTrace();
                    } catch (UnknownCardTypeException e) {
                        offersLoaded = false;
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String response) {
                    ivShimmer.setVisibility(View.GONE);
                    // Notifying here redraws the list that was cleared before the request, so it
                    // shows empty; the cleared flag lets the next bind retry.
                    adapter.notifyDataSetChanged();
                    offersLoaded = false;
                }
            }, Request.Method.GET);
        }
    }

    @Override
    public void bind(Card card) {
        // This is a reference comparison: rebinding the same card object keeps the flag, while an
        // equal but distinct object triggers a reload.
        if (card != this.card) offersLoaded = false;
        this.card = (UrlCard) card;
        loadOffers();
    }
}
