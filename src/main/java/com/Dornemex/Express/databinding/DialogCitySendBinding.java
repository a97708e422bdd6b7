/*
 * Binds the dialog_city_send layout, whose ConstraintLayout root holds eleven named child views: a
 * nested ConstraintLayout, four ImageViews, an ImageButton and five TextViews. Both inflate
 * overloads end in bind, which looks up the eleven IDs in order and builds the binding only when
 * every one is present. Callers read the views through public final fields that never change after
 * construction.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogCitySendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageButton ivCloseDialog;

  @NonNull
  public final ImageView ivLine01;

  @NonNull
  public final ImageView ivLine02;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvLine0;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvOrderNow;

  private DialogCitySendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imageView5,
      @NonNull ImageButton ivCloseDialog, @NonNull ImageView ivLine01, @NonNull ImageView ivLine02,
      @NonNull ImageView ivLine2, @NonNull TextView tvDialogTitle, @NonNull TextView tvLine0,
      @NonNull TextView tvLine1, @NonNull TextView tvLine2, @NonNull TextView tvOrderNow) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imageView5 = imageView5;
    this.ivCloseDialog = ivCloseDialog;
    this.ivLine01 = ivLine01;
    this.ivLine02 = ivLine02;
    this.ivLine2 = ivLine2;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLine0 = tvLine0;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvOrderNow = tvOrderNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCitySendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCitySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Adding to it is a separate step, so the
    // method always returns this layout's root, and that step needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_city_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCitySendBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in declaration order, and the first null breaks out with id still set
    // to that ID. With iv_line_02 absent, for instance, iv_line_2 and the text views are never
    // searched and the message names iv_line_02.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      // Declared as ImageButton, so a view with this ID of a different class fails the unchecked
      // cast here instead of returning null.
      ImageButton ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_line_01;
      ImageView ivLine01 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine01 == null) {
        break missingId;
      }

      id = R.id.iv_line_02;
      ImageView ivLine02 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine02 == null) {
        break missingId;
      }

      // iv_line_2 is a separate ID from iv_line_01 and iv_line_02; each of the three ImageView
      // fields is tied to its own lookup.
      id = R.id.iv_line_2;
      ImageView ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_line_0;
      TextView tvLine0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine0 == null) {
        break missingId;
      }

      id = R.id.tv_line_1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line_2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_order_now;
      TextView tvOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNow == null) {
        break missingId;
      }

      // Several arguments share the type ImageView or TextView, so the order here must match the
      // constructor's parameter order. A swap would still compile and silently bind the wrong
      // views.
      return new DialogCitySendBinding((ConstraintLayout) rootView, clContent, imageView5,
          ivCloseDialog, ivLine01, ivLine02, ivLine2, tvDialogTitle, tvLine0, tvLine1, tvLine2,
          tvOrderNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
