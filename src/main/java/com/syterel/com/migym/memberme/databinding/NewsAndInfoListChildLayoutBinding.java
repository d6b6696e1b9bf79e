/*
 * Gives typed access to the three views of one child row, built either by inflating the row layout
 * or by binding an existing row view. bind looks up the arrow and the label in a fixed order and
 * stops at the first one that is missing. It takes the third field straight from the root, and the
 * private constructor only stores what bind found.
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
 * Holds the views of news_and_info_list_child_layout, a page row of News and Info.
 */
public final class NewsAndInfoListChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemRightArrow;

  @NonNull
  public final TextView listItemSingleLabel;

  /**
   * bind gives this field the root itself, so it and getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayoutview;

  private NewsAndInfoListChildLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listItemRightArrow, @NonNull TextView listItemSingleLabel,
      @NonNull LinearLayout mainLayoutview) {
    this.rootView = rootView;
    this.listItemRightArrow = listItemRightArrow;
    this.listItemSingleLabel = listItemSingleLabel;
    this.mainLayoutview = mainLayoutview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAndInfoListChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is created without LayoutParams from a container. It is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAndInfoListChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams here, and the row is attached only by the addView call
    // below. A null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.news_and_info_list_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAndInfoListChildLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // The first missing view ends the block. If both the arrow and the label are absent, only
      // list_item_right_arrow appears in the message.
      id = R.id.list_item_right_arrow;
      ImageView listItemRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemRightArrow == null) {
        break missingId;
      }

      id = R.id.list_item_single_label;
      TextView listItemSingleLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemSingleLabel == null) {
        break missingId;
      }

      // No lookup is made here, so a root that is not a LinearLayout fails with ClassCastException
      // only after both children were found.
      LinearLayout mainLayoutview = (LinearLayout) rootView;

      return new NewsAndInfoListChildLayoutBinding((LinearLayout) rootView, listItemRightArrow,
          listItemSingleLabel, mainLayoutview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
