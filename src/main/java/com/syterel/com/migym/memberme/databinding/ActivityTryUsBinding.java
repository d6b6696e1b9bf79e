/*
 * Gathers the twenty-one required views of the try-us layout into one object filled once at
 * construction: name and phone inputs, a Spinner, request and submit buttons, many text views,
 * three LinearLayout sections and a ScrollView. inflate inflates the layout and hands the root to
 * bind, and bind may also be called on an existing root. bind looks up each child by id in a fixed
 * order, wraps the toolbar and offline banner in their own bindings, and stops at the first
 * missing id with an exception naming it. Because of that, callers can use any public field
 * without a null check.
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
 * Holds the views of activity_try_us, found once in bind() so callers can use the fields directly.
 */
public final class ActivityTryUsBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike tryUsTopLayout, which is a ScrollView found by id beneath it, this
   * is the inflated root itself and is not stored in any public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included toolbar, so its views are reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * tryUsEditName and tryUsEditPhone are both EditTexts, so only their ids tell them apart; the
   * same holds for the many TextView fields below.
   */
  @NonNull
  public final EditText tryUsEditName;

  @NonNull
  public final EditText tryUsEditPhone;

  @NonNull
  public final Spinner tryUsGymSpinner;

  @NonNull
  public final TextView tryUsLocationLabel;

  /**
   * A binding of the included offline banner rather than a bare view.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding tryUsPageNetworkOfflineAlert;

  @NonNull
  public final TextView tryUsPassDate;

  @NonNull
  public final LinearLayout tryUsPassLayout;

  @NonNull
  public final TextView tryUsPassLocation;

  @NonNull
  public final TextView tryUsPassName;

  @NonNull
  public final TextView tryUsPassPhone;

  @NonNull
  public final TextView tryUsPassTerms;

  @NonNull
  public final TextView tryUsPassTitle;

  @NonNull
  public final LinearLayout tryUsRegistrationLayout;

  @NonNull
  public final TextView tryUsRegistrationTerms;

  @NonNull
  public final Button tryUsRequestButton;

  @NonNull
  public final TextView tryUsRequestDescription;

  @NonNull
  public final LinearLayout tryUsRequestLayout;

  @NonNull
  public final Button tryUsSubmitButton;

  @NonNull
  public final TextView tryUsTermsText;

  @NonNull
  public final ScrollView tryUsTopLayout;

  /**
   * Twenty-two parameters, many sharing a type, so the argument order in bind must match this list
   * exactly; a swap between two TextViews compiles and silently stores each view under the other's
   * name.
   */
  private ActivityTryUsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarView,
      @NonNull EditText tryUsEditName,
      @NonNull EditText tryUsEditPhone,
      @NonNull Spinner tryUsGymSpinner,
      @NonNull TextView tryUsLocationLabel,
      @NonNull BannerAlertNetworkOfflineBinding tryUsPageNetworkOfflineAlert,
      @NonNull TextView tryUsPassDate,
      @NonNull LinearLayout tryUsPassLayout,
      @NonNull TextView tryUsPassLocation,
      @NonNull TextView tryUsPassName,
      @NonNull TextView tryUsPassPhone,
      @NonNull TextView tryUsPassTerms,
      @NonNull TextView tryUsPassTitle,
      @NonNull LinearLayout tryUsRegistrationLayout,
      @NonNull TextView tryUsRegistrationTerms,
      @NonNull Button tryUsRequestButton,
      @NonNull TextView tryUsRequestDescription,
      @NonNull LinearLayout tryUsRequestLayout,
      @NonNull Button tryUsSubmitButton,
      @NonNull TextView tryUsTermsText,
      @NonNull ScrollView tryUsTopLayout) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.tryUsEditName = tryUsEditName;
    this.tryUsEditPhone = tryUsEditPhone;
    this.tryUsGymSpinner = tryUsGymSpinner;
    this.tryUsLocationLabel = tryUsLocationLabel;
    this.tryUsPageNetworkOfflineAlert = tryUsPageNetworkOfflineAlert;
    this.tryUsPassDate = tryUsPassDate;
    this.tryUsPassLayout = tryUsPassLayout;
    this.tryUsPassLocation = tryUsPassLocation;
    this.tryUsPassName = tryUsPassName;
    this.tryUsPassPhone = tryUsPassPhone;
    this.tryUsPassTerms = tryUsPassTerms;
    this.tryUsPassTitle = tryUsPassTitle;
    this.tryUsRegistrationLayout = tryUsRegistrationLayout;
    this.tryUsRegistrationTerms = tryUsRegistrationTerms;
    this.tryUsRequestButton = tryUsRequestButton;
    this.tryUsRequestDescription = tryUsRequestDescription;
    this.tryUsRequestLayout = tryUsRequestLayout;
    this.tryUsSubmitButton = tryUsSubmitButton;
    this.tryUsTermsText = tryUsTermsText;
    this.tryUsTopLayout = tryUsTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTryUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTryUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, never by the inflater; parent still supplies layout params,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_try_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTryUsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Lookups run in this order, toolbar first and top layout last; the first one missing ends
      // the block, so later views are not searched for at all.
      id = R.id.toolbar_view;
      // Found as a plain View because only the ToolbarBinding made from it below is kept.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      id = R.id.try_us_edit_name;
      EditText tryUsEditName = ViewBindings.findChildViewById(rootView, id);
      if (tryUsEditName == null) {
        break missingId;
      }

      id = R.id.try_us_edit_phone;
      EditText tryUsEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (tryUsEditPhone == null) {
        break missingId;
      }

      id = R.id.try_us_gym_spinner;
      Spinner tryUsGymSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tryUsGymSpinner == null) {
        break missingId;
      }

      id = R.id.try_us_location_label;
      TextView tryUsLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tryUsLocationLabel == null) {
        break missingId;
      }

      id = R.id.try_us_page_network_offline_alert;
      View tryUsPageNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (tryUsPageNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_tryUsPageNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(tryUsPageNetworkOfflineAlert);

      id = R.id.try_us_pass_date;
      TextView tryUsPassDate = ViewBindings.findChildViewById(rootView, id);
      if (tryUsPassDate == null) {
        break missingId;
      }

      id = R.id.try_us_pass_layout;
      LinearLayout tryUsPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (tryUsPassLayout == null) {
        break missingId;
      }

      id = R.id.try_us_pass_location;
      TextView tryUsPassLocation = ViewBindings.findChildViewById(rootView, id);
      if (tryUsPassLocation == null) {
        break missingId;
      }

      id = R.id.try_us_pass_name;
      TextView tryUsPassName = ViewBindings.findChildViewById(rootView, id);
      if (tryUsPassName == null) {
        break missingId;
      }

      id = R.id.try_us_pass_phone;
      TextView tryUsPassPhone = ViewBindings.findChildViewById(rootView, id);
      if (tryUsPassPhone == null) {
        break missingId;
      }

      id = R.id.try_us_pass_terms;
      TextView tryUsPassTerms = ViewBindings.findChildViewById(rootView, id);
      if (tryUsPassTerms == null) {
        break missingId;
      }

      id = R.id.try_us_pass_title;
      TextView tryUsPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tryUsPassTitle == null) {
        break missingId;
      }

      id = R.id.try_us_registration_layout;
      LinearLayout tryUsRegistrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (tryUsRegistrationLayout == null) {
        break missingId;
      }

      id = R.id.try_us_registration_terms;
      TextView tryUsRegistrationTerms = ViewBindings.findChildViewById(rootView, id);
      if (tryUsRegistrationTerms == null) {
        break missingId;
      }

      id = R.id.try_us_request_button;
      Button tryUsRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (tryUsRequestButton == null) {
        break missingId;
      }

      id = R.id.try_us_request_description;
      TextView tryUsRequestDescription = ViewBindings.findChildViewById(rootView, id);
      if (tryUsRequestDescription == null) {
        break missingId;
      }

      id = R.id.try_us_request_layout;
      LinearLayout tryUsRequestLayout = ViewBindings.findChildViewById(rootView, id);
      if (tryUsRequestLayout == null) {
        break missingId;
      }

      id = R.id.try_us_submit_button;
      Button tryUsSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (tryUsSubmitButton == null) {
        break missingId;
      }

      id = R.id.try_us_terms_text;
      TextView tryUsTermsText = ViewBindings.findChildViewById(rootView, id);
      if (tryUsTermsText == null) {
        break missingId;
      }

      // The ScrollView is looked up like any other child; the root itself is taken only by the
      // cast in the constructor call below, which is the last step.
      id = R.id.try_us_top_layout;
      ScrollView tryUsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (tryUsTopLayout == null) {
        break missingId;
      }

      // The cast of rootView happens here, after all lookups, so a root that has every child but
      // is not a LinearLayout fails with ClassCastException only at this point.
      return new ActivityTryUsBinding((LinearLayout) rootView, binding_toolbarView, tryUsEditName, tryUsEditPhone, tryUsGymSpinner, tryUsLocationLabel, binding_tryUsPageNetworkOfflineAlert, tryUsPassDate, tryUsPassLayout, tryUsPassLocation, tryUsPassName, tryUsPassPhone, tryUsPassTerms, tryUsPassTitle, tryUsRegistrationLayout, tryUsRegistrationTerms, tryUsRequestButton, tryUsRequestDescription, tryUsRequestLayout, tryUsSubmitButton, tryUsTermsText, tryUsTopLayout);
    }
    // Reached only through a break; id holds the lookup that failed, so with both the phone input
    // and the submit button missing, the message names the try_us_edit_phone id, which is checked
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
