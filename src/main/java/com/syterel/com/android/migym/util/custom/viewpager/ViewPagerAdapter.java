/*
 * Pager adapter that shows one zoomable image per URL, each page being a RelativeLayout with the
 * image and a centered progress spinner that Glide's listener hides once loading succeeds or
 * fails. With infinite scrolling the adapter pads the list with one wrap-around copy at each end
 * and listens to its own pager; when a swipe settles on a copy it jumps without animation to the
 * real item holding the same image. For [A, B, C] the list becomes [C, A, B, C, A]; settling on 0
 * jumps to 3, settling on 4 jumps to 1.
 */
package com.syterel.com.android.migym.util.custom.viewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syterel.com.android.migym.util.image.ImageZoom;
import com.syterel.com.migym.memberme.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private final List<String> images;
    /**
     * Held weakly so the adapter does not keep an activity alive; each page creation reads it
     * again.
     */
    private final WeakReference<Context> context;
    /**
     * Corner radius in pixels; zero or less gives square corners.
     */
    private final int radius;
    /**
     * Stays null with the first constructor, which is fine because the scroll handler only uses it
     * when infinite scrolling is on, which only the second constructor sets.
     */
    private ViewPager viewPager = null;
    private boolean isInfiniteScrollingEnabled = false;

    public ViewPagerAdapter(Context context, List<String> images, int radius) {
        this.context = new WeakReference<>(context);
        this.images = images;
        this.radius = radius;
    }

    /**
     * The pager must be non-null. With infinite scrolling and more than one image, the caller's
     * list is changed in place and grows by two.
     */
    public ViewPagerAdapter(Context context, List<String> images, int radius, ViewPager viewPager, boolean enableInfiniteScrolling) {
        this.context = new WeakReference<>(context);
        this.radius = radius;
        this.viewPager = viewPager;
        isInfiniteScrollingEnabled = enableInfiniteScrolling;
        // Registers before the list is padded; the listener reads images only once the pager
        // reports scroll states.
        this.viewPager.addOnPageChangeListener(this);
        this.images = enableInfiniteScrolling ? revisedDataForInfiniteScrolling(images) : images;
    }

    // Displays the image and the progressbar
    private void displayImageWithProgressbar(final Context context, final ImageZoom imageView, String image, final ProgressBar mProgressBar, int radius) {
        
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.placeholder_image_gallery)
                .centerCrop()
                .fitCenter();

        if(radius > 0)
        {
            // CenterCrop runs first so the rounded corners are cut from the cropped image.
            requestOptions = requestOptions.transform(new CenterCrop(),
                    new RoundedCorners(radius));
        }

        Glide.with(context).load(image).apply(requestOptions).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // image load failed
                // hide progress bar
                mProgressBar.setVisibility(View.GONE);
                // Returning false lets Glide still apply its normal error or placeholder handling
                // to the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // image ready to display
                // hide progress bar
                mProgressBar.setVisibility(View.GONE);
                // Returning false lets Glide set the drawable into the ImageZoom itself.
                return false;
            }
        }).into(imageView);
    }

    // Setup the progressbar
    private ProgressBar initialiseProgressbar(Context context) {
        ProgressBar mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.VISIBLE);
        return mProgressBar;
    }

    // Setup the image view
    private ImageZoom initialiseImageView(Context context) {
        ImageZoom imageView = new ImageZoom(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    // Setup the main layout
    private RelativeLayout setupMainLayout(View imageView, View progressBar, ViewGroup container) {
        // Spinner size is 100 by 100 pixels, centered over the image.
        int progressBarWidth = 100;
        int progressBarHeight = 100;
        RelativeLayout.LayoutParams progressBarParam = new RelativeLayout.LayoutParams(progressBarWidth, progressBarHeight);
        progressBarParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout mainLayout = new RelativeLayout(context.get());
        mainLayout.addView(imageView);
        mainLayout.addView(progressBar, progressBarParam);
        // The layout is added to the container here and returned as the page key, which
        // isViewFromObject and destroyItem rely on.
        container.addView(mainLayout, 0);
        return mainLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageZoom imageView = initialiseImageView(context.get());
        ProgressBar progressBar = initialiseProgressbar(context.get());
        String url = images.get(position);
        displayImageWithProgressbar(context.get(), imageView, url, progressBar, radius);
        return setupMainLayout(imageView, progressBar, container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }

    // Wraps the list with its last item in front and its first item at the end
    private List<String> revisedDataForInfiniteScrolling(List<String> imageList)
    {
        // Lists of zero or one item are returned unchanged, so a single image gets no wrap-around
        // copies.
        if(imageList.size() > 1) {
            List<String> images = new ArrayList<>();

            images.add(imageList.get(imageList.size()-1));
            images.addAll(imageList);
            images.add(imageList.get(0));

            // The caller's list is rewritten in place, so the adapter and the caller share the
            // padded contents.
            imageList.clear();

            imageList.addAll(images);
        }

        return imageList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(isInfiniteScrollingEnabled)
        {
            // Waiting for idle makes the jump happen only after the swipe animation ends, and the
            // copy shows the same image, so the switch is not seen.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                int index = viewPager.getCurrentItem();
                // With the padded list, the real items run from 1 to lastIndex-1.
                int lastIndex = images.size()-1;

                if(index == 0) // move to second last index
                {
                    viewPager.setCurrentItem(lastIndex-1, false);
                }
                else if(index == lastIndex) // move to second index
                {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    }
}
