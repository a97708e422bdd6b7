/*
 * Binds a coupon item whose root is a ConstraintLayout with a check box, a DashView, two image
 * views, four text views and three plain View children. inflate inflates the layout and calls
 * bind. bind fetches the eleven children in field order and stops at the first one absent. If all
 * are found, it passes them with the cast root to the private constructor. The binding only keeps
 * these references and sets no text, checked state or listeners, so callers fill the views through
 * the public fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.dash.DashView;

public final class ItemNewDispatchCouponBinding implements ViewBinding {
  /**
   * The view passed to bind is cast to ConstraintLayout only when the binding is constructed. A
   * root of another type therefore throws ClassCastException after all eleven lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCouponCheck;

  @NonNull
  public final DashView dashView;

  @NonNull
  public final ImageView ivCouponInfoMore;

  @NonNull
  public final ImageView ivCouponState;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponSubTitle;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewTopBg;

  @NonNull
  public final View viewVerticalLine;

  private ItemNewDispatchCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCouponCheck, @NonNull DashView dashView,
      @NonNull ImageView ivCouponInfoMore, @NonNull ImageView ivCouponState,
      @NonNull TextView tvCouponDesc, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponSubTitle, @NonNull TextView tvExpireTime, @NonNull View viewBg,
      @NonNull View viewTopBg, @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.cbCouponCheck = cbCouponCheck;
    this.dashView = dashView;
    this.ivCouponInfoMore = ivCouponInfoMore;
    this.ivCouponState = ivCouponState;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponSubTitle = tvCouponSubTitle;
    this.tvExpireTime = tvExpireTime;
    this.viewBg = viewBg;
    this.viewTopBg = viewTopBg;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewDispatchCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result has no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewDispatchCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the returned view as the item's own root for bind, whatever attachToParent
    // is. Manual attaching follows and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_dispatch_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewDispatchCouponBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out here. id keeps the identifier that was being
    // searched, so the exception after the block names that view. Each lookup searches below the
    // root and not the root itself.
    missingId: {
      id = R.id.cb_coupon_check;
      CheckBox cbCouponCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCouponCheck == null) {
        break missingId;
      }

      id = R.id.dash_view;
      DashView dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.iv_coupon_info_more;
      ImageView ivCouponInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponInfoMore == null) {
        break missingId;
      }

      id = R.id.iv_coupon_state;
      ImageView ivCouponState = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponState == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_sub_title;
      TextView tvCouponSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // Reached only when all eleven children were found. The cast of the root happens here, after
      // every lookup.
      return new ItemNewDispatchCouponBinding((ConstraintLayout) rootView, cbCouponCheck, dashView,
          ivCouponInfoMore, ivCouponState, tvCouponDesc, tvCouponPrice, tvCouponSubTitle,
          tvExpireTime, viewBg, viewTopBg, viewVerticalLine);
    }
    // Example: if tv_coupon_price is missing, id is R.id.tv_coupon_price when the block is left.
    // getResourceName returns a name ending in id/tv_coupon_price, and the NullPointerException
    // message is the prefix plus that name. tv_coupon_sub_title and the views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
