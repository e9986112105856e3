/*
 * End-to-end Robolectric tests of the home screen, from launch through registration, home config,
 * tabs, listing cards, tile taps, card actions and the crash restart. Network traffic is observed
 * by installing a default ProxySelector that records every requested path and sends chosen paths
 * to a proxy they cannot use. After each test the original selector is restored and both path
 * collections are cleared. Helpers reach cards by scrolling a RecyclerView and idling the main
 * looper until a holder is bound, and await retries TestSupport.waitFor. Positions passed to
 * holder and inner match the card order of the served home JSON, so a change there moves these
 * indexes.
 */
package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlevex.oneshop.adapters.SportsPagerAdapter;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.adapter.CardTypeRegistry;
import com.renlevex.oneshop.listings.cards.AddTabSubitemCard;
import com.renlevex.oneshop.listings.cards.AutoStartCard;
import com.renlevex.oneshop.listings.cards.DividerCard;
import com.renlevex.oneshop.listings.cards.FixNotificationCard;
import com.renlevex.oneshop.listings.cards.FullScreenProgressCard;
import com.renlevex.oneshop.listings.cards.HtmlCard;
import com.renlevex.oneshop.listings.cards.ShimmerCard;
import com.renlevex.oneshop.listings.cards.SuggestionCard;
import com.renlevex.oneshop.listings.cards.UniversalBookingListCard;
import com.renlevex.oneshop.listings.cards.carousel.CarouselCard;
import com.renlevex.oneshop.listings.cards.lists.GridListCard;
import com.renlevex.oneshop.listings.cards.lists.HorizontalListCard;
import com.renlevex.oneshop.listings.cards.lists.LinearListCard;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookFullOfferAdCard;
import com.renlevex.oneshop.listings.cards.video.VideoCard;
import com.renlevex.oneshop.listings.cards.video.YoutubeVideoCard;
import com.renlevex.oneshop.listings.holders.ListHolder;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.models.events.IdEvent;
import com.renlevex.oneshop.models.events.StringEvent;
import com.renlevex.oneshop.ui.activities.EarnActivity;
import com.renlevex.oneshop.ui.activities.HomeActivity;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.ui.activities.LauncherActivity;
import com.renlevex.oneshop.ui.activities.ProfileActivity;
import com.renlevex.oneshop.ui.activities.WebActivity;
import com.renlevex.oneshop.ui.activities.WebAppActivity;
import com.renlevex.oneshop.ui.dialogs.RateUsDialog;
import com.renlevex.oneshop.ui.fragments.ListingFragment;
import com.renlevex.oneshop.ui.fragments.WebsiteFragment;
import com.renlevex.oneshop.ui.views.bottom_sheet.OneBottomSheetDialogFragment;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.util.CrashHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** Issue 4: the home screen's jobs, from the launcher on against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** Paths the app asked the network for; a path in failing gets no connection. */
    private static final List<String> requested = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Paths added here are routed by watchNetwork to a proxy that cannot connect, which makes
     * those requests fail.
     */
    private static final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Captured when the class loads, before any test swaps it. watchNetwork delegates to it and
     * network() puts it back.
     */
    private static final ProxySelector DIRECT = ProxySelector.getDefault();

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @After
    public void network() {
        // Restoring the selector and clearing both collections keeps one test's proxy and records
        // from leaking into the next.
        ProxySelector.setDefault(DIRECT);
        requested.clear();
        failing.clear();
    }

    // ---- job 1: device registration

    @Test
    public void registrationStoresTidAndKeyThenSendsTheFcmTokenAndLoadsTheAccount() {
        // The selector is installed before launch so the first registration request is captured
        // too.
        watchNetwork();
        HomeGridActivity home = TestSupport.launchHome();
        SharedPreference prefs = new SharedPreference();
        // Waits until the registration answer has produced a referral URL; by then tid and token
        // are expected to be stored.
        await(() -> !prefs.getString(home, "referUrl").isEmpty());
        assertFalse(prefs.getString(home, "tid").isEmpty());
        // the key is stored under the name ApiClient sends it from; the backend answered accountInfo with it
        assertFalse(prefs.getString(home, "token").isEmpty());
        assertTrue(prefs.getString(home, "referUrl").contains("referrer="));
        await(() -> requested.contains("/auth/v1/registerFCM"));
        // The order of first occurrences in the recorded paths shows that the token is registered
        // only after a tid was obtained.
        assertTrue(requested.indexOf("/auth/v1/getTID") < requested.indexOf("/auth/v1/registerFCM"));
    }

    // ---- job 2: home config

    @Test
    public void homeConfigFillsTheTabStoreThePreferencesAndThePager() throws Exception {
        HomeGridActivity home = loadedHome();
        TabManager tabs = new TabManager();
        // TabManager reads the stored tabs: the shop served as selected comes back selected,
        // another shop does not.
        assertTrue(tabs.findTabByUrl("https://shop-one.example/").isSelected());
        assertFalse(tabs.findTabByUrl("https://foodbox.example/").isSelected());
        SharedPreference prefs = new SharedPreference();
        assertTrue(prefs.getString(home, "config").contains("\"offers\""));
        assertTrue(prefs.getString(home, "favourites").contains("favourite"));
        // Three listing tabs are kept under "sportsTabs"; the pager count of five adds the two
        // website tabs.
        assertEquals(3, new JSONArray(prefs.getString(home, "sportsTabs")).length());
        await(() -> prefs.getString(home, "affilateIds").contains("shop-one.example"));
        SportsPagerAdapter pager = pager(home);
        // the listing tabs from "sportsTabs", then a website tab for each additional tab
        assertEquals(5, pager.getCount());
        // Listing tabs come first in the pager, so position 1 is a listing fragment and position 3
        // a website tab.
        assertTrue(pager.getCreatedFragment(1) instanceof ListingFragment);
        assertTrue(pager.getItem(3) instanceof WebsiteFragment);
        assertEquals("Scores", pager.getTabTitle(3));
    }

    @Test
    public void aHomeAnsweredFromTheCacheStillLiftsTheSplash() {
        // A fresh tid makes the first load go to the network and fill the cache for these
        // parameters. The second launch with the same tid is then answered from the cache, so
        // getHome never shows up in the recorded paths.
        freshDevice();
        loadedHome();
        // the same device again: the answer now comes from the cache, inside onCreate
        watchNetwork();
        loadedHome();
        assertFalse(requested.contains("/config/v1/getHome"));
    }

    @Test
    public void failingHomeRequestsFallBackToTheBundledHome() {
        freshDevice();
        // Every getHome request is refused, so the app retries and then falls back to the bundled
        // home.
        failing.add("/config/v1/getHome");
        watchNetwork();
        HomeGridActivity home = loadedHome();
        // At least three attempts are made before the fallback.
        assertTrue(Collections.frequency(requested, "/config/v1/getHome") >= 3);
        TabLayout tabs = home.findViewById(R.id.tlTabs);
        // The bundled home has two tabs, with a text card at the top of the first list.
        assertEquals(2, tabs.getTabCount());
        assertEquals("News", title(tabs, 1));
        assertEquals("Shop and save with the best offers", ((TextView) holder(list(home, 0), 0).itemView).getText().toString());
    }

    @Test
    public void aFailSafeThatFailsToParseEndsTheRetries() throws Exception {
        freshDevice();
        failing.add("/config/v1/getHome");
        watchNetwork();
        // Reflection swaps the cached text of the bundled home resource for unparsable text. The
        // finally block removes it so other tests read the real resource again.
        Field raw = AppUtils.class.getDeclaredField("rawCache");
        raw.setAccessible(true);
        Map<Integer, String> rawCache = (Map<Integer, String>) raw.get(null);
        rawCache.put(R.raw.home_fail_safe, "not json");
        try {
            HomeGridActivity home = TestSupport.launchHome();
            await(() -> Collections.frequency(requested, "/config/v1/getHome") >= 3);
            // Two more seconds of looper time let any further retry run. The splash must still be
            // up and the activity still alive, which shows the retries ended without finishing the
            // screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.VISIBLE, home.findViewById(R.id.fmSplash).getVisibility());
            assertFalse(home.isFinishing());
        } finally {
            rawCache.remove(R.raw.home_fail_safe);
        }
    }

    // ---- job 3: tabs

    @Test
    public void tabsShowTitlesIconsAndColoursAndSwitchByTapAndByEvent() {
        HomeGridActivity home = loadedHome();
        TabLayout tabs = home.findViewById(R.id.tlTabs);
        // Titles in pager order, each drawn in black.
        String[] titles = {"Home", "Deals", "Favourites", "Scores", "News"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], title(tabs, i));
            assertEquals(home.getResources().getColor(R.color.black), label(tabs, i).getCurrentTextColor());
        }
        assertEquals(R.drawable.home_tab, iconRes(tabs, 0));
        assertEquals(R.drawable.news_tab, iconRes(tabs, 4));
        // The selected tab's label uses a different typeface from an unselected one.
        assertTrue(label(tabs, 0).getTypeface() != label(tabs, 1).getTypeface());
        View toolbar = home.findViewById(R.id.rlToolbar);
        // the listing tabs take the offers colour, a website tab its own background colour
        assertEquals(0xffffffff, ((ColorDrawable) toolbar.getBackground()).getColor());
        ((View) tabs.getTabAt(4).getCustomView().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = home.findViewById(R.id.vpTabs);
        assertEquals(4, pages.getCurrentItem());
        assertEquals(0xff37474f, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(0xff37474f, ((ColorDrawable) tabs.getBackground()).getColor());
        // An IdEvent moves the pager to that index. Index 9 is past the last tab, so the pager
        // stays on 1.
        EventBus.getDefault().post(new IdEvent(1));
        assertEquals(1, pages.getCurrentItem());
        EventBus.getDefault().post(new IdEvent(9));
        assertEquals(1, pages.getCurrentItem());
    }

    // ---- job 4: listing cards

    @Test
    public void everyKnownCardTypeRendersInItsHolderFromTheServedTabs() throws Exception {
        HomeGridActivity home = loadedHome();
        Set<Class<?>> rendered = new HashSet<>();
        collect(list(home, 0), rendered);
        collect(list(home, 1), rendered);
        // Reads CardParser's private map of card type names to classes. The list card classes are
        // added so the expectation covers them whether or not the map holds them.
        Field registered = CardParser.class.getDeclaredField("cardClasses");
        registered.setAccessible(true);
        Set<Class<?>> expected = new HashSet<>(((Map<String, Class<?>>) registered.get(null)).values());
        expected.add(GridListCard.class);
        expected.add(LinearListCard.class);
        expected.add(HorizontalListCard.class);
        expected.add(UniversalBookingListCard.class);
        // the auto-start prompt is dropped: the host device needs no auto start
        expected.remove(AutoStartCard.class);
        assertFalse(rendered.contains(AutoStartCard.class));
        // Whatever is left after removing the rendered classes is a card type the served tabs
        // failed to show.
        expected.removeAll(rendered);
        assertEquals("card types not rendered", new HashSet<>(), expected);
        // the classes nothing used to register now come from the served JSON too
        assertTrue(rendered.containsAll(Arrays.asList(DividerCard.class, ShimmerCard.class, FullScreenProgressCard.class,
                FixNotificationCard.class, HtmlCard.class, SuggestionCard.class, VideoCard.class, YoutubeVideoCard.class,
                FacebookFullOfferAdCard.class, AddTabSubitemCard.class)));
        RecyclerView deals = list(home, 1);
        // The card at deals position 2 holds a horizontal nested list; the one at 3 lists vendors;
        // position 5 shows two items.
        assertEquals(RecyclerView.HORIZONTAL, ((android.support.v7.widget.LinearLayoutManager) inner(deals, 2).getLayoutManager()).getOrientation());
        assertEquals("Shop Two", ((TextView) holder(inner(deals, 3), 0).itemView.findViewById(R.id.tvVendorName)).getText().toString());
        assertEquals(2, ((ViewGroup) holder(deals, 5).itemView.findViewById(R.id.llItemsContainer)).getChildCount());
        RecyclerView homeList = list(home, 0);
        for (int i = 0; i < homeList.getAdapter().getItemCount(); i++) {
            // Each carousel card in the home list must page through more than one item and show
            // its indicator.
            if (CardTypeRegistry.findByIndex(homeList.getAdapter().getItemViewType(i)).cardClass == CarouselCard.class) {
                View carousel = holder(homeList, i).itemView;
                assertTrue(((ViewPager) carousel.findViewById(R.id.shopping_pager)).getAdapter().getCount() > 1);
                assertNotNull(carousel.findViewById(R.id.shopping_indicator));
            }
        }
    }

    @Test
    public void autoStartCardStaysWhereTheDeviceNeedsAutoStart() {
        // The same device setup as the auto-start tests, which makes the served auto-start card
        // survive filtering.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        HomeGridActivity home = loadedHome();
        RecyclerView deals = list(home, 1);
        boolean found = false;
        for (int i = 0; i < deals.getAdapter().getItemCount(); i++) {
            found |= CardTypeRegistry.findByIndex(deals.getAdapter().getItemViewType(i)).cardClass == AutoStartCard.class;
        }
        assertTrue(found);
    }

    @Test
    public void showMoreAndLessToggleTheGridAboveOnTheTabOnScreenOnly() {
        // Puts the deals tab on screen, since the toggle acts only on the visible tab.
        HomeGridActivity home = loadedHome();
        ((ViewPager) home.findViewById(R.id.vpTabs)).setCurrentItem(1);
        RecyclerView deals = list(home, 1);
        RecyclerView grid = inner(deals, 0);
        // The grid starts collapsed at two items and grows to four after "Show more".
        assertEquals(2, grid.getAdapter().getItemCount());
        TextView button = holder(deals, 1).itemView.findViewById(R.id.tvShowMoreLess);
        assertEquals("Show more", button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, inner(deals, 0).getAdapter().getItemCount());
        assertEquals("Show less", ((TextView) holder(deals, 1).itemView.findViewById(R.id.tvShowMoreLess)).getText().toString());
        // the home tab's grid, one row above its position 1 as well, stays as it was
        assertEquals(3, inner(list(home, 0), 1).getAdapter().getItemCount());
        // A second tap collapses the grid back to two items.
        holder(deals, 1).itemView.findViewById(R.id.tvShowMoreLess).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, inner(deals, 0).getAdapter().getItemCount());
    }

    // ---- job 5: app tiles

    @Test
    public void appTilesOpenTheWebAppTheSheetOnceTheSystemOrTheInstantAppScreen() {
        // Clears the log so the interstitial check below only sees messages from this test.
        ShadowLog.clear();
        HomeGridActivity home = loadedHome();
        RecyclerView homeGrid = inner(list(home, 0), 1);
        // Shop One asks for the offer dialog: one bottom sheet, though two listing tabs listen
        holder(homeGrid, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sheets(home));
        // Shop Two opens in the web app screen and the home interstitial is offered
        holder(homeGrid, 1).itemView.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebAppActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("app").contains("https://shop-two.example/"));
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial callback is only logged, so the log is where its display is seen.
        assertTrue(logged("onInterstitialDisplayed"));
        // on the deals tab: the instant app (no showOffersDialog) opens a sheet without the URL row,
        // whose order button opens its screen; another scheme goes to the system
        ((ViewPager) home.findViewById(R.id.vpTabs)).setCurrentItem(1);
        RecyclerView deals = list(home, 1);
        holder(inner(deals, 0), 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sheets(home));
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rvBottom);
        // The instant app's sheet has two rows, because the URL row is left out.
        assertEquals(2, sheet.getAdapter().getItemCount());
        holder(sheet, 1).itemView.findViewById(R.id.btOrderNow).performClick();
        Intent instant = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), instant.getComponent().getClassName());
        // Expands the grid so the tiles at positions 2 and 3 are bound.
        holder(deals, 1).itemView.findViewById(R.id.tvShowMoreLess).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        holder(inner(deals, 0), 3).itemView.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A tile with a non-web scheme is handed to the system as ACTION_VIEW.
        assertEquals("market://details?id=store.example", store.getDataString());
        // Grocer's JSON leaves showOffersDialog out: the card keeps its declared default and asks for the sheet
        holder(inner(deals, 0), 2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, sheets(home));
    }

    // ---- job 6: card actions

    @Test
    public void offerImageOrderAndHtmlCardsRunTheirActions() {
        HomeGridActivity home = loadedHome();
        // The offer card at home position 3 opens WebActivity with its URL in the "url" extra.
        holder(list(home, 0), 3).itemView.performClick();
        assertEquals("https://shop-two.example/deals", startedUrl(home, WebActivity.class));
        RecyclerView deals = list(home, 1);
        // Tapping the coupon code copies it to the clipboard and opens the offer page.
        holder(inner(deals, 2), 0).itemView.findViewById(R.id.tvCode).performClick();
        assertEquals("https://shop-one.example/fashion", startedUrl(home, WebActivity.class));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FASHION10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The image card opens its link in an outside browser through ACTION_VIEW.
        holder(deals, 4).itemView.findViewById(R.id.ivOfferHomeImage).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://foodbox.example/offers", browser.getDataString());
        holder(deals, 5).itemView.findViewById(R.id.tvViewDetails).performClick();
        assertEquals("https://foodbox.example/orders/1", startedUrl(home, WebActivity.class));
        WebView html = holder(deals, 11).itemView.findViewById(R.id.owvWebCard);
        // A link inside the HTML card is caught by its WebViewClient and opened in WebActivity.
        shadowOf(html).getWebViewClient().shouldOverrideUrlLoading(html, "https://shop-one.example/sale");
        assertEquals("https://shop-one.example/sale", startedUrl(home, WebActivity.class));
    }

    @Test
    public void everyActionNameReachesItsScreenOrDialog() {
        HomeGridActivity home = loadedHome();
        SharedPreference prefs = new SharedPreference();
        // The refer action shares referUrl, so the test waits for registration to store it first.
        await(() -> !prefs.getString(home, "referUrl").isEmpty());
        OfferActionHandler.dispatchAction(home, new Action("open-url-browser", "https://shop-one.example/"));
        assertEquals("https://shop-one.example/", shadowOf(home).getNextStartedActivity().getDataString());
        // No proxy is installed in this test and requested was cleared after the last one, so the
        // list ends up holding only the recorded searches.
        Searches searches = new Searches();
        EventBus.getDefault().register(searches);
        OfferActionHandler.dispatchAction(home, new Action("search-all-tabs", "shoes"));
        OfferActionHandler.dispatchAction(home, new Action("search-in-offers", "pizza"));
        EventBus.getDefault().unregister(searches);
        // Both search actions switch the pager to the offers tab at index 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vpTabs)).getCurrentItem());
        assertEquals(Arrays.asList("search:shoes", "search:pizza"), requested);
        OfferActionHandler.dispatchAction(home, new Action("refer"));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text inside the chooser ends with the stored referral URL.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(prefs.getString(home, "referUrl")));
        OfferActionHandler.dispatchAction(home, new Action("rate-us"));
        shadowOf(Looper.getMainLooper()).idle();
        // The rating dialog is added to the platform fragment manager under an empty tag.
        assertTrue(home.getFragmentManager().findFragmentByTag("") instanceof RateUsDialog);
        OfferActionHandler.dispatchAction(home, new Action("open-profile"));
        assertEquals(EarnActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the device's country is India: support lists the vendors' contacts
        OfferActionHandler.dispatchAction(home, new Action("support"));
        // The contact dialog appears asynchronously, hence the wait.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvContact) != null);
        OfferActionHandler.dispatchAction(home, new Action("change-country"));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        // elsewhere support writes an e-mail and the profile opens instead of the earn screen
        prefs.save(home, "iso3", "USA");
        OfferActionHandler.dispatchAction(home, new Action("support"));
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        OfferActionHandler.dispatchAction(home, new Action("open-profile"));
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- job 7: crash restart

    @Test
    public void aCrashRestartsTheLauncherAndHomeSaysTheAppRestarted() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        // Lets every permission pass but turns System.exit into a SecurityException. That keeps
        // the test JVM alive when the crash handler ends the process; blocking other permissions
        // would stop the test itself.
        SecurityManager exitBlocker = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitBlocker);
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash for the test"));
        } catch (SecurityException exited) {
            // the handler ends the process after asking for the restart
        } finally {
            // Removed in finally so later tests run without the exit blocker.
            System.setSecurityManager(null);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        // The restart is started from outside an activity, so it carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        TestSupport.device();
        // The launcher runs with the restart intent, and the home intent it then starts carries
        // the restart on to the home screen.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, restart).setup().get();
        ActivityController<HomeGridActivity> restarted = Robolectric.buildActivity(HomeGridActivity.class,
                shadowOf(launcher).getNextStartedActivity()).create();
        // Runs work posted during onCreate before the remaining lifecycle steps.
        shadowOf(Looper.getMainLooper()).idle();
        HomeGridActivity home = restarted.start().postCreate(null).resume().visible().get();
        // The restarted home must show the "app restarted" message somewhere in its window.
        assertTrue(shows(home.getWindow().getDecorView(), home.getString(R.string.error_app_restarted)));
    }

    // ---- helpers

    /** Hears the search texts that the search actions post. */
    public static class Searches {
        /**
         * Registered only while the search actions run, so it records just their StringEvents.
         */
        @Subscribe
        public void on(StringEvent e) {
            requested.add("search:" + e.getValue());
        }
    }

    /**
     * A home is loaded once it has tabs and the splash is no longer visible.
     */
    private static HomeGridActivity loadedHome() {
        HomeGridActivity home = TestSupport.launchHome();
        TabLayout tabs = home.findViewById(R.id.tlTabs);
        View splash = home.findViewById(R.id.fmSplash);
        await(() -> tabs.getTabCount() > 0 && splash.getVisibility() != View.VISIBLE);
        return home;
    }

    /** TestSupport.waitFor with room for a slow host: the home load takes a dozen requests. */
    private static void await(BooleanSupplier condition) {
        // Up to five rounds of TestSupport.waitFor, with each timeout swallowed; the final
        // assertion reports if the condition never held.
        for (int i = 0; i < 5 && !condition.getAsBoolean(); i++) {
            try {
                TestSupport.waitFor(condition);
            } catch (AssertionError slow) {
                // try again
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** A device with its own tid, so no earlier answer for the same parameters is cached. */
    private static void freshDevice() {
        SharedPreference prefs = new SharedPreference();
        // Random tid and token give a cache key that no earlier test has filled.
        prefs.save(RuntimeEnvironment.getApplication(), "tid", UUID.randomUUID().toString());
        prefs.save(RuntimeEnvironment.getApplication(), "token", UUID.randomUUID().toString());
    }

    /** Records each path the app connects to; paths in failing get a proxy that refuses them. */
    private static void watchNetwork() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every call is recorded, repeats included, so Collections.frequency can count
                // retries.
                requested.add(uri.getPath());
                if (failing.contains(uri.getPath())) {
                    // The refused path gets a proxy it cannot reach, so its connection fails
                    // instead of reaching the backend.
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
                }
                // All other paths keep the routing of the selector that was in place before.
                return DIRECT.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    private static SportsPagerAdapter pager(HomeGridActivity home) {
        return (SportsPagerAdapter) ((ViewPager) home.findViewById(R.id.vpTabs)).getAdapter();
    }

    private static RecyclerView list(HomeGridActivity home, int tab) {
        // Assumes the tab is a listing tab whose fragment has already been created.
        return ((ListingFragment) pager(home).getCreatedFragment(tab)).getView().findViewById(R.id.rvList);
    }

    /** The nested list of the list card at the position. */
    private static RecyclerView inner(RecyclerView rv, int position) {
        return holder(rv, position).itemView.findViewById(R.id.recyclerView);
    }

    /** Scrolls the list to the card and returns the holder the list bound it in. */
    private static CardHolder holder(RecyclerView rv, int position) {
        // Up to 40 rounds of scrolling and 50 ms idles, two seconds of looper time in all, until
        // the list binds the position.
        for (int k = 0; k < 40 && rv.findViewHolderForAdapterPosition(position) == null; k++) {
            rv.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("no holder at " + position, rv.findViewHolderForAdapterPosition(position));
        return (CardHolder) rv.findViewHolderForAdapterPosition(position);
    }

    private static void collect(RecyclerView rv, Set<Class<?>> into) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            CardHolder holder = holder(rv, i);
            into.add(CardTypeRegistry.findByIndex(holder.getItemViewType()).cardClass);
            // Recurses into the nested list of a ListHolder so that the card types inside it are
            // counted too.
            if (holder instanceof ListHolder) {
                collect(holder.itemView.findViewById(R.id.recyclerView), into);
            }
        }
    }

    private static int sheets(HomeGridActivity home) {
        int sheets = 0;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Counts only bottom sheets among the support fragments, ignoring the pager's listing
            // fragments.
            sheets += f instanceof OneBottomSheetDialogFragment ? 1 : 0;
        }
        return sheets;
    }

    private static TextView label(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.tvText);
    }

    private static String title(TabLayout tabs, int i) {
        return label(tabs, i).getText().toString();
    }

    private static int iconRes(TabLayout tabs, int i) {
        ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.ivTabImage);
        // The shadow drawable records which resource it was made from, which identifies the tab
        // icon.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the next started activity, checks that it is the expected screen, and returns its
     * "url" extra.
     */
    private static String startedUrl(HomeGridActivity home, Class<?> screen) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A substring match, so any log message containing the text counts.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(View root, String text) {
        // Searches the whole view tree for a TextView whose text equals the given string exactly.
        return TestSupport.find(root, view -> view instanceof TextView
                && text.equals(((TextView) view).getText().toString())) != null;
    }
}
