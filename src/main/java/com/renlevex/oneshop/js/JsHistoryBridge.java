/*
 * Lets page JavaScript report a finished history push; each report starts a CookieSyncManager
 * cookie sync.
 */
package com.renlevex.oneshop.js;

import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.renlevex.oneshop.ui.views.web.OneWebView;

public class JsHistoryBridge {

    private OneWebView webView;

    public JsHistoryBridge(OneWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void onHistoryPushDone() {
        CookieSyncManager.getInstance().startSync();
    }
}
