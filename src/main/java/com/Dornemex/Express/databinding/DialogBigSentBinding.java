/*
 * Binds the dialog_big_sent layout: a ConstraintLayout root holding eleven required children,
 * which are a content container, four image views, one image button and five text views. The
 * inflate overloads create the tree and delegate to bind. bind looks up the children in a fixed
 * order and either returns a fully populated instance or throws naming the first absent ID.
 * Callers then set text and listeners through the public fields instead of searching the tree.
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

public final class DialogBigSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root, separate from rootView itself.
   */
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

  /**
   * Private, so every instance goes through bind's null checks. The argument order must match the
   * call at the end of bind.
   */
  private DialogBigSentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageView5, @NonNull ImageButton ivCloseDialog,
      @NonNull ImageView ivLine01, @NonNull ImageView ivLine02, @NonNull ImageView ivLine2,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvLine0, @NonNull TextView tvLine1,
      @NonNull TextView tvLine2, @NonNull TextView tvOrderNow) {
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
  public static DialogBigSentBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and is not attached to anything. The caller must add
    // getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflater returns the layout root. With true it would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_big_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigSentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order, which also decides which ID is reported when several are
      // missing.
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

      // iv_line_2 and tv_line_2 are separate IDs for an image view and a text view, and each gets
      // its own lookup.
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

      // This cast is the point where the root's type must match the layout's root element,
      // ConstraintLayout.
      return new DialogBigSentBinding((ConstraintLayout) rootView, clContent, imageView5,
          ivCloseDialog, ivLine01, ivLine02, ivLine2, tvDialogTitle, tvLine0, tvLine1, tvLine2,
          tvOrderNow);
    }
    // If the first ten lookups succeed and only tv_order_now is absent, id holds
    // R.id.tv_order_now. The exception message then names tv_order_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
