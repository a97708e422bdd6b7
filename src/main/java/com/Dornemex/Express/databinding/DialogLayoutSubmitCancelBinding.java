/*
 * Gives typed access to the dialog_layout_submit_cancel layout: a root LinearLayout with the
 * btn_ok and tv_cancel text views. inflate loads the layout unattached and passes it to bind. bind
 * resolves both ids under the root and stores them in final fields, so the views are found once
 * per binding.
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

public final class DialogLayoutSubmitCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView cancelText;

  private DialogLayoutSubmitCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView okButton, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSubmitCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSubmitCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when parent is given, so parent only supplies layout
    // parameters. A true attachToParent adds the view afterwards and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_layout_submit_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSubmitCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      TextView okButton = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
      if (okButton == null) {
        id = R.id.btn_ok;
        break missingId;
      }

      TextView cancelText = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (cancelText == null) {
        id = R.id.tv_cancel;
        break missingId;
      }

      return new DialogLayoutSubmitCancelBinding((LinearLayout) rootView, okButton, cancelText);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a readable
    // name such as <package>:id/btn_ok for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
