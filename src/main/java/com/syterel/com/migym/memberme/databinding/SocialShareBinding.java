/*
 * Gives typed access to the icon and the name text of the social_share layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind finds the two children by
 * id, reuses the root as layoutCategoryCell, and throws if either child is absent.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class SocialShareBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewShareMediaIcon;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout layoutCategoryCell;

  @NonNull
  public final TextView textviewShareMediaName;

  private SocialShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewShareMediaIcon,
      @NonNull ConstraintLayout layoutCategoryCell,
      @NonNull TextView textviewShareMediaName) {
    this.rootView = rootView;
    this.imageviewShareMediaIcon = imageviewShareMediaIcon;
    this.layoutCategoryCell = layoutCategoryCell;
    this.textviewShareMediaName = textviewShareMediaName;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to addView, so the returned view
    // is always this layout's root.
    View root = inflater.inflate(R.layout.social_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialShareBinding bind(@NonNull View rootView) {
    int id;
    // Single-exit block: a failed lookup breaks out with id still naming the missing view. If both
    // children are absent, the icon's id is reported, because it is checked first.
    missingId: {
      id = R.id.imageview_share_media_icon;
      ImageView imageviewShareMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewShareMediaIcon == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since lookups search only its descendants. A
      // root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutCategoryCell = (ConstraintLayout) rootView;

      id = R.id.textview_share_media_name;
      TextView textviewShareMediaName = ViewBindings.findChildViewById(rootView, id);
      if (textviewShareMediaName == null) {
        break missingId;
      }

      return new SocialShareBinding((ConstraintLayout) rootView, imageviewShareMediaIcon,
          layoutCategoryCell, textviewShareMediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
