/*
 * Binds fragment_favorite_event_list: an app bar, a RecyclerView, a SwipeRefreshLayout and an
 * included layout wrapped in its own ViewpagerLayoutBinding. inflate creates the tree and calls
 * bind. bind finds each view in order, throws on the first one missing, and casts the root to
 * LinearLayout only after all four are found.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_favorite_event_list, found once in bind() so callers can use the
 * fields directly.
 */
public final class FragmentFavoriteEventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView favoriteEventListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  /**
   * Held as a nested binding rather than a View, so its children are reached through
   * viewpagerLayout's own fields.
   */
  @NonNull
  public final ViewpagerLayoutBinding viewpagerLayout;

  private FragmentFavoriteEventListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView favoriteEventListRecyclerView,
      @NonNull SwipeRefreshLayout swipeToRefreshLayout,
      @NonNull ViewpagerLayoutBinding viewpagerLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.favoriteEventListRecyclerView = favoriteEventListRecyclerView;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.viewpagerLayout = viewpagerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The view is inflated against parent for layout
   * params and then added here.
   */
  @NonNull
  public static FragmentFavoriteEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteEventListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.favorite_event_list_recycler_view;
      RecyclerView favoriteEventListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEventListRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh_layout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewpager_layout;
      // Typed as plain View because it is only used as the root handed to
      // ViewpagerLayoutBinding.bind.
      View viewpagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the included root was found. Anything it throws propagates
      // out of this bind unchanged, and the message built below is not used for it.
      ViewpagerLayoutBinding binding_viewpagerLayout = ViewpagerLayoutBinding.bind(viewpagerLayout);

      return new FragmentFavoriteEventListBinding((LinearLayout) rootView, appBarLayout,
          favoriteEventListRecyclerView, swipeToRefreshLayout, binding_viewpagerLayout);
    }
    // Reached only through a break, with id naming whichever of the four IDs was searched last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
