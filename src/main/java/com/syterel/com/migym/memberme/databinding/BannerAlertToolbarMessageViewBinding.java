/*
 * Wraps the toolbar alert banner: a FrameLayout root with an icon, two layouts and two texts found
 * by id. inflate() inflates the layout and passes its root to bind(), and larger layouts that
 * include this banner pass the included view to bind() directly. bind() checks the five ids in a
 * fixed order and stops at the first one that is absent, so every field of a returned binding is
 * set.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of banner_alert_toolbar_message_view, the dismissible info alert under the
 * toolbar.
 */
public final class BannerAlertToolbarMessageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView alertCloseImageview;

  @NonNull
  public final LinearLayout alertCloseLayout;

  @NonNull
  public final TextView alertGotItText;

  @NonNull
  public final LinearLayout alertMainLayout;

  @NonNull
  public final TextView alertText;

  private BannerAlertToolbarMessageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView alertCloseImageview, @NonNull LinearLayout alertCloseLayout,
      @NonNull TextView alertGotItText, @NonNull LinearLayout alertMainLayout,
      @NonNull TextView alertText) {
    this.rootView = rootView;
    this.alertCloseImageview = alertCloseImageview;
    this.alertCloseLayout = alertCloseLayout;
    this.alertGotItText = alertGotItText;
    this.alertMainLayout = alertMainLayout;
    this.alertText = alertText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAlertToolbarMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAlertToolbarMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the FrameLayout root layout params that
    // suit that parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.banner_alert_toolbar_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAlertToolbarMessageViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Lookups run in this order. If two views are missing, only the first is named in the
      // exception; for example, alert_close_imageview is named before alert_close_layout.
      id = R.id.alert_close_imageview;
      ImageView alertCloseImageview = ViewBindings.findChildViewById(rootView, id);
      if (alertCloseImageview == null) {
        break missingId;
      }

      id = R.id.alert_close_layout;
      LinearLayout alertCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertCloseLayout == null) {
        break missingId;
      }

      id = R.id.alert_got_it_text;
      TextView alertGotItText = ViewBindings.findChildViewById(rootView, id);
      if (alertGotItText == null) {
        break missingId;
      }

      id = R.id.alert_main_layout;
      LinearLayout alertMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertMainLayout == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      // The root is only cast, never looked up by id, so a root that is not a FrameLayout throws
      // ClassCastException after all five lookups succeed.
      return new BannerAlertToolbarMessageViewBinding((FrameLayout) rootView, alertCloseImageview,
          alertCloseLayout, alertGotItText, alertMainLayout, alertText);
    }
    // getResourceName turns the int id into its package:type/name form for the message, which is
    // why the failing id is kept in a variable outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
