/*
 * Runs as a MiGymAsyncTask. doInBackground fetches the bitmap through Glide and waits for it.
 * onPostExecute computes the display size, adds the bitmap as level 1 of the shared
 * LevelListDrawable, switches to that level and then sets the text again. The context is held
 * weakly, so the task does not stop it from being collected; once it is gone, both steps do
 * nothing.
 */
package com.syterel.com.android.migym.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

import com.syterel.com.android.migym.util.asyncutil.MiGymAsyncTask;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

/**
 * Downloads an image of HTML text shown in a text view and puts it into the drawable that the
 * text's image span holds, in place of the placeholder at level 0, then lays out the text again.
 * When the download fails the placeholder stays.
 */
public class LoadImageWithinTextView extends MiGymAsyncTask<String, Integer, Bitmap> {

    private final WeakReference<Context> context;
    private final String imageSource;
    private final LevelListDrawable levelListDrawable;
    private final TextView textView;
    /**
     * Display width in pixels; zero or a negative value selects the image's own width.
     */
    private final int width;

    /**
     * @param imageSource       URL of the image (the img tag's src)
     * @param levelListDrawable the drawable returned to Html.fromHtml for this image
     * @param textView          the text view showing the HTML text
     * @param width             width to show the image at, keeping its aspect ratio; 0 keeps the
     *                          image's own size, narrowed to the text view's width when wider
     */
    public LoadImageWithinTextView(Context context, String imageSource, LevelListDrawable levelListDrawable,
                                   TextView textView, int width) {
        this.context = new WeakReference<>(context);
        this.imageSource = imageSource;
        this.levelListDrawable = levelListDrawable;
        this.textView = textView;
        this.width = width;
    }

    @Override
    protected Bitmap doInBackground(String params) {
        Context contextCW = context.get();
        if (contextCW == null) {
            return null;
        }
        try {
            // The application context is used for the Glide request, and get() blocks the calling
            // thread until the bitmap arrives or the load fails.
            return Glide.with(contextCW.getApplicationContext())
                    .asBitmap()
                    .load(imageSource)
                    .submit()
                    .get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag cleared by get().
            Thread.currentThread().interrupt();
            FirebaseController.recordException(e);
        } catch (Exception e) {
            FirebaseController.recordException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        Context contextCW = context.get();
        if (bitmap == null || contextCW == null) {
            return;
        }

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int targetWidth = width;
        // Example: a 1200-wide image in a 600 px view with 20 px padding on each side gets width
        // 560. A 400-wide image keeps 400. A view not yet laid out (width 0) keeps the image's
        // width.
        if (targetWidth <= 0) {
            int availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            targetWidth = (availableWidth > 0 && imageWidth > availableWidth) ? availableWidth : imageWidth;
        }
        // The height keeps the aspect ratio: 1200x800 shown at width 560 gives round(800*560/1200)
        // = 373. A bitmap of zero width keeps its own height.
        int targetHeight = imageWidth > 0 ? Math.round((float) imageHeight * targetWidth / imageWidth) : imageHeight;

        BitmapDrawable bitmapDrawable = new BitmapDrawable(contextCW.getResources(), bitmap);
        levelListDrawable.addLevel(1, 1, bitmapDrawable);
        // The image span takes its size from these bounds.
        levelListDrawable.setBounds(0, 0, targetWidth, targetHeight);
        levelListDrawable.setLevel(1);

        // Setting the same text again makes the text view measure the span with its new size.
        CharSequence text = textView.getText();
        textView.setText(text);
    }

    @Override
    protected void onBackgroundError(Exception e) {
        FirebaseController.recordException(e);
    }
}
