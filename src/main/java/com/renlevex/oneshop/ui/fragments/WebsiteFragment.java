/*
 * Hosts one website in a custom WebView and drives it from lifecycle callbacks, page events and
 * EventBus messages. Factory methods put the start URL, title and the tab's search and load
 * scripts into arguments, which onCreateView reads before loading the page and optionally setting
 * up a banner ad from the config. While a page loads, progress callbacks update the progress bars,
 * inject bundled autofill and history scripts and run the tab's load script. URL changes record
 * the current URL and show or hide the ad by the configured rule. Search and refresh events arrive
 * on the main thread between onAttach, which registers with EventBus, and onDetach, which
 * unregisters.
 */
package com.renlevex.oneshop.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renlevex.oneshop.common.BooleanListener;
import com.renlevex.oneshop.common.Callback;
import com.renlevex.oneshop.common.FragmentListener;
import com.renlevex.oneshop.js.AutoFillBridge;
import com.renlevex.oneshop.js.JsHistoryBridge;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookWebBannerAdCard;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleBannerAdCard;
import com.renlevex.oneshop.listings.holders.ads.FacebookWebBannerAdHolder;
import com.renlevex.oneshop.listings.holders.ads.GoogleBannerAdHolder;
import com.renlevex.oneshop.listings.holders.ads.base.AdHolderBase;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.config.ads.AdsSettings;
import com.renlevex.oneshop.models.config.ads.rules.AdRule;
import com.renlevex.oneshop.models.events.AppBarStateEvent;
import com.renlevex.oneshop.models.events.RefreshWebsiteEvent;
import com.renlevex.oneshop.models.events.StringEvent;
import com.renlevex.oneshop.ui.activities.WebAppActivity;
import com.renlevex.oneshop.ui.fragments.base.BaseFragment;
import com.renlevex.oneshop.ui.views.web.OneWebView;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.util.KeyboardVisibilityDetector;
import com.renlevex.oneshop.util.Logger;
import com.renlevex.oneshop.util.ProgressAnimator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebsiteFragment extends BaseFragment implements BooleanListener, OneWebView.WebListener {

    private static final String TAG = WebsiteFragment.class.getCanonicalName();
    AdHolderBase adHolder;
    /**
     * Stays null when the config has no interstitial settings; onUrlOverridden checks it before
     * toggling the ad.
     */
    AdRule adRule = null;
    ProgressAnimator progressHelper;
    /**
     * Set by a first back press and cleared two seconds later, so a second press inside that
     * window asks whether to exit.
     */
    Boolean backPressed = false;
    @BindView(R.id.webView)
    OneWebView webView;
    @BindView(R.id.pbHorizontalLoading)
    ProgressBar pbHorizontal;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.llFacebookAdContainer)
    LinearLayout llFacebookAdContainer;
    @BindView(R.id.fmParentContainer)
    FrameLayout fmParentContainer;
    @BindView(R.id.rlGoogleAdContainer)
    RelativeLayout rlGoogleAdContainer;
    @BindView(R.id.llAutofillContainer)
    LinearLayout llAutofillContainer;
    @BindView(R.id.fmAdsContainer)
    FrameLayout fmAdsContainer;



    private String title = "";

    /**
     * Last URL seen on a normal navigation; the error page is never stored here, so an
     * ONLY_IF_ERROR refresh can reload it.
     */
    private String currentUrl = "";
    private String defaultUrl = "";
    /**
     * Template for the search script; "##query##" is replaced by the encoded query, and an empty
     * value turns search events into no-ops.
     */
    private String searchScript = "";
    private String loadScript = "";

    private KeyboardVisibilityDetector keyboardDetector;

    public static WebsiteFragment newInstance(Tab tab) {
        return newInstance(tab, false);
    }

    public static WebsiteFragment newInstance(Tab tab, Boolean isOfferSite) {
        // isOfferSite picks the tab's offer URL instead of its regular URL as the page first
        // loaded.
        String defaultUrl = (isOfferSite) ? tab.getOfferUrl() : tab.getUrl();
        WebsiteFragment fragment = new WebsiteFragment();
        Bundle args = new Bundle();
        args.putString("defaultUrl", defaultUrl);
        args.putString("title", tab.getTitle());
        args.putString("searchScript", tab.getOnSearch());
        args.putString("loadScript", tab.getOnLoad());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the URL, so title and both scripts fall back to "" in onCreateView and searches
     * do nothing for this fragment.
     */
    public static WebsiteFragment newInstanceForUrl(String url) {
        WebsiteFragment fragment = new WebsiteFragment();
        Bundle args = new Bundle();
        args.putString("defaultUrl", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The detector reports through onToggled, so it is tied to the attached activity and
        // released again in onDetach.
        keyboardDetector = new KeyboardVisibilityDetector(getActivity());
        keyboardDetector.addListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_website_tab, container, false);
        ButterKnife.bind(this, mView);
        progressHelper = new ProgressAnimator(pbHorizontal);

        title = getArguments().getString("title", "");
        // Read without a default, unlike the other keys, so defaultUrl is null if the argument is
        // absent.
        defaultUrl = getArguments().getString("defaultUrl");
        searchScript = getArguments().getString("searchScript", "");
        loadScript = getArguments().getString("loadScript", "");
        currentUrl = defaultUrl;
        // The two bridge objects are exposed to page JavaScript as "HistoryPush" and "AutoFill";
        // the scripts injected later during loading can call them by these names.
        webView.addJavascriptInterface(new JsHistoryBridge(webView), "HistoryPush");
        webView.addJavascriptInterface(new AutoFillBridge(llAutofillContainer), "AutoFill");
        webView.setListener(this);


        // Any exception while reading the ad config or building holders is only logged, so the
        // page load after this block still runs.
        try {
                if (Config.getInstance().getAds() != null && Config.getInstance().getAds().getInterstitial() != null) {
                    adRule = Config.getInstance().getAds().getInterstitial().getAdRule();
                }
            // An ad holder is created only when a rule exists and its mode is not the "never"
            // mode; otherwise adHolder stays null.
            if (adRule != null && !adRule.getMode().equalsIgnoreCase(AdsSettings.modeNever)) {
                Logger.debug(TAG, "onAdLoaded: 2 if mode"+adRule.getMode());
                adHolder = new FacebookWebBannerAdHolder(llFacebookAdContainer);
                String adRuleJson = Config.getInstance().getAds().getInterstitial().getAdRule().toString();
                // The card is parsed from the rule's string form, so the card's fields come from
                // whatever the rule's toString emits.
                FacebookWebBannerAdCard card = new Gson().fromJson(adRuleJson, FacebookWebBannerAdCard.class);
                adHolder.bindItem(card);
                // The Google fallback listener is attached only when banners are enabled; with
                // banners disabled a Facebook failure leaves the holder as is.
                if (Config.getInstance().getAds().getBanner().isEnabled()) {
                    Logger.debug(TAG, "onAdLoaded: 3 if "+Config.getInstance().getAds().getBanner().isEnabled());
                    adHolder.setListener(new Callback() {
                        @Override
                        public void onResult(Object result) {
                            Logger.debug(TAG, "onAdLoaded: ");
                        }

                        @Override
                        public void onDone() {
                            // Facebook banner failed to load; fall back to a Google banner
                            Logger.debug(TAG, "onAdLoadFailure: ");
                            // The old holder's listener is cleared and its view hidden before the
                            // field is replaced, so the Facebook holder stops reporting once the
                            // Google one takes over.
                            adHolder.setListener(null);
                            adHolder.hideView();
                            adHolder = new GoogleBannerAdHolder(rlGoogleAdContainer);
                            adHolder.bindItem(new GoogleBannerAdCard());
                            adHolder.setVisible(false);
                            adHolder.showView();
                        }
                    });
                }

                else{
                    Logger.debug(TAG, "onAdLoaded: 3 else "+Config.getInstance().getAds().getBanner().isEnabled());

                }
                // Starts the newly built holder hidden; onUrlOverridden later shows it when the
                // rule allows the URL.
                showAdCard();
            }else{
                Logger.debug(TAG, "onAdLoaded: 2 else mode:"+(adRule != null ? adRule.getMode() : null));
            }
        }catch (Exception e){
            Logger.debug(TAG, e.toString());

        }
        webView.loadPageInContainer(fmParentContainer, defaultUrl);
        return mView;
    }

    private void showAdCard() {
        adHolder.setVisible(false);
        adHolder.hideView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        keyboardDetector.removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isLoaded() {
        // Reports loaded only while the WebView has back history, so a fresh page with nothing
        // behind it counts as not loaded.
        return this.webView != null ? this.webView.canGoBack() : false;
    }

    @Override
    public void loadData() {


        // Each call posts its own reset, so the flag is cleared two seconds after the earliest
        // pending press; e.g. presses at 0 s and 1.5 s show the prompt and the flag resets at 2 s.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressed = false;
            }
        }, 2000);
        if (backPressed) {
            Snackbar.make(fmParentContainer, "Do you want to exit?", Snackbar.LENGTH_LONG)
                    .setAction("Yes", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getContext() instanceof FragmentListener) {
                                ((FragmentListener) getContext()).onFragmentSelected(WebsiteFragment.this);
                            }
                        }
                    }).show();
        }
        backPressed = true;
        // Navigation back happens on every call, including the one that shows the exit prompt.
        webView.goBack();
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
    }

    @Override
    public void onLoadProgress(int newProgress) {

        // The full-screen spinner is hidden once progress first passes 30 and stays hidden for
        // later loads.
        if (pbLoading.getVisibility() == View.VISIBLE && newProgress  > 30) {
            pbLoading.setVisibility(View.GONE);
        }
        // Both bundled scripts are injected on every progress update, so they run several times
        // per page load.
        executeAutofillCheck();
        executeHistoryPushCheck();
        // The load script runs on every update above 70, so a page reaching 80, 95 and 100 runs it
        // three times.
        if (newProgress > 70 && !loadScript.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(loadScript, null);
            } else {
                // Before KitKat there is no evaluateJavascript, so the script is wrapped in a
                // function and sent as a javascript: URL.
                webView.loadUrl("javascript:(function(){" + loadScript + ";})()");
            }
        }

        progressHelper.animateToProgress(newProgress);

        // The thin bar is shown only for partial progress and hidden at 0 and 100.
        if (newProgress != 0 && newProgress != 100) {
            pbHorizontal.setVisibility(View.VISIBLE);
        } else {
            pbHorizontal.setVisibility(View.GONE);
        }

        if(getActivity() instanceof WebAppActivity) {
            ((WebAppActivity) getActivity()).onProgressUpdated(newProgress);
        }
    }

    @Override
    public void onUrlOverridden(String url) {
        Logger.debug(TAG,"shouldOverrideUrl: "+url);
        executeAutofillCheck();
        executeHistoryPushCheck();
        // The bundled error page is not recorded, keeping currentUrl at the last real page for the
        // ONLY_IF_ERROR refresh.
        if(!"file:///android_asset/something_wrong_page.html".equalsIgnoreCase(url)){
            currentUrl = webView.getUrl();
        }

        // Ad visibility follows the rule for each new URL; the holder's setVisible flag is set
        // opposite to what is shown here.
        if(adRule !=null && adHolder!=null) {
            Boolean show = adRule.shouldShowAd(url);
            if (show) {
                adHolder.setVisible(false);
                adHolder.showView();
                llFacebookAdContainer.setVisibility(View.VISIBLE);
            } else {
                adHolder.setVisible(true);
                adHolder.hideView();
                llFacebookAdContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWindowClosed() {
        Logger.debug(TAG,"closeWindow: ");

    }

    private void executeAutofillCheck() {
        Logger.debug(TAG,"executeAutofillCheck: ");
        // The script is read from raw resources on every call and wrapped in an immediately
        // invoked function for both API paths.
        String js = AppUtils.readRawResource(R.raw.autofill);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("(function(){" + js + ";})()", null);
        } else {
            webView.loadUrl("javascript:(function(){" + js + ";})()");
        }
    }
    public void executeHistoryPushCheck() {
        Logger.debug(TAG,"executeHistoryPushCheck: ");
        String js = AppUtils.readRawResource(R.raw.historypush);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("(function(){" + js + ";})()", null);
        } else {
            webView.loadUrl("javascript:(function(){" + js + ";})()");
        }
    }

    /**
     * Switches this fragment to another tab's URL and scripts before running the search, so the
     * search uses the new tab's template.
     */
    public void applySearchConfig(StringEvent event, Tab tab) {
        defaultUrl = tab.getUrl();
        searchScript = tab.getOnSearch();
        loadScript = tab.getOnLoad();
        currentUrl = defaultUrl;
        onSearchQuery(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchQuery(StringEvent event) {
        if (!searchScript.isEmpty()) {
            webView.stopLoading();
            Logger.debug(TAG, "onSearchEvent: " + event.getValue());
            // Works on a copy of the template so the stored searchScript keeps its placeholder for
            // later queries.
            String url = new String(searchScript);

            if (url != null && !url.isEmpty()) {
                // Back history is cleared before the search, so going back cannot return to pages
                // from before it.
                webView.clearHistory();
                String js = "";
                try {
                    // The query is URL-encoded as UTF-8 before substitution, so "red shoes"
                    // becomes "red+shoes" in the script.
                    js = url.replaceAll("##query##", URLEncoder.encode(event.getValue(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    js = url.replaceAll("##query##", event.getValue());
                    e.printStackTrace();
                }

                if (!js.isEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(js, null);
                    } else {
                        // On older APIs the substituted text is passed to loadUrl unchanged,
                        // without the function wrapper used elsewhere.
                        webView.loadUrl(js);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBroadcastReceived(RefreshWebsiteEvent event) {
        // ONLY_URL loads the URL carried by the event, FULL_REFRESH reloads the page the WebView
        // first requested, and ONLY_IF_ERROR reloads currentUrl only when the shown URL differs
        // from it.
        switch (event.getMode()) {
            case ONLY_URL:
                if (event.getMode() == RefreshWebsiteEvent.Mode.ONLY_URL) {
                    webView.loadUrl(event.getUrl());
                }
                break;
            case FULL_REFRESH:
                webView.loadUrl(webView.getOriginalUrl());
                break;
            case ONLY_IF_ERROR:
                // Differs only after a failed load shows the error page, since that page is never
                // copied into currentUrl.
                if (!webView.getUrl().equalsIgnoreCase(currentUrl)) {
                    webView.loadPageInContainer(fmParentContainer, currentUrl);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolbarStateChanged(AppBarStateEvent event) {
    }

    // Hides the ads container while the state is true
    @Override
    public void onToggled(boolean state) {
        // Receives the keyboard detector's state, as onAttach registers this fragment with it.
        fmAdsContainer.setVisibility(state ? View.GONE : View.VISIBLE);
    }

}
