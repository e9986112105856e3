/*
 * App tile backed by a URL. launch sends non-http URLs to whichever app handles them via
 * ACTION_VIEW, and sends http or https URLs to WebAppActivity, which receives this card as JSON in
 * the "app" extra. The Tab constructor copies a tab's url, title, icon and background color.
 */
package com.renlevex.oneshop.listings.cards.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.ui.activities.WebAppActivity;
import com.renlevex.oneshop.util.AnalyticsTracker;

import java.util.HashMap;

public class WebApp extends AppCard {

    @SerializedName("url")
    private String url;

    @SerializedName("appColor")
    private String appColor;


    @SerializedName("appSecColor")
    private String appSecColor;


    /**
     * Package-private no-argument constructor for Gson, so AppCard's field defaults apply.
     */
    WebApp() {
    }

    public WebApp(Tab tab) {
        this.url = tab.getUrl();
        this.appColor = tab.getBackgroundColor();
        // Both colors come from the tab's background color.
        this.appSecColor = tab.getBackgroundColor();
        super.setTitle(tab.getTitle());
        super.setIconUrl(tab.getIcon());
    }

    @Override
    public void launch(Context context) {
        // The prefix test also matches https; url must be non-null here.
        if (!url.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {
                HashMap<String, String> traceParams = new HashMap<>();
                traceParams.put("url", url);
                traceParams.put("appName", getTitle());
                AnalyticsTracker.getInstance().trackEventWithParams("failed to open app", traceParams);
                Toast.makeText(context, "Failed to open App! Report Submitted.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(context, WebAppActivity.class);
            intent.putExtra("app", this.toString());
            // An Activity context can start the screen in its own task; any other context needs
            // NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            HashMap<String, String> traceParams = new HashMap<>();
            traceParams.put("appName", getTitle());
            AnalyticsTracker.getInstance().trackEventWithParams("WebApp Launched", traceParams);
            context.startActivity(intent);
            // The interstitial is requested only when the launch came from HomeGridActivity, and
            // only after the web screen has been started.
            if (context instanceof HomeGridActivity) {
                ((HomeGridActivity) context).showInterstitialAd();
            }
        }
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getAppColor() {
        return appColor;
    }

    public void setAppColor(String appColor) {
        this.appColor = appColor;
    }

    public String getAppSecColor() {
        return appSecColor;
    }

    public void setAppSecColor(String appSecColor) {
        this.appSecColor = appSecColor;
    }

}
