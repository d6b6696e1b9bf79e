/*
 * Wraps the offline banner's root LinearLayout, which has no child views to look up. inflate()
 * inflates the layout and hands its root to bind(), which only checks for null and casts; larger
 * bindings also call bind() on the view that an include places in their layout.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

/**
 * Holds the root of banner_alert_network_offline, the banner shown while the device is offline.
 */
public final class BannerAlertNetworkOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BannerAlertNetworkOfflineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAlertNetworkOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAlertNetworkOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is attached by
    // addView after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.banner_alert_network_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAlertNetworkOfflineBinding bind(@NonNull View rootView) {
    // The parameter is marked @NonNull, but a null still gets this explicit exception, with the
    // parameter name as its message; a root that is not a LinearLayout fails the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BannerAlertNetworkOfflineBinding((LinearLayout) rootView);
  }
}
