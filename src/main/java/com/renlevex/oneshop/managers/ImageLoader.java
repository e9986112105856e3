package com.renlevex.oneshop.managers;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads an image URL into an ImageView with Glide, through ImageLoader2's guarded load.
 */
public class ImageLoader {

    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        load(context, imageUrl, imageView);
    }

    public static void load(Context context, String imageUrl, ImageView imageView) {
        new ImageLoader2().loadImage(context, imageUrl, imageView);
    }
}
