/*
 * Robolectric tests that drive the location-permission flow and check its results from the
 * outside. Selecting the second home tab shows an AskLocationDialog, and its Yes button requests
 * fine location with request code 1. answer() then feeds the system's result back through
 * onRequestPermissionsResult and idles the main looper, so any dialogs, trackers or web callbacks
 * react before the assertions run. Outcomes are read from the saved UserLocation, the
 * LocationManager shadow's listeners, the dialogs on screen, the geolocation callbacks of
 * OneWebView's WebChromeClient, and a backend request whose JSON reply carries the coordinates.
 */
package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.renlevex.oneshop.adapters.SportsPagerAdapter;
import com.renlevex.oneshop.location.LocationTracker;
import com.renlevex.oneshop.models.UserLocation;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.ui.activities.WebActivity;
import com.renlevex.oneshop.ui.dialogs.AskLocationDialog;
import com.renlevex.oneshop.ui.views.web.OneWebView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** Issue 8, job 7: location on the offers (listing) tabs, and websites asking for it. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    /**
     * The fine-location permission is the only one these tests grant, deny or answer.
     */
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * The home tabs' ask dialog is looked up under the tracker's canonical class name, while the
     * web screen's dialog uses AskLocationDialog's own name.
     */
    private static final String ASK_TAG = LocationTracker.class.getCanonicalName();

    /**
     * The shared application whose shadow grants and denies permissions and whose system services
     * the tests configure.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        // Started once, before any test in the class, because home loading and the ApiClient call
        // both need the backend to answer.
        TestSupport.startBackend();
    }

    @Test
    public void offersTabAsksForLocationAndLaterCallsCarryTheFix() throws Exception {
        HomeGridActivity home = home();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location and the GPS provider are switched on so the simulated GPS fix below has an
        // enabled provider to arrive through.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        selectTab(home, 1);
        AskLocationDialog ask = (AskLocationDialog) home.getFragmentManager().findFragmentByTag(ASK_TAG);
        ask.getView().findViewById(R.id.tvYes).performClick();
        // answer() always replies with request code 1, so this check ties the dialog's request to
        // the result the test feeds back.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        answer(home, true);
        // The listener check further down then expects none left, so a second grant must not leave
        // an extra update listener behind.
        answer(home, true); // granted again before the fix arrives

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Idling runs the delivered fix through the listener and the save before UserLocation
        // reads it back.
        shadowOf(Looper.getMainLooper()).idle();
        UserLocation saved = new UserLocation().load(home);
        assertTrue(saved.isEnabled());
        assertEquals(12.9716, saved.getLatitude(), 1e-9);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty()); // one fix, then no more updates

        // what the backend stand-in got with the next call
        final JSONObject[] answer = new JSONObject[1];
        // The backend's reply echoes the coordinates it received, so matching values show that
        // ApiClient attached the saved fix.
        new ApiClient(home).request(AppEndpoints.accountInfoUrl, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    answer[0] = new JSONObject(response);
                } catch (Exception e) {
                    // A reply that is not JSON becomes an AssertionError instead of being
                    // swallowed.
                    throw new AssertionError(e);
                }
            }
        }, 1);
        // The request completes off the test thread, so the test polls until the callback has
        // stored the reply.
        TestSupport.waitFor(() -> answer[0] != null);
        assertEquals("12.9716", answer[0].getString("latitude"));
        assertEquals("77.5946", answer[0].getString("longitude"));
    }

    @Test
    public void refusalsLeadToTheRetryAndFinalDialogsWhichFollowTheAnswer() {
        HomeGridActivity home = home();
        selectTab(home, 1);
        AskLocationDialog ask = (AskLocationDialog) home.getFragmentManager().findFragmentByTag(ASK_TAG);

        // refused, may ask again: the retry dialog; its OK asks again
        ask.getView().findViewById(R.id.tvYes).performClick();
        // With rationale allowed, a refusal selects the retry dialog; the later setting of false
        // selects the final dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        answer(home, false);
        // Counting only this activity's showing dialogs proves that one refusal raised exactly one
        // dialog.
        assertEquals(1, showingDialogs(home)); // one refusal, one dialog
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.permission_not_granted_fallback), shadowOf(retry).getMessage().toString());
        // OK on the retry dialog must add a new AskLocationDialog under the same tag, checked by
        // identity and isAdded.
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AskLocationDialog again = (AskLocationDialog) home.getFragmentManager().findFragmentByTag(ASK_TAG);
        assertTrue(again != ask && again.isAdded());

        // refused for good: the final dialog, a single button
        again.getView().findViewById(R.id.tvYes).performClick();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, false);
        answer(home, false);
        assertEquals(1, showingDialogs(home));
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.location_permission_final_fallback), shadowOf(last).getMessage().toString());
        // The final dialog hides its negative button, leaving only the positive one.
        assertFalse(last.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        last.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // "No" on the explanation: the retry dialog, whose Deny stops the asking for a while
        selectTab(home, 0);
        // Leaving the listing tab and selecting it again is what brings the explanation dialog
        // back.
        selectTab(home, 1);
        ((AskLocationDialog) home.getFragmentManager().findFragmentByTag(ASK_TAG)).getView().findViewById(R.id.tvNo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog denyable = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(denyable != last && denyable.isShowing());
        // Deny saves a location that is auto-detected but disabled, and the tag then still finds
        // the earlier fragment after the listing tab is reselected, so no new dialog was added.
        denyable.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserLocation refused = new UserLocation().load(home);
        assertTrue(refused.isAutoDetected());
        assertFalse(refused.isEnabled());
        AskLocationDialog before = (AskLocationDialog) home.getFragmentManager().findFragmentByTag(ASK_TAG);
        selectTab(home, 0);
        selectTab(home, 1);
        assertTrue(home.getFragmentManager().findFragmentByTag(ASK_TAG) == before);
    }

    @Test
    public void websiteGeolocationIsAnsweredOncePermissionIsKnown() {
        // The page address reaches WebActivity through the "url" extra, and setup() runs the
        // activity through to resume.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://scores.example/")).setup().get();
        // The chrome client comes from the shadow of the first OneWebView under the decor view.
        WebChromeClient chrome = shadowOf(find(web.getWindow().getDecorView(), OneWebView.class)).getWebChromeClient();
        final List<Boolean> answers = new ArrayList<>();
        // Each prompt appends its allow flag, so a list index equals the prompt's order.
        GeolocationPermissions.Callback page = (origin, allow, retain) -> answers.add(allow);

        chrome.onGeolocationPermissionsShowPrompt("https://scores.example", page);
        assertTrue(answers.isEmpty()); // the system asks first
        // No answer exists yet, only a system request with code 1; the grant below then delivers
        // true to the page.
        assertEquals(1, shadowOf(web).getLastRequestedPermission().requestCode);
        answer(web, true);
        assertEquals(true, answers.get(0));

        chrome.onGeolocationPermissionsShowPrompt("https://scores.example", page);
        // With the permission already granted, the second prompt is answered synchronously, with
        // no new request.
        assertEquals(true, answers.get(1)); // known: answered at once

        // refused on the explanation: answered "no"
        shadowOf(app).denyPermissions(FINE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        chrome.onGeolocationPermissionsShowPrompt("https://scores.example", page);
        shadowOf(Looper.getMainLooper()).idle();
        AskLocationDialog ask = (AskLocationDialog) web.getFragmentManager()
                .findFragmentByTag(AskLocationDialog.class.getCanonicalName());
        ask.getView().findViewById(R.id.tvNo).performClick();
        assertEquals(3, answers.size());
        assertEquals(false, answers.get(2));
    }

    @Test
    public void aWebsiteTabOnHomeIsAnsweredAndAGrantShowsNoRetryDialog() {
        HomeGridActivity home = home();
        // Scores is a website tab; no listing tab was selected, so there is no tracker yet
        selectTab(home, 3);
        // The website tab's fragment is taken from the adapter at index 3, and its view is
        // searched for the OneWebView.
        WebChromeClient chrome = shadowOf(find(((SportsPagerAdapter) ((ViewPager) home.findViewById(R.id.vpTabs))
                .getAdapter()).getCreatedFragment(3).getView(), OneWebView.class)).getWebChromeClient();
        final List<Boolean> answers = new ArrayList<>();
        chrome.onGeolocationPermissionsShowPrompt("https://scores.example", (origin, allow, retain) -> answers.add(allow));
        // Home itself receives the permission result here, and the page must get a single true.
        answer(home, true);
        assertEquals("[true]", answers.toString());
        // A grant must not open any AlertDialog, retry or final.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Waits for the pager's adapter, which arrives asynchronously, then idles so the tabs start
     * listening to page changes before a test selects one.
     */
    private static HomeGridActivity home() {
        HomeGridActivity home = TestSupport.launchHome();
        ViewPager pager = home.findViewById(R.id.vpTabs);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle(); // the tabs' UI pass, which starts listening to page changes
        return home;
    }

    /**
     * Idling lets page-change listeners run, which is where the ask dialog is shown or skipped.
     */
    private static void selectTab(HomeGridActivity home, int tab) {
        ((ViewPager) home.findViewById(R.id.vpTabs)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's answer to the permission request. */
    private void answer(android.app.Activity activity, boolean granted) {
        // The permission is granted before the callback runs so a permission check inside it
        // agrees with the result; a refusal does not revoke an earlier grant.
        if (granted) {
            shadowOf(app).grantPermissions(FINE);
        }
        activity.onRequestPermissionsResult(1, new String[]{FINE},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dialogs showing on this screen; an earlier test's screen may still be started. */
    private static long showingDialogs(HomeGridActivity home) {
        // A dialog's context wraps the activity, so comparing the base context keeps only dialogs
        // owned by this home screen.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == home).count();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Returns the first view under root that is an instance of type, cast to that type.
        return type.cast(TestSupport.find(root, type::isInstance));
    }
}
