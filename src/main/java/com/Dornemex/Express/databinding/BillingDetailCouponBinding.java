/*
 * Binds the billing_detail_coupon layout: a coupon row with a check box, two images, a background
 * RelativeLayout and three text views under a RelativeLayout root. inflate loads the layout and
 * hands its root to bind, which resolves seven ids in a fixed order and builds the binding only
 * when every one is found. If any is absent, bind throws a NullPointerException whose message
 * carries that view's resource name, so a binding instance never holds a null view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class BillingDetailCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCouponCheck;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final ImageView ivNewsOnly;

  /**
   * A separate view found by the ll_bg id, not the root, even though both are RelativeLayouts. The
   * root is reached only through getRoot.
   */
  @NonNull
  public final RelativeLayout llBg;

  @NonNull
  public final TextView tvCouponSubTitle;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  private BillingDetailCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbCouponCheck, @NonNull ImageView ivCardType,
      @NonNull ImageView ivNewsOnly, @NonNull RelativeLayout llBg,
      @NonNull TextView tvCouponSubTitle, @NonNull TextView tvCouponTime,
      @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.cbCouponCheck = cbCouponCheck;
    this.ivCardType = ivCardType;
    this.ivNewsOnly = ivNewsOnly;
    this.llBg = llBg;
    this.tvCouponSubTitle = tvCouponSubTitle;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding to it is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.billing_detail_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingDetailCouponBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // The seven lookups run in declaration order. The first null one ends the block and leaves id
    // holding the value named in the exception.
    missingId: {
      id = R.id.cb_coupon_check;
      CheckBox cbCouponCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCouponCheck == null) {
        break missingId;
      }

      id = R.id.iv_card_type;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
        break missingId;
      }

      id = R.id.iv_news_only;
      ImageView ivNewsOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsOnly == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      RelativeLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_coupon_sub_title;
      TextView tvCouponSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout; otherwise a
      // ClassCastException is thrown after all lookups succeed.
      return new BillingDetailCouponBinding((RelativeLayout) rootView, cbCouponCheck, ivCardType,
          ivNewsOnly, llBg, tvCouponSubTitle, tvCouponTime, tvCouponTitle);
    }
    // getResourceName maps the failed numeric id back to a readable name; for tv_coupon_time it
    // yields a string of the form package:id/tv_coupon_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
