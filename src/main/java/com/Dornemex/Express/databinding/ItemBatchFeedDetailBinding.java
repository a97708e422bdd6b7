/*
 * Binds the item_batch_feed_detail layout, whose root is a ConstraintLayout, to 21 typed child
 * fields: one nested ConstraintLayout, one ImageView and 19 TextViews. inflate produces a detached
 * view, optionally adds it to a parent, and hands it to bind. bind finds each child by id in the
 * same order as the field list, then casts the root and calls the private constructor.
 * Construction happens only when every lookup succeeds, so each field of an instance is non-null
 * and set once.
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

public final class ItemBatchFeedDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A separate view from root: findChildViewById searches inside the root's children and never
   * returns the root itself, so this id must belong to a nested layout.
   */
  @NonNull
  public final ConstraintLayout clFeedDetail;

  /**
   * The only ImageView; the layout must supply an ImageView or subclass under iv_more, or bind
   * throws ClassCastException at its assignment instead of the missing-view error.
   */
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvDiscountsAmount;

  @NonNull
  public final TextView tvDiscountsAmountLabel;

  @NonNull
  public final TextView tvFirstWeightLabel;

  @NonNull
  public final TextView tvFirstWeightPrice;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvNightFeeLabel;

  @NonNull
  public final TextView tvNightFeePrice;

  @NonNull
  public final TextView tvOriginLabel;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSencondWeightLabel;

  @NonNull
  public final TextView tvSencondWeightPrice;

  @NonNull
  public final TextView tvSendCity;

  @NonNull
  public final TextView tvServiceTypeName;

  @NonNull
  public final TextView tvValinsLabel;

  @NonNull
  public final TextView tvValinsMoney;

  @NonNull
  public final TextView tvWeightType;

  @NonNull
  public final TextView tvWeightTypeValue;

  /**
   * Argument order matches the lookup order in bind; with 19 TextView parameters, swapping two of
   * them would compile but point fields at the wrong views.
   */
  private ItemBatchFeedDetailBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clFeedDetail, @NonNull ImageView ivMore,
      @NonNull TextView tvCouponInfo, @NonNull TextView tvDiscountsAmount,
      @NonNull TextView tvDiscountsAmountLabel, @NonNull TextView tvFirstWeightLabel,
      @NonNull TextView tvFirstWeightPrice, @NonNull TextView tvGoodsInfo,
      @NonNull TextView tvNightFeeLabel, @NonNull TextView tvNightFeePrice,
      @NonNull TextView tvOriginLabel, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSencondWeightLabel, @NonNull TextView tvSencondWeightPrice,
      @NonNull TextView tvSendCity, @NonNull TextView tvServiceTypeName,
      @NonNull TextView tvValinsLabel, @NonNull TextView tvValinsMoney,
      @NonNull TextView tvWeightType, @NonNull TextView tvWeightTypeValue) {
    this.root = root;
    this.clFeedDetail = clFeedDetail;
    this.ivMore = ivMore;
    this.tvCouponInfo = tvCouponInfo;
    this.tvDiscountsAmount = tvDiscountsAmount;
    this.tvDiscountsAmountLabel = tvDiscountsAmountLabel;
    this.tvFirstWeightLabel = tvFirstWeightLabel;
    this.tvFirstWeightPrice = tvFirstWeightPrice;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvNightFeeLabel = tvNightFeeLabel;
    this.tvNightFeePrice = tvNightFeePrice;
    this.tvOriginLabel = tvOriginLabel;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvSencondWeightLabel = tvSencondWeightLabel;
    this.tvSencondWeightPrice = tvSencondWeightPrice;
    this.tvSendCity = tvSendCity;
    this.tvServiceTypeName = tvServiceTypeName;
    this.tvValinsLabel = tvValinsLabel;
    this.tvValinsMoney = tvValinsMoney;
    this.tvWeightType = tvWeightType;
    this.tvWeightTypeValue = tvWeightTypeValue;
  }

  /**
   * Returns the outermost ConstraintLayout, the view a caller attaches when inflate ran without a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached.
   */
  @NonNull
  public static ItemBatchFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the inflater returns the layout's own root rather
   * than the parent, which bind needs; a parent given with attachToParent false only supplies
   * layout parameters. attachToParent true calls parent.addView, so parent must then be non-null.
   */
  @NonNull
  public static ItemBatchFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_batch_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchFeedDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    // id is updated before every lookup; when a check fails, the break leaves id on that view's
    // resource id for the message below.
    missingId: {
      id = R.id.cl_feed_detail;
      ConstraintLayout clFeedDetail = ViewBindings.findChildViewById(rootView, id);
      if (clFeedDetail == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_coupon_info;
      TextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_discounts_amount;
      TextView tvDiscountsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountsAmount == null) {
        break missingId;
      }

      id = R.id.tv_discounts_amount_label;
      TextView tvDiscountsAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountsAmountLabel == null) {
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

      id = R.id.tv_goods_info;
      TextView tvGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_night_fee_label;
      TextView tvNightFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNightFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_night_fee_price;
      TextView tvNightFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNightFeePrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_label;
      TextView tvOriginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginLabel == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sencond_weight_label;
      TextView tvSencondWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSencondWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_sencond_weight_price;
      TextView tvSencondWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSencondWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_send_city;
      TextView tvSendCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCity == null) {
        break missingId;
      }

      id = R.id.tv_service_type_name;
      TextView tvServiceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTypeName == null) {
        break missingId;
      }

      id = R.id.tv_valins_label;
      TextView tvValinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsLabel == null) {
        break missingId;
      }

      id = R.id.tv_valins_money;
      TextView tvValinsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsMoney == null) {
        break missingId;
      }

      id = R.id.tv_weight_type;
      TextView tvWeightType = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightType == null) {
        break missingId;
      }

      id = R.id.tv_weight_type_value;
      TextView tvWeightTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTypeValue == null) {
        break missingId;
      }

      // Reached only after all 21 lookups return views; the root cast happens here, so a root that
      // is not a ConstraintLayout throws ClassCastException even when every child exists.
      return new ItemBatchFeedDetailBinding((ConstraintLayout) rootView, clFeedDetail, ivMore,
          tvCouponInfo, tvDiscountsAmount, tvDiscountsAmountLabel, tvFirstWeightLabel,
          tvFirstWeightPrice, tvGoodsInfo, tvNightFeeLabel, tvNightFeePrice, tvOriginLabel,
          tvOriginPrice, tvPrice, tvSencondWeightLabel, tvSencondWeightPrice, tvSendCity,
          tvServiceTypeName, tvValinsLabel, tvValinsMoney, tvWeightType, tvWeightTypeValue);
    }
    // For example, if tv_price is the first absent id, the twelve lookups before it succeed and
    // the message names that resource in the form package:id/tv_price; any later missing ids go
    // unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    // If inflate was called with attachToParent true, the root has already been added to the
    // parent when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
