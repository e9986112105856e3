/*
 * RecyclerView that shares one ExoPlayer and one PlayerView among its rows and moves them into the
 * row with most of its area on screen whenever scrolling stops. updatePlayback compares the first
 * two visible positions with getVisibilityOffset, moves playerView into the winning row's flVideo
 * container and prepares that card's video URL. The player listener then hides the row's frame
 * image once the video is ready. A child-detach listener pulls the player out of a row that leaves
 * the screen, and onDetachedFromWindow releases the player. The list given to setCards is read by
 * layout position, so it has to match the adapter's items.
 */
package com.renlevex.oneshop.ui.views;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.cards.video.VideoCard;
import com.renlevex.oneshop.listings.holders.video.VideoHolder;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ExoPlayerRecyclerView extends RecyclerView {
    /**
     * The single player for every row, created in init and released in onDetachedFromWindow;
     * updatePlayback only swaps its media source and the row it renders into.
     */
    SimpleExoPlayer player;
    private List<Card> cards = new ArrayList<>();

    private enum VolumeState {ON, OFF}

    private int screenWidth = 0;
    private int screenHeight = 0;
    private Context appContext;
    /**
     * -1 means no row holds the player, so the next updatePlayback attaches it to whichever row
     * wins; the detach listener and non-video rows reset it to this value.
     */
    private int playingPosition = -1;                       // Position of playing video
    private ImageView volumeControl;                        // Volume control button
    private ProgressBar progressBar;                        // Progress bar
    /**
     * These three views belong to the row that currently holds the player and are copied from its
     * VideoHolder on each switch; they stay null until the first switch, which is why the progress
     * bar and volume icon are checked for null before use.
     */
    private ImageView frameImage;
    /**
     * True only while playerView sits inside a row; it is set after the move in updatePlayback and
     * cleared by detachPlayer when that method actually removes the view.
     */
    private boolean playing = false;
    /**
     * Compared against detached children so the player is pulled out only when its own row leaves
     * the screen.
     */
    private View playingItemView;
    private PlayerView playerView;
    private VolumeState volumeState;                        // Volume state

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Replaces the list rather than copying it; updatePlayback reads the card at a layout position
     * from this list, so it must hold the same items in the same order as the adapter.
     */
    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    /**
     * Finds the player's current parent and removes the view from it; when the view has no parent
     * nothing changes, including the playing flag.
     */
    private void detachPlayer(PlayerView playerView) {
        ViewGroup parent = (ViewGroup) playerView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(playerView);
            if (index >= 0) {
                parent.removeViewAt(index);
                playing = false;
            }
        }
    }

    /**
     * Chooses the visible row with most of its area on screen and moves playback there; the layout
     * manager must be a LinearLayoutManager, because every lookup casts to it. Runs whenever
     * scrolling becomes idle and may also be called directly.
     */
    public void updatePlayback() {
        // Get current scrolled position
        int firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int lastPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

        // Only the first two visible rows compete: with positions 4 to 7 on screen, lastPosition
        // becomes 5.
        if (lastPosition - firstPosition > 1) {
            lastPosition = firstPosition + 1;
        }

        // Return if no cards on-screen
        if (firstPosition < 0 || lastPosition < 0) {
            // Both finders return -1 when no child is laid out, as with an empty list.
            return;
        }

        // Compare elements of the screen to find out which one is visible and near to the center
        int maxVisibleVideoPosition = firstPosition;
        // A single visible row wins outright; otherwise the larger offset wins, and a tie goes to
        // lastPosition.
        if (firstPosition != lastPosition) {
            int firstElementViewPosition = getVisibilityOffset(firstPosition);
            int lastElementViewPosition = getVisibilityOffset(lastPosition);

            maxVisibleVideoPosition = firstElementViewPosition >
                    lastElementViewPosition ? firstPosition : lastPosition;
        }

        // No valid video position found, return
        if (maxVisibleVideoPosition < 0) {
            return;
        }

        // Already playing current video, return
        if (maxVisibleVideoPosition == playingPosition) {
            // Stops a settled scroll from restarting the video that is already playing.
            return;
        }
        // Change playback
        playingPosition = maxVisibleVideoPosition;
        // The position is recorded before the row is inspected; a non-video row sets it back to -1
        // below.
        if (playerView != null) {
            // getChildAt counts laid-out children, so the adapter position is converted by
            // subtracting the first visible position: position 5 with row 4 first gives child 1.
            View itemView = getChildAt(
                    maxVisibleVideoPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
            if (itemView != null) {
                // Find the new elements views in the viewholder. Other rows may carry tags of
                // their own (Glide tags an image row's view), so only a VideoHolder tag counts.
                VideoHolder viewHolder = itemView.getTag() instanceof VideoHolder ? (VideoHolder) itemView.getTag() : null;
                // For a row that is not a video row, pausing keeps the old source loaded but
                // stopped, and the reset lets a later scroll pick a video again.
                if(viewHolder == null){
                    playingPosition = -1;
                    pausePlayback();
                    return;
                }

                frameImage = viewHolder.ivFrame;
                progressBar = viewHolder.pbLoading;
                volumeControl = viewHolder.ivVolumeControl;

                // Remove reference of player to the previous view
                playerView.setVisibility(INVISIBLE);
                // Must run before addView, because a view that still has a parent can't be added
                // to another one.
                detachPlayer(playerView);

                // Retrieve player container view of this postion
                FrameLayout frameLayout = (FrameLayout) viewHolder.itemView.findViewById(R.id.flVideo);
                // Every video row layout must contain a FrameLayout with id flVideo for the player
                // to be placed.
                frameLayout.addView(playerView);

                playing = true;
                // Recorded so the detach listener can tell when this row scrolls away.
                this.playingItemView = viewHolder.itemView;

                // Attach new instance of player to this container
                playerView.requestFocus();
                playerView.setPlayer(player);
                playerView.setOnClickListener(volumeClickListener);

                // Set Media Source
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(appContext, Util.getUserAgent(appContext, "basanti"), bandwidthMeter);

                String videoUrl = null;
                // Non-video cards leave the URL null, so the player is attached to the row but not
                // prepared, and whatever it held before stays loaded.
                if (cards.get(maxVisibleVideoPosition) instanceof VideoCard) {
                    videoUrl = ((VideoCard) cards.get(maxVisibleVideoPosition)).getUrl();
                }

                if (videoUrl != null) {
                    ExtractorMediaSource videoSource;
                    videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));

                    // Prepare player with source
                    player.prepare(videoSource);
                    // Playback starts as soon as the new source is ready; the listener then hides
                    // the frame image and shows the video.
                    player.setPlayWhenReady(true);
                }
            }
        }
    }

    /**
     * Scores a row by its top edge in window coordinates against the screen height: on a 1920 px
     * screen, a row whose top is at 300 scores 1620 and one at -200 scores 1720. A row that isn't
     * laid out scores 0.
     */
    private int getVisibilityOffset(int position) {
        View childView = getChildAt(position - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
        if (childView == null) {
            return 0;
        }

        int[] location = new int[2];
        childView.getLocationInWindow(location);

        if (location[1] < 0) {
            return location[1] + screenHeight;
        } else {
            return screenHeight - location[1];
        }
    }

    /**
     * Reads the default display size once and inflates the shared PlayerView without a parent so
     * updatePlayback can place it in a row. It then builds the player and wires up the scroll,
     * child-detach and player listeners.
     */
    private void init(Context context) {
        this.appContext = context.getApplicationContext();

        WindowManager windowManager =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;

        playerView = (PlayerView) LayoutInflater.from(context).
                inflate(R.layout.item_simple_exo_player_view, null);
        playerView.setResizeMode(4);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        DefaultLoadControl loadControl =
                new DefaultLoadControl(
                        new DefaultAllocator(true, 16),
                        3000,
                        5000,
                        1500,
                        1500,
                        -1, true);

        // Create the player
        player = ExoPlayerFactory.newSimpleInstance(appContext, trackSelector, loadControl);
        playerView.setPlayer(player);

        // The player starts unmuted; updateVolumeIcon does nothing yet because no row's volume
        // icon has been picked up.
        setVolumeControl(VolumeState.ON);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Playback only moves after a scroll settles; the last playing row's frame image
                // is made visible again before updatePlayback runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (frameImage != null) frameImage.setVisibility(VISIBLE);
                    updatePlayback();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Fires on recycling or scrolling off screen: the player leaves the row and
                // playingPosition is cleared, so when the row comes back updatePlayback attaches
                // and prepares it again.
                if (playing && playingItemView != null && playingItemView.equals(view)) {
                    detachPlayer(playerView);
                    playingPosition = -1;
                    playerView.setVisibility(INVISIBLE);
                    frameImage.setVisibility(VISIBLE);
                }
            }
        });

        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // READY hides the spinner and frame image and shows the video at full opacity;
                // BUFFERING shows the spinner; ENDED seeks back to the start, and since
                // playWhenReady stays true the clip loops. Other states change nothing.
                switch (playbackState) {
                    case Player.STATE_READY:
                        if (progressBar != null) progressBar.setVisibility(GONE);
                        playerView.setVisibility(VISIBLE);
                        playerView.setAlpha(1f);
                        frameImage.setVisibility(GONE);
                        break;
                    case Player.STATE_BUFFERING:
                        if (progressBar != null) progressBar.setVisibility(VISIBLE);
                        break;
                    case Player.STATE_ENDED:
                        player.seekTo(0L);
                        break;

                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * Keeps the prepared source and position and only stops playback from advancing; it does
     * nothing if there is no player.
     */
    public void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * The list goes with its screen: the player and its playback thread are released with it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is created only in init, so once it is released here the view can't play
        // again, even if it is reattached.
        player.release();
    }

    /**
     * Volume click listener
     */
    private OnClickListener volumeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleVolume();
        }
    };

    /**
     * Toggle the volume state when volume button is clicked.
     */
    private void toggleVolume() {
        // Flips between the two states; with volumeState null nothing would happen, but init
        // always sets it to ON.
        if (player != null) {
            if (volumeState == VolumeState.OFF) {
                setVolumeControl(VolumeState.ON);
            } else if (volumeState == VolumeState.ON) {
                setVolumeControl(VolumeState.OFF);
            }
        }
    }

    /**
     * Set the volume state.
     *
     * @param state VolumeState.OFF or VolumeState.ON
     */
    private void setVolumeControl(VolumeState state) {
        // Stores the state before updating the icon, which reads it back; OFF sets the player
        // volume to 0 and ON sets it to 1.
        volumeState = state;
        if (state == VolumeState.OFF) {
            player.setVolume(0f);
            updateVolumeIcon();
        } else if (state == VolumeState.ON) {
            player.setVolume(1f);
            updateVolumeIcon();
        }
    }

    /**
     * Update volume button UI.
     */
    private void updateVolumeIcon() {
        // Skipped until a row has played, because the icon comes from that row's holder.
        if (volumeControl != null) {
            volumeControl.bringToFront();
            if (volumeState == VolumeState.OFF) {
                volumeControl.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_volume_off_grey_24dp));
            } else if (volumeState == VolumeState.ON) {
                volumeControl.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_volume_up_grey_24dp));
            }
            // Cancels any fade in progress and shows the icon fully, then fades it out over 600 ms
            // after a 1000 ms pause, so every toggle briefly flashes the icon.
            volumeControl.animate().cancel();
            volumeControl.setAlpha(1f);
            volumeControl.animate().alpha(0f).setDuration(600).setStartDelay(1000);
        }
    }
}
