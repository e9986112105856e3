/*
 * Runs a cookie sync after each page load and turns every certificate error into a dialog that
 * explains it and stops the load. The primary error code picks one of four specific messages, or a
 * general one for any other code. Every path, including a failure to build or show the dialog,
 * ends in handler.cancel(), so the page is never loaded past the error.
 */
package com.renlevex.oneshop.ui.views.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SslWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        // Starts syncing the cookie store each time a page finishes.
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            String message = "SSL Certificate error.";
            // For an untrusted authority, the final text reads "The certificate authority is not
            // trusted. The page was not opened."
            switch (error.getPrimaryError()) {
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
            }

            message += " The page was not opened.";

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);

            // Both buttons cancel, so the dialog only informs the user.
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            // Reached, for example, when the view's context cannot show a dialog; the load is
            // still cancelled.
            handler.cancel();
        }
    }
}
