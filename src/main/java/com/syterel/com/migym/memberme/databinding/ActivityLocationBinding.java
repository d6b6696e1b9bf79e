/*
 * Binds the views of activity_location: bind() looks up the offline banner, the locations
 * RecyclerView and the toolbar under a LinearLayout root, builds nested bindings for the two
 * included layouts, and fails with the first missing id. inflate() is the usual entry point and
 * always ends in bind().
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
 * Binding for activity_location: toolbar, offline banner and the list of locations. The map
 * fragment is found through the fragment manager (R.id.location_map).
 */
public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAlertNetworkOfflineBinding locationNetworkOfflineAlert;

  /**
   * Same object as rootView; bind() casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout locationMainLayout;

  /**
   * The list is bound here only as a view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivityLocationBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAlertNetworkOfflineBinding locationNetworkOfflineAlert,
      @NonNull LinearLayout locationMainLayout, @NonNull RecyclerView locationsRecyclerView,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.locationNetworkOfflineAlert = locationNetworkOfflineAlert;
    this.locationMainLayout = locationMainLayout;
    this.locationsRecyclerView = locationsRecyclerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout params on the root
    // while bind() still gets the layout root; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.location_network_offline_alert;
      View locationNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (locationNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_locationNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(locationNetworkOfflineAlert);

      LinearLayout locationMainLayout = (LinearLayout) rootView;

      id = R.id.locations_recycler_view;
      // findChildViewById is generic, so the result is cast to RecyclerView on assignment; a view
      // with this id but another type would throw ClassCastException, not the missing-view error.
      RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      return new ActivityLocationBinding((LinearLayout) rootView, binding_locationNetworkOfflineAlert,
          locationMainLayout, locationsRecyclerView, binding_toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
