/*
 * Gathers the required views of the schedules layout into one object filled once at construction:
 * category tabs, a SwipeRefreshLayout, a RecyclerView, a text view and three included sub-layouts.
 * inflate inflates the layout and passes the root to bind, which finds each child by id, wraps the
 * offline banner, toolbar and pager sub-layout in their own bindings and builds the instance. Any
 * missing child ends bind with an exception naming its id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_schedules, found once in bind() so callers can use the fields directly.
 */
public final class ActivitySchedulesBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as schedulesTopLayout; both refer to the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout schedulesCategoryTabs;

  @NonNull
  public final BannerAlertNetworkOfflineBinding schedulesNetworkOfflineAlert;

  @NonNull
  public final RecyclerView schedulesRecyclerView;

  @NonNull
  public final LinearLayout schedulesTopLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final TextView textViewNoClasses;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Binding of an included sub-layout; its own views are reached through this field.
   */
  @NonNull
  public final ViewpagerLayoutBinding viewpagerLayout;

  private ActivitySchedulesBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout schedulesCategoryTabs,
      @NonNull BannerAlertNetworkOfflineBinding schedulesNetworkOfflineAlert,
      @NonNull RecyclerView schedulesRecyclerView,
      @NonNull LinearLayout schedulesTopLayout,
      @NonNull SwipeRefreshLayout swipeToRefreshLayout,
      @NonNull TextView textViewNoClasses,
      @NonNull ToolbarBinding toolbarView,
      @NonNull ViewpagerLayoutBinding viewpagerLayout) {
    this.rootView = rootView;
    this.schedulesCategoryTabs = schedulesCategoryTabs;
    this.schedulesNetworkOfflineAlert = schedulesNetworkOfflineAlert;
    this.schedulesRecyclerView = schedulesRecyclerView;
    this.schedulesTopLayout = schedulesTopLayout;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.textViewNoClasses = textViewNoClasses;
    this.toolbarView = toolbarView;
    this.viewpagerLayout = viewpagerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, then added by hand; parent still shapes the
    // layout params, and attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_schedules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.schedules_category_tabs;
      TabLayout schedulesCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (schedulesCategoryTabs == null) {
        break missingId;
      }

      id = R.id.schedules_network_offline_alert;
      View schedulesNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (schedulesNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_schedulesNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(schedulesNetworkOfflineAlert);

      id = R.id.schedules_recycler_view;
      RecyclerView schedulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (schedulesRecyclerView == null) {
        break missingId;
      }

      // The cast comes only after three lookups succeed, so a root missing schedules_category_tabs
      // reports that id even if it is not a LinearLayout; ClassCastException can appear only once
      // those three are found.
      LinearLayout schedulesTopLayout = (LinearLayout) rootView;

      id = R.id.swipe_to_refresh_layout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_view_no_classes;
      TextView textViewNoClasses = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoClasses == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      id = R.id.viewpager_layout;
      View viewpagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerLayout == null) {
        break missingId;
      }
      ViewpagerLayoutBinding binding_viewpagerLayout = ViewpagerLayoutBinding.bind(viewpagerLayout);

      // Each included sub-layout is passed as its binding, not the raw View found above, to match
      // the constructor's parameter types and order.
      return new ActivitySchedulesBinding((LinearLayout) rootView, schedulesCategoryTabs, binding_schedulesNetworkOfflineAlert, schedulesRecyclerView, schedulesTopLayout, swipeToRefreshLayout, textViewNoClasses, binding_toolbarView, binding_viewpagerLayout);
    }
    // id is the lookup that broke; a root missing both the swipe container and the toolbar yields
    // the swipe_to_refresh_layout id, as it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
