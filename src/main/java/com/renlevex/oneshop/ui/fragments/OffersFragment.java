/*
 * Builds an offers screen in which a carousel from the offers config sits behind a RecyclerView.
 * The list's leading BlankCard leaves room for the carousel, and scrolling fades in a background
 * and narrows the list's side margins. updateUi lists the ordered tabs that have an offer URL,
 * capped at five for logged-out users, and does nothing until CarouselHolder.offset is non-zero. A
 * StringEvent adds a WebsiteFragment into a child container on first use and forwards the search
 * to it after a delay. isLoaded and loadData delegate to that WebsiteFragment. Events are received
 * between onStart and onStop.
 */
package com.renlevex.oneshop.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.cards.BlankCard;
import com.renlevex.oneshop.listings.cards.LoginCard;
import com.renlevex.oneshop.listings.cards.OfferCard;
import com.renlevex.oneshop.listings.cards.TitleCard;
import com.renlevex.oneshop.listings.cards.carousel.CarouselCard;
import com.renlevex.oneshop.listings.cards.lists.SpannedGridListCard;
import com.renlevex.oneshop.listings.holders.CarouselHolder;
import com.renlevex.oneshop.managers.LoginState;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.events.AppBarStateEvent;
import com.renlevex.oneshop.models.events.FloatEvent;
import com.renlevex.oneshop.models.events.ItemEvent;
import com.renlevex.oneshop.models.events.MarkerEvent;
import com.renlevex.oneshop.models.events.PlainEvent;
import com.renlevex.oneshop.models.events.StringEvent;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.ui.activities.HomeActivity;
import com.renlevex.oneshop.ui.activities.WebActivity;
import com.renlevex.oneshop.ui.fragments.base.BaseFragment;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OffersFragment extends BaseFragment {
  private static final String TAG = WebsiteFragment.class.getCanonicalName();

  private String title = "Offers";

  private ArrayList<Card> items = new ArrayList<>();
  /**
   * Built over items at construction; updateUi refills that same list and notifies this adapter.
   */
  private CardAdapter adapter = new CardAdapter(items);

  private WebsiteFragment webFragment;

  private Handler handler = new Handler();

  @BindView(R.id.rvOffers) RecyclerView rvOffers;
  @BindView(R.id.background) View background;
  @BindView(R.id.fmCarousel) View fmCarousel;
  @BindView(R.id.fmWebTabFragmentFromOffers) View fmWebTabFragmentFromOffers;

  private CarouselCard carouselCard;
  private CarouselHolder carouselHolder;

  /**
   * maxOffset is the scroll distance over which the fade and margin change run:
   * CarouselHolder.offset plus 15dp. margin is the side inset in pixels at the top of the list.
   */
  private float maxOffset;
  private float margin;

  private FrameLayout.LayoutParams layoutParams;

  public OffersFragment() {
  }

  public static Fragment newInstance() {
    OffersFragment fragment = new OffersFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_offers, container, false);
    ButterKnife.bind(this, view);

    setupCarousel();

    rvOffers.setLayoutManager(new LinearLayoutManager(getContext()));
    rvOffers.setAdapter(adapter);

    // Cached so the scroll listener changes and reapplies one params object on every scroll.
    layoutParams = (FrameLayout.LayoutParams) rvOffers.getLayoutParams();

    updateUi();
    rvOffers.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        Logger.debug(TAG, "onScrolled: " + dx + " - " + dy);

        int offset = recyclerView.computeVerticalScrollOffset();
        // Within the first 20 pixels of scroll, the carousel is brought above the list. Past that,
        // the background and then the list cover it. The web container is raised last in both
        // branches, so it stays on top.
        if (offset <= 20) {
          fmCarousel.bringToFront();
          fmWebTabFragmentFromOffers.bringToFront();
        } else {
          background.bringToFront();
          rvOffers.bringToFront();
          fmWebTabFragmentFromOffers.bringToFront();
        }
        // fraction runs from 1 at the top down to 0 at maxOffset. Example: with maxOffset 300 and
        // offset 150, fraction is 0.5, each side margin is half of margin, and the background
        // alpha is 0.5. Past 300, fraction stays 0.
        float fraction = 0.0f;
        if (offset > maxOffset) {
          fraction = 0.0f;
        } else {
          fraction = (maxOffset - offset) / maxOffset;
        }
        layoutParams.leftMargin = (int) (margin * fraction);
        layoutParams.rightMargin = (int) (margin * fraction);
        rvOffers.setLayoutParams(layoutParams);
        background.setAlpha(1f - fraction);
        // Other subscribers receive the same 0..1 value.
        EventBus.getDefault().post(new FloatEvent(fraction));
      }
    });
    return view;
  }

  @Override public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  /**
   * updateUi is repeated here and on MarkerEvent because it does nothing while
   * CarouselHolder.offset is zero. Each run rebuilds the list from scratch.
   */
  @Override public void onResume() {
    super.onResume();
    updateUi();
  }

  @Override
  public void onStop() {

    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * Any failure while reading the offers config is swallowed, and title then keeps its default
   * "Offers".
   */
  private void setupCarousel() {
    carouselHolder = new CarouselHolder(fmCarousel);
    try {
      Config config = Config.getInstance();
      title = config.getOffers().getTitle();
      carouselCard = new CarouselCard();
      carouselCard.setItems(config.getOffers().getCarouselItems());
      carouselHolder.bind(carouselCard);
    } catch (Exception e) {
    }
  }

  private void updateUi() {
    if (CarouselHolder.offset != 0.0) {
      // Example: with an offset of 400 px on a screen where 15dp is 45 px, maxOffset is 445 and
      // margin is 45.
      maxOffset = (float) (CarouselHolder.offset + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.f, getResources().getDisplayMetrics()));
      margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.f, getResources().getDisplayMetrics());
      items.clear();
      // The first card is blank and as tall as maxOffset, which leaves the carousel visible behind
      // the top of the list.
      items.add(new BlankCard((int) maxOffset));
      TitleCard titleCard = new TitleCard(title);
      titleCard.setShouldFade(true);
      items.add(titleCard);

      TabManager manager = new TabManager();
      List<Tab> tabs = manager.getOrderedTabs();

      SpannedGridListCard offersCard = new SpannedGridListCard(2);
      for (int i = 0; i < tabs.size(); i++) {
        Tab tab = tabs.get(i);
        OfferCard offerCard = new OfferCard(tab);
        // A tab with a null or empty offer URL still gets an OfferCard built and logged, but that
        // card is not added.
        if (tab.getOfferUrl() != null && !tab.getOfferUrl().isEmpty()) offersCard.addItem(offerCard);
        Logger.debug(TAG, "updateUi: " + i + " - " + offerCard.getOffer().getName());
        // The check runs after each tab, so for a logged-out user the fifth added offer ends the
        // loop, and a LoginCard follows the grid.
        if (!LoginState.isLoggedIn() && offersCard.getItemCount() >= 5) break;
      }
      items.add(offersCard);
      if (!LoginState.isLoggedIn()) items.add(new LoginCard());

      items.add((new BlankCard(500)));
      adapter.notifyDataSetChanged();
    }
  }

  @Override public boolean isLoaded() {
    // Until a search has created the website fragment, the screen counts as not loaded.
    return webFragment != null ? webFragment.isLoaded() : false;
  }

  @Override public void loadData() {
    if (webFragment != null) webFragment.loadData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onReloadEvent(MarkerEvent event) {
    updateUi();
  }

  /**
   * Opens the tab's offer URL in a WebActivity, passed under the "url" extra.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onOpenOffersTabReceived(ItemEvent event) {
    Intent i = new Intent(getActivity(), WebActivity.class);
    i.putExtra("url", event.getItem().getOfferUrl());
    startActivity(i);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onSearchQuery(final StringEvent event) {
    // The website fragment is created only if it is absent or not added, and the code requires the
    // host to be a HomeActivity. The fragment goes on the back stack so Back removes it. The
    // search is applied 500 ms later because commit is asynchronous and the fragment's views may
    // not exist yet.
    if (webFragment == null || !webFragment.isAdded()) {
      webFragment = WebsiteFragment.newInstance(Config.getInstance().getOffers().getWebsite());
      FragmentTransaction ft = ((HomeActivity) getContext()).getSupportFragmentManager().beginTransaction();
      ft.replace(R.id.fmWebTabFragmentFromOffers, webFragment);
      ft.addToBackStack(null);
      ft.commit();
    }
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        webFragment.applySearchConfig(event, Config.getInstance().getOffers().getWebsite());
      }
    }, 500);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onOffersTabSelected(PlainEvent event) {

  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onToolbarStateChange(AppBarStateEvent event) {

  }
}
