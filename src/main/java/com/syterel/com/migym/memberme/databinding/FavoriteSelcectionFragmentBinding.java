/*
 * Turns the inflated favorite_selcection_fragment layout into one object whose final fields point
 * at its views, so callers look up each view once rather than on every use. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds every required child by id,
 * wraps the two included layouts in their own binding classes and passes everything to the private
 * constructor. bind can also be called alone on a view inflated elsewhere. A missing view stops
 * bind with a NullPointerException naming that view's id, so a returned binding never has a null
 * field.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of favorite_selcection_fragment, shared by the location, class and instructor
 * pickers.
 */
public final class FavoriteSelcectionFragmentBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the given view to LinearLayout only after
   * every lookup succeeds, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favoritePlaceholderText;

  @NonNull
  public final RecyclerView favoriteSelectionFragmentRecyclerView;

  /**
   * Holds a binding object rather than a view: bind passes the found include root to
   * BannerAlertNetworkOfflineBinding.bind and keeps the result.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding networkOfflineBannerLayout;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView searchCancelButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private FavoriteSelcectionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favoritePlaceholderText,
      @NonNull RecyclerView favoriteSelectionFragmentRecyclerView,
      @NonNull BannerAlertNetworkOfflineBinding networkOfflineBannerLayout,
      @NonNull TextView searchButton, @NonNull TextView searchCancelButton,
      @NonNull EditText searchEditText, @NonNull LinearLayout searchLayout,
      @NonNull SwipeRefreshLayout swipeToRefreshLayout, @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.favoritePlaceholderText = favoritePlaceholderText;
    this.favoriteSelectionFragmentRecyclerView = favoriteSelectionFragmentRecyclerView;
    this.networkOfflineBannerLayout = networkOfflineBannerLayout;
    this.searchButton = searchButton;
    this.searchCancelButton = searchCancelButton;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the new tree is attached to nothing and gets no layout
   * params from a parent.
   */
  @NonNull
  public static FavoriteSelcectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteSelcectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params and the tree is added below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.favorite_selcection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and the first missing id ends the search, so only one absent
   * view is ever reported even if several are missing.
   */
  @NonNull
  public static FavoriteSelcectionFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // Example: if the placeholder text, the recycler view and the banner are found but
    // search_button is not, id holds R.id.search_button when the break jumps past the return, and
    // the message names that id.
    missingId: {
      id = R.id.favorite_placeholder_text;
      TextView favoritePlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (favoritePlaceholderText == null) {
        break missingId;
      }

      id = R.id.favorite_selection_fragment_recycler_view;
      RecyclerView favoriteSelectionFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSelectionFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.network_offline_banner_layout;
      View networkOfflineBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkOfflineBannerLayout == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, so any exception from the banner's own bind surfaces
      // before the search and toolbar lookups run.
      BannerAlertNetworkOfflineBinding binding_networkOfflineBannerLayout = BannerAlertNetworkOfflineBinding.bind(networkOfflineBannerLayout);

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_cancel_button;
      TextView searchCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh_layout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // Reached only when all nine lookups returned non-null views, which is what lets every field
      // be marked NonNull.
      return new FavoriteSelcectionFragmentBinding((LinearLayout) rootView, favoritePlaceholderText,
          favoriteSelectionFragmentRecyclerView, binding_networkOfflineBannerLayout, searchButton,
          searchCancelButton, searchEditText, searchLayout, swipeToRefreshLayout,
          binding_toolbarView);
    }
    // Turns the int id into its full resource name, of the form package:id/entry, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
