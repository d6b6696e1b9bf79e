/*
 * Wraps activity_feedback: inflate() builds the tree and bind() finds the message field and label,
 * the type spinner and label, the send button, the scroll view, the offline banner and the
 * toolbar. All of them go to a private constructor, and the banner and toolbar are held as nested
 * bindings. An instance is made only after all eight lookups succeed, so every field is non-null.
 * If any view is absent, bind() throws at once, naming the first missing id, instead of leaving a
 * field null for later use.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_feedback, found once in bind() so callers can use the fields directly.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The view getRoot() returns; it is the root handed to bind(), cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackEditMessage;

  @NonNull
  public final TextView feedbackMessageLabel;

  /**
   * A nested binding over the included banner, giving access to its inner views.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding feedbackPageNetworkOfflineAlert;

  @NonNull
  public final Button feedbackSendButton;

  @NonNull
  public final ScrollView feedbackTopLayout;

  @NonNull
  public final TextView feedbackTypeLabel;

  @NonNull
  public final Spinner feedbackTypeSpinner;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Private: only bind() constructs this, after every lookup has passed.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText feedbackEditMessage,
      @NonNull TextView feedbackMessageLabel,
      @NonNull BannerAlertNetworkOfflineBinding feedbackPageNetworkOfflineAlert,
      @NonNull Button feedbackSendButton,
      @NonNull ScrollView feedbackTopLayout,
      @NonNull TextView feedbackTypeLabel,
      @NonNull Spinner feedbackTypeSpinner,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.feedbackEditMessage = feedbackEditMessage;
    this.feedbackMessageLabel = feedbackMessageLabel;
    this.feedbackPageNetworkOfflineAlert = feedbackPageNetworkOfflineAlert;
    this.feedbackSendButton = feedbackSendButton;
    this.feedbackTopLayout = feedbackTopLayout;
    this.feedbackTypeLabel = feedbackTypeLabel;
    this.feedbackTypeSpinner = feedbackTypeSpinner;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout's own root comes back, not parent; it is added to parent only
    // when the flag asks.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // The first null lookup breaks here with id still set to that view's id, so lookups after it
    // are skipped.
    missingId: {
      id = R.id.feedback_edit_message;
      EditText feedbackEditMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditMessage == null) {
        break missingId;
      }

      id = R.id.feedback_message_label;
      TextView feedbackMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessageLabel == null) {
        break missingId;
      }

      id = R.id.feedback_page_network_offline_alert;
      View feedbackPageNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPageNetworkOfflineAlert == null) {
        break missingId;
      }
      // Binding the found banner view now means its children are checked in the same bind() call.
      BannerAlertNetworkOfflineBinding binding_feedbackPageNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(feedbackPageNetworkOfflineAlert);

      id = R.id.feedback_send_button;
      Button feedbackSendButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSendButton == null) {
        break missingId;
      }

      id = R.id.feedback_top_layout;
      ScrollView feedbackTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTopLayout == null) {
        break missingId;
      }

      id = R.id.feedback_type_label;
      TextView feedbackTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeLabel == null) {
        break missingId;
      }

      id = R.id.feedback_type_spinner;
      Spinner feedbackTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Wraps the found toolbar view so its children are reached through toolbarView.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though
      // every lookup before it succeeded.
      return new ActivityFeedbackBinding((LinearLayout) rootView, feedbackEditMessage, feedbackMessageLabel, binding_feedbackPageNetworkOfflineAlert, feedbackSendButton, feedbackTopLayout, feedbackTypeLabel, feedbackTypeSpinner, binding_toolbarView);
    }
    // Only a break reaches this; e.g. if feedback_type_spinner is missing, the seven lookups
    // before it passed and id names the spinner in the full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
