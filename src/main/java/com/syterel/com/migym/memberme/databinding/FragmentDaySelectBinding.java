/*
 * Wraps one inflated fragment_day_select tree and exposes its 22 child views as final fields, so
 * callers reach them without repeated lookups. inflate builds the tree and hands it to bind, and
 * bind can also be called on a tree built elsewhere. bind looks up each view in a fixed order,
 * stops at the first one that is absent, and throws with that view's resource name. Only when all
 * 22 are found does it cast the root to LinearLayout and call the private constructor.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_day_select: the month label and the seven day columns.
 */
public final class FragmentDaySelectBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot hands it back so the caller can place or return
   * the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The 21 weekday views come in three sets of seven: dateTextView*, eventDot* and textView*. Each
   * set is ordered alphabetically by day name rather than Monday to Sunday, and the constructor
   * and bind keep that same order.
   */
  @NonNull
  public final TextView dateTextViewFriday;

  @NonNull
  public final TextView dateTextViewMonday;

  @NonNull
  public final TextView dateTextViewSaturday;

  @NonNull
  public final TextView dateTextViewSunday;

  @NonNull
  public final TextView dateTextViewThursday;

  @NonNull
  public final TextView dateTextViewTuesday;

  @NonNull
  public final TextView dateTextViewWednesday;

  /**
   * The only view not tied to a weekday; bind searches it between the dateTextView set and the
   * eventDot set, following the alphabetical order of the IDs.
   */
  @NonNull
  public final TextView displayMonth;

  @NonNull
  public final ImageView eventDotFriday;

  @NonNull
  public final ImageView eventDotMonday;

  @NonNull
  public final ImageView eventDotSaturday;

  @NonNull
  public final ImageView eventDotSunday;

  @NonNull
  public final ImageView eventDotThursday;

  @NonNull
  public final ImageView eventDotTuesday;

  @NonNull
  public final ImageView eventDotWednesday;

  @NonNull
  public final TextView textViewFriday;

  @NonNull
  public final TextView textViewMonday;

  @NonNull
  public final TextView textViewSaturday;

  @NonNull
  public final TextView textViewSunday;

  @NonNull
  public final TextView textViewThursday;

  @NonNull
  public final TextView textViewTuesday;

  @NonNull
  public final TextView textViewWednesday;

  /**
   * Private so instances come only from bind, after every view is known to be non-null. Twenty-one
   * parameters share the types TextView or ImageView, so swapping two of them in the call at the
   * end of bind would still compile but put one day's view into another day's field.
   */
  private FragmentDaySelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextViewFriday, @NonNull TextView dateTextViewMonday,
      @NonNull TextView dateTextViewSaturday, @NonNull TextView dateTextViewSunday,
      @NonNull TextView dateTextViewThursday, @NonNull TextView dateTextViewTuesday,
      @NonNull TextView dateTextViewWednesday, @NonNull TextView displayMonth,
      @NonNull ImageView eventDotFriday, @NonNull ImageView eventDotMonday,
      @NonNull ImageView eventDotSaturday, @NonNull ImageView eventDotSunday,
      @NonNull ImageView eventDotThursday, @NonNull ImageView eventDotTuesday,
      @NonNull ImageView eventDotWednesday, @NonNull TextView textViewFriday,
      @NonNull TextView textViewMonday, @NonNull TextView textViewSaturday,
      @NonNull TextView textViewSunday, @NonNull TextView textViewThursday,
      @NonNull TextView textViewTuesday, @NonNull TextView textViewWednesday) {
    this.rootView = rootView;
    this.dateTextViewFriday = dateTextViewFriday;
    this.dateTextViewMonday = dateTextViewMonday;
    this.dateTextViewSaturday = dateTextViewSaturday;
    this.dateTextViewSunday = dateTextViewSunday;
    this.dateTextViewThursday = dateTextViewThursday;
    this.dateTextViewTuesday = dateTextViewTuesday;
    this.dateTextViewWednesday = dateTextViewWednesday;
    this.displayMonth = displayMonth;
    this.eventDotFriday = eventDotFriday;
    this.eventDotMonday = eventDotMonday;
    this.eventDotSaturday = eventDotSaturday;
    this.eventDotSunday = eventDotSunday;
    this.eventDotThursday = eventDotThursday;
    this.eventDotTuesday = eventDotTuesday;
    this.eventDotWednesday = eventDotWednesday;
    this.textViewFriday = textViewFriday;
    this.textViewMonday = textViewMonday;
    this.textViewSaturday = textViewSaturday;
    this.textViewSunday = textViewSunday;
    this.textViewThursday = textViewThursday;
    this.textViewTuesday = textViewTuesday;
    this.textViewWednesday = textViewWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's own
   * layout_ attributes are not applied until a caller adds it to a container.
   */
  @NonNull
  public static FragmentDaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater create layout params suited to that
   * parent, while this method does the add itself. attachToParent true with a null parent reaches
   * parent.addView and throws NullPointerException, so a parent is required in that case.
   */
  @NonNull
  public static FragmentDaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_day_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a tree already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static FragmentDaySelectBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out of the labeled block to the single throw below; the only normal
    // exit is the return inside it. For example, if event_dot_monday is absent, id holds that ID
    // when the break runs, so the message names it even though the seven date views and
    // display_month were found.
    missingId: {
      id = R.id.date_text_view_friday;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the ID. A view of another type with this ID fails with ClassCastException at this
      // assignment instead of breaking.
      TextView dateTextViewFriday = ViewBindings.findChildViewById(rootView, id);
      if (dateTextViewFriday == null) {
        break missingId;
      }

      id = R.id.date_text_view_monday;
      TextView dateTextViewMonday = ViewBindings.findChildViewById(rootView, id);
      if (dateTextViewMonday == null) {
        break missingId;
      }

      id = R.id.date_text_view_saturday;
      TextView dateTextViewSaturday = ViewBindings.findChildViewById(rootView, id);
      if (dateTextViewSaturday == null) {
        break missingId;
      }

      id = R.id.date_text_view_sunday;
      TextView dateTextViewSunday = ViewBindings.findChildViewById(rootView, id);
      if (dateTextViewSunday == null) {
        break missingId;
      }

      id = R.id.date_text_view_thursday;
      TextView dateTextViewThursday = ViewBindings.findChildViewById(rootView, id);
      if (dateTextViewThursday == null) {
        break missingId;
      }

      id = R.id.date_text_view_tuesday;
      TextView dateTextViewTuesday = ViewBindings.findChildViewById(rootView, id);
      if (dateTextViewTuesday == null) {
        break missingId;
      }

      id = R.id.date_text_view_wednesday;
      TextView dateTextViewWednesday = ViewBindings.findChildViewById(rootView, id);
      if (dateTextViewWednesday == null) {
        break missingId;
      }

      id = R.id.display_month;
      TextView displayMonth = ViewBindings.findChildViewById(rootView, id);
      if (displayMonth == null) {
        break missingId;
      }

      id = R.id.event_dot_friday;
      ImageView eventDotFriday = ViewBindings.findChildViewById(rootView, id);
      if (eventDotFriday == null) {
        break missingId;
      }

      id = R.id.event_dot_monday;
      ImageView eventDotMonday = ViewBindings.findChildViewById(rootView, id);
      if (eventDotMonday == null) {
        break missingId;
      }

      id = R.id.event_dot_saturday;
      ImageView eventDotSaturday = ViewBindings.findChildViewById(rootView, id);
      if (eventDotSaturday == null) {
        break missingId;
      }

      id = R.id.event_dot_sunday;
      ImageView eventDotSunday = ViewBindings.findChildViewById(rootView, id);
      if (eventDotSunday == null) {
        break missingId;
      }

      id = R.id.event_dot_thursday;
      ImageView eventDotThursday = ViewBindings.findChildViewById(rootView, id);
      if (eventDotThursday == null) {
        break missingId;
      }

      id = R.id.event_dot_tuesday;
      ImageView eventDotTuesday = ViewBindings.findChildViewById(rootView, id);
      if (eventDotTuesday == null) {
        break missingId;
      }

      id = R.id.event_dot_wednesday;
      ImageView eventDotWednesday = ViewBindings.findChildViewById(rootView, id);
      if (eventDotWednesday == null) {
        break missingId;
      }

      id = R.id.text_view_friday;
      TextView textViewFriday = ViewBindings.findChildViewById(rootView, id);
      if (textViewFriday == null) {
        break missingId;
      }

      id = R.id.text_view_monday;
      TextView textViewMonday = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonday == null) {
        break missingId;
      }

      id = R.id.text_view_saturday;
      TextView textViewSaturday = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaturday == null) {
        break missingId;
      }

      id = R.id.text_view_sunday;
      TextView textViewSunday = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunday == null) {
        break missingId;
      }

      id = R.id.text_view_thursday;
      TextView textViewThursday = ViewBindings.findChildViewById(rootView, id);
      if (textViewThursday == null) {
        break missingId;
      }

      id = R.id.text_view_tuesday;
      TextView textViewTuesday = ViewBindings.findChildViewById(rootView, id);
      if (textViewTuesday == null) {
        break missingId;
      }

      id = R.id.text_view_wednesday;
      TextView textViewWednesday = ViewBindings.findChildViewById(rootView, id);
      if (textViewWednesday == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than a missing-view error.
      return new FragmentDaySelectBinding((LinearLayout) rootView, dateTextViewFriday,
          dateTextViewMonday, dateTextViewSaturday, dateTextViewSunday, dateTextViewThursday,
          dateTextViewTuesday, dateTextViewWednesday, displayMonth, eventDotFriday, eventDotMonday,
          eventDotSaturday, eventDotSunday, eventDotThursday, eventDotTuesday, eventDotWednesday,
          textViewFriday, textViewMonday, textViewSaturday, textViewSunday, textViewThursday,
          textViewTuesday, textViewWednesday);
    }
    // getResourceName turns the saved int ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always fatal; there is never a partial binding with null fields, which is
    // what lets every field be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
