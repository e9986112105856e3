/*
 * Robolectric tests for three pieces of background work seen from the home screen: the vendor
 * auto-start prompt, the persistent notification toggle and the install referrer broadcast. Each
 * test that needs the home screen launches it against a backend started once for the class. The
 * cards are reached through servedCard, which pages through the listing tabs and lays out each
 * list until a holder of the wanted class is bound. State carried between steps lives in shared
 * preferences, and the main looper is advanced explicitly so that posted work runs before each
 * assertion. accountInfo reads back what the backend kept for the device, which shows whether a
 * referrer was reported once or twice.
 */
package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlevex.oneshop.adapters.SportsPagerAdapter;
import com.renlevex.oneshop.autostart.AutoStartHelperActivity;
import com.renlevex.oneshop.autostart.AutoStartManager;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.holders.AutoStartHolder;
import com.renlevex.oneshop.listings.holders.FixNotificationHolder;
import com.renlevex.oneshop.notifications.ForegroundNotificationService;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** Issue 8, jobs 3, 4 and 5: auto-start, the fixed notification, the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * The component AutoStartManager looks for. Tests add it to the shadow package manager to make
     * the vendor screen appear installed.
     */
    private static final ComponentName XIAOMI_AUTOSTART = new ComponentName("com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity");

    /**
     * The Robolectric application shared by the tests. Its shadow supplies the package manager and
     * the queues of started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        // The backend has to be up before any test launches the home screen, because registration
        // and the home config are requested from it.
        TestSupport.startBackend();
    }

    @Test
    public void autoStartCardOpensTheVendorScreenOnceWithTheHelper() {
        // The manufacturer and the installed vendor screen must be set before launch so the served
        // home keeps the auto-start card. Without them servedCard ends in an AssertionError.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(XIAOMI_AUTOSTART);
        HomeGridActivity home = TestSupport.launchHome();
        AutoStartHolder card = servedCard(home, AutoStartHolder.class);

        card.itemView.findViewById(R.id.tvFind).performClick();
        // The tap opens the vendor screen at once; the helper that explains it comes later.
        assertEquals(XIAOMI_AUTOSTART, shadowOf(home).getNextStartedActivity().getComponent());
        // The helper is started from posted work. Advancing the main looper 200 ms of fake time
        // lets that start run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent helper = shadowOf(home).getNextStartedActivity();
        assertEquals(AutoStartHelperActivity.class.getName(), helper.getComponent().getClassName());

        // The helper is built from the very intent the home screen started, so it sees the same
        // extras.
        AutoStartHelperActivity explains = Robolectric.buildActivity(AutoStartHelperActivity.class, helper).setup().get();
        // Reaches the button by position: the layout root is child 0 of the content view and the
        // button is its second child, so a change to the layout order breaks this lookup.
        ViewGroup screen = (ViewGroup) ((ViewGroup) explains.findViewById(android.R.id.content)).getChildAt(0);
        TextView gotIt = (TextView) screen.getChildAt(1);
        assertEquals(explains.getString(R.string.core_got_it), gotIt.getText().toString());
        gotIt.performClick();
        // Pressing the button finishes the helper instead of leaving it on the stack.
        assertTrue(explains.isFinishing());

        // once pressed, it is not offered again
        assertFalse(new AutoStartManager(home).needsAutoStart());
    }

    @Test
    public void autoStartIsNeededOnlyWhereTheVendorScreenExists() {
        // For this manufacturer the manager reports no need, whatever is installed.
        ShadowBuild.setManufacturer("samsung");
        assertFalse(new AutoStartManager(app).needsAutoStart());
        ShadowBuild.setManufacturer("Xiaomi");
        // The manufacturer alone is not enough; the vendor screen must also resolve.
        assertFalse(new AutoStartManager(app).needsAutoStart()); // no such screen installed
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(XIAOMI_AUTOSTART);
        // Only with the component present does the same manufacturer answer true.
        assertTrue(new AutoStartManager(app).needsAutoStart());
    }

    @Test
    public void fixNotificationCardKeepsAPersistentNotificationThatOpensOffers() {
        HomeGridActivity home = TestSupport.launchHome();
        FixNotificationHolder card = servedCard(home, FixNotificationHolder.class);
        SwitchCompat toggle = card.itemView.findViewById(R.id.swEnable);
        assertFalse(toggle.isChecked());
        // Drains the started-service queue, because showing the card with the toggle off already
        // sent stop intents. Each call removes one entry, so the empty body is enough, and the
        // next read then returns the start sent by the toggle.
        while (shadowOf(app).getNextStartedService() != null) {
            // the stop actions sent while the card was shown off
        }

        toggle.performClick();
        assertTrue(new SharedPreference().getBoolean(home, "is_notification_fix_enabled"));
        Intent start = shadowOf(app).getNextStartedService();
        // The service is created with the start intent and given onStartCommand with start id 1,
        // which is where it posts its foreground notification.
        ServiceController<ForegroundNotificationService> service =
                Robolectric.buildService(ForegroundNotificationService.class, start).create().startCommand(0, 1);
        Notification fixed = shadowOf(service.get()).getLastForegroundNotification();
        // FLAG_ONGOING_EVENT marks the notification as ongoing, so the user cannot swipe it away.
        assertTrue((fixed.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The intent saved in the notification's PendingIntent shows where a tap leads: the home
        // screen, with the open-offer extra set.
        Intent open = shadowOf(fixed.contentIntent).getSavedIntent();
        assertEquals(HomeGridActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("fix_notification_open_offer", false));

        toggle.performClick();
        assertFalse(new SharedPreference().getBoolean(home, "is_notification_fix_enabled"));
        // The stop intent sent by the second tap goes to the same service instance as start id 2.
        // It must leave the foreground and stop itself.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // the switch shows the kept state when the card is bound again
        new SharedPreference().putBoolean(home, "is_notification_fix_enabled", true);
        // Binding again with a null model re-reads the preference, so the switch follows the
        // stored value rather than its last click.
        card.bind(null);
        assertTrue(toggle.isChecked());
    }

    @Test
    public void installReferrerIsKeptAndReportedOnce() throws Exception {
        HomeGridActivity home = TestSupport.launchHome();
        SharedPreference prefs = new SharedPreference();
        // Waits for registration to store a tid, since a referrer is reported only for a
        // registered device.
        TestSupport.waitFor(() -> !prefs.getString(home, "tid").isEmpty());

        // The referrer extra is a URL-encoded query string. The receiver decodes it and stores
        // each utm parameter under its own preference key.
        TestSupport.broadcast(referrer("utm_source%3Dnewsletter%26utm_content%3Dspring"));
        assertEquals("newsletter", prefs.getString(home, "utm_source"));
        assertEquals("spring", prefs.getString(home, "utm_content"));
        // The report goes out asynchronously, and this flag is set once it has been pushed.
        TestSupport.waitFor(() -> prefs.getBoolean(home, "referrer_url_pushed"));

        // a later referrer is kept but not reported again
        TestSupport.broadcast(referrer("utm_source%3Dbanner"));
        assertEquals("banner", prefs.getString(home, "utm_source"));
        // utm_content is emptied because the second referrer lacks it: a new referrer replaces
        // every kept value.
        assertEquals("", prefs.getString(home, "utm_content"));
        // Three seconds of looper time give any second report the chance to go out before the
        // backend is asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        JSONObject account = accountInfo(prefs.getString(home, "tid"), prefs.getString(home, "token"));
        // The backend still holds the first values, which shows the second broadcast was kept
        // locally but not reported.
        assertEquals("newsletter", account.getString("utmSource"));
        assertEquals("spring", account.getString("utmContent"));
    }

    @Test
    public void referrerWithoutRegistrationIsKeptUnreported() {
        // A broadcast without the referrer extra changes nothing in the preferences.
        TestSupport.broadcast(new Intent("com.android.vending.INSTALL_REFERRER")); // no referrer: ignored
        SharedPreference prefs = new SharedPreference();
        assertEquals("", prefs.getString(app, "utm_source"));

        TestSupport.broadcast(referrer("utm_content%3Dspring"));
        // A referrer without utm_source is stored with the source "organic".
        assertEquals("organic", prefs.getString(app, "utm_source"));
        assertEquals("spring", prefs.getString(app, "utm_content"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This test never launches the home screen, so no registration happens and the report flag
        // stays false even after waiting.
        assertFalse(prefs.getBoolean(app, "referrer_url_pushed"));
    }

    /**
     * Builds the install referrer broadcast that the receiver listens for, with the given text as
     * its referrer extra.
     */
    private static Intent referrer(String referrer) {
        return new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
    }

    /** The card of the served home config shown by the given holder, found in the listing tabs. */
    private static <T extends RecyclerView.ViewHolder> T servedCard(HomeGridActivity home, Class<T> type) {
        // The tab pager of the home screen; its adapter is set only after the home config has been
        // applied.
        final android.support.v4.view.ViewPager pager = home.findViewById(R.id.vpTabs);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        SportsPagerAdapter tabs = (SportsPagerAdapter) pager.getAdapter();
        for (int tab = 0; tab < tabs.getCount(); tab++) {
            // Selecting a tab and idling the looper makes the pager create that tab's fragment.
            pager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            // A tab whose fragment is not yet created gives null, and a website tab has no rvList;
            // both are skipped.
            View page = tabs.getCreatedFragment(tab) == null ? null : tabs.getCreatedFragment(tab).getView();
            RecyclerView list = page == null ? null : page.findViewById(R.id.rvList);
            if (list == null || list.getAdapter() == null) {
                continue;
            }
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Robolectric does not lay views out by itself. Scrolling, then measuring and
                // laying out at 1080 by 1920, forces the list to bind a holder for position i.
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (type.isInstance(holder)) {
                    return type.cast(holder);
                }
            }
        }
        // Reached only after every tab and position has been tried without a match.
        throw new AssertionError("no " + type.getSimpleName() + " in the served home");
    }

    /** What the backend stand-in keeps for the device. */
    private static JSONObject accountInfo(String tid, String apiKey) throws Exception {
        // Posts tid and apiKey as a form body to the account-info endpoint and parses the JSON
        // answer.
        HttpURLConnection c = (HttpURLConnection) new URL(AppEndpoints.accountInfoUrl).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("tid=" + URLEncoder.encode(tid, "UTF-8") + "&apiKey=" + URLEncoder.encode(apiKey, "UTF-8")).getBytes("UTF-8"));
        }
        // The "\\A" delimiter makes the Scanner return the whole body as a single token.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }
}
