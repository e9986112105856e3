/*
 * Shows a bottom sheet for one app card. The card arrives in the fragment arguments as a
 * serialized AppCardClickEvent, and onCreate unpacks it. onCreateDialog then inflates the layout,
 * binds rvBottom and fills a RecyclerView with an info card, a URL card for web apps and an order
 * card. onStart forces the sheet open. The host activity must implement BottomSheetListener, which
 * is told about each resume and pause.
 */
package com.renlevex.oneshop.ui.views.bottom_sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.cards.BottomAppInfoCard;
import com.renlevex.oneshop.listings.cards.UrlCard;
import com.renlevex.oneshop.listings.cards.app.AppCard;
import com.renlevex.oneshop.listings.cards.app.WebApp;
import com.renlevex.oneshop.listings.cards.order.BottomOrderCard;
import com.renlevex.oneshop.models.events.AppCardClickEvent;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OneBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.rvBottom)
    RecyclerView rvBottom;
    private View contentView;
    private BottomSheetBehavior behavior;
    private BottomSheetListener listener;
    /**
     * This is the way to supply the card. Without the "app_card_opened" argument, appCard stays
     * null, and setupRecyclerView dereferences it.
     */
    public static OneBottomSheetDialogFragment newInstance(AppCardClickEvent appCardOpened){
        OneBottomSheetDialogFragment fragmentFirst = new OneBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("app_card_opened",appCardOpened);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    private int position;
    /**
     * Set in onCreate, which runs before onCreateDialog, so it is ready when the list is built.
     */
    private AppCard appCard;
    private List<Card> cards;
    private CardAdapter adapter;
    /**
     * Created with the fragment so that onCreate can set its URL and label before
     * setupRecyclerView adds it.
     */
    private UrlCard urlCard = new UrlCard();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!= null && getArguments().containsKey("app_card_opened")){
            // Both values come from the same stored event. Each cast assumes that the value under
            // "app_card_opened" is an AppCardClickEvent.
            appCard = ((AppCardClickEvent) getArguments().getSerializable("app_card_opened")).getAppCardClicked();
            position = ((AppCardClickEvent) getArguments().getSerializable("app_card_opened")).getPosition();
            urlCard.setUrl(appCard.getAppOfferUrl());
            // The URL card always opens the offer URL. Only a WebApp also gets a label, which is
            // taken from its own URL.
            if (appCard instanceof WebApp) urlCard.setLabel(((WebApp) appCard).getUrl());
        }
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The content view must be inflated and bound before setupRecyclerView, which uses the
        // bound rvBottom.
        contentView = View.inflate(getContext(), R.layout.bottom_sheet, null);
        ButterKnife.bind(this,contentView);
        setupViews();
        setupRecyclerView();
        dialog.setContentView(contentView);

        // The sheet container that carries the BottomSheetBehavior is the content view's parent,
        // so the lookup works only after setContentView. onStart relies on this field.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        return dialog;

    }

    public OneBottomSheetDialogFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // BottomSheetListener. onResume and onPause call the listener without checking it.
        listener = (BottomSheetListener) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateDialog, so behavior is already set. Setting STATE_EXPANDED
        // opens the sheet fully instead of at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.onSheetResumed();

    }

    @Override
    public void onPause() {
        super.onPause();
        listener.onSheetPaused();

    }

    private void setupViews () {

    }

    /**
     * The adapter wraps the same list that is filled afterwards, so the rows only appear after
     * notifyDataSetChanged. The list order is the display order: info card, then the URL card
     * (only for a WebApp), then the order card. With a non-web card, for example, there are two
     * rows.
     */
    private void setupRecyclerView(){
        cards = new ArrayList<>();
        adapter = new CardAdapter(cards);
        rvBottom.setAdapter(adapter);
        rvBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        BottomAppInfoCard bottomAppInfoCard = new BottomAppInfoCard(appCard);
        bottomAppInfoCard.setTitle(appCard.getTitle());
        bottomAppInfoCard.setIconUrl(appCard.getIconUrl());
        cards.add(bottomAppInfoCard);
        if (appCard instanceof WebApp) cards.add(urlCard);
        BottomOrderCard bottomOrderCard = new BottomOrderCard(appCard);
        cards.add(bottomOrderCard);
        adapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the host activity. onAttach casts the context to this type.
     */
    public interface BottomSheetListener {
        public void onSheetResumed();
        public void onSheetPaused();
    }
}
