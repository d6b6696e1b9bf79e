/*
 * A paging tile whose constructor loads the stored home screen images for the selected gym and
 * chain and keeps those valid at that moment. It hands their URLs to a ViewPagerAdapter, and each
 * timer tick moves the pager one page on.
 */
package com.syterel.com.android.migym.features.home.tiles;

import android.content.Context;
import android.view.LayoutInflater;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.HomeScreenImage;
import com.syterel.com.android.migym.util.custom.viewpager.ViewPagerAdapter;
import com.syterel.com.migym.memberme.databinding.TileMigymHomeScreenImageBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A gallery of the home screen images stored for the selected gym and its chain, those valid
 * today, paged round and round: its timer turns to the next image.
 */
public class MigymHomeScreenImageTile extends AbstractTile {

    private final TileMigymHomeScreenImageBinding binding;
    /**
     * Counts the real images, before any wrapping by the adapter; it alone decides whether the
     * tile gets a timer.
     */
    private final int imageCount;

    public MigymHomeScreenImageTile(Context context, Map<String, String> tileData) {
        super(context, TileType.HOME_SCREEN_IMAGE, tileData);
        binding = TileMigymHomeScreenImageBinding.inflate(LayoutInflater.from(context), this, true);

        List<String> imageUrls = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<HomeScreenImage> images = MiGymRepository.getInstance(context).getAllHomeScreenImageList(
                Preferences.getSelectedGymIDFromPreference(context), Preferences.getCurrentChainIDFromPreference(context));
        // Validity is checked once, at construction, so an image that expires later stays until
        // the tile is rebuilt.
        for (HomeScreenImage image : images) {
            // 0 leaves that end of the validity open
            if ((image.getValidFrom() == 0 || image.getValidFrom() <= now) && (image.getValidTo() == 0 || now <= image.getValidTo())) {
                imageUrls.add(image.getUrl());
            }
        }
        imageCount = imageUrls.size();
        binding.galleryTileViewPager.setAdapter(new ViewPagerAdapter(context, imageUrls, 0, binding.galleryTileViewPager, true));
        // With more than one image the list is wrapped, and the first real image is at 1.
        if (imageCount > 1) {
            // Jumping without animation, so the tile opens on the first real image.
            binding.galleryTileViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    protected boolean hasTimedContent() {
        // Zero or one image gives no timer, since there is nothing to page to.
        return imageCount > 1;
    }

    @Override
    protected void refreshContent() {
        // Each tick moves one page forward with the slide animation.
        binding.galleryTileViewPager.setCurrentItem(binding.galleryTileViewPager.getCurrentItem() + 1, true);
    }
}
