/*
 * Manages pop-up windows, alerts, window closing and geolocation prompts for an app web view. When
 * a page opens a new window, onCreateWindow builds a child web view and a thin progress bar, adds
 * both to the shared container, and hands the child back through the transport message. The child
 * gets its own instance of this class, whose overrides drive the bar and remove both views on
 * close. A JavaScript alert from a page whose URL lacks a fixed marker text is treated as a
 * finished purchase: it is tracked, posted to the booking endpoint, and a receipt is shown.
 * Geolocation prompts are answered at once when the activity already holds location permission;
 * otherwise the answer arrives later as an event bus message.
 */
package com.renlevex.oneshop.ui.views.web;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.models.events.BooleanEvent;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.ui.activities.ReceiptActivity;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneWebChromeClient extends WebChromeClient {
    private static final String TAG = OneWebChromeClient.class.getCanonicalName();

    /**
     * Used to build child views, to find the files directory and to show toasts; geolocation
     * prompts need it to be a BaseActivity.
     */
    private Context context;
    private final WebView parentWebView;
    /**
     * The pop-up currently shown; each new window replaces this reference, and the back key clears
     * it.
     */
    private WebView childWebView;
    /**
     * Receives pop-up views and their progress bars; when null, pop-ups are still created and
     * returned to WebView but never attached.
     */
    private ViewGroup container;

    /**
     * Kept together with geoCallback between the prompt and the event bus answer, so
     * onLocationPermissionUpdated replies for the right origin.
     */
    private String geoOrigin;
    private GeolocationPermissions.Callback geoCallback;

    private OneWebView.WebListener closeListener;
    /**
     * Set before the booking request so a repeated alert is not reported twice; cleared on error,
     * or five seconds after success.
     */
    Boolean purchaseReported = false;

    public OneWebChromeClient(final WebView parentWebView, Context context, ViewGroup container) {
        this.context = context;
        this.parentWebView = parentWebView;
        this.container = container;
    }

    /**
     * Returning true tells WebView that a window was supplied; the child must be set on the
     * transport and the message sent, or window.open in the page gets no window.
     */
    @Override
    public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, final Message resultMsg) {
        view.removeAllViews();

        childWebView = new OneWebView(context);

        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 10 pixels high; it shows 20 of 100 until the child's progress callbacks
        // update it.
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(20);

        childWebView.setVerticalScrollBarEnabled(false);
        childWebView.setHorizontalScrollBarEnabled(false);
        childWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release of back closes the pop-up, and the null check keeps a later
                // release from touching a cleared field. The listener returns true for every key,
                // so all key events on the pop-up stop here.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && childWebView != null) {
                    childWebView.setVisibility(View.GONE);

                    if (container != null)
                        container.removeView(childWebView);

                    childWebView = null;
                }
                return true;
            }
        });
        childWebView.setWebViewClient(new SslWebViewClient());

        final WebSettings webSettings = childWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.getCacheMode();
        webSettings.setGeolocationDatabasePath(context.getFilesDir().getPath());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached content is used whenever it exists, even if stale, and the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 8.0.1; Oneshop Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19");

        // Cookie acceptance is global, while third-party cookies are set per view and exist only
        // from Lollipop on.
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(childWebView, true);
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A fresh instance, so the child's purchase flag and geolocation state are separate from
        // this one; its overrides tie page progress to the bar made here.
        childWebView.setWebChromeClient(new OneWebChromeClient(parentWebView, context, container) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onCloseWindow(WebView window) {
                // Drops both the pop-up and its bar; this override does not call the close
                // listener that the base onCloseWindow uses.
                childWebView.setVisibility(View.GONE);

                if (container != null) {
                    container.removeView(childWebView);
                    container.removeView(progressBar);
                }
            }
        });

        childWebView.getSettings().setJavaScriptEnabled(true);
        childWebView.getSettings().setSavePassword(true);
        childWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The bar is added after the view, so it comes later in the container's child order.
        if (container != null) {
            container.addView(childWebView);
            container.addView(progressBar);
        }

        // resultMsg.obj carries the transport WebView supplies for new windows; sending the
        // message lets the opening page's load continue in the child.
        WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
        webViewTransport.setWebView(childWebView);
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // The owner is told first, then the base handling runs.
        if (closeListener != null) {
            closeListener.onWindowClosed();
        }
        super.onCloseWindow(window);
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, JsResult result) {
        // Confirming at once means no dialog is shown to the user; returning true tells WebView
        // the alert was handled.
        result.confirm();
        // The check ignores case. An alert from any other page while the flag is false starts one
        // report; a second alert before the reset is dropped.
        if (!url.toLowerCase().contains("couponduniya")) {

            if (!purchaseReported) {
                purchaseReported = true;

                // send shopping buy completed event
                HashMap<String, String> eventData = new HashMap();
                eventData.put("url", url);
                AnalyticsTracker.getInstance().trackEventWithParams("Shopping Buy Completed", eventData);

                HashMap<String, String> data = new HashMap<>();
                data.put("message", message);

                ApiClient apiClient = new ApiClient(BaseApplication.getContext());
                // The alert text is sent by POST under "message", and the response body is passed
                // to the receipt screen.
                apiClient.request(AppEndpoints.saveBookingUrl, data, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            ReceiptActivity.showReceipt(view.getContext(), "Foodbox", response);
                        } catch (Exception e) {
                            Logger.error(TAG, e.toString());
                        }

                        // make purchase reported available again after a few seconds
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                purchaseReported = false;
                            }
                        }, 5000);
                    }

                    @Override
                    public void onError(String error) {
                        // Clearing the flag at once on error lets the next alert try again.
                        purchaseReported = false;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("reason", error);

                        AnalyticsTracker.getInstance().trackEventWithParams("Shopping Buy Completed, but could not shouldShow final screen", params);
                    }
                }, Request.Method.POST);
            }
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Saved before any check so the event handler can answer the same prompt later.
        this.geoCallback = callback;
        this.geoOrigin = origin;

        if (!(context instanceof BaseActivity)) {
            Toast.makeText(context, "Could not request location", Toast.LENGTH_SHORT).show();
            return;
        }

        BaseActivity activity = (BaseActivity) context;
        // With permission already held, the origin is allowed and retained (third argument true),
        // so WebView stops asking for it.
        if (activity.checkLocationPermission()) {
            geoCallback.invoke(geoOrigin, true, true);
        } else if (!EventBus.getDefault().isRegistered(this)) {
            // listens only while the answer is awaited
            EventBus.getDefault().register(this);
        }
    }

    public void setCloseListener(OneWebView.WebListener listener) {
        this.closeListener = listener;
    }

    /**
     * Receives the permission result posted as a BooleanEvent on the main thread, answers the
     * stored prompt once with retain equal to the grant, then stops listening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationPermissionUpdated(BooleanEvent event) {
        if (geoCallback != null) {
            if (event.getValue()) {
                geoCallback.invoke(geoOrigin, true, true);
            } else {
                geoCallback.invoke(geoOrigin, false, false);
            }
            geoCallback = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Later pop-ups, and back-key removals made after this call, use the new group.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
