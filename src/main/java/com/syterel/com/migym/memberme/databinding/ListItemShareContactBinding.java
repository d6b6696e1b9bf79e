/*
 * Binds a contact row to typed references for a name text and a number text under a RelativeLayout
 * root. inflate creates the view and passes it to bind, which finds both text views by id and
 * throws, naming the id, if either is missing.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemShareContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textContactName;

  @NonNull
  public final TextView textContactNumber;

  /**
   * Private, so instances come only from bind, after both children are known to be non-null.
   */
  private ListItemShareContactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textContactName, @NonNull TextView textContactNumber) {
    this.rootView = rootView;
    this.textContactName = textContactName;
    this.textContactNumber = textContactNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShareContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShareContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, LayoutInflater returns the row's root rather than parent, which is what
    // bind expects; adding to parent is done separately below.
    View root = inflater.inflate(R.layout.list_item_share_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShareContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textContactName;
      TextView textContactName = ViewBindings.findChildViewById(rootView, id);
      if (textContactName == null) {
        break missingId;
      }

      id = R.id.textContactNumber;
      TextView textContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (textContactNumber == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a layout whose root is not a RelativeLayout fails
      // here with ClassCastException.
      return new ListItemShareContactBinding((RelativeLayout) rootView, textContactName,
          textContactNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
