// Stand-in for ExoPlayer 2's TransferListener: is told about data transfers.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
