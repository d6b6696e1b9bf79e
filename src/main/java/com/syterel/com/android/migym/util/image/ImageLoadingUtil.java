/*
 * Builds a Glide request for a URL with optional placeholder and error drawables and starts it
 * into an image view. The load runs asynchronously, so the method returns at once.
 */
package com.syterel.com.android.migym.util.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from URLs into image views with Glide.
 */
public class ImageLoadingUtil {

    /**
     * Loads the image at the URL into the image view.
     *
     * @param placeholderResId drawable shown while loading, or 0 for none
     * @param listener         told when the load fails or the image is ready; may be null
     * @param errorResId       drawable shown when the load fails, or 0 for none
     */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholderResId,
                                    RequestListener<Drawable> listener, int errorResId) {
        // Zero stands for no resource, so only non-zero ids are applied. RequestOptions returns
        // the updated options, hence the reassignments.
        RequestOptions requestOptions = new RequestOptions();
        if (placeholderResId != 0) {
            requestOptions = requestOptions.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            requestOptions = requestOptions.error(errorResId);
        }
        // Glide.with ties the request to the lifecycle behind the context, for example an
        // activity's.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .listener(listener)
                .into(imageView);
    }
}
