/*
 * Wraps one inflated list_item_booking row: a LinearLayout root and three text views for date,
 * location and title. Both inflate overloads end in bind, which finds each text view once, in
 * order, then builds the binding. A missing view makes bind throw, so all fields are non-null on
 * any instance. bookingMainLayout and rootView are the same object.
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
 * Holds the views of list_item_booking, found once in bind() so callers can use the fields directly.
 */
public final class ListItemBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout bookingMainLayout;

  @NonNull
  public final TextView textViewBookingDate;

  @NonNull
  public final TextView textViewBookingLocation;

  @NonNull
  public final TextView textViewBookingTitle;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private ListItemBookingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookingMainLayout,
      @NonNull TextView textViewBookingDate,
      @NonNull TextView textViewBookingLocation,
      @NonNull TextView textViewBookingTitle) {
    this.rootView = rootView;
    this.bookingMainLayout = bookingMainLayout;
    this.textViewBookingDate = textViewBookingDate;
    this.textViewBookingLocation = textViewBookingLocation;
    this.textViewBookingTitle = textViewBookingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. false keeps the returned view the row root, and it is
    // added below only if asked; a null parent with true fails in addView.
    View root = inflater.inflate(R.layout.list_item_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // The root is taken as the main layout directly, because findChildViewById looks only below
      // the root and would not match it. A root that is not a LinearLayout throws
      // ClassCastException here, before any lookup.
      LinearLayout bookingMainLayout = (LinearLayout) rootView;

      id = R.id.text_view_booking_date;
      TextView textViewBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookingDate == null) {
        break missingId;
      }

      id = R.id.text_view_booking_location;
      TextView textViewBookingLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookingLocation == null) {
        break missingId;
      }

      id = R.id.text_view_booking_title;
      TextView textViewBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookingTitle == null) {
        break missingId;
      }

      // rootView and bookingMainLayout are passed as the same view.
      return new ListItemBookingBinding((LinearLayout) rootView, bookingMainLayout, textViewBookingDate, textViewBookingLocation, textViewBookingTitle);
    }
    // Reached only through a break. It names the first of date, location and title that is
    // missing, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
