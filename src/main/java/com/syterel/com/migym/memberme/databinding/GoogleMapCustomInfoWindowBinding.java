/*
 * Wraps one inflated google_map_custom_info_window tree and gives typed access to its six child
 * views. Both inflate overloads end in bind, which finds every required child once, in a fixed
 * order, and only then builds the binding through the private constructor. Callers keep the
 * binding and read its final fields instead of repeating lookups. If any child is missing, bind
 * throws rather than return a partial binding, so every public field is non-null on any instance
 * that exists.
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
 * Holds the views of google_map_custom_info_window, the info window of a map marker.
 */
public final class GoogleMapCustomInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationDirectionIcon;

  @NonNull
  public final TextView locationDirections;

  @NonNull
  public final LinearLayout locationDirectionsLayout;

  @NonNull
  public final View locationDividerView;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final LinearLayout mainBackground;

  /**
   * Private, so instances come only from bind, after every lookup has already succeeded.
   */
  private GoogleMapCustomInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView locationDirectionIcon, @NonNull TextView locationDirections,
      @NonNull LinearLayout locationDirectionsLayout, @NonNull View locationDividerView,
      @NonNull TextView locationName, @NonNull LinearLayout mainBackground) {
    this.rootView = rootView;
    this.locationDirectionIcon = locationDirectionIcon;
    this.locationDirections = locationDirections;
    this.locationDirectionsLayout = locationDirectionsLayout;
    this.locationDividerView = locationDividerView;
    this.locationName = locationName;
    this.mainBackground = mainBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleMapCustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleMapCustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it. Passing false keeps
    // inflate returning the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.google_map_custom_info_window, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleMapCustomInfoWindowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.location_direction_icon;
      // findChildViewById searches only below rootView, not rootView itself. A null result means
      // the layout lacks this id.
      ImageView locationDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationDirectionIcon == null) {
        break missingId;
      }

      id = R.id.location_directions;
      TextView locationDirections = ViewBindings.findChildViewById(rootView, id);
      if (locationDirections == null) {
        break missingId;
      }

      id = R.id.location_directions_layout;
      LinearLayout locationDirectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationDirectionsLayout == null) {
        break missingId;
      }

      id = R.id.location_divider_view;
      View locationDividerView = ViewBindings.findChildViewById(rootView, id);
      if (locationDividerView == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.main_background;
      LinearLayout mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new GoogleMapCustomInfoWindowBinding((LinearLayout) rootView, locationDirectionIcon,
          locationDirections, locationDirectionsLayout, locationDividerView, locationName,
          mainBackground);
    }
    // Reached only through a break. The lookups stop at the first missing view, so only that one
    // is named even if later ones are also absent. For example, if the icon is found but
    // location_directions is not, id still holds R.id.location_directions and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
