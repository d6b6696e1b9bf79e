/*
 * Binds the privacy policy screen: its scroll container, details text, and two included
 * sub-layouts. Each sub-layout is wrapped in its own binding type. bind walks the ids in a fixed
 * order. The banner and toolbar views are found as plain Views and passed at once to their own
 * bind methods, so their inner views are checked as well. Only after every check passes is the
 * root cast and the binding built.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of privacy_policy_activity, found once in bind() so callers can use the fields
 * directly.
 */
public final class PrivacyPolicyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a raw View, so the banner's inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding privacyPolicyPageNetworkOfflineBanner;

  @NonNull
  public final ScrollView privacyPolicyTopLayout;

  @NonNull
  public final TextView textPrivacyPolicyDetails;

  /**
   * Reach the toolbar parts as toolbarView.toolbar, toolbarView.qaDisplayText and so on.
   * toolbarView.getRoot() is the view found under toolbar_view.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  private PrivacyPolicyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAlertNetworkOfflineBinding privacyPolicyPageNetworkOfflineBanner,
      @NonNull ScrollView privacyPolicyTopLayout, @NonNull TextView textPrivacyPolicyDetails,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.privacyPolicyPageNetworkOfflineBanner = privacyPolicyPageNetworkOfflineBanner;
    this.privacyPolicyTopLayout = privacyPolicyTopLayout;
    this.textPrivacyPolicyDetails = textPrivacyPolicyDetails;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from a container, and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached on purpose. When attachToParent is true, addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.privacy_policy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.privacy_policy_page_network_offline_banner;
      // Looked up as a plain View because its type comes from the included layout. Only the nested
      // bind on the next step gives it meaning.
      View privacyPolicyPageNetworkOfflineBanner = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyPageNetworkOfflineBanner == null) {
        break missingId;
      }
      // The nested bind runs before privacy_policy_top_layout is checked. Anything it throws comes
      // from that call and not through the missingId block here.
      BannerAlertNetworkOfflineBinding binding_privacyPolicyPageNetworkOfflineBanner = BannerAlertNetworkOfflineBinding.bind(privacyPolicyPageNetworkOfflineBanner);

      id = R.id.privacy_policy_top_layout;
      ScrollView privacyPolicyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTopLayout == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy_details;
      TextView textPrivacyPolicyDetails = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicyDetails == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts this view to AppBarLayout, so the view under toolbar_view must
      // be one. It then needs qa_display_layout, qa_display_text and toolbar inside it, and names
      // a missing one in its own message.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // Reached only when all four lookups and both nested binds succeeded. The LinearLayout cast
      // of the root is the final check.
      return new PrivacyPolicyActivityBinding((LinearLayout) rootView,
          binding_privacyPolicyPageNetworkOfflineBanner, privacyPolicyTopLayout,
          textPrivacyPolicyDetails, binding_toolbarView);
    }
    // id still holds the last id assigned before the break, so getResourceName names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
