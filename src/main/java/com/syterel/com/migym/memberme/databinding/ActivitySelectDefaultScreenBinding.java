/*
 * Gathers the required views of the default-screen selection layout, a RecyclerView plus included
 * offline banner and toolbar, into one object filled once at construction. inflate inflates the
 * layout and hands the root to bind; bind finds each child by id beneath it, wraps the included
 * ones in their own bindings, and throws naming the first id it cannot find, so a returned
 * instance has no null field.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_select_default_screen, found once in bind() so callers can use the
 * fields directly.
 */
public final class ActivitySelectDefaultScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is stored as mainLayoutview.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAlertNetworkOfflineBinding defaultScreenNetworkOfflineAlert;

  @NonNull
  public final RecyclerView defaultScreenRecyclerView;

  @NonNull
  public final LinearLayout mainLayoutview;

  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivitySelectDefaultScreenBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAlertNetworkOfflineBinding defaultScreenNetworkOfflineAlert,
      @NonNull RecyclerView defaultScreenRecyclerView, @NonNull LinearLayout mainLayoutview,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.defaultScreenNetworkOfflineAlert = defaultScreenNetworkOfflineAlert;
    this.defaultScreenRecyclerView = defaultScreenRecyclerView;
    this.mainLayoutview = mainLayoutview;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDefaultScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDefaultScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below; attachToParent true therefore needs a
    // non-null parent, while parent alone only supplies layout params.
    View root = inflater.inflate(R.layout.activity_select_default_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDefaultScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.default_screen_network_offline_alert;
      View defaultScreenNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (defaultScreenNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_defaultScreenNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(defaultScreenNetworkOfflineAlert);

      id = R.id.default_screen_recycler_view;
      RecyclerView defaultScreenRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (defaultScreenRecyclerView == null) {
        break missingId;
      }

      // Cast only after two successful lookups, so a root lacking the banner reports that missing
      // id before any ClassCastException could arise.
      LinearLayout mainLayoutview = (LinearLayout) rootView;

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      return new ActivitySelectDefaultScreenBinding((LinearLayout) rootView,
          binding_defaultScreenNetworkOfflineAlert, defaultScreenRecyclerView, mainLayoutview,
          binding_toolbarView);
    }
    // Only reached via break; id names the failed lookup, so a missing recycler view yields the
    // default_screen_recycler_view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
