/*
 * Gives typed access to the time_layout views of a time picker: three WheelView columns for day,
 * hour and minutes, a title row with its text, and cancel and confirm text views. The root is a
 * LinearLayout, and the binding holds a second LinearLayout found under the timePicker1 id.
 * Callers inflate the layout or bind an existing root, and bind checks every view before the
 * private constructor stores it. Any listeners or wheel data are set by callers on these fields
 * after binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.wheel.WheelView;

public final class TimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cancel and confirm controls are TextViews, not Buttons, so callers attach click listeners
   * to plain text views.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Looked up under R.id.minites; the field name and the id spelling differ, so searching for one
   * will not find the other.
   */
  @NonNull
  public final WheelView minutesWheel;

  @NonNull
  public final LinearLayout timePickerLayout;

  @NonNull
  public final TextView titleText;

  private TimeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView sureButton, @NonNull WheelView dayWheel, @NonNull WheelView hourWheel,
      @NonNull LinearLayout titleLayout, @NonNull WheelView minutesWheel,
      @NonNull LinearLayout timePickerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.dayWheel = dayWheel;
    this.hourWheel = hourWheel;
    this.titleLayout = titleLayout;
    this.minutesWheel = minutesWheel;
    this.timePickerLayout = timePickerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added below only when asked, so a non-null parent
    // gives layout params either way.
    View root = inflater.inflate(R.layout.time_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_datetime_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_datetime_sure;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.minites;
      WheelView minutesWheel = ViewBindings.findChildViewById(rootView, id);
      if (minutesWheel == null) {
        break missingId;
      }

      id = R.id.timePicker1;
      LinearLayout timePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new TimeLayoutBinding((LinearLayout) rootView, cancelButton, sureButton, dayWheel,
          hourWheel, titleLayout, minutesWheel, timePickerLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
