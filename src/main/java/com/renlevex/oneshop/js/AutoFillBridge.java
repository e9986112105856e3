/*
 * Drives a phone-number bar. Page JavaScript hands in a number through onNumberObtained, which
 * shows it in the bar. The close, no-thanks and save buttons hide the bar again, and save first
 * stores the shown text under "user_number" in SharedPreference. The visible flag tracks whether
 * the bar is shown, so hide() changes visibility only once.
 */
package com.renlevex.oneshop.js;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AutoFillBridge {

    private static final String TAG = AutoFillBridge.class.getCanonicalName();
    private View view;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvNoThanks)
    TextView tvNoThanks;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Set true when a number is shown and false on hide; it is touched only on the view's thread,
     * through the posted task and the click handlers.
     */
    private Boolean visible = false;

    public AutoFillBridge(View view) {

        Logger.debug(TAG, "AutoFillBridge: ");
        this.view = view;
        // Binding fills the annotated fields and attaches the click handlers; onNumberObtained
        // relies on tvPhone having been set here.
        ButterKnife.bind(this,view);



    }

    private Boolean isVisible() {
        Logger.debug(TAG, "isVisible: "+visible);
        return visible;
    }


    @JavascriptInterface
    public void onNumberObtained(final String number) {
        // page JavaScript calls in on its own thread; the bar is shown on the view's thread
        view.post(new Runnable() {
            @Override
            public void run() {
                tvPhone.setText(number);
                visible = true;
                view.setVisibility(View.VISIBLE);
            }
        });
    }


    @OnClick(R.id.tvNoThanks)
    void onNoThanksPressed() {
        Logger.debug(TAG, "onNoThanksPressed: ");
        hide();
    }

    private void hide() {


            // Repeated taps after the bar is hidden skip the visibility change.
            if (isVisible()) {
                Logger.debug(TAG, "hide: ");
                visible = false;
                view.setVisibility(View.GONE);
            }


    }

    @OnClick(R.id.tvSave)
    void onSavePressed() {
        Logger.debug(TAG, "onSavePressed: ");
        // MessageTemplate fills a site's ##userNumber from this.
        new SharedPreference().save(view.getContext(), "user_number", tvPhone.getText().toString());

        hide();
    }

    @OnClick(R.id.ivClose)
    void onClosePressed() {
        Logger.debug(TAG, "onClosePressed: ");
        hide();
    }

}
