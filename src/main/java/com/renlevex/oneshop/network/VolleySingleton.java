/*
 * Lazily creates one process-wide Volley request queue and an image loader that shares it, both
 * built from the application context on the first getInstance call.
 */
package com.renlevex.oneshop.network;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.renlevex.oneshop.BaseApplication;

import java.io.Serializable;

public class VolleySingleton implements Serializable {
    private static VolleySingleton sInstance = null;
    private RequestQueue mRequestQueue; //request queue for network requests

    private ImageLoader sImageLoader;


    private VolleySingleton() {
        mRequestQueue = VolleyFactory.createDefault(BaseApplication.getContext());
        sImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // Android's LruCache counts entries by default, so at most 10 bitmaps are kept in
            // memory and the least recently used one is evicted first.
            private LruCache<String, Bitmap> cache = new LruCache<>(10);

            @Override
            public Bitmap getBitmap(String s) {
                return cache.get(s);
            }

            @Override
            public void putBitmap(String s, Bitmap bitmap) {
                cache.put(s, bitmap);
            }
        });
    }

    /**
     * ApiClient field initializers call this, so the first client constructed also builds the
     * queue.
     */
    public static VolleySingleton getInstance() {
        if (sInstance == null) {
            sInstance = new VolleySingleton();
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        return sImageLoader;
    }

}
