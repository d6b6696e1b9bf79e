/*
 * Binds fragment_multiple_barcode, whose LinearLayout root holds one TextView and one ImageView.
 * bind looks up barcode_text and then image_barcode_view, throwing with the name of the first one
 * absent. It builds the binding only when both exist.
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
 * Holds the views of fragment_multiple_barcode, one membership card page.
 */
public final class FragmentMultipleBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodeText;

  @NonNull
  public final ImageView imageBarcodeView;

  /**
   * Private, so the only way to get an instance is bind, which guarantees both views are non-null.
   */
  private FragmentMultipleBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodeText, @NonNull ImageView imageBarcodeView) {
    this.rootView = rootView;
    this.barcodeText = barcodeText;
    this.imageBarcodeView = imageBarcodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, since the view is then added to it
   * here.
   */
  @NonNull
  public static FragmentMultipleBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multiple_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleBarcodeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.barcode_text;
      TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.image_barcode_view;
      ImageView imageBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcodeView == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of another type fails with
      // ClassCastException after both lookups succeeded.
      return new FragmentMultipleBarcodeBinding((LinearLayout) rootView, barcodeText,
          imageBarcodeView);
    }
    // If both IDs were missing, only barcode_text would be named, since the block breaks at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
