// Stand-in for ExoPlayer 2's TrackSelection: a choice among a media's tracks, and the factory of such
// choices.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
