/*
 * Wraps the ScrollView root of home_screen_scroll. The layout exposes no child fields, so bind
 * only checks the root and casts it.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

/**
 * Holds the root of home_screen_scroll, the scroll view that carries the home tile grid.
 */
public final class HomeScreenScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Private, so instances come only from bind.
   */
  private HomeScreenScrollBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. false keeps the returned view the scroll root rather
    // than parent, and the root is attached below only on request.
    View root = inflater.inflate(R.layout.home_screen_scroll, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenScrollBinding bind(@NonNull View rootView) {
    // There is no id lookup here that would fail first, so null is rejected explicitly. A root
    // that is not a ScrollView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeScreenScrollBinding((ScrollView) rootView);
  }
}
