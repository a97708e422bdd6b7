/*
 * Binds the four text views of the dialog_refund_confirm layout, held under a ConstraintLayout
 * root, to public final fields. inflate creates the view tree and hands it to bind. bind checks
 * each child in turn and builds the binding through the private constructor only once all four
 * have been found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogRefundConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView tvCancelVip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContinueUse;

  private DialogRefundConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView44, @NonNull TextView tvCancelVip, @NonNull TextView tvContent,
      @NonNull TextView tvContinueUse) {
    this.rootView = rootView;
    this.textView44 = textView44;
    this.tvCancelVip = tvCancelVip;
    this.tvContent = tvContent;
    this.tvContinueUse = tvContinueUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and applied by hand below, so bind always
    // receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_refund_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // textView44 is looked up first, so if it and later views are all absent, its id is the one
      // named in the exception.
      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_vip;
      TextView tvCancelVip = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelVip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_continue_use;
      TextView tvContinueUse = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueUse == null) {
        break missingId;
      }

      return new DialogRefundConfirmBinding((ConstraintLayout) rootView, textView44, tvCancelVip,
          tvContent, tvContinueUse);
    }
    // Reached only through a break; getResourceName turns the remembered id into its resource name
    // so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
