/*
 * Wraps the billing detail header layout in an object whose final fields point straight at its 23
 * child views. Callers get an instance only through inflate, which inflates the layout and hands
 * the root to bind, or by calling bind on a view they already hold. bind looks up each child by id
 * in a fixed order. It either builds the object with all 23 views found or throws, naming the
 * first id it could not find. The root must be a LinearLayout, since bind casts it to one.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DispatchBillingDetailHeaderForWechatBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot; bind sets it by casting the view it was given,
   * so it is the same object the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the eight RelativeLayout fields after it, through rlValins, each hold the child
   * found under the matching rl_ id. bind constructs the object only once every lookup has
   * succeeded, so none of them is null.
   */
  @NonNull
  public final RelativeLayout rlBagging;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlFirstWeight;

  @NonNull
  public final RelativeLayout rlNightGotFee;

  @NonNull
  public final RelativeLayout rlOtherFee;

  @NonNull
  public final RelativeLayout rlPlatformFree;

  @NonNull
  public final RelativeLayout rlSecondWeight;

  @NonNull
  public final RelativeLayout rlTotalMoney;

  @NonNull
  public final RelativeLayout rlValins;

  /**
   * The thirteen TextView fields from here through tvValins follow the same rule: each is the
   * child found under the tv_ id of the same name, and none is null in a built object.
   */
  @NonNull
  public final TextView tvBagging;

  @NonNull
  public final TextView tvBillingDetailTitle;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvFirstWeightLabel;

  @NonNull
  public final TextView tvFirstWeightPrice;

  @NonNull
  public final TextView tvNightFeeLabel;

  @NonNull
  public final TextView tvNightGotFee;

  @NonNull
  public final TextView tvOtherFee;

  @NonNull
  public final TextView tvPlatformFree;

  @NonNull
  public final TextView tvSecondWeightPrice;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyLabel;

  @NonNull
  public final TextView tvValins;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewSep;

  /**
   * Private, so instances only come from bind. The parameters are positional, so swapping two
   * arguments of the same type, for example rlCoupon and rlFirstWeight, would compile and quietly
   * point those fields at each other's views.
   */
  private DispatchBillingDetailHeaderForWechatBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBagging, @NonNull RelativeLayout rlCoupon,
      @NonNull RelativeLayout rlFirstWeight, @NonNull RelativeLayout rlNightGotFee,
      @NonNull RelativeLayout rlOtherFee, @NonNull RelativeLayout rlPlatformFree,
      @NonNull RelativeLayout rlSecondWeight, @NonNull RelativeLayout rlTotalMoney,
      @NonNull RelativeLayout rlValins, @NonNull TextView tvBagging,
      @NonNull TextView tvBillingDetailTitle, @NonNull TextView tvCoupon,
      @NonNull TextView tvFirstWeightLabel, @NonNull TextView tvFirstWeightPrice,
      @NonNull TextView tvNightFeeLabel, @NonNull TextView tvNightGotFee,
      @NonNull TextView tvOtherFee, @NonNull TextView tvPlatformFree,
      @NonNull TextView tvSecondWeightPrice, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvTotalMoneyLabel, @NonNull TextView tvValins, @NonNull View viewSep) {
    this.rootView = rootView;
    this.rlBagging = rlBagging;
    this.rlCoupon = rlCoupon;
    this.rlFirstWeight = rlFirstWeight;
    this.rlNightGotFee = rlNightGotFee;
    this.rlOtherFee = rlOtherFee;
    this.rlPlatformFree = rlPlatformFree;
    this.rlSecondWeight = rlSecondWeight;
    this.rlTotalMoney = rlTotalMoney;
    this.rlValins = rlValins;
    this.tvBagging = tvBagging;
    this.tvBillingDetailTitle = tvBillingDetailTitle;
    this.tvCoupon = tvCoupon;
    this.tvFirstWeightLabel = tvFirstWeightLabel;
    this.tvFirstWeightPrice = tvFirstWeightPrice;
    this.tvNightFeeLabel = tvNightFeeLabel;
    this.tvNightGotFee = tvNightGotFee;
    this.tvOtherFee = tvOtherFee;
    this.tvPlatformFree = tvPlatformFree;
    this.tvSecondWeightPrice = tvSecondWeightPrice;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyLabel = tvTotalMoneyLabel;
    this.tvValins = tvValins;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static DispatchBillingDetailHeaderForWechatBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always with attachToRoot false, so parent still supplies layout
   * params for the root, then adds the root by hand only when asked. attachToParent true therefore
   * needs a non-null parent, or addView fails.
   */
  @NonNull
  public static DispatchBillingDetailHeaderForWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_billing_detail_header_for_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Takes a view that must contain all 23 ids below and be a LinearLayout; each call returns a new
   * wrapper, and the wrapper keeps no state beyond the view references.
   */
  @NonNull
  public static DispatchBillingDetailHeaderForWechatBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run from rl_bagging down to view_sep, and id is overwritten before each one, so at
      // a break it holds the id that failed. For example, if rl_bagging is found but rl_coupon is
      // not, the block exits with id equal to R.id.rl_coupon and no later lookup runs.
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

      id = R.id.rl_night_got_fee;
      RelativeLayout rlNightGotFee = ViewBindings.findChildViewById(rootView, id);
      if (rlNightGotFee == null) {
        break missingId;
      }

      id = R.id.rl_other_fee;
      RelativeLayout rlOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherFee == null) {
        break missingId;
      }

      id = R.id.rl_platform_free;
      RelativeLayout rlPlatformFree = ViewBindings.findChildViewById(rootView, id);
      if (rlPlatformFree == null) {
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

      id = R.id.tv_night_fee_label;
      TextView tvNightFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNightFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_night_got_fee;
      TextView tvNightGotFee = ViewBindings.findChildViewById(rootView, id);
      if (tvNightGotFee == null) {
        break missingId;
      }

      id = R.id.tv_other_fee;
      TextView tvOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFee == null) {
        break missingId;
      }

      id = R.id.tv_platform_free;
      TextView tvPlatformFree = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformFree == null) {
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

      id = R.id.tv_total_money_label;
      TextView tvTotalMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoneyLabel == null) {
        break missingId;
      }

      id = R.id.tv_valins;
      TextView tvValins = ViewBindings.findChildViewById(rootView, id);
      if (tvValins == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // Reached only when all 23 lookups are non-null; the cast still throws ClassCastException if
      // the root is another kind of view, even though every child was found.
      return new DispatchBillingDetailHeaderForWechatBinding((LinearLayout) rootView, rlBagging,
          rlCoupon, rlFirstWeight, rlNightGotFee, rlOtherFee, rlPlatformFree, rlSecondWeight,
          rlTotalMoney, rlValins, tvBagging, tvBillingDetailTitle, tvCoupon, tvFirstWeightLabel,
          tvFirstWeightPrice, tvNightFeeLabel, tvNightGotFee, tvOtherFee, tvPlatformFree,
          tvSecondWeightPrice, tvTotalMoney, tvTotalMoneyLabel, tvValins, viewSep);
    }
    // Turns the failing int id back into its resource name, so the exception names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
