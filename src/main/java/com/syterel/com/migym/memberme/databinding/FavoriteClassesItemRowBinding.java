/*
 * Wraps one favorite class row: a LinearLayout root with category and subcategory texts and a star
 * image. inflate() inflates the row and passes it to bind(), which can also take a row that is
 * already inflated. bind() looks up the three child ids in order, takes mainLayoutview from the
 * root itself, and throws on the first missing id.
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
 * Holds the views of favorite_classes_item_row, one row of the favorite class picker.
 */
public final class FavoriteClassesItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView favoriteLocationsStarImage;

  /**
   * The same object as getRoot(), since bind() fills it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout mainLayoutview;

  @NonNull
  public final TextView subcategoryName;

  private FavoriteClassesItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull ImageView favoriteLocationsStarImage,
      @NonNull LinearLayout mainLayoutview, @NonNull TextView subcategoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.favoriteLocationsStarImage = favoriteLocationsStarImage;
    this.mainLayoutview = mainLayoutview;
    this.subcategoryName = subcategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteClassesItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteClassesItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root. Attaching, when requested,
    // is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_classes_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteClassesItemRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.favorite_locations_star_image;
      ImageView favoriteLocationsStarImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationsStarImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // view it is given. id still holds the star image id here, but this step cannot break.
      LinearLayout mainLayoutview = (LinearLayout) rootView;

      id = R.id.subcategory_name;
      TextView subcategoryName = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryName == null) {
        break missingId;
      }

      return new FavoriteClassesItemRowBinding((LinearLayout) rootView, categoryName,
          favoriteLocationsStarImage, mainLayoutview, subcategoryName);
    }
    // For example, when subcategory_name is missing, id was set to it just before the failed
    // lookup, and getResourceName turns that int into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
