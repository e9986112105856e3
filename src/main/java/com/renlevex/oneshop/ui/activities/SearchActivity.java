/*
 * Lets the user filter app cards taken from the cached home feed by title. onCreate binds the
 * views and reads the stored "home" JSON once through loadHomeCards. It then adds a
 * SearchFragment. Every later change to the query goes through filterCards, which refills the
 * shared resultsCard and hands it back to that fragment. Typing more than two characters filters
 * after a 300 ms delay, and shorter text shows every searchable app. The keyboard's done or search
 * key records the query and runs the same filter at once. Back opens HomeGridActivity instead of
 * simply closing this screen.
 */
package com.renlevex.oneshop.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.common.StringListener;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.cards.app.AppCard;
import com.renlevex.oneshop.listings.cards.lists.HorizontalListCard;
import com.renlevex.oneshop.listings.cards.lists.ListCard;
import com.renlevex.oneshop.managers.RecentSearchManager;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.ui.fragments.SearchFragment;
import com.renlevex.oneshop.ui.views.bottom_sheet.OneBottomSheetDialogFragment;
import com.renlevex.oneshop.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Search screen for app cards taken from the cached home feed. Results are pushed to a
 * SearchFragment through resultsCard.
 */
public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, StringListener, OneBottomSheetDialogFragment.BottomSheetListener {

    /**
     * ACTION_HOME is the value onBackPressed puts in the "action" extra when it opens
     * HomeGridActivity.
     */
    public static int ACTION_HOME = 0;
    public static int ACTION_SEARCH = 1;

    private static final String TAG = SearchActivity.class.getCanonicalName();
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.flSearchContainer)
    FrameLayout flSearchContainer;
    ApiClient apiClient;

    Boolean searchPending = false;
    /**
     * One shared card that each filterCards call clears and refills, then passes to the fragment
     * again.
     */
    private HorizontalListCard resultsCard;

    private SearchFragment searchFragment;


    private String homeJson;

    /**
     * homeCards holds every parsed feed card, appCards the apps pulled from list cards marked for
     * search, and searchableCards the list that filterCards scans; loadHomeCards only appends to
     * them and only onCreate calls it, so they hold a single load per activity instance.
     */
    private ArrayList<Card> homeCards = new ArrayList<>();
    private ArrayList<Card> appCards = new ArrayList<>();
    private ArrayList<Card> searchableCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        apiClient = new ApiClient(this);

        // Show soft input and resize the layout for it
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Setup search input field
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(this);
        etSearch.setSelection(etSearch.getText().toString().length());

        // loads home page and Extracts apps to search
        loadHomeCards();

        // filterCards dereferences searchFragment, so the fragment has to exist before any
        // filtering happens.
        showSearchFragment();
    }


    /**
     * Parses the JSON stored under "home". Only items of ListCards flagged isIncludeInSearch
     * become searchable. resultsCard is created first, so it stays empty when the parse fails.
     */
    private void loadHomeCards() {
        SharedPreference sp = new SharedPreference();
        this.homeJson = sp.getString(this, "home");
        resultsCard = new HorizontalListCard();
        try {
            homeCards.addAll(CardParser.parse(new JSONArray(homeJson)));

            // Extract apps from list cards that are included in search
            for (Card c : homeCards) {
                if (c instanceof ListCard) {
                    ListCard listCard = (ListCard) c;
                    if (listCard.isIncludeInSearch()) {
                        // A grid keeps only its first row in items; secondaryItems holds every app.
                        appCards.addAll(listCard.getSecondaryItems().isEmpty() ? listCard.getItems() : listCard.getSecondaryItems());
                    }
                }
            }
            searchableCards.addAll(appCards);

            // Until the first filter, resultsCard holds every searchable app.
            resultsCard.addItems(appCards);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showSearchFragment() {
        searchFragment = SearchFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.flSearchContainer, searchFragment, SearchFragment.class.getCanonicalName());
        transaction.commit();
    }

    public void finish(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent newIntent = new Intent(this, HomeGridActivity.class);
        newIntent.putExtra("action", ACTION_HOME);
        // CLEAR_TOP closes any activities above an existing HomeGridActivity in the task, which
        // removes this screen when home sits below it; super.onBackPressed is not called.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);

        // Zero resource ids turn off the switch animation.
        overridePendingTransition(0, 0);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done or search key with non-empty text starts a search; the same trimmed text
        // goes both to the analytics event and to performSearch.
        if ((actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH) && etSearch.getText().length() != 0) {

            HashMap<String, String> params = new HashMap<>();
            params.put("Item", etSearch.getText().toString().trim());
            AnalyticsTracker.getInstance().trackEventWithParams("Shopping Item Searched", params);

            performSearch(etSearch.getText().toString().trim());
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false;
    }


    @Override
    public void performSearch(String term) {
        // Recorded before the empty check; an empty term leaves the current results unchanged.
        RecentSearchManager.add(term);
        if (!TextUtils.isEmpty(term))
            filterCards(term, false);

    }

    /**
     * With showAll the term is ignored and every searchable app is shown; otherwise the title is
     * matched case-insensitively as a substring, e.g. term "Sho" keeps a card titled "Shoe Mart"
     * because "shoe mart" contains "sho". Every searchable card has to be an AppCard, or the cast
     * throws ClassCastException.
     */
    private void filterCards(String term, boolean showAll) {
        resultsCard.clear();
        if (showAll) {
            resultsCard.getItems().addAll(searchableCards);
            searchFragment.setResultsCard(resultsCard);
        } else {
            for (Card c : searchableCards) {
                AppCard appCard = (AppCard) c;
                if (appCard.getTitle().toLowerCase().contains(term.toLowerCase())) {
                    resultsCard.addItem(appCard);
                }
            }
            searchFragment.setResultsCard(resultsCard);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(final Editable s) {
        // More than two characters (e.g. "sho", length 3) schedules a filter 300 ms later on the
        // current thread's looper, and each such edit posts its own run; two or fewer characters,
        // including an emptied field, show all apps at once.
        if (s.length() > 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    filterCards(s.toString(), false);
                }
            }, 300);
        } else {
            filterCards("", true);
        }
    }

    @Override
    public void onSheetResumed() {

    }

    @Override
    public void onSheetPaused() {

    }


}
