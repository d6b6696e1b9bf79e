/*
 * Binds fragment_purchase_message, whose root is a FrameLayout. The other five views, including a
 * LinearLayout, are all found below that root by ID, so the top LinearLayout is a different object
 * from the root. bind finds the five in order, throws with the first missing one's name, and casts
 * the root to FrameLayout only once all are present.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_purchase_message, found once in bind() so callers can use the fields
 * directly.
 */
public final class FragmentPurchaseMessageBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot also returns FrameLayout; code expecting a LinearLayout root,
   * as with the other bindings here, would not compile against it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPurchaseMessageCancel;

  @NonNull
  public final Button btnPurchaseMessageWebsite;

  /**
   * Unlike rootView, this is a child view with the ID purchase_message_top_layout, so changing it
   * leaves the FrameLayout root unchanged.
   */
  @NonNull
  public final LinearLayout purchaseMessageTopLayout;

  @NonNull
  public final TextView textPurchaseMessageClassName;

  @NonNull
  public final TextView textPurchaseMessageDescOne;

  private FragmentPurchaseMessageBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnPurchaseMessageCancel, @NonNull Button btnPurchaseMessageWebsite,
      @NonNull LinearLayout purchaseMessageTopLayout,
      @NonNull TextView textPurchaseMessageClassName,
      @NonNull TextView textPurchaseMessageDescOne) {
    this.rootView = rootView;
    this.btnPurchaseMessageCancel = btnPurchaseMessageCancel;
    this.btnPurchaseMessageWebsite = btnPurchaseMessageWebsite;
    this.purchaseMessageTopLayout = purchaseMessageTopLayout;
    this.textPurchaseMessageClassName = textPurchaseMessageClassName;
    this.textPurchaseMessageDescOne = textPurchaseMessageDescOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true. The inflater takes layout params
   * from parent, and this method does the add.
   */
  @NonNull
  public static FragmentPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseMessageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btn_purchase_message_cancel;
      Button btnPurchaseMessageCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseMessageCancel == null) {
        break missingId;
      }

      id = R.id.btn_purchase_message_website;
      Button btnPurchaseMessageWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseMessageWebsite == null) {
        break missingId;
      }

      id = R.id.purchase_message_top_layout;
      // Looked up below the root, so the ID must sit on a descendant; on the FrameLayout root
      // itself this lookup would return null and the bind would fail.
      LinearLayout purchaseMessageTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMessageTopLayout == null) {
        break missingId;
      }

      id = R.id.text_purchase_message_class_name;
      TextView textPurchaseMessageClassName = ViewBindings.findChildViewById(rootView, id);
      if (textPurchaseMessageClassName == null) {
        break missingId;
      }

      id = R.id.text_purchase_message_desc_one;
      TextView textPurchaseMessageDescOne = ViewBindings.findChildViewById(rootView, id);
      if (textPurchaseMessageDescOne == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups, so a root of another type throws
      // ClassCastException here.
      return new FragmentPurchaseMessageBinding((FrameLayout) rootView, btnPurchaseMessageCancel,
          btnPurchaseMessageWebsite, purchaseMessageTopLayout, textPurchaseMessageClassName,
          textPurchaseMessageDescOne);
    }
    // Names only the first missing ID, in the order cancel button, website button, top layout,
    // class name, description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
