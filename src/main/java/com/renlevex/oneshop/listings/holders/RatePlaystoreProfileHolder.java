/*
 * Lets the user pick a 1–5 star rating by touching or dragging across a row of star images, and
 * acts when the finger lifts. The touch listener maps each position to a star count in
 * updateRating, which redraws the stars and sends an analytics event. On release, onRatingReleased
 * shows a feedback form for low ratings, and onSubmit later sends the typed text with the rating;
 * high ratings open the app's store page instead. The rating and the measured row width are fields
 * shared by the listener and these methods. bind does nothing, so the card's data never changes
 * this view.
 */
package com.renlevex.oneshop.listings.holders;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.util.AnalyticsTracker;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class RatePlaystoreProfileHolder extends CardHolder {
    /**
     * Star count from the latest touch: 0 until the first touch, then 1 to 5. Both
     * onRatingReleased and onSubmit read it.
     */
    int rating = 0;
    /**
     * Star row width in pixels. It is read on the first touch and read again while it is still 0,
     * because a view has no width until it has been laid out.
     */
    private int starsWidth = 0;

    @BindView(R.id.llStarsContainer)
    LinearLayout llStarsContainer;

    @BindView(R.id.llFeedbackContainer)
    LinearLayout llFeedbackContainer;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.etFeedback)
    EditText etFeedback;

    /**
     * Package id used to build both store links; it is read once, from the application context,
     * when the class loads.
     */
    private static final String packageName = BaseApplication.getContext().getPackageName();

    public RatePlaystoreProfileHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        llStarsContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (starsWidth == 0) {
                    starsWidth = llStarsContainer.getWidth();
                }
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        onRatingReleased();
                        break;
                    default:
                        updateRating(event.getX());
                        break;
                }
                return false;
            }
        });
    }

    private void onRatingReleased() {
       // A rating of 1–3, or 0 if no touch has set one, opens the feedback form. A rating of 4 or
       // 5 hides the form and goes to the store.
       if (rating <4) {
           llFeedbackContainer.setVisibility(View.VISIBLE);
       } else {
           llFeedbackContainer.setVisibility(View.GONE);
           Toast.makeText(context, "Please rate 5 Star ⭐⭐⭐⭐⭐",Toast.LENGTH_SHORT).show();
           Intent intentPlayStore;
           // The market: scheme is tried first. If no installed app handles it,
           // ActivityNotFoundException falls through to the https store page.
           try {
               intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
               context.startActivity(intentPlayStore);
           } catch (ActivityNotFoundException anfe) {
               intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
               context.startActivity(intentPlayStore);
           }
       }
    }

    private void updateRating(float x) {
        // Clamps x into 0..starsWidth, then gives each star an equal band. Example: starsWidth 500
        // makes each band 500/5 = 100 px, so x = 250 gives 250/100 + 1 = 3 stars. At x = 500 the
        // formula gives 6, which Math.min caps at 5.
        x = x < 0 ? 0 : x > starsWidth ? starsWidth : x;
        rating = Math.min(5, (int) (x / (starsWidth /5))+1);
        // Every star is greyed and shrunk first, and the loop then restores the first rating
        // stars. The row therefore always shows exactly rating lit stars, even when the rating
        // drops.
        greyOutStars();
        // Highlight the selected stars
        for (int i=0;i<rating;i++) {
            // The null check skips indexes beyond the row's child count when it has fewer than
            // five children.
            if (llStarsContainer.getChildAt(i) != null) {
                llStarsContainer.getChildAt(i).setScaleX(1f);
                llStarsContainer.getChildAt(i).setScaleY(1f);
                ((ImageView) llStarsContainer.getChildAt(i)).setImageResource(R.drawable.rate_star);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("stars", ""+rating);
        // This runs for every non-release touch event, so a single drag sends one event per move.
        AnalyticsTracker.getInstance().trackEventWithParams("Rate Us Rated", params);
    }

    private void greyOutStars() {
        // Reset all stars to the greyed out state
        for (int i=0;i<llStarsContainer.getChildCount();i++) {
            llStarsContainer.getChildAt(i).setScaleX(0.8f);
            llStarsContainer.getChildAt(i).setScaleY(0.8f);
            ((ImageView) llStarsContainer.getChildAt(i)).setImageResource(R.drawable.rate_star_greyed);
        }
    }

    @Override
    public void bind(Card card) {
    }

    /**
     * No id is given here; the binding class attaches this to tvSubmit. It sends the current
     * rating with the feedback text, which may be empty, then hides the form and shows a
     * confirmation.
     */
    @OnClick
    public void onSubmit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("stars", ""+rating);
        params.put("feedback", etFeedback.getText().toString());
        AnalyticsTracker.getInstance().trackEventWithParams("Rate Us Feedback shared", params);
        llFeedbackContainer.setVisibility(View.GONE);
        Toast.makeText(context, "Review submitted", Toast.LENGTH_SHORT).show();
    }
}
