/*
 * Shows a header and one HorizontalListCard that gathers the apps of every searchable list card on
 * the home screen, read from the "home" preference JSON. onCreateView binds the view and then
 * calls loadSearchResults, which parses the cards and fills resultsCard. setResultsCard swaps the
 * card at index 1 and leaves the header at index 0 in place. While started, each AppCardClickEvent
 * received opens a bottom sheet.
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
import com.renlevex.oneshop.listings.cards.HeaderCard;
import com.renlevex.oneshop.listings.cards.lists.HorizontalListCard;
import com.renlevex.oneshop.listings.cards.lists.ListCard;
import com.renlevex.oneshop.models.events.AppCardClickEvent;
import com.renlevex.oneshop.ui.views.bottom_sheet.OneBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class SearchFragment extends Fragment {
  @BindView(R.id.rvSearch) RecyclerView rvSearch;
  private List<Card> items = new ArrayList<>();
  private CardAdapter adapter;
  /**
   * Filled by loadSearchResults and replaced by setResultsCard; after either call it is items[1].
   */
  private HorizontalListCard resultsCard = new HorizontalListCard();

  private List<Card> homeCards = new ArrayList<>();
  private SharedPreference sharedPreference;
  private String homeJson;

  private OneBottomSheetDialogFragment bottomSheet;

  private View rootView;

  public SearchFragment() {
    // Required empty public constructor
  }

  public static SearchFragment newInstance() {
    return new SearchFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_search, container, false);
    ButterKnife.bind(this, rootView);
    loadSearchResults();
    return rootView;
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
   * Only ListCards flagged isIncludeInSearch add their items to resultsCard. On a parse failure,
   * the header and an empty results card are still shown. The lists start empty on every call, as
   * when the view is made again.
   */
  private void loadSearchResults() {
    sharedPreference = new SharedPreference();
    //Get home cards as json
    homeJson = sharedPreference.getString(getActivity(), "home");
    homeCards.clear();
    resultsCard.clear();
    items.clear();
    try {
      homeCards.addAll(CardParser.parse(new JSONArray(homeJson)));
      //Collect the items of searchable list cards into resultsCard
      for (Card card : homeCards) {
        if (card instanceof ListCard) {
          ListCard listCard = (ListCard) card;
          if (listCard.isIncludeInSearch()) {
            // A grid keeps only its first row in items; secondaryItems holds every app.
            resultsCard.addItems(listCard.getSecondaryItems().isEmpty() ? listCard.getItems() : listCard.getSecondaryItems());
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    //Add results to items
    items.add(new HeaderCard("Your search results", 45));
    items.add(resultsCard);
    // A new adapter is made on each call, over the same items list.
    adapter = new CardAdapter(items);
    rvSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvSearch.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  /**
   * Needs loadSearchResults to have run first, because it removes and replaces index 1 of items;
   * on an empty list, remove(1) throws.
   */
  public void setResultsCard(HorizontalListCard resultsCard) {
    this.resultsCard = resultsCard;
    items.remove(1);
    items.add(1, this.resultsCard);
    adapter.notifyDataSetChanged();
  }

  /**
   * Every event received while started shows a new sheet, tagged with the dialog class's canonical
   * name.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventReceived(AppCardClickEvent event) {
    bottomSheet = OneBottomSheetDialogFragment.newInstance(event);
    bottomSheet.show(getActivity().getSupportFragmentManager(), OneBottomSheetDialogFragment.class.getCanonicalName());
  }
}
