/*
 * Binds fragment_login: two EditTexts, two Buttons, several labels, and two included layouts that
 * are each wrapped in their own binding class. bind looks up the views in alphabetical ID order
 * and throws on the first one absent. The offline alert and the toolbar are found as plain views
 * and passed to BannerAlertNetworkOfflineBinding.bind and ToolbarBinding.bind. The root fills two
 * fields, rootView and loginFragmentTopLayout, so both always refer to the same LinearLayout.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_login, found once in bind() so callers can use the fields directly.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView changePasswordTextview;

  @NonNull
  public final TextView changeUsernameTextview;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final Button loginButton;

  /**
   * A nested binding; reach the alert's inner views through its fields, not through lookups on
   * this root.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding loginFragmentNetworkOfflineAlert;

  /**
   * Not a separate view: bind assigns the root here, so changes made through this field apply to
   * the whole login tree.
   */
  @NonNull
  public final LinearLayout loginFragmentTopLayout;

  @NonNull
  public final TextView loginPromptLabel;

  @NonNull
  public final TextView loginpageHeader;

  @NonNull
  public final ToolbarBinding toolbarView;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView changePasswordTextview, @NonNull TextView changeUsernameTextview,
      @NonNull EditText editPassword, @NonNull EditText editUsername, @NonNull Button loginButton,
      @NonNull BannerAlertNetworkOfflineBinding loginFragmentNetworkOfflineAlert,
      @NonNull LinearLayout loginFragmentTopLayout, @NonNull TextView loginPromptLabel,
      @NonNull TextView loginpageHeader, @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changePasswordTextview = changePasswordTextview;
    this.changeUsernameTextview = changeUsernameTextview;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.loginButton = loginButton;
    this.loginFragmentNetworkOfflineAlert = loginFragmentNetworkOfflineAlert;
    this.loginFragmentTopLayout = loginFragmentTopLayout;
    this.loginPromptLabel = loginPromptLabel;
    this.loginpageHeader = loginpageHeader;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to obtain fitting layout params, then adds the view itself when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.change_password_textview;
      TextView changePasswordTextview = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTextview == null) {
        break missingId;
      }

      id = R.id.change_username_textview;
      TextView changeUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameTextview == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_fragment_network_offline_alert;
      View loginFragmentNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentNetworkOfflineAlert == null) {
        break missingId;
      }
      // Wraps the found alert view at once, before the remaining lookups, so a failure inside the
      // nested bind surfaces before login_prompt_label and the later IDs are checked.
      BannerAlertNetworkOfflineBinding binding_loginFragmentNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(loginFragmentNetworkOfflineAlert);

      // No lookup here, because the child search does not match the root itself. This cast runs
      // mid-sequence, so a root that is not a LinearLayout throws ClassCastException before
      // login_prompt_label is searched.
      LinearLayout loginFragmentTopLayout = (LinearLayout) rootView;

      id = R.id.login_prompt_label;
      TextView loginPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginPromptLabel == null) {
        break missingId;
      }

      id = R.id.loginpage_header;
      TextView loginpageHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginpageHeader == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      // Same pattern as the alert: found as a plain View, then handed to ToolbarBinding.bind once
      // it is non-null.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // rootView is cast again here and passed twice, once as the root and once as
      // loginFragmentTopLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, cancelButton, changePasswordTextview,
          changeUsernameTextview, editPassword, editUsername, loginButton,
          binding_loginFragmentNetworkOfflineAlert, loginFragmentTopLayout, loginPromptLabel,
          loginpageHeader, binding_toolbarView);
    }
    // For example, if edit_username is absent, the break comes after cancel_button through
    // edit_password were found, and the message carries the resource name of edit_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
