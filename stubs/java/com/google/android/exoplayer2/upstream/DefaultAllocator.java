// Stand-in for ExoPlayer 2's DefaultAllocator: keeps the buffer allocation settings.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {

    private final boolean trimOnReset;
    private final int individualAllocationSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
    }
}
