/*
 * Binds the toolbar layout, whose root is an AppBarLayout containing a ConstraintLayout, a
 * TextView and a Toolbar. It is inflated directly or bound from a view that another layout
 * includes. bind casts the root, then finds the three children in order and stops at the first one
 * that is missing. The PrivacyPolicyActivityBinding and SetFavoritesFragmentBinding call this bind
 * on the view they find under toolbar_view, so the include must keep an AppBarLayout root.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of toolbar: the AppBarLayout root, its Toolbar and the QA panel.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout qaDisplayLayout;

  @NonNull
  public final TextView qaDisplayText;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull ConstraintLayout qaDisplayLayout, @NonNull TextView qaDisplayText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.qaDisplayLayout = qaDisplayLayout;
    this.qaDisplayText = qaDisplayText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the AppBarLayout root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // This cast is outside the id checks. A root that is not an AppBarLayout throws
      // ClassCastException before any child lookup and never produces the missing-view message.
      AppBarLayout appbarLayout = (AppBarLayout) rootView;

      id = R.id.qa_display_layout;
      ConstraintLayout qaDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (qaDisplayLayout == null) {
        break missingId;
      }

      id = R.id.qa_display_text;
      TextView qaDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (qaDisplayText == null) {
        break missingId;
      }

      // The imported Toolbar is the androidx.appcompat one, so a platform android.widget.Toolbar
      // under this id fails the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarBinding((AppBarLayout) rootView, appbarLayout, qaDisplayLayout,
          qaDisplayText, toolbar);
    }
    // The name comes from id as last set, for example the toolbar id when only the Toolbar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
