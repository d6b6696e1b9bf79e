/*
 * Callback that receives a Bitmap once an image load finishes.
 */
package com.syterel.com.android.migym.features.home.tiles;

import android.graphics.Bitmap;

public interface OnImageLoadedListener {

    void onImageLoadedFinished(Bitmap bitmap);
}
