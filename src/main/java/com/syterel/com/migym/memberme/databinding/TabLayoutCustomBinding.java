/*
 * Binds the tab_layout_custom layout, a LinearLayout root with one required TextView. inflate
 * builds the tree, and bind finds the text view, throwing a NullPointerException that names its id
 * when the view is absent.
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

public final class TabLayoutCustomBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customTabTextView;

  /**
   * Same object as rootView, because bind fills it from the root cast rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout customtabMainlayout;

  private TabLayoutCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customTabTextView, @NonNull LinearLayout customtabMainlayout) {
    this.rootView = rootView;
    this.customTabTextView = customTabTextView;
    this.customtabMainlayout = customtabMainlayout;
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
  public static TabLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root, and addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.tab_layout_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutCustomBinding bind(@NonNull View rootView) {
    TextView customTabTextView = ViewBindings.findChildViewById(rootView, R.id.custom_tab_text_view);
    if (customTabTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.custom_tab_text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the child check, so a missing text view is reported before any type
    // mismatch of the root.
    LinearLayout customtabMainlayout = (LinearLayout) rootView;

    return new TabLayoutCustomBinding((LinearLayout) rootView, customTabTextView, customtabMainlayout);
  }
}
