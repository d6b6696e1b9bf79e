/*
 * Wraps one inflated list_item_favorite_locations row: a LinearLayout root holding address,
 * distance and name texts, an item image and a star image. Both inflate overloads end in bind.
 * bind finds the five children once, in a fixed order, and builds the binding; otherwise it throws
 * naming the first child it could not find. mainLayoutview is the root itself, so every field is
 * non-null on any instance.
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
 * Holds the views of list_item_favorite_locations, one row of the favorite location picker.
 */
public final class ListItemFavoriteLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favoriteLocationsItemAddress;

  @NonNull
  public final TextView favoriteLocationsItemDistance;

  @NonNull
  public final ImageView favoriteLocationsItemImage;

  @NonNull
  public final TextView favoriteLocationsItemName;

  /**
   * The id name favorite_locations_star_image also appears in the instructor row. Each bind
   * resolves it only within its own root.
   */
  @NonNull
  public final ImageView favoriteLocationsStarImage;

  /**
   * Same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout mainLayoutview;

  /**
   * Private, so instances come only from bind, after all five lookups succeed.
   */
  private ListItemFavoriteLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favoriteLocationsItemAddress,
      @NonNull TextView favoriteLocationsItemDistance,
      @NonNull ImageView favoriteLocationsItemImage, @NonNull TextView favoriteLocationsItemName,
      @NonNull ImageView favoriteLocationsStarImage, @NonNull LinearLayout mainLayoutview) {
    this.rootView = rootView;
    this.favoriteLocationsItemAddress = favoriteLocationsItemAddress;
    this.favoriteLocationsItemDistance = favoriteLocationsItemDistance;
    this.favoriteLocationsItemImage = favoriteLocationsItemImage;
    this.favoriteLocationsItemName = favoriteLocationsItemName;
    this.favoriteLocationsStarImage = favoriteLocationsStarImage;
    this.mainLayoutview = mainLayoutview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoriteLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. false keeps the row root as the result, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.list_item_favorite_locations, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoriteLocationsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.favorite_locations_item_address;
      // findChildViewById searches only rootView's descendants. The order of these lookups decides
      // which id is reported when several are missing.
      TextView favoriteLocationsItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationsItemAddress == null) {
        break missingId;
      }

      id = R.id.favorite_locations_item_distance;
      TextView favoriteLocationsItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationsItemDistance == null) {
        break missingId;
      }

      id = R.id.favorite_locations_item_image;
      ImageView favoriteLocationsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationsItemImage == null) {
        break missingId;
      }

      id = R.id.favorite_locations_item_name;
      TextView favoriteLocationsItemName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationsItemName == null) {
        break missingId;
      }

      id = R.id.favorite_locations_star_image;
      ImageView favoriteLocationsStarImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationsStarImage == null) {
        break missingId;
      }

      // Cast after all lookups, so a missing child is reported before a wrong root type could
      // throw ClassCastException.
      LinearLayout mainLayoutview = (LinearLayout) rootView;

      return new ListItemFavoriteLocationsBinding((LinearLayout) rootView,
          favoriteLocationsItemAddress, favoriteLocationsItemDistance, favoriteLocationsItemImage,
          favoriteLocationsItemName, favoriteLocationsStarImage, mainLayoutview);
    }
    // Reached only through a break. For example, if address and distance are found but the item
    // image is not, id holds R.id.favorite_locations_item_image and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
