/*
 * Robolectric tests that drive the account screens end to end against one backend, started before
 * the first test by TestSupport.startBackend. Each test starts from TestSupport.launchHome and
 * reaches a screen by clicking, taking the next started intent and building that activity from it.
 * Sign-in is played by hand through the login screen with a made-up token. Background work is
 * awaited with TestSupport.waitFor or by idling the main looper. Static switches, such as failing
 * ad loads, Remote Config defaults and ButterKnife's click gate, are reset around every test so
 * that one test's setup does not leak into the next.
 */
package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlevex.oneshop.autostart.AutoStartHelperActivity;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.models.UserProfile;
import com.renlevex.oneshop.models.message.MessageTemplate;
import com.renlevex.oneshop.ui.activities.EarnActivity;
import com.renlevex.oneshop.ui.activities.GoogleLoginActivity;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.ui.activities.LauncherActivity;
import com.renlevex.oneshop.ui.activities.PassbookActivity;
import com.renlevex.oneshop.ui.activities.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** Issue 7, account jobs: login, profile, coins, redeem, passbook, country, support, refer, rate, reminder. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Counts e-mails handed out by newEmail. Together with System.nanoTime it keeps every sign-in
     * on the shared backend a distinct user, so coins and prizes from one test never show up in
     * another.
     */
    private static final AtomicInteger users = new AtomicInteger();

    @BeforeClass
    public static void backend() {
        // Runs once for the class, so backend state carries across tests and only the fresh users
        // keep them apart.
        TestSupport.startBackend();
    }

    /** ButterKnife re-enables clicks from a posted runnable, which the host drops when a test ends. */
    @Before
    public void enableClicks() {
        // The gate is a static flag, so a click at the end of the previous test can leave it
        // closed; without this the first click here would be dropped.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void resetSwitches() {
        // Clearing the Remote Config defaults undoes the disableEarning value set by openProfile
        // and some tests, so the profile icon goes back to the earn screen.
        enableClicks();
        AdSettings.failLoadsForTest = false;
        MobileAds.failLoadsForTest = false;
        FirebaseRemoteConfig.getInstance().setDefaults(null);
    }

    // ---- job 1: open profile

    @Test
    public void profileIconOpensEarnForIndiaElseProfile() {
        HomeGridActivity home = TestSupport.launchHome();
        // A new install counts as India here, so the icon opens the earn screen.
        assertEquals(EarnActivity.class, openFromProfileIcon(home));
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("disableEarning", true));
        // Same India user, but with earning switched off in Remote Config the icon opens the
        // profile.
        assertEquals(ProfileActivity.class, openFromProfileIcon(home));
        FirebaseRemoteConfig.getInstance().setDefaults(null);
        // iso3 is the stored country code; with earning on again, a code other than India still
        // sends the icon to the profile.
        new SharedPreference().save(home, "iso3", "USA");
        assertEquals(ProfileActivity.class, openFromProfileIcon(home));
    }

    // ---- job 2: login

    @Test
    public void earnScreenLogsInThroughSignIn() {
        EarnActivity earn = openEarn();
        // Opening the earn screen with nobody signed in starts the login activity for a result,
        // picked up here.
        Intent login = shadowOf(earn).getNextStartedActivityForResult().intent;
        assertEquals(GoogleLoginActivity.class.getName(), login.getComponent().getClassName());
        String email = newEmail();
        // 2 is the result code the login screen returns on success, checked the same way in every
        // sign-in; the next test shows 3 for failure.
        assertEquals(2, signIn(earn, login, email, "Asha Rao"));
        UserProfile user = UserProfile.loadSavedUser();
        assertEquals(email, user.getEmail());
        assertEquals("Asha Rao", user.getName());
        // a site's template gets the signed-in user's name and e-mail
        assertEquals("Asha Rao " + email, MessageTemplate.parse("{\"pre\":\"##userName ##userEmail\"}").getPre());
        // openEarn waited until home had stored a tid, and after sign-in that value is replaced by
        // the user's token.
        assertEquals(user.getToken(), new SharedPreference().getString(earn, "tid"));
        // A successful sign-in keeps the earn screen open; a failed one finishes it, as the next
        // test shows.
        assertFalse(earn.isFinishing());
    }

    @Test
    public void cancelledOrRefusedSignInAnswersFailure() {
        EarnActivity earn = openEarn();
        Intent loginIntent = shadowOf(earn).getNextStartedActivityForResult().intent;
        // cancelled: the sign-in screen returns no account
        GoogleLoginActivity login = Robolectric.buildActivity(GoogleLoginActivity.class, loginIntent).setup().get();
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(login.isFinishing());
        // The cancelled and the refused case both return 3.
        assertEquals(3, shadowOf(login).getResultCode());
        // refused: the backend finds no account in the token
        login = Robolectric.buildActivity(GoogleLoginActivity.class, loginIntent).setup().get();
        request = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "x@mail.example").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "garbage"));
        // The refusal arrives in the background, so the result code is read only after the screen
        // has finished.
        TestSupport.waitFor(login::isFinishing);
        assertEquals(3, shadowOf(login).getResultCode());
        assertNull(UserProfile.loadSavedUser());
        // Handing the failure code back to the earn screen, as the framework would, must close it.
        shadowOf(earn).receiveResult(loginIntent, 3, null);
        assertTrue(earn.isFinishing());
    }

    // ---- job 3: profile

    @Test
    public void profileShowsLoginCardThenHeaderCountryAndCards() {
        ProfileActivity profile = openProfile();
        View loginCard = profile.findViewById(R.id.cvLogin);
        // Before sign-in the profile shows the login card.
        assertEquals(View.VISIBLE, loginCard.getVisibility());
        assertEquals("India (change)", text(profile, R.id.tvCountry));
        // The flag image loads in the background from the flagIcon URL that openProfile waited
        // for.
        TestSupport.waitFor(() -> ((ImageView) profile.findViewById(R.id.ivCountryFlag)).getDrawable() != null);
        click(loginCard);
        Intent login = shadowOf(profile).getNextStartedActivityForResult().intent;
        String email = newEmail();
        assertEquals(2, signIn(profile, login, email, "Ravi Kumar"));
        // After sign-in the login card hides and the header fills in without the screen being
        // reopened.
        assertEquals(View.GONE, loginCard.getVisibility());
        assertEquals("Ravi Kumar", text(profile, R.id.tvName));
        assertEquals(email, text(profile, R.id.tvEmail));

        RecyclerView cards = profile.findViewById(R.id.rvOrders);
        // Measuring and laying out by hand makes the RecyclerView create child views, so find and
        // getChildAt can reach the cards.
        layout(cards);
        assertEquals(5, cards.getAdapter().getItemCount());
        // the rate card: a drag past the last star stays at five and opens the store listing
        View stars = find(cards, R.id.llStarsContainer);
        touch(stars, MotionEvent.ACTION_MOVE, stars.getWidth() + 50);
        // rating is a private field of the card's view holder, read by reflection.
        assertEquals(5, (int) ReflectionHelpers.getField(cards.findContainingViewHolder(stars), "rating"));
        touch(stars, MotionEvent.ACTION_UP, stars.getWidth());
        assertEquals("market://details?id=" + profile.getPackageName(), shadowOf(profile).getNextStartedActivity().getDataString());
        // Each social button opens its page; only the data string of the started intent is
        // checked.
        click(find(cards, R.id.ibFacebook));
        assertEquals("https://www.facebook.com/demostore/", shadowOf(profile).getNextStartedActivity().getDataString());
        click(find(cards, R.id.ibInstagram));
        assertEquals("https://www.instagram.com/demostore/", shadowOf(profile).getNextStartedActivity().getDataString());
        click(find(cards, R.id.ibTwitter));
        assertEquals("https://twitter.com/DemoStore", shadowOf(profile).getNextStartedActivity().getDataString());
        // the refer card shares the refer text and link that the account info gave
        TestSupport.waitFor(() -> !new SharedPreference().getString(profile, "referText").isEmpty());
        // Child 1 of the laid-out list is the refer card.
        click(cards.getChildAt(1));
        // The share goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("All your favourite stores in one app. Get it here: \n\n"
                + new SharedPreference().getString(profile, "referUrl"), share.getStringExtra(Intent.EXTRA_TEXT));
        // the support card: for India, the contacts list
        layout(cards);
        // Child 4, the last of the five cards, is the support card.
        click(cards.getChildAt(4));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvContact) != null);
    }

    // ---- job 4: earn screen

    @Test
    public void earnScreenShowsCoinsTextsAndRefreshes() {
        EarnActivity earn = loggedInEarn();
        // A new user starts with 0 coins. tvMin shows the redeem minimum and tvRs the money value,
        // which becomes 10 once the balance reaches 100 in the prize test.
        assertEquals("0", text(earn, R.id.tvPoints));
        assertEquals("100", text(earn, R.id.tvMin));
        assertEquals("0", text(earn, R.id.tvRs));
        assertEquals("Open the app every day and collect 100 coins", text(earn, R.id.tvEarnDaily));
        assertEquals("Share your link and bring your friends along", text(earn, R.id.tvEarnOnRefer));
        // With no prize collected yet, no countdown is shown.
        assertEquals(View.GONE, earn.findViewById(R.id.tvTimeRemaining).getVisibility());
        SharedPreference prefs = new SharedPreference();
        // Loading the account also stores the refer link, the refer text and a pro key in prefs;
        // only the presence of pro is checked.
        assertTrue(prefs.getString(earn, "referUrl").contains("utm_content"));
        assertTrue(prefs.getString(earn, "referText").startsWith("All your favourite stores"));
        assertTrue(prefs.getKeySet().contains("pro"));
        // the refresh icon reloads and is there again for the next reload
        View refresh = earn.findViewById(R.id.ivRefresh);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        click(refresh);
        // Waiting for the icon to be visible again marks the end of the reload.
        TestSupport.waitFor(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals("0", text(earn, R.id.tvPoints));
    }

    // ---- job 5: collect the daily prize

    @Test
    public void collectPrizeWhenTheAdFailsThenAfterTheAd() {
        // no ad to be had: the prize dialog comes all the same
        AdSettings.failLoadsForTest = true;
        MobileAds.failLoadsForTest = true;
        EarnActivity earn = loggedInEarn();
        assertEquals("You've Earned 100 Coins", collectPrize(earn));
        assertEquals("Come back tomorrow for more coins!", text(prizeDialog(earn), R.id.tvEarnedCoinsMessage));
        click(prizeDialog(earn).findViewById(R.id.tvClose));
        // The coins are credited only after the dialog closes, through the backend, so wait for
        // the new balance.
        TestSupport.waitFor(() -> text(earn, R.id.tvPoints).equals("100"));
        // 100 coins show as 10, the same rate as the Rs 10.00 redeem later on.
        assertEquals("10", text(earn, R.id.tvRs));
        assertEquals(1f, ((LinearLayout.LayoutParams) earn.findViewById(R.id.llProgress).getLayoutParams()).weight, 0.001f);
        assertEquals(View.VISIBLE, earn.findViewById(R.id.tvTimeRemaining).getVisibility());
        // Once today's prize is taken, the countdown to the next one shows.
        assertTrue(text(earn, R.id.tvTimeRemaining).endsWith("hours remaining "));

        // an ad this time: it shows and closes, then the backend refuses a second prize today
        AdSettings.failLoadsForTest = false;
        MobileAds.failLoadsForTest = false;
        click(earn.findViewById(R.id.llCollectPrizeContainer));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("You have already collected today's prize. Come back tomorrow!",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertNull("the interstitial was shown and let go", ReflectionHelpers.getField(earn, "interstitialAd"));
        // The refused second claim leaves the balance at 100.
        TestSupport.waitFor(() -> text(earn, R.id.tvPoints).equals("100"));
    }

    @Test
    public void prizeDialogOpenWhileTheScreenIsRecreated() {
        // With ads failing, the prize dialog opens without waiting for an ad.
        AdSettings.failLoadsForTest = true;
        MobileAds.failLoadsForTest = true;
        EarnActivity earn = loggedInEarn();
        collectPrize(earn);
        // a rotation: the open prize dialog goes with the old screen, and nothing fails
        earn.recreate();
        // Idling runs the work the recreate posted; the test passes if none of it throws.
        idle();
    }

    // ---- job 6: redeem

    @Test
    public void redeemNeedsTheMinimumAndATenDigitPhone() {
        EarnActivity earn = loggedInEarn();
        // At 0 coins the redeem tap shows this alert instead of opening the redeem dialog.
        click(earn.findViewById(R.id.tvRedeem));
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Amount cannot be Redeemed", alert.getTitleText());
        assertEquals("Collect at least 100 coins to redeem them as a mobile recharge.", alert.getContentText());
        alert.dismiss();

        collectPrize(earn);
        click(prizeDialog(earn).findViewById(R.id.tvClose));
        TestSupport.waitFor(() -> text(earn, R.id.tvPoints).equals("100"));
        // A five-digit number fails the phone check before anything is sent: a toast appears and
        // the form stays open for another try.
        redeem(earn, "98765");
        assertEquals("Invalid Phone number!", ShadowToast.getTextOfLatestToast());
        // llRedeemContainer still showing means the form was not swapped for llProgressContainer.
        assertEquals(View.VISIBLE, redeemDialog(earn).findViewById(R.id.llRedeemContainer).getVisibility());
        // the amount asked for is what the backend weighs: more than the balance is refused
        redeem(earn, "9876543210", "500");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Not enough coins: 100 of the 100 needed to redeem", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // The refusal leaves the balance unchanged.
        assertEquals("100", text(earn, R.id.tvPoints));
        // An empty amount redeems the whole balance: 100 coins, shown as Rs 10.00 in the success
        // title, after which the balance falls to 0.
        redeem(earn, "9876543210");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("Recharge of Rs 10.00 to 9876543210 requested", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        TestSupport.waitFor(() -> text(earn, R.id.tvPoints).equals("0"));
    }

    // ---- job 7: passbook

    @Test
    public void passbookListsTheEarningHistory() {
        EarnActivity earn = loggedInEarn();
        collectPrize(earn);
        click(prizeDialog(earn).findViewById(R.id.tvClose));
        TestSupport.waitFor(() -> text(earn, R.id.tvPoints).equals("100"));
        redeem(earn, "9876543210");
        TestSupport.waitFor(() -> text(earn, R.id.tvPoints).equals("0"));

        // The passbook is started as a plain activity and rebuilt here from its intent.
        click(earn.findViewById(R.id.llPassbookContainer));
        Intent open = shadowOf(earn).getNextStartedActivity();
        PassbookActivity passbook = Robolectric.buildActivity(PassbookActivity.class, open).setup().get();
        RecyclerView rows = passbook.findViewById(R.id.rvContent);
        // The rows come from the backend, so keep laying out until both rows and their titles
        // exist.
        TestSupport.waitFor(() -> {
            layout(rows);
            return rows.getChildCount() == 2 && find(rows.getChildAt(0), R.id.tvTitle) != null;
        });
        // The later entry, the redeem, is row 0; the earlier prize is row 1.
        TextView redeemed = (TextView) find(rows.getChildAt(0), R.id.tvStatus);
        TextView prize = (TextView) find(rows.getChildAt(1), R.id.tvStatus);
        assertEquals("Redeemed", ((TextView) find(rows.getChildAt(0), R.id.tvTitle)).getText().toString());
        // -100 is the redeemed coin count.
        assertEquals("-100", ((TextView) find(rows.getChildAt(0), R.id.tvPrice)).getText().toString());
        assertEquals("Pending", redeemed.getText().toString());
        // A pending redeem's status uses the error stroke colour, and the prize row's status uses
        // the pressed grey.
        assertEquals(ContextCompat.getColor(passbook, R.color.error_stroke_color), redeemed.getCurrentTextColor());
        assertEquals("Daily prize", ((TextView) find(rows.getChildAt(1), R.id.tvTitle)).getText().toString());
        assertEquals(ContextCompat.getColor(passbook, R.color.gray_btn_bg_pressed_color), prize.getCurrentTextColor());
    }

    // ---- job 8: country

    @Test
    public void countryPickedOnTheEarnScreenRestartsTheApp() {
        EarnActivity earn = openEarn();
        // Waits for tabs to exist, so the later check that the country change emptied them has
        // something to prove.
        TestSupport.waitFor(() -> !new TabManager().getAllTabs().isEmpty());
        // A dummy favourite list that the country change must clear.
        new SharedPreference().save(earn, "favourite_list", "[{\"appId\":1}]");
        assertEquals("India (change)", text(earn, R.id.tvChangeCountry));
        click(earn.findViewById(R.id.tvChangeCountry));
        RecyclerView list = countryList();
        assertTrue(list.getAdapter().getItemCount() > 1);
        View usa = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Country rows are plain TextViews. The loop keeps the last match, and if none is laid
            // out, click fails on null.
            if (((TextView) list.getChildAt(i)).getText().toString().equals("United States")) {
                usa = list.getChildAt(i);
            }
        }
        click(usa);
        // Idling lets the save and the restart it starts run.
        idle();
        SharedPreference prefs = new SharedPreference();
        assertEquals("USA", prefs.getString(earn, "iso3"));
        assertEquals("United States", prefs.getString(earn, "country"));
        assertTrue(prefs.getString(earn, "flagIcon").endsWith("static/flag-usa.png"));
        assertEquals("", prefs.getString(earn, "favourite_list"));
        assertTrue(new TabManager().getAllTabs().isEmpty());
        // The application context may have started other activities before the launcher, so skip
        // ahead to the launcher's intent.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (restart != null && !LauncherActivity.class.getName().equals(restart.getComponent().getClassName())) {
            restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(restart);
        assertTrue(restart.getBooleanExtra("is_restarted_from_country_crash", false));

        // The launcher is rebuilt from the restart intent and forwards to home, which then shows
        // the updating-country text.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, restart).setup().get();
        Intent homeIntent = shadowOf(launcher).getNextStartedActivity();
        HomeGridActivity home = Robolectric.buildActivity(HomeGridActivity.class, homeIntent).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvUpdatingCountryText).getVisibility());
        // outside India the profile icon opens the profile, with the new country and its flag
        click(home.findViewById(R.id.ivProfileIcon));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("United States (change)", text(profile, R.id.tvCountry));
        ImageView flag = profile.findViewById(R.id.ivCountryFlag);
        TestSupport.waitFor(() -> flag.getDrawable() != null);
    }

    @Test
    public void countryListOpensFromHomeAndProfile() {
        HomeGridActivity home = TestSupport.launchHome();
        click(home.findViewById(R.id.ivToolbarCountry));
        assertTrue(countryList().getAdapter().getItemCount() > 1);
        // After dismissing, the wait in countryList can pass only once the profile opens a new
        // list.
        ShadowDialog.getLatestDialog().dismiss();
        ProfileActivity profile = openProfile();
        // The click handler sits on the row that holds the country text, not on the text view.
        click((View) profile.findViewById(R.id.tvCountry).getParent());
        assertTrue(countryList().getAdapter().getItemCount() > 1);
    }

    // ---- job 9: support and refer

    @Test
    public void supportReferAndCopyLinkFromTheEarnScreen() {
        EarnActivity earn = loggedInEarn();
        click(earn.findViewById(R.id.tvSupport));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvContact) != null);
        // For India, support opens a dialog holding the contacts list; it is laid out so its rows
        // exist as views.
        RecyclerView contacts = ShadowDialog.getLatestDialog().findViewById(R.id.rvContact);
        layout(contacts);
        assertTrue(contacts.getAdapter().getItemCount() > 0);
        View first = contacts.getChildAt(0);
        assertFalse(((TextView) find(first, R.id.tvVendor)).getText().toString().isEmpty());
        click(find(first, R.id.ivNumber));
        // The dial intent is started from the dialog's host, so it shows up on the earn screen.
        Intent dial = shadowOf(earn).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ((TextView) find(first, R.id.tvContact)).getText(), dial.getDataString());
        click(find(first, R.id.ivEmail));
        // Mail also goes through a chooser and is unwrapped from EXTRA_INTENT.
        Intent mail = shadowOf(earn).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        ShadowDialog.getLatestDialog().dismiss();

        click(earn.findViewById(R.id.tvReferFriend));
        // The refer share is started on the application context, not the activity, so it is read
        // from there.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String url = new SharedPreference().getString(earn, "referUrl");
        assertEquals("All your favourite stores in one app. Get it here: \n\n" + url, share.getStringExtra(Intent.EXTRA_TEXT));

        // Copy link puts the same refer URL on the clipboard.
        click(earn.findViewById(R.id.tvCopyLink));
        ClipboardManager clipboard = (ClipboardManager) earn.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // outside India support is a mail to the support address
        new SharedPreference().save(earn, "iso3", "USA");
        click(earn.findViewById(R.id.tvSupport));
        Intent support = shadowOf(earn).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        // For a mailto URI, the address is the scheme-specific part.
        assertEquals("support@mail.example", support.getData().getSchemeSpecificPart());
    }

    // ---- job 10: rate

    @Test
    public void rateUsStarsPickOneToFive() {
        HomeGridActivity home = TestSupport.launchHome();
        // Dispatches the rate-us action directly, the way a widget row tap reaches
        // OfferActionHandler.
        OfferActionHandler.dispatchAction(home, new Action("rate-us"));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View stars = dialog.findViewById(R.id.llStarsContainer);
        // The dialog's stars have no width until they are laid out, and the touch positions depend
        // on it.
        layout(stars);
        int width = stars.getWidth();
        assertTrue(width > 0);
        // A touch at x 1 is the left edge, the lowest rating; lifting there opens the feedback
        // form instead of the store.
        touch(stars, MotionEvent.ACTION_DOWN, 1);
        touch(stars, MotionEvent.ACTION_UP, 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llFeedbackContainer).getVisibility());
        touch(stars, MotionEvent.ACTION_MOVE, width + 50);
        // The rating fragment is found under an empty tag, and its private starRating field is
        // read by reflection.
        assertEquals(5, (int) ReflectionHelpers.getField(home.getFragmentManager().findFragmentByTag(""), "starRating"));
        touch(stars, MotionEvent.ACTION_UP, width);
        Intent store = shadowOf(home).getNextStartedActivity();
        // Skip other started activities until the ACTION_VIEW that opens the store.
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void appRaterAsksAfterFourLaunchesAndThreeDays() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreference prefs = new SharedPreference();
        // The first launch is four days back, past the three-day wait.
        prefs.putLong(app, System.currentTimeMillis() - 4 * 24 * 3600 * 1000L, "date_firstlaunch");
        prefs.saveInt(app, 3, "days_until_prompt");
        prefs.saveInt(app, 4, "launches_until_prompt");
        // With launch_count at 2, the first home launch makes 3, below the 4 needed, and the
        // second makes 4 and shows the rater.
        prefs.putLong(app, 2, "launch_count");
        homeWithTabs();
        assertEquals(3, prefs.getLong(app, "launch_count"));
        // The rate_yana button marks the rater dialog; it must not be showing after the third
        // launch.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rate_yana) != null);
        HomeGridActivity home = homeWithTabs();
        Dialog rater = ShadowDialog.getLatestDialog();
        assertNotNull(rater.findViewById(R.id.rate_yana));
        click(rater.findViewById(R.id.rate_yana));
        // Choosing to rate sets dontshowagain, which stops later prompts.
        assertTrue(prefs.getBoolean(app, "dontshowagain"));
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    // ---- job 11: daily reminder switch

    @Test
    public void reminderSwitchSchedulesAndCancels() {
        EarnActivity earn = openEarn();
        AlarmManager alarms = (AlarmManager) earn.getSystemService(Context.ALARM_SERVICE);
        TextView reminder = earn.findViewById(R.id.tvSetReminder);
        assertTrue(reminder.getText().toString().endsWith("Set Reminder"));
        click(reminder);
        assertTrue(reminder.getText().toString().endsWith("Cancel Reminder"));
        // Exactly one alarm while the reminder is on, and none after cancelling.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals("You will be reminded everyday at 10:30 !", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        click(reminder);
        assertTrue(reminder.getText().toString().endsWith("Set Reminder"));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void reminderOnADeviceThatNeedsAutoStartOpensItsSettings() {
        // Sets a maker that needs auto-start permission and registers its settings activity, so
        // the reminder path sends the user there first.
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName settings = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        ActivityInfo info = new ActivityInfo();
        info.packageName = settings.getPackageName();
        info.name = settings.getClassName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
        EarnActivity earn = openEarn();
        click(earn.findViewById(R.id.tvSetReminder));
        assertEquals(settings, shadowOf(earn).getNextStartedActivity().getComponent());
        // After 300 ms the helper activity is started on top of the settings screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(AutoStartHelperActivity.class.getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
        // The reminder is still switched on after the detour.
        assertTrue(((TextView) earn.findViewById(R.id.tvSetReminder)).getText().toString().endsWith("Cancel Reminder"));
    }

    // ---- helpers

    private static String newEmail() {
        // The counter and the nanoTime together make each address unique within a run.
        return "user" + users.incrementAndGet() + "-" + System.nanoTime() + "@mail.example";
    }

    /** A tap as a person makes it: after the last one has settled. */
    private static void click(View view) {
        // Idling first runs posted work, including ButterKnife's re-enable, so the click is not
        // dropped.
        idle();
        view.performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // 1080 px wide exactly and up to 4000 px high; laying out at the measured height gives
        // every child in that space a position.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The first view with this id in the tree, or null. */
    private static View find(View root, int id) {
        return TestSupport.find(root, view -> view.getId() == id);
    }

    private static void touch(View view, int action, float x) {
        // The event and down times are 0 and y is fixed at 10, so the tests vary only the action
        // and x.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    private static HomeGridActivity homeWithTabs() {
        HomeGridActivity home = TestSupport.launchHome();
        // Tabs arrive in the background. Waiting for them and then idling lets home finish its
        // startup work, such as the rater prompt, before the caller checks it.
        TestSupport.waitFor(() -> ((android.support.design.widget.TabLayout) home.findViewById(R.id.tlTabs)).getTabCount() > 0);
        idle();
        return home;
    }

    /** Clicks the home's profile icon and returns the screen it opens. */
    private static Class<?> openFromProfileIcon(HomeGridActivity home) {
        click(home.findViewById(R.id.ivProfileIcon));
        try {
            // Class.forName turns the started component back into a class for assertEquals.
            return Class.forName(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Home as the launcher opens it, registered with the backend; its profile icon opens the earn screen (IND). */
    private static EarnActivity openEarn() {
        HomeGridActivity home = TestSupport.launchHome();
        // tid is stored once home has registered with the backend; waiting keeps the click from
        // racing that registration.
        TestSupport.waitFor(() -> !new SharedPreference().getString(home, "tid").isEmpty());
        click(home.findViewById(R.id.ivProfileIcon));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EarnActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EarnActivity.class, next).setup().get();
    }

    /** The profile screen, opened from home where earning is switched off. */
    private static ProfileActivity openProfile() {
        HomeGridActivity home = TestSupport.launchHome();
        // Waits for the flag URL as well, so the profile can show the country flag.
        TestSupport.waitFor(() -> !new SharedPreference().getString(home, "tid").isEmpty()
                && !new SharedPreference().getString(home, "flagIcon").isEmpty());
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("disableEarning", true));
        click(home.findViewById(R.id.ivProfileIcon));
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
    }

    /** The earn screen with a fresh signed-in user whose account has loaded. */
    private static EarnActivity loggedInEarn() {
        EarnActivity earn = openEarn();
        Intent login = shadowOf(earn).getNextStartedActivityForResult().intent;
        assertEquals(2, signIn(earn, login, newEmail(), "Test User"));
        // tvMin fills only when the account info arrives, which marks the account as loaded.
        TestSupport.waitFor(() -> text(earn, R.id.tvMin).length() > 0);
        idle();
        return earn;
    }

    /** Plays the sign-in screen for the caller's login request, hands the login result back and returns its code. */
    private static int signIn(Activity caller, Intent loginIntent, String email, String name) {
        GoogleLoginActivity login = Robolectric.buildActivity(GoogleLoginActivity.class, loginIntent).setup().get();
        Intent signInRequest = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signInRequest.getAction());
        // The token has three dot-separated parts, the shape of a JSON Web Token. Only the middle
        // part carries data: the claims JSON in URL-safe Base64 without padding.
        String claims = "{\"email\":\"" + email + "\",\"name\":\"" + name + "\",\"picture\":\"\"}";
        String token = "h." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".s";
        Intent account = new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, name)
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, token)
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "id-" + email);
        shadowOf(login).receiveResult(signInRequest, Activity.RESULT_OK, account);
        TestSupport.waitFor(login::isFinishing);
        // The caller gets whatever the login screen finished with, both the code and the data.
        shadowOf(caller).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return shadowOf(login).getResultCode();
    }

    private static Dialog prizeDialog(EarnActivity earn) {
        // The prize dialog is a platform DialogFragment tagged EarnCoinsDialog; null until it has
        // been shown.
        android.app.DialogFragment fragment = (android.app.DialogFragment) earn.getFragmentManager().findFragmentByTag("EarnCoinsDialog");
        return fragment == null ? null : fragment.getDialog();
    }

    /** Taps "collect prize" and waits for the prize dialog's answer. */
    private static String collectPrize(EarnActivity earn) {
        click(earn.findViewById(R.id.llCollectPrizeContainer));
        TestSupport.waitFor(() -> prizeDialog(earn) != null
                && prizeDialog(earn).findViewById(R.id.llEarningContainer).getVisibility() == View.VISIBLE);
        return text(prizeDialog(earn), R.id.tvEarnedCoinsCount);
    }

    private static Dialog redeemDialog(EarnActivity earn) {
        // The redeem dialog is a support-library DialogFragment, so it is found through the
        // support fragment manager, unlike the prize dialog.
        android.support.v4.app.DialogFragment fragment = (android.support.v4.app.DialogFragment)
                earn.getSupportFragmentManager().findFragmentByTag("RedeemDialog");
        return fragment == null ? null : fragment.getDialog();
    }

    private static void redeem(EarnActivity earn, String phone) {
        redeem(earn, phone, "");
    }

    /** Opens the redeem dialog (when closed) and sends the phone number and amount. */
    private static void redeem(EarnActivity earn, String phone, String amount) {
        // Reopens only when needed, since a failed phone check leaves the dialog open.
        if (redeemDialog(earn) == null || !redeemDialog(earn).isShowing()) {
            click(earn.findViewById(R.id.tvRedeem));
            idle();
        }
        Dialog dialog = redeemDialog(earn);
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) dialog.findViewById(R.id.etAmount)).setText(amount);
        // This tvRedeem is the dialog's own button, which RedeemDialog_ViewBinding wires to
        // onRedeemClicked.
        click(dialog.findViewById(R.id.tvRedeem));
    }

    private static RecyclerView countryList() {
        // The dialog must also be showing, so a list dismissed earlier does not count.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        layout(list);
        return list;
    }
}
