/*
 * Gives typed access to a header row's indicator image and header text. It is created by inflating
 * the header layout or by binding an existing view. bind finds both children in order and stops at
 * the first one that is missing. It then casts the root to LinearLayout, and getRoot returns that
 * root.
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
 * Holds the views of news_and_info_list_parent_layout, a category header row of News and Info.
 */
public final class NewsAndInfoListParentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under expanded_indicator_text_view must be an ImageView. The generic lookup result is
   * cast on assignment, and a different class throws ClassCastException.
   */
  @NonNull
  public final ImageView expandedIndicatorTextView;

  @NonNull
  public final TextView instructorHeaderTextView;

  private NewsAndInfoListParentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandedIndicatorTextView, @NonNull TextView instructorHeaderTextView) {
    this.rootView = rootView;
    this.expandedIndicatorTextView = expandedIndicatorTextView;
    this.instructorHeaderTextView = instructorHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAndInfoListParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAndInfoListParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. Attaching is done by addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.news_and_info_list_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAndInfoListParentLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Checked before the header text, so when both are missing the message names
      // expanded_indicator_text_view.
      id = R.id.expanded_indicator_text_view;
      ImageView expandedIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandedIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.instructor_header_text_view;
      TextView instructorHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructorHeaderTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after both lookups passed.
      return new NewsAndInfoListParentLayoutBinding((LinearLayout) rootView,
          expandedIndicatorTextView, instructorHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
