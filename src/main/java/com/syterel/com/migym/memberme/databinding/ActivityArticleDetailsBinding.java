/*
 * Wraps the activity_article_details layout: inflate() builds the view tree and hands its root to
 * bind(), which finds the header, date and content text views, the scroll view and the included
 * toolbar by id. It then passes them all to the private constructor. Since an instance is only
 * made after every lookup succeeds, each public field is non-null and belongs to the same tree as
 * getRoot(), and a missing view fails at bind() rather than at first use.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_article_details, found once in bind() so callers can use the fields
 * directly.
 */
public final class ActivityArticleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsdetailsContentTextview;

  @NonNull
  public final TextView newsdetailsDateTextview;

  @NonNull
  public final TextView newsdetailsHeaderTextview;

  @NonNull
  public final ScrollView newsdetailsTopLayout;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Private, so the only way in is bind(), after every lookup has passed.
   */
  private ActivityArticleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newsdetailsContentTextview, @NonNull TextView newsdetailsDateTextview,
      @NonNull TextView newsdetailsHeaderTextview, @NonNull ScrollView newsdetailsTopLayout,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.newsdetailsContentTextview = newsdetailsContentTextview;
    this.newsdetailsDateTextview = newsdetailsDateTextview;
    this.newsdetailsHeaderTextview = newsdetailsHeaderTextview;
    this.newsdetailsTopLayout = newsdetailsTopLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attach false lets the inflater build layout params from parent while still
    // returning the layout's own root rather than the parent; the root is then added by hand only
    // when asked.
    View root = inflater.inflate(R.layout.activity_article_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // Each lookup breaks out on its first null, so lookups run in this fixed order and only the
    // first absent id is reported even if several are missing.
    missingId: {
      id = R.id.newsdetails_content_textview;
      TextView newsdetailsContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (newsdetailsContentTextview == null) {
        break missingId;
      }

      id = R.id.newsdetails_date_textview;
      TextView newsdetailsDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (newsdetailsDateTextview == null) {
        break missingId;
      }

      id = R.id.newsdetails_header_textview;
      TextView newsdetailsHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (newsdetailsHeaderTextview == null) {
        break missingId;
      }

      id = R.id.newsdetails_top_layout;
      ScrollView newsdetailsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsdetailsTopLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar's inner views are reached through the nested binding built from the found
      // view.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityArticleDetailsBinding((LinearLayout) rootView, newsdetailsContentTextview,
          newsdetailsDateTextview, newsdetailsHeaderTextview, newsdetailsTopLayout,
          binding_toolbarView);
    }
    // Reached only by a break; e.g. if newsdetails_date_textview is absent, id still holds that id
    // and getResourceName gives its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
