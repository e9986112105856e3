/*
 * Opens a web app described by JSON in the "app" extra inside a WebsiteFragment, covering it with
 * a colored splash until the page is mostly loaded. onCreate decodes the extra and bails out with
 * a toast and an analytics event when that yields nothing. Otherwise it logs the launch, adds the
 * fragment, and styles the splash and status bar from the app's colors. onProgressUpdated hides
 * the splash. While the fragment reports itself loaded, back calls its loadData.
 */
package com.renlevex.oneshop.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renlevex.oneshop.common.FragmentListener;
import com.renlevex.oneshop.listings.cards.app.WebApp;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.ui.fragments.WebsiteFragment;
import com.renlevex.oneshop.ui.fragments.base.BaseFragment;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.Logger;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class WebAppActivity extends BaseActivity implements FragmentListener {

    private static final String TAG = WebAppActivity.class.getCanonicalName();

    private WebsiteFragment webFragment;

    @BindView(R.id.rlSplash)
    RelativeLayout rlSplash;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.ivSplashProgress)
    ImageView ivSplashProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_app);
        ButterKnife.bind(this);

        String appJson = getIntent().getStringExtra("app");
        WebApp webApp = new Gson().fromJson(appJson, WebApp.class);
        // Gson yields null for a null or empty extra; returning here stops onCreate before any
        // view is touched.
        if (webApp == null) {
            Toast.makeText(this, "Some Problem occured! Bug has been reported.", Toast.LENGTH_SHORT).show();
            AnalyticsTracker.getInstance().trackEvent("Problem Found -> app null in WebAppActivity");
            finish();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("app", webApp.getTitle());
        params.put("url", webApp.getUrl());
        AnalyticsTracker.getInstance().trackEventWithParams("Web App", params);

        webFragment = WebsiteFragment.newInstanceForUrl(webApp.getUrl());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fmWebsite, webFragment);
        transaction.commit();

        // The icon starts 50 px below its getY() offset, faded to 0.3 and scaled to 0.8, and moves
        // back to its laid-out place at full opacity and size over 1200 ms.
        ivIcon.setTranslationY(ivIcon.getY() + 50);
        ivIcon.setAlpha(0.3f);
        ivIcon.setScaleX(0.8f);
        ivIcon.setScaleY(0.8f);
        ivIcon.animate()
                .setDuration(1200)
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .translationY(0);
        new ImageLoader().loadImage(this, webApp.getIconUrl(), ivIcon);
        // The progress image turns 360 degrees per second, and the listener starts another turn at
        // each end; a view's ViewPropertyAnimator keeps its duration, interpolator and listener,
        // so the spin repeats.
        ivSplashProgress.animate()
                .setDuration(1000)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ivSplashProgress.animate().rotationBy(360);
                    }
                }).rotationBy(360);

        try {
            // A white app color (any letter case) selects web_progress and any other color
            // web_progress_white; a null color throws inside the try and leaves the image set in
            // the layout.
            if (webApp.getAppColor().equalsIgnoreCase("#ffffff")) {
                ivSplashProgress.setImageResource(R.drawable.web_progress);
            } else {
                ivSplashProgress.setImageResource(R.drawable.web_progress_white);
            }
        } catch (Exception e) {
        }

        // Without an app color the splash falls back to white.
        rlSplash.setBackgroundColor(webApp.getAppColor() != null ? Color.parseColor(webApp.getAppColor()) : Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This flag lets the window draw the status bar background, which setStatusBarColor
            // needs in order to show; the secondary app color is used, or black when it is absent.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (webApp.getAppSecColor() != null )
                getWindow().setStatusBarColor(Color.parseColor(webApp.getAppSecColor()));
            else getWindow().setStatusBarColor(Color.BLACK);
        }
    }


    @Override
    public void onBackPressed() {
        if (webFragment != null && (webFragment instanceof BaseFragment) && webFragment.isLoaded()) {
            webFragment.loadData();
        } else {
            super.onBackPressed();
        }
    }

    public void onProgressUpdated(int progress) {
        Logger.info(TAG, "onProgressUpdated: " + progress);
        // Hides the splash once progress exceeds 70, e.g. 71 hides it but 70 does not; the
        // visibility check makes later updates skip the change.
        if(rlSplash.getVisibility()==View.VISIBLE && progress > 70)
            rlSplash.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentSelected(Fragment fragment) {
        finish();
    }
}
