/*
 * Binds a nearby-place row to typed references for a ribbon image and four text views for name,
 * address, distance and a here-now value, under a RelativeLayout root. inflate creates the view
 * tree and delegates to bind; bind looks each child up by id in a fixed order and builds the
 * holder only if all five are found. The first missing view ends the lookup and bind throws with
 * that view's resource name.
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

public final class ListItemNearbyBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot hands callers the root without a cast on their side.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRibbon;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHereNow;

  @NonNull
  public final TextView tvName;

  private ListItemNearbyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRibbon,
      @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvHereNow,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivRibbon = ivRibbon;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvHereNow = tvHereNow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when asked, so both paths reach bind
    // with the row's own root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNearbyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id
    // intact; reaching the return means all five views were found.
    missingId: {
      id = R.id.iv_ribbon;
      ImageView ivRibbon = ViewBindings.findChildViewById(rootView, id);
      if (ivRibbon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_here_now;
      TextView tvHereNow = ViewBindings.findChildViewById(rootView, id);
      if (tvHereNow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ListItemNearbyBinding((RelativeLayout) rootView, ivRibbon, tvAddress, tvDistance,
          tvHereNow, tvName);
    }
    // getResourceName yields a package:id/entry string, so a missing tv_here_now produces a
    // message ending in id/tv_here_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
