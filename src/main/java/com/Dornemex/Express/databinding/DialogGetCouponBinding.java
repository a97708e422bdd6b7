/*
 * Binds dialog_get_coupon to typed references. inflate builds the tree, and bind resolves an
 * ImageView, a nested RelativeLayout, a RecyclerView and two TextViews by ID. bind either returns
 * a binding with all five set or throws naming the first ID not found. The root is cast to
 * RelativeLayout at the end.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogGetCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivGiveUp;

  /**
   * A RelativeLayout found by ID inside the root, separate from the root itself.
   */
  @NonNull
  public final RelativeLayout rlCouponBody;

  /**
   * Only the view reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvListGetCoupon;

  @NonNull
  public final TextView tvCheckCouponInMine;

  @NonNull
  public final TextView tvGetCoupon;

  private DialogGetCouponBinding(@NonNull RelativeLayout root, @NonNull ImageView ivGiveUp,
      @NonNull RelativeLayout rlCouponBody, @NonNull RecyclerView rvListGetCoupon,
      @NonNull TextView tvCheckCouponInMine, @NonNull TextView tvGetCoupon) {
    this.root = root;
    this.ivGiveUp = ivGiveUp;
    this.rlCouponBody = rlCouponBody;
    this.rvListGetCoupon = rvListGetCoupon;
    this.tvCheckCouponInMine = tvCheckCouponInMine;
    this.tvGetCoupon = tvGetCoupon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters while inflating. Attaching is done by parent.addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetCouponBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // Order decides the message. With iv_give_up present and rl_coupon_body missing, the
      // exception reads "Missing required view with ID: " followed by the full resource name of
      // rl_coupon_body, and later IDs are not checked.
      id = R.id.iv_give_up;
      ImageView ivGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveUp == null) {
        break missingId;
      }

      id = R.id.rl_coupon_body;
      RelativeLayout rlCouponBody = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponBody == null) {
        break missingId;
      }

      id = R.id.rv_list_get_coupon;
      RecyclerView rvListGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvListGetCoupon == null) {
        break missingId;
      }

      id = R.id.tv_check_coupon_in_mine;
      TextView tvCheckCouponInMine = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCouponInMine == null) {
        break missingId;
      }

      id = R.id.tv_get_coupon;
      TextView tvGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoupon == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type passes all ID checks and
      // fails here with ClassCastException.
      return new DialogGetCouponBinding((RelativeLayout) rootView, ivGiveUp, rlCouponBody,
          rvListGetCoupon, tvCheckCouponInMine, tvGetCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
