/*
 * Holds typed references to every view the settings_activity layout needs, so callers reach them
 * as fields instead of looking them up by id. An instance comes from inflate, which builds the
 * view tree and passes its root to bind, or from calling bind on a tree that already exists. bind
 * looks up each required child by id in a fixed order, binds three included sub-layouts through
 * their own binding classes, and hands everything to the private constructor in one call. A
 * missing id stops the lookups at that point and throws, so an instance exists only when all the
 * views were found.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syterel.com.android.migym.util.custom.textviews.ClickableTextView;
import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsActivityBinding {
  /**
   * Root of the bound tree, and the same object as settingsActivityMainLayout, because bind casts
   * the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutLogout;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutSendFeedback;

  @NonNull
  public final FrameLayout progressbarLayoutview;

  /**
   * This is a binding of an included sub-layout rather than a view, so that sub-layout's own
   * required children were checked when its bind ran.
   */
  @NonNull
  public final BannerAlertToolbarMessageViewBinding settingsActivityAlertView;

  @NonNull
  public final LinearLayout settingsActivityMainLayout;

  @NonNull
  public final BannerAlertNetworkOfflineBinding settingsNetworkOfflineBanner;

  @NonNull
  public final ToolbarBinding toolbarView;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvBookingSystem;

  @NonNull
  public final TextView tvDefaultScreen;

  @NonNull
  public final TextView tvDefaultScreenTitle;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final TextView tvSendFeedback;

  @NonNull
  public final TextView tvSendFeedbackDescription;

  @NonNull
  public final TextView tvSendFeedbackTitle;

  @NonNull
  public final TextView tvSettingsInfo;

  /**
   * The view with this id must be a ClickableTextView or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ClickableTextView tvSettingsPrivacyDescription;

  @NonNull
  public final TextView tvSubmitPersonalInfo;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null.
   */
  private SettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutLogout, @NonNull RelativeLayout layoutPrivacy,
      @NonNull RelativeLayout layoutSendFeedback, @NonNull FrameLayout progressbarLayoutview,
      @NonNull BannerAlertToolbarMessageViewBinding settingsActivityAlertView,
      @NonNull LinearLayout settingsActivityMainLayout,
      @NonNull BannerAlertNetworkOfflineBinding settingsNetworkOfflineBanner,
      @NonNull ToolbarBinding toolbarView, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvBookingSystem, @NonNull TextView tvDefaultScreen,
      @NonNull TextView tvDefaultScreenTitle, @NonNull TextView tvLogout,
      @NonNull TextView tvPrivacyTitle, @NonNull TextView tvSendFeedback,
      @NonNull TextView tvSendFeedbackDescription, @NonNull TextView tvSendFeedbackTitle,
      @NonNull TextView tvSettingsInfo, @NonNull ClickableTextView tvSettingsPrivacyDescription,
      @NonNull TextView tvSubmitPersonalInfo) {
    this.rootView = rootView;
    this.layoutLogout = layoutLogout;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutSendFeedback = layoutSendFeedback;
    this.progressbarLayoutview = progressbarLayoutview;
    this.settingsActivityAlertView = settingsActivityAlertView;
    this.settingsActivityMainLayout = settingsActivityMainLayout;
    this.settingsNetworkOfflineBanner = settingsNetworkOfflineBanner;
    this.toolbarView = toolbarView;
    this.tvAccountTitle = tvAccountTitle;
    this.tvBookingSystem = tvBookingSystem;
    this.tvDefaultScreen = tvDefaultScreen;
    this.tvDefaultScreenTitle = tvDefaultScreenTitle;
    this.tvLogout = tvLogout;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.tvSendFeedback = tvSendFeedback;
    this.tvSendFeedbackDescription = tvSendFeedbackDescription;
    this.tvSendFeedbackTitle = tvSendFeedbackTitle;
    this.tvSettingsInfo = tvSettingsInfo;
    this.tvSettingsPrivacyDescription = tvSettingsPrivacyDescription;
    this.tvSubmitPersonalInfo = tvSubmitPersonalInfo;
  }

  /**
   * Returns the same object as getRootView, typed as a plain View for callers that need nothing
   * more.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached until the caller places it.
   */
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, so the layout's own root is returned rather than the parent, and attaching
    // happens once, through the explicit addView below.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a check breaks out it still names the view
    // that was missing.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks to the shared throw after it,
    // and only the full success path reaches the return inside.
    missingId: {
      id = R.id.layout_logout;
      // findChildViewById returns null when no descendant carries the id. Lookups run in this
      // order, so when several ids are missing only the first one in the sequence is reported.
      RelativeLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      RelativeLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_send_feedback;
      RelativeLayout layoutSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendFeedback == null) {
        break missingId;
      }

      id = R.id.progressbar_layoutview;
      FrameLayout progressbarLayoutview = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLayoutview == null) {
        break missingId;
      }

      id = R.id.settings_activity_alert_view;
      View settingsActivityAlertView = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityAlertView == null) {
        break missingId;
      }
      // If a view that the included layout requires is absent, its bind throws with its own id,
      // and that exception leaves this method directly.
      BannerAlertToolbarMessageViewBinding binding_settingsActivityAlertView = BannerAlertToolbarMessageViewBinding.bind(settingsActivityAlertView);

      // The root itself fills this field with no lookup, because findChildViewById searches only
      // below rootView. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout settingsActivityMainLayout = (LinearLayout) rootView;

      id = R.id.settings_network_offline_banner;
      View settingsNetworkOfflineBanner = ViewBindings.findChildViewById(rootView, id);
      if (settingsNetworkOfflineBanner == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_settingsNetworkOfflineBanner = BannerAlertNetworkOfflineBinding.bind(settingsNetworkOfflineBanner);

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_booking_system;
      TextView tvBookingSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingSystem == null) {
        break missingId;
      }

      id = R.id.tv_default_screen;
      TextView tvDefaultScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultScreen == null) {
        break missingId;
      }

      id = R.id.tv_default_screen_title;
      TextView tvDefaultScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_privacy_title;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_feedback;
      TextView tvSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFeedback == null) {
        break missingId;
      }

      id = R.id.tv_send_feedback_description;
      TextView tvSendFeedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFeedbackDescription == null) {
        break missingId;
      }

      id = R.id.tv_send_feedback_title;
      TextView tvSendFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings_info;
      TextView tvSettingsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsInfo == null) {
        break missingId;
      }

      id = R.id.tv_settings_privacy_description;
      ClickableTextView tvSettingsPrivacyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsPrivacyDescription == null) {
        break missingId;
      }

      id = R.id.tv_submit_personal_info;
      TextView tvSubmitPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitPersonalInfo == null) {
        break missingId;
      }

      return new SettingsActivityBinding((LinearLayout) rootView, layoutLogout, layoutPrivacy,
          layoutSendFeedback, progressbarLayoutview, binding_settingsActivityAlertView,
          settingsActivityMainLayout, binding_settingsNetworkOfflineBanner, binding_toolbarView,
          tvAccountTitle, tvBookingSystem, tvDefaultScreen, tvDefaultScreenTitle, tvLogout,
          tvPrivacyTitle, tvSendFeedback, tvSendFeedbackDescription, tvSendFeedbackTitle,
          tvSettingsInfo, tvSettingsPrivacyDescription, tvSubmitPersonalInfo);
    }
    // getResourceName expands the numeric id into its package:type/entry name. For example, if
    // layout_privacy is absent, the message names layout_privacy instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent required view ends here. No binding is partly built, because the constructor was
    // never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
