// Stand-in for ExoPlayer 2's DataSource: where media bytes come from; here only its Factory is used.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
