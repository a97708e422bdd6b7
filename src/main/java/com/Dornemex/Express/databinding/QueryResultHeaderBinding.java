/*
 * Binds the query_result_header layout to final public fields: a ConstraintLayout root holding a
 * QMUIRoundButton, three ImageViews, a KdCircleImageView, a RelativeLayout, eight TextViews and
 * two plain Views. inflate creates the tree and forwards its root to bind. bind resolves sixteen
 * children by ID in a fixed order and stops at the first absent one with a NullPointerException
 * carrying that ID's resource name. The root is exposed twice, through getRoot and as
 * layoutHeader, and both are the same object. No field is reassigned after the private constructor
 * runs.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class QueryResultHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as layoutHeader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btTopTip;

  @NonNull
  public final ImageView imgBillStatus;

  /**
   * Declared as KdCircleImageView, so the view under iv_query_company_logo must be of that class
   * for bind's typed assignment to succeed.
   */
  @NonNull
  public final KdCircleImageView ivQueryCompanyLogo;

  @NonNull
  public final ImageView ivRedPacketAds;

  @NonNull
  public final ImageView ivSubscribeLogisticTriangle;

  /**
   * Filled by casting the root in bind, not by an ID lookup, because findChildViewById never
   * matches the root view itself.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutShowCopyPopu;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCopyExpNumber;

  @NonNull
  public final TextView tvExpNumber;

  @NonNull
  public final TextView tvExpRemark;

  @NonNull
  public final TextView tvSendReturn;

  @NonNull
  public final TextView tvShare2Friend;

  @NonNull
  public final TextView tvSubscribeLogistic;

  @NonNull
  public final TextView tvSubscribeTipsWhenApierror;

  /**
   * Typed as plain View, so any view class under view_background satisfies the lookup.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewHeaderBg;

  private QueryResultHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btTopTip, @NonNull ImageView imgBillStatus,
      @NonNull KdCircleImageView ivQueryCompanyLogo, @NonNull ImageView ivRedPacketAds,
      @NonNull ImageView ivSubscribeLogisticTriangle, @NonNull ConstraintLayout layoutHeader,
      @NonNull RelativeLayout layoutShowCopyPopu, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCopyExpNumber, @NonNull TextView tvExpNumber,
      @NonNull TextView tvExpRemark, @NonNull TextView tvSendReturn,
      @NonNull TextView tvShare2Friend, @NonNull TextView tvSubscribeLogistic,
      @NonNull TextView tvSubscribeTipsWhenApierror, @NonNull View viewBackground,
      @NonNull View viewHeaderBg) {
    this.rootView = rootView;
    this.btTopTip = btTopTip;
    this.imgBillStatus = imgBillStatus;
    this.ivQueryCompanyLogo = ivQueryCompanyLogo;
    this.ivRedPacketAds = ivRedPacketAds;
    this.ivSubscribeLogisticTriangle = ivSubscribeLogisticTriangle;
    this.layoutHeader = layoutHeader;
    this.layoutShowCopyPopu = layoutShowCopyPopu;
    this.tvCompanyName = tvCompanyName;
    this.tvCopyExpNumber = tvCopyExpNumber;
    this.tvExpNumber = tvExpNumber;
    this.tvExpRemark = tvExpRemark;
    this.tvSendReturn = tvSendReturn;
    this.tvShare2Friend = tvShare2Friend;
    this.tvSubscribeLogistic = tvSubscribeLogistic;
    this.tvSubscribeTipsWhenApierror = tvSubscribeTipsWhenApierror;
    this.viewBackground = viewBackground;
    this.viewHeaderBg = viewHeaderBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the header unattached, so the caller adds getRoot() where
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the header's own ConstraintLayout rather than parent; bind
    // then casts that root.
    View root = inflater.inflate(R.layout.query_result_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only the first missing ID is reported. For example, if both tv_exp_remark and view_header_bg
    // are absent, the checks stop at tv_exp_remark, so only that name appears; view_header_bg
    // surfaces on a later bind once the first is present.
    missingId: {
      id = R.id.bt_top_tip;
      QMUIRoundButton btTopTip = ViewBindings.findChildViewById(rootView, id);
      if (btTopTip == null) {
        break missingId;
      }

      id = R.id.img_bill_status;
      ImageView imgBillStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgBillStatus == null) {
        break missingId;
      }

      id = R.id.iv_query_company_logo;
      // findChildViewById is generic, so a view of the wrong class under this ID fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      KdCircleImageView ivQueryCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivQueryCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_ads;
      ImageView ivRedPacketAds = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketAds == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_logistic_triangle;
      ImageView ivSubscribeLogisticTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeLogisticTriangle == null) {
        break missingId;
      }

      // Sits mid-sequence but does no lookup and leaves id as it was. A wrong root type throws
      // ClassCastException here.
      ConstraintLayout layoutHeader = (ConstraintLayout) rootView;

      id = R.id.layout_show_copy_popu;
      RelativeLayout layoutShowCopyPopu = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowCopyPopu == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_copy_exp_number;
      TextView tvCopyExpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyExpNumber == null) {
        break missingId;
      }

      id = R.id.tv_exp_number;
      TextView tvExpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNumber == null) {
        break missingId;
      }

      id = R.id.tv_exp_remark;
      TextView tvExpRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvExpRemark == null) {
        break missingId;
      }

      id = R.id.tv_send_return;
      TextView tvSendReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvSendReturn == null) {
        break missingId;
      }

      id = R.id.tv_share_2_friend;
      TextView tvShare2Friend = ViewBindings.findChildViewById(rootView, id);
      if (tvShare2Friend == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_logistic;
      TextView tvSubscribeLogistic = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeLogistic == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_tips_when_apierror;
      TextView tvSubscribeTipsWhenApierror = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTipsWhenApierror == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_header_bg;
      View viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      // rootView is cast again here, so the private rootView field and layoutHeader end up
      // referencing one object.
      return new QueryResultHeaderBinding((ConstraintLayout) rootView, btTopTip, imgBillStatus,
          ivQueryCompanyLogo, ivRedPacketAds, ivSubscribeLogisticTriangle, layoutHeader,
          layoutShowCopyPopu, tvCompanyName, tvCopyExpNumber, tvExpNumber, tvExpRemark, tvSendReturn,
          tvShare2Friend, tvSubscribeLogistic, tvSubscribeTipsWhenApierror, viewBackground,
          viewHeaderBg);
    }
    // Maps the int in id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
