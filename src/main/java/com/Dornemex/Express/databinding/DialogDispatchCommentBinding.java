/*
 * Gives typed access to three child views of the dialog_dispatch_comment layout: one ImageView and
 * two TextViews. Either inflate overload builds the tree and forwards its root to bind, which
 * looks up each child and builds the binding only if all three are present.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogDispatchCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvBumanyi;

  @NonNull
  public final TextView tvManyi;

  /**
   * Private, so a binding is built only by bind once every lookup has succeeded.
   */
  private DialogDispatchCommentBinding(@NonNull LinearLayout root, @NonNull ImageView ivCloseDialog,
      @NonNull TextView tvBumanyi, @NonNull TextView tvManyi) {
    this.root = root;
    this.ivCloseDialog = ivCloseDialog;
    this.tvBumanyi = tvBumanyi;
    this.tvManyi = tvManyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDispatchCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDispatchCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so inflate returns the layout root rather than parent; the
    // optional attach happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dispatch_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDispatchCommentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // tvBumanyi is checked before tvManyi, so if both are missing the exception names
      // tv_bumanyi.
      id = R.id.tv_bumanyi;
      TextView tvBumanyi = ViewBindings.findChildViewById(rootView, id);
      if (tvBumanyi == null) {
        break missingId;
      }

      id = R.id.tv_manyi;
      TextView tvManyi = ViewBindings.findChildViewById(rootView, id);
      if (tvManyi == null) {
        break missingId;
      }

      return new DialogDispatchCommentBinding((LinearLayout) rootView, ivCloseDialog, tvBumanyi,
          tvManyi);
    }
    // Reached only by a break, with id holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
