/*
 * Wraps the spinner_item_migym layout, whose root is itself a TextView with no children to look
 * up. inflate creates the view, and bind only checks and casts the root.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syterel.com.migym.memberme.R;

public final class SpinnerItemMigymBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemMigymBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemMigymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemMigymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_migym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemMigymBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument throw here with the message rootView, instead of
    // producing a binding with no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new SpinnerItemMigymBinding((TextView) rootView);
  }
}
