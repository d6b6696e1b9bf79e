/*
 * Binds the tile_migym_home_screen_image layout, a RelativeLayout root that holds a required
 * CustomViewPager. inflate builds the tree and hands the root to bind, which returns a binding
 * only after the pager is found.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syterel.com.android.migym.util.custom.viewpager.CustomViewPager;
import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class TileMigymHomeScreenImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomViewPager galleryTileViewPager;

  /**
   * Same object as rootView, filled by the root cast in bind.
   */
  @NonNull
  public final RelativeLayout homeScreenImageTileMainLayout;

  private TileMigymHomeScreenImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager galleryTileViewPager,
      @NonNull RelativeLayout homeScreenImageTileMainLayout) {
    this.rootView = rootView;
    this.galleryTileViewPager = galleryTileViewPager;
    this.homeScreenImageTileMainLayout = homeScreenImageTileMainLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TileMigymHomeScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMigymHomeScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent while still returning the root itself. addView then attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tile_migym_home_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMigymHomeScreenImageBinding bind(@NonNull View rootView) {
    // With one required child, the id is checked inline. Whatever carries this id must be a
    // CustomViewPager, and any other type throws ClassCastException.
    CustomViewPager galleryTileViewPager = ViewBindings.findChildViewById(rootView, R.id.gallery_tile_view_pager);
    if (galleryTileViewPager == null) {
      // getResourceName expands the id into its package:type/entry name, so the message reads as
      // the view's name rather than a number.
      String missingId = rootView.getResources().getResourceName(R.id.gallery_tile_view_pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast follows the pager check. A root that is not a RelativeLayout but still contains the
    // pager throws ClassCastException here.
    RelativeLayout homeScreenImageTileMainLayout = (RelativeLayout) rootView;

    return new TileMigymHomeScreenImageBinding((RelativeLayout) rootView, galleryTileViewPager,
        homeScreenImageTileMainLayout);
  }
}
