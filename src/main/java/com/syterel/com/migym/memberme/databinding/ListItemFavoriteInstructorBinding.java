/*
 * Wraps one inflated list_item_favorite_instructor row: a LinearLayout root, a star image and a
 * single text label. bind finds the star and the label once, in that order, then builds the
 * binding. A missing child makes bind throw, so all fields are non-null on any instance.
 * mainLayoutview is the root itself.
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
 * Holds the views of list_item_favorite_instructor, one row of the favorite instructor picker.
 */
public final class ListItemFavoriteInstructorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favoriteLocationsStarImage;

  @NonNull
  public final TextView listItemSingleLabel;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout mainLayoutview;

  /**
   * Private, so instances come only from bind.
   */
  private ListItemFavoriteInstructorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoriteLocationsStarImage, @NonNull TextView listItemSingleLabel,
      @NonNull LinearLayout mainLayoutview) {
    this.rootView = rootView;
    this.favoriteLocationsStarImage = favoriteLocationsStarImage;
    this.listItemSingleLabel = listItemSingleLabel;
    this.mainLayoutview = mainLayoutview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoriteInstructorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteInstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. false keeps the row root as the result; attaching with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_favorite_instructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoriteInstructorBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.favorite_locations_star_image;
      ImageView favoriteLocationsStarImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationsStarImage == null) {
        break missingId;
      }

      id = R.id.list_item_single_label;
      TextView listItemSingleLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemSingleLabel == null) {
        break missingId;
      }

      // The cast comes last, so a missing star or label is reported before a wrong root type could
      // throw ClassCastException.
      LinearLayout mainLayoutview = (LinearLayout) rootView;

      return new ListItemFavoriteInstructorBinding((LinearLayout) rootView,
          favoriteLocationsStarImage, listItemSingleLabel, mainLayoutview);
    }
    // Reached only through a break. The message names the star id if the star is absent, otherwise
    // the label id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
