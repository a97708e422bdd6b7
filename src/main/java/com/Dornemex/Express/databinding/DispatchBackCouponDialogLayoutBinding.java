/*
 * Collects typed references to the fourteen views of the dispatch_back_coupon_dialog_layout
 * layout, which has a RelativeLayout root. Callers either inflate the layout through one of the
 * inflate overloads or bind a tree that is already inflated. In both cases bind looks each id up
 * in turn and calls the private constructor only after every lookup has succeeded. The first
 * absent id aborts binding with a NullPointerException that names it, so a layout variant missing
 * even one of these ids cannot be bound at all.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.tv.countdown.MillisecondCountDownTimerView;

public final class DispatchBackCouponDialogLayoutBinding implements ViewBinding {
  /**
   * The tree root given to bind; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under cdtv_dispatch_coupon_time must be a MillisecondCountDownTimerView or a
   * subclass; bind only finds it and leaves any setup to the caller.
   */
  @NonNull
  public final MillisecondCountDownTimerView cdtvDispatchCouponTime;

  @NonNull
  public final ImageView ivContinueOrder;

  /**
   * A nested RelativeLayout found under rl_dispatch_coupon, distinct from the root view that
   * shares its type.
   */
  @NonNull
  public final RelativeLayout rlDispatchCoupon;

  @NonNull
  public final TextView tvBackCouponTitle;

  @NonNull
  public final TextView tvDispatchCouponDate;

  @NonNull
  public final TextView tvDispatchCouponDescription;

  @NonNull
  public final TextView tvDispatchCouponPrice;

  @NonNull
  public final TextView tvDispatchCouponTimeTips;

  @NonNull
  public final TextView tvDispatchCouponTitle;

  @NonNull
  public final TextView tvDispatchFeedBack;

  @NonNull
  public final TextView tvRefuseSend;

  /**
   * This and the two fields after it use the base View type, so bind checks only that their ids
   * exist, not their widget class.
   */
  @NonNull
  public final View viewBackCouponBg;

  @NonNull
  public final View viewDispatchCoupon;

  @NonNull
  public final View viewDispatchCouponLine;

  /**
   * Only bind calls this, after all fourteen lookups returned non-null, so the fields never hold
   * null.
   */
  private DispatchBackCouponDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MillisecondCountDownTimerView cdtvDispatchCouponTime,
      @NonNull ImageView ivContinueOrder, @NonNull RelativeLayout rlDispatchCoupon,
      @NonNull TextView tvBackCouponTitle, @NonNull TextView tvDispatchCouponDate,
      @NonNull TextView tvDispatchCouponDescription, @NonNull TextView tvDispatchCouponPrice,
      @NonNull TextView tvDispatchCouponTimeTips, @NonNull TextView tvDispatchCouponTitle,
      @NonNull TextView tvDispatchFeedBack, @NonNull TextView tvRefuseSend,
      @NonNull View viewBackCouponBg, @NonNull View viewDispatchCoupon,
      @NonNull View viewDispatchCouponLine) {
    this.rootView = rootView;
    this.cdtvDispatchCouponTime = cdtvDispatchCouponTime;
    this.ivContinueOrder = ivContinueOrder;
    this.rlDispatchCoupon = rlDispatchCoupon;
    this.tvBackCouponTitle = tvBackCouponTitle;
    this.tvDispatchCouponDate = tvDispatchCouponDate;
    this.tvDispatchCouponDescription = tvDispatchCouponDescription;
    this.tvDispatchCouponPrice = tvDispatchCouponPrice;
    this.tvDispatchCouponTimeTips = tvDispatchCouponTimeTips;
    this.tvDispatchCouponTitle = tvDispatchCouponTitle;
    this.tvDispatchFeedBack = tvDispatchFeedBack;
    this.tvRefuseSend = tvRefuseSend;
    this.viewBackCouponBg = viewBackCouponBg;
    this.viewDispatchCoupon = viewDispatchCoupon;
    this.viewDispatchCouponLine = viewDispatchCouponLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchBackCouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root then carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchBackCouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the result is the layout root rather than
    // parent; attaching follows through addView.
    View root = inflater.inflate(R.layout.dispatch_back_coupon_dialog_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchBackCouponDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.cdtv_dispatch_coupon_time;
      // findChildViewById is generic, so its result is cast to this declared type at assignment; a
      // view of another class under this id throws ClassCastException here rather than returning
      // null.
      MillisecondCountDownTimerView cdtvDispatchCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (cdtvDispatchCouponTime == null) {
        break missingId;
      }

      id = R.id.iv_continue_order;
      ImageView ivContinueOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivContinueOrder == null) {
        break missingId;
      }

      id = R.id.rl_dispatch_coupon;
      RelativeLayout rlDispatchCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlDispatchCoupon == null) {
        break missingId;
      }

      id = R.id.tv_back_coupon_title;
      TextView tvBackCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_coupon_date;
      TextView tvDispatchCouponDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchCouponDate == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_coupon_description;
      TextView tvDispatchCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchCouponDescription == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_coupon_price;
      TextView tvDispatchCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_coupon_time_tips;
      TextView tvDispatchCouponTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchCouponTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_coupon_title;
      TextView tvDispatchCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_feed_back;
      TextView tvDispatchFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_refuse_send;
      TextView tvRefuseSend = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuseSend == null) {
        break missingId;
      }

      // From here the targets are plain Views, so no class cast can fail for these three lookups.
      id = R.id.view_back_coupon_bg;
      View viewBackCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBackCouponBg == null) {
        break missingId;
      }

      id = R.id.view_dispatch_coupon;
      View viewDispatchCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatchCoupon == null) {
        break missingId;
      }

      id = R.id.view_dispatch_coupon_line;
      View viewDispatchCouponLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatchCouponLine == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a RelativeLayout.
      return new DispatchBackCouponDialogLayoutBinding((RelativeLayout) rootView,
          cdtvDispatchCouponTime, ivContinueOrder, rlDispatchCoupon, tvBackCouponTitle,
          tvDispatchCouponDate, tvDispatchCouponDescription, tvDispatchCouponPrice,
          tvDispatchCouponTimeTips, tvDispatchCouponTitle, tvDispatchFeedBack, tvRefuseSend,
          viewBackCouponBg, viewDispatchCoupon, viewDispatchCouponLine);
    }
    // id still holds the last id assigned before the break, which is the first one missing;
    // getResourceName turns it into a readable name, such as one ending in :id/tv_refuse_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
