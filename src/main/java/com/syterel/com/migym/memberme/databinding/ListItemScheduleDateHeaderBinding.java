/*
 * Wraps list_item_schedule_date_header, whose whole layout is a single TextView. bind does no id
 * lookups: it casts the root and uses it as both the root and the header field.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of list_item_schedule_date_header, found once in bind() so callers can use the fields directly.
 */
public final class ListItemScheduleDateHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view as textViewDateHeader.
   */
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because the layout root is the header text itself.
   */
  @NonNull
  public final TextView textViewDateHeader;

  /**
   * Private, so instances come only from bind.
   */
  private ListItemScheduleDateHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView textViewDateHeader) {
    this.rootView = rootView;
    this.textViewDateHeader = textViewDateHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. false keeps the TextView root as the result; attaching
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_schedule_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleDateHeaderBinding bind(@NonNull View rootView) {
    // There is no lookup here to fail first, so null is rejected explicitly. A root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView textViewDateHeader = (TextView) rootView;

    return new ListItemScheduleDateHeaderBinding((TextView) rootView, textViewDateHeader);
  }
}
