/*
 * Wraps the tile_abstract layout without any child references. Only its root is exposed, kept as a
 * plain View.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syterel.com.migym.memberme.R;

public final class TileAbstractBinding {
  @NonNull
  private final View rootView;

  private TileAbstractBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the stored root directly. There is no typed getRootView, because the root is never
   * cast to a specific class.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TileAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tile_abstract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileAbstractBinding bind(@NonNull View rootView) {
    // Rejects null with the message rootView. Any View type is accepted, since no cast follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TileAbstractBinding(rootView);
  }
}
