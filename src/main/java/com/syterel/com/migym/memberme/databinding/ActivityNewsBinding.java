/*
 * Binds activity_news, a LinearLayout root holding an offline banner, a FrameLayout, the news
 * RecyclerView, a progress bar, a placeholder FrameLayout and TextView, and a toolbar. inflate()
 * creates the tree and calls bind(), which finds seven views by id in order, wraps the two
 * included layouts in nested bindings, and takes totalLayout from the root by cast. The first
 * missing id ends the search with a NullPointerException naming it.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Holds the views of activity_news, found once in bind() so callers can use the fields directly.
 */
public final class ActivityNewsBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot(); totalLayout refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAlertNetworkOfflineBinding activityNewsNetworkOfflineAlert;

  /**
   * Looked up by id, so unlike totalLayout it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final FrameLayout newsParentLayout;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final ProgressBar newsinfoProgressbar;

  /**
   * A separate FrameLayout from newsParentLayout; this class only finds it and sets no visibility.
   */
  @NonNull
  public final FrameLayout placeholderFrame;

  @NonNull
  public final TextView textviewPlaceholder;

  @NonNull
  public final ToolbarBinding toolbarView;

  @NonNull
  public final LinearLayout totalLayout;

  private ActivityNewsBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAlertNetworkOfflineBinding activityNewsNetworkOfflineAlert,
      @NonNull FrameLayout newsParentLayout, @NonNull RecyclerView newsRecyclerView,
      @NonNull ProgressBar newsinfoProgressbar, @NonNull FrameLayout placeholderFrame,
      @NonNull TextView textviewPlaceholder, @NonNull ToolbarBinding toolbarView,
      @NonNull LinearLayout totalLayout) {
    this.rootView = rootView;
    this.activityNewsNetworkOfflineAlert = activityNewsNetworkOfflineAlert;
    this.newsParentLayout = newsParentLayout;
    this.newsRecyclerView = newsRecyclerView;
    this.newsinfoProgressbar = newsinfoProgressbar;
    this.placeholderFrame = placeholderFrame;
    this.textviewPlaceholder = textviewPlaceholder;
    this.toolbarView = toolbarView;
    this.totalLayout = totalLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params yet
    // returns the root itself for bind(); addView then attaches it, and a true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.activity_news_network_offline_alert;
      View activityNewsNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (activityNewsNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_activityNewsNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(activityNewsNetworkOfflineAlert);

      id = R.id.news_parent_layout;
      // Each lookup is cast to its declared type as it is assigned; a view with this id but
      // another class throws ClassCastException, not the missing-view error.
      FrameLayout newsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsParentLayout == null) {
        break missingId;
      }

      id = R.id.news_recycler_view;
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = R.id.newsinfo_progressbar;
      ProgressBar newsinfoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (newsinfoProgressbar == null) {
        break missingId;
      }

      id = R.id.placeholder_frame;
      FrameLayout placeholderFrame = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFrame == null) {
        break missingId;
      }

      id = R.id.textview_placeholder;
      TextView textviewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // Taken last, after the toolbar, with no lookup; a non-LinearLayout root fails with
      // ClassCastException only once all seven ids have been found.
      LinearLayout totalLayout = (LinearLayout) rootView;

      return new ActivityNewsBinding((LinearLayout) rootView,
          binding_activityNewsNetworkOfflineAlert, newsParentLayout, newsRecyclerView,
          newsinfoProgressbar, placeholderFrame, textviewPlaceholder, binding_toolbarView,
          totalLayout);
    }
    // For instance, if newsinfo_progressbar is absent, the three lookups before it pass, id holds
    // R.id.newsinfo_progressbar and the message ends with <package>:id/newsinfo_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
