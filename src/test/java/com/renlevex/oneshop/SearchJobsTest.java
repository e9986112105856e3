/*
 * Robolectric tests for the grid home (HomeGridActivity, reached from LauncherActivity),
 * SearchActivity, the app bottom sheet and favourites. open() pauses and stops every activity
 * already in started, builds the new one visible and puts it first, so started.get(0) is always
 * the newest screen; after each test, close() tears all of them down. Several tests write the HOME
 * listing straight into the "home" preference, so search and favourites work from cards the test
 * controls. Helpers find things by walking the view tree: view matches a shown TextView, tap
 * clicks an app title's parent, sheet and sheets find OneBottomSheetDialogFragment instances, and
 * titles binds every item of the results list.
 */
package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.cards.app.AppCard;
import com.renlevex.oneshop.listings.cards.lists.ListCard;
import com.renlevex.oneshop.managers.ContactManager;
import com.renlevex.oneshop.managers.FavouritesManager;
import com.renlevex.oneshop.models.RecentSearch;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.ui.activities.LauncherActivity;
import com.renlevex.oneshop.ui.activities.SearchActivity;
import com.renlevex.oneshop.ui.activities.WebAppActivity;
import com.renlevex.oneshop.ui.fragments.FavouriteFragment;
import com.renlevex.oneshop.ui.views.bottom_sheet.OneBottomSheetDialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Controllers of every activity this test opened, newest first, because open() inserts at
     * index 0.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        // Runs once for the class, before any test.
        TestSupport.startBackend();
    }

    @Before
    public void clicksOn() throws Exception {
        // ButterKnife's debounced clicks stay off when an earlier test ended before the post that turns them on again
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static; true is written before every test.
        enabled.setBoolean(null, true);
    }

    @After
    public void close() {
        // EventBus is shared by every test in the run: stop what this test started.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Test
    public void toolbarSearchFiltersTheServedAppsAndKeepsRecentSearches() {
        // home() returns only once the grid home's tab bar has tabs.
        HomeGridActivity home = home();
        home.findViewById(R.id.ivToolbarSearch).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity search = open(SearchActivity.class, open);
        RecyclerView results = search.findViewById(R.id.rvSearch);
        // Two adapter items must be present before reading; titles reads the app list from adapter
        // position 1.
        TestSupport.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        // With an empty field, every app of the served listing is shown.
        assertEquals(Arrays.asList("Shop One", "Shop Two", "Food Box", "Travel Go", "Movie Tix", "Pay Bills"), titles(results));

        EditText field = search.findViewById(R.id.etSearch);
        // Matching ignores case: "sho" finds both Shop titles, and "FOOD" below finds Food Box.
        field.setText("sho");
        TestSupport.waitFor(() -> titles(results).size() == 2);
        assertEquals(Arrays.asList("Shop One", "Shop Two"), titles(results));
        field.setText("FOOD");
        TestSupport.waitFor(() -> titles(results).size() == 1);
        assertEquals(Arrays.asList("Food Box"), titles(results));

        field.setText("pay");
        // The search IME action stores the query, which recentSearches then reads back from the
        // DAO.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> titles(results).size() == 1);
        assertEquals(Arrays.asList("Pay Bills"), titles(results));
        assertTrue(recentSearches().contains("pay"));

        search.onBackPressed();
        // Going back from search starts HomeGridActivity explicitly, not merely finishing.
        Intent back = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeGridActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void aServedAppTileOpensOneSheetWithInfoOffersAndFooter() {
        HomeGridActivity home = home();
        // The contact button's assertion below needs ContactManager.contacts to be filled first.
        TestSupport.waitFor(() -> !ContactManager.contacts.isEmpty());
        tap(home.findViewById(R.id.vpTabs), "Shop One");
        View sheet = sheet(home);
        assertNotNull(view(sheet, R.id.tvBottomAppName, "Shop One"));
        // the app's offers, fetched from its offer URL, as a horizontal strip
        TestSupport.waitFor(() -> view(sheet, R.id.tvTitle, "Flat 10% off on fashion") != null);
        // The first child of rvUrlOffers holds the horizontal strip as its inner recyclerView; the
        // strip must have two offers.
        RecyclerView strip = ((RecyclerView) sheet.findViewById(R.id.rvUrlOffers)).getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(2, strip.getAdapter().getItemCount());

        sheet.findViewById(R.id.llBottomContact).performClick();
        // For an app with a known phone number, the contact button starts a tel: intent.
        assertEquals("tel:+910000000001", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        // Add to home screen pins a shortcut labelled with the app's name.
        sheet.findViewById(R.id.llBottomAddToHomeScreen).performClick();
        ShortcutManager shortcuts = home.getSystemService(ShortcutManager.class);
        TestSupport.waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        assertEquals("Shop One", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());

        View heart = sheet.findViewById(R.id.ibAddToFavourites);
        heart.performClick();
        assertTrue(heart.isSelected());
        // Tapping the heart selects it and stores the app's JSON, with appId 1, under
        // "favourite_list".
        assertTrue(new SharedPreference().getString(home, "favourite_list").contains("\"appId\":1"));
        sheet.findViewById(R.id.btOrderNow).performClick();
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(WebAppActivity.class.getName(), order.getComponent().getClassName());
        // Order Now opens WebAppActivity, and its "app" extra holds the app's URL.
        assertTrue(order.getStringExtra("app").contains("https://shop-one.example/"));
    }

    @Test
    public void aSearchResultWithoutOffersShowsSeeAllOffersAndMailsTheVendor() {
        HomeGridActivity home = home();
        TestSupport.waitFor(() -> !ContactManager.contacts.isEmpty());
        home.findViewById(R.id.ivToolbarSearch).performClick();
        SearchActivity search = open(SearchActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView results = search.findViewById(R.id.rvSearch);
        ((EditText) search.findViewById(R.id.etSearch)).setText("travel");
        TestSupport.waitFor(() -> titles(results).size() == 1);
        tap(results, "Travel Go");
        View sheet = sheet(search);
        // An id of 0 lets view match any TextView with this text.
        TestSupport.waitFor(() -> view(sheet, 0, "See all offers") != null);
        ((View) view(sheet, 0, "See all offers").getParent()).performClick();
        // With no offers, "See all offers" opens the app's own URL.
        assertEquals("https://travel-go.example/", shadowOf(search).getNextStartedActivity().getStringExtra("url"));

        sheet.findViewById(R.id.llBottomContact).performClick();
        Intent mail = shadowOf(search).getNextStartedActivity();
        // For a vendor with an email, the contact button starts a chooser that wraps a mailto
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", sendTo.getScheme());
        // For a mailto URI, the scheme-specific part is the bare address.
        assertEquals("hello@travel-go.example", sendTo.getData().getSchemeSpecificPart());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHeartAddsAndRemovesFavouritesThatTheFavouritesTabShowsWhenSelected() {
        HomeGridActivity home = home();
        TabLayout tabs = home.findViewById(R.id.tlTabs);
        // Stays -1 if no tab is titled "Favourites", and then getTabAt below returns null.
        int favourites = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tvText);
            if (title.getText().toString().equals("Favourites")) favourites = i;
        }
        TabLayout.Tab favouritesTab = tabs.getTabAt(favourites);
        favouritesTab.select();
        // Before any heart is tapped, the page shows the empty-favourites string.
        TestSupport.waitFor(() -> view(favouritesPage(home), 0, home.getString(R.string.cards_no_favourites)) != null);

        heart(home, tabs, "Shop One");
        heart(home, tabs, "Food Box");
        // The tab is selected again so that the page is refreshed with the new favourites.
        favouritesTab.select();
        TestSupport.waitFor(() -> view(favouritesPage(home), R.id.tvAppName, "Food Box") != null);
        assertNotNull(view(favouritesPage(home), R.id.tvAppName, "Shop One"));
        RecyclerView grid = favouritesPage(home).findViewById(R.id.rvFavourites).findViewById(R.id.recyclerView);
        // The favourites grid lays out three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // A second tap on the same heart removes the app, which the page then drops.
        heart(home, tabs, "Shop One");
        favouritesTab.select();
        TestSupport.waitFor(() -> view(favouritesPage(home), R.id.tvAppName, "Shop One") == null);
        assertNotNull(view(favouritesPage(home), R.id.tvAppName, "Food Box"));
    }

    /** A home listing: a searchable grid (one column, so "Beta Shop" is in its second row), an unflagged list. */
    private static final String HOME = "[{'cardType':'text','data':{'text':'Stores'}},"
            + "{'cardType':'list','listType':'grid','columnCount':1,'includeInSearch':true,'includeInFavourites':true,'data':["
            + app(11, "Alpha Mart", "web/v1/nothing") + "," + app(12, "Beta Shop", "web/v1/getDeals?app=beta") + "]},"
            + "{'cardType':'list','listType':'linear','data':[" + app(13, "Gamma", "web/v1/getDeals?app=gamma") + "]}]";

    private static String app(int id, String title, String offers) {
        return "{'cardType':'web-app','data':{'appId':" + id + ",'title':'" + title + "','iconUrl':'','url':'https://"
                + id + ".example/','showOffersDialog':true,'appOfferUrl':'" + System.getProperty("oneshop.baseUrl") + offers + "'}}";
    }

    @Test
    public void searchNeedsThreeLettersOnlyFindsFlaggedListsAndIgnoresAnEmptyField() {
        TestSupport.device();
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "home", HOME);
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        RecyclerView results = search.findViewById(R.id.rvSearch);
        EditText field = search.findViewById(R.id.etSearch);
        // Gamma is absent because its list lacks includeInSearch.
        List<String> all = Arrays.asList("Alpha Mart", "Beta Shop");
        TestSupport.waitFor(() -> titles(results).equals(all));
        field.setText("shop");
        TestSupport.waitFor(() -> titles(results).equals(Arrays.asList("Beta Shop")));
        // Two letters leave the full list shown, since fewer than three letters do not filter.
        field.setText("be");
        TestSupport.waitFor(() -> titles(results).equals(all));
        // Gamma matches but is not searchable, so the list empties.
        field.setText("gamma");
        TestSupport.waitFor(() -> titles(results).isEmpty());
        int kept = recentSearches().size();
        field.setText("");
        // Submitting an empty field restores the full list and must not add a recent search, which
        // the unchanged count below checks.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitFor(() -> titles(results).equals(all));
        assertEquals(kept, recentSearches().size());
    }

    @Test
    public void searchOnAFreshInstallAndAfterTheResultsViewIsRebuilt() {
        TestSupport.device();
        // no home cached yet: typing lists nothing
        SearchActivity fresh = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ((EditText) fresh.findViewById(R.id.etSearch)).setText("sh");
        // Checked at once, without waiting, right after typing.
        assertTrue(titles(fresh.findViewById(R.id.rvSearch)).isEmpty());

        // the results view made again (as on coming back from the back stack) lists each app once
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "home", HOME);
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        android.support.v4.app.Fragment fragment = search.getSupportFragmentManager().findFragmentById(R.id.flSearchContainer);
        // Detaching then attaching with commitNow rebuilds the fragment's view at once; the
        // rebuilt list must show each app only once.
        search.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        search.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView results = search.findViewById(R.id.rvSearch);
        TestSupport.waitFor(() -> !titles(results).isEmpty());
        assertEquals(Arrays.asList("Alpha Mart", "Beta Shop"), titles(results));
        // The adapter still has exactly two items after the rebuild.
        assertEquals(2, results.getAdapter().getItemCount());
    }

    @Test
    public void favouritesComeOnlyFromFlaggedListsAndRoundTrip() throws Exception {
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "home", HOME);
        // Parsed cards: index 0 is the text card, 1 the searchable grid and 2 the linear list.
        List<Card> cards = CardParser.parseList(new JSONArray(HOME));
        // Beta Shop is taken from the grid's secondary items at index 1, and Gamma from the linear
        // list's items.
        AppCard beta = (AppCard) ((ListCard) cards.get(1)).getSecondaryItems().get(1);
        AppCard gamma = (AppCard) ((ListCard) cards.get(2)).getItems().get(0);
        FavouritesManager favourites = new FavouritesManager(RuntimeEnvironment.getApplication());
        favourites.addFavourite(gamma);
        // Gamma's list lacks includeInFavourites, so adding it has no effect.
        assertFalse(favourites.isFavourite(gamma));
        favourites.addFavourite(beta);
        assertTrue(favourites.isFavourite(beta));
        // A second manager reads the stored favourites back, which checks that they persist. The
        // grid it builds has three columns, with Beta Shop first.
        JSONObject grid = new FavouritesManager(RuntimeEnvironment.getApplication()).toListCardJson();
        assertEquals(3, grid.getInt("columnCount"));
        assertEquals("Beta Shop", grid.getJSONArray("data").getJSONObject(0).getJSONObject("data").getString("title"));
        favourites.removeFavourite(beta);
        assertFalse(favourites.isFavourite(beta));
        favourites.addFavourite(beta);
        // clearFavourites empties the list, so the data array below has length 0.
        favourites.clearFavourites();
        assertFalse(favourites.isFavourite(beta));
        assertEquals(0, favourites.toListCardJson().getJSONArray("data").length());
    }

    @Test
    public void aSheetWhoseOffersFailAndWhoseVendorIsUnknownStaysQuiet() {
        TestSupport.device();
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "home", HOME);
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        RecyclerView results = search.findViewById(R.id.rvSearch);
        tap(results, "Alpha Mart");
        View sheet = sheet(search);
        View shimmer = sheet.findViewById(R.id.ivShimmer);
        // The shimmer hides once the offers request is over; the sheet then has no offers.
        TestSupport.waitFor(() -> shimmer.getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) sheet.findViewById(R.id.rvUrlOffers)).getAdapter().getItemCount());
        sheet.findViewById(R.id.llBottomContact).performClick();
        // With no contact known for the app, a toast is shown and no activity starts.
        assertEquals("No contact detail exist.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the app's sheet from the home tab, taps its heart and closes the sheet. */
    private static void heart(HomeGridActivity home, TabLayout tabs, String app) {
        // Tab 0 holds the app tiles that the test taps.
        tabs.getTabAt(0).select();
        tap(home.findViewById(R.id.vpTabs), app);
        sheet(home).findViewById(R.id.ibAddToFavourites).performClick();
        // The sheet is dismissed and the helper waits until no sheet fragment is left, so the next
        // sheet() call finds only the new one.
        sheets(home).get(0).dismiss();
        TestSupport.waitFor(() -> sheets(home).isEmpty());
    }

    private static View favouritesPage(HomeGridActivity home) {
        // Returns the first FavouriteFragment's view, or null if there is none.
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavouriteFragment) return ((FavouriteFragment) f).getView();
        }
        return null;
    }

    private HomeGridActivity home() {
        TestSupport.device();
        // The launcher is built outside open(), so it is never stopped or destroyed by close();
        // only the HomeGridActivity it starts is tracked.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        HomeGridActivity home = open(HomeGridActivity.class, shadowOf(launcher).getNextStartedActivity());
        final TabLayout tabs = home.findViewById(R.id.tlTabs);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        return home;
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // the screen below stops, as it does on a device
        for (ActivityController<?> c : started) c.pause().stop();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        // Index 0, so the newest screen comes first in started.
        started.add(0, controller);
        return controller.get();
    }

    /** Titles of the app cards in the results list (the list card at position 1). */
    private static List<String> titles(RecyclerView results) {
        // Position 1 holds the list card; if its holder is not laid out, the result is an empty
        // list.
        RecyclerView.ViewHolder holder = results.findViewHolderForAdapterPosition(1);
        if (holder == null) return new ArrayList<>();
        RecyclerView list = holder.itemView.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each item, so titles are read even for items
            // that are not attached on screen.
            RecyclerView.ViewHolder app = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(app, i);
            titles.add(((TextView) app.itemView.findViewById(R.id.tvAppName)).getText().toString());
        }
        return titles;
    }

    private static List<String> recentSearches() {
        List<String> texts = new ArrayList<>();
        // Reads every stored recent search through the application's DAO session, in load order.
        for (RecentSearch r : BaseApplication.getDaoSession().getRecentSearchDao().loadAll()) texts.add(r.getQuery());
        return texts;
    }

    /** Taps the app tile titled so, once it is on screen under root. */
    private static void tap(View root, String title) {
        TestSupport.waitFor(() -> view(root, R.id.tvAppName, title) != null);
        ((View) view(root, R.id.tvAppName, title).getParent()).performClick();
    }

    /** The one bottom sheet that the tap opened, as its list of cards. */
    private static View sheet(android.support.v4.app.FragmentActivity activity) {
        TestSupport.waitFor(() -> sheets(activity).size() > 0);
        // Exactly one sheet must be open; a sheet left over from an earlier tap would fail here.
        assertEquals(1, sheets(activity).size());
        // Returns rvBottom from the sheet fragment's dialog.
        return sheets(activity).get(0).getDialog().findViewById(R.id.rvBottom);
    }

    private static List<OneBottomSheetDialogFragment> sheets(android.support.v4.app.FragmentActivity activity) {
        List<OneBottomSheetDialogFragment> sheets = new ArrayList<>();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OneBottomSheetDialogFragment) sheets.add((OneBottomSheetDialogFragment) f);
        }
        return sheets;
    }

    /** A shown TextView under root with this text (and this id, unless 0), or null. */
    private static TextView view(View root, int id, String text) {
        // Matches only shown views, with exact text; id 0 matches any id.
        return (TextView) TestSupport.find(root, view -> view instanceof TextView && view.isShown()
                && (id == 0 || view.getId() == id) && text.equals(((TextView) view).getText().toString()));
    }
}
