/*
 * Maps the twenty-four child views of the dispatch_billing_detail_header layout onto typed public
 * fields under a LinearLayout root. The inflate overloads create the tree and pass its root to
 * bind. bind looks up ten RelativeLayout ids, thirteen TextView ids and one plain View id in
 * declaration order and builds the object only after all are found. Binding is all-or-nothing: one
 * absent id throws a NullPointerException naming it and yields no instance, so every variant of
 * this layout must keep all twenty-four ids. Setting texts or visibility is left to whoever holds
 * the instance.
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

public final class DispatchBillingDetailHeaderBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of ten RelativeLayout fields, each found by an id beginning with rl_; bind checks all of
   * them before any TextView.
   */
  @NonNull
  public final RelativeLayout rlBagging;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlFirstWeight;

  /**
   * Its id is rl_night_back_fee while the text field further down uses tv_back_night_fee, so a
   * search by one word order misses the other.
   */
  @NonNull
  public final RelativeLayout rlNightBackFee;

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
   * Thirteen TextView fields follow, matched to tv_ ids; a view under one of those ids that is not
   * a TextView fails the typed assignment in bind.
   */
  @NonNull
  public final TextView tvBackNightFee;

  @NonNull
  public final TextView tvBagging;

  @NonNull
  public final TextView tvBillingDetailTitle;

  @NonNull
  public final TextView tvCoupon;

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
   * The only field of base View type; bind accepts any widget class under view_sep.
   */
  @NonNull
  public final View viewSep;

  /**
   * Only bind calls this, with twenty-four references already checked for null, so no field of an
   * instance can be null.
   */
  private DispatchBillingDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBagging, @NonNull RelativeLayout rlCoupon,
      @NonNull RelativeLayout rlFirstWeight, @NonNull RelativeLayout rlNightBackFee,
      @NonNull RelativeLayout rlNightGotFee, @NonNull RelativeLayout rlOtherFee,
      @NonNull RelativeLayout rlPlatformFree, @NonNull RelativeLayout rlSecondWeight,
      @NonNull RelativeLayout rlTotalMoney, @NonNull RelativeLayout rlValins,
      @NonNull TextView tvBackNightFee, @NonNull TextView tvBagging,
      @NonNull TextView tvBillingDetailTitle, @NonNull TextView tvCoupon,
      @NonNull TextView tvFirstWeightPrice, @NonNull TextView tvNightFeeLabel,
      @NonNull TextView tvNightGotFee, @NonNull TextView tvOtherFee,
      @NonNull TextView tvPlatformFree, @NonNull TextView tvSecondWeightPrice,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvTotalMoneyLabel,
      @NonNull TextView tvValins, @NonNull View viewSep) {
    this.rootView = rootView;
    this.rlBagging = rlBagging;
    this.rlCoupon = rlCoupon;
    this.rlFirstWeight = rlFirstWeight;
    this.rlNightBackFee = rlNightBackFee;
    this.rlNightGotFee = rlNightGotFee;
    this.rlOtherFee = rlOtherFee;
    this.rlPlatformFree = rlPlatformFree;
    this.rlSecondWeight = rlSecondWeight;
    this.rlTotalMoney = rlTotalMoney;
    this.rlValins = rlValins;
    this.tvBackNightFee = tvBackNightFee;
    this.tvBagging = tvBagging;
    this.tvBillingDetailTitle = tvBillingDetailTitle;
    this.tvCoupon = tvCoupon;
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

  @NonNull
  public static DispatchBillingDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchBillingDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout root and not
    // parent; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.dispatch_billing_detail_header, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchBillingDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view; id then holds its resource ID.
    int id;
    // Lookups run in the order of the field declarations; when several ids are missing, only the
    // first in this order appears in the exception.
    missingId: {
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

      id = R.id.rl_night_back_fee;
      RelativeLayout rlNightBackFee = ViewBindings.findChildViewById(rootView, id);
      if (rlNightBackFee == null) {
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

      // rl_platform_free and tv_platform_free are spelled this way in the layout ids; renaming
      // either means changing the layout and this lookup together.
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

      id = R.id.tv_back_night_fee;
      TextView tvBackNightFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBackNightFee == null) {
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

      id = R.id.tv_first_weight_price;
      TextView tvFirstWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstWeightPrice == null) {
        break missingId;
      }

      // tv_night_fee_label is required just like the value fields; bind makes no distinction
      // between labels and values.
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

      // tv_total_money and tv_total_money_label are separate ids and both must exist, so removing
      // the label from the layout makes bind throw.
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

      // Last lookup; reaching the return below means all twenty-four ids were found.
      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException even though every child was found.
      return new DispatchBillingDetailHeaderBinding((LinearLayout) rootView, rlBagging, rlCoupon,
          rlFirstWeight, rlNightBackFee, rlNightGotFee, rlOtherFee, rlPlatformFree,
          rlSecondWeight, rlTotalMoney, rlValins, tvBackNightFee, tvBagging, tvBillingDetailTitle,
          tvCoupon, tvFirstWeightPrice, tvNightFeeLabel, tvNightGotFee, tvOtherFee, tvPlatformFree,
          tvSecondWeightPrice, tvTotalMoney, tvTotalMoneyLabel, tvValins, viewSep);
    }
    // id holds the first missing id; getResourceName renders it as package:type/entry, so a
    // missing tv_valins gives a message ending in :id/tv_valins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
