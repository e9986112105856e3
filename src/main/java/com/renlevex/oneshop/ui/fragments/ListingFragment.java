/*
 * Shows one tab of listing cards, parsed from a JSON array passed in the fragment arguments, in a
 * RecyclerView that is also an ExoPlayerRecyclerView. newInstance stores the array as text and
 * onCreate reads it back. onCreateView wires the adapter and the player to the shared items list,
 * then fills it through loadItems. While started, the fragment answers EventBus events on the main
 * thread: it swaps ad placeholders for Google ad cards, opens a bottom sheet for a tapped app
 * card, and toggles a grid between its short and full item lists. Each handler edits items and
 * then notifies the adapter.
 */
package com.renlevex.oneshop.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.autostart.AutoStartManager;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.cards.AutoStartCard;
import com.renlevex.oneshop.listings.cards.ShowMoreLessCard;
import com.renlevex.oneshop.listings.cards.ads.BaseAdCard;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleBannerAdCard;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleNativeAdCard;
import com.renlevex.oneshop.listings.cards.lists.GridListCard;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.events.AppCardClickEvent;
import com.renlevex.oneshop.models.events.IntEvent;
import com.renlevex.oneshop.models.events.PositionedItem;
import com.renlevex.oneshop.ui.views.ExoPlayerRecyclerView;
import com.renlevex.oneshop.ui.views.bottom_sheet.OneBottomSheetDialogFragment;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class ListingFragment extends Fragment {
  private static final String TAG = ListingFragment.class.getCanonicalName();

  /**
   * Created in the constructor over items, so it exists before any view, and it always reads the
   * list that loadItems refills.
   */
  public CardAdapter adapter;
  private List<Card> items = new ArrayList<>();

  private String tabData;
  private int position = -1;

  private OneBottomSheetDialogFragment bottomSheet;

  public static Fragment newInstance(JSONArray tabJsonData) {
    ListingFragment fragment = new ListingFragment();
    Bundle args = new Bundle();
    // A Bundle cannot hold a JSONArray, so the array is stored as a string under the key that
    // onCreate reads back.
    args.putString("extra_tab_data", tabJsonData.toString());
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.rvList) RecyclerView rvList;
  @BindView(R.id.pbLoading) ProgressBar pbLoading;

  public ListingFragment() {
    adapter = new CardAdapter(items);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the key is absent, tabData stays null, and the parse in loadItems fails into its catch.
    if (getArguments().containsKey("extra_tab_data")) {
      tabData = getArguments().getString("extra_tab_data");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_listing, container, false);
    ButterKnife.bind(this, view);
    rvList = (RecyclerView) view.findViewById(R.id.rvList);
    rvList.setAdapter(adapter);
    // The list's video rows play in the shared player, which reads their URLs from these cards.
    ((ExoPlayerRecyclerView) rvList).setCards(items);
    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    // The RecyclerView takes no part in nested scrolling with its parent.
    rvList.setNestedScrollingEnabled(false);
    // Parsing runs after the adapter and cards are attached, so the notifyDataSetChanged inside
    // loadItems reaches the list on screen.
    loadItems();
    return view;
  }

  /**
   * Because items is cleared before parsing, a failed parse leaves the list empty. Any exception
   * is logged with the class name as tag.
   */
  public void loadItems() {
    // The spinner is hidden at once, since the data comes from the argument string and no
    // background load runs.
    pbLoading.setVisibility(View.GONE);
    try {
      items.clear();
      JSONArray jsonArray = new JSONArray(tabData);
      items.addAll(CardParser.parse(jsonArray));
      removeAutoStartCards();
      adapter.notifyDataSetChanged();
    } catch (Exception e) {
      Logger.error(TAG, e.toString());
    }
  }

  /**
   * AutoStartCards are kept only while AutoStartManager says auto-start is still needed. Otherwise
   * each one is removed through the iterator, which avoids the ConcurrentModificationException a
   * removal inside a for-each loop would raise.
   */
  private void removeAutoStartCards() {
    AutoStartManager manager = new AutoStartManager(getActivity());
    if (!manager.needsAutoStart()) {
      Iterator<Card> iterator = items.iterator();
      while (iterator.hasNext()) if (iterator.next() instanceof AutoStartCard) iterator.remove();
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
   * Acts only when Google ads are enabled and the position lies in 0..size-1. The placeholder
   * there becomes a native card that inherits its backup id, or a banner card, and only that row
   * is redrawn.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventReceived(PositionedItem event) {
    if (Config.getInstance().getAds().getGoogle().isEnabled()) {
      int position = event.getPosition();
      if (position >= 0 && position < items.size()) {
        GoogleNativeAdCard googleNativeAdCard = new GoogleNativeAdCard();
        googleNativeAdCard.setGoogleBackupId(((BaseAdCard) items.get(position)).getGoogleBackupId());
        items.remove(position);
        if (event.getItem().isNative()) items.add(position, googleNativeAdCard);
        else items.add(position, new GoogleBannerAdCard());
        adapter.notifyItemChanged(position);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventReceived(AppCardClickEvent event) {
    // Every started listing tab gets the event; only the tab on screen, where the tap was, opens the sheet.
    if (!getUserVisibleHint()) return;

    bottomSheet = OneBottomSheetDialogFragment.newInstance(event);
    bottomSheet.show(getActivity().getSupportFragmentManager(), OneBottomSheetDialogFragment.class.getCanonicalName());
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onShowMoreLessEvent(IntEvent event) {
    // The position is one in the tab on screen, so other listing tabs leave the event alone.
    if (!getUserVisibleHint()) return;
    try {
      int position = event.getValue();
      // The event value is the position of the ShowMoreLessCard, and the grid it controls sits
      // just above it. Example: value 4 checks items[3]. If that grid shows 3 of its 8 secondary
      // items, it switches to all 8 and the label becomes "Show less". Otherwise it goes back to
      // its grid items and the label becomes "Show more".
      if (items.get(position - 1) instanceof GridListCard) {
        GridListCard gridListCard = (GridListCard) items.get(position - 1);
        if (gridListCard.getItemCount() < gridListCard.getSecondaryItems().size()) {
          ((ShowMoreLessCard) items.get(position)).setMoreLessText("Show less");
          gridListCard.clearItems();
          gridListCard.addItems(gridListCard.getSecondaryItems());
        } else {
          ((ShowMoreLessCard) items.get(position)).setMoreLessText("Show more");
          gridListCard.clearItems();
          gridListCard.addItems(gridListCard.getGridItems());
        }
        items.remove(position - 1);
        items.add(position - 1, gridListCard);
        // Both the label row and the grid row are redrawn, because both changed.
        adapter.notifyItemChanged(position);
        adapter.notifyItemChanged(position - 1);
      }
    } catch (Exception e) {
      // An out-of-range position, or a card that is not a ShowMoreLessCard at position, arrives
      // here as an exception and is only logged, and only when it carries a message.
      if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) Logger.error(TAG, e.getLocalizedMessage());
    }
  }
}
