/*
 * Binds the toast layout so callers can reach the card and the message text through fields. The
 * two inflate overloads pass the new root to bind, which looks up the card first and then the
 * text. A missing one ends the lookup with a NullPointerException naming its id. Otherwise the
 * root is cast to FrameLayout and stored alongside both children.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of toast_layout, the custom toast card.
 */
public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under card_view_toast must be androidx.cardview's CardView, since the lookup result
   * is cast to it on assignment.
   */
  @NonNull
  public final CardView cardViewToast;

  @NonNull
  public final TextView textViewToastMessage;

  private ToastLayoutBinding(@NonNull FrameLayout rootView, @NonNull CardView cardViewToast,
      @NonNull TextView textViewToastMessage) {
    this.rootView = rootView;
    this.cardViewToast = cardViewToast;
    this.textViewToastMessage = textViewToastMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches the root instead of the inflater. A null parent with attachToParent
    // true throws NullPointerException there.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.card_view_toast;
      CardView cardViewToast = ViewBindings.findChildViewById(rootView, id);
      if (cardViewToast == null) {
        break missingId;
      }

      // The text is looked up from the root and not from the card, so the binding does not depend
      // on where the text sits among the root's descendants.
      id = R.id.text_view_toast_message;
      TextView textViewToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewToastMessage == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed. A different root class throws
      // ClassCastException at this point.
      return new ToastLayoutBinding((FrameLayout) rootView, cardViewToast, textViewToastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
