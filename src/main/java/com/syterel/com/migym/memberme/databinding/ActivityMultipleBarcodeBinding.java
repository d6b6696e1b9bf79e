/*
 * Binds activity_multiple_barcode: a LinearLayout root with two TextViews for a card name and
 * position, a ViewPager and a toolbar. bind() finds them by id in order, casts the root for
 * multipleBarcodeTopLayout, builds the toolbar's nested binding and throws with the first absent
 * id; inflate() feeds it a fresh tree.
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
import androidx.viewpager.widget.ViewPager;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_multiple_barcode, found once in bind() so callers can use the fields
 * directly.
 */
public final class ActivityMultipleBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodeCardName;

  @NonNull
  public final TextView barcodeCardPosition;

  /**
   * Only the pager view is bound; its adapter is not set in this class.
   */
  @NonNull
  public final ViewPager barcodeViewPager;

  /**
   * The root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout multipleBarcodeTopLayout;

  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivityMultipleBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodeCardName, @NonNull TextView barcodeCardPosition,
      @NonNull ViewPager barcodeViewPager, @NonNull LinearLayout multipleBarcodeTopLayout,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.barcodeCardName = barcodeCardName;
    this.barcodeCardPosition = barcodeCardPosition;
    this.barcodeViewPager = barcodeViewPager;
    this.multipleBarcodeTopLayout = multipleBarcodeTopLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView runs separately only when
    // attachToParent is true, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_multiple_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleBarcodeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // First in the lookup order; when both text views are missing, barcode_card_name is the id
      // reported.
      id = R.id.barcode_card_name;
      TextView barcodeCardName = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCardName == null) {
        break missingId;
      }

      id = R.id.barcode_card_position;
      TextView barcodeCardPosition = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCardPosition == null) {
        break missingId;
      }

      id = R.id.barcode_view_pager;
      ViewPager barcodeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (barcodeViewPager == null) {
        break missingId;
      }

      // Cast after the pager lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only once the first three ids have been found.
      LinearLayout multipleBarcodeTopLayout = (LinearLayout) rootView;

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      return new ActivityMultipleBarcodeBinding((LinearLayout) rootView, barcodeCardName,
          barcodeCardPosition, barcodeViewPager, multipleBarcodeTopLayout, binding_toolbarView);
    }
    // For example, with only barcode_view_pager missing, the two TextView lookups pass, id is left
    // as R.id.barcode_view_pager, and the message names <package>:id/barcode_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
