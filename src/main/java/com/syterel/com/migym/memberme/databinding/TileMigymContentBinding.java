/*
 * Gives typed access to the parts of the tile_migym_content layout under a RelativeLayout root: a
 * background image, an icon, three caption text views with their caption container, and a progress
 * bar. inflate builds the tree and passes the root to bind. bind resolves each id in turn and
 * builds the binding only after all seven children are found. The first absent id ends the lookups
 * and is named in a thrown NullPointerException.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class TileMigymContentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout captionsLayout;

  @NonNull
  public final ImageView contentTileBackgroundImage;

  @NonNull
  public final TextView contentTileBottomCaption;

  @NonNull
  public final ImageView contentTileIcon;

  /**
   * Same object as rootView, because bind fills both from the cast root.
   */
  @NonNull
  public final RelativeLayout contentTileMainLayout;

  @NonNull
  public final TextView contentTileMiddleCaption;

  @NonNull
  public final TextView contentTileTopCaption;

  @NonNull
  public final ProgressBar progressBar;

  private TileMigymContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout captionsLayout,
      @NonNull ImageView contentTileBackgroundImage,
      @NonNull TextView contentTileBottomCaption,
      @NonNull ImageView contentTileIcon,
      @NonNull RelativeLayout contentTileMainLayout,
      @NonNull TextView contentTileMiddleCaption,
      @NonNull TextView contentTileTopCaption,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.captionsLayout = captionsLayout;
    this.contentTileBackgroundImage = contentTileBackgroundImage;
    this.contentTileBottomCaption = contentTileBottomCaption;
    this.contentTileIcon = contentTileIcon;
    this.contentTileMainLayout = contentTileMainLayout;
    this.contentTileMiddleCaption = contentTileMiddleCaption;
    this.contentTileTopCaption = contentTileTopCaption;
    this.progressBar = progressBar;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TileMigymContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMigymContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. addView attaches the root, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.tile_migym_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMigymContentBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the throw after the block can name it.
    int id;
    // Every failed check breaks to the shared throw, and the return inside is reached only when
    // all lookups succeed. Checks run top to bottom, so if both content_tile_icon and progress_bar
    // are absent, the message names content_tile_icon.
    missingId: {
      id = R.id.captions_layout;
      ConstraintLayout captionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (captionsLayout == null) {
        break missingId;
      }

      id = R.id.content_tile_background_image;
      ImageView contentTileBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (contentTileBackgroundImage == null) {
        break missingId;
      }

      id = R.id.content_tile_bottom_caption;
      TextView contentTileBottomCaption = ViewBindings.findChildViewById(rootView, id);
      if (contentTileBottomCaption == null) {
        break missingId;
      }

      id = R.id.content_tile_icon;
      ImageView contentTileIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentTileIcon == null) {
        break missingId;
      }

      // Taken from the root without a lookup, since findChildViewById searches only below the
      // root. The cast sits between lookups, so a root of the wrong ViewGroup type throws
      // ClassCastException before the middle caption is checked.
      RelativeLayout contentTileMainLayout = (RelativeLayout) rootView;

      id = R.id.content_tile_middle_caption;
      TextView contentTileMiddleCaption = ViewBindings.findChildViewById(rootView, id);
      if (contentTileMiddleCaption == null) {
        break missingId;
      }

      id = R.id.content_tile_top_caption;
      TextView contentTileTopCaption = ViewBindings.findChildViewById(rootView, id);
      if (contentTileTopCaption == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView and contentTileMainLayout receive the same RelativeLayout.
      return new TileMigymContentBinding((RelativeLayout) rootView, captionsLayout,
          contentTileBackgroundImage, contentTileBottomCaption, contentTileIcon,
          contentTileMainLayout, contentTileMiddleCaption, contentTileTopCaption, progressBar);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
