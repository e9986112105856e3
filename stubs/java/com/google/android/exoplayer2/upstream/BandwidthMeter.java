// Stand-in for ExoPlayer 2's BandwidthMeter: estimates the network bandwidth (a type only here).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
