/*
 * Holds the favorites list screen: a LinearLayout root with a progress bar, frame layouts, linear
 * layouts, texts and a star image. It also holds three nested bindings for the included toolbar,
 * toolbar alert banner and offline banner. inflate() inflates the layout and passes the root to
 * bind(). bind() looks up each id in a fixed order, binds each include through its own bind() as
 * soon as it is found, and throws naming the first id it cannot find. A returned binding has every
 * field set.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of favorite_event_list_activity, found once in bind() so callers can use the
 * fields directly.
 */
public final class FavoriteEventListActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot(); no public field of this binding refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout blankLayout;

  /**
   * Nested binding: its five views are found inside the included banner by that banner's bind(),
   * not by this layout's own lookups.
   */
  @NonNull
  public final BannerAlertToolbarMessageViewBinding favoriteEventListBanner;

  /**
   * Nested binding for the included offline banner, whose root must be a LinearLayout for its
   * bind() cast to pass.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding favoriteEventListNetworkOfflineAlert;

  @NonNull
  public final ImageView favoriteListviewStar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout noFavoritesSetLayout;

  @NonNull
  public final LinearLayout setupFavoritesLayout;

  @NonNull
  public final TextView textviewFavoriteDescription;

  @NonNull
  public final TextView textviewFavorites;

  @NonNull
  public final TextView textviewSetupFavorites;

  /**
   * Nested binding built by ToolbarBinding.bind() on the view found under toolbar_view.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Private; only bind() calls it, after every lookup and every nested bind has succeeded.
   */
  private FavoriteEventListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout blankLayout,
      @NonNull BannerAlertToolbarMessageViewBinding favoriteEventListBanner,
      @NonNull BannerAlertNetworkOfflineBinding favoriteEventListNetworkOfflineAlert,
      @NonNull ImageView favoriteListviewStar, @NonNull FrameLayout frame,
      @NonNull ProgressBar loadingProgress, @NonNull LinearLayout noFavoritesSetLayout,
      @NonNull LinearLayout setupFavoritesLayout, @NonNull TextView textviewFavoriteDescription,
      @NonNull TextView textviewFavorites, @NonNull TextView textviewSetupFavorites,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.blankLayout = blankLayout;
    this.favoriteEventListBanner = favoriteEventListBanner;
    this.favoriteEventListNetworkOfflineAlert = favoriteEventListNetworkOfflineAlert;
    this.favoriteListviewStar = favoriteListviewStar;
    this.frame = frame;
    this.loadingProgress = loadingProgress;
    this.noFavoritesSetLayout = noFavoritesSetLayout;
    this.setupFavoritesLayout = setupFavoritesLayout;
    this.textviewFavoriteDescription = textviewFavoriteDescription;
    this.textviewFavorites = textviewFavorites;
    this.textviewSetupFavorites = textviewSetupFavorites;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteEventListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteEventListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent without attaching gives the root layout params for that parent and
    // returns the root, which bind() needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.favorite_event_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteEventListActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.blank_layout;
      FrameLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankLayout == null) {
        break missingId;
      }

      // The include id is checked first, so a missing include is reported by this id. Views
      // missing inside the banner are then reported by the banner's own bind().
      id = R.id.favorite_event_list_banner;
      View favoriteEventListBanner = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEventListBanner == null) {
        break missingId;
      }
      // That bind() searches below the included view. For example, a missing alert_text throws
      // from this call with alert_text named, before any later id in this method is checked.
      BannerAlertToolbarMessageViewBinding binding_favoriteEventListBanner = BannerAlertToolbarMessageViewBinding.bind(favoriteEventListBanner);

      id = R.id.favorite_event_list_network_offline_alert;
      View favoriteEventListNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEventListNetworkOfflineAlert == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails the cast inside this bind().
      BannerAlertNetworkOfflineBinding binding_favoriteEventListNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(favoriteEventListNetworkOfflineAlert);

      id = R.id.favorite_listview_star;
      ImageView favoriteListviewStar = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListviewStar == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.no_favorites_set_layout;
      LinearLayout noFavoritesSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesSetLayout == null) {
        break missingId;
      }

      id = R.id.setup_favorites_layout;
      LinearLayout setupFavoritesLayout = ViewBindings.findChildViewById(rootView, id);
      if (setupFavoritesLayout == null) {
        break missingId;
      }

      id = R.id.textview_favorite_description;
      TextView textviewFavoriteDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewFavoriteDescription == null) {
        break missingId;
      }

      id = R.id.textview_favorites;
      TextView textviewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (textviewFavorites == null) {
        break missingId;
      }

      id = R.id.textview_setup_favorites;
      TextView textviewSetupFavorites = ViewBindings.findChildViewById(rootView, id);
      if (textviewSetupFavorites == null) {
        break missingId;
      }

      // This is the last lookup, so toolbar_view is reported only when every earlier view was
      // found.
      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // The three nested bindings are passed in place of the include views, and argument order
      // must match the constructor.
      return new FavoriteEventListActivityBinding((LinearLayout) rootView, blankLayout,
          binding_favoriteEventListBanner, binding_favoriteEventListNetworkOfflineAlert,
          favoriteListviewStar, frame, loadingProgress, noFavoritesSetLayout, setupFavoritesLayout,
          textviewFavoriteDescription, textviewFavorites, textviewSetupFavorites,
          binding_toolbarView);
    }
    // id still holds the last id assigned before the break; for example, R.id.loading_progress
    // when no view carries that id. getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
