/*
 * Binds fragment_package_details: a RecyclerView, four TextViews and an included toolbar wrapped
 * in ToolbarBinding. The root also serves as packageDetailsTopLayout, so that field and rootView
 * hold the same LinearLayout. bind casts the root first, then finds each child in order and throws
 * with the name of the first one absent.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_package_details, found once in bind() so callers can use the fields directly.
 */
public final class FragmentPackageDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout packageDetailsTopLayout;

  @NonNull
  public final RecyclerView packageRecyclerView;

  @NonNull
  public final TextView textViewPackageClassDate;

  @NonNull
  public final TextView textViewPackageClassName;

  @NonNull
  public final TextView textViewPackagePrompt;

  @NonNull
  public final TextView textViewPackageSpots;

  /**
   * Nested binding for the included toolbar; its inner views are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  private FragmentPackageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout packageDetailsTopLayout,
      @NonNull RecyclerView packageRecyclerView,
      @NonNull TextView textViewPackageClassDate,
      @NonNull TextView textViewPackageClassName,
      @NonNull TextView textViewPackagePrompt,
      @NonNull TextView textViewPackageSpots,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.packageDetailsTopLayout = packageDetailsTopLayout;
    this.packageRecyclerView = packageRecyclerView;
    this.textViewPackageClassDate = textViewPackageClassDate;
    this.textViewPackageClassName = textViewPackageClassName;
    this.textViewPackagePrompt = textViewPackagePrompt;
    this.textViewPackageSpots = textViewPackageSpots;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. The inflater uses parent for layout
   * params, and the add happens here.
   */
  @NonNull
  public static FragmentPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // id is not yet assigned when the cast below runs. That is allowed because the only path to
    // the throw goes through a break, and every break follows an assignment to id.
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before package_recycler_view is searched.
      LinearLayout packageDetailsTopLayout = (LinearLayout) rootView;

      id = R.id.package_recycler_view;
      RecyclerView packageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packageRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_package_class_date;
      TextView textViewPackageClassDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageClassDate == null) {
        break missingId;
      }

      id = R.id.text_view_package_class_name;
      TextView textViewPackageClassName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageClassName == null) {
        break missingId;
      }

      id = R.id.text_view_package_prompt;
      TextView textViewPackagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackagePrompt == null) {
        break missingId;
      }

      id = R.id.text_view_package_spots;
      TextView textViewPackageSpots = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageSpots == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      // Found as a plain View and passed to ToolbarBinding.bind only once non-null; whatever that
      // call throws passes out of this method unchanged.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // rootView is cast a second time here and lands in both the root field and
      // packageDetailsTopLayout.
      return new FragmentPackageDetailsBinding((LinearLayout) rootView, packageDetailsTopLayout, packageRecyclerView, textViewPackageClassDate, textViewPackageClassName, textViewPackagePrompt, textViewPackageSpots, binding_toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
