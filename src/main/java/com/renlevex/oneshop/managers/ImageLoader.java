package com.renlevex.oneshop.managers;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide loads guarded against null input, a destroyed Activity and URLs shorter than four
 * characters; a rejected call does nothing and reports nothing.
 */
public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();

    public void loadInto(Context context, String imageUrl, com.bumptech.glide.request.target.BitmapImageViewTarget target) {
        // An Activity context is used only while it is not destroyed; any other Context passes
        // this check.
        if (imageUrl != null && context != null && (!(context instanceof Activity) || !((Activity) context).isDestroyed())
                && imageUrl.length() >= 4) {
            Glide.with(context).load(imageUrl).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.IMMEDIATE)
                    .dontAnimate()
                    .into(target);

        }
    }

    public void loadWithThumbnail(Context context, String thumbnail, String image, ImageView imageView) {
        if (image != null && context != null && (!(context instanceof Activity) || !((Activity) context).isDestroyed())
                && image.length() >= 4) {
            DrawableRequestBuilder<String> builder = Glide.with(context).load(image);
            if (thumbnail != null) {
                // With no thumbnail URL the main image loads on its own.
                builder = builder.thumbnail(Glide.with(context).load(thumbnail));
            }
            // GIF URLs cache only the source data; every other image caches both source and
            // transformed results.
            if (image.endsWith(".gif")) {
                builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            } else {
                builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        }
    }

    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        loadWithThumbnail(context, null, imageUrl, imageView);
    }

    public static void load(Context context, String imageUrl, ImageView imageView) {
        new ImageLoader().loadImage(context, imageUrl, imageView);
    }
}
