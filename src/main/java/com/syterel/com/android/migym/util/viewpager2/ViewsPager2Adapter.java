/*
 * RecyclerView adapter behind the pager, with one page per list entry, each inflated from
 * image_slider_layout. onCreateViewHolder builds a SliderViewHolder that keeps a weak reference to
 * the parent's Context and the image view. onBindViewHolder passes the entry at that position to
 * setImageView, which loads a Promotion's URL with Glide and ignores every other type.
 */
package com.syterel.com.android.migym.util.viewpager2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.room.entity.Promotion;
import com.syterel.com.migym.memberme.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.List;

public class ViewsPager2Adapter extends RecyclerView.Adapter<ViewsPager2Adapter.SliderViewHolder> {

    /**
     * The list is held by reference, not copied; with the looping pager it is the padded list, so
     * the count includes both padding copies.
     */
    private final List<Object> viewPagerItems;

    public ViewsPager2Adapter(List<Object> viewPagerItems) {
        this.viewPagerItems = viewPagerItems;
    }

    @Override
    public int getItemCount() {
        // Example: three promotions padded to five give five pages.
        return viewPagerItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull SliderViewHolder holder, int position) {
        holder.setImageView(viewPagerItems.get(position));
    }

    @NonNull
    @NotNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return new SliderViewHolder(context,
                layoutInflater.inflate(R.layout.image_slider_layout,
                        parent, false));
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        /**
         * A weak reference, so a holder does not keep the Context alive; Glide is given whatever
         * get() returns at bind time.
         */
        private final WeakReference<Context> context;

        SliderViewHolder(Context context, @NonNull @NotNull View itemView) {
            super(itemView);
            this.context = new WeakReference<>(context);
            imageView = itemView.findViewById(R.id.imageSlide);
        }

        /**
         * Entries that are not a Promotion leave the image view as it is.
         */
        void setImageView(Object viewPagerItem) {
            if (viewPagerItem instanceof Promotion) {
                Promotion promotion = (Promotion) viewPagerItem;
                String imageUrl = promotion.getUrl();

                // Caches both the source and the transformed images on disk, and shows the
                // placeholder until the image arrives.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.placeholder_image_gallery);
                Glide
                        .with(context.get())
                        .load(imageUrl)
                        .apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide continue with its normal handling of
                                // the failure.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into the
                                // image view itself.
                                return false;
                            }
                        }).into(imageView);
            }
        }
    }
}
