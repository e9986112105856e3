/*
 * Shows a single web page whose address comes from the "url" extra. onCreate records an analytics
 * event with that address and places a WebsiteFragment for it in fmWebsite. While the fragment
 * reports itself loaded, back calls its loadData; otherwise back leaves normally.
 * onFragmentSelected closes the activity whatever fragment is passed.
 */
package com.renlevex.oneshop.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.renlevex.oneshop.common.FragmentListener;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.ui.fragments.WebsiteFragment;
import com.renlevex.oneshop.ui.fragments.base.BaseFragment;
import com.renlevex.oneshop.util.AnalyticsTracker;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class WebActivity extends BaseActivity implements FragmentListener {

    private WebsiteFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        AnalyticsTracker.getInstance().trackEventWithParams("Web Activity Opened", params);

        webFragment = WebsiteFragment.newInstanceForUrl(url);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so fmWebsite ends up holding this one fragment.
        transaction.replace(R.id.fmWebsite, webFragment);
        transaction.commit();
    }

    @Override
    public void onFragmentSelected(Fragment fragment) {
        // Any fragment selection ends this activity; the argument is not examined.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null && (webFragment instanceof BaseFragment) && webFragment.isLoaded()) {
            webFragment.loadData();
        }else {
            super.onBackPressed();
        }
    }


}
