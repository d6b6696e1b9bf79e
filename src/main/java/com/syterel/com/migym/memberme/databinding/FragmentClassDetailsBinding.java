/*
 * Collects the views of the fragment_class_details screen into one object: the booking, waitlist,
 * calendar, login and contact buttons, the favorite and paid indicators, the class and instructor
 * texts, the offline banner and the toolbar. Both inflate overloads lead to bind. bind runs 31
 * lookups by id in a fixed order, wraps the two included layouts in their own binding classes and
 * passes all results, in constructor order, to the private constructor. The first missing view
 * ends bind with a NullPointerException naming its id, so a caller never gets a binding with a
 * null field.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_class_details, found once in bind() so callers can use the fields
 * directly.
 */
public final class FragmentClassDetailsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; classDeatilsTopLayout refers to the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id lookup from the root, like buttonAddToCalendarImage and
   * buttonAddToCalendarText below; bind checks each of the three separately.
   */
  @NonNull
  public final LinearLayout buttonAddToCalendar;

  @NonNull
  public final ImageView buttonAddToCalendarImage;

  @NonNull
  public final TextView buttonAddToCalendarText;

  @NonNull
  public final LinearLayout buttonAddToWaitlist;

  @NonNull
  public final LinearLayout buttonBookIt;

  @NonNull
  public final LinearLayout buttonCancelBooking;

  @NonNull
  public final TextView buttonContactForDetails;

  @NonNull
  public final LinearLayout buttonDone;

  @NonNull
  public final LinearLayout buttonLogin;

  @NonNull
  public final TextView buttonMoreInfo;

  @NonNull
  public final LinearLayout buttonNoPackagesRemaining;

  @NonNull
  public final LinearLayout buttonRemoveFromWaitlist;

  @NonNull
  public final TextView buttonTapToCall;

  /**
   * A child found by id, unlike classDeatilsTopLayout below, which is the root itself.
   */
  @NonNull
  public final LinearLayout classDeatilsLayoutTopLayout;

  /**
   * Not looked up: bind assigns the cast root view, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout classDeatilsTopLayout;

  /**
   * A binding object for the included offline banner, built by
   * BannerAlertNetworkOfflineBinding.bind on the view found under
   * class_details_network_offline_alert.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding classDetailsNetworkOfflineAlert;

  @NonNull
  public final ImageView imageViewFavoriteClassIndicator;

  @NonNull
  public final ImageView imageViewFavoriteInstructorIndicator;

  @NonNull
  public final ImageView imageViewInstructorBioImage;

  @NonNull
  public final ImageView imageViewPaidClassIndicator;

  @NonNull
  public final LinearLayout layoutPrimaryBookButtons;

  @NonNull
  public final TextView textViewAvailableSpots;

  @NonNull
  public final TextView textViewBookableExplanation;

  @NonNull
  public final TextView textViewClassDateTime;

  @NonNull
  public final TextView textViewClassDescription;

  @NonNull
  public final TextView textViewClassFullInfo;

  @NonNull
  public final TextView textViewClassName;

  @NonNull
  public final TextView textViewInstructorBioDescription;

  @NonNull
  public final TextView textViewInstructorBioName;

  @NonNull
  public final TextView textViewInstructorName;

  @NonNull
  public final TextView textViewResourceName;

  /**
   * A binding object for the included toolbar, built by ToolbarBinding.bind on the view found
   * under toolbar_view.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Takes 33 arguments in a fixed order that the call at the end of bind must follow exactly; many
   * share a type, such as LinearLayout, TextView and ImageView, so a swapped pair would still
   * compile but bind the wrong views.
   */
  private FragmentClassDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonAddToCalendar, @NonNull ImageView buttonAddToCalendarImage,
      @NonNull TextView buttonAddToCalendarText, @NonNull LinearLayout buttonAddToWaitlist,
      @NonNull LinearLayout buttonBookIt, @NonNull LinearLayout buttonCancelBooking,
      @NonNull TextView buttonContactForDetails, @NonNull LinearLayout buttonDone,
      @NonNull LinearLayout buttonLogin, @NonNull TextView buttonMoreInfo,
      @NonNull LinearLayout buttonNoPackagesRemaining,
      @NonNull LinearLayout buttonRemoveFromWaitlist, @NonNull TextView buttonTapToCall,
      @NonNull LinearLayout classDeatilsLayoutTopLayout,
      @NonNull LinearLayout classDeatilsTopLayout,
      @NonNull BannerAlertNetworkOfflineBinding classDetailsNetworkOfflineAlert,
      @NonNull ImageView imageViewFavoriteClassIndicator,
      @NonNull ImageView imageViewFavoriteInstructorIndicator,
      @NonNull ImageView imageViewInstructorBioImage,
      @NonNull ImageView imageViewPaidClassIndicator,
      @NonNull LinearLayout layoutPrimaryBookButtons, @NonNull TextView textViewAvailableSpots,
      @NonNull TextView textViewBookableExplanation, @NonNull TextView textViewClassDateTime,
      @NonNull TextView textViewClassDescription, @NonNull TextView textViewClassFullInfo,
      @NonNull TextView textViewClassName, @NonNull TextView textViewInstructorBioDescription,
      @NonNull TextView textViewInstructorBioName, @NonNull TextView textViewInstructorName,
      @NonNull TextView textViewResourceName, @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.buttonAddToCalendar = buttonAddToCalendar;
    this.buttonAddToCalendarImage = buttonAddToCalendarImage;
    this.buttonAddToCalendarText = buttonAddToCalendarText;
    this.buttonAddToWaitlist = buttonAddToWaitlist;
    this.buttonBookIt = buttonBookIt;
    this.buttonCancelBooking = buttonCancelBooking;
    this.buttonContactForDetails = buttonContactForDetails;
    this.buttonDone = buttonDone;
    this.buttonLogin = buttonLogin;
    this.buttonMoreInfo = buttonMoreInfo;
    this.buttonNoPackagesRemaining = buttonNoPackagesRemaining;
    this.buttonRemoveFromWaitlist = buttonRemoveFromWaitlist;
    this.buttonTapToCall = buttonTapToCall;
    this.classDeatilsLayoutTopLayout = classDeatilsLayoutTopLayout;
    this.classDeatilsTopLayout = classDeatilsTopLayout;
    this.classDetailsNetworkOfflineAlert = classDetailsNetworkOfflineAlert;
    this.imageViewFavoriteClassIndicator = imageViewFavoriteClassIndicator;
    this.imageViewFavoriteInstructorIndicator = imageViewFavoriteInstructorIndicator;
    this.imageViewInstructorBioImage = imageViewInstructorBioImage;
    this.imageViewPaidClassIndicator = imageViewPaidClassIndicator;
    this.layoutPrimaryBookButtons = layoutPrimaryBookButtons;
    this.textViewAvailableSpots = textViewAvailableSpots;
    this.textViewBookableExplanation = textViewBookableExplanation;
    this.textViewClassDateTime = textViewClassDateTime;
    this.textViewClassDescription = textViewClassDescription;
    this.textViewClassFullInfo = textViewClassFullInfo;
    this.textViewClassName = textViewClassName;
    this.textViewInstructorBioDescription = textViewInstructorBioDescription;
    this.textViewInstructorBioName = textViewInstructorBioName;
    this.textViewInstructorName = textViewInstructorName;
    this.textViewResourceName = textViewResourceName;
    this.toolbarView = toolbarView;
  }

  /**
   * Returns the same object as classDeatilsTopLayout, typed as LinearLayout instead of View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static FragmentClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach in every case so that bind always receives the inflated root itself.
    // When attachToParent is true, the root is added with addView, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_class_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id and then checks for null, so the reported id is always that of
   * the first view that is absent. A view that is found but has a different type fails instead
   * with ClassCastException at the typed assignment, not with this method's NullPointerException.
   */
  @NonNull
  public static FragmentClassDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, so no
    // partially filled binding can escape.
    missingId: {
      id = R.id.button_add_to_calendar;
      // The lookup covers the whole tree below the root, so the view may sit at any depth, not
      // only directly under it.
      LinearLayout buttonAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCalendar == null) {
        break missingId;
      }

      id = R.id.button_add_to_calendar_image;
      ImageView buttonAddToCalendarImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCalendarImage == null) {
        break missingId;
      }

      id = R.id.button_add_to_calendar_text;
      TextView buttonAddToCalendarText = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCalendarText == null) {
        break missingId;
      }

      id = R.id.button_add_to_waitlist;
      LinearLayout buttonAddToWaitlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToWaitlist == null) {
        break missingId;
      }

      id = R.id.button_book_it;
      LinearLayout buttonBookIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookIt == null) {
        break missingId;
      }

      id = R.id.button_cancel_booking;
      LinearLayout buttonCancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelBooking == null) {
        break missingId;
      }

      id = R.id.button_contact_for_details;
      TextView buttonContactForDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactForDetails == null) {
        break missingId;
      }

      id = R.id.button_done;
      LinearLayout buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_login;
      LinearLayout buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_more_info;
      TextView buttonMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreInfo == null) {
        break missingId;
      }

      id = R.id.button_no_packages_remaining;
      LinearLayout buttonNoPackagesRemaining = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoPackagesRemaining == null) {
        break missingId;
      }

      id = R.id.button_remove_from_waitlist;
      LinearLayout buttonRemoveFromWaitlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveFromWaitlist == null) {
        break missingId;
      }

      id = R.id.button_tap_to_call;
      TextView buttonTapToCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonTapToCall == null) {
        break missingId;
      }

      // Looked up by id because it is a child of the root; the next step cannot use a lookup for
      // the root's own view.
      id = R.id.class_deatils_layout_top_layout;
      LinearLayout classDeatilsLayoutTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (classDeatilsLayoutTopLayout == null) {
        break missingId;
      }

      // The root itself, taken by cast since findChildViewById searches only children. No id is
      // assigned, so if a later lookup fails, id still names that later view, not this one.
      LinearLayout classDeatilsTopLayout = (LinearLayout) rootView;

      id = R.id.class_details_network_offline_alert;
      View classDetailsNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (classDetailsNetworkOfflineAlert == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, so any exception from the banner's own bind propagates
      // before the indicator and text lookups run.
      BannerAlertNetworkOfflineBinding binding_classDetailsNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(classDetailsNetworkOfflineAlert);

      id = R.id.image_view_favorite_class_indicator;
      ImageView imageViewFavoriteClassIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavoriteClassIndicator == null) {
        break missingId;
      }

      id = R.id.image_view_favorite_instructor_indicator;
      ImageView imageViewFavoriteInstructorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavoriteInstructorIndicator == null) {
        break missingId;
      }

      id = R.id.image_view_instructor_bio_image;
      ImageView imageViewInstructorBioImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInstructorBioImage == null) {
        break missingId;
      }

      id = R.id.image_view_paid_class_indicator;
      ImageView imageViewPaidClassIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPaidClassIndicator == null) {
        break missingId;
      }

      id = R.id.layout_primary_book_buttons;
      LinearLayout layoutPrimaryBookButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrimaryBookButtons == null) {
        break missingId;
      }

      id = R.id.text_view_available_spots;
      TextView textViewAvailableSpots = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailableSpots == null) {
        break missingId;
      }

      id = R.id.text_view_bookable_explanation;
      TextView textViewBookableExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookableExplanation == null) {
        break missingId;
      }

      id = R.id.text_view_class_date_time;
      TextView textViewClassDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewClassDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_class_description;
      TextView textViewClassDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewClassDescription == null) {
        break missingId;
      }

      id = R.id.text_view_class_full_info;
      TextView textViewClassFullInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewClassFullInfo == null) {
        break missingId;
      }

      id = R.id.text_view_class_name;
      TextView textViewClassName = ViewBindings.findChildViewById(rootView, id);
      if (textViewClassName == null) {
        break missingId;
      }

      id = R.id.text_view_instructor_bio_description;
      TextView textViewInstructorBioDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructorBioDescription == null) {
        break missingId;
      }

      id = R.id.text_view_instructor_bio_name;
      TextView textViewInstructorBioName = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructorBioName == null) {
        break missingId;
      }

      id = R.id.text_view_instructor_name;
      TextView textViewInstructorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructorName == null) {
        break missingId;
      }

      id = R.id.text_view_resource_name;
      TextView textViewResourceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewResourceName == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Wrapped last, after every plain view is found; the toolbar include is the final required
      // lookup.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // Reached only after all 31 lookups succeeded; the second cast of rootView repeats the one
      // used for classDeatilsTopLayout.
      return new FragmentClassDetailsBinding((LinearLayout) rootView, buttonAddToCalendar,
          buttonAddToCalendarImage, buttonAddToCalendarText, buttonAddToWaitlist, buttonBookIt,
          buttonCancelBooking, buttonContactForDetails, buttonDone, buttonLogin, buttonMoreInfo,
          buttonNoPackagesRemaining, buttonRemoveFromWaitlist, buttonTapToCall,
          classDeatilsLayoutTopLayout, classDeatilsTopLayout,
          binding_classDetailsNetworkOfflineAlert, imageViewFavoriteClassIndicator,
          imageViewFavoriteInstructorIndicator, imageViewInstructorBioImage,
          imageViewPaidClassIndicator, layoutPrimaryBookButtons, textViewAvailableSpots,
          textViewBookableExplanation, textViewClassDateTime, textViewClassDescription,
          textViewClassFullInfo, textViewClassName, textViewInstructorBioDescription,
          textViewInstructorBioName, textViewInstructorName, textViewResourceName,
          binding_toolbarView);
    }
    // Example: if every view up to text_view_class_name is found but
    // text_view_instructor_bio_description is missing, id holds that view's id here, and its full
    // resource name of the form package:id/entry goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for a missing view, while a wrongly typed view or root
    // surfaces earlier as ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
