/*
 * Wraps an inflated item_batch_pay_detail layout whose root is a ConstraintLayout and gives typed
 * access to 25 required children: a nested ConstraintLayout, an ImageView, 22 TextViews and one
 * plain View. Both inflate overloads end in bind. bind finds each child by id in the same order
 * the fields are declared, and the private constructor receives them in that order. A single
 * missing id ends the lookup with a NullPointerException naming that id, so no partly filled
 * instance is ever returned.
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

public final class ItemBatchPayDetailBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the view passed to bind itself, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under the root by id, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout feedDetail;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Each TextView field from here through valinsMoney comes from its own id in bind. The layout
   * must contain all of them, even ones a screen leaves empty, or bind throws. The generic lookup
   * is cast to TextView on assignment, so a view of another type under one of these ids fails with
   * a ClassCastException.
   */
  @NonNull
  public final TextView baggingFeeLabel;

  @NonNull
  public final TextView baggingFeePrice;

  @NonNull
  public final TextView couponInfo;

  @NonNull
  public final TextView couponUseInfo;

  @NonNull
  public final TextView couponUseLabel;

  @NonNull
  public final TextView firstWeightLabel;

  @NonNull
  public final TextView firstWeightPrice;

  @NonNull
  public final TextView goodsInfo;

  @NonNull
  public final TextView kd100FreeLabel;

  @NonNull
  public final TextView kd100FreePrice;

  @NonNull
  public final TextView nightFeeLabel;

  @NonNull
  public final TextView nightFeePrice;

  @NonNull
  public final TextView otherFeeLabel;

  @NonNull
  public final TextView otherFeePrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView recCity;

  @NonNull
  public final TextView secondWeightLabel;

  @NonNull
  public final TextView secondWeightPrice;

  @NonNull
  public final TextView sendCity;

  @NonNull
  public final TextView serviceTypeName;

  @NonNull
  public final TextView valinsLabel;

  @NonNull
  public final TextView valinsMoney;

  /**
   * Declared as plain View, so any widget type under view_sep_line passes without a type check,
   * unlike the TextView fields.
   */
  @NonNull
  public final View sepLine;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null check.
   * The argument order must match the call in bind exactly: most parameters share the TextView
   * type, so a swap would still compile and bind views to the wrong fields.
   */
  private ItemBatchPayDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedDetail, @NonNull ImageView moreIcon,
      @NonNull TextView baggingFeeLabel, @NonNull TextView baggingFeePrice,
      @NonNull TextView couponInfo, @NonNull TextView couponUseInfo,
      @NonNull TextView couponUseLabel, @NonNull TextView firstWeightLabel,
      @NonNull TextView firstWeightPrice, @NonNull TextView goodsInfo,
      @NonNull TextView kd100FreeLabel, @NonNull TextView kd100FreePrice,
      @NonNull TextView nightFeeLabel, @NonNull TextView nightFeePrice,
      @NonNull TextView otherFeeLabel, @NonNull TextView otherFeePrice, @NonNull TextView price,
      @NonNull TextView recCity, @NonNull TextView secondWeightLabel,
      @NonNull TextView secondWeightPrice, @NonNull TextView sendCity,
      @NonNull TextView serviceTypeName, @NonNull TextView valinsLabel,
      @NonNull TextView valinsMoney, @NonNull View sepLine) {
    this.rootView = rootView;
    this.feedDetail = feedDetail;
    this.moreIcon = moreIcon;
    this.baggingFeeLabel = baggingFeeLabel;
    this.baggingFeePrice = baggingFeePrice;
    this.couponInfo = couponInfo;
    this.couponUseInfo = couponUseInfo;
    this.couponUseLabel = couponUseLabel;
    this.firstWeightLabel = firstWeightLabel;
    this.firstWeightPrice = firstWeightPrice;
    this.goodsInfo = goodsInfo;
    this.kd100FreeLabel = kd100FreeLabel;
    this.kd100FreePrice = kd100FreePrice;
    this.nightFeeLabel = nightFeeLabel;
    this.nightFeePrice = nightFeePrice;
    this.otherFeeLabel = otherFeeLabel;
    this.otherFeePrice = otherFeePrice;
    this.price = price;
    this.recCity = recCity;
    this.secondWeightLabel = secondWeightLabel;
    this.secondWeightPrice = secondWeightPrice;
    this.sendCity = sendCity;
    this.serviceTypeName = serviceTypeName;
    this.valinsLabel = valinsLabel;
    this.valinsMoney = valinsMoney;
    this.sepLine = sepLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout by the covariant
    // override.
    return rootView;
  }

  @NonNull
  public static ItemBatchPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container; use the
    // three-argument overload when they are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params are created; attaching is left to the branch below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_batch_pay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchPayDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break always carries the id that failed; e.g. if
    // everything through tv_coupon_info is present but tv_coupon_use_info is missing, bind stops
    // there and the remaining 19 ids are never searched.
    missingId: {
      id = R.id.cl_feed_detail;
      ConstraintLayout feedDetail = ViewBindings.findChildViewById(rootView, id);
      if (feedDetail == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_bagging_fee_label;
      TextView baggingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (baggingFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_bagging_fee_price;
      TextView baggingFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (baggingFeePrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_info;
      TextView couponInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponInfo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_info;
      TextView couponUseInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponUseInfo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_label;
      TextView couponUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (couponUseLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_weight_label;
      TextView firstWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_weight_price;
      TextView firstWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_info;
      TextView goodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_kd_100_free_label;
      TextView kd100FreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (kd100FreeLabel == null) {
        break missingId;
      }

      id = R.id.tv_kd_100_free_price;
      TextView kd100FreePrice = ViewBindings.findChildViewById(rootView, id);
      if (kd100FreePrice == null) {
        break missingId;
      }

      id = R.id.tv_night_fee_label;
      TextView nightFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (nightFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_night_fee_price;
      TextView nightFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (nightFeePrice == null) {
        break missingId;
      }

      id = R.id.tv_other_fee_label;
      TextView otherFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_other_fee_price;
      TextView otherFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (otherFeePrice == null) {
        break missingId;
      }

      // tv_price has its own id, lookup and null check, separate from the label and price pairs
      // above it.
      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_rec_city;
      TextView recCity = ViewBindings.findChildViewById(rootView, id);
      if (recCity == null) {
        break missingId;
      }

      id = R.id.tv_sencond_weight_label;
      TextView secondWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_sencond_weight_price;
      TextView secondWeightPrice = ViewBindings.findChildViewById(rootView, id);
      if (secondWeightPrice == null) {
        break missingId;
      }

      id = R.id.tv_send_city;
      TextView sendCity = ViewBindings.findChildViewById(rootView, id);
      if (sendCity == null) {
        break missingId;
      }

      id = R.id.tv_service_type_name;
      TextView serviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeName == null) {
        break missingId;
      }

      id = R.id.tv_valins_label;
      TextView valinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (valinsLabel == null) {
        break missingId;
      }

      id = R.id.tv_valins_money;
      TextView valinsMoney = ViewBindings.findChildViewById(rootView, id);
      if (valinsMoney == null) {
        break missingId;
      }

      // The last lookup; getting past this check means all 25 children were found.
      id = R.id.view_sep_line;
      View sepLine = ViewBindings.findChildViewById(rootView, id);
      if (sepLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown here after every lookup has succeeded.
      return new ItemBatchPayDetailBinding((ConstraintLayout) rootView, feedDetail, moreIcon,
          baggingFeeLabel, baggingFeePrice, couponInfo, couponUseInfo, couponUseLabel,
          firstWeightLabel, firstWeightPrice, goodsInfo, kd100FreeLabel, kd100FreePrice,
          nightFeeLabel, nightFeePrice, otherFeeLabel, otherFeePrice, price, recCity,
          secondWeightLabel, secondWeightPrice, sendCity, serviceTypeName, valinsLabel,
          valinsMoney, sepLine);
    }
    // Reached only through a break; the id is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
