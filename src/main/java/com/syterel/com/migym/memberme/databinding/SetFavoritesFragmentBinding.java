/*
 * Binds the favourites setup screen, which has three parallel sections for classes, instructors
 * and locations. Each section has dividers, an icon, a layout row, an arrow and a list, and there
 * are also title texts, choose buttons, an offline banner and a toolbar. bind checks 28 ids one
 * after another in the same order as the fields, and that order is alphabetical by id. The first
 * id that is missing ends the block and is named in a NullPointerException. The banner and toolbar
 * views are handed to their own bindings as soon as they are found. The constructor only stores
 * the results, so every public field is set once and never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of set_favorites_fragment, found once in bind() so callers can use the fields
 * directly.
 */
public final class SetFavoritesFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is filled from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Dividers are typed as plain View, so any view class may sit under these ids. The same holds
   * for the other five divider fields.
   */
  @NonNull
  public final View addClassesBottomDivider;

  @NonNull
  public final ImageView addClassesImageview;

  /**
   * The classes, instructors and locations sections each have their own LinearLayout row, found by
   * separate ids.
   */
  @NonNull
  public final LinearLayout addClassesLayout;

  @NonNull
  public final ImageView addClassesRightArrow;

  @NonNull
  public final View addClassesTopDivider;

  /**
   * Its id is add_instructor_right_arrow, without the s that the other instructor ids carry.
   * Renaming it on only one side, in the layout or in bind, breaks the lookup.
   */
  @NonNull
  public final ImageView addInstructorRightArrow;

  @NonNull
  public final View addInstructorsBottomDivider;

  @NonNull
  public final ImageView addInstructorsImageview;

  @NonNull
  public final LinearLayout addInstructorsLayout;

  @NonNull
  public final View addInstructorsTopDivider;

  @NonNull
  public final View addLocationsBottomDivider;

  @NonNull
  public final ImageView addLocationsImageview;

  @NonNull
  public final LinearLayout addLocationsLayout;

  /**
   * A second LinearLayout for the locations section, under its own id. bind fails if either this
   * id or add_locations_layout is absent.
   */
  @NonNull
  public final LinearLayout addLocationsMainlayout;

  @NonNull
  public final ImageView addLocationsRightArrow;

  @NonNull
  public final View addLocationsTopDivider;

  /**
   * The cast on lookup means these ids must hold the androidx RecyclerView or a subclass of it. A
   * platform list view would throw ClassCastException.
   */
  @NonNull
  public final RecyclerView classesRecyclerView;

  @NonNull
  public final RecyclerView instructorsRecyclerView;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final TextView myScheduleTitle;

  /**
   * The three choose fields are typed TextView, so any TextView subclass, Button among them,
   * passes the cast.
   */
  @NonNull
  public final TextView myscheduleChooseClassesButton;

  @NonNull
  public final TextView myscheduleChooseClassesTitle;

  @NonNull
  public final TextView myscheduleChooseInstructions;

  @NonNull
  public final TextView myscheduleChooseInstructorsButton;

  @NonNull
  public final TextView myscheduleChooseLocationsButton;

  @NonNull
  public final TextView myscheduleChooseLocationsTitle;

  /**
   * A nested binding for the included offline banner. Its inner views are already checked when
   * this object exists.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding setFavoritesNetworkOfflineAlert;

  /**
   * A nested binding whose root is the AppBarLayout found under toolbar_view.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Private, and called only from bind after every lookup returned non-null, so no field of a
   * built binding is ever null.
   */
  private SetFavoritesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View addClassesBottomDivider, @NonNull ImageView addClassesImageview,
      @NonNull LinearLayout addClassesLayout, @NonNull ImageView addClassesRightArrow,
      @NonNull View addClassesTopDivider, @NonNull ImageView addInstructorRightArrow,
      @NonNull View addInstructorsBottomDivider, @NonNull ImageView addInstructorsImageview,
      @NonNull LinearLayout addInstructorsLayout, @NonNull View addInstructorsTopDivider,
      @NonNull View addLocationsBottomDivider, @NonNull ImageView addLocationsImageview,
      @NonNull LinearLayout addLocationsLayout, @NonNull LinearLayout addLocationsMainlayout,
      @NonNull ImageView addLocationsRightArrow, @NonNull View addLocationsTopDivider,
      @NonNull RecyclerView classesRecyclerView, @NonNull RecyclerView instructorsRecyclerView,
      @NonNull RecyclerView locationsRecyclerView, @NonNull TextView myScheduleTitle,
      @NonNull TextView myscheduleChooseClassesButton,
      @NonNull TextView myscheduleChooseClassesTitle,
      @NonNull TextView myscheduleChooseInstructions,
      @NonNull TextView myscheduleChooseInstructorsButton,
      @NonNull TextView myscheduleChooseLocationsButton,
      @NonNull TextView myscheduleChooseLocationsTitle,
      @NonNull BannerAlertNetworkOfflineBinding setFavoritesNetworkOfflineAlert,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.addClassesBottomDivider = addClassesBottomDivider;
    this.addClassesImageview = addClassesImageview;
    this.addClassesLayout = addClassesLayout;
    this.addClassesRightArrow = addClassesRightArrow;
    this.addClassesTopDivider = addClassesTopDivider;
    this.addInstructorRightArrow = addInstructorRightArrow;
    this.addInstructorsBottomDivider = addInstructorsBottomDivider;
    this.addInstructorsImageview = addInstructorsImageview;
    this.addInstructorsLayout = addInstructorsLayout;
    this.addInstructorsTopDivider = addInstructorsTopDivider;
    this.addLocationsBottomDivider = addLocationsBottomDivider;
    this.addLocationsImageview = addLocationsImageview;
    this.addLocationsLayout = addLocationsLayout;
    this.addLocationsMainlayout = addLocationsMainlayout;
    this.addLocationsRightArrow = addLocationsRightArrow;
    this.addLocationsTopDivider = addLocationsTopDivider;
    this.classesRecyclerView = classesRecyclerView;
    this.instructorsRecyclerView = instructorsRecyclerView;
    this.locationsRecyclerView = locationsRecyclerView;
    this.myScheduleTitle = myScheduleTitle;
    this.myscheduleChooseClassesButton = myscheduleChooseClassesButton;
    this.myscheduleChooseClassesTitle = myscheduleChooseClassesTitle;
    this.myscheduleChooseInstructions = myscheduleChooseInstructions;
    this.myscheduleChooseInstructorsButton = myscheduleChooseInstructorsButton;
    this.myscheduleChooseLocationsButton = myscheduleChooseLocationsButton;
    this.myscheduleChooseLocationsTitle = myscheduleChooseLocationsTitle;
    this.setFavoritesNetworkOfflineAlert = setFavoritesNetworkOfflineAlert;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater. addView below attaches the root and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.set_favorites_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetFavoritesFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Only the first missing view is reported. If add_classes_layout and toolbar_view are both
      // absent, the message names add_classes_layout, because the break at that step skips every
      // later lookup.
      id = R.id.add_classes_bottom_divider;
      View addClassesBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (addClassesBottomDivider == null) {
        break missingId;
      }

      id = R.id.add_classes_imageview;
      // The generic lookup casts to the declared type on assignment. A view of the wrong class
      // under this id throws ClassCastException rather than breaking to the missing-id message,
      // and this holds for every typed lookup here.
      ImageView addClassesImageview = ViewBindings.findChildViewById(rootView, id);
      if (addClassesImageview == null) {
        break missingId;
      }

      id = R.id.add_classes_layout;
      LinearLayout addClassesLayout = ViewBindings.findChildViewById(rootView, id);
      if (addClassesLayout == null) {
        break missingId;
      }

      id = R.id.add_classes_right_arrow;
      ImageView addClassesRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (addClassesRightArrow == null) {
        break missingId;
      }

      id = R.id.add_classes_top_divider;
      View addClassesTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (addClassesTopDivider == null) {
        break missingId;
      }

      // Matches the singular id used by the addInstructorRightArrow field.
      id = R.id.add_instructor_right_arrow;
      ImageView addInstructorRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (addInstructorRightArrow == null) {
        break missingId;
      }

      id = R.id.add_instructors_bottom_divider;
      View addInstructorsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (addInstructorsBottomDivider == null) {
        break missingId;
      }

      id = R.id.add_instructors_imageview;
      ImageView addInstructorsImageview = ViewBindings.findChildViewById(rootView, id);
      if (addInstructorsImageview == null) {
        break missingId;
      }

      id = R.id.add_instructors_layout;
      LinearLayout addInstructorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addInstructorsLayout == null) {
        break missingId;
      }

      id = R.id.add_instructors_top_divider;
      View addInstructorsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (addInstructorsTopDivider == null) {
        break missingId;
      }

      id = R.id.add_locations_bottom_divider;
      View addLocationsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (addLocationsBottomDivider == null) {
        break missingId;
      }

      id = R.id.add_locations_imageview;
      ImageView addLocationsImageview = ViewBindings.findChildViewById(rootView, id);
      if (addLocationsImageview == null) {
        break missingId;
      }

      id = R.id.add_locations_layout;
      LinearLayout addLocationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLocationsLayout == null) {
        break missingId;
      }

      id = R.id.add_locations_mainlayout;
      LinearLayout addLocationsMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (addLocationsMainlayout == null) {
        break missingId;
      }

      id = R.id.add_locations_right_arrow;
      ImageView addLocationsRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (addLocationsRightArrow == null) {
        break missingId;
      }

      id = R.id.add_locations_top_divider;
      View addLocationsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (addLocationsTopDivider == null) {
        break missingId;
      }

      // The lists are only found here. bind sets no adapter or layout manager on them, so that is
      // left to whoever uses the binding.
      id = R.id.classes_recycler_view;
      RecyclerView classesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (classesRecyclerView == null) {
        break missingId;
      }

      id = R.id.instructors_recycler_view;
      RecyclerView instructorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (instructorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.locations_recycler_view;
      RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_schedule_title;
      TextView myScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (myScheduleTitle == null) {
        break missingId;
      }

      id = R.id.myschedule_choose_classes_button;
      TextView myscheduleChooseClassesButton = ViewBindings.findChildViewById(rootView, id);
      if (myscheduleChooseClassesButton == null) {
        break missingId;
      }

      id = R.id.myschedule_choose_classes_title;
      TextView myscheduleChooseClassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (myscheduleChooseClassesTitle == null) {
        break missingId;
      }

      id = R.id.myschedule_choose_instructions;
      TextView myscheduleChooseInstructions = ViewBindings.findChildViewById(rootView, id);
      if (myscheduleChooseInstructions == null) {
        break missingId;
      }

      id = R.id.myschedule_choose_instructors_button;
      TextView myscheduleChooseInstructorsButton = ViewBindings.findChildViewById(rootView, id);
      if (myscheduleChooseInstructorsButton == null) {
        break missingId;
      }

      id = R.id.myschedule_choose_locations_button;
      TextView myscheduleChooseLocationsButton = ViewBindings.findChildViewById(rootView, id);
      if (myscheduleChooseLocationsButton == null) {
        break missingId;
      }

      id = R.id.myschedule_choose_locations_title;
      TextView myscheduleChooseLocationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myscheduleChooseLocationsTitle == null) {
        break missingId;
      }

      id = R.id.set_favorites_network_offline_alert;
      // Found as a plain View because the banner's root type belongs to the included layout and is
      // decided there.
      View setFavoritesNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (setFavoritesNetworkOfflineAlert == null) {
        break missingId;
      }
      // Runs before toolbar_view is checked, so a failure inside the banner surfaces from this
      // call first, even if the toolbar is also missing.
      BannerAlertNetworkOfflineBinding binding_setFavoritesNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(setFavoritesNetworkOfflineAlert);

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts this view to AppBarLayout and needs qa_display_layout,
      // qa_display_text and toolbar under it. A missing one there is named in ToolbarBinding's own
      // message, not this block's.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // Reached only when all 28 lookups and both nested binds succeeded. The LinearLayout cast of
      // the root is the last check that can fail.
      return new SetFavoritesFragmentBinding((LinearLayout) rootView, addClassesBottomDivider,
          addClassesImageview, addClassesLayout, addClassesRightArrow, addClassesTopDivider,
          addInstructorRightArrow, addInstructorsBottomDivider, addInstructorsImageview,
          addInstructorsLayout, addInstructorsTopDivider, addLocationsBottomDivider,
          addLocationsImageview, addLocationsLayout, addLocationsMainlayout, addLocationsRightArrow,
          addLocationsTopDivider, classesRecyclerView, instructorsRecyclerView,
          locationsRecyclerView, myScheduleTitle, myscheduleChooseClassesButton,
          myscheduleChooseClassesTitle, myscheduleChooseInstructions,
          myscheduleChooseInstructorsButton, myscheduleChooseLocationsButton,
          myscheduleChooseLocationsTitle, binding_setFavoritesNetworkOfflineAlert,
          binding_toolbarView);
    }
    // id holds whichever assignment came just before the break, so the resource name matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
