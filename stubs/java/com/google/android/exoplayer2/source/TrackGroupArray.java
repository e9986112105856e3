// Stand-in for ExoPlayer 2's TrackGroupArray: the track groups of a media (a type only here).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
