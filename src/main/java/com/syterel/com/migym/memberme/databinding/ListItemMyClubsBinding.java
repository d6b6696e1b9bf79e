/*
 * Binds a club list row to typed references for its address text, city/state text, edit container
 * and root layout. Either inflate overload inflates the layout and hands the root to bind, and
 * bind can also wrap an existing view; after that the final fields never change. Children are
 * found by id in a fixed order, and the first missing one makes bind throw, so the layout and this
 * class must agree on ids and on the root's type.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemMyClubsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView cityState;

  @NonNull
  public final RelativeLayout editLayout;

  /**
   * Points at the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout mainLayoutview;

  private ListItemMyClubsBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView cityState, @NonNull RelativeLayout editLayout,
      @NonNull LinearLayout mainLayoutview) {
    this.rootView = rootView;
    this.address = address;
    this.cityState = cityState;
    this.editLayout = editLayout;
    this.mainLayoutview = mainLayoutview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyClubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyClubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root take layout params from the parent and
    // leaves adding to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_my_clubs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyClubsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing id; if address is
    // found but city_state is absent, the message names city_state.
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

      id = R.id.editLayout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      LinearLayout mainLayoutview = (LinearLayout) rootView;

      return new ListItemMyClubsBinding((LinearLayout) rootView, address, cityState, editLayout,
          mainLayoutview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
