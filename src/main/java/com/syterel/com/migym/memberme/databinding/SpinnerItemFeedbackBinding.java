/*
 * Binds the spinner_item_feedback layout, a LinearLayout root that holds one required TextView.
 * inflate builds the tree and hands it to bind, which returns a binding only when that text view
 * is found.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class SpinnerItemFeedbackBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerTextView;

  private SpinnerItemFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerTextView) {
    this.rootView = rootView;
    this.spinnerTextView = spinnerTextView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back, and addView attaches it only
    // on request.
    View root = inflater.inflate(R.layout.spinner_item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemFeedbackBinding bind(@NonNull View rootView) {
    // With a single required child, the id is used directly rather than tracked in a variable. A
    // missing view ends in a NullPointerException whose message names spinner_text_view.
    TextView spinnerTextView = ViewBindings.findChildViewById(rootView, R.id.spinner_text_view);
    if (spinnerTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.spinner_text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the tree's root is not a LinearLayout.
    return new SpinnerItemFeedbackBinding((LinearLayout) rootView, spinnerTextView);
  }
}
