/*
 * Wraps one inflated list_item_default_screens row: a LinearLayout root, a check icon and a name
 * text. bind finds the icon and the name once and builds the binding, or throws naming the first
 * missing view. mainLayoutview and rootView are the same object, so callers can use either for the
 * whole row.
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
 * Holds the views of list_item_default_screens, one row of the default screen list.
 */
public final class ListItemDefaultScreensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCheckIcon;

  /**
   * Same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout mainLayoutview;

  @NonNull
  public final TextView textViewItemName;

  /**
   * Private, so instances come only from bind.
   */
  private ListItemDefaultScreensBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCheckIcon, @NonNull LinearLayout mainLayoutview,
      @NonNull TextView textViewItemName) {
    this.rootView = rootView;
    this.imageViewCheckIcon = imageViewCheckIcon;
    this.mainLayoutview = mainLayoutview;
    this.textViewItemName = textViewItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDefaultScreensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDefaultScreensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. false keeps the row root as the result, which bind
    // needs; attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_default_screens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDefaultScreensBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.image_view_check_icon;
      ImageView imageViewCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckIcon == null) {
        break missingId;
      }

      // This cast comes after the icon lookup. If the icon is missing, the NullPointerException
      // below is thrown before a non-LinearLayout root could raise ClassCastException.
      LinearLayout mainLayoutview = (LinearLayout) rootView;

      id = R.id.text_view_item_name;
      TextView textViewItemName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemName == null) {
        break missingId;
      }

      return new ListItemDefaultScreensBinding((LinearLayout) rootView, imageViewCheckIcon,
          mainLayoutview, textViewItemName);
    }
    // Reached only through a break. id holds either the check icon's or the name's id, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
