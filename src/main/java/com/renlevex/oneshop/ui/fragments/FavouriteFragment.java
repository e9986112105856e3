/*
 * Shows the cards saved under the "favourites" preference key in a vertical RecyclerView, and
 * swaps ad placeholder rows for Google ad cards. onCreateView binds the RecyclerView through
 * ButterKnife, and onViewCreated then calls loadFavourites, so the list is only filled after the
 * view exists. The favourites list backs the adapter, so the event handler edits it in place and
 * notifies single rows instead of rebuilding. The fragment listens on the default EventBus only
 * between onStart and onStop.
 */
package com.renlevex.oneshop.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.cards.FavouriteCard;
import com.renlevex.oneshop.listings.cards.ads.BaseAdCard;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleBannerAdCard;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleNativeAdCard;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.events.PositionedItem;
import com.renlevex.oneshop.ui.fragments.base.Refreshable;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class FavouriteFragment extends Fragment implements Refreshable {

  @BindView(R.id.rvFragmentFavourites) RecyclerView rvFavouritesFragment;
  private SharedPreference sharedPreference;
  /**
   * Cleared and refilled in place rather than replaced, so every adapter made over it sees the
   * current cards.
   */
  private List<Card> favourites = new ArrayList<>();
  private CardAdapter adapter;
  private View rootView;

  public FavouriteFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_favourite, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadFavourites();
  }

  private void loadFavourites() {
    sharedPreference = new SharedPreference();
    // Clearing first means a repeated call, for example after the view is made again, does not
    // append the same cards twice.
    favourites.clear();
    try {
      // If the stored text is not valid JSON, the exception is printed, the list stays empty, and
      // an adapter is still attached below.
      JSONArray jsonArray = new JSONArray(sharedPreference.getString(getActivity(), "favourites"));
      favourites.addAll(CardParser.parse(jsonArray));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    adapter = new CardAdapter(favourites);
    rvFavouritesFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvFavouritesFragment.setAdapter(adapter);
  }

  /**
   * Redraws only the first FavouriteCard found. With cards [ad, favourite, favourite], pos reaches
   * 1, row 1 is notified and the loop stops. With no FavouriteCard, nothing is notified.
   */
  @Override public void refresh() {
    int pos = 0;
    for (Card card : favourites) {
      if (card instanceof FavouriteCard) {
        adapter.notifyItemChanged(pos);
        break;
      }
      pos++;
    }
  }

  @Override public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread because it edits the adapter's list. The cast below needs the card at
   * that position to be a BaseAdCard, whose backup id carries over to the native card.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventReceived(PositionedItem event) {
    if (Config.getInstance().getAds().getGoogle().isEnabled()) {
      int position = event.getPosition();
      if (position < favourites.size()) {
        GoogleNativeAdCard googleNativeAdCard = new GoogleNativeAdCard();
        googleNativeAdCard.setGoogleBackupId(((BaseAdCard) favourites.get(position)).getGoogleBackupId());
        // Removing and then adding at the same index keeps the size unchanged, so notifying that
        // one position is enough.
        favourites.remove(position);
        if (event.getItem().isNative()) favourites.add(position, googleNativeAdCard);
        else favourites.add(position, new GoogleBannerAdCard());
        adapter.notifyItemChanged(position);
      }
    }
  }
}
