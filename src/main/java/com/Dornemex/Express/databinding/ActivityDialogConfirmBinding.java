/*
 * Binds activity_dialog_confirm, a ConstraintLayout root with title and body texts and OK and
 * cancel texts used as the dialog's actions. inflate builds the tree and passes its root to bind,
 * which looks up the four texts in a fixed order. bind throws naming the first missing id, so a
 * returned binding always holds all four views.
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

public final class ActivityDialogConfirmBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot needs no cast, but bind's cast fails if the layout's top
   * element is anything else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogTitle;

  private ActivityDialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView tvCancel, @NonNull TextView tvDialogBody, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvCancel = tvCancel;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller is expected to place the root, for example as a dialog's
    // content.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. addView precedes bind, so a missing view still
   * leaves the root attached.
   */
  @NonNull
  public static ActivityDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogConfirmBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The lookup order is btn_ok, tv_cancel, tv_dialog_body, tv_dialog_title. For example, if only
    // tv_dialog_body is missing, the first two are found, the title is never checked and the
    // message names tv_dialog_body.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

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

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ActivityDialogConfirmBinding((ConstraintLayout) rootView, btnOk, tvCancel,
          tvDialogBody, tvDialogTitle);
    }
    // getResourceName gives the readable name of the id that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
