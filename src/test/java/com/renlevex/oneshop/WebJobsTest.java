package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlevex.oneshop.adapters.receipt.BookingItemsAdapter;
import com.renlevex.oneshop.dao.ScriptPrefs;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.models.events.RefreshWebsiteEvent;
import com.renlevex.oneshop.models.message.MessageTemplate;
import com.renlevex.oneshop.ui.activities.DeepLinkActvity;
import com.renlevex.oneshop.ui.activities.EarnActivity;
import com.renlevex.oneshop.ui.activities.HomeActivity;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.ui.activities.InAppDeepLinkActivity;
import com.renlevex.oneshop.ui.activities.ProfileActivity;
import com.renlevex.oneshop.ui.activities.ReceiptActivity;
import com.renlevex.oneshop.ui.activities.WebActivity;
import com.renlevex.oneshop.ui.activities.WebAppActivity;
import com.renlevex.oneshop.ui.fragments.WebsiteFragment;
import com.renlevex.oneshop.ui.views.web.OneWebView;
import com.renlevex.oneshop.util.ScriptLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** Issue 5: website tabs, web screens, site scripts, purchase receipt, deep links, shortcuts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebJobsTest.PageWebView.class)
public class WebJobsTest {

    /**
     * The asset page the WebView is expected to load when the main frame itself fails to load; it
     * is compared with the shadow's last loaded URL.
     */
    private static final String ERROR_PAGE = "file:///android_asset/something_wrong_page.html";

    /** Robolectric's WebView, plus what a loaded page reports: its progress and height, and every script run. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Set by progress() before the chrome client is told, so app code that calls getProgress
         * inside onProgressChanged sees the value being reported.
         */
        int progress;
        /**
         * Zero until a test sets it; the site-script test sets 800 before it reports full
         * progress.
         */
        int contentHeight;
        /**
         * Every script passed to evaluateJavascript, in call order; last() reads the final entry,
         * and tests check membership for scripts that ran earlier.
         */
        final List<String> scripts = new ArrayList<>();
        /**
         * The masked action of each touch event that reaches the WebView, so a test can count that
         * every step of a pinch arrived.
         */
        final List<Integer> touches = new ArrayList<>();

        /**
         * Records the action first, then hands the event on to Robolectric's own handling
         * unchanged.
         */
        @Implementation
        @Override
        protected void onTouchEvent(MotionEvent event) {
            touches.add(event.getActionMasked());
            super.onTouchEvent(event);
        }

        /**
         * Replaces the shadow's answer with the value the test set, since no page really loads.
         */
        @Implementation
        protected int getProgress() {
            return progress;
        }

        @Implementation
        protected int getContentHeight() {
            return contentHeight;
        }

        /**
         * Recorded before delegating, so a script counts even when its callback never fires.
         */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * TestSupport.startBackend turns an IOException into an AssertionError, so a backend that
     * cannot start fails the class before any test runs.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void host() {
        // The ANDROID_ID is written before any activity is built, so screens that read the device
        // id at creation find one.
        TestSupport.device();
        // a real WebView makes CookieSyncManager available as it starts; Robolectric's needs this
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        // frames run only as the clock moves on, so the web-app splash's endless spin cannot keep idling busy
        ShadowChoreographer.setPaused(true);
        // a fresh process: a click whose re-enabling post was dropped with an earlier test's looper
        // would leave every ButterKnife click switched off
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    // ---- 1. website tab

    @Test
    public void websiteTabLoadsItsUrlRunsOnLoadAndSecondBackAsksToExit() {
        // home() returns only after the tab strip holds tabs, so the title lookup below has tabs
        // to search.
        HomeGridActivity home = home();
        // The fragment is picked by the URL its WebView loaded, not by its position, so tab order
        // in the served config does not matter.
        WebsiteFragment tab = websiteTab(home, "Scores", "https://scores.example/");
        OneWebView web = web(tab);
        View spinner = tab.getView().findViewById(R.id.pbLoading);

        // At 40 the spinner is already hidden but the in-app script has not run; it runs by 80, so
        // its threshold lies above 40 and at or below 80.
        progress(web, 40);
        assertEquals(View.GONE, spinner.getVisibility());
        assertFalse(page(web).scripts.contains("document.body.classList.add('in-app');"));
        progress(web, 80);
        assertEquals("document.body.classList.add('in-app');", last(web));
        // a refresh for one URL loads that URL
        EventBus.getDefault().post(new RefreshWebsiteEvent("https://scores.example/live"));
        // No idle is needed: the URL is loaded during the post call itself.
        assertEquals("https://scores.example/live", shadowOf(web).getLastLoadedUrl());

        // the page's own links make the history that Back walks
        page(web).pushEntryToHistory("https://scores.example/");
        // follow only asks the client; the pushed entries give a history of three: root, match 1,
        // match 2.
        visit(web, "https://scores.example/match/1");
        visit(web, "https://scores.example/match/2");
        // The first Back goes one page back, from match 2 to match 1, and shows no exit prompt.
        home.onBackPressed();
        assertEquals("https://scores.example/match/1", web.getUrl());
        assertNull(findText(home, "Do you want to exit?"));
        // The second Back reaches the root entry and brings up the exit prompt; idling lets the
        // dialog show before its Yes button is looked up.
        home.onBackPressed();
        idle();
        assertEquals("https://scores.example/", web.getUrl());
        findText(home, "Yes").performClick();
        idle();
        // Confirming the prompt takes the fragment off the screen.
        assertFalse(tab.isAdded());
    }

    // ---- 2. search in stores

    @Test
    public void searchRunsEachWebsiteTabsOnSearchWithTheEncodedQuery() {
        HomeGridActivity home = home();
        OneWebView scores = web(websiteTab(home, "Scores", "https://scores.example/"));
        // The test expects only the Scores tab to carry an onSearch script in the served config.
        OneWebView news = web(websiteTab(home, "News", "https://news.example/"));

        // The action's payload is the raw query text; the app dispatches it to every website tab.
        OfferActionHandler.dispatchAction(home, new Action("search-all-tabs", "final & semi"));
        idle();
        // The query is form-encoded before it goes into the script: spaces become + and & becomes
        // %26, so "final & semi" turns into final+%26+semi.
        assertEquals("window.location.href = 'https://scores.example/search?q=final+%26+semi';", last(scores));
        // The searched tab also has its history cleared; the shadow's flag records the call.
        assertTrue(shadowOf(scores).wasClearHistoryCalled());
        // a tab without an onSearch script is left alone
        assertFalse(page(news).scripts.toString().contains("final"));
        // The tab without an onSearch script gets neither a script nor a history clear.
        assertFalse(shadowOf(news).wasClearHistoryCalled());
    }

    // ---- 3. links, popups, failed loads, SSL

    @Test
    public void linksStayInTheAppOrOpenWhatTheirSchemeNames() {
        WebActivity screen = webActivity("https://shop-one.example/");
        OneWebView web = web(screen);

        // A link on the site returns true, is loaded into the same WebView, and starts no
        // activity.
        assertTrue(follow(web, "https://shop-one.example/deals"));
        assertEquals("https://shop-one.example/deals", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // For the app: scheme the whole link, scheme included, becomes the started intent's
        // action.
        follow(web, "app:com.example.OPEN_CART");
        assertEquals("app:com.example.OPEN_CART", shadowOf(screen).getNextStartedActivity().getAction());
        // A mailto link becomes a SENDTO intent with the link as its data.
        follow(web, "mailto:help@shop-one.example");
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@shop-one.example", mail.getDataString());
        // A scheme with no special case falls through to a VIEW intent carrying the link.
        follow(web, "tel:180012345");
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:180012345", other.getDataString());
        // None of the non-web links were loaded into the WebView: the last load is still the deals
        // page.
        assertEquals("https://shop-one.example/deals", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPopupOpensInAChildViewThatBackOrWindowCloseRemoves() {
        WebActivity screen = webActivity("https://shop-one.example/");
        OneWebView web = web(screen);
        ViewGroup container = screen.findViewById(R.id.fmParentContainer);
        // Counted first, because the container may already hold children before any popup opens.
        int before = container.getChildCount();

        WebView popup = openPopup(web);
        // Each popup adds two children: the popup itself at the old child count, and one more view
        // after it.
        assertEquals(before + 2, container.getChildCount());
        assertSame(popup, container.getChildAt(before));
        // a real WebView hands its keys to the view's key listener
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(popup, "mListenerInfo"), "mOnKeyListener");
        // A Back key-up on the popup removes it from the container.
        keys.onKey(popup, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(-1, container.indexOfChild(popup));

        WebView second = openPopup(web);
        // The page closing its own window also removes the popup, and hides it.
        shadowOf(second).getWebChromeClient().onCloseWindow(second);
        assertEquals(-1, container.indexOfChild(second));
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorPageOnlyForThePageItself() {
        OneWebView web = web(webActivity("https://shop-one.example/"));
        // The client is the one the app installed on the WebView, so its error handling runs as on
        // a device.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        // request() reports isForMainFrame as true for any URL, so the only difference between the
        // two calls is the URL; an error for a URL other than the page's leaves the page loaded.
        client.onReceivedError(web, request("https://cdn.shop-one.example/logo.png"), error());
        assertEquals("https://shop-one.example/", shadowOf(web).getLastLoadedUrl());
        // An error for the page's own URL replaces it with the error asset.
        client.onReceivedError(web, request("https://shop-one.example/"), error());
        assertEquals(ERROR_PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anSslErrorIsCancelledWhicheverButtonIsTapped() {
        OneWebView web = web(webActivity("https://shop-one.example/"));
        final List<String> answers = new ArrayList<>();
        // Records each decision instead of acting on it, so the test can see which method the
        // dialog's buttons called.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // The certificate is null; SSL_EXPIRED alone picks the expired-certificate message checked
        // below.
        SslError expired = new SslError(SslError.SSL_EXPIRED, (android.net.http.SslCertificate) null, "https://shop-one.example/");

        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, expired);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("The certificate has expired. The page was not opened.", shadowOf(dialog).getMessage().toString());
        // The positive button is tapped on the first dialog.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The same error is raised again so the negative button can be tried on a fresh dialog.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, expired);
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Both buttons cancel: two cancels are recorded and proceed is never called.
        assertEquals("[cancel, cancel]", answers.toString());
    }

    @Test
    public void theWebViewGetsAPinchsTouchesAndAClosedScreenLeavesNoChromeClientOnTheBus() {
        // The controller is kept so the test can later drive the screen through pause, stop and
        // destroy.
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "https://shop-one.example/")).setup().visible();
        OneWebView web = web(screen.get());
        // DOWN, a second pointer down, MOVE, that pointer up, then UP: the five steps of a
        // two-finger pinch.
        int[] pinch = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP};
        for (int action : pinch) {
            // Each event is dispatched through the view tree, so anything that consumed one on the
            // way would leave the count below 5.
            web.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        assertEquals(5, page(web).touches.size());

        // The popup is opened before destroy so that its own chrome client exists to be checked.
        WebView popup = openPopup(web);
        // After destroy, neither the page's chrome client nor the popup's may still be registered
        // on the default EventBus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(shadowOf(web).getWebChromeClient()));
        assertFalse(EventBus.getDefault().isRegistered(shadowOf(popup).getWebChromeClient()));
    }

    // ---- 4. site scripts and bridges

    @Test
    public void siteScriptsAreFetchedOnceAndRunOnMatchingPagesWithTheUserFilledIn() {
        // a fresh process: nothing fetched yet
        ReflectionHelpers.setStaticField(ScriptLoader.class, "loaded", false);
        // This stored email is what replaces the user placeholder in the fill script checked
        // below.
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "user_email", "asha@example.com");
        OneWebView web = web(webActivity("https://shop-one.example/"));
        TestSupport.waitFor(() -> ScriptPrefs.getAll().size() == 2);
        // The static flag is set once the scripts are stored, so later screens in the same process
        // do not fetch again.
        assertTrue((Boolean) ReflectionHelpers.getStaticField(ScriptLoader.class, "loaded"));

        progress(web, 80);
        // A stored script body is wrapped as "(function(){" + body + ";})()", which is why a body
        // ending in ';' shows ";;" here.
        assertEquals("(function(){document.documentElement.setAttribute('data-helper', 'pre');;})()", last(web));

        // Following the checkout link moves the page onto the site whose fill script should match.
        follow(web, "https://foodbox.example/checkout");
        page(web).contentHeight = 800;
        // At full progress the fill script has not run yet: the placeholder-bearing script is not
        // the last one.
        progress(web, 100);
        assertFalse(last(web).contains("##userEmail"));
        // Moving the looper's clock 2 s on lets the delayed run happen, with the placeholder
        // replaced by the saved email.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("(function(){var f = document.querySelector('input[type=email]'); if (f) { f.value = 'asha@example.com'; };})()", last(web));
    }

    @Test
    public void pageBridgesShowAndHideTheAutofillBarAndTheirScriptsRunAsThePageLoads() {
        WebActivity screen = webActivity("https://shop-one.example/");
        OneWebView web = web(screen);
        View bar = screen.findViewById(R.id.llAutofillContainer);
        // The autofill bar starts hidden and only a bridge call shows it.
        assertEquals(View.GONE, bar.getVisibility());

        ((com.renlevex.oneshop.js.AutoFillBridge) shadowOf(web).getJavascriptInterface("AutoFill")).onNumberObtained("9876543210");
        // Idling lets work posted to the main looper reach the views before they are checked.
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("9876543210", ((TextView) screen.findViewById(R.id.tvPhone)).getText().toString());
        // Save hides the bar and keeps the number that the template below reads.
        screen.findViewById(R.id.tvSave).performClick();
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        // a site's template gets the saved number
        assertEquals("9876543210", MessageTemplate.parse("{\"post\":\"##userNumber\"}").getPost());

        ((com.renlevex.oneshop.js.JsHistoryBridge) shadowOf(web).getJavascriptInterface("HistoryPush")).onHistoryPushDone();
        // Once the history bridge has reported, a progress of 50 is enough for both bridge scripts
        // to run.
        progress(web, 50);
        // Each raw resource is wrapped the same way as the site scripts before it is evaluated.
        assertTrue(page(web).scripts.contains("(function(){" + read(R.raw.autofill) + ";})()"));
        assertTrue(page(web).scripts.contains("(function(){" + read(R.raw.historypush) + ";})()"));
    }

    // ---- 5. purchase receipt

    @Test
    public void aPurchaseAlertSavesTheBookingAndOpensItsReceipt() {
        HomeGridActivity home = home();
        OneWebView web = web(websiteTab(home, "Scores", "https://scores.example/"));
        final boolean[] confirmed = {false};
        // JsResult takes a receiver that confirm and cancel call; here it only sets the flag.
        JsResult alert = new JsResult(r -> confirmed[0] = true);

        // True means the alert was handled in the app, not by a default dialog; the alert's URL
        // names the site and its message is the booked item.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "https://foodbox.example/done", "2 x Veg Thali", alert));
        assertTrue(confirmed[0]);
        // The save and the receipt start happen on later looper turns, so the start is polled for.
        Intent open = waitForStart(home, ReceiptActivity.class);
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, open).setup().visible().get();
        idle();

        assertEquals("Order placed", receipt.tvSuccessText.getText().toString());
        // The colour comes from the served receipt header and is compared as an opaque ARGB int.
        assertEquals(0xff2e7d32, ((ColorDrawable) receipt.appBar.getBackground()).getColor());
        assertEquals("Foodbox", receipt.tvToolbarText.getText().toString());
        assertEquals(View.VISIBLE, receipt.btStickingButton.getVisibility());
        assertEquals("Continue shopping", receipt.btStickingButton.getText().toString());
        // booking info, then the booking list with its header, then the rate card
        assertNotNull(findText(receipt, "2 x Veg Thali"));
        assertNotNull(findText(receipt, "Confirmed"));
        assertNotNull(findText(receipt, "Payment"));
        assertNotNull(findText(receipt, "Paid on"));
        // The outer list has four rows in all.
        assertEquals(4, receipt.rvList.getAdapter().getItemCount());
        // drawn again, the booking info keeps its two detail rows
        receipt.rvList.getAdapter().notifyDataSetChanged();
        idle();
        // The nested list is found by its adapter type, wherever it sits in the row's view tree.
        View details = TestSupport.find(receipt.rvList, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof BookingItemsAdapter);
        assertEquals(2, ((RecyclerView) details).getAdapter().getItemCount());

        // the sticking button is Back: it leaves for the home screen
        receipt.btStickingButton.performClick();
        // The button starts the home screen with CLEAR_TOP, so the screens above it on the stack
        // are dropped.
        Intent back = shadowOf(receipt).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aReceiptOpensOnlyForAnOkAnswerWithHeaderAndResultAndItsButtonIsOptional() {
        WebActivity from = webActivity("https://foodbox.example/");
        // A status other than ok returns false and opens nothing.
        assertFalse(ReceiptActivity.showReceipt(from, "Foodbox", "{\"status\":\"failed\"}"));
        // An ok status without result and header also returns false, and shows the reassurance
        // toast checked next.
        assertFalse(ReceiptActivity.showReceipt(from, "Foodbox", "{\"status\":\"ok\"}"));
        assertEquals("Dont worry! If order fails your money will be credited back soon", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(from).getNextStartedActivity());

        // The status is matched without regard to case, so "OK" passes; an empty result with a
        // header is enough.
        assertTrue(ReceiptActivity.showReceipt(from, "Foodbox", "{\"status\":\"OK\",\"result\":[],"
                + "\"header\":{\"title\":\"Pending\",\"textColor\":\"#000000\",\"statusColor\":\"#ffa000\"}}"));
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // A header that names no button leaves the sticking button hidden.
        assertEquals(View.GONE, receipt.btStickingButton.getVisibility());
        // With an empty result, the list holds a single row.
        assertEquals(1, receipt.rvList.getAdapter().getItemCount());
    }

    @Test
    public void aPurchaseAfterAFailedSaveIsReportedAgain() {
        // a device not yet registered: the backend refuses the save
        OneWebView web = web(webActivity("https://foodbox.example/"));
        // Counts are taken first because other tests in the process may already have logged these
        // events.
        int reported = logged("shopping_buy_completed");
        int failed = logged("shopping_buy_completed__but_could_not_shouldshow_final_screen");
        // The first alert is reported, but the backend refuses the save.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "https://foodbox.example/done", "1 x Thali", new JsResult(r -> { }));
        // The save fails on another thread, so the test waits until the failure event is logged.
        TestSupport.waitFor(() -> logged("shopping_buy_completed__but_could_not_shouldshow_final_screen") > failed);
        shadowOf(web).getWebChromeClient().onJsAlert(web, "https://foodbox.example/done", "1 x Thali", new JsResult(r -> { }));
        // The second alert is reported again instead of being treated as a duplicate, making two
        // new reports.
        assertEquals(reported + 2, logged("shopping_buy_completed"));
        // an alert on the one site whose alerts report nothing is still answered
        final boolean[] confirmed = {false};
        // Even the site whose alerts report nothing still gets its JsResult confirmed, so the page
        // is not left waiting.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "https://www.couponduniya.com/", "Hi", new JsResult(r -> confirmed[0] = true));
        assertTrue(confirmed[0]);
    }

    // ---- 6. web screens

    @Test
    public void webActivityOpensItsUrlAndWebAppShowsItsSplashUntilPastSeventy() {
        // WebActivity loads exactly the url extra it was started with.
        assertEquals("https://shop-one.example/deals", shadowOf(web(webActivity("https://shop-one.example/deals"))).getLastLoadedUrl());

        HomeGridActivity home = home();
        // Tapping the tile starts WebAppActivity; the intent it sent is reused to build the
        // screen.
        clickText(home, "Shop Two");
        Intent open = shadowOf(home).getNextStartedActivity();
        WebAppActivity app = Robolectric.buildActivity(WebAppActivity.class, open).setup().visible().get();
        OneWebView web = web(app);
        View splash = app.findViewById(R.id.rlSplash);
        assertEquals("https://shop-two.example/", shadowOf(web).getLastLoadedUrl());
        // At 70 the splash still shows; at 71 it is gone, so the cutoff is strictly above 70.
        progress(web, 70);
        assertEquals(View.VISIBLE, splash.getVisibility());
        progress(web, 71);
        assertEquals(View.GONE, splash.getVisibility());

        // without its app the screen says so and closes
        assertTrue(Robolectric.buildActivity(WebAppActivity.class).setup().get().isFinishing());
    }

    // ---- 7. deep links

    @Test
    public void aDeepLinkOpensInWebActivityWithTheAffiliateParameters() {
        // home registers the device and stores the served affiliate ids
        HomeGridActivity home = home();
        // Registration runs in the background, so the test waits until the served affiliate ids
        // are stored.
        TestSupport.waitFor(() -> !new SharedPreference().getString(home, "affilateIds").isEmpty());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop-one.example/p/42?color=red"));
        DeepLinkActvity deepLink = Robolectric.buildActivity(DeepLinkActvity.class, link).setup().get();
        Intent open = shadowOf(deepLink).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        // The opened URL keeps the link's path and query and gains the utm parameters.
        Uri url = Uri.parse(open.getStringExtra("url"));
        assertEquals("/p/42", url.getPath());
        assertEquals("red", url.getQueryParameter("color"));
        assertEquals("oneshop", url.getQueryParameter("utm_source"));
        assertEquals("app", url.getQueryParameter("utm_medium"));
        // The link screen finishes once it has handed the link on.
        assertTrue(deepLink.isFinishing());
    }

    @Test
    public void aDeepLinkOnANewDeviceRegistersFirstAndOneWithoutDataCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop-two.example/sale"));
        DeepLinkActvity deepLink = Robolectric.buildActivity(DeepLinkActvity.class, link).setup().get();
        // On a device with no stored registration the start comes only after registration, so it
        // is polled for.
        Intent open = waitForStart(deepLink, WebActivity.class);
        assertEquals("https://shop-two.example/sale", open.getStringExtra("url"));
        // Registration leaves a tid stored for later use.
        assertFalse(new SharedPreference().getString(deepLink, "tid").isEmpty());

        // A VIEW intent without data makes the screen finish without starting anything.
        DeepLinkActvity empty = Robolectric.buildActivity(DeepLinkActvity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void anInAppLinkSendsItsQueryAsTheNotificationIntent() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("oneshop://open?switch-tab=2&title=Deals"));
        // Exactly one browsable activity must resolve this scheme, or handler() fails.
        assertEquals(InAppDeepLinkActivity.class.getName(), handler(link));
        InAppDeepLinkActivity inApp = Robolectric.buildActivity(InAppDeepLinkActivity.class, link).setup().get();
        assertTrue(inApp.isFinishing());
        // The intent is read from the application because the in-app link screen finishes as it
        // starts home.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeGridActivity.class.getName(), sent.getComponent().getClassName());
        // The query's switch-tab value arrives as an int extra, and the other query parameters as
        // strings.
        assertEquals(2, sent.getIntExtra("switch-tab", -1));
        assertEquals("Deals", sent.getStringExtra("title"));
    }

    @Test
    public void theOrdersLinkOnHomeOpensTheProfileOrEarnScreen() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("oneshop://home/android/orders"));
        // the system hands the link to the home screen alone
        assertEquals(HomeGridActivity.class.getName(), handler(intent));
        HomeGridActivity home = Robolectric.buildActivity(HomeGridActivity.class, intent).setup().visible().get();
        // Home decides asynchronously and then finishes, so the test waits for that.
        TestSupport.waitFor(home::isFinishing);
        String opened = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
        // Either screen is accepted; which one opens is not fixed by this test.
        assertTrue(opened, opened.equals(EarnActivity.class.getName()) || opened.equals(ProfileActivity.class.getName()));
        // handled once: the link is taken off the screen's intent
        assertNull(home.getIntent().getData());
    }

    // ---- 8. add to home screen

    @Test
    public void addToHomeScreenPinsAShortcutThatOpensTheWebApp() {
        HomeGridActivity home = home();
        clickText(home, "Shop One");
        final View[] add = {null};
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (add[0] = ShadowDialog.getLatestDialog().findViewById(R.id.llBottomAddToHomeScreen)) != null);
        add[0].performClick();
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // Pinning can complete after the click returns, so the test polls the shortcut manager.
        TestSupport.waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        ShortcutInfo shortcut = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("Shop One", shortcut.getShortLabel().toString());
        // The shortcut's own intent, replayed, must open the web app at the shop's address.
        WebAppActivity app = Robolectric.buildActivity(WebAppActivity.class, shortcut.getIntent()).setup().get();
        assertEquals("https://shop-one.example/", shadowOf(web(app)).getLastLoadedUrl());
    }

    // ---- helpers

    private static HomeGridActivity home() {
        // TestSupport.launchHome runs the launcher and builds the home screen it hands on to,
        // visible.
        HomeGridActivity home = TestSupport.launchHome();
        final TabLayout tabs = home.findViewById(R.id.tlTabs);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        // One more idle lets fragments attached for the new tabs finish their own setup.
        idle();
        return home;
    }

    /** The one activity that the manifest gives the link to. */
    private static String handler(Intent link) {
        // CATEGORY_BROWSABLE is added so only activities that accept links from a browser match,
        // as for a tapped link.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(new Intent(link).addCategory(Intent.CATEGORY_BROWSABLE), 0);
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }

    private static WebActivity webActivity(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        // Built visible so views are laid out and findText's isShown checks can pass.
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().visible().get();
        idle();
        return screen;
    }

    /** Selects the home tab with that title and returns its website fragment. */
    private static WebsiteFragment websiteTab(HomeGridActivity home, String title, String url) {
        TabLayout tabs = home.findViewById(R.id.tlTabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by the text in each tab's custom view; a missing title selects
            // nothing and the search below fails.
            if (title.equals(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvText)).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        // Selecting a tab creates its fragment only after the looper runs.
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // A fragment matches only if its WebView last loaded that exact URL, so a tab that has
            // navigated away is not found.
            if (f instanceof WebsiteFragment && url.equals(shadowOf(web(f)).getLastLoadedUrl())) {
                return (WebsiteFragment) f;
            }
        }
        // Reached when no website fragment loaded the URL, for example when the title matched no
        // tab.
        throw new AssertionError("no website tab for " + url);
    }

    private static OneWebView web(Fragment fragment) {
        return fragment.getView().findViewById(R.id.webView);
    }

    private static OneWebView web(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static PageWebView page(WebView web) {
        // Shadow.extract returns the PageWebView because @Config installs it for every WebView.
        return Shadow.extract(web);
    }

    /** The page reports its load progress. */
    private static void progress(WebView web, int progress) {
        // The field is set first so the shadow's getProgress agrees with the value passed to the
        // callback.
        page(web).progress = progress;
        page(web).getWebChromeClient().onProgressChanged(web, progress);
    }

    /** The user follows a link on the page. */
    private static boolean follow(WebView web, String url) {
        // The string overload of shouldOverrideUrlLoading is the one called; its return says
        // whether the app took the link.
        return page(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** The user follows a link and the page loads. */
    private static void visit(WebView web, String url) {
        follow(web, url);
        // The shadow keeps no history from the call above, so the entry is pushed by hand.
        page(web).pushEntryToHistory(url);
    }

    private static String last(WebView web) {
        List<String> scripts = page(web).scripts;
        // Null when no script has run yet, so a caller's equals check fails instead of throwing.
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }

    /** The page calls window.open; the new window's view comes back through the message. */
    private static WebView openPopup(WebView web) {
        final WebView[] delivered = {null};
        // The handler plays the WebView framework's part: it receives the message the app sends
        // back and takes the new window's view out of the transport.
        Handler target = new Handler(Looper.getMainLooper(), m -> {
            delivered[0] = ((WebView.WebViewTransport) m.obj).getWebView();
            return true;
        });
        // A transport for this WebView goes in the message, and the app is expected to set its new
        // view on it.
        Message message = target.obtainMessage(1, web.new WebViewTransport());
        // The app must accept window creation, returning true.
        assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, message));
        // The message is delivered only when the looper runs, so idle precedes the check.
        idle();
        assertTrue(delivered[0] instanceof OneWebView);
        return delivered[0];
    }

    private static WebResourceRequest request(final String url) {
        // isForMainFrame is true for every URL, so main-frame errors are told apart only by URL.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        };
    }

    private static WebResourceError error() {
        // The code and description are fixed; only the request URL varies between calls.
        return new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }

    private static Intent waitForStart(final Activity from, Class<?> screen) {
        final Intent[] started = {null};
        // The assignment inside the condition keeps the first started intent; the loop polls until
        // one exists.
        TestSupport.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // A start of any other screen fails the test.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static int logged(String event) {
        int count = 0;
        // The analytics instance lists every event logged so far in this run; only names are
        // compared.
        for (com.google.firebase.analytics.FirebaseAnalytics.Event e : com.google.firebase.analytics.FirebaseAnalytics
                .getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            count += e.name.equals(event) ? 1 : 0;
        }
        return count;
    }

    private static void idle() {
        // 200 ms of looper time runs posted work and short delays, but not longer timers such as
        // the 2 s script delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String read(int raw) {
        return com.renlevex.oneshop.util.AppUtils.readRawResource(raw);
    }

    private static TextView findText(Activity activity, String text) {
        // The search starts at the root view of the activity's window.
        return findText(activity.getWindow().getDecorView().getRootView(), text);
    }

    private static TextView findText(View root, String text) {
        // Only shown views match, so hidden copies of the same text are skipped.
        return (TextView) TestSupport.find(root, view -> view instanceof TextView
                && text.equals(((TextView) view).getText().toString()) && view.isShown());
    }

    /** Taps the tile or row that shows the text. */
    private static void clickText(Activity activity, String text) {
        View view = findText(activity, text);
        // Climbs to the first ancestor with a click listener; a text with no clickable ancestor
        // would run out of parents.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
