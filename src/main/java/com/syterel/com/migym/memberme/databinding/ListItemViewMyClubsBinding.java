/*
 * Binds a club row with delete controls to typed references for address and city/state text, a
 * delete image, a delete text and the root ConstraintLayout. inflate builds the tree and passes
 * the root to bind; bind finds the four children by id in a fixed order and also exposes the root
 * as mainLayoutview. The first missing child makes bind throw with that child's id name, and a
 * root that is not a ConstraintLayout fails the cast.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemViewMyClubsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView cityState;

  @NonNull
  public final ImageView imageviewDelete;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout mainLayoutview;

  @NonNull
  public final TextView textviewDelete;

  private ListItemViewMyClubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView cityState, @NonNull ImageView imageviewDelete,
      @NonNull ConstraintLayout mainLayoutview, @NonNull TextView textviewDelete) {
    this.rootView = rootView;
    this.address = address;
    this.cityState = cityState;
    this.imageviewDelete = imageviewDelete;
    this.mainLayoutview = mainLayoutview;
    this.textviewDelete = textviewDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewMyClubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemViewMyClubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; attaching is done below only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_view_my_clubs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewMyClubsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.city_state;
      TextView cityState = ViewBindings.findChildViewById(rootView, id);
      if (cityState == null) {
        break missingId;
      }

      id = R.id.imageview_delete;
      ImageView imageviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDelete == null) {
        break missingId;
      }

      // Sits between the imageview_delete and textview_delete lookups but reads no id, so a
      // ClassCastException here happens before textview_delete is checked.
      ConstraintLayout mainLayoutview = (ConstraintLayout) rootView;

      id = R.id.textview_delete;
      TextView textviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textviewDelete == null) {
        break missingId;
      }

      return new ListItemViewMyClubsBinding((ConstraintLayout) rootView, address, cityState,
          imageviewDelete, mainLayoutview, textviewDelete);
    }
    // After a break id holds the failed lookup; with address, city_state and imageview_delete
    // found but textview_delete absent, the message names textview_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
