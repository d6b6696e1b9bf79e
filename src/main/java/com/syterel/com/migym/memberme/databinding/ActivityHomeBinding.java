/*
 * Binds the views of the activity_home layout: inflate() builds the view tree and hands its root
 * to bind(), which looks up each required child by id and keeps it in a final field, wrapping the
 * included banner, scroll area and toolbar in their own bindings. The object holds no other state,
 * so callers bind one tree and then read the fields.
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

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_home, found once in bind() so callers can use the fields directly.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the included banner view, not the view itself.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding homeActivityNetworkOfflineAlert;

  @NonNull
  public final HomeScreenScrollBinding homeScreenScroll;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAlertNetworkOfflineBinding homeActivityNetworkOfflineAlert,
      @NonNull HomeScreenScrollBinding homeScreenScroll, @NonNull LinearLayout mainLayout,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.homeActivityNetworkOfflineAlert = homeActivityNetworkOfflineAlert;
    this.homeScreenScroll = homeScreenScroll;
    this.mainLayout = mainLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the new root; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.home_activity_network_offline_alert;
      View homeActivityNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (homeActivityNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_homeActivityNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(homeActivityNetworkOfflineAlert);

      id = R.id.home_screen_scroll;
      View homeScreenScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenScroll == null) {
        break missingId;
      }
      HomeScreenScrollBinding binding_homeScreenScroll = HomeScreenScrollBinding.bind(homeScreenScroll);

      // The root doubles as mainLayout, so no lookup is made; a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      return new ActivityHomeBinding((LinearLayout) rootView,
          binding_homeActivityNetworkOfflineAlert, binding_homeScreenScroll, mainLayout,
          binding_toolbarView);
    }
    // Reached only by a break: if home_screen_scroll is absent, id is R.id.home_screen_scroll when
    // its lookup returns null, and the message ends with a name like
    // <package>:id/home_screen_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
