package com.renlevex.oneshop.network.volleycustom;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * The queue's disk cache: Volley's own DiskBasedCache, at its default size unless one is given.
 */
public class DiskCache extends DiskBasedCache {

    public DiskCache(File rootDirectory) {
        super(rootDirectory);
    }

    public DiskCache(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }
}
