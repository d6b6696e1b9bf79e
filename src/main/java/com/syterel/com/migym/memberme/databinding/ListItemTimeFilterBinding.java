/*
 * Binds a time filter row to typed references for a label text, an image and the root
 * LinearLayout. inflate builds the tree and delegates to bind, which finds the label and image by
 * id and reuses the root as mainLayoutview. If the label or image is missing, bind throws with the
 * missing id's name; if the root is not a LinearLayout, the cast fails instead.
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

public final class ListItemTimeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemSingleLabel;

  /**
   * Same reference as rootView; both come from the cast root in bind.
   */
  @NonNull
  public final LinearLayout mainLayoutview;

  @NonNull
  public final ImageView timefilterImage;

  private ListItemTimeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemSingleLabel, @NonNull LinearLayout mainLayoutview,
      @NonNull ImageView timefilterImage) {
    this.rootView = rootView;
    this.listItemSingleLabel = listItemSingleLabel;
    this.mainLayoutview = mainLayoutview;
    this.timefilterImage = timefilterImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTimeFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is checked first, so when both label and image are absent only
      // list_item_single_label is reported.
      id = R.id.list_item_single_label;
      TextView listItemSingleLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemSingleLabel == null) {
        break missingId;
      }

      LinearLayout mainLayoutview = (LinearLayout) rootView;

      id = R.id.timefilter_image;
      ImageView timefilterImage = ViewBindings.findChildViewById(rootView, id);
      if (timefilterImage == null) {
        break missingId;
      }

      return new ListItemTimeFilterBinding((LinearLayout) rootView, listItemSingleLabel,
          mainLayoutview, timefilterImage);
    }
    // Runs only after a break; getResourceName converts the int id held at that moment into a
    // readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
