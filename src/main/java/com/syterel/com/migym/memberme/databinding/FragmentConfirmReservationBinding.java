/*
 * Holds the views of the fragment_confirm_reservation screen: the add-to-calendar and done
 * buttons, the class name, date and message texts, the toolbar and the root. The inflate overloads
 * create the tree and call bind. bind finds each child by id, wraps the toolbar include in
 * ToolbarBinding and builds the binding through the private constructor. A missing view ends bind
 * with a NullPointerException naming the first absent id.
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
 * Holds the views of fragment_confirm_reservation, found once in bind() so callers can use the fields directly.
 */
public final class FragmentConfirmReservationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonConfirmAddToCalendar;

  @NonNull
  public final TextView buttonConfirmDone;

  /**
   * Not a separate view: bind sets it to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout confirmReservationTopLayout;

  @NonNull
  public final TextView textViewConfirmClassName;

  @NonNull
  public final TextView textViewConfirmDate;

  @NonNull
  public final TextView textViewConfirmMessage;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * The two buttons and three texts are all TextView parameters, so their order must match the
   * call in bind; a swap would compile but bind the wrong views.
   */
  private FragmentConfirmReservationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonConfirmAddToCalendar,
      @NonNull TextView buttonConfirmDone,
      @NonNull LinearLayout confirmReservationTopLayout,
      @NonNull TextView textViewConfirmClassName,
      @NonNull TextView textViewConfirmDate,
      @NonNull TextView textViewConfirmMessage,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.buttonConfirmAddToCalendar = buttonConfirmAddToCalendar;
    this.buttonConfirmDone = buttonConfirmDone;
    this.confirmReservationTopLayout = confirmReservationTopLayout;
    this.textViewConfirmClassName = textViewConfirmClassName;
    this.textViewConfirmDate = textViewConfirmDate;
    this.textViewConfirmMessage = textViewConfirmMessage;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmReservationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.button_confirm_add_to_calendar;
      // A view with this id that is not a TextView fails with ClassCastException at this
      // assignment rather than with the missing-view exception.
      TextView buttonConfirmAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmAddToCalendar == null) {
        break missingId;
      }

      id = R.id.button_confirm_done;
      TextView buttonConfirmDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmDone == null) {
        break missingId;
      }

      // Cast from the root because findChildViewById looks only among children; id is not changed,
      // so a later failure still reports that later view's id.
      LinearLayout confirmReservationTopLayout = (LinearLayout) rootView;

      id = R.id.text_view_confirm_class_name;
      TextView textViewConfirmClassName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmClassName == null) {
        break missingId;
      }

      id = R.id.text_view_confirm_date;
      TextView textViewConfirmDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmDate == null) {
        break missingId;
      }

      id = R.id.text_view_confirm_message;
      TextView textViewConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped; any exception from
      // ToolbarBinding.bind propagates out of this method unchanged.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // Reached only when every lookup returned a view, so each NonNull field is filled.
      return new FragmentConfirmReservationBinding((LinearLayout) rootView, buttonConfirmAddToCalendar, buttonConfirmDone, confirmReservationTopLayout, textViewConfirmClassName, textViewConfirmDate, textViewConfirmMessage, binding_toolbarView);
    }
    // Example: if the buttons are found but text_view_confirm_date is missing, id still holds
    // R.id.text_view_confirm_date here and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
