package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import java.lang.NullPointerException;
import java.lang.String;

/** Typed references to the views of R.layout.official_order_bill_info_dialog_layout. */
public final class OfficialOrderBillInfoDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final LinearLayout firstWeightLayout;

  @NonNull
  public final LinearLayout insuranceLayout;

  @NonNull
  public final LinearLayout otherPriceLayout;

  @NonNull
  public final LinearLayout overWeightLayout;

  @NonNull
  public final LinearLayout priceDetailLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvFeeList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvFirstWeight;

  @NonNull
  public final TextView tvFirstWeightPrice;

  @NonNull
  public final TextView tvInsurancePrice;

  @NonNull
  public final TextView tvOtherPrice;

  @NonNull
  public final TextView tvOverWeight;

  @NonNull
  public final TextView tvOverWeightPrice;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  private OfficialOrderBillInfoDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout couponLayout, @NonNull LinearLayout discountLayout, @NonNull LinearLayout firstWeightLayout, @NonNull LinearLayout insuranceLayout, @NonNull LinearLayout otherPriceLayout, @NonNull LinearLayout overWeightLayout, @NonNull LinearLayout priceDetailLayout, @NonNull ImageView ivClose, @NonNull RecyclerView rvFeeList, @NonNull TextView tvConfirm, @NonNull TextView tvCouponPrice, @NonNull TextView tvDiscountAmount, @NonNull TextView tvFirstWeight, @NonNull TextView tvFirstWeightPrice, @NonNull TextView tvInsurancePrice, @NonNull TextView tvOtherPrice, @NonNull TextView tvOverWeight, @NonNull TextView tvOverWeightPrice, @NonNull TextView tvPayWay, @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.discountLayout = discountLayout;
    this.firstWeightLayout = firstWeightLayout;
    this.insuranceLayout = insuranceLayout;
    this.otherPriceLayout = otherPriceLayout;
    this.overWeightLayout = overWeightLayout;
    this.priceDetailLayout = priceDetailLayout;
    this.ivClose = ivClose;
    this.rvFeeList = rvFeeList;
    this.tvConfirm = tvConfirm;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvFirstWeight = tvFirstWeight;
    this.tvFirstWeightPrice = tvFirstWeightPrice;
    this.tvInsurancePrice = tvInsurancePrice;
    this.tvOtherPrice = tvOtherPrice;
    this.tvOverWeight = tvOverWeight;
    this.tvOverWeightPrice = tvOverWeightPrice;
    this.tvPayWay = tvPayWay;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialOrderBillInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialOrderBillInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.official_order_bill_info_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialOrderBillInfoDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.first_weight_layout;
      LinearLayout firstWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstWeightLayout == null) {
        break missingId;
      }

      id = R.id.insurance_layout;
      LinearLayout insuranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLayout == null) {
        break missingId;
      }

      id = R.id.other_price_layout;
      LinearLayout otherPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherPriceLayout == null) {
        break missingId;
      }

      id = R.id.over_weight_layout;
      LinearLayout overWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (overWeightLayout == null) {
        break missingId;
      }

      id = R.id.price_detail_layout;
      LinearLayout priceDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_fee_list;
      RecyclerView rvFeeList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeeList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_amount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tv_first_weight;
      TextView tvFirstWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstWeight == null) {
        break missingId;
      }

      id = R.id.tv_first_weight_price;
      TextView tvFirstWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_insurance_price;
      TextView tvInsurancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInsurancePrice == null) {
        break missingId;
      }

      id = R.id.tv_other_price;
      TextView tvOtherPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPrice == null) {
        break missingId;
      }

      id = R.id.tv_over_weight;
      TextView tvOverWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvOverWeight == null) {
        break missingId;
      }

      id = R.id.tv_over_weight_price;
      TextView tvOverWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOverWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new OfficialOrderBillInfoDialogLayoutBinding((LinearLayout) rootView, couponLayout, discountLayout, firstWeightLayout, insuranceLayout, otherPriceLayout, overWeightLayout, priceDetailLayout, ivClose, rvFeeList, tvConfirm, tvCouponPrice, tvDiscountAmount, tvFirstWeight, tvFirstWeightPrice, tvInsurancePrice, tvOtherPrice, tvOverWeight, tvOverWeightPrice, tvPayWay, tvTitle, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
