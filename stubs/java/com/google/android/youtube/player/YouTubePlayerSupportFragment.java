// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment: a support Fragment with
// an empty frame as its view. Once it is initialized with a developer key and its view exists, it
// hands the listener a plain player that keeps the cued video id and style and plays nothing; an
// empty key fails with DEVELOPER_KEY_INVALID.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String developerKey;
    private YouTubePlayer.OnInitializedListener listener;
    private Player player;

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        this.listener = listener;
        if (getView() != null) {
            deliver();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliver();
    }

    /** The video id last cued in this fragment's player, or null (not part of the YouTube API). */
    public String getCuedVideoId() {
        return player == null ? null : player.videoId;
    }

    private void deliver() {
        YouTubePlayer.OnInitializedListener pending = listener;
        if (pending == null) {
            return;
        }
        listener = null;
        if (developerKey == null || developerKey.isEmpty()) {
            pending.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        if (player == null) {
            player = new Player();
        }
        pending.onInitializationSuccess(this, player, false);
    }

    private static final class Player implements YouTubePlayer {

        private String videoId;
        private PlayerStyle style = PlayerStyle.DEFAULT;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }
    }
}
