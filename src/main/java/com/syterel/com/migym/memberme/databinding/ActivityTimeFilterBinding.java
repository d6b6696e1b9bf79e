/*
 * Gathers the views of the time filter layout, a RecyclerView and an included toolbar, into one
 * object filled once at construction. inflate inflates the layout and passes the root to bind,
 * which finds both children by id, wraps the toolbar in its own binding, and throws naming the
 * first missing id.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_time_filter, found once in bind() so callers can use the fields directly.
 */
public final class ActivityTimeFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object as timeFilterTopLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView timeFilterRecyclerView;

  @NonNull
  public final LinearLayout timeFilterTopLayout;

  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivityTimeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView timeFilterRecyclerView,
      @NonNull LinearLayout timeFilterTopLayout,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.timeFilterRecyclerView = timeFilterRecyclerView;
    this.timeFilterTopLayout = timeFilterTopLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false and done by hand below, so attachToParent true needs a non-null parent;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeFilterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.time_filter_recycler_view;
      RecyclerView timeFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeFilterRecyclerView == null) {
        break missingId;
      }

      // Cast only after the list is found, so a root lacking it reports the missing id before any
      // ClassCastException.
      LinearLayout timeFilterTopLayout = (LinearLayout) rootView;

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      return new ActivityTimeFilterBinding((LinearLayout) rootView, timeFilterRecyclerView, timeFilterTopLayout, binding_toolbarView);
    }
    // id holds whichever of the two lookups failed, the list's id being checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
