/*
 * Binds a package details row to typed references for a count text, a name text, a right-side icon
 * and the root RelativeLayout. inflate turns the layout into views and hands the root to bind,
 * which finds each child by id and stores the root a second time as packageDetailsMainLayout. The
 * first child not found makes bind throw instead of returning a partial holder.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemPackageDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  /**
   * Same reference as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout packageDetailsMainLayout;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final ImageView packageRightIcon;

  private ListItemPackageDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull RelativeLayout packageDetailsMainLayout, @NonNull TextView packageName,
      @NonNull ImageView packageRightIcon) {
    this.rootView = rootView;
    this.count = count;
    this.packageDetailsMainLayout = packageDetailsMainLayout;
    this.packageName = packageName;
    this.packageRightIcon = packageRightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached row whose root gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPackageDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Placed after the count lookup but needs no lookup itself; a wrong root class surfaces here
      // as ClassCastException, before package_name is checked.
      RelativeLayout packageDetailsMainLayout = (RelativeLayout) rootView;

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_right_icon;
      ImageView packageRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageRightIcon == null) {
        break missingId;
      }

      return new ListItemPackageDetailsBinding((RelativeLayout) rootView, count,
          packageDetailsMainLayout, packageName, packageRightIcon);
    }
    // Reached only by a break; with count present and package_name absent, id is R.id.package_name
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
