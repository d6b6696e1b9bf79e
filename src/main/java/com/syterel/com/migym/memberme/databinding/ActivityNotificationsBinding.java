/*
 * Gathers the required views of the notifications screen layout into one object whose public final
 * fields are filled once, when it is built. Callers use inflate, which inflates the layout and
 * hands the new root to bind, or call bind directly on a root that is already inflated. bind finds
 * each child by id beneath that root, wraps the offline-alert and toolbar children in their own
 * binding classes, and passes everything to the private constructor. If any child is absent it
 * throws instead, so a returned instance never carries a null field.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_notifications, the notification list of NotificationsActivity.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very object also stored in notificationsActivityMainLayout,
   * since bind uses the root itself for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationsActivityMainLayout;

  /**
   * Holds a binding for the included offline banner rather than a bare view, so the banner's inner
   * views come through that binding.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding notificationsNetworkOfflineAlert;

  @NonNull
  public final ProgressBar notificationsProgressbar;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final TextView notificationsTextviewPlaceholder;

  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationsActivityMainLayout,
      @NonNull BannerAlertNetworkOfflineBinding notificationsNetworkOfflineAlert,
      @NonNull ProgressBar notificationsProgressbar,
      @NonNull RecyclerView notificationsRecyclerView,
      @NonNull TextView notificationsTextviewPlaceholder, @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.notificationsActivityMainLayout = notificationsActivityMainLayout;
    this.notificationsNetworkOfflineAlert = notificationsNetworkOfflineAlert;
    this.notificationsProgressbar = notificationsProgressbar;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.notificationsTextviewPlaceholder = notificationsTextviewPlaceholder;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from; use the
    // three-argument form when the root will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so layout params are built from it without attaching; the attach
    // happens by hand below, which means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout notificationsActivityMainLayout = (LinearLayout) rootView;

      id = R.id.notifications_network_offline_alert;
      View notificationsNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_notificationsNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(notificationsNetworkOfflineAlert);

      id = R.id.notifications_progressbar;
      ProgressBar notificationsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationsProgressbar == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.notifications_textview_placeholder;
      TextView notificationsTextviewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTextviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      return new ActivityNotificationsBinding((LinearLayout) rootView,
          notificationsActivityMainLayout, binding_notificationsNetworkOfflineAlert,
          notificationsProgressbar, notificationsRecyclerView, notificationsTextviewPlaceholder,
          binding_toolbarView);
    }
    // Reached only through a break, with id still holding the lookup that failed; if both the
    // progress bar and the toolbar are absent, the message names the notifications_progressbar id
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
