/*
 * Wraps one inflated list_item_schedule_event row: a LinearLayout root with a book-it text,
 * details, location, status, time and title texts. Both inflate overloads end in bind. bind finds
 * the six texts once, in order, and builds the binding, or throws naming the first missing one.
 * scheduleEventMainLayout is the root itself, so all fields are non-null on any instance.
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
 * Holds the views of list_item_schedule_event, found once in bind() so callers can use the fields directly.
 */
public final class ListItemScheduleEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView although named as a button; bind requires only that the view under this id
   * is a TextView.
   */
  @NonNull
  public final TextView buttonEventBookIt;

  /**
   * Same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout scheduleEventMainLayout;

  @NonNull
  public final TextView textViewEventDetails;

  @NonNull
  public final TextView textViewEventLocation;

  @NonNull
  public final TextView textViewEventStatus;

  @NonNull
  public final TextView textViewEventTime;

  @NonNull
  public final TextView textViewEventTitle;

  /**
   * Private, so instances come only from bind, after all six lookups succeed.
   */
  private ListItemScheduleEventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonEventBookIt,
      @NonNull LinearLayout scheduleEventMainLayout,
      @NonNull TextView textViewEventDetails,
      @NonNull TextView textViewEventLocation,
      @NonNull TextView textViewEventStatus,
      @NonNull TextView textViewEventTime,
      @NonNull TextView textViewEventTitle) {
    this.rootView = rootView;
    this.buttonEventBookIt = buttonEventBookIt;
    this.scheduleEventMainLayout = scheduleEventMainLayout;
    this.textViewEventDetails = textViewEventDetails;
    this.textViewEventLocation = textViewEventLocation;
    this.textViewEventStatus = textViewEventStatus;
    this.textViewEventTime = textViewEventTime;
    this.textViewEventTitle = textViewEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. false keeps the row root as the result, which bind
    // needs.
    View root = inflater.inflate(R.layout.list_item_schedule_event, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleEventBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.button_event_book_it;
      TextView buttonEventBookIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventBookIt == null) {
        break missingId;
      }

      // Cast after the book-it lookup. A missing book-it view is reported first; otherwise a
      // non-LinearLayout root throws ClassCastException here before the later lookups run.
      LinearLayout scheduleEventMainLayout = (LinearLayout) rootView;

      id = R.id.text_view_event_details;
      // findChildViewById searches only the root's descendants. The order of these lookups decides
      // which id is reported when several are missing.
      TextView textViewEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventDetails == null) {
        break missingId;
      }

      id = R.id.text_view_event_location;
      TextView textViewEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventLocation == null) {
        break missingId;
      }

      id = R.id.text_view_event_status;
      TextView textViewEventStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventStatus == null) {
        break missingId;
      }

      id = R.id.text_view_event_time;
      TextView textViewEventTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventTime == null) {
        break missingId;
      }

      id = R.id.text_view_event_title;
      TextView textViewEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as scheduleEventMainLayout.
      return new ListItemScheduleEventBinding((LinearLayout) rootView, buttonEventBookIt, scheduleEventMainLayout, textViewEventDetails, textViewEventLocation, textViewEventStatus, textViewEventTime, textViewEventTitle);
    }
    // Reached only through a break. For example, if the book-it view and details are found but
    // text_view_event_location is not, id holds that id and status, time and title are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
