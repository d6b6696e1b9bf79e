/*
 * Binds a search result row to typed references for address, city/state and distance text plus the
 * root LinearLayout. inflate builds the view tree and delegates to bind; bind looks up the three
 * texts by id and packages them with the root, which it also exposes as mainLayoutview. Any
 * missing text view makes bind throw with that id's name rather than return.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView cityState;

  @NonNull
  public final TextView distance;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout mainLayoutview;

  private ListItemSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView cityState, @NonNull TextView distance,
      @NonNull LinearLayout mainLayoutview) {
    this.rootView = rootView;
    this.address = address;
    this.cityState = cityState;
    this.distance = distance;
    this.mainLayoutview = mainLayoutview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params on the root; the
    // manual addView below needs parent non-null.
    View root = inflater.inflate(R.layout.list_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run address, city_state, distance; id is updated before each so the error names the
    // first missing one, such as distance when only it is absent.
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

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      LinearLayout mainLayoutview = (LinearLayout) rootView;

      return new ListItemSearchBinding((LinearLayout) rootView, address, cityState, distance,
          mainLayoutview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
