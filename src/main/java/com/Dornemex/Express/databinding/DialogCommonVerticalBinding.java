/*
 * Gives typed references to the dialog_common_vertical layout: a LinearLayout root and five
 * TextViews found below it by id. Both inflate methods end in bind, which checks the ids in order
 * and returns an instance only when all five are present, so no field of a returned binding is
 * null.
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

public final class DialogCommonVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogButton1;

  @NonNull
  public final TextView tvDialogButton2;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private DialogCommonVerticalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDialogBody, @NonNull TextView tvDialogButton1,
      @NonNull TextView tvDialogButton2, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogButton1 = tvDialogButton1;
    this.tvDialogButton2 = tvDialogButton2;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView right after inflation and before bind.
   */
  @NonNull
  public static DialogCommonVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child must be a TextView or subclass; another view class under one of these ids throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static DialogCommonVerticalBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; id then names the missing view.
    int id;
    // Order is tv_cancel, tv_dialog_body, tv_dialog_button1, tv_dialog_button2, tv_dialog_title;
    // the first absent id in that order is the one reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_body;
      TextView tvDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBody == null) {
        break missingId;
      }

      id = R.id.tv_dialog_button1;
      TextView tvDialogButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogButton1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_button2;
      TextView tvDialogButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogButton2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // With all five lookups done, the cast here still throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogCommonVerticalBinding((LinearLayout) rootView, tvCancel, tvDialogBody,
          tvDialogButton1, tvDialogButton2, tvDialogTitle);
    }
    // Builds a readable message such as "Missing required view with ID:
    // com.Dornemex.Express:id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
