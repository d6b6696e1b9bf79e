/*
 * Binds a notification row to typed references for an inner container, date and message text, an
 * icon image, a divider view and the root RelativeLayout. inflate builds the tree and passes its
 * root to bind; bind resolves five children by id, reuses the root as notificationListMainRow, and
 * returns a holder whose fields stay fixed. If any child is absent, bind stops at the first gap in
 * its lookup order and throws with that id's name, so the layout must keep every id looked up
 * below.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNotification;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final ImageView notificationIconImageView;

  /**
   * Typed as plain View, so the divider element in the layout can be any view class.
   */
  @NonNull
  public final View notificationListDivider;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout notificationListMainRow;

  @NonNull
  public final TextView notificationText;

  private ListItemNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNotification, @NonNull TextView notificationDate,
      @NonNull ImageView notificationIconImageView, @NonNull View notificationListDivider,
      @NonNull RelativeLayout notificationListMainRow, @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.layoutNotification = layoutNotification;
    this.notificationDate = notificationDate;
    this.notificationIconImageView = notificationIconImageView;
    this.notificationListDivider = notificationListDivider;
    this.notificationListMainRow = notificationListMainRow;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; when attachToParent is true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Checked order is layout_notification, notification_date, notification_icon_image_view,
    // notification_list_divider, notification_text; with date and text both missing, only the date
    // id is reported.
    missingId: {
      id = R.id.layout_notification;
      RelativeLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.notification_date;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.notification_icon_image_view;
      ImageView notificationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationIconImageView == null) {
        break missingId;
      }

      id = R.id.notification_list_divider;
      // Held as a plain View, so only a null result, not a type mismatch, ends the block.
      View notificationListDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationListDivider == null) {
        break missingId;
      }

      // Cast rather than looked up, so it only fails with ClassCastException if the root is not a
      // RelativeLayout, and it leaves id unchanged.
      RelativeLayout notificationListMainRow = (RelativeLayout) rootView;

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      return new ListItemNotificationsBinding((RelativeLayout) rootView, layoutNotification,
          notificationDate, notificationIconImageView, notificationListDivider,
          notificationListMainRow, notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
