package com.renlevex.oneshop.listings.holders.video;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Holds a YouTube player fragment placed in the flVideo container.
 */
public class YoutubeVideoHolder extends CardHolder {

    @BindView(R.id.flVideo)
    FrameLayout flYoutubeVideoFragmentContainer;

    public YoutubeVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // The fragment manager looks the container up by id in the whole activity, where every
        // video row's container is R.id.flVideo; an id of this row's own keeps the player here.
        flYoutubeVideoFragmentContainer.setId(ViewCompat.generateViewId());
    }

    private void initializePlayer(YouTubePlayerSupportFragment videoFragment) {
        videoFragment.initialize(context.getString(R.string.youtube_api_key), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean restored) {
                youTubePlayer.cueVideo("fMMniC9GysE");
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Failure is only logged and never retried, so the container stays without a
                // player.
                Logger.error("onInitializationFailure", "Failed");
            }


        });
    }

    @Override
    public void bind(Card card) {
        // Each bind creates a new fragment and replaces whatever fragment sits in this row's
        // container. context must be a HomeGridActivity, or the cast throws.
        YouTubePlayerSupportFragment youTubePlayerSupportFragment = new YouTubePlayerSupportFragment();
        ((HomeGridActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .replace(flYoutubeVideoFragmentContainer.getId(), youTubePlayerSupportFragment)
                .commit();
        // commit is asynchronous, so initialize runs on a fragment that may not be attached yet.
        initializePlayer(youTubePlayerSupportFragment);
    }
}
