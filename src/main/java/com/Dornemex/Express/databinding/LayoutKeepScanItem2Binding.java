/*
 * Binds layout_keep_scan_item2, a ConstraintLayout row with an ImageView, a KdCircleImageView and
 * three TextViews found by ID. Either inflate overload hands the tree to bind, which resolves the
 * five children in field order and builds the binding only when all are present. The field layout
 * is the root itself, so it duplicates getRoot.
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
import com.eltara.widgets.KdCircleImageView;

public final class LayoutKeepScanItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteNumber;

  /**
   * Declared as KdCircleImageView, so a view of another class under iv_keep_scan_company_logo
   * fails with ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final KdCircleImageView ivKeepScanCompanyLogo;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvCom;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRemarkExp;

  private LayoutKeepScanItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteNumber, @NonNull KdCircleImageView ivKeepScanCompanyLogo,
      @NonNull ConstraintLayout layout, @NonNull TextView tvCom, @NonNull TextView tvNumber,
      @NonNull TextView tvRemarkExp) {
    this.rootView = rootView;
    this.ivDeleteNumber = ivDeleteNumber;
    this.ivKeepScanCompanyLogo = ivKeepScanCompanyLogo;
    this.layout = layout;
    this.tvCom = tvCom;
    this.tvNumber = tvNumber;
    this.tvRemarkExp = tvRemarkExp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeepScanItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeepScanItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind receives the layout root; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_keep_scan_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeepScanItem2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Checks stop at the first null child; if tv_com and tv_remark_exp were both gone, the message
    // would name tv_com, which is checked earlier.
    missingId: {
      id = R.id.iv_delete_number;
      ImageView ivDeleteNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteNumber == null) {
        break missingId;
      }

      id = R.id.iv_keep_scan_company_logo;
      KdCircleImageView ivKeepScanCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivKeepScanCompanyLogo == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so this step cannot break out and leaves id
      // unchanged.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_com;
      TextView tvCom = ViewBindings.findChildViewById(rootView, id);
      if (tvCom == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_remark_exp;
      TextView tvRemarkExp = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkExp == null) {
        break missingId;
      }

      return new LayoutKeepScanItem2Binding((ConstraintLayout) rootView, ivDeleteNumber,
          ivKeepScanCompanyLogo, layout, tvCom, tvNumber, tvRemarkExp);
    }
    // Converts the ID left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
