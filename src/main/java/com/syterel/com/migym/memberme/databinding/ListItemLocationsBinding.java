/*
 * Wraps one inflated list_item_locations row and exposes its ten views: the LinearLayout root, an
 * icon, a selection layout, four text views, a name and address container, and two separator
 * views. Both inflate overloads end in bind. bind finds the nine descendants once, in a fixed
 * order, and builds the binding, or throws naming the first missing one.
 * linearLayoutLocationMainLayout is the root itself, so every public field is non-null on any
 * instance.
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
 * Holds the views of list_item_locations, one row of the location list.
 */
public final class ListItemLocationsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view as linearLayoutLocationMainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLocationIcon;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout linearLayoutLocationMainLayout;

  @NonNull
  public final LinearLayout linearLayoutSelectLayout;

  @NonNull
  public final TextView textViewGymAddress;

  @NonNull
  public final TextView textViewGymDistance;

  @NonNull
  public final TextView textViewLocationName;

  @NonNull
  public final TextView textviewSelectLocation;

  /**
   * Plain View, because only its presence in the tree is checked. Any view type under this id
   * satisfies bind.
   */
  @NonNull
  public final View viewBottomLineSeparator;

  @NonNull
  public final LinearLayout viewLocationNameAddressContainer;

  /**
   * Plain View, like viewBottomLineSeparator, so any view type under this id is accepted.
   */
  @NonNull
  public final View viewVerticalLineSeparator;

  /**
   * Private, so instances come only from bind after all nine lookups succeed.
   */
  private ListItemLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLocationIcon,
      @NonNull LinearLayout linearLayoutLocationMainLayout,
      @NonNull LinearLayout linearLayoutSelectLayout, @NonNull TextView textViewGymAddress,
      @NonNull TextView textViewGymDistance, @NonNull TextView textViewLocationName,
      @NonNull TextView textviewSelectLocation, @NonNull View viewBottomLineSeparator,
      @NonNull LinearLayout viewLocationNameAddressContainer,
      @NonNull View viewVerticalLineSeparator) {
    this.rootView = rootView;
    this.imageViewLocationIcon = imageViewLocationIcon;
    this.linearLayoutLocationMainLayout = linearLayoutLocationMainLayout;
    this.linearLayoutSelectLayout = linearLayoutSelectLayout;
    this.textViewGymAddress = textViewGymAddress;
    this.textViewGymDistance = textViewGymDistance;
    this.textViewLocationName = textViewLocationName;
    this.textviewSelectLocation = textviewSelectLocation;
    this.viewBottomLineSeparator = viewBottomLineSeparator;
    this.viewLocationNameAddressContainer = viewLocationNameAddressContainer;
    this.viewVerticalLineSeparator = viewVerticalLineSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. false keeps the row root as the result, which bind
    // needs.
    View root = inflater.inflate(R.layout.list_item_locations, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLocationsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.image_view_location_icon;
      ImageView imageViewLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocationIcon == null) {
        break missingId;
      }

      // Cast after the icon lookup. A missing icon is reported first; a non-LinearLayout root then
      // fails here with ClassCastException before the remaining lookups.
      LinearLayout linearLayoutLocationMainLayout = (LinearLayout) rootView;

      id = R.id.linear_layout_select_layout;
      // findChildViewById looks only below the root, so this finds a nested layout, never the root
      // itself.
      LinearLayout linearLayoutSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSelectLayout == null) {
        break missingId;
      }

      id = R.id.text_view_gym_address;
      TextView textViewGymAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewGymAddress == null) {
        break missingId;
      }

      id = R.id.text_view_gym_distance;
      TextView textViewGymDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewGymDistance == null) {
        break missingId;
      }

      id = R.id.text_view_location_name;
      TextView textViewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationName == null) {
        break missingId;
      }

      id = R.id.textview_select_location;
      TextView textviewSelectLocation = ViewBindings.findChildViewById(rootView, id);
      if (textviewSelectLocation == null) {
        break missingId;
      }

      id = R.id.view_bottom_line_separator;
      View viewBottomLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLineSeparator == null) {
        break missingId;
      }

      id = R.id.view_location_name_address_container;
      // Typed as LinearLayout, so a view of another type under this id fails at runtime when
      // assigned.
      LinearLayout viewLocationNameAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationNameAddressContainer == null) {
        break missingId;
      }

      id = R.id.view_vertical_line_separator;
      View viewVerticalLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLineSeparator == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as linearLayoutLocationMainLayout.
      return new ListItemLocationsBinding((LinearLayout) rootView, imageViewLocationIcon,
          linearLayoutLocationMainLayout, linearLayoutSelectLayout, textViewGymAddress,
          textViewGymDistance, textViewLocationName, textviewSelectLocation,
          viewBottomLineSeparator, viewLocationNameAddressContainer, viewVerticalLineSeparator);
    }
    // Reached only through a break. id was last set just before the failing lookup. For example,
    // if the icon through the distance text are found but text_view_location_name is not, that id
    // is named and the later five are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
