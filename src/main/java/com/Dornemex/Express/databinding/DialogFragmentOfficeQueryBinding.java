/*
 * Binds the dialog_fragment_office_query layout to typed references. inflate builds the view tree
 * and hands its root to bind, which looks up five TextViews by ID. bind either returns a binding
 * holding all of them or throws naming the first one it could not find. Both inflate overloads end
 * in bind, so a binding is never made with a missing child, and the public fields can be used
 * without null checks.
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

public final class DialogFragmentOfficeQueryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogTips;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogFragmentOfficeQueryBinding(@NonNull ConstraintLayout root, @NonNull TextView btnOk,
      @NonNull TextView tvCancel, @NonNull TextView tvDialogBody, @NonNull TextView tvDialogTips,
      @NonNull TextView tvDialogTitle) {
    this.root = root;
    this.btnOk = btnOk;
    this.tvCancel = tvCancel;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogTips = tvDialogTips;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentOfficeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to take its layout parameters, then adds the view itself when
   * attachToParent is true. That flag therefore needs a non-null parent, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static DialogFragmentOfficeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_office_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOfficeQueryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if tv_cancel and tv_dialog_title are both absent, the
      // error names tv_cancel only.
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

      id = R.id.tv_dialog_tips;
      TextView tvDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTips == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogFragmentOfficeQueryBinding((ConstraintLayout) rootView, btnOk, tvCancel,
          tvDialogBody, tvDialogTips, tvDialogTitle);
    }
    // getResourceName gives the full "package:type/entry" form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
