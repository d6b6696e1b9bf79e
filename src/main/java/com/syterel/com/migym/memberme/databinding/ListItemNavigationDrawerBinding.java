/*
 * Binds a navigation drawer row to typed references for its icon image, text, a notification
 * button and the root layout. inflate builds the view tree and passes its root to bind, which
 * resolves the three child views by id and wraps them with the root in a holder with final fields.
 * A missing child stops bind with an exception that names the absent id, and a root that is not a
 * LinearLayout fails the cast.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerIcon;

  @NonNull
  public final LinearLayout drawerMainLayout;

  @NonNull
  public final TextView drawerText;

  @NonNull
  public final Button notificationIcon;

  private ListItemNavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerIcon, @NonNull LinearLayout drawerMainLayout,
      @NonNull TextView drawerText, @NonNull Button notificationIcon) {
    this.rootView = rootView;
    this.drawerIcon = drawerIcon;
    this.drawerMainLayout = drawerMainLayout;
    this.drawerText = drawerText;
    this.notificationIcon = notificationIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build layout params from the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_icon;
      ImageView drawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerIcon == null) {
        break missingId;
      }

      // The root itself doubles as drawerMainLayout, so this step does no lookup and cannot break
      // out of the block; it sits between lookups but leaves id unchanged.
      LinearLayout drawerMainLayout = (LinearLayout) rootView;

      id = R.id.drawer_text;
      TextView drawerText = ViewBindings.findChildViewById(rootView, id);
      if (drawerText == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      Button notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      return new ListItemNavigationDrawerBinding((LinearLayout) rootView, drawerIcon,
          drawerMainLayout, drawerText, notificationIcon);
    }
    // Runs only after a break; id still holds the lookup that returned null, for example
    // drawer_text when the icon was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
