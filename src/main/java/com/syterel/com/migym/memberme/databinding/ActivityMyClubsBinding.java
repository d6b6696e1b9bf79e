/*
 * Binds activity_my_clubs: an offline banner, a clubs RecyclerView, a placeholder TextView, a
 * FrameLayout and a toolbar inside a LinearLayout root. bind() looks each up in a fixed order,
 * wraps the banner and toolbar in nested bindings, and either returns the complete binding or
 * throws naming the first missing id. The top layout field is a looked-up FrameLayout, not the
 * root taken by cast.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_my_clubs, found once in bind() so callers can use the fields directly.
 */
public final class ActivityMyClubsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAlertNetworkOfflineBinding myClubsPageNetworkOfflineAlert;

  /**
   * Bound as a plain view; no adapter is attached here.
   */
  @NonNull
  public final RecyclerView myClubsRecyclerView;

  /**
   * Found alongside the list; this class sets neither its text nor its visibility.
   */
  @NonNull
  public final TextView myClubsTextviewPlaceholder;

  /**
   * A child found by id, distinct from rootView, which is the LinearLayout returned by getRoot().
   */
  @NonNull
  public final FrameLayout myClubsTopLayout;

  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivityMyClubsBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAlertNetworkOfflineBinding myClubsPageNetworkOfflineAlert,
      @NonNull RecyclerView myClubsRecyclerView,
      @NonNull TextView myClubsTextviewPlaceholder,
      @NonNull FrameLayout myClubsTopLayout,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.myClubsPageNetworkOfflineAlert = myClubsPageNetworkOfflineAlert;
    this.myClubsRecyclerView = myClubsRecyclerView;
    this.myClubsTextviewPlaceholder = myClubsTextviewPlaceholder;
    this.myClubsTopLayout = myClubsTopLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyClubsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is built detached, ready for setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyClubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching is a separate
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_clubs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyClubsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.my_clubs_page_network_offline_alert;
      View myClubsPageNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (myClubsPageNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_myClubsPageNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(myClubsPageNetworkOfflineAlert);

      id = R.id.my_clubs_recycler_view;
      RecyclerView myClubsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myClubsRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_clubs_textview_placeholder;
      TextView myClubsTextviewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (myClubsTextviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.my_clubs_top_layout;
      // The generic lookup is cast to FrameLayout on assignment, so a view with this id of another
      // type throws ClassCastException instead of the missing-view error.
      FrameLayout myClubsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (myClubsTopLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // The root is cast to LinearLayout only here, after all five lookups succeed.
      return new ActivityMyClubsBinding((LinearLayout) rootView, binding_myClubsPageNetworkOfflineAlert, myClubsRecyclerView, myClubsTextviewPlaceholder, myClubsTopLayout, binding_toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
