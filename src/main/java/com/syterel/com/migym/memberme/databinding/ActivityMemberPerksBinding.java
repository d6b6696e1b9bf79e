/*
 * Binds activity_member_perks, whose LinearLayout root holds an offline banner, a progress bar, a
 * WebView and a toolbar. inflate() creates the tree and bind() collects the four children in
 * order, wrapping the banner and toolbar in their nested bindings; any missing id aborts with a
 * NullPointerException naming it.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_member_perks, found once in bind() so callers can use the fields directly.
 */
public final class ActivityMemberPerksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included banner; only the binding is kept, not the banner View.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding memberPerksPageNetworkOfflineAlert;

  @NonNull
  public final ProgressBar memberPerksProgressBar;

  /**
   * Found and stored only; no settings or URL are applied to the WebView here.
   */
  @NonNull
  public final WebView memberPerksWebview;

  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivityMemberPerksBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAlertNetworkOfflineBinding memberPerksPageNetworkOfflineAlert,
      @NonNull ProgressBar memberPerksProgressBar,
      @NonNull WebView memberPerksWebview,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.memberPerksPageNetworkOfflineAlert = memberPerksPageNetworkOfflineAlert;
    this.memberPerksProgressBar = memberPerksProgressBar;
    this.memberPerksWebview = memberPerksWebview;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberPerksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberPerksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false makes inflate return the layout root itself; the separate addView
    // then attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_member_perks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberPerksBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.member_perks_page_network_offline_alert;
      View memberPerksPageNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (memberPerksPageNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_memberPerksPageNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(memberPerksPageNetworkOfflineAlert);

      id = R.id.member_perks_progress_bar;
      // The cast to ProgressBar happens at this assignment, so a same-id view of another class
      // throws ClassCastException instead of reporting a missing id.
      ProgressBar memberPerksProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (memberPerksProgressBar == null) {
        break missingId;
      }

      id = R.id.member_perks_webview;
      WebView memberPerksWebview = ViewBindings.findChildViewById(rootView, id);
      if (memberPerksWebview == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // Reached only when all four lookups succeed; the root is cast to LinearLayout here, which
      // throws ClassCastException for any other root type.
      return new ActivityMemberPerksBinding((LinearLayout) rootView, binding_memberPerksPageNetworkOfflineAlert, memberPerksProgressBar, memberPerksWebview, binding_toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
