// Stand-in for ExoPlayer 2's TrackSelectionArray: the selections of each renderer (a type only here).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
