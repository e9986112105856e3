/*
 * Runs the app's home screen: it registers the device, downloads the home configuration, builds a
 * tabbed pager from it, and then handles the splash, interstitial ads and location permission
 * prompts. onCreate binds the views, paints the toolbar, and starts three requests. The home
 * request's success path stores tabs, config, favourites and listing data in SharedPreference. It
 * then loads Config and calls onTabsFetched, which builds the SportsPagerAdapter and, through a
 * posted setupTabsUi, removes the splash. The fields tabsFetched, tabsAdapter, adConfig,
 * interstitialAd and permissionRequester are shared between callbacks. EventBus events reach this
 * screen only between onStart and onStop.
 */
package com.renlevex.oneshop.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.adapters.SportsPagerAdapter;
import com.renlevex.oneshop.location.LocationTracker;
import com.renlevex.oneshop.common.FragmentListener;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.managers.CountryManager;
import com.renlevex.oneshop.managers.FontUtils;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.managers.ReminderManager;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.models.UserLocation;
import com.renlevex.oneshop.models.UserProfile;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.config.ads.rules.AdMode;
import com.renlevex.oneshop.models.events.AppBarStateEvent;
import com.renlevex.oneshop.models.events.BooleanEvent;
import com.renlevex.oneshop.models.events.CountEvent;
import com.renlevex.oneshop.models.events.IdEvent;
import com.renlevex.oneshop.models.events.MarkerEvent;
import com.renlevex.oneshop.models.events.PlainEvent;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.ui.dialogs.DoubleButtonDialog;
import com.renlevex.oneshop.ui.dialogs.SingleButtonDialog;
import com.renlevex.oneshop.ui.fragments.FavouriteFragment;
import com.renlevex.oneshop.ui.fragments.ListingFragment;
import com.renlevex.oneshop.ui.fragments.base.BaseFragment;
import com.renlevex.oneshop.ui.fragments.base.Refreshable;
import com.renlevex.oneshop.ui.views.AppBarLayout;
import com.renlevex.oneshop.ui.views.OneViewPager;
import com.renlevex.oneshop.ui.views.bottom_sheet.OneBottomSheetDialogFragment;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.AppRater;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.util.ColorUtils;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeGridActivity extends BaseActivity implements ViewPager.OnPageChangeListener, FragmentListener, AppBarLayout.OnStateChangeListener, OneBottomSheetDialogFragment.BottomSheetListener {
    /**
     * The tag is HomeActivity's canonical name, so this screen's log lines appear under that class
     * name.
     */
    private static final String logTag = HomeActivity.class.getCanonicalName();
    @BindView(R.id.rlToolbar)
    ViewGroup rlToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.vpTabs)
    OneViewPager vpTabs;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ivAppTitle)
    public ImageView ivAppTitle;
    @BindView(R.id.fmSplash)
    FrameLayout fmSplash;
    @BindView(R.id.ivIcon)
    ImageView ivSplashIcon;
    @BindView(R.id.ivLoginDot)
    ImageView ivLoginDot;
    @BindView(R.id.tlTabs)
    TabLayout tlTabs;
    @BindView(R.id.ivToolbarSearch)
    ImageView ivToolbarSearch;
    @BindView(R.id.ivProfileIcon)
    ImageView ivProfileIcon;
    @BindView(R.id.ivToolbarCountry)
    ImageView ivToolbarCountry;
    @BindView(R.id.tvUpdatingCountryText)
    TextView tvUpdatingCountryText;
    /**
     * Counts failed home requests; fetchHomeConfig's onError uses it to decide between refetching,
     * using the bundled fail-safe, or stopping.
     */
    private int configRetryCount = 0;
    /**
     * Counts failed device registrations; it starts at zero and registerDevice's onError reads it
     * to switch from immediate retries to delayed ones.
     */
    private int tokenRetryCount;
    private SportsPagerAdapter tabsAdapter;
    /**
     * True only between onStart and onStop; the delayed registration retry reads it to decide
     * between trying again and finishing the activity.
     */
    private boolean activityStarted = false;
    /**
     * Set only while super.onRequestPermissionsResult runs, so a BooleanEvent posted during that
     * call does not open a second dialog.
     */
    private boolean answeringPermissionResult = false;
    /**
     * setupTabsUi styles the tabs and drops the splash only after this turns true in
     * onTabsFetched; it starts false, so unboxing it never meets null.
     */
    private Boolean tabsFetched = false;
    /**
     * Stays null until setupTabViews finds ad rules in Config; while null, both loadInterstitialAd
     * and showInterstitialAd do nothing.
     */
    private AdMode adConfig;
    /**
     * Created lazily by loadInterstitialAd, replaced when invalidated, and set back to null when
     * the ad is dismissed.
     */
    private InterstitialAd interstitialAd;
    private SharedPreference sharedPreference = new SharedPreference();
    /**
     * Created when a listing page needs a location or when the user taps Yes in the retry dialog;
     * activity and permission results call into it.
     */
    private LocationTracker permissionRequester;
    private CountryManager countryManager = new CountryManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(logTag, "onCreate");
        setContentView(R.layout.activity_home_grid);
        ButterKnife.bind(this);
        // Two restart extras each show their own snackbar over the pager; when both are set, both
        // are shown.
        if (getIntent() != null && getIntent().getBooleanExtra("is_restarted_from_crash", false)) {
            Snackbar.make(vpTabs, R.string.error_app_restarted, Snackbar.LENGTH_LONG).show();
        }
        if (getIntent() != null && getIntent().getBooleanExtra("is_restarted_from_country_crash", false)) {
            Snackbar.make(vpTabs, R.string.country_changed, Snackbar.LENGTH_LONG).show();
        }
        // The country-updated flag is cleared here as the notice is shown. Because of that, the
        // restarted instance's onResume sees false and does not restart the screen again.
        if (new SharedPreference().getBoolean(this,"isCountryUpdated") == true){
            new SharedPreference().putBoolean(this,"isCountryUpdated",false);
            tvUpdatingCountryText.setVisibility(View.VISIBLE);
        }
        else {
            tvUpdatingCountryText.setVisibility(View.GONE);
        }
        // The order matters: setupTabsUi runs while tabsFetched is still false, so it only paints
        // the toolbar white. The requests that follow fill in the tabs later.
        appBarLayout.setActivated(false);
        appBarLayout.setOnStateChangeListener(this);
        setupTabsUi();
        registerDevice();
        fetchHomeConfig();
        fetchAffiliateIds();
        onAppReady();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribing in onStart and unsubscribing in onStop limits CountEvent, IdEvent and
        // BooleanEvent handling to the time the screen is visible.
        EventBus.getDefault().register(this);
        activityStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityStarted = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts device and locale details to get a tid and API key. It returns at once when a tid is
     * already stored, so a registered device sends nothing.
     */
    private void registerDevice() {
        String uid = new SharedPreference().getString(this, "tid");
        if (!uid.isEmpty()) {
            // device is already registered
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("device_name", AppUtils.getDeviceName());
        params.put("device_sdk_ver", AppUtils.getAndroidVersion());
        params.put("device", Build.DEVICE);
        params.put("model", Build.MODEL);
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("brand", Build.BRAND);
        params.put("osVersion", "" + Build.VERSION.SDK_INT);
        params.put("osCodeName", "" + Build.VERSION.CODENAME);
        params.put("locale", AppUtils.getCountryCode());
        ApiClient client = new ApiClient(this);
        client.request(AppEndpoints.tidUrl, params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // Only an ok status stores the tid and token, but the FCM token and account
                    // info are sent on any parsed response.
                    if (responseJson.optString("status").equalsIgnoreCase("ok")) {
                        JSONObject results = responseJson.getJSONObject("results");
                        String tid = results.getString("tid");
                        String apiKey = results.getString("apiKey");
                        new SharedPreference().save(getBaseContext(), "tid", tid);
                        new SharedPreference().save(getBaseContext(), "token", apiKey);
                    }
                    BaseApplication.sendFcmToken();
                    // The account info asked for with the home config went out before a tid existed.
                    BaseApplication.loadAccountInfo();

                    AnalyticsTracker.getInstance().updateUserProfile();

                } catch (Exception e) {
                    // Any exception lands here, including a missing results, tid or apiKey key, so
                    // it counts as one failed attempt.
                    onError(e.toString());
                }
            }

            @Override
            public void onError(String response) {
                // The first three failures (counts 1, 2, 3) retry at once. From the fourth onward,
                // each failure waits 5 s and then retries if the screen is started, or finishes
                // the activity if it is not.
                tokenRetryCount++;
                if (tokenRetryCount < 4) {
                    registerDevice();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The count keeps growing, so every later failure goes through
                                // this delayed path again.
                                if (activityStarted)
                                    registerDevice();
                                else
                                    finish();
                            } catch (Exception ex) {
                            }
                        }
                    }, 5000);
                }
            }
        }, Request.Method.POST);
    }

    /**
     * Fetches the affiliate ids and stores them in shared preferences.
     */
    private void fetchAffiliateIds() {
        // Sends no parameters; the ApiClient uses the application context rather than this
        // activity.
        HashMap<String, String> params = new HashMap<>();
        ApiClient client = new ApiClient(BaseApplication.getContext());
        client.request(AppEndpoints.affiliatesUrl, params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    if (responseJson.optString("status").equalsIgnoreCase("ok")) {
                        JSONObject resultObject = responseJson.getJSONObject("result");
                        String affiliateIds = resultObject.toString();
                        // Saved under the key exactly as spelled here, so any reader must use the
                        // same key.
                        new SharedPreference().save(getApplicationContext(), "affilateIds", affiliateIds);
                    }
                } catch (JSONException e) {
                    Logger.error(logTag, e.toString());
                }
            }

            @Override
            public void onError(String response) {
                Logger.error(logTag, "onError: " + response);
            }
        }, Request.Method.POST);
    }

    /**
     * Runs twice. From onCreate it only paints the toolbar white. After onTabsFetched it also
     * removes the splash, may prompt for a rating, styles every tab and listens to page changes.
     */
    private void setupTabsUi() {
        applyToolbarColor(ColorUtils.parseColor("#ffffff"));
        if (tabsFetched) {
            hideSplashView(fmSplash);
            AppRater.promptIfEligible(this);
            updateLoginDot();
            // The country icon shakes for 5 s and then the animation is cleared, which draws
            // attention to the country picker after each load.
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            ivToolbarCountry.startAnimation(shake);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivToolbarCountry.clearAnimation();
                }
            }, 5000);

            // A notification-opened offer starts on the first page.
            if (getIntent().hasExtra("fix_notification_open_offer") && getIntent().getBooleanExtra("fix_notification_open_offer", false)) {
                vpTabs.setCurrentItem(0);
            }
            // Registered only after the adapter exists, so onPageSelected can always read
            // tabsAdapter.
            vpTabs.addOnPageChangeListener(this);
            // Every tab must already have a custom view. The zero-delay post in onTabsFetched
            // makes this run after resetTabs has installed those views.
            for (int i = 0; i < tlTabs.getTabCount(); i++) {
                ViewGroup view = (ViewGroup) tlTabs.getTabAt(i).getCustomView();
                TextView textView = view.findViewById(R.id.tvText);

                textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));

            }
            tlTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(getBaseContext(), R.color.black));
            // Tab 0 is styled bold because it is the selected tab at startup; the tab listener
            // later moves the bold face to whichever tab is picked.
            View view = tlTabs.getTabAt(0).getCustomView();
            final TextView textView = view.findViewById(R.id.tvText);
            textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
            textView.setTypeface(FontUtils.loadTypeface(getBaseContext(), "fonts/Montserrat-Bold.otf"));

        }
    }

    /**
     * Requests the home payload for the device's country. On success it merges the tabs into the
     * local tab store, saves config, favourites, sportsTabs and home, loads Config, and builds the
     * pager.
     */
    private void fetchHomeConfig() {
        BaseApplication.loadAccountInfo();

        HashMap<String, String> params = new HashMap<>();
        params.put("locale", AppUtils.getCountryCode());
        final TabManager tabManager = new TabManager();
        new ApiClient(this).request(AppEndpoints.homeUrl, params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject homeResponse = new JSONObject(response);
                    if (homeResponse.has("status") && homeResponse.getString("status").equalsIgnoreCase("ok")) {
                        String tabsString = homeResponse.getJSONObject("results").getJSONArray("tabs").toString();
                        ArrayList<Tab> tabs = new Gson().fromJson(tabsString, new TypeToken<ArrayList<Tab>>() {
                        }.getType());
                        // A tab already stored under the same URL keeps its active state and id. A
                        // new tab starts selected according to its defaultEnabled flag and takes
                        // the current time in milliseconds as its id.
                        for (Tab tab : tabs) {
                            //check if tabs is stored in DB. If yes, update it otherwise store it
                            Tab savedTab = tabManager.findTabByUrl(tab.getUrl());
                            tab.setSelected(savedTab != null ? savedTab.isActive() : tab.isDefaultEnabled());
                            if (savedTab != null) {
                                tab.setTabId(savedTab.getTabId());
                            } else {
                                tab.setTabId(System.currentTimeMillis());
                            }
                            tabManager.saveTab(tab);
                        }
                        JSONObject config = homeResponse.getJSONObject("config");
                        // save config to shared preferences
                        String configString = config.toString();
                        sharedPreference.save(getBaseContext(), "config", configString);
                        if (homeResponse.getJSONObject("results").has("favourites")) {
                            String favourites = homeResponse.getJSONObject("results").getJSONArray("favourites").toString();
                            sharedPreference.save(getBaseContext(), "favourites", favourites);
                        }
                        // Config must be loaded before onTabsFetched, because setupTabViews reads
                        // the ad rules from it.
                        Config.loadFromJson(configString);

                        // The pager shows the additionalTabs list. With no such key, the adapter
                        // gets an empty list.
                        ArrayList<Tab> sportsTab = new ArrayList<>();
                        if (homeResponse.getJSONObject("results").has("additionalTabs")) {
                            sportsTab = new Gson().fromJson(homeResponse.getJSONObject("results").getJSONArray("additionalTabs").toString(), new TypeToken<ArrayList<Tab>>() {
                            }.getType());
                        }

                        // sportsTabs is required: if it is missing, getJSONArray throws, and the
                        // response counts as a failure through the catch below.
                        sharedPreference.save(HomeGridActivity.this, "sportsTabs", homeResponse.getJSONObject("results").getJSONArray("sportsTabs").toString());
                        // Search and favourites read the home listing's cards (the first listing tab) under "home".
                        JSONObject homeTab = homeResponse.getJSONObject("results").getJSONArray("sportsTabs").optJSONObject(0);
                        // An empty sportsTabs array, or a first element that is not an object,
                        // stores "[]". The same happens when that element has no tabData.
                        sharedPreference.save(HomeGridActivity.this, "home", homeTab != null ? homeTab.optString("tabData", "[]") : "[]");
                        onTabsFetched(sportsTab);
                        migrateLocalData();
                    } else {
                        // A missing status, or any status other than ok, counts as a failed
                        // attempt just like a network error.
                        onError("wrong object");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError("");
                }
            }

            @Override
            public void onError(String response) {
                // Failures 1 and 2 refetch from the server, failure 3 parses the bundled raw
                // response, and a fourth failure (the fail-safe failing too) does nothing more.
                configRetryCount++;
                if (configRetryCount < 3) {
                    fetchHomeConfig();
                } else if (configRetryCount == 3) {
                    // Fed once: a fail-safe that fails to parse too ends here instead of looping.
                    AnalyticsTracker.getInstance().trackEvent("Home Api Failed. Using local response");
                    onSuccess(AppUtils.readRawResource(R.raw.home_fail_safe));
                }
            }
        }, Request.Method.POST);
    }

    /**
     * Cancels and then reschedules the daily reminder, only when it is enabled, so exactly one new
     * schedule follows each home load.
     */
    private void migrateLocalData() {
        ReminderManager reminderManager = new ReminderManager(getApplicationContext());
        if (reminderManager.isDailyReminderEnabled()) {
            reminderManager.cancelDailyReminder();
            reminderManager.scheduleDailyReminder();
        }
    }

    /**
     * Marks the tabs as fetched, builds the adapter and tab strip, and then applies any tab switch
     * or deep link from the launching intent.
     */
    private void onTabsFetched(ArrayList<Tab> sportsTabs) {
        Logger.debug(logTag, "onTabsFetched: ");
        tabsFetched = true;
        // Even with a zero delay, the post defers setupTabsUi until this method has finished
        // resetTabs, so custom tab views exist when it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupTabsUi();
            }
        }, 0);
        tlTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabsAdapter = new SportsPagerAdapter(getSupportFragmentManager(), sportsTabs);
        vpTabs.setAdapter(tabsAdapter);
        // resetTabs below sets the limit to 2, and that is the value that remains.
        vpTabs.setOffscreenPageLimit(tabsAdapter.getCount());
        vpTabs.setPagingLocked(true);
        tlTabs.setupWithViewPager(vpTabs);
        resetTabs();
        // Runs after the adapter is set because onTabSwitchEvent reads tabsAdapter.
        handleIntent(getIntent());
    }

    /**
     * Rebuilds the tab strip from the adapter's current data. Removing the listener first keeps
     * setupTabViews from registering it twice.
     */
    public void resetTabs() {
        if (tabSelectedListener != null) {
            tlTabs.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabsAdapter.refresh();
        // setupWithViewPager recreates the tabs, which drops their custom views, so setupTabViews
        // must inflate them again.
        tlTabs.setupWithViewPager(vpTabs);
        vpTabs.setOffscreenPageLimit(2);
        setupTabViews();
    }

    private void setupTabViews() {
        // The toolbar takes the adapter's text colour for the selected position.
        applyToolbarColor(tabsAdapter.getTextColor(tlTabs.getSelectedTabPosition()));
        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_tab_title, null);
            TextView textView = view.findViewById(R.id.tvText);
            ImageView imageView = view.findViewById(R.id.ivTabImage);

            textView.setTypeface(FontUtils.loadTypeface(this, "fonts/Montserrat-Medium.otf"));
            textView.setText(tabsAdapter.getTabTitle(i));
            // Titles are matched case-insensitively; only "home" and "news" get an icon, and any
            // other title keeps the layout's default image.
            switch (tabsAdapter.getTabTitle(i).toLowerCase()) {
                case "home":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.home_tab));
                    break;
                case "news":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.news_tab));
                    break;

            }

            // Every title and the indicator take tab 0's background colour here; setupTabsUi and
            // the tab listener later repaint them black.
            textView.setTextColor(tabsAdapter.getBackgroundColor(0));
            tlTabs.getTabAt(i).setCustomView(view);
            tlTabs.setSelectedTabIndicatorColor(tabsAdapter.getBackgroundColor(0));
        }
        // Each call adds the listener once, and resetTabs removes it before the next call.
        tlTabs.addOnTabSelectedListener(tabSelectedListener);
        // Ads load only when the config has ad rules; otherwise adConfig stays null and no
        // interstitial is ever created.
        if (Config.getInstance().getAds() != null && Config.getInstance().getAds().getRules() != null) {
            adConfig = Config.getInstance().getAds().getRules().getAdMode();
            loadInterstitialAd();
        }
    }

    /**
     * With no saved user, the login dot is shown and pulses: CycleInterpolator(30) over 30 000 ms
     * gives 30 swings, about one per second, toward 0.8 scale and 0.9 alpha.
     */
    private void updateLoginDot() {
        UserProfile userProfile = UserProfile.loadSavedUser();
        if (userProfile == null) {
            ivLoginDot.setVisibility(View.VISIBLE);
            ivLoginDot.animate()
                    .setDuration(1000 * 30)
                    .scaleX(0.8f)
                    .scaleY(0.8f)
                    .alpha(0.9f)
                    .setInterpolator(new CycleInterpolator(30))
                    .start();
        } else {
            // A saved user hides the dot and no animation starts.
            ivLoginDot.setVisibility(View.GONE);
        }
    }

    /**
     * Lets other components set the toolbar colour through a CountEvent, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setToolbarColor(CountEvent event) {
        applyToolbarColor(event.getColor());
    }

    /**
     * Paints both the toolbar and the tab strip. On Lollipop and later it also lets the window
     * draw the system bar backgrounds.
     */
    public void applyToolbarColor(int backgroundColor) {
        rlToolbar.setBackgroundColor(backgroundColor);
        tlTabs.setBackgroundColor(backgroundColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Shrinks the splash with a circular reveal from its full diagonal down to 0 at its centre
     * over 700 ms, then makes it invisible. For example, a 1080×1920 view starts from a radius of
     * about 2203 px at (540, 960).
     */
    private void hideSplashView(final View v) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator reveal = ViewAnimationUtils.createCircularReveal(v, v.getWidth() / 2, v.getHeight() / 2, (float) Math.hypot(v.getWidth(), v.getHeight()), 0f);
                reveal.setDuration(700);
                reveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        v.setVisibility(View.INVISIBLE);
                    }
                });
                reveal.start();
            } else {
                // Before Lollipop the splash is simply removed from layout.
                fmSplash.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // A home answered from the cache arrives inside onCreate, before the splash is attached,
            // and the reveal cannot start on a detached view: the splash goes without it.
            v.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 with result 2 tells subscribers through a MarkerEvent. Request 2000 handles
        // the location settings answer.
        if (requestCode == 1) {
            if (resultCode == 2) {
                EventBus.getDefault().post(new MarkerEvent());
            }
        } else if (requestCode == 2000) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Calls permissionRequester directly, so the field must hold a tracker when
                    // this result arrives.
                    permissionRequester.fetchLastLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    // A cancelled settings prompt offers the retry dialog with the fallback
                    // message.
                    showPermissionDialog(true, getString(R.string.permission_not_granted_fallback));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With no tab strip the screen just finishes. Otherwise, a loaded BaseFragment on the
        // current tab reloads its data instead of leaving; any other case uses the default back
        // handling. While tabsAdapter is still null, the press does nothing.
        if (tlTabs == null) {
            finish();
        } else if (tabsAdapter != null) {
            Fragment fragment = tabsAdapter.getCreatedFragment(tlTabs.getSelectedTabPosition());
            if (fragment != null && fragment instanceof BaseFragment) {
                if (((BaseFragment) fragment).isLoaded()) {
                    ((BaseFragment) fragment).loadData();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(logTag, "activity onPause: ");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(logTag, "activity onResume: ");
        // loadInterstitialAd does nothing until setupTabViews has set adConfig, so the first
        // resume before the home load skips ads.
        loadInterstitialAd();
        if (new SharedPreference().getBoolean(this,"isCountryUpdated") == true) {
            finish();
            // Restarts the screen with the same intent and no transition when the country changed
            // while it was away; the new instance clears the flag in onCreate.
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
        // No saved user shows the default profile icon. A saved user hides the login dot and loads
        // their picture into the icon.
        UserProfile userProfile = UserProfile.loadSavedUser();
        if (userProfile == null) {
            ivProfileIcon.setImageResource(R.drawable.user_profile);
        } else {
            ivLoginDot.setVisibility(View.GONE);
            new ImageLoader().loadImage(this, userProfile.getProfilePic(), ivProfileIcon);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial keeps this activity as its context until it is destroyed.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Only an always ad mode loads ads. It creates an ad when none exists, replaces an invalidated
     * one, and keeps a valid one. The listener is set again on every call.
     */
    private void loadInterstitialAd() {
        if (adConfig != null && adConfig.isAlways()) {
            Logger.debug(logTag, "interstitial ad: loadAd");
            if (interstitialAd == null) {
                Logger.debug(logTag, "interstitial ad: ad is null. creating new");
                interstitialAd = new InterstitialAd(this, Config.getInstance().getAds().getFacebook().getInterstitialId());
                interstitialAd.loadAd();
            } else if (interstitialAd.isAdInvalidated()) {
                Logger.debug(logTag, "interstitial ad: ad is invalidatied. destroying and  creating new");
                interstitialAd.destroy();
                interstitialAd = new InterstitialAd(this, Config.getInstance().getAds().getFacebook().getInterstitialId());
                interstitialAd.loadAd();
            } else {
                Logger.debug(logTag, "interstitial ad: ad is not null nor invalidated. so doing nothing");
            }
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Logger.debug(logTag, "interstitial ad: listener: onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Logger.debug(logTag, "interstitial ad: listener: onInterstitialDismissed");
                    // Dropping the dismissed ad makes the next onResume create and load a fresh
                    // one.
                    interstitialAd.destroy();
                    interstitialAd = null;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Logger.debug(logTag, "interstitial ad: listener: onError: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Logger.debug(logTag, "interstitial ad: listener: onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Logger.debug(logTag, "interstitial ad: listener: onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Logger.debug(logTag, "interstitial ad: listener: onLoggingImpression");
                }
            });

        }
    }

    /*
   Handles the tab switch extra and deep links of the intent.
   Handled data is removed from the intent so that it is executed only once.
    */
    private void handleIntent(Intent intent) {
        // Works on the intent passed in, which is the activity's own intent, so removing data here
        // also affects the restart in onResume.
        if (intent.getExtras() != null && intent.getExtras().containsKey("switch-tab")) {
            // Handed over directly: with a cached home this runs inside onCreate, before onStart
            // subscribes this screen to events.
            onTabSwitchEvent(new IdEvent(intent.getExtras().getInt("switch-tab")));
            intent.removeExtra("switch-tab");
        }
        if (intent.getData() != null && intent.getData().getPathSegments() != null) {
            List<String> path = intent.getData().getPathSegments();
            // Only paths whose first segment is android and that have a second segment are read;
            // for example, segments [android, orders] open the profile and close this screen.
            // Other second segments are ignored.
            if (path.size() > 1 && path.get(0).equals("android")) {
                switch (path.get(1)) {
                    case "orders":
                        // handle intent event "orders"
                        openProfileOrdersActivity();
                        finish();
                        //remove the data from this intent so that this link gets executed only once
                        intent.setData(null);
                        break;
                }
            }
        }
    }

    @OnClick
    public void openProfileOrdersActivity() {
        OfferActionHandler.dispatchAction(this, new Action("open-profile"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSwitchEvent(IdEvent event) {
        // Indexes at or beyond the page count are ignored; with 3 pages, 5 does nothing and 2
        // selects the last page.
        if (tabsAdapter.getCount() > event.getValue()) {
            vpTabs.setCurrentItem(event.getValue());
        }
    }

    @Override
    public void onStateChanged(AppBarLayout.State state) {
        Logger.debug(logTag, "onToolbarStateChange: " + state);
        EventBus.getDefault().post(new AppBarStateEvent(state));
    }

    @Override
    public void onFragmentSelected(Fragment fragment) {

        // Removes the given fragment only if the fragment manager holds that same instance,
        // compared by reference. The removal is committed asynchronously.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null) {
            Logger.warn(logTag, "no such fragment found");
        } else for (Fragment currentFragment : fragmentList) {
            if (currentFragment == fragment) {
                getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            }
        }

    }

    /**
     * Shows the ad only in the always mode, and only when it has loaded and is not invalidated;
     * otherwise the call has no effect.
     */
    public void showInterstitialAd() {
        if (adConfig != null && adConfig.isAlways()) {
            Log.d(logTag, "interstitial ad: showAd: isLoaded: " + (interstitialAd != null && interstitialAd.isAdLoaded()));
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Called at the end of onCreate and has no body here.
     */
    public void onAppReady() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A location request starts when none is saved. It also starts when both conditions hold:
        // the location is manual or was updated 30 min ago or more (1 800 000 ms), and it is
        // disabled or expired more than 24 h ago (86 400 000 ms). For example, an auto-detected,
        // enabled location updated 10 min ago is left alone.
        // This screen's offers pages are its listing tabs (SportsPagerAdapter builds no OffersFragment).
        if (tabsAdapter.getCreatedFragment(position) instanceof ListingFragment) {
            UserLocation location = new UserLocation().load(this);
            if (location == null) {
                permissionRequester = new LocationTracker(this);
                permissionRequester.requestLocation();
            } else if ((!location.isAutoDetected() || System.currentTimeMillis() >= location.getUpdatedAt() + 1800000)
                    && (!location.isEnabled() || (location.isEnabled() && System.currentTimeMillis() > location.getExpiresAt() + 86400000))) {
                permissionRequester = new LocationTracker(this);
                permissionRequester.requestLocation();
            }
        }

        // The favourites page reloads every time it is selected; it is cast to Refreshable, so
        // FavouriteFragment must implement it. A page not yet created fails both instanceof checks
        // and is skipped.
        if (tabsAdapter.getCreatedFragment(position) instanceof FavouriteFragment) {
            ((Refreshable) tabsAdapter.getCreatedFragment(position)).refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationPermissionUpdated(BooleanEvent event) {
        // Only a refusal shows the retry dialog; a refusal in the system prompt gets its one
        // dialog from onRequestPermissionsResult instead.
        if (Boolean.FALSE.equals(event.getValue()) && !answeringPermissionResult)
            showPermissionDialog(true, getString(R.string.permission_not_granted_fallback));
    }

    /**
     * Does nothing while the activity is finishing or destroyed, or while its window is not
     * active. canRetry picks a Deny/OK dialog that can ask again, or a single OK notice.
     */
    private void showPermissionDialog(boolean canRetry, String message) {
        if (!isFinishing() && !isDestroyed() && getWindow().isActive()) {
            if (canRetry) {
                DoubleButtonDialog.create(this)
                        .setHeading(getString(R.string.permission))
                        .setMessage(message)
                        .setCancelable(false)
                        .setNoButton(getString(R.string.deny))
                        .setYesButton(getString(R.string.dialog_ok))
                        .setCanceledOnTouchOutside(false)
                        .setButtonListener(new DoubleButtonDialog.DoubleButtonListener() {
                            @Override
                            public void onYes() {
                                // The tracker is reused when it exists, otherwise one is created,
                                // and then the location is requested again.
                                if (permissionRequester != null)
                                    permissionRequester.requestLocation();
                                else {
                                    permissionRequester = new LocationTracker(HomeGridActivity.this);
                                    permissionRequester.requestLocation();
                                }
                            }

                            @Override
                            public void onNo() {
                                // Deny stores an auto-detected location stamped now. Through
                                // onPageSelected's first condition, this keeps listing pages from
                                // requesting a location for the next 30 min.
                                UserLocation userLocation = new UserLocation().load(HomeGridActivity.this);
                                if (userLocation == null) {
                                    userLocation = new UserLocation();
                                    userLocation.setAutoDetected(true);
                                    userLocation.setUpdatedAt(System.currentTimeMillis());
                                } else {
                                    userLocation.setAutoDetected(true);
                                    userLocation.setUpdatedAt(System.currentTimeMillis());
                                }
                                new UserLocation().save(HomeGridActivity.this, userLocation);
                            }
                        })
                        .show();
            } else {
                SingleButtonDialog.create(this)
                        .setHeading(getString(R.string.permission))
                        .setMessage(message)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setOkButton(getString(R.string.dialog_ok))
                        .setOkListener(new SingleButtonDialog.SingleButtonListener() {
                            // The single-button notice only informs; OK takes no action.
                            @Override
                            public void onOk() {

                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Posts the BooleanEvent that a website's location request waits for.
        answeringPermissionResult = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        answeringPermissionResult = false;
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A website's request can come before any listing tab made a tracker.
                if (permissionRequester != null)
                    permissionRequester.fetchLastLocation();
            } else {
                // false from shouldShowRequestPermissionRationale after a denial leads to the
                // final notice with no retry; true leads to the retry dialog.
                boolean canRetry = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (!canRetry)
                    showPermissionDialog(canRetry, getString(R.string.location_permission_final_fallback));
                else
                    showPermissionDialog(canRetry, getString(R.string.permission_not_granted_fallback));
            }
        }
    }

    @Override
    public void onSheetResumed() {

    }

    @Override
    public void onSheetPaused() {

    }

    @OnClick
    void onSearchClick() {
        // Opens search with no transition animation.
        startActivity(new Intent(this, SearchActivity.class));
        overridePendingTransition(0, 0);
    }

    @OnClick
    void onCountryClick() {
        // CountryManager fetches the country list using this activity as its context.
        countryManager.fetchCountries(this);
    }

    /**
     * Handles tab picks: it logs the tab title to analytics, moves the pager, resets every title
     * to black, bolds the picked title, recolours the toolbar, and posts a PlainEvent when tab 0
     * is picked.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            HashMap<String, String> analyticsMap = new HashMap<>();
            analyticsMap.put("tab", tabsAdapter.getTabTitle(tab.getPosition()));
            AnalyticsTracker.getInstance().trackEventWithParams("TabShop tab selected", analyticsMap);
            // The pager follows the tab strip here, so selecting a tab is how pages change.
            vpTabs.setCurrentItem(tab.getPosition());
            for (int i = 0; i < tlTabs.getTabCount(); i++) {
                ViewGroup view = (ViewGroup) tlTabs.getTabAt(i).getCustomView();
                TextView textView = view.findViewById(R.id.tvText);

                textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));

            }
            tlTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(getBaseContext(), R.color.black));
            View view = tab.getCustomView();
            final TextView textView = view.findViewById(R.id.tvText);

            textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
            textView.setTypeface(FontUtils.loadTypeface(getBaseContext(), "fonts/Montserrat-Bold.otf"));

            // The toolbar colour comes from the adapter's text colour for that position, the same
            // rule setupTabViews uses at start.
            applyToolbarColor(tabsAdapter.getTextColor(tab.getPosition()));
            if (tab.getPosition() == 0)
                EventBus.getDefault().post(new PlainEvent());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Puts the unselected title back in the medium face, so only the selected tab stays
            // bold.
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tvText);
            textView.setTypeface(FontUtils.loadTypeface(getBaseContext(), "fonts/Montserrat-Medium.otf"));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
