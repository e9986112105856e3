/*
 * A nested-scrolling web view that turns on JavaScript, storage, cookies, geolocation and multiple
 * windows. It routes intercepted links by scheme either to itself or to Android intents. When the
 * expected page fails, it shows a bundled asset page. As a page loads, it runs scripts and
 * messages from URL-matched message templates. currentUrl holds the URL the view is expected to
 * show: loads and link interception set it, and the error handlers compare failing URLs against
 * it. Owners get page events through a WebListener passed to setListener.
 */
package com.renlevex.oneshop.ui.views.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renlevex.oneshop.models.message.MessageTemplate;
import com.renlevex.oneshop.models.message.TemplateStore;
import com.renlevex.oneshop.ui.dialogs.MessageCard;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.Logger;
import com.renlevex.oneshop.util.ScriptLoader;

import java.util.HashMap;
import java.util.List;

public class OneWebView extends NestedWebView {

    private static final String TAG = OneWebChromeClient.class.getCanonicalName();
    /**
     * Starts empty, so the error handler's startsWith("http") check fails until some load sets it.
     */
    public String currentUrl = "";
    /**
     * When true, the next intercepted link is swallowed: shouldOverrideUrlLoading clears the flag
     * and loads nothing.
     */
    public boolean skipNextLoad = false;
    public SslWebViewClient webViewClient;
    private OneWebChromeClient chromeClient;
    private MessageCard dialogHelper;
    private WebListener listener;
    /**
     * Still null when initSettings hands it to the chrome client, because initSettings runs inside
     * the constructor. loadPageInContainer supplies the real container later.
     */
    private ViewGroup container;

    public OneWebView(Context context) {
        super(context);
        initSettings();
    }

    public OneWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public OneWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * Runs from every constructor. Each instance therefore gets these settings, its own client
     * objects and a call to ScriptLoader.loadScripts.
     */
    private void initSettings() {
        ScriptLoader.loadScripts();

        getSettings().setAllowFileAccess(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setSaveFormData(true);
        getSettings().setSavePassword(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A fixed user agent replaces the device default, so pages see the same string on every
        // device.
        getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 8.0.1; Oneshop Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19");
        getSettings().setGeolocationEnabled(true);
        // Geolocation data is kept in the app's files directory.
        getSettings().setGeolocationDatabasePath(getContext().getFilesDir().getPath());
        getSettings().setSupportMultipleWindows(true);
        CookieManager.getInstance().setAcceptCookie(true);

        // Third-party cookies and the mixed content mode need API 21, hence the version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webViewClient = new SslWebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // The listener is null until setListener is called, so page events before that are
                // dropped.
                if (listener != null) {
                    listener.onPageLoaded(view, url);
                }
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.debug(TAG, "onPageStarted :" + url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for the URL in currentUrl go to the four-argument handler below. Errors
                // for any other resource, such as an image or script, go to the superclass.
                String url = request.getUrl().toString();
                if (url.equalsIgnoreCase(currentUrl)) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), url);
                } else {
                    super.onReceivedError(view, request, error);
                }
            }

            @Override
            public void onReceivedError(final WebView webview, final int errorCode, final String description, final String failingUrl) {
                if (currentUrl.startsWith("http") && currentUrl.equalsIgnoreCase(failingUrl)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("errorCode", "" + errorCode);
                    params.put("description", description);
                    params.put("fallingUrl", "" + failingUrl);
                    params.put("orignalUrl", "" + webview.getUrl());
                    params.put("supposedUrl", currentUrl);
                    AnalyticsTracker.getInstance().trackEventWithParams("webpage couldn't load", params);
                    Logger.error(TAG, "onReceivedError: " + failingUrl + "\n" + params.toString());
                    webview.loadUrl("file:///android_asset/something_wrong_page.html");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Every intercepted URL becomes currentUrl and is reported before routing. The
                // method always returns true, so http(s) links load only through the explicit
                // loadUrl below.
                currentUrl = url;
                if (listener != null) {
                    listener.onUrlOverridden(url);
                }
                try {
                    // Routing is by prefix, checked in order: the skip flag, then http, then app:
                    // (used directly as an intent action), then mailto: (ACTION_SENDTO). Anything
                    // else, such as "tel:123", goes to ACTION_VIEW.
                    if (skipNextLoad) {
                        skipNextLoad = false;
                    } else if (url.startsWith("http")) {
                        view.loadUrl(url);
                    } else if (url.startsWith("app:")) {
                        try {
                            final Intent intent = new Intent();
                            intent.setAction(url);
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            Logger.error(TAG, e.toString());
                        }
                    } else if (url.startsWith("mailto:")) {
                        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        getContext().startActivity(intent);
                    } else {
                        try {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (getContext() instanceof Activity) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            Logger.warn("Action-Not-Suppored", e.toString());
                            HashMap<String, String> params = new HashMap<>();
                            params.put("url", url);
                            try {
                                params.put("start", url.split(":")[0]);
                            } catch (Exception e1) {
                                params.put("start", "");
                            }
                            AnalyticsTracker.getInstance().trackEventWithParams("action not supported", params);
                            Logger.error(TAG, e.toString());
                        }

                    }
                } catch (Exception e) {
                    Logger.error(TAG, e.toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                // The request-based callback sets currentUrl and hands off to the string version,
                // which sets it again and does the routing.
                currentUrl = request.getUrl().toString();
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        };
        setWebViewClient(webViewClient);

        // The container is still null here; loadPageInContainer passes the real one through
        // setContainer.
        chromeClient = new OneWebChromeClient(this, getContext(), container) {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (listener != null) {
                    listener.onLoadProgress(newProgress);
                }

                try {
                    // Templates are looked up by the page's current URL on every progress update.
                    final List<MessageTemplate> templates = TemplateStore.matchingTemplates(view.getUrl());
                    // Pre scripts run once progress passes 70 or the content height passes 300.
                    // Every progress update that meets this runs them again for the same page.
                    if ((view.getProgress() > 70 || view.getContentHeight() > 300) && !templates.isEmpty()) {
                        for (final MessageTemplate template : templates) {
                            if (template.hasPre()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // Scripts run through evaluateJavascript on KitKat and later,
                                    // and through a javascript: URL before that. Wrapping each
                                    // script in an immediately invoked function keeps its
                                    // variables local.
                                    view.evaluateJavascript("(function(){" + template.getPre() + ";})()", null);
                                } else {
                                    view.loadUrl("javascript:(function(){" + template.getPre() + ";})()");
                                }
                            }
                        }
                    }

                    // A shown message is hidden on every progress update and shown again only when
                    // the page is complete and taller than 300.
                    if (dialogHelper != null) {
                        dialogHelper.hide();
                    }
                    // At progress 100 with content taller than 300, each matching template can
                    // show its message and schedule its post script. The script runs getDelay()
                    // milliseconds later on a Handler for the calling thread's looper.
                    if (view.getProgress() == 100 && view.getContentHeight() > 300) {
                        for (final MessageTemplate template : templates) {
                            if (dialogHelper != null && !template.isMsgEmpty()) {
                                dialogHelper.showMessage(template.getMsg());
                            }
                            if (template.getPost() != null) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            view.evaluateJavascript("(function(){" + template.getPost() + ";})()", null);
                                        } else {
                                            view.loadUrl("javascript:(function(){" + template.getPost() + ";})()");
                                        }
                                    }
                                }, template.getDelay());
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any failure in template handling is logged, and progress reporting to the
                    // listener has already happened.
                    Logger.error(TAG, e.toString());
                }
            }
        };

        setWebChromeClient(chromeClient);
    }

    public void setListener(WebListener listener) {
        this.listener = listener;
        // The chrome client gets the same listener as its close listener. onWindowClosed reaches
        // the owner that way and is not called in this class.
        chromeClient.setCloseListener(listener);
    }

    @Override
    public boolean canGoBack() {
        // When the asset error page sits at index 1 of the history, canGoBack reports false, so
        // callers do not go back to the entry before it.
        if (copyBackForwardList().getCurrentIndex() == 1 && getUrl().equalsIgnoreCase("file:///android_asset/something_wrong_page.html")) {
            return false;
        }
        return super.canGoBack();
    }

    @Override
    public void goBack() {
        Logger.debug(TAG, "goBack: " + getUrl());
        // From the asset error page, goBack steps back twice, past the entry the error page was
        // loaded over.
        if (getUrl().startsWith("file:///android_asset/something_wrong_page.html")) {
            super.goBack();
        }
        super.goBack();
    }

    public void loadPage(String currentUrl) {
        // currentUrl is set before loading so the error handlers recognise failures of this load.
        this.currentUrl = currentUrl;
        loadUrl(currentUrl);
    }

    public void loadPageInContainer(ViewGroup container, String url) {
        this.currentUrl = url;
        this.container = container;
        // The chrome client gets the container before the load starts.
        chromeClient.setContainer(container);
        loadUrl(url);
    }

    public interface WebListener {
        void onWindowClosed();

        void onLoadProgress(final int newProgress);

        void onPageLoaded(final WebView view, final String url);

        void onUrlOverridden(String url);
    }
}
