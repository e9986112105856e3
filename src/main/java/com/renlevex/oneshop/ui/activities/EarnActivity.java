/*
 * A screen that shows the user's coin balance and lets them collect a daily prize behind an
 * interstitial ad, redeem coins, share a referral link, toggle a daily reminder and change
 * country. Account data comes from ApiClient as JSON, is parsed into a RewardInfo and drawn by
 * updateEarningsView with an animated count and progress bar. Some values go into SharedPreference
 * for other handlers to read, such as the referral link and pro flag. Collecting a prize sets
 * collectPrizeRequested, shows a loading dialog and relies on Facebook and AdMob interstitials
 * loaded side by side, whose callbacks meet in onAdReady, onAdLoadError, onAdDisplayed and
 * onAdDismissed and end in showEarnCoinsDialog. EventBus delivers refresh and country-change
 * events only between onStart and onStop.
 */
package com.renlevex.oneshop.ui.activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.autostart.AutoStartManager;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.cards.CountryCard;
import com.renlevex.oneshop.managers.CountryManager;
import com.renlevex.oneshop.managers.FontUtils;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.managers.ReminderManager;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.models.UserProfile;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.events.FlagEvent;
import com.renlevex.oneshop.models.reward.RewardInfo;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.ui.dialogs.EarnCoinsDialog;
import com.renlevex.oneshop.ui.dialogs.RedeemDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.Logger;
import com.renlevex.oneshop.util.TimeUtils;

import java.util.Calendar;
import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EarnActivity extends BaseActivity {
    private static final String logTag = EarnActivity.class.getCanonicalName();
    /**
     * Created on first use by showEarnCoinsDialog and then reused, so its isAdded check can stop
     * the same fragment being shown twice.
     */
    EarnCoinsDialog earnCoinsDialog;
    private AutoStartManager autoStartManager;
    private String adMobUnitId = "";
    private String facebookPlacementId;

    /**
     * Coin count shown before the latest refresh, kept so the counter animates from the old value
     * to the new one instead of from zero.
     */
    private RewardInfo previousEarnings;
    private RewardInfo earnings;
    /**
     * Set when the user taps collect and cleared on cancel, on a failed load or on release; ad
     * callbacks only show an ad or the reward dialog while it is true.
     */
    private boolean collectPrizeRequested = false;


    @BindView(R.id.llProgress)
    LinearLayout llProgress;

    @BindView(R.id.ivCollectDot)
    ImageView ivCollectDot;

    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvCollectPrize)
    TextView tvCollectPrize;

    @BindView(R.id.tvEarnOnRefer)
    TextView tvEarnOnRefer;

    @BindView(R.id.tvEarnDaily)
    TextView tvEarnOnAppOpen;

    @BindView(R.id.tvCopyLink)
    TextView tvCopyLink;

    @BindView(R.id.tvRedeem)
    TextView tvRedeem;

    @BindView(R.id.tvViewPassbook)
    TextView tvViewPassbook;

    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;

    @BindView(R.id.tvRs)
    TextView tvRs;


    @BindView(R.id.tvTimeRemaining)
    TextView tvTimeRemaining;

    @BindView(R.id.llCollectPrizeContainer)
    RelativeLayout llCollectPrizeContainer;

    @BindView(R.id.llCards)
    LinearLayout llCards;

    @BindView(R.id.tvSupport)
    TextView tvSupport;

    @BindView(R.id.tvChangeCountry)
    TextView tvChangeCountry;

    @BindView(R.id.tvSetReminder)
    TextView tvSetReminder;

    @BindView(R.id.tvReferFriend)
    TextView tvReferFriend;

    @BindView(R.id.llPassbookContainer)
    LinearLayout llPassbookContainer;

    @BindView(R.id.ibTwitter)
    ImageButton ibTwitter;

    /**
     * AdMob fallback; both networks load together and the Facebook ad is preferred whenever both
     * are ready.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private InterstitialAd interstitialAd;
    /**
     * True from the start of loadInterstitialAd until a load succeeds or fails, so a collect tap
     * made meanwhile just waits for the callbacks.
     */
    private boolean adLoading = false;
    private ReminderManager reminderManager;
    private SweetAlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content, and
        // ButterKnife.bind must follow setContentView because it looks up the inflated views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_earn);
        ButterKnife.bind(this);

        // Runs first because it also creates reminderManager, which onSetReminderClicked later
        // uses without a null check.
        updateReminderButton();

        // With no saved user the login screen opens for request code 1, and onActivityResult
        // decides whether to refresh or close; otherwise account data is fetched at once.
        if (UserProfile.loadSavedUser() == null) {
            startActivityForResult(new Intent(EarnActivity.this, GoogleLoginActivity.class), 1);
        } else {
            onUpdateRequested();
        }

        // Read before loadInterstitialAd at the end of onCreate, which builds the Facebook ad with
        // this id.
        facebookPlacementId = Config.getInstance().getAds().getFacebook().getInterstitialId();

        SharedPreference preference = new SharedPreference();
        String country = preference.getString(this, "country");
        // An empty stored country shows a prompt; otherwise the name gets a change hint, for
        // example "India" becomes "India (change)".
        if (country.isEmpty()) {
            country = "Select Country";
        } else {
            country += " (change)";
        }

        tvChangeCountry.setText(country);
        startCoinAnimation();
        AnalyticsTracker.getInstance().trackEvent("Earn Activity Opened");

        // Ads start loading at once, so one may be ready by the time the user taps collect.
        loadInterstitialAd();
    }


    private void createLoadingDialog(){
        // A dialog still on screen is dismissed before the field is replaced, so it does not stay
        // open with no reference left to close it.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        loadingDialog = new SweetAlertDialog(this);
        loadingDialog.setTitleText("Please wait..");

        loadingDialog.setCancelable(false);
        // On cancel the prize is given without an ad: the flag is cleared, the field is reset so
        // the next tap builds a new dialog, and the reward dialog opens.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AnalyticsTracker.getInstance().trackEvent("EarnActivity Interstitial Ad Loading Cancel Clicked");
                collectPrizeRequested = false;
                loadingDialog = null;
                showEarnCoinsDialog();
            }
        });

        loadingDialog.setCancelText("Cancel..");
        loadingDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
    }

    private void startCoinAnimation(){
        // CycleInterpolator(30) over 30000 ms repeats the scale and fade about once per second, so
        // the dot pulses for thirty seconds.
        ivCollectDot.animate().setDuration(30000)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .alpha(0.9f)
                .setInterpolator(new CycleInterpolator(30));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 returning result code 2 counts as a finished login and triggers a
        // refresh; any other result, including a cancelled login, closes this screen.
        if (requestCode == 1  && resultCode == 2  ){
            onUpdateRequested();
        } else{
            finish();
        }
    }

    @OnClick
    void onUpdateRequested() {
        // Saved before the request so updateEarningsView can animate from the old count; on the
        // first load earnings is still null and the count starts from zero.
        previousEarnings = earnings;

        ivRefresh.setVisibility(View.GONE);
        ivRefresh.clearAnimation();

        // Needs a saved user, which holds on each call path: onCreate checks it, and
        // onActivityResult calls here only after a successful login.
        tvName.setText(UserProfile.loadSavedUser().getName());
        new ImageLoader().loadImage(this, UserProfile.loadSavedUser().getProfilePic(), ivProfilePic);

        ApiClient apiClient = new ApiClient(this);
        apiClient.requestWithCallback(AppEndpoints.accountInfoUrl, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                ivRefresh.clearAnimation();
                ivRefresh.setVisibility(View.VISIBLE);
                try {
                    JSONObject accountInfo = new JSONObject(response);
                    SharedPreference preference = new SharedPreference();
                    // Pro status and the referral URL and text are saved for other code;
                    // onCopyClicked reads referUrl back from here.
                    preference.putBoolean(EarnActivity.this, "pro", accountInfo.optBoolean("pro"));
                    preference.save(EarnActivity.this, "referUrl", accountInfo.optString("referUrl"));
                    preference.save(EarnActivity.this, "referText", accountInfo.optString("referText"));

                    // getJSONObject throws if "earnings" is missing, which the catch below only
                    // logs, so earnings and the screen keep their old values.
                    JSONObject earningsObject = accountInfo.getJSONObject("earnings");
                    Gson gson = new Gson();

                    EarnActivity.this.earnings = gson.fromJson(earningsObject.toString(), RewardInfo.class);
                    updateEarningsView();

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String error) {
                // The refresh icon is set spinning and an error shown, but finish closes the
                // screen straight away.
                Animation rotate = AnimationUtils.loadAnimation(EarnActivity.this, R.anim.rotate);
                ivRefresh.setAnimation(rotate);
                ivRefresh.animate();
                Toast.makeText(EarnActivity.this, "Some error occured", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Must run after earnings is set; it reads the redeem rule, earn rules and coin count from it
     * without null checks.
     */
    private void updateEarningsView() {
        tvMin.setText(earnings.getRedeemRule().getMinCoins() + "");
        tvEarnOnAppOpen.setText(earnings.getEarnRules().getAppOpenText());
        tvEarnOnRefer.setText(earnings.getEarnRules().getReferText());
        tvRs.setText(earnings.getAmountText());

        ValueAnimator animator = new ValueAnimator();
        // Animates from the previous count when there is one, e.g. 120 to 170 coins over 1.5 s,
        // otherwise from 0.
        if (previousEarnings != null) {
            animator.setFloatValues(previousEarnings.getCoins(), earnings.getCoins());
        } else {
            animator.setFloatValues(0.0f, earnings.getCoins());
        }
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // The bar's layout weight is the share of the redeem minimum reached, e.g. 250
                // animated coins with a minimum of 500 gives 0.5; the counter text is cut to a
                // whole number.
                float progressWeight = (value) / (1.0f * earnings.getRedeemRule().getMinCoins());
                tvPoints.setText((int) value + "");

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llProgress.getLayoutParams();
                params.weight = progressWeight;
                llProgress.setLayoutParams(params);
            }
        });
        animator.start();

        SharedPreference preference = new SharedPreference();
        Long coinsLastCollected = preference.getLong(getBaseContext(), "coinsLastCollected");
        // A stored 0 means no collection time is saved, so no countdown is shown.
        if (coinsLastCollected == 0L) {
            tvTimeRemaining.setVisibility(View.GONE);
        } else {

            Calendar today = Calendar.getInstance();
            Calendar openedTime = Calendar.getInstance();
            openedTime.setTimeInMillis(coinsLastCollected);

            // Both day of year and year must match; day of year alone would also match the same
            // date in another year.
            if (today.get(Calendar.DAY_OF_YEAR) == openedTime.get(Calendar.DAY_OF_YEAR)
                    && today.get(Calendar.YEAR) == openedTime.get(Calendar.YEAR))  {
                // time left until the next midnight
                Calendar midnight = Calendar.getInstance();
                // Moves to tomorrow and zeroes hour and minute to get the coming midnight; seconds
                // and milliseconds keep the current time's values.
                midnight.add(Calendar.DATE, 1);
                midnight.set(Calendar.HOUR_OF_DAY, 0);
                midnight.set(Calendar.MINUTE, 0);

                long hours = TimeUtils.differenceInUnits(midnight.getTimeInMillis(), Calendar.HOUR);
                long minutes = TimeUtils.differenceInUnits(midnight.getTimeInMillis(), Calendar.MINUTE);
                // A result of 0 shows as 1, so the last hour before midnight reads "1 hours
                // remaining" rather than zero; the minutes value is not shown.
                hours = (hours == 0) ?  1 : hours;
                tvTimeRemaining.setText((hours) + " hours remaining ");
                tvTimeRemaining.setVisibility(View.VISIBLE);
            } else {
                tvTimeRemaining.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(logTag,"onResume: ");
    }

    @OnClick
    void onReferClicked() {
        AnalyticsTracker.getInstance().trackEvent("EarnActivity Refer Friend Clicked");

        Action action = new Action("refer");
        // Opening the referral flow is left to OfferActionHandler with a "refer" action, using the
        // application context.
        OfferActionHandler.dispatchAction(BaseApplication.getContext(), action);
    }

    @OnClick
    void onIbTwitterClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/DemoStore")));
    }

    @OnClick
    void onIbInstagramClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/demostore/")));
    }

    @OnClick
    void onIbFacebookClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/demostore/")));
    }

    @OnClick
    void onCopyClicked() {
        AnalyticsTracker.getInstance().trackEvent("EarnActivity Copy Link Clicked");

        SharedPreference preference = new SharedPreference();
        // Copies the referral URL saved by the last successful refresh in onUpdateRequested.
        String link = preference.getString(BaseApplication.getContext(), "referUrl");
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("demostore", link);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();

    }

    @OnClick
    void onCollectPrizeClicked() {
        AnalyticsTracker.getInstance().trackEvent("EarnActivity Collect Prize Clicked");

        // Set first so the ad callbacks know the user is waiting; the loading dialog stays up
        // until an ad shows or the load fails.
        collectPrizeRequested = true;
        if(loadingDialog == null){
            createLoadingDialog();
        }

        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        // Order decides which ad appears: an active load is left to finish, then a loaded Facebook
        // ad, then a loaded AdMob ad, and only if none is ready does a new load start.
        if(adLoading){
            Logger.debug(logTag,"onCollectPrizeClicked: ad is loading");

        } else if(interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();

        } else if(adMobInterstitial != null && adMobInterstitial.isLoaded()){
            adMobInterstitial.show();
        } else {
            loadInterstitialAd();
        }
    }

    @OnClick
    void onSetReminderClicked() {
        // Where needsAutoStart says so, the auto-start settings open, but the reminder is still
        // toggled below in the same tap.
        if (autoStartManager == null) {
            autoStartManager = new AutoStartManager(this);
        }
        if (autoStartManager.needsAutoStart()) {
            autoStartManager.openAutoStartSettings();
        }

        SweetAlertDialog dialog = new SweetAlertDialog(this);
        dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("Daily Reminder");
        dialog.setConfirmText("");


        // Toggles the reminder: cancel it if on, else schedule it, with the confirming dialog
        // worded to match.
        if (reminderManager.isDailyReminderEnabled()) {
            AnalyticsTracker.getInstance().trackEvent("EarnActivity Daily Reminder Turned Off");

            dialog.setContentText("You will not be reminded anymore!");
            reminderManager.cancelDailyReminder();
        } else {
            AnalyticsTracker.getInstance().trackEvent("EarnActivity Daily Reminder Turned On");

            String reminderTime = Config.getInstance().getNotification().getTime();
            // The configured time needs at least one colon; only hour and minute are shown, e.g.
            // "09:30:00" becomes "09:30".
            String timeParts [] = reminderTime.split(":");
            reminderTime = timeParts[0] + ":" + timeParts[1];
            dialog.setContentText("You will be reminded everyday at " + reminderTime + " !");
            reminderManager.scheduleDailyReminder();
        }

        // Run after the toggle so the button label matches the new reminder state.
        updateReminderButton();
        dialog.show();

    }

    private void updateReminderButton() {

        // Lazy creation lets onCreate call this before anything else uses reminderManager.
        if (reminderManager == null) {
            reminderManager = new ReminderManager(this);
        }

        // The HTML entity is decoded by FontUtils into a character placed before the label.
        if (reminderManager.isDailyReminderEnabled()) {
            tvSetReminder.setText(FontUtils.decodeHtmlEntities(" &#xf0f3; Cancel Reminder"));
        } else {
            tvSetReminder.setText(FontUtils.decodeHtmlEntities(" &#xf0f3; Set Reminder"));
        }

    }


    @OnClick
    void onRedeemClicked() {
        // earnings stays null until the first successful account fetch, so taps before that only
        // get a toast.
        if (earnings == null) {
            Toast.makeText(this, "Please wait! Fetching coins", Toast.LENGTH_SHORT).show();
            return;
        }


        HashMap<String, String> params = new HashMap<>();
        params.put("balance coins", earnings.getCoins() + "");
        params.put("min", earnings.getRedeemRule().getMinCoins() + "");

        AnalyticsTracker.getInstance().trackEventWithParams("EarnActivity Redeem Clicked", params);

        // Below the minimum, e.g. 120 coins against 500, an error dialog shows the server's redeem
        // message; at or above it the redeem dialog opens.
        if (earnings.getCoins() < earnings.getRedeemRule().getMinCoins()) {
            SweetAlertDialog dialog = new SweetAlertDialog(EarnActivity.this);
            dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText("Amount cannot be Redeemed");
            dialog.setContentText(earnings.getRedeemRule().getMessage());
            dialog.setConfirmText("");
            dialog.show();
        } else {
            new RedeemDialog().show(getSupportFragmentManager(), RedeemDialog.class.getSimpleName());
        }
    }

    @OnClick
    void onViewPassbookClicked() {
        AnalyticsTracker.getInstance().trackEvent("EarnActivity Passbook Opened");

        Intent intent = new Intent(EarnActivity.this, PassbookActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the pair balanced, so
        // @Subscribe methods run only while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void releaseAds(){
        collectPrizeRequested = false;
        // Also drops the collect request; adLoading and the AdMob reference are reset only when a
        // Facebook ad exists.
        if (interstitialAd != null) {
            adLoading = false;
            interstitialAd.destroy();
            interstitialAd= null;
            adMobInterstitial= null;
        }
    }



    /**
     * A FlagEvent posted elsewhere refreshes account data on the main thread, where the views can
     * be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePointsEventReceived(FlagEvent e) {
        onUpdateRequested();
    }

    @OnClick
    public void onSupportClicked() {
        AnalyticsTracker.getInstance().trackEvent("EarnActivity Support Clicked");

        Action action = new Action("support");
        OfferActionHandler.dispatchAction(this, action);
    }

    @OnClick
    public void onChangeCountryClicked() {
        AnalyticsTracker.getInstance().trackEvent("EarnActivity Change Country Clicked");

        CountryManager countryManager = new CountryManager();
        countryManager.fetchCountries(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryChanged(CountryCard card) {
        // Reads the country just saved by the selection flow and updates the label the same way
        // onCreate does before restarting.
        SharedPreference preference = new SharedPreference();
        String country = preference.getString(EarnActivity.this, "country");

        HashMap<String, String> params = new HashMap<>();
        params.put("country", country);

        AnalyticsTracker.getInstance().trackEvent("EarnActivity Country Changed");

        if (country.isEmpty()) {
            country = "Select Country";
        } else {
            country += " (change)";
        }

        tvChangeCountry.setText(country);
        // The app is restarted so the new country applies from the launcher screen onward.
        restartApp();
    }

    private void restartApp() {
        Intent intent = new Intent(this, LauncherActivity.class);
        intent.putExtra("is_restarted_from_country_crash", true);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so the launcher starts
        // alone; the boolean extra tells it the start came from a country change.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void loadInterstitialAd() {
        // The short-circuit matters: on the call from onCreate the flag is false, so the dialog,
        // still null then, is never read.
        if(collectPrizeRequested && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
        Logger.debug(logTag,"interstitial ad: loadAd");
        adLoading = true;


        // A missing Facebook ad is built and loaded; an existing one is kept only while loaded and
        // not invalidated.
        if(interstitialAd == null){
            Logger.debug(logTag,"interstitial ad: ad is null. creating new");
            interstitialAd = new InterstitialAd(this, facebookPlacementId);
            interstitialAd.loadAd();
        } else if( interstitialAd.isAdInvalidated() || !interstitialAd.isAdLoaded()){
            // a failed load is neither loaded nor invalidated: it is replaced too, or nothing would load again
            Logger.debug(logTag,"interstitial ad: ad is invalidatied or not loaded. destroying and  creating new");

            interstitialAd.destroy();
            interstitialAd = new InterstitialAd(this, facebookPlacementId);
            interstitialAd.loadAd();
        } else {
            Logger.debug(logTag,"interstitial ad: ad is not null nor invalidated. so doing nothing");

        }

        // The AdMob ad is built only when missing; onAdDismissed clears it so the next call makes
        // a fresh one.
        if(adMobInterstitial == null){
            Logger.debug(logTag,"interstitial ad: ad is null. creating new");

            adMobInterstitial= new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(adMobUnitId);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adMobInterstitial.loadAd(adRequest);
        }

        // Both listeners are attached on every call, because either ad may have just been replaced
        // and a new object has none.
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                onAdDisplayed();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // The loading dialog is dismissed on close as well as in onAdDisplayed, before the
                // shared dismiss path runs.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                onAdDismissed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                onAdReady();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                onAdLoadError("AdMob Ad Fail Error Code : " + errorCode);
            }
        });


        // Facebook callbacks go to the same helpers as AdMob, so both networks drive one flow.
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                onAdDisplayed();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                onAdDismissed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                onAdLoadError(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                onAdReady();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Logger.debug(logTag,"interstitial ad: listener: onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Logger.debug(logTag,"interstitial ad: listener: onLoggingImpression");
            }
        });

    }

    /**
     * Called by whichever network loads; the ad shows only if the user is already waiting, with
     * Facebook checked first, and otherwise stays loaded for the next collect tap.
     */
    private void onAdReady(){
        adLoading = false;

        Logger.debug(logTag,"interstitial ad: listener: onAdLoaded");
        if (collectPrizeRequested) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();

            } else if(adMobInterstitial != null && adMobInterstitial.isLoaded()){
                adMobInterstitial.show();

            }
        }
    }

    private void onAdLoadError(String error) {
        Logger.debug(logTag,"interstitial ad: listener: onError: " + error);

        // A failed load, from either network, falls back to a loaded AdMob ad if the user is
        // waiting; otherwise loading ends and the reward comes without an ad.
        if (collectPrizeRequested && adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();

        } else {
            adLoading = false;
            // Creating a dialog here only makes sure the field is set; a new dialog is not
            // showing, so the dismiss below skips it.
            if (loadingDialog == null) {
                createLoadingDialog();
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // A waiting user still gets the reward dialog when no ad could load, then the request
            // is cleared.
            if (collectPrizeRequested) {
                showEarnCoinsDialog();
            }
            collectPrizeRequested = false;
        }
    }

    private void onAdDismissed(){
        Logger.debug(logTag,"interstitial ad: listener: onInterstitialDismissed");

        // Both ads are single use: the Facebook ad is destroyed and both are nulled so the next
        // load creates new ones.
        interstitialAd.destroy();
        interstitialAd = null;
        adMobInterstitial= null;


        // The reward dialog opens only after the ad closes, and only if the user tapped collect.
        if (collectPrizeRequested) {
            showEarnCoinsDialog();
        }
    }

    private void onAdDisplayed() {
        Logger.debug(logTag,"interstitial ad: listener: onInterstitialDisplayed");
        // Closes the loading dialog once the ad is on screen so it is not left behind the ad.
        if(loadingDialog == null){
            createLoadingDialog();
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass call is skipped, so no view or fragment state is written to the bundle.
        Logger.debug(logTag,"onSaveInstanceState: ");
    }

    private void showEarnCoinsDialog(){
        if(earnCoinsDialog == null) {
            earnCoinsDialog = new EarnCoinsDialog();
        }

        // The dialog instance is reused, so it is only shown when not already added; adding one
        // fragment twice makes the fragment manager throw.
        if(!earnCoinsDialog.isAdded() && !earnCoinsDialog.isVisible()){
            earnCoinsDialog.show(getFragmentManager(),EarnCoinsDialog.class.getSimpleName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads are released after the superclass teardown.
        releaseAds();
    }
}
