/*
 * Binds a layout holding a single ViewPager inside a FrameLayout root. Both inflate overloads lead
 * to bind, which requires day_select_pager. If it is missing, bind throws a NullPointerException
 * naming that id. Otherwise it stores the pager with the cast root.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of viewpager_layout, the week pager of the day picker.
 */
public final class ViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the androidx.viewpager ViewPager. The view under day_select_pager must be that class
   * or a subclass.
   */
  @NonNull
  public final ViewPager daySelectPager;

  private ViewpagerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ViewPager daySelectPager) {
    this.rootView = rootView;
    this.daySelectPager = daySelectPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so passing attachToParent as true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.day_select_pager;
      ViewPager daySelectPager = ViewBindings.findChildViewById(rootView, id);
      if (daySelectPager == null) {
        break missingId;
      }

      // The root is cast only after the pager is found. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewpagerLayoutBinding((FrameLayout) rootView, daySelectPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
