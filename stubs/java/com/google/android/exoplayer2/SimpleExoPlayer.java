// Stand-in for ExoPlayer 2's SimpleExoPlayer: a player that keeps its state (media source, play when
// ready, volume, position) and decodes and draws nothing. Preparing a source moves it to buffering
// and then, with nothing to load, to ready; listeners hear each change on the player's Looper.
// Every source plays as a placeholder clip of PLACEHOLDER_DURATION_MS: while ready and playing, the
// position follows the clock, and at the end the player is ended until a seek.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private float volume = 1f;
    private long positionMs;
    private boolean released;

    /** The length of the placeholder clip that any source plays as (not part of the ExoPlayer API). */
    public static final long PLACEHOLDER_DURATION_MS = 10000;

    /** Uptime at which the position last started to follow the clock; -1 while it stands still. */
    private long runningSinceMs = -1;

    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            runningSinceMs = -1;
            positionMs = PLACEHOLDER_DURATION_MS;
            changeState(STATE_ENDED);
        }
    };

    SimpleExoPlayer(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void prepare(final MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        this.positionMs = 0;
        this.runningSinceMs = -1;
        changeState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (SimpleExoPlayer.this.mediaSource == mediaSource && playbackState == STATE_BUFFERING) {
                    changeState(STATE_READY);
                }
            }
        });
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            updateClock();
            notifyState();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void seekTo(long positionMs) {
        runningSinceMs = -1;
        this.positionMs = Math.max(0, Math.min(positionMs, PLACEHOLDER_DURATION_MS));
        if (playbackState == STATE_ENDED && this.positionMs < PLACEHOLDER_DURATION_MS) {
            changeState(STATE_READY);
        } else {
            updateClock();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return runningSinceMs < 0 ? positionMs
                : Math.min(PLACEHOLDER_DURATION_MS, positionMs + SystemClock.uptimeMillis() - runningSinceMs);
    }

    /** Frees the player: nothing it scheduled runs any more. */
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** Whether release was called (for tests; not part of the ExoPlayer API). */
    public boolean isReleased() {
        return released;
    }

    private void changeState(int state) {
        playbackState = state;
        updateClock();
        notifyState();
    }

    /** Lets the position follow the clock exactly while ready and playing, and ends the clip. */
    private void updateClock() {
        positionMs = getCurrentPosition();
        runningSinceMs = -1;
        handler.removeCallbacks(endOfMedia);
        if (playWhenReady && playbackState == STATE_READY) {
            runningSinceMs = SystemClock.uptimeMillis();
            handler.postDelayed(endOfMedia, PLACEHOLDER_DURATION_MS - positionMs);
        }
    }

    private void notifyState() {
        final boolean play = playWhenReady;
        final int state = playbackState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(play, state);
                }
            }
        });
    }
}
