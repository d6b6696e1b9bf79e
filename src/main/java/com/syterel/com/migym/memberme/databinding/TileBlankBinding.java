/*
 * Binds the tile_blank layout, whose only exposed view is its LinearLayout root. bind checks that
 * the root is non-null and casts it, with no child lookups.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syterel.com.migym.memberme.R;

public final class TileBlankBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, held under a second name.
   */
  @NonNull
  public final LinearLayout blankTileLayout;

  private TileBlankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blankTileLayout) {
    this.rootView = rootView;
    this.blankTileLayout = blankTileLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TileBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tile_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileBlankBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    LinearLayout blankTileLayout = (LinearLayout) rootView;

    return new TileBlankBinding((LinearLayout) rootView, blankTileLayout);
  }
}
