/*
 * Robolectric tests that drive HomeActivity and check its store tabs, offers tab, search handling
 * and tab management. Each test builds the activity through start, which records its controller in
 * started. freshTabs runs before and after every test: it closes those activities through
 * closeHome, then deletes every saved tab with TabManager. The helpers read results back from the
 * live view tree. texts and withId walk views depth-first, rowWith climbs from a matched TextView
 * to its parent row, and fragment and storeSearches look through the support fragment manager. The
 * titles, colours and URLs in the assertions are the values the tests expect from the backend
 * started once in backend().
 */
package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.ui.activities.GoogleLoginActivity;
import com.renlevex.oneshop.ui.activities.HomeActivity;
import com.renlevex.oneshop.ui.activities.SearchActivity;
import com.renlevex.oneshop.ui.activities.WebActivity;
import com.renlevex.oneshop.ui.fragments.AddTabsFragment;
import com.renlevex.oneshop.ui.fragments.OffersFragment;
import com.renlevex.oneshop.ui.fragments.WebsiteFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** The older home screen (HomeActivity): store tabs, the offers tab and tab management. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OldHomeJobsTest {

    /**
     * Controllers of every HomeActivity built by start, in build order. closeHome tears all of
     * them down and empties the list, so the next test begins with no live activity.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** The tab database outlives a Robolectric test (static DAO session): each test starts as a fresh install. */
    @Before
    @After
    public void freshTabs() {
        // Activities left from the last test are closed first, so the tab deletion runs while no
        // HomeActivity is alive.
        closeHome();
        new TabManager().deleteAllTabs();
    }

    private void closeHome() {
        // Pause, stop and destroy run in lifecycle order, as when a screen leaves on a device.
        for (ActivityController<HomeActivity> c : started) c.pause().stop().destroy();
        started.clear();
    }

    /** Starts HomeActivity with the intent of the instant-app card (plus any extras/data) and waits for its tabs. */
    private HomeActivity start(Intent intent) {
        TestSupport.device();
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window. The isShown() checks in texts, withId and withText can pass only for views in an
        // attached window.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible();
        started.add(controller);
        HomeActivity home = controller.get();
        final TabLayout tabs = home.findViewById(R.id.tlTabs);
        final View splash = home.findViewById(R.id.fmSplash);
        // start returns only when the tab bar has at least one tab and the splash view is no
        // longer VISIBLE. Either GONE or INVISIBLE satisfies that.
        TestSupport.waitFor(() -> tabs.getTabCount() > 0 && splash.getVisibility() != View.VISIBLE);
        return home;
    }

    private static Intent homeIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so clicks, fragment transactions and posted
        // work settle before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> tabTitles(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.tlTabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab must use a custom view that contains tvText; a tab without a custom view
            // would throw here.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tvText);
            // the Offers and Add Store titles start with an icon-font glyph
            titles.add(title.getText().toString().replaceAll("^[^A-Za-z]+", ""));
        }
        return titles;
    }

    private static List<String> texts(View view, List<String> into) {
        // Pre-order walk, so the list follows layout child order. For example, the add-tabs page
        // yields "TAB 1", "Shop One", "TAB 2" and so on. Hidden TextViews are skipped, but their
        // children are still visited.
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static List<View> withId(View view, int id, List<View> into) {
        // Same walk as texts, but it collects every shown view with the given id, whatever its
        // class.
        if (view.getId() == id && view.isShown()) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withId(((ViewGroup) view).getChildAt(i), id, into);
        }
        return into;
    }

    private static View withText(View root, String text) {
        // Returns the first shown TextView whose whole text equals the argument; partial matches
        // do not count.
        return TestSupport.find(root, view -> view instanceof TextView && view.isShown()
                && ((TextView) view).getText().toString().equals(text));
    }

    /** The row holding the view with the given id and text. */
    private static View rowWith(View root, int id, String text) {
        // Each match is cast to TextView, so the id must belong to TextViews. The parent of the
        // first match with equal text is returned; if none matches, an AssertionError names the
        // missing text.
        for (View v : withId(root, id, new ArrayList<>())) {
            if (((TextView) v).getText().toString().equals(text)) return (View) v.getParent();
        }
        throw new AssertionError("no " + text);
    }

    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Fragments whose view has not been created are skipped, so only pages that are
            // actually built are returned. The first such instance of the type wins.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static WebView webView(Fragment website) {
        // The fragment must have a view whose layout holds R.id.webView.
        return website.getView().findViewById(R.id.webView);
    }

    /** The search script each store tab ran last, by the URL it was opened on. */
    private static List<String> storeSearches(HomeActivity home) {
        List<String> scripts = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only WebsiteFragments whose container id is the pager vpTabs count, which leaves out
            // pages opened over the offers tab. Each entry is the last loaded URL, a space, then
            // the last evaluated script, the format the expected strings in the tests use.
            if (f instanceof WebsiteFragment && f.getId() == R.id.vpTabs) {
                scripts.add(shadowOf(webView(f)).getLastLoadedUrl() + " " + shadowOf(webView(f)).getLastEvaluatedJavascript());
            }
        }
        return scripts;
    }

    private static int toolbarColor(HomeActivity home) {
        // The toolbar background must be a ColorDrawable, or this cast throws.
        return ((ColorDrawable) home.findViewById(R.id.rlToolbar).getBackground()).getColor();
    }

    private static Intent searchIntent(HomeActivity home, String query) {
        // Carries the search action and the query as extras. Tests deliver it to the running
        // activity through newIntent.
        return new Intent(home, HomeActivity.class).putExtra("action", SearchActivity.ACTION_SEARCH).putExtra("query", query);
    }

    /** Texts of the offers tab's cards (the screen is tall enough to lay them all out). */
    private static List<String> offersShown(HomeActivity home) {
        // Collects the shown texts of the offers cards inside rvOffers.
        return texts(fragment(home, OffersFragment.class).getView().findViewById(R.id.rvOffers), new ArrayList<>());
    }

    private static int offerTiles(HomeActivity home) {
        // Counts the shown cvContainer views in the offers tab, which the tests treat as the
        // number of store offer tiles.
        return withId(fragment(home, OffersFragment.class).getView(), R.id.cvContainer, new ArrayList<>()).size();
    }

    @Test
    public void storeTabsFromTheServedConfigAndASearchLinkSearchesEveryStoreTab() {
        // The query q=red+shoes decodes to "red shoes", the text the search field is expected to
        // show further down.
        HomeActivity home = start(homeIntent().setData(Uri.parse("https://shop.example/android/search?q=red+shoes")));
        // A device id stored under "tid" must exist once startup has finished.
        assertNotEquals("", new SharedPreference().getString(home, "tid"));
        // offers first, one website tab per enabled store tab (Food Box and the rest are off by default), add-tabs last
        assertEquals(Arrays.asList("Offers", "Shop One", "Shop Two", "Add Store"), tabTitles(home));
        // Position 1 is the first store tab; position 0 is Offers.
        assertEquals(1, ((TabLayout) home.findViewById(R.id.tlTabs)).getSelectedTabPosition());
        // the toolbar takes the selected store's colour
        assertEquals(Color.parseColor("#1565c0"), toolbarColor(home));

        TextView search = home.findViewById(R.id.tvSearch);
        TestSupport.waitFor(() -> "red shoes".equals(search.getText().toString()));
        // Each store tab keeps its home URL as the last loaded page, and its last script points it
        // to that store's search URL with the query encoded again as red+shoes.
        assertEquals(Arrays.asList(
                "https://shop-one.example/ window.location.href = 'https://shop-one.example/search?q=red+shoes';",
                "https://shop-two.example/ window.location.href = 'https://shop-two.example/search?q=red+shoes';"),
                storeSearches(home));
    }

    @Test
    public void failingHomeRequestsFallBackToTheBundledStoreTabs() {
        // a device of its own, so no home answer is cached for its parameters
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "tid", UUID.randomUUID().toString());
        // Records the path of each URI the connection stack asks the selector about. The list is
        // synchronized because the selector can be called from network threads.
        final List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // The default selector is kept so that other paths can still be resolved through it and so
        // it can be restored in the finally block.
        final ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri.getPath());
                // Only /config/v1/getHome goes to a local proxy address; every other path is
                // resolved by the saved default selector.
                return uri.getPath().equals("/config/v1/getHome")
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)))
                        : direct.select(uri);
            }

            // Left empty, so proxy connection failures are reported nowhere.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            HomeActivity home = start(homeIntent());
            // At least three getHome requests must have been made before the fallback tabs appear;
            // ">=" allows extra attempts.
            assertTrue(Collections.frequency(asked, "/config/v1/getHome") >= 3);
            assertEquals(Arrays.asList("Offers", "News", "Add Store"), tabTitles(home));
        } finally {
            // Restored even when an assertion fails, so later tests in the same JVM connect as
            // before.
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void searchExtraAndSearchIntentsSearchEveryStoreTab() {
        HomeActivity home = start(homeIntent().putExtra("search", "tv"));
        TextView search = home.findViewById(R.id.tvSearch);
        TestSupport.waitFor(() -> "tv".equals(search.getText().toString()));
        // Index 1 is the second store tab in fragment-manager order. Its script must end with the
        // encoded query.
        assertTrue(storeSearches(home).get(1).endsWith("search?q=tv';"));

        // an intent without the search action is not a search
        started.get(0).newIntent(new Intent(home, HomeActivity.class).putExtra("query", "lamp"));
        idle();
        // The field still shows "tv", so the extra-only intent above changed nothing.
        assertEquals("tv", search.getText().toString());

        started.get(0).newIntent(searchIntent(home, "phone case"));
        idle();
        assertEquals("phone case", search.getText().toString());
        // With the query "phone case", every store tab's script must end with the space encoded as
        // "+".
        for (String s : storeSearches(home)) assertTrue(s, s.endsWith("search?q=phone+case';"));
    }

    @Test
    public void switchTabExtraSelectsThatTab() {
        // The "switch-tab" extra is a tab index, here the third tab.
        HomeActivity home = start(homeIntent().putExtra("switch-tab", 2));
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tlTabs)).getSelectedTabPosition());
    }

    @Test
    public void offersTabShowsCarouselTitleAndStoreOffersThatOpenTheirPages() {
        HomeActivity home = start(homeIntent());
        ((TabLayout) home.findViewById(R.id.tlTabs)).getTabAt(0).select();
        // Lets the tab change and the fragment it shows settle before the fragment is looked up.
        idle();
        View offers = fragment(home, OffersFragment.class).getView();
        // The carousel title is the sign that the offers list has loaded.
        TestSupport.waitFor(() -> texts(offers, new ArrayList<>()).contains("Best offers from your stores"));

        // logged out: five stores with an offer URL (Pay Bills has none), then the login card
        List<String> shown = offersShown(home);
        assertEquals(5, offerTiles(home));
        assertTrue(shown.containsAll(Arrays.asList("Shop One", "Up to 40% off", "Shop Two", "Sign in with Google")));
        assertFalse(shown.contains("Pay Bills"));
        // the fading title follows the scroll while shown, and lets go once the screen is gone
        Object title = ((RecyclerView) offers.findViewById(R.id.rvOffers))
                .findContainingViewHolder(withText(offers, "Best offers from your stores"));
        // The title's view holder itself is registered on the process-wide default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(title));

        // Clicks every tile whose texts include "Shop Two"; the assertions below expect exactly
        // one WebActivity start from this.
        for (View tile : withId(offers, R.id.cvContainer, new ArrayList<>())) {
            if (texts(tile, new ArrayList<>()).contains("Shop Two")) tile.performClick();
        }
        idle();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The tile opens WebActivity with the store's offers page in the "url" extra.
        assertEquals("https://shop-two.example/offers", web.getStringExtra("url"));

        // a carousel banner (open-url) opens its page over the offers tab
        withId(offers, R.id.ivImage, new ArrayList<>()).get(0).performClick();
        idle();
        // The banner's page is hosted in fmWebTabFragmentFromOffers, separate from the pager's
        // store tabs.
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.fmWebTabFragmentFromOffers);
        assertEquals("https://shop-one.example/offers", shadowOf(webView(page)).getLastLoadedUrl());

        // a search opens the configured offers search site there and runs its search
        started.get(0).newIntent(searchIntent(home, "sofa"));
        // Waits until that container holds a new fragment, different from page, that has a view
        // and has run the offers site's search script.
        TestSupport.waitFor(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.fmWebTabFragmentFromOffers);
            return f != page && f.getView() != null && "window.location.href = 'https://offers.example/search?q=sofa';"
                    .equals(shadowOf(webView(f)).getLastEvaluatedJavascript());
        });
        assertEquals("https://offers.example/",
                shadowOf(webView(home.getSupportFragmentManager().findFragmentById(R.id.fmWebTabFragmentFromOffers))).getLastLoadedUrl());
        // Destroying the activity must unregister the title holder from EventBus.
        closeHome();
        assertFalse(EventBus.getDefault().isRegistered(title));
    }

    @Test
    public void signingInFromTheOffersTabShowsEveryStoreOffer() {
        HomeActivity home = start(homeIntent());
        ((TabLayout) home.findViewById(R.id.tlTabs)).getTabAt(0).select();
        idle();
        View offers = fragment(home, OffersFragment.class).getView();
        TestSupport.waitFor(() -> offersShown(home).contains("Sign in with Google"));

        withText(offers, "Sign in with Google").performClick();
        // The request intent is kept so the login result can be routed back to home against it.
        Intent toLogin = shadowOf(home).getNextStartedActivityForResult().intent;
        // The login activity is built here on its own and is not added to started, so closeHome
        // never tears it down.
        GoogleLoginActivity login = Robolectric.buildActivity(GoogleLoginActivity.class, toLogin).setup().get();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // Simulates a successful Google sign-in by returning the email and token extras that
        // GoogleSignIn reads.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, "old.home@mail.example")
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "old.home@mail.example"));
        // The login screen finishes once it has handled the sign-in result.
        TestSupport.waitFor(login::isFinishing);
        // Hands the login screen's result code back to home, with no data, as the answer to
        // toLogin.
        shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        idle();

        // signed in: every store with an offer URL, no cap and no login card
        List<String> shown = offersShown(home);
        // Signed in, six tiles are shown, one more than the five shown while logged out.
        assertEquals(6, offerTiles(home));
        assertFalse(shown.contains("Sign in with Google"));
        assertFalse(shown.contains("Pay Bills"));
    }

    @Test
    public void addTabsPageRemovesAndReplacesStoreTabs() {
        // Tab 3 is "Add Store" with the default tabs: Offers, Shop One, Shop Two, Add Store.
        HomeActivity home = start(homeIntent());
        ((TabLayout) home.findViewById(R.id.tlTabs)).getTabAt(3).select();
        idle();
        View page = fragment(home, AddTabsFragment.class).getView();
        // The add-tabs page sets the dark toolbar colour instead of a store colour.
        assertEquals(ContextCompat.getColor(home, R.color.colorToolbarDark), toolbarColor(home));
        // The page's shown texts, in layout order: a label and a site for each tab, then the add
        // button.
        assertEquals(Arrays.asList("TAB 1", "Shop One", "TAB 2", "Shop Two", "+ Add new tab"), texts(page, new ArrayList<>()));
        // Waits until the Shop One row's icon has a drawable, meaning the icon has loaded.
        TestSupport.waitFor(() -> ((ImageView) rowWith(page, R.id.tvSelectedWebsite, "Shop One").findViewById(R.id.ivIcon)).getDrawable() != null);

        // Removing Shop Two's row must also drop its tab from the tab bar.
        rowWith(page, R.id.tvSelectedWebsite, "Shop Two").findViewById(R.id.ivRemove).performClick();
        idle();
        assertEquals(Arrays.asList("Offers", "Shop One", "Add Store"), tabTitles(home));

        // The fragment's view is looked up again after the change instead of reusing page.
        rowWith(fragment(home, AddTabsFragment.class).getView(), R.id.tvSelectedWebsite, "Shop One").performClick();
        idle();
        // Clicking a row opens a dialog listing sites to pick from.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View list = dialog.findViewById(R.id.rvSubitems);
        // every known site, the added one ticked
        assertEquals(View.VISIBLE, rowWith(list, R.id.tvName, "Shop One").findViewById(R.id.ivTick).getVisibility());
        assertEquals(View.VISIBLE, rowWith(list, R.id.tvName, "Food Box").findViewById(R.id.tvAdd).getVisibility());
        assertEquals(View.GONE, rowWith(list, R.id.tvName, "Shop Two").findViewById(R.id.ivTick).getVisibility());

        // Picking Food Box in the dialog opened from Shop One's row replaces Shop One, so the tab
        // count stays the same.
        rowWith(list, R.id.tvName, "Food Box").performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Offers", "Food Box", "Add Store"), tabTitles(home));
        // fragment() returns the first WebsiteFragment with a view, here the only store tab, and
        // it must have loaded the new site.
        assertEquals("https://foodbox.example/", shadowOf(webView(fragment(home, WebsiteFragment.class))).getLastLoadedUrl());
    }

    @Test
    public void addNewTabAppendsASiteAndChoicesOutliveARestart() {
        HomeActivity home = start(homeIntent());
        ((TabLayout) home.findViewById(R.id.tlTabs)).getTabAt(3).select();
        idle();
        // Opens the site picker from the add button instead of from an existing row.
        withText(fragment(home, AddTabsFragment.class).getView(), "+ Add new tab").performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // picking a site that is already added changes nothing
        rowWith(dialog.findViewById(R.id.rvSubitems), R.id.tvName, "Shop Two").performClick();
        idle();
        // The dialog closes even though the choice was a duplicate.
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Offers", "Shop One", "Shop Two", "Add Store"), tabTitles(home));

        withText(fragment(home, AddTabsFragment.class).getView(), "+ Add new tab").performClick();
        idle();
        // A new site is appended after the existing store tabs and before Add Store.
        rowWith(ShadowDialog.getLatestDialog().findViewById(R.id.rvSubitems), R.id.tvName, "Travel Go").performClick();
        idle();
        assertEquals(Arrays.asList("Offers", "Shop One", "Shop Two", "Travel Go", "Add Store"), tabTitles(home));

        // the home config is fetched again on the next start; saved choices win over the defaults
        closeHome();
        // Saved tabs are not deleted between the close and the restart, because freshTabs runs
        // only around whole tests.
        assertEquals(Arrays.asList("Offers", "Shop One", "Shop Two", "Travel Go", "Add Store"), tabTitles(start(homeIntent())));
    }
}
