/*
 * Binds the dialog_result_load layout (two image views and three text views under a
 * ConstraintLayout root) to public final fields. Callers get an instance through inflate, which
 * inflates the layout and optionally adds it to a parent, or through bind on an existing root.
 * Either way, bind verifies all five children before construction.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogResultLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivLoadSuccess;

  @NonNull
  public final TextView tvCheckDetail;

  @NonNull
  public final TextView tvGo2HomeLookDetail;

  @NonNull
  public final TextView tvLoadResult;

  private DialogResultLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivLoadSuccess,
      @NonNull TextView tvCheckDetail, @NonNull TextView tvGo2HomeLookDetail,
      @NonNull TextView tvLoadResult) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.ivLoadSuccess = ivLoadSuccess;
    this.tvCheckDetail = tvCheckDetail;
    this.tvGo2HomeLookDetail = tvGo2HomeLookDetail;
    this.tvLoadResult = tvLoadResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it would return the parent
    // instead of the layout root. Attaching is done after inflation with addView, which requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_result_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultLoadBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was sought;
    // iv_close_dialog is checked first, so it is reported if every view is absent.
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_load_success;
      ImageView ivLoadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadSuccess == null) {
        break missingId;
      }

      id = R.id.tv_check_detail;
      TextView tvCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDetail == null) {
        break missingId;
      }

      id = R.id.tv_go_2_home_look_detail;
      TextView tvGo2HomeLookDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2HomeLookDetail == null) {
        break missingId;
      }

      id = R.id.tv_load_result;
      TextView tvLoadResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadResult == null) {
        break missingId;
      }

      return new DialogResultLoadBinding((ConstraintLayout) rootView, ivCloseDialog, ivLoadSuccess,
          tvCheckDetail, tvGo2HomeLookDetail, tvLoadResult);
    }
    // The resource name, not the raw integer, goes into the message, so a missing tv_load_result
    // is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
