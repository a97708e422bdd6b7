/*
 * Binds the row layout layout_keep_scan_capture_item: a ConstraintLayout root, an EditText, an
 * ImageView and a TextView found by ID. Inflation goes through bind, which looks up the three
 * children in order and throws with the first missing ID. The root is exposed twice, through
 * getRoot and through the public field layout.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutKeepScanCaptureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAddRemark;

  @NonNull
  public final ImageView ivDeleteNumber;

  /**
   * Same object as rootView, taken from the root cast rather than a child lookup, so it can never
   * be missing.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvNumber;

  private LayoutKeepScanCaptureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAddRemark, @NonNull ImageView ivDeleteNumber,
      @NonNull ConstraintLayout layout, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.etAddRemark = etAddRemark;
    this.ivDeleteNumber = ivDeleteNumber;
    this.layout = layout;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeepScanCaptureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeepScanCaptureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // inflated root is returned either way.
    View root = inflater.inflate(R.layout.layout_keep_scan_capture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeepScanCaptureItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.et_add_remark;
      EditText etAddRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAddRemark == null) {
        break missingId;
      }

      id = R.id.iv_delete_number;
      ImageView ivDeleteNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteNumber == null) {
        break missingId;
      }

      // No ID check here: the root is the view itself and findChildViewById searches only beneath
      // it, so id keeps iv_delete_number's value at this point.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new LayoutKeepScanCaptureItemBinding((ConstraintLayout) rootView, etAddRemark,
          ivDeleteNumber, layout, tvNumber);
    }
    // id names the first of et_add_remark, iv_delete_number or tv_number whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
