/*
 * Binds the three image views of the dialog_return_sent_hint_layout layout, under a
 * ConstraintLayout root, to public final fields; bind checks each one before the private
 * constructor runs.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogReturnSentHintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivReturnSentHint;

  @NonNull
  public final ImageView ivUser;

  private DialogReturnSentHintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivReturnSentHint,
      @NonNull ImageView ivUser) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.ivReturnSentHint = ivReturnSentHint;
    this.ivUser = ivUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReturnSentHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnSentHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_return_sent_hint_layout, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnSentHintLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id iv_close_dialog is also used by other dialog bindings, but the lookup searches only
      // below this rootView, so a view from another layout is never picked up.
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_return_sent_hint;
      ImageView ivReturnSentHint = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnSentHint == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast requires a ConstraintLayout
      // root element.
      return new DialogReturnSentHintLayoutBinding((ConstraintLayout) rootView, ivCloseDialog,
          ivReturnSentHint, ivUser);
    }
    // After a break, id holds the first missing view's id, which getResourceName resolves for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
