/*
 * Wraps one inflated article row: its root LinearLayout and three TextViews found by id. inflate()
 * inflates the layout and passes its root to bind(), or a caller can hand an existing row view
 * straight to bind(). bind() looks up each child in a fixed order and throws on the first id it
 * cannot find, so a returned binding always has every field set.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of article_item, one row of the article list.
 */
public final class ArticleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleBlankText;

  @NonNull
  public final TextView articleDownIcon;

  @NonNull
  public final TextView articleTitleText;

  /**
   * Not looked up by id: bind() assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout articlesMainLayout;

  private ArticleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView articleBlankText,
      @NonNull TextView articleDownIcon, @NonNull TextView articleTitleText,
      @NonNull LinearLayout articlesMainLayout) {
    this.rootView = rootView;
    this.articleBlankText = articleBlankText;
    this.articleDownIcon = articleDownIcon;
    this.articleTitleText = articleTitleText;
    this.articlesMainLayout = articlesMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, any layout_ attributes on the row's root are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit the parent without
    // attaching, and it returns the row root that bind() needs rather than parent. Attaching, when
    // asked, is done by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.article_blank_text;
      TextView articleBlankText = ViewBindings.findChildViewById(rootView, id);
      if (articleBlankText == null) {
        break missingId;
      }

      id = R.id.article_down_icon;
      TextView articleDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleDownIcon == null) {
        break missingId;
      }

      id = R.id.article_title_text;
      TextView articleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleText == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by casting instead; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout articlesMainLayout = (LinearLayout) rootView;

      return new ArticleItemBinding((LinearLayout) rootView, articleBlankText, articleDownIcon,
          articleTitleText, articlesMainLayout);
    }
    // Reached only through a break. If article_down_icon is absent, id still holds
    // R.id.article_down_icon and the message names it, while article_title_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
