/*
 * Ties the billing_detail_header layout to typed fields. The layout has a LinearLayout root
 * holding a title, rows for first weight, second weight, valins, bagging, other fee, coupon and
 * total money, and a separator. inflate builds the view tree and passes its root to bind. bind
 * looks up all twenty-two children by id, in a fixed order, and either builds the binding or
 * throws with the name of the missing id. The private constructor sets every field once, so each
 * binding holds views that all come from one tree.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Implementing ViewBinding lets callers that only know the interface still reach the root through
 * getRoot.
 */
public final class BillingDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCouponUse;

  @NonNull
  public final RelativeLayout rlBagging;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlFirstWeight;

  @NonNull
  public final RelativeLayout rlOtherFee;

  @NonNull
  public final RelativeLayout rlSecondWeight;

  @NonNull
  public final RelativeLayout rlTotalMoney;

  @NonNull
  public final RelativeLayout rlValins;

  @NonNull
  public final TextView tvBagging;

  @NonNull
  public final TextView tvBillingDetailTitle;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponCountTitle;

  @NonNull
  public final TextView tvCouponLabel;

  @NonNull
  public final TextView tvExpectPayTotal;

  @NonNull
  public final TextView tvFirstWeightLabel;

  @NonNull
  public final TextView tvFirstWeightPrice;

  @NonNull
  public final TextView tvOtherFee;

  @NonNull
  public final TextView tvOtherFeeLabel;

  @NonNull
  public final TextView tvSecondWeightPrice;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvValins;

  /**
   * Declared as plain View, so the separator can be any view class; callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View viewSep;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null.
   */
  private BillingDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCouponUse,
      @NonNull RelativeLayout rlBagging, @NonNull RelativeLayout rlCoupon,
      @NonNull RelativeLayout rlFirstWeight, @NonNull RelativeLayout rlOtherFee,
      @NonNull RelativeLayout rlSecondWeight, @NonNull RelativeLayout rlTotalMoney,
      @NonNull RelativeLayout rlValins, @NonNull TextView tvBagging,
      @NonNull TextView tvBillingDetailTitle, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponCountTitle, @NonNull TextView tvCouponLabel,
      @NonNull TextView tvExpectPayTotal, @NonNull TextView tvFirstWeightLabel,
      @NonNull TextView tvFirstWeightPrice, @NonNull TextView tvOtherFee,
      @NonNull TextView tvOtherFeeLabel, @NonNull TextView tvSecondWeightPrice,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvValins, @NonNull View viewSep) {
    this.rootView = rootView;
    this.ivCouponUse = ivCouponUse;
    this.rlBagging = rlBagging;
    this.rlCoupon = rlCoupon;
    this.rlFirstWeight = rlFirstWeight;
    this.rlOtherFee = rlOtherFee;
    this.rlSecondWeight = rlSecondWeight;
    this.rlTotalMoney = rlTotalMoney;
    this.rlValins = rlValins;
    this.tvBagging = tvBagging;
    this.tvBillingDetailTitle = tvBillingDetailTitle;
    this.tvCoupon = tvCoupon;
    this.tvCouponCountTitle = tvCouponCountTitle;
    this.tvCouponLabel = tvCouponLabel;
    this.tvExpectPayTotal = tvExpectPayTotal;
    this.tvFirstWeightLabel = tvFirstWeightLabel;
    this.tvFirstWeightPrice = tvFirstWeightPrice;
    this.tvOtherFee = tvOtherFee;
    this.tvOtherFeeLabel = tvOtherFeeLabel;
    this.tvSecondWeightPrice = tvSecondWeightPrice;
    this.tvTotalMoney = tvTotalMoney;
    this.tvValins = tvValins;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params and is not attached;
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can build layout params suited
    // to that parent, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.billing_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach and searches the same tree either way, so the binding is
    // identical whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static BillingDetailHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A break leaves this labeled block. The success path returns from inside it, so the code
    // after the block runs only when a lookup failed, with id still holding that lookup's id. The
    // label and the later local variable named missingId do not clash, because Java keeps labels
    // in a separate namespace.
    missingId: {
      // id is set before each lookup so that at a break it holds the id just searched. For
      // example, if the first seven lookups succeed and rl_valins is absent, the error names
      // rl_valins.
      id = R.id.iv_coupon_use;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the local's declared type, so a view of another class with this id throws
      // ClassCastException rather than reaching the null check.
      ImageView ivCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponUse == null) {
        break missingId;
      }

      id = R.id.rl_bagging;
      RelativeLayout rlBagging = ViewBindings.findChildViewById(rootView, id);
      if (rlBagging == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_first_weight;
      RelativeLayout rlFirstWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstWeight == null) {
        break missingId;
      }

      id = R.id.rl_other_fee;
      RelativeLayout rlOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherFee == null) {
        break missingId;
      }

      id = R.id.rl_second_weight;
      RelativeLayout rlSecondWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlSecondWeight == null) {
        break missingId;
      }

      id = R.id.rl_total_money;
      RelativeLayout rlTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalMoney == null) {
        break missingId;
      }

      id = R.id.rl_valins;
      RelativeLayout rlValins = ViewBindings.findChildViewById(rootView, id);
      if (rlValins == null) {
        break missingId;
      }

      id = R.id.tv_bagging;
      TextView tvBagging = ViewBindings.findChildViewById(rootView, id);
      if (tvBagging == null) {
        break missingId;
      }

      id = R.id.tv_billing_detail_title;
      TextView tvBillingDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_count_title;
      TextView tvCouponCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_label;
      TextView tvCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tv_expect_pay_total;
      TextView tvExpectPayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectPayTotal == null) {
        break missingId;
      }

      id = R.id.tv_first_weight_label;
      TextView tvFirstWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_weight_price;
      TextView tvFirstWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_other_fee;
      TextView tvOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFee == null) {
        break missingId;
      }

      id = R.id.tv_other_fee_label;
      TextView tvOtherFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_weight_price;
      TextView tvSecondWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_valins;
      TextView tvValins = ViewBindings.findChildViewById(rootView, id);
      if (tvValins == null) {
        break missingId;
      }

      id = R.id.view_sep;
      // Looked up as plain View, so any view class carrying view_sep passes this check.
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // Thirteen constructor parameters are TextViews, so swapping two of them here would still
      // compile but would bind the wrong views; this argument order must match the constructor's
      // parameter order.
      return new BillingDetailHeaderBinding((LinearLayout) rootView, ivCouponUse, rlBagging,
          rlCoupon, rlFirstWeight, rlOtherFee, rlSecondWeight, rlTotalMoney, rlValins, tvBagging,
          tvBillingDetailTitle, tvCoupon, tvCouponCountTitle, tvCouponLabel, tvExpectPayTotal,
          tvFirstWeightLabel, tvFirstWeightPrice, tvOtherFee, tvOtherFeeLabel, tvSecondWeightPrice,
          tvTotalMoney, tvValins, viewSep);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tv_coupon is reported as com.Dornemex.Express:id/tv_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
