/*
 * Shows the splash layout and reads two restart flags from the launching intent. Then, in
 * onPostCreate, it starts HomeGridActivity in a fresh task and passes both flags through
 * unchanged. onCreate runs before onPostCreate, so the fields hold the intent's values by the time
 * they are forwarded.
 */
package com.renlevex.oneshop.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class LauncherActivity extends AppCompatActivity {
    private boolean restartedFromCrash;
    private boolean restartedFromCountryCrash;

    public LauncherActivity() {
        restartedFromCrash = false;
        restartedFromCountryCrash = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // The null check means a missing intent leaves both flags false, as the constructor set
        // them.
        if (getIntent() != null) {
            restartedFromCrash = getIntent().getBooleanExtra("is_restarted_from_crash", false);
            restartedFromCountryCrash = getIntent().getBooleanExtra("is_restarted_from_country_crash", false);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Intent i = new Intent(this, HomeGridActivity.class);
        // Together these flags clear the existing task, so the splash and any earlier screens are
        // removed and HomeGridActivity becomes the task's root.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("is_restarted_from_crash", restartedFromCrash);
        i.putExtra("is_restarted_from_country_crash", restartedFromCountryCrash);
        startActivity(i);
        // Zero for both animations suppresses the transition, so the switch from the splash shows
        // no animation.
        overridePendingTransition(0, 0);
    }
}
