/*
 * Binds the views of the fragment_dispatch_feed_detail layout to typed final fields, so callers
 * can reach them without repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id and stops at the first one that
 * is absent; if all are found, it passes them to the private constructor. The resulting object
 * keeps the root for getRoot and exposes the children as public fields: a ConstraintLayout, a
 * background View and a set of TextViews.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentDispatchFeedDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. Unlike feedDetailLayout, it is not
   * looked up by id: it is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout feedDetailLayout;

  @NonNull
  public final TextView couponUseInfo;

  @NonNull
  public final TextView couponUseLabel;

  @NonNull
  public final TextView discountInfo;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView feedDetailTitle;

  @NonNull
  public final TextView firstWeightLabel;

  @NonNull
  public final TextView firstWeightPrice;

  @NonNull
  public final TextView nightFeeLabel;

  @NonNull
  public final TextView nightFeePrice;

  @NonNull
  public final TextView payWayConsignee;

  @NonNull
  public final TextView payWayShipper;

  @NonNull
  public final TextView payWayTitle;

  @NonNull
  public final TextView secondWeightLabel;

  @NonNull
  public final TextView secondWeightPrice;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView valinsLabel;

  @NonNull
  public final TextView valinsMoney;

  @NonNull
  public final TextView weightType;

  @NonNull
  public final TextView weightTypeValue;

  /**
   * Declared as a plain View, so whatever widget carries the view_bg id is accepted without a
   * narrower type check.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * has succeeded, so no field of a constructed binding is null.
   */
  private FragmentDispatchFeedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedDetailLayout, @NonNull TextView couponUseInfo,
      @NonNull TextView couponUseLabel, @NonNull TextView discountInfo,
      @NonNull TextView discountLabel, @NonNull TextView feedDetailTitle,
      @NonNull TextView firstWeightLabel, @NonNull TextView firstWeightPrice,
      @NonNull TextView nightFeeLabel, @NonNull TextView nightFeePrice,
      @NonNull TextView payWayConsignee, @NonNull TextView payWayShipper,
      @NonNull TextView payWayTitle, @NonNull TextView secondWeightLabel,
      @NonNull TextView secondWeightPrice, @NonNull TextView tips, @NonNull TextView valinsLabel,
      @NonNull TextView valinsMoney, @NonNull TextView weightType, @NonNull TextView weightTypeValue,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.feedDetailLayout = feedDetailLayout;
    this.couponUseInfo = couponUseInfo;
    this.couponUseLabel = couponUseLabel;
    this.discountInfo = discountInfo;
    this.discountLabel = discountLabel;
    this.feedDetailTitle = feedDetailTitle;
    this.firstWeightLabel = firstWeightLabel;
    this.firstWeightPrice = firstWeightPrice;
    this.nightFeeLabel = nightFeeLabel;
    this.nightFeePrice = nightFeePrice;
    this.payWayConsignee = payWayConsignee;
    this.payWayShipper = payWayShipper;
    this.payWayTitle = payWayTitle;
    this.secondWeightLabel = secondWeightLabel;
    this.secondWeightPrice = secondWeightPrice;
    this.tips = tips;
    this.valinsLabel = valinsLabel;
    this.valinsMoney = valinsMoney;
    this.weightType = weightType;
    this.weightTypeValue = weightTypeValue;
    this.viewBg = viewBg;
  }

  /**
   * Returns the same view that was passed to bind; after inflate that is the freshly inflated
   * layout, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflater has no container to take layout parameters from, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentDispatchFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout parameters,
    // then adds the root by hand when asked. A null parent together with attachToParent true makes
    // parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dispatch_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order inside the labelled block. The first missing one breaks
   * out with its id still held in id, so only that view is named even when several are absent.
   * Each local has a declared type, so a view found under an id but of another class fails with
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static FragmentDispatchFeedDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_feed_detail;
      ConstraintLayout feedDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailLayout == null) {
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

      id = R.id.tv_discount_info;
      TextView discountInfo = ViewBindings.findChildViewById(rootView, id);
      if (discountInfo == null) {
        break missingId;
      }

      id = R.id.tv_discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.tv_feed_detail_title;
      TextView feedDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailTitle == null) {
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

      id = R.id.tv_pay_way_consignee;
      TextView payWayConsignee = ViewBindings.findChildViewById(rootView, id);
      if (payWayConsignee == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_shipper;
      TextView payWayShipper = ViewBindings.findChildViewById(rootView, id);
      if (payWayShipper == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_title;
      TextView payWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (payWayTitle == null) {
        break missingId;
      }

      // These two ids must match the layout's entries exactly as written; if an id is renamed in
      // the XML without updating these lookups, bind ends in the missing-view exception.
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

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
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

      id = R.id.tv_weight_type;
      TextView weightType = ViewBindings.findChildViewById(rootView, id);
      if (weightType == null) {
        break missingId;
      }

      id = R.id.tv_weight_type_value;
      TextView weightTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeValue == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new FragmentDispatchFeedDetailBinding((ConstraintLayout) rootView, feedDetailLayout,
          couponUseInfo, couponUseLabel, discountInfo, discountLabel, feedDetailTitle,
          firstWeightLabel, firstWeightPrice, nightFeeLabel, nightFeePrice, payWayConsignee,
          payWayShipper, payWayTitle, secondWeightLabel, secondWeightPrice, tips, valinsLabel,
          valinsMoney, weightType, weightTypeValue, viewBg);
    }
    // Reached only through break. getResourceName turns the numeric id into its full
    // package:type/entry name; for example, the name ends in id/view_bg when the background view
    // is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: either every field is filled or this exception leaves
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
