/*
 * Binds the login mode dialog layout, which is a LinearLayout root holding a RecyclerView and a
 * cancel TextView. inflate creates the tree, and bind resolves both children, rclv_login_mode
 * first. If both children are missing, only that first id is named in the exception.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentDialogLoginModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rclvLoginMode;

  @NonNull
  public final TextView tvCancelDialog;

  private FragmentDialogLoginModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rclvLoginMode, @NonNull TextView tvCancelDialog) {
    this.rootView = rootView;
    this.rclvLoginMode = rclvLoginMode;
    this.tvCancelDialog = tvCancelDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLoginModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLoginModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_login_mode, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLoginModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding the missing view's id, which skips the
    // return.
    missingId: {
      id = R.id.rclv_login_mode;
      RecyclerView rclvLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (rclvLoginMode == null) {
        break missingId;
      }

      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a root of another
      // type fails here with ClassCastException.
      return new FragmentDialogLoginModeBinding((LinearLayout) rootView, rclvLoginMode,
          tvCancelDialog);
    }
    // The id's resource name is built into the message so the failure names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
