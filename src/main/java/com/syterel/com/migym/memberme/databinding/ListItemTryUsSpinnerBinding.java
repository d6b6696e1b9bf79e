/*
 * Binds a spinner row to typed references for a gym name text, a location icon and the root
 * LinearLayout. inflate turns the layout into views and passes the root to bind, which finds both
 * children by id and returns a holder with final fields. A missing child ends bind with a
 * NullPointerException naming its id.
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

public final class ListItemTryUsSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerTextViewGymName;

  @NonNull
  public final ImageView tryUsSpinnerLocationIcon;

  private ListItemTryUsSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerTextViewGymName, @NonNull ImageView tryUsSpinnerLocationIcon) {
    this.rootView = rootView;
    this.spinnerTextViewGymName = spinnerTextViewGymName;
    this.tryUsSpinnerLocationIcon = tryUsSpinnerLocationIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTryUsSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the row comes back detached, and LayoutInflater builds no layout
    // params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTryUsSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so inflate returns the row
    // root, not parent; the addView below handles attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.list_item_try_us_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTryUsSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinner_text_view_gym_name;
      TextView spinnerTextViewGymName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTextViewGymName == null) {
        break missingId;
      }

      id = R.id.try_us_spinner_location_icon;
      ImageView tryUsSpinnerLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (tryUsSpinnerLocationIcon == null) {
        break missingId;
      }

      return new ListItemTryUsSpinnerBinding((LinearLayout) rootView, spinnerTextViewGymName,
          tryUsSpinnerLocationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
