/*
 * Gives typed references into the dialgo_contact_courier layout: a LinearLayout root with five
 * text views. Either inflate overload creates the tree and passes it to bind. bind looks up the
 * five children by id in a fixed order, builds the holder when all are present, and otherwise
 * throws naming the first absent id. The fields are final and never change after construction.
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

public final class DialgoContactCourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContactCourier;

  @NonNull
  public final TextView tvContactOffical;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private DialgoContactCourierBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContactCourier, @NonNull TextView tvContactOffical,
      @NonNull TextView tvDialogBody, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContactCourier = tvContactCourier;
    this.tvContactOffical = tvContactOffical;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialgoContactCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialgoContactCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields parent-based LayoutParams while returning the inflated
    // root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialgo_contact_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialgoContactCourierBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      // The search order decides which id is reported: if tv_cancel and tv_dialog_title are both
      // absent, the break happens with id equal to tv_cancel.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_contact_courier;
      TextView tvContactCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCourier == null) {
        break missingId;
      }

      id = R.id.tv_contact_offical;
      TextView tvContactOffical = ViewBindings.findChildViewById(rootView, id);
      if (tvContactOffical == null) {
        break missingId;
      }

      id = R.id.tv_dialog_body;
      TextView tvDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBody == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
      // passed.
      return new DialgoContactCourierBinding((LinearLayout) rootView, tvCancel, tvContactCourier,
          tvContactOffical, tvDialogBody, tvDialogTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to a full package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
