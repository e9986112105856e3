/*
 * Hosts the tabbed shop home screen. onCreate shows a splash on a white toolbar and starts three
 * requests: a device id, the home tab list and affiliate ids. The parsed tabs are merged with
 * those TabManager has stored, and onTabsFetched then builds the pager, the tab strip and the
 * custom tab views, selects tab 1 and replays the launch intent's extras. Search text, tab
 * switches and toolbar colours arrive as EventBus events while the screen is between onStart and
 * onStop, and app bar state changes are posted back onto the bus. A stored isCountryUpdated flag
 * makes onResume restart the screen, and the new onCreate clears the flag and shows an updating
 * notice.
 */
package com.renlevex.oneshop.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.adapters.StorePagerAdapter;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.models.UserProfile;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.events.AppBarStateEvent;
import com.renlevex.oneshop.models.events.CountEvent;
import com.renlevex.oneshop.models.events.IdEvent;
import com.renlevex.oneshop.models.events.MarkerEvent;
import com.renlevex.oneshop.models.events.StringEvent;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.ui.fragments.base.BaseFragment;
import com.renlevex.oneshop.ui.views.AppBarLayout;
import com.renlevex.oneshop.ui.views.OneViewPager;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class HomeActivity extends BaseActivity implements AppBarLayout.OnStateChangeListener {
    private static final String TAG = HomeActivity.class.getCanonicalName();
    /**
     * Holds the saved tab list. Fetched tabs are merged with it, and its enabled-tab count sets
     * the offscreen page limit and the product tab index used in performSearch.
     */
    private TabManager tabManager = new TabManager();

    @BindView(R.id.tlTabs)
    TabLayout tlTabs;
    @BindView(R.id.vpTabs)
    OneViewPager vpTabs;
    @BindView(R.id.fmSplash)
    FrameLayout fmSplash;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvUpdatingCountryText)
    TextView tvUpdatingCountryText;
    @BindView(R.id.rlToolbar)
    ViewGroup rlToolbar;
    @BindView(R.id.ivIcon)
    ImageView ivSplashIcon;
    @BindView(R.id.ivProfileIcon)
    ImageView ivProfileIcon;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private StorePagerAdapter tabAdapter;
    private long startTime = System.currentTimeMillis();
    private long splashDelayMs = 500;
    /**
     * Set once the home tabs are parsed. setupSplash reads it to choose between showing the splash
     * and animating it out.
     */
    private Boolean tabsFetched = false;
    /**
     * Counts failed id requests for the whole activity and is never reset, so after the fourth
     * failure every later error waits 5 seconds before retrying.
     */
    private int tidRetries;


    /**
     * On selection, logs the tab title, moves the pager and recolours. Every title first gets the
     * selected tab's text colour, then the selected title alone gets that tab's background colour
     * so it differs from the rest; the indicator and toolbar follow the selected tab.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            HashMap<String, String> params = new HashMap<>();
            params.put("tab",tabAdapter.getTabTitle(tab.getPosition()));
            AnalyticsTracker.getInstance().trackEventWithParams("TabShop tab selected",params);

            vpTabs.setCurrentItem(tab.getPosition());
            // Requires every tab to already carry the custom view set by setupTabTitles, because
            // getCustomView is cast and used without a null check.
            for (int i = 0; i < tlTabs.getTabCount(); i++) {
                ViewGroup layout = (ViewGroup) tlTabs.getTabAt(i).getCustomView();
                ((TextView) layout.findViewById(R.id.tvText)).setTextColor(tabAdapter.getTextColor(tab.getPosition()));
            }
            tlTabs.setSelectedTabIndicatorColor(tabAdapter.getTextColor(tab.getPosition()));
            ((TextView) tab.getCustomView().findViewById(R.id.tvText)).setTextColor(tabAdapter.getBackgroundColor(tab.getPosition()));
            applyToolbarColor(tabAdapter.getTabColor(tab.getPosition()));

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The flag is consumed here, so the notice shows only on the first creation after a
        // country change, and the onResume that follows does not restart the screen again.
        if (new SharedPreference().getBoolean(this, "isCountryUpdated")) {
            new SharedPreference().putBoolean(this, "isCountryUpdated", false);
            tvUpdatingCountryText.setVisibility(View.VISIBLE);
        } else {
            tvUpdatingCountryText.setVisibility(View.GONE);
        }
        appBarLayout.setOnStateChangeListener(this);
        // Runs while tabsFetched is still false, so the splash and the white toolbar are visible
        // while the tabs load.
        setupSplash();
        fetchTid();
        fetchHomeTabs();
        fetchAffiliateIds();
        AppRater.promptIfEligible(this);
        AnalyticsTracker.getInstance().updateUserProfile();

    }

    /**
     * True between onStart and onStop. The delayed id retry reads it to choose between retrying
     * and finishing the activity.
     */
    private boolean isStarted = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Registration follows the started lifetime, so the @Subscribe handlers only receive
        // events posted while the screen is started.
        EventBus.getDefault().register(this);
        isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests a device id only when none is stored, sending the device description as POST
     * params. On an ok status, tid and apiKey are saved under tid and token. The FCM token send
     * and the profile update run on any response that parses, even one without an ok status.
     */
    private void fetchTid() {

        if (new SharedPreference().getString(this, "tid").isEmpty()) {

            HashMap<String, String> params = new HashMap<>();
            params.put("device_name", AppUtils.getDeviceName());
            params.put("device_sdk_ver", AppUtils.getAndroidVersion());
            params.put("device", Build.DEVICE);
            params.put("model", Build.MODEL);
            params.put("manufacturer", Build.MANUFACTURER);
            params.put("brand", Build.BRAND);
            params.put("osVersion", "" + Build.VERSION.SDK_INT);
            params.put("osCodeName", "" + Build.VERSION.CODENAME);

            final ApiClient client = new ApiClient(this);
            client.request(AppEndpoints.tidUrl, params, new ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.debug(TAG, "jorin: tid obtained");
                    String tid, apiKey;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optString("status").equalsIgnoreCase("ok")) {
                            JSONObject results = jsonObject.getJSONObject("results");
                            tid = results.getString("tid");
                            apiKey = results.getString("apiKey");
                            new SharedPreference().save(HomeActivity.this.getBaseContext(), "tid", tid);
                            new SharedPreference().save(HomeActivity.this.getBaseContext(), "token", apiKey);
                        }
                        BaseApplication.sendFcmToken();
                        AnalyticsTracker.getInstance().updateUserProfile();
                    } catch (Exception e) {
                        onError(e.toString());
                    }

                }

                @Override
                public void onError(String result) {
                    // The first three failures retry at once, with tidRetries at 1, 2 and 3. From
                    // the fourth failure on, each retry is scheduled 5 seconds later.
                    tidRetries += 1;
                    if (tidRetries < 4) {
                        fetchTid();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If the screen has stopped by the time the delay ends, the
                                    // activity finishes instead of retrying, and any exception
                                    // from either call is dropped.
                                    if (isStarted)
                                        fetchTid();
                                    else finish();
                                } catch (Exception ignored) {
                                }
                            }
                        }, 5000);
                    }
                }
            }, Request.Method.POST);
        }
    }

    /**
     * Posts empty params and stores the response's result object, as a JSON string, under
     * affilateIds. Failures are only logged and are not retried.
     */
    private void fetchAffiliateIds() {
        HashMap<String, String> params = new HashMap<>();
        final ApiClient client = new ApiClient(BaseApplication.getContext());
        client.request(AppEndpoints.affiliatesUrl, params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("status").equalsIgnoreCase("ok")) {
                        // The data here sits under result, while the other two responses use
                        // results.
                        String affilateIds = jsonObject.getJSONObject("result").toString();
                        new SharedPreference().save(HomeActivity.this.getApplicationContext(), "affilateIds", affilateIds);
                    }
                } catch (JSONException e) {
                    Logger.error(TAG, e.toString());
                }
            }

            @Override
            public void onError(String result) {
                Logger.error(TAG, "onError: " + result);
            }
        }, Request.Method.POST);
    }

    /**
     * Called from onCreate before any tabs exist, and again 1500 ms after onTabsFetched, when
     * tabsFetched makes it animate the splash away.
     */
    private void setupSplash() {
        if (tabsFetched) {
            animateSplashOut(fmSplash);
        } else {
            applyToolbarColor(ColorUtils.parseColor("#ffffff"));
            fmSplash.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts failed home requests. The first call plus two retries makes three network attempts
     * before the bundled response is used.
     */
    private int fetchRetries = 0;

    private void fetchHomeTabs() {
        HashMap<String, String> params = new HashMap<>();
        ApiClient client = new ApiClient(this);
        client.request(AppEndpoints.homeUrl, params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject respObject = new JSONObject(result);
                    // A missing or non-ok status is routed into onError so that it counts against
                    // the retry limit.
                    if (!respObject.has("status") || !respObject.getString("status").equalsIgnoreCase("ok")) {
                        onError("wrong object");
                        return;
                    }
                    JSONObject resultObject = respObject.getJSONObject("results");
                    JSONArray array = resultObject.getJSONArray("tabs");
                    Gson gson = new Gson();
                    ArrayList<Tab> tabs = gson.fromJson(array.toString(), new TypeToken<ArrayList<Tab>>() {
                    }.getType());
                    // Each fetched tab is matched to its stored copy by URL. A known tab keeps its
                    // saved active flag and id; a new tab takes its default-enabled flag and the
                    // current time in milliseconds as its id.
                    for (Tab tab : tabs) {
                        Tab savedTab = tabManager.findTabByUrl(tab.getUrl());
                        if (savedTab != null) {
                            tab.setSelected(savedTab.isActive());
                        } else {
                            tab.setSelected(tab.isDefaultEnabled());
                        }
                        if (savedTab != null) {
                            tab.setTabId(savedTab.getTabId());
                        } else {
                            tab.setTabId(System.currentTimeMillis());
                        }
                        tabManager.saveTab(tab);
                    }
                    // Loaded after every tab is saved. A missing config object throws
                    // JSONException, which leads to onError.
                    Config.loadFromJson(respObject.getJSONObject("config").toString());
                    onTabsFetched();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError("");
                }
            }

            @Override
            public void onError(String result) {
                fetchRetries++;
                if (fetchRetries < 3) {
                    fetchHomeTabs();
                } else {
                    // fetchRetries has reached 3 here, so no further network attempt is made and
                    // the bundled resource goes through the same onSuccess parsing.
                    AnalyticsTracker.getInstance().trackEvent("Home Api Failed. Using local response");
                    // fall back to the bundled home response
                    onSuccess(AppUtils.readRawResource(R.raw.home_fail_safe));
                }
            }
        }, Request.Method.POST);
    }

    /**
     * Builds the tab UI once the tabs are stored, and schedules the splash removal for 1500 ms
     * later.
     */
    private void onTabsFetched() {
        Logger.debug(TAG, "onTabsFetched: ");
        tabsFetched = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupSplash();
            }
        }, 1500);


        tlTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabAdapter = new StorePagerAdapter(getSupportFragmentManager());
        vpTabs.setAdapter(tabAdapter);
        // Keeps every page alive for now; refreshTabs then resets the limit from the enabled tab
        // count.
        vpTabs.setOffscreenPageLimit(tabAdapter.getCount());
        vpTabs.setPagingLocked(true);
        tlTabs.setupWithViewPager(vpTabs);
        refreshTabs();
        // Index 1 is the default tab, so at least two tabs must exist after refreshTabs, or
        // getTabAt returns null.
        tlTabs.getTabAt(1).select();
        // Runs after the pager exists and the default tab is selected, so search and switch-tab
        // extras have pages to act on and a switch-tab extra is not overridden.
        handleIntent(getIntent());
    }


    /**
     * Rebuilds the tab strip from the reloaded adapter. The listener is removed first, so
     * re-linking the pager does not run it, and because setupTabTitles adds it back, it is never
     * registered twice. Any pending search query is then replayed.
     */
    public void refreshTabs() {
        if (tabSelectedListener != null)
            tlTabs.removeOnTabSelectedListener(tabSelectedListener);

        tabAdapter.reload();
        tlTabs.setupWithViewPager(vpTabs);
        // Enabled tabs plus two; for example, 4 enabled tabs give a limit of 6, which covers the
        // product tab at index 5 that performSearch uses.
        vpTabs.setOffscreenPageLimit(tabManager.countEnabledTabs() + 2);
        setupTabTitles();
        if (pendingQuery != null && !pendingQuery.isEmpty()) {
            performSearch(pendingQuery);
        }
    }

    /**
     * Gives each tab a custom title view inflated from layout_tab_title. All titles and the
     * indicator start with tab 0's text colour, and the toolbar takes the colour of the selected
     * tab.
     */
    private void setupTabTitles() {
        applyToolbarColor(tabAdapter.getTabColor(tlTabs.getSelectedTabPosition()));

        for (int i = 0; i < tabAdapter.getCount(); i++) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_tab_title, null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tvText);
            tvTitle.setText(tabAdapter.getTabTitle(i));
            tvTitle.setTextColor(tabAdapter.getTextColor(0));

            // getTabAt(i) matches the adapter index because setupWithViewPager has just created
            // one tab per page.
            tlTabs.getTabAt(i).setCustomView(layout);
            tlTabs.setSelectedTabIndicatorColor(tabAdapter.getTextColor(0));
        }
        tlTabs.addOnTabSelectedListener(tabSelectedListener);

    }

    /**
     * Lets any bus poster set the toolbar colour. It runs on the main thread because it changes
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setToolbarColor(CountEvent event) {
        applyToolbarColor(event.getColor());
    }

    /**
     * Paints the toolbar, the tab strip and, on Lollipop and later, the status bar in one colour.
     * The system-bar flag is needed for setStatusBarColor to take effect.
     */
    public void applyToolbarColor(int color) {
        rlToolbar.setBackgroundColor(color);
        tlTabs.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }


    /**
     * Opens search with the text now shown in the toolbar as lastQuery, and with no transition
     * animation.
     */
    @OnClick(R.id.llSearch)
    public void showSearchView(View view) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("lastQuery", tvSearch.getText().toString());
        startActivity(intent);
        overridePendingTransition(0, 0);
    }


    /**
     * On Lollipop and later, shrinks a circle centred on the view over 1000 ms and then hides the
     * view. Older versions hide the splash at once. Any exception is dropped and the splash is
     * left as it was.
     */
    private void animateSplashOut(final View myView) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int cx = myView.getWidth() / 2;
                int cy = myView.getHeight() / 2;

                // the circle starts covering the whole view and shrinks to zero
                float startRadius = (float) Math.hypot(myView.getWidth(), myView.getHeight());

                // For a 1080x1920 view the start radius is hypot(1080, 1920), about 2203, twice
                // the distance from the centre to a corner.
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(myView, cx, cy, startRadius, 0);
                anim.setDuration(1000);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        myView.setVisibility(View.INVISIBLE);
                    }
                });
                anim.start();
            } else {
                fmSplash.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 with result code 2 is posted as a MarkerEvent. Every result also goes on
        // to super.
        if (requestCode == 1 && resultCode == 2) {
            EventBus.getDefault().post(new MarkerEvent());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (tlTabs == null) {
            finish();
        } else if (tabAdapter != null) {
            // Back on a page whose fragment is a loaded BaseFragment calls its loadData instead of
            // leaving. A missing, foreign or unloaded fragment gets the default back handling.
            Fragment fragment = tabAdapter.getCreatedFragment(tlTabs.getSelectedTabPosition());
            if (fragment == null || !(fragment instanceof BaseFragment) || !((BaseFragment) fragment).isLoaded()) {
                super.onBackPressed();
            } else {
                ((BaseFragment) fragment).loadData();
            }
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "onNewIntent");
        // Only intents whose action extra is ACTION_SEARCH are handled, and a missing extra reads
        // as ACTION_HOME. The query extra is searched at once, then handleIntent processes the
        // other extras and the deep link.
        if (intent.getIntExtra("action", SearchActivity.ACTION_HOME) == SearchActivity.ACTION_SEARCH) {
            performSearch(intent.getExtras().getString("query"));
            handleIntent(intent);
        }
    }

    /**
     * The last query given to performSearch, kept so that refreshTabs can replay it after
     * rebuilding the tabs. It starts empty.
     */
    private String pendingQuery = "";

    /**
     * Stores the query first, even a null or empty one. A non-empty query is logged and posted as
     * a StringEvent, which this activity's onSearchQuery also receives to show the text in the
     * toolbar.
     */
    public void performSearch(String query) {
        pendingQuery = query;
        if (query != null && !query.isEmpty()) {
            HashMap<String,String> params = new HashMap<>();
            params.put("query",query);
            AnalyticsTracker.getInstance().trackEventWithParams("TabShop search performed",params);
            EventBus.getDefault().post(new StringEvent(query));
            // The product tab index is the enabled count plus one. With 3 enabled tabs it is 4,
            // and if tab 4 is selected, IdEvent(1) is posted, which onTabSwitchEvent here turns
            // into a move to page 1.
            int prodIndex = tabManager.countEnabledTabs() + 1;
            if (tlTabs.getSelectedTabPosition() == prodIndex) {
                EventBus.getDefault().post(new IdEvent(1));
            }
        }
    }

    /**
     * Applies the intent's extras and deep link. Each search runs after 1000 ms, and each key or
     * the data is removed after use, so another pass over the same intent does not repeat it.
     */
    private void handleIntent(final Intent intent) {
        if (intent.hasExtra("search")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performSearch(intent.getStringExtra("search"));
                    intent.removeExtra("search");
                }
            }, 1000);
        }
        if (intent.hasExtra("switch-tab")) {
            // A missing or non-int value reads as 0. Handed over directly: with a cached home this
            // runs inside onCreate, before onStart subscribes this screen to events.
            onTabSwitchEvent(new IdEvent(intent.getExtras().getInt("switch-tab")));
            intent.removeExtra("switch-tab");
        }
        if (intent.getData() != null && intent.getData().getPathSegments() != null) {
            final List<String> path = intent.getData().getPathSegments();
            // Only paths of at least two segments that start with android are handled. For
            // example, /android/search?q=shoes searches for shoes after one second.
            if (path.size() > 1 && path.get(0).equals("android")) {
                switch (path.get(1)) {
                    case "search":
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                performSearch(intent.getData().getQueryParameter("q"));
                                intent.setData(null);
                            }
                        }, 1000);

                        break;
                    case "orders":
                        openProfileOrdersActivity();
                        // The home screen finishes right after starting the profile, so it does
                        // not stay beneath it.
                        finish();
                        intent.setData(null);
                        break;
                }
            }

        }
    }


    /**
     * Bound to the profile icon click and also called for orders deep links; both cases start
     * ProfileActivity.
     */
    @OnClick(R.id.ivProfileIcon)
    public void openProfileOrdersActivity() {
        startActivity(new Intent(this, ProfileActivity.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A set flag restarts the screen with the same intent and no animation. The new instance's
        // onCreate clears the flag and shows the updating notice.
        if (new SharedPreference().getBoolean(this, "isCountryUpdated")) {
            finish();
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
        // Shows the saved user's picture, or the default drawable when no user is saved.
        UserProfile userProfile = UserProfile.loadSavedUser();
        if (userProfile == null) {
            ivProfileIcon.setImageResource(R.drawable.user_profile);
        } else {
            new ImageLoader().loadImage(this, userProfile.getProfilePic(), ivProfileIcon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchQuery(StringEvent event) {
        tvSearch.setText(event.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSwitchEvent(IdEvent event) {
        // Out-of-range ids are ignored; with 5 pages, 4 moves the pager and 5 does not. tabAdapter
        // must already exist, which happens only in onTabsFetched.
        if (tabAdapter.getCount() > event.getValue()) {
            vpTabs.setCurrentItem(event.getValue());
        }
    }

    @Override
    public void onStateChanged(AppBarLayout.State state) {
        Logger.debug(TAG, "onToolbarStateChange: "+state);
        // Every app bar state change is posted on the bus as an AppBarStateEvent for subscribers.
        EventBus.getDefault().post(new AppBarStateEvent(state));
    }
}
