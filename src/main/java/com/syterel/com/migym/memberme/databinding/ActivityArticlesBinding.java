/*
 * Wraps activity_articles: inflate() builds the tree and bind() gathers the root layout, offline
 * banner, parent and placeholder frames, progress bar, recycler view, placeholder text and toolbar
 * into one object. The banner and toolbar are each wrapped in their own binding class, so their
 * inner views are reached through nested fields. The constructor runs only once every lookup has
 * succeeded, so every field is non-null. If a lookup fails, bind() throws and names the first id
 * it could not find.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_articles, found once in bind() so callers can use the fields
 * directly.
 */
public final class ActivityArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view object as rootView; bind() takes it from the root itself instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout articlesActivityMainLayout;

  /**
   * A nested binding over the included banner view, not the raw View found by id.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding articlesActivityNetworkOfflineAlert;

  @NonNull
  public final FrameLayout articlesParentLayout;

  @NonNull
  public final FrameLayout articlesPlaceholderFrame;

  @NonNull
  public final ProgressBar articlesProgressbar;

  @NonNull
  public final RecyclerView articlesRecyclerView;

  @NonNull
  public final TextView articlesTextviewPlaceholder;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Private: instances come only from bind(), so the non-null annotations hold for every field.
   */
  private ActivityArticlesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articlesActivityMainLayout,
      @NonNull BannerAlertNetworkOfflineBinding articlesActivityNetworkOfflineAlert,
      @NonNull FrameLayout articlesParentLayout, @NonNull FrameLayout articlesPlaceholderFrame,
      @NonNull ProgressBar articlesProgressbar, @NonNull RecyclerView articlesRecyclerView,
      @NonNull TextView articlesTextviewPlaceholder, @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.articlesActivityMainLayout = articlesActivityMainLayout;
    this.articlesActivityNetworkOfflineAlert = articlesActivityNetworkOfflineAlert;
    this.articlesParentLayout = articlesParentLayout;
    this.articlesPlaceholderFrame = articlesPlaceholderFrame;
    this.articlesProgressbar = articlesProgressbar;
    this.articlesRecyclerView = articlesRecyclerView;
    this.articlesTextviewPlaceholder = articlesTextviewPlaceholder;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the layout's own LinearLayout, never parent, because attach is false
    // here; attaching is done just below and only on request.
    View root = inflater.inflate(R.layout.activity_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticlesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // Any lookup that returns null breaks here, leaving id set to the view just searched for.
    missingId: {
      // A cast, not a lookup: a root that is not a LinearLayout throws ClassCastException before
      // any id is searched, and id is still unassigned, which is allowed because only a break
      // reads it.
      LinearLayout articlesActivityMainLayout = (LinearLayout) rootView;

      id = R.id.articles_activity_network_offline_alert;
      View articlesActivityNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (articlesActivityNetworkOfflineAlert == null) {
        break missingId;
      }
      // Binding the banner here means its children are resolved during this same bind() call.
      BannerAlertNetworkOfflineBinding binding_articlesActivityNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(articlesActivityNetworkOfflineAlert);

      id = R.id.articles_parent_layout;
      FrameLayout articlesParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (articlesParentLayout == null) {
        break missingId;
      }

      id = R.id.articles_placeholder_frame;
      FrameLayout articlesPlaceholderFrame = ViewBindings.findChildViewById(rootView, id);
      if (articlesPlaceholderFrame == null) {
        break missingId;
      }

      id = R.id.articles_progressbar;
      ProgressBar articlesProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (articlesProgressbar == null) {
        break missingId;
      }

      id = R.id.articles_recycler_view;
      RecyclerView articlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.articles_textview_placeholder;
      TextView articlesTextviewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (articlesTextviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar's own children are resolved by its binding from the view just found.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // rootView goes in twice, as the private root and as articlesActivityMainLayout, so both
      // fields refer to one view.
      return new ActivityArticlesBinding((LinearLayout) rootView, articlesActivityMainLayout,
          binding_articlesActivityNetworkOfflineAlert, articlesParentLayout,
          articlesPlaceholderFrame, articlesProgressbar, articlesRecyclerView,
          articlesTextviewPlaceholder, binding_toolbarView);
    }
    // Only reached by a break; e.g. if articles_recycler_view is absent, the banner, frames and
    // progress bar were found first and id names the recycler view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
