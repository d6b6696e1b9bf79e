/*
 * Wraps activity_book_it: inflate() builds the tree and bind() finds the content layout, offline
 * banner, placeholder frame and text, scroll view and toolbar by id. It passes them to a private
 * constructor, so every instance holds all of these views. The banner and toolbar are kept as
 * nested bindings over their included views. If any view is missing, bind() throws naming the
 * first one it did not find, and no half-built object is ever returned.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_book_it, found once in bind() so callers can use the fields directly.
 */
public final class ActivityBookItBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root, so it is a different view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout bookItContentLayout;

  @NonNull
  public final BannerAlertNetworkOfflineBinding bookItPageNetworkOfflineAlert;

  @NonNull
  public final FrameLayout bookItPagePlaceholderFrame;

  @NonNull
  public final TextView bookItPageTextviewPlaceholder;

  /**
   * A ScrollView inside the tree, not the root; the root itself is the LinearLayout in rootView.
   */
  @NonNull
  public final ScrollView bookItTopLayout;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Private, so instances come only from bind() with all fields already checked non-null.
   */
  private ActivityBookItBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookItContentLayout,
      @NonNull BannerAlertNetworkOfflineBinding bookItPageNetworkOfflineAlert,
      @NonNull FrameLayout bookItPagePlaceholderFrame,
      @NonNull TextView bookItPageTextviewPlaceholder, @NonNull ScrollView bookItTopLayout,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.bookItContentLayout = bookItContentLayout;
    this.bookItPageNetworkOfflineAlert = bookItPageNetworkOfflineAlert;
    this.bookItPagePlaceholderFrame = bookItPagePlaceholderFrame;
    this.bookItPageTextviewPlaceholder = bookItPageTextviewPlaceholder;
    this.bookItTopLayout = bookItTopLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the call returns the layout's root rather than parent, while parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_book_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookItBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // Lookups break out here in order; the first null decides which id the exception reports.
    missingId: {
      id = R.id.book_it_content_layout;
      LinearLayout bookItContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookItContentLayout == null) {
        break missingId;
      }

      id = R.id.book_it_page_network_offline_alert;
      View bookItPageNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (bookItPageNetworkOfflineAlert == null) {
        break missingId;
      }
      // Binding the banner resolves its children now, as part of this bind() call.
      BannerAlertNetworkOfflineBinding binding_bookItPageNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(bookItPageNetworkOfflineAlert);

      id = R.id.book_it_page_placeholder_frame;
      FrameLayout bookItPagePlaceholderFrame = ViewBindings.findChildViewById(rootView, id);
      if (bookItPagePlaceholderFrame == null) {
        break missingId;
      }

      id = R.id.book_it_page_textview_placeholder;
      TextView bookItPageTextviewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bookItPageTextviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.book_it_top_layout;
      ScrollView bookItTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookItTopLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar's children are resolved by its own binding from the view found above.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException
      // after every lookup has passed.
      return new ActivityBookItBinding((LinearLayout) rootView, bookItContentLayout,
          binding_bookItPageNetworkOfflineAlert, bookItPagePlaceholderFrame,
          bookItPageTextviewPlaceholder, bookItTopLayout, binding_toolbarView);
    }
    // Only a break reaches this; e.g. if book_it_page_placeholder_frame is absent, the content
    // layout and banner were found, and id names the frame in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
