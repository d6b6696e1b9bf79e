/*
 * Wraps the fragment_booking layout in one object whose final fields hold its views, each found
 * once by id. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child in turn, wraps the alert banner, offline banner and toolbar includes in
 * their own binding classes and hands everything to the private constructor. If any lookup returns
 * null, bind throws a NullPointerException naming the missing id instead of returning a partial
 * binding.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_booking, found once in bind() so callers can use the fields directly.
 */
public final class FragmentBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAlertToolbarMessageViewBinding bookingFragmentAlertLayout;

  @NonNull
  public final BannerAlertNetworkOfflineBinding bookingFragmentNetworkOfflineAlert;

  /**
   * Same object as the root view: bind fills it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout bookingListTopLayout;

  @NonNull
  public final FrameLayout bookingListviewFrame;

  @NonNull
  public final RecyclerView bookingRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Argument order must match the call at the end of bind, since several parameters share a type
   * and a swap would still compile.
   */
  private FragmentBookingBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAlertToolbarMessageViewBinding bookingFragmentAlertLayout,
      @NonNull BannerAlertNetworkOfflineBinding bookingFragmentNetworkOfflineAlert,
      @NonNull LinearLayout bookingListTopLayout, @NonNull FrameLayout bookingListviewFrame,
      @NonNull RecyclerView bookingRecyclerView, @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.bookingFragmentAlertLayout = bookingFragmentAlertLayout;
    this.bookingFragmentNetworkOfflineAlert = bookingFragmentNetworkOfflineAlert;
    this.bookingListTopLayout = bookingListTopLayout;
    this.bookingListviewFrame = bookingListviewFrame;
    this.bookingRecyclerView = bookingRecyclerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; when attachToParent is true it is added by
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.booking_fragment_alert_layout;
      View bookingFragmentAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingFragmentAlertLayout == null) {
        break missingId;
      }
      // Each include is wrapped right after it is found, so a failure inside its own bind surfaces
      // before the remaining lookups.
      BannerAlertToolbarMessageViewBinding binding_bookingFragmentAlertLayout = BannerAlertToolbarMessageViewBinding.bind(bookingFragmentAlertLayout);

      id = R.id.booking_fragment_network_offline_alert;
      View bookingFragmentNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (bookingFragmentNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_bookingFragmentNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(bookingFragmentNetworkOfflineAlert);

      // Taken from the root itself with a cast, because findChildViewById searches only the root's
      // children. No id is set here, so this step is never the one named as missing, and a root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout bookingListTopLayout = (LinearLayout) rootView;

      id = R.id.booking_listview_frame;
      FrameLayout bookingListviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (bookingListviewFrame == null) {
        break missingId;
      }

      id = R.id.booking_recycler_view;
      RecyclerView bookingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookingRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      return new FragmentBookingBinding((LinearLayout) rootView, binding_bookingFragmentAlertLayout,
          binding_bookingFragmentNetworkOfflineAlert, bookingListTopLayout, bookingListviewFrame,
          bookingRecyclerView, binding_toolbarView);
    }
    // Example: with both banners found but booking_listview_frame absent, id was last set to
    // R.id.booking_listview_frame, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
