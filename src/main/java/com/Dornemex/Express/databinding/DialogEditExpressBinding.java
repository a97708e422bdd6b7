/*
 * Binds the dialog_edit_express layout, whose root is a ScrollView, to typed fields for a button,
 * five NumberPicker views, a RadioButton and two Spinner views. The two inflate overloads share
 * one path: it inflates unattached, adds the result to parent when asked, and binds the new root.
 * bind resolves nine ids in a fixed order and throws with the name of the first missing one, so a
 * returned binding holds no nulls.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogEditExpressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSure;

  /**
   * All five pickers are only found here. No minimum, maximum or displayed values are set on them
   * in this class, so they keep NumberPicker defaults until the caller configures them.
   */
  @NonNull
  public final NumberPicker datePicker;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final RadioButton rbTop;

  /**
   * Neither spinner gets an adapter or selection listener here; both are only located.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinnerExpress;

  @NonNull
  public final NumberPicker yearPicker;

  /**
   * Private; only bind calls it. Five NumberPicker parameters sit together, so two of them swapped
   * in the bind call would compile yet attach the wrong picker to a field.
   */
  private DialogEditExpressBinding(@NonNull ScrollView rootView, @NonNull Button btnSure,
      @NonNull NumberPicker datePicker, @NonNull NumberPicker hourPicker,
      @NonNull NumberPicker minutePicker, @NonNull NumberPicker monthPicker,
      @NonNull RadioButton rbTop, @NonNull Spinner spinner, @NonNull Spinner spinnerExpress,
      @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.datePicker = datePicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.monthPicker = monthPicker;
    this.rbTop = rbTop;
    this.spinner = spinner;
    this.spinnerExpress = spinnerExpress;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no parent layout params apply and nothing is attached.
   */
  @NonNull
  public static DialogEditExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; addView does it afterwards, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static DialogEditExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first one that finds nothing. Example: with
   * hourPicker absent, the lookups from minutePicker onwards are skipped and hourPicker is
   * reported.
   */
  @NonNull
  public static DialogEditExpressBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.datePicker;
      NumberPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.rb_top;
      RadioButton rbTop = ViewBindings.findChildViewById(rootView, id);
      if (rbTop == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_express;
      Spinner spinnerExpress = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpress == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // Casting rootView to ScrollView here throws ClassCastException if bind was given a root of
      // any other type, even when every child was found.
      return new DialogEditExpressBinding((ScrollView) rootView, btnSure, datePicker, hourPicker,
          minutePicker, monthPicker, rbTop, spinner, spinnerExpress, yearPicker);
    }
    // The numeric id becomes its full resource name for the message; getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
