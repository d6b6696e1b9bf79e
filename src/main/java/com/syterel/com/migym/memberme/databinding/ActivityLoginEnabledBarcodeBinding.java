/*
 * Binds activity_login_enabled_barcode, a screen with an image button, a login button and message,
 * a member card with name and type text, a barcode container, an offline banner and a toolbar.
 * bind() checks every id in a fixed order and returns a binding only when all are present; the
 * first absent id is named in the NullPointerException it throws. The root LinearLayout serves as
 * both rootView and loginEnabledBarcodeTopLayout. inflate() adds the option of attaching to a
 * parent before binding.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_login_enabled_barcode, found once in bind() so callers can use the
 * fields directly.
 */
public final class ActivityLoginEnabledBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton googlePayButton;

  @NonNull
  public final Button loginButton;

  /**
   * A binding of the included offline banner rather than a View; the banner's own children are
   * reached through it.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding loginEnabledBarcodePageNetworkOfflineAlert;

  /**
   * Same object as rootView, taken by cast in bind().
   */
  @NonNull
  public final LinearLayout loginEnabledBarcodeTopLayout;

  @NonNull
  public final LinearLayout loginMessageLayout;

  @NonNull
  public final TextView loginMessageText;

  /**
   * A FrameLayout that bind() only finds; nothing in this class adds content to it.
   */
  @NonNull
  public final FrameLayout memberBarcodeContainer;

  @NonNull
  public final LinearLayout memberCardLayout;

  @NonNull
  public final TextView memberNameText;

  @NonNull
  public final TextView memberTypeText;

  /**
   * Nested binding of the included toolbar, built last in bind().
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivityLoginEnabledBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton googlePayButton, @NonNull Button loginButton,
      @NonNull BannerAlertNetworkOfflineBinding loginEnabledBarcodePageNetworkOfflineAlert,
      @NonNull LinearLayout loginEnabledBarcodeTopLayout, @NonNull LinearLayout loginMessageLayout,
      @NonNull TextView loginMessageText, @NonNull FrameLayout memberBarcodeContainer,
      @NonNull LinearLayout memberCardLayout, @NonNull TextView memberNameText,
      @NonNull TextView memberTypeText, @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.googlePayButton = googlePayButton;
    this.loginButton = loginButton;
    this.loginEnabledBarcodePageNetworkOfflineAlert = loginEnabledBarcodePageNetworkOfflineAlert;
    this.loginEnabledBarcodeTopLayout = loginEnabledBarcodeTopLayout;
    this.loginMessageLayout = loginMessageLayout;
    this.loginMessageText = loginMessageText;
    this.memberBarcodeContainer = memberBarcodeContainer;
    this.memberCardLayout = memberCardLayout;
    this.memberNameText = memberNameText;
    this.memberTypeText = memberTypeText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginEnabledBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEnabledBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately with addView so
    // the returned root is the layout's own LinearLayout, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login_enabled_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEnabledBarcodeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.google_pay_button;
      // The first lookup, so if several ids are missing this one is reported first; the reporting
      // order follows the sequence below, not the layout.
      ImageButton googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_enabled_barcode_page_network_offline_alert;
      View loginEnabledBarcodePageNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (loginEnabledBarcodePageNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_loginEnabledBarcodePageNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(loginEnabledBarcodePageNetworkOfflineAlert);

      // No lookup: the root is cast, so a root of another type fails with ClassCastException
      // before the remaining ids are checked.
      LinearLayout loginEnabledBarcodeTopLayout = (LinearLayout) rootView;

      id = R.id.login_message_layout;
      // Each generic lookup is cast to the declared widget type; a view with the right id but a
      // different class throws ClassCastException rather than reaching the break.
      LinearLayout loginMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginMessageLayout == null) {
        break missingId;
      }

      id = R.id.login_message_text;
      TextView loginMessageText = ViewBindings.findChildViewById(rootView, id);
      if (loginMessageText == null) {
        break missingId;
      }

      id = R.id.member_barcode_container;
      FrameLayout memberBarcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberBarcodeContainer == null) {
        break missingId;
      }

      id = R.id.member_card_layout;
      LinearLayout memberCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberCardLayout == null) {
        break missingId;
      }

      id = R.id.member_name_text;
      TextView memberNameText = ViewBindings.findChildViewById(rootView, id);
      if (memberNameText == null) {
        break missingId;
      }

      id = R.id.member_type_text;
      TextView memberTypeText = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeText == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      return new ActivityLoginEnabledBarcodeBinding((LinearLayout) rootView, googlePayButton,
          loginButton, binding_loginEnabledBarcodePageNetworkOfflineAlert,
          loginEnabledBarcodeTopLayout, loginMessageLayout, loginMessageText,
          memberBarcodeContainer, memberCardLayout, memberNameText, memberTypeText,
          binding_toolbarView);
    }
    // Only a break reaches here; for example, if member_name_text is missing after the seven
    // earlier lookups succeed, id equals R.id.member_name_text and the message ends with
    // <package>:id/member_name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
