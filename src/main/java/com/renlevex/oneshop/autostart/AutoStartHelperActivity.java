/*
 * Helper screen shown over the system auto-start settings. It plays an animated switch image and
 * closes when the user confirms.
 */
package com.renlevex.oneshop.autostart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AutoStartHelperActivity extends Activity {
    private ImageView switchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_autostart_helper);
        switchView = (ImageView) this.findViewById(R.id.ivSwitch);
        // Glide decodes the drawable resource as an animated GIF and plays it in the ImageView.
        Glide.with(this).load(Integer.valueOf(R.drawable.switch_draw)).asGif().into(switchView);
    }

    /**
     * Only finishes the activity. The View argument is not used.
     */
    public void gotIt(View view) {
        this.finish();
    }
}
