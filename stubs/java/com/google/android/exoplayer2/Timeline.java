// Stand-in for ExoPlayer 2's Timeline: the structure of the media being played (a type only here).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
