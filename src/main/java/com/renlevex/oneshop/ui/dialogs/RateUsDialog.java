/*
 * Star rating dialog. Touching or dragging across the stars container sets a rating of one to
 * five, and lifting the finger acts on it. Ratings below four reveal a feedback box, whose text is
 * sent with the rating on submit. Four or five open the app's store page and close the dialog.
 * Each touch step, the final rating and the feedback go to AnalyticsTracker, the stars animate in
 * when the view is created, and the window takes 80% of the screen width.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.util.AnalyticsTracker;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class RateUsDialog extends DialogFragment {


    /**
     * This is read once when the class loads, so BaseApplication must already have its context by
     * then.
     */
    private static final String packageName = BaseApplication.getContext().getPackageName();
    private static final String TAG = RateUsDialog.class.getCanonicalName();

    /**
     * Holds the latest rating from touches and stays 0 if the user submits without touching the
     * stars.
     */
    int starRating = 0;
    @BindView(R.id.llStarsContainer)
    LinearLayout llStarsContainer;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.llFeedbackContainer)
    LinearLayout llFeedbackContainer;

    @BindView(R.id.etFeedback)
    EditText etFeedback;

    /**
     * Stays 0 until the first touch, when the measured width of the container is stored and then
     * reused.
     */
    private int starsContainerWidth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setDimAmount(0.8f);
        }
        View view = inflater.inflate(R.layout.dialog_rate_us_profile, container, false);
        ButterKnife.bind(this, view);

        llStarsContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The width is read on the first touch, when layout has finished, because the
                // container has no width before layout.
                if (starsContainerWidth == 0) {
                    starsContainerWidth = llStarsContainer.getWidth();
                }
                switch (motionEvent.getAction()) {
                    // Lifting the finger finalises the rating; down and move events update the
                    // stars as the finger slides.
                    case MotionEvent.ACTION_UP:
                        showRatingResult();
                        break;
                    default:
                        updateStarsFromTouch(motionEvent.getX());
                        break;
                }
                return false;
            }
        });

        return view;
    }

    private void showRatingResult() {
        HashMap<String, String> params = new HashMap<>();
        params.put("stars", "" + starRating);
        AnalyticsTracker.getInstance().trackEventWithParams("rate us stars given", params);
        // Ratings of 1 to 3 keep the dialog open and reveal the feedback box, while 4 or 5 hide it
        // and send the user to the store.
        if (starRating < 4) {
            llFeedbackContainer.setVisibility(View.VISIBLE);
        } else {
            llFeedbackContainer.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Please rate 5 Star ⭐⭐⭐⭐⭐", Toast.LENGTH_SHORT).show();
            // The market: link needs a store app to handle it. Without one,
            // ActivityNotFoundException falls back to the web page for the same package.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            // The store has already been launched at this point; the dialog closes only if it is
            // still shown.
            if (isVisible()) {
                dismiss();
            }
        }
    }

    private void updateStarsFromTouch(float locationX) {
        // The touch x is clamped to the container, so dragging past the left edge gives one star
        // and past the right edge gives five.
        if (locationX < 0) {
            locationX = 0;
        }

        if (locationX > starsContainerWidth) {
            locationX = starsContainerWidth;
        }
        // Map the touch position to a 1-based star count; the right edge stays on the fifth star
        starRating = Math.min(5, ((int) (locationX / (starsContainerWidth / 5))) + 1);
        // With a 500 px container each star spans 500/5 = 100 px, so x = 250 gives 250/100 = 2,
        // plus 1, three stars. Every star is first greyed and shrunk, then the first starRating
        // children get full size and the lit image.
        greyOutStars();
        for (int i = 0; i < starRating; i++) {
            // The null check skips positions past the number of children in the container.
            if (llStarsContainer.getChildAt(i) != null) {
                llStarsContainer.getChildAt(i).setScaleX(1f);
                llStarsContainer.getChildAt(i).setScaleY(1f);
                ((ImageView) llStarsContainer.getChildAt(i)).setImageResource(R.drawable.rate_star);
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("stars", "" + starRating);
        // An analytics event is sent on every down and move event, not only on release.
        AnalyticsTracker.getInstance().trackEventWithParams("Rate Us Rated", params);
    }

    private void greyOutStars() {
        // Every child of the container must be an ImageView for the cast below.
        for (int i = 0; i < llStarsContainer.getChildCount(); i++) {
            llStarsContainer.getChildAt(i).setScaleX(0.8f);
            llStarsContainer.getChildAt(i).setScaleY(0.8f);
            ((ImageView) llStarsContainer.getChildAt(i)).setImageResource(R.drawable.rate_star_greyed);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each star starts at half size and 80% opacity, then grows with overshoot to full size
        // over 1300 ms. Star i waits 100 + 100*i ms, so the fifth star starts after 500 ms.
        for (int i = 0; i < llStarsContainer.getChildCount(); i++) {
            View star = llStarsContainer.getChildAt(i);
            star.setScaleX(0.5f);
            star.setScaleY(0.5f);
            star.setAlpha(0.8f);
            star.animate().setStartDelay(100 + 100 * i).setDuration(1300)
                    .setInterpolator(new OvershootInterpolator()).scaleX(1f)
                    .alpha(1f)
                    .scaleY(1f);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a screen 1080 px wide the dialog is 864 px wide, and its height wraps the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.tvSubmit)
    public void onSubmit() {
        // Sends the current rating with the feedback text, which is empty if nothing was typed,
        // then closes if the dialog is showing.
        HashMap<String, String> params = new HashMap<>();
        params.put("stars", "" + starRating);
        params.put("feedback", etFeedback.getText().toString());
        AnalyticsTracker.getInstance().trackEventWithParams("Rate Us Feedback shared", params);
        if (isVisible()) {
            dismiss();
        }
    }
}
