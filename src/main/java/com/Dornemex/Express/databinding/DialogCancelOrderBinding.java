/*
 * Binds the dialog_cancel_order layout, which has a RelativeLayout root with one ImageView and
 * three TextViews: a title, a body and a confirm control. inflate creates the tree without
 * attaching it, unless asked to, then passes the root to bind. bind checks the four children in
 * order and constructs the binding only when each one is present.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogCancelOrderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout. A view from a layout with another root type fails at the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancelOrderDialog;

  @NonNull
  public final TextView tvCancelDialogTitle;

  @NonNull
  public final TextView tvCancelOrderConfirm;

  @NonNull
  public final TextView tvCancelOrderDialogBody;

  /**
   * Private, so a binding with null fields cannot be built from outside bind.
   */
  private DialogCancelOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancelOrderDialog, @NonNull TextView tvCancelDialogTitle,
      @NonNull TextView tvCancelOrderConfirm, @NonNull TextView tvCancelOrderDialogBody) {
    this.rootView = rootView;
    this.ivCancelOrderDialog = ivCancelOrderDialog;
    this.tvCancelDialogTitle = tvCancelDialogTitle;
    this.tvCancelOrderConfirm = tvCancelOrderConfirm;
    this.tvCancelOrderDialogBody = tvCancelOrderDialogBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, so the caller must place getRoot() into a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so bind receives the layout root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.dialog_cancel_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The first lookup. If it fails, id already holds R.id.iv_cancel_order_dialog, and that is
      // the ID reported.
      id = R.id.iv_cancel_order_dialog;
      ImageView ivCancelOrderDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelOrderDialog == null) {
        break missingId;
      }

      id = R.id.tv_cancel_dialog_title;
      TextView tvCancelDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order_confirm;
      TextView tvCancelOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrderConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order_dialog_body;
      TextView tvCancelOrderDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrderDialogBody == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new DialogCancelOrderBinding((RelativeLayout) rootView, ivCancelOrderDialog,
          tvCancelDialogTitle, tvCancelOrderConfirm, tvCancelOrderDialogBody);
    }
    // For example, a missing tv_cancel_order_confirm leaves id at that value, and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
