/*
 * Holds typed references to the views of the official_order_state_layout resource, so callers can
 * reach them without doing their own id lookups. Callers get an instance in one of two ways: by
 * inflating the layout through one of the inflate overloads, or by handing an already inflated
 * root to bind. Both inflate overloads end in bind. bind finds each required child by its resource
 * id in a fixed order, and only when every lookup succeeds does it call the private constructor,
 * which stores the found views in final fields. One absent id stops the process with a
 * NullPointerException naming that id, so a returned binding never holds a null view reference.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

/**
 * Instances can't change after construction: every field is final and assigned once in the
 * constructor, and the class is final, so no subclass can add lookups or change what getRoot
 * returns.
 */
public final class OfficialOrderStateLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires. bind casts the view it receives to ConstraintLayout before
   * storing it here, so a layout whose root is another class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers read the public fields directly. None is null once bind returns, because bind refuses
   * to construct the object if any lookup fails. Each reference stays tied to the one hierarchy it
   * was found in, so inflating the layout again needs a new binding.
   */
  @NonNull
  public final QMUIRoundButton btOpen;

  /**
   * The six ConstraintLayout fields from here down are containers nested inside the root. Each is
   * found by its own id and is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout clOfficialOrderCourier;

  @NonNull
  public final ConstraintLayout clOfficialOrderInfoCard;

  @NonNull
  public final ConstraintLayout clOfficialOrderState;

  @NonNull
  public final ConstraintLayout clOrderCourierAndPay;

  @NonNull
  public final ConstraintLayout clOrderPayAndCourier;

  @NonNull
  public final ConstraintLayout clOrderPayInfo;

  /**
   * The ImageView fields hold plain image views. ivOrderCourierHead below is typed as
   * KdCircleImageView instead, so code reading it gets that class's own methods without a cast.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOfficialOrderRefresh;

  @NonNull
  public final KdCircleImageView ivOrderCourierHead;

  @NonNull
  public final ImageView ivOrderFinish;

  @NonNull
  public final ImageView ivOrderPay;

  @NonNull
  public final ImageView ivOrderWaitAccept;

  @NonNull
  public final ImageView ivOrderWaitGet;

  /**
   * Unlike the LinearLayout fields that share its ll prefix, this one is typed as
   * QMUIRoundRelativeLayout, matching the type bind looks up for ll_notify_tip. Code that treats
   * it as a LinearLayout will not compile.
   */
  @NonNull
  public final QMUIRoundRelativeLayout llNotifyTip;

  /**
   * The five LinearLayout fields are bound as LinearLayout, so the layout must use LinearLayout or
   * a subclass of it at each of their ids.
   */
  @NonNull
  public final LinearLayout llOrderPayPrice;

  @NonNull
  public final LinearLayout llOrderStateTips;

  @NonNull
  public final LinearLayout llOrderTotalWeight;

  @NonNull
  public final LinearLayout llOrderVolume;

  @NonNull
  public final LinearLayout llOrderWeightType;

  /**
   * RecyclerView for rl_fee_detail. The binding only finds it and attaches no adapter or layout
   * manager, so it shows no rows until the caller sets those.
   */
  @NonNull
  public final RecyclerView rlFeeDetail;

  /**
   * Typed as RelativeLayout. It shares the rl prefix with the RecyclerView above but is a
   * different class.
   */
  @NonNull
  public final RelativeLayout rlMoreOperation;

  /**
   * The TextView fields from here down to tvWxCorePay are looked up in bind in the same order as
   * they are declared here. Keeping that order makes it easy to match a new field with its lookup
   * and its constructor argument.
   */
  @NonNull
  public final TextView tvAgainOrder;

  @NonNull
  public final TextView tvAppealOrder;

  @NonNull
  public final TextView tvCashOrder;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCopyOrderComNumber;

  @NonNull
  public final TextView tvInvoiceOrder;

  @NonNull
  public final TextView tvModifyTime;

  @NonNull
  public final TextView tvMoreOperation;

  @NonNull
  public final TextView tvOrderComNumber;

  @NonNull
  public final TextView tvOrderCourierName;

  @NonNull
  public final TextView tvOrderCourierPhone;

  @NonNull
  public final TextView tvOrderCourierTips;

  @NonNull
  public final TextView tvOrderFinish;

  @NonNull
  public final TextView tvOrderLogistics;

  @NonNull
  public final TextView tvOrderPay;

  @NonNull
  public final TextView tvOrderPayCoupon;

  @NonNull
  public final TextView tvOrderPayPrice;

  @NonNull
  public final TextView tvOrderPayTips;

  @NonNull
  public final TextView tvOrderPayTitle;

  @NonNull
  public final TextView tvOrderPickUpCode;

  @NonNull
  public final TextView tvOrderPickUpCodeContent;

  @NonNull
  public final TextView tvOrderStateTips;

  @NonNull
  public final TextView tvOrderStateTipsTitle;

  @NonNull
  public final TextView tvOrderStateTitle;

  /**
   * Filled from the id tv__order_total_weight, which has two underscores where its neighbours have
   * one. Renaming that id in the layout, or the constant used in bind, without changing the other
   * breaks the lookup.
   */
  @NonNull
  public final TextView tvOrderTotalWeight;

  @NonNull
  public final TextView tvOrderTotalWeightTitle;

  @NonNull
  public final TextView tvOrderVolume;

  @NonNull
  public final TextView tvOrderVolumeTips;

  @NonNull
  public final TextView tvOrderVolumeTitle;

  @NonNull
  public final TextView tvOrderWaitAccept;

  @NonNull
  public final TextView tvOrderWaitGet;

  @NonNull
  public final TextView tvOrderWeightType;

  @NonNull
  public final TextView tvOrderWeightTypeTitle;

  @NonNull
  public final TextView tvPayOrder;

  @NonNull
  public final TextView tvUpdateOrder;

  @NonNull
  public final TextView tvUrgeOrder;

  @NonNull
  public final TextView tvWxCorePay;

  /**
   * The seven fields typed as plain View accept any view class at their ids. bind can therefore
   * fail on them only when an id is absent, never on a type mismatch.
   */
  @NonNull
  public final View viewOfficialOrderBg;

  @NonNull
  public final View viewOfficialOrderBillLine;

  @NonNull
  public final View viewOrderAppealRedTips;

  @NonNull
  public final View viewOrderLine;

  @NonNull
  public final View viewOrderPay;

  @NonNull
  public final View viewOrderWaitAccept;

  @NonNull
  public final View viewOrderWaitGet;

  /**
   * Private, so bind is the only way to create an instance, and it passes every view already found
   * and non-null. Many parameters share a type, so the call in bind must list its arguments in
   * exactly this order. Swapping two TextView arguments still compiles but wires each field to the
   * other's view.
   */
  private OfficialOrderStateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btOpen, @NonNull ConstraintLayout clOfficialOrderCourier,
      @NonNull ConstraintLayout clOfficialOrderInfoCard,
      @NonNull ConstraintLayout clOfficialOrderState,
      @NonNull ConstraintLayout clOrderCourierAndPay,
      @NonNull ConstraintLayout clOrderPayAndCourier, @NonNull ConstraintLayout clOrderPayInfo,
      @NonNull ImageView ivClose, @NonNull ImageView ivOfficialOrderRefresh,
      @NonNull KdCircleImageView ivOrderCourierHead, @NonNull ImageView ivOrderFinish,
      @NonNull ImageView ivOrderPay, @NonNull ImageView ivOrderWaitAccept,
      @NonNull ImageView ivOrderWaitGet, @NonNull QMUIRoundRelativeLayout llNotifyTip,
      @NonNull LinearLayout llOrderPayPrice, @NonNull LinearLayout llOrderStateTips,
      @NonNull LinearLayout llOrderTotalWeight, @NonNull LinearLayout llOrderVolume,
      @NonNull LinearLayout llOrderWeightType, @NonNull RecyclerView rlFeeDetail,
      @NonNull RelativeLayout rlMoreOperation, @NonNull TextView tvAgainOrder,
      @NonNull TextView tvAppealOrder, @NonNull TextView tvCashOrder, @NonNull TextView tvContactUs,
      @NonNull TextView tvCopyOrderComNumber, @NonNull TextView tvInvoiceOrder,
      @NonNull TextView tvModifyTime, @NonNull TextView tvMoreOperation,
      @NonNull TextView tvOrderComNumber, @NonNull TextView tvOrderCourierName,
      @NonNull TextView tvOrderCourierPhone, @NonNull TextView tvOrderCourierTips,
      @NonNull TextView tvOrderFinish, @NonNull TextView tvOrderLogistics,
      @NonNull TextView tvOrderPay, @NonNull TextView tvOrderPayCoupon,
      @NonNull TextView tvOrderPayPrice, @NonNull TextView tvOrderPayTips,
      @NonNull TextView tvOrderPayTitle, @NonNull TextView tvOrderPickUpCode,
      @NonNull TextView tvOrderPickUpCodeContent, @NonNull TextView tvOrderStateTips,
      @NonNull TextView tvOrderStateTipsTitle, @NonNull TextView tvOrderStateTitle,
      @NonNull TextView tvOrderTotalWeight, @NonNull TextView tvOrderTotalWeightTitle,
      @NonNull TextView tvOrderVolume, @NonNull TextView tvOrderVolumeTips,
      @NonNull TextView tvOrderVolumeTitle, @NonNull TextView tvOrderWaitAccept,
      @NonNull TextView tvOrderWaitGet, @NonNull TextView tvOrderWeightType,
      @NonNull TextView tvOrderWeightTypeTitle, @NonNull TextView tvPayOrder,
      @NonNull TextView tvUpdateOrder, @NonNull TextView tvUrgeOrder,
      @NonNull TextView tvWxCorePay, @NonNull View viewOfficialOrderBg,
      @NonNull View viewOfficialOrderBillLine, @NonNull View viewOrderAppealRedTips,
      @NonNull View viewOrderLine, @NonNull View viewOrderPay, @NonNull View viewOrderWaitAccept,
      @NonNull View viewOrderWaitGet) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, not from this
    // constructor.
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.clOfficialOrderCourier = clOfficialOrderCourier;
    this.clOfficialOrderInfoCard = clOfficialOrderInfoCard;
    this.clOfficialOrderState = clOfficialOrderState;
    this.clOrderCourierAndPay = clOrderCourierAndPay;
    this.clOrderPayAndCourier = clOrderPayAndCourier;
    this.clOrderPayInfo = clOrderPayInfo;
    this.ivClose = ivClose;
    this.ivOfficialOrderRefresh = ivOfficialOrderRefresh;
    this.ivOrderCourierHead = ivOrderCourierHead;
    this.ivOrderFinish = ivOrderFinish;
    this.ivOrderPay = ivOrderPay;
    this.ivOrderWaitAccept = ivOrderWaitAccept;
    this.ivOrderWaitGet = ivOrderWaitGet;
    this.llNotifyTip = llNotifyTip;
    this.llOrderPayPrice = llOrderPayPrice;
    this.llOrderStateTips = llOrderStateTips;
    this.llOrderTotalWeight = llOrderTotalWeight;
    this.llOrderVolume = llOrderVolume;
    this.llOrderWeightType = llOrderWeightType;
    this.rlFeeDetail = rlFeeDetail;
    this.rlMoreOperation = rlMoreOperation;
    this.tvAgainOrder = tvAgainOrder;
    this.tvAppealOrder = tvAppealOrder;
    this.tvCashOrder = tvCashOrder;
    this.tvContactUs = tvContactUs;
    this.tvCopyOrderComNumber = tvCopyOrderComNumber;
    this.tvInvoiceOrder = tvInvoiceOrder;
    this.tvModifyTime = tvModifyTime;
    this.tvMoreOperation = tvMoreOperation;
    this.tvOrderComNumber = tvOrderComNumber;
    this.tvOrderCourierName = tvOrderCourierName;
    this.tvOrderCourierPhone = tvOrderCourierPhone;
    this.tvOrderCourierTips = tvOrderCourierTips;
    this.tvOrderFinish = tvOrderFinish;
    this.tvOrderLogistics = tvOrderLogistics;
    this.tvOrderPay = tvOrderPay;
    this.tvOrderPayCoupon = tvOrderPayCoupon;
    this.tvOrderPayPrice = tvOrderPayPrice;
    this.tvOrderPayTips = tvOrderPayTips;
    this.tvOrderPayTitle = tvOrderPayTitle;
    this.tvOrderPickUpCode = tvOrderPickUpCode;
    this.tvOrderPickUpCodeContent = tvOrderPickUpCodeContent;
    this.tvOrderStateTips = tvOrderStateTips;
    this.tvOrderStateTipsTitle = tvOrderStateTipsTitle;
    this.tvOrderStateTitle = tvOrderStateTitle;
    this.tvOrderTotalWeight = tvOrderTotalWeight;
    this.tvOrderTotalWeightTitle = tvOrderTotalWeightTitle;
    this.tvOrderVolume = tvOrderVolume;
    this.tvOrderVolumeTips = tvOrderVolumeTips;
    this.tvOrderVolumeTitle = tvOrderVolumeTitle;
    this.tvOrderWaitAccept = tvOrderWaitAccept;
    this.tvOrderWaitGet = tvOrderWaitGet;
    this.tvOrderWeightType = tvOrderWeightType;
    this.tvOrderWeightTypeTitle = tvOrderWeightTypeTitle;
    this.tvPayOrder = tvPayOrder;
    this.tvUpdateOrder = tvUpdateOrder;
    this.tvUrgeOrder = tvUrgeOrder;
    this.tvWxCorePay = tvWxCorePay;
    this.viewOfficialOrderBg = viewOfficialOrderBg;
    this.viewOfficialOrderBillLine = viewOfficialOrderBillLine;
    this.viewOrderAppealRedTips = viewOrderAppealRedTips;
    this.viewOrderLine = viewOrderLine;
    this.viewOrderPay = viewOrderPay;
    this.viewOrderWaitAccept = viewOrderWaitAccept;
    this.viewOrderWaitGet = viewOrderWaitGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout reference that bind received, so changes made through it
    // show up in the hierarchy the public fields belong to.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then ignores the layout_
   * attributes on the XML root, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static OfficialOrderStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the addView branch in the three-argument overload is
    // never taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialOrderStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so bind receives the
    // inflated root itself. With true, LayoutInflater would return the parent instead. The parent
    // is still passed so the inflater can build layout params for the root from it.
    View root = inflater.inflate(R.layout.official_order_state_layout, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent, addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks a required id. When attachToParent
    // was true, the root has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static OfficialOrderStateLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is set before each lookup, so after a break it
    // still names the view that was not found.
    int id;
    // Labeled block. Each failed lookup breaks out to the error path below, and only the return at
    // its end leaves the method normally. Lookups stop at the first absent id, so the exception
    // names only that id even when several are missing.
    missingId: {
      id = R.id.bt_open;
      // findChildViewById returns a generic type inferred from the variable it is assigned to. A
      // view of the wrong class at this id therefore throws a ClassCastException on this
      // assignment instead of returning null.
      QMUIRoundButton btOpen = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView. The break skips every
      // later lookup.
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.cl_official_order_courier;
      ConstraintLayout clOfficialOrderCourier = ViewBindings.findChildViewById(rootView, id);
      if (clOfficialOrderCourier == null) {
        break missingId;
      }

      id = R.id.cl_official_order_info_card;
      ConstraintLayout clOfficialOrderInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (clOfficialOrderInfoCard == null) {
        break missingId;
      }

      id = R.id.cl_official_order_state;
      ConstraintLayout clOfficialOrderState = ViewBindings.findChildViewById(rootView, id);
      if (clOfficialOrderState == null) {
        break missingId;
      }

      id = R.id.cl_order_courier_and_pay;
      ConstraintLayout clOrderCourierAndPay = ViewBindings.findChildViewById(rootView, id);
      if (clOrderCourierAndPay == null) {
        break missingId;
      }

      id = R.id.cl_order_pay_and_courier;
      ConstraintLayout clOrderPayAndCourier = ViewBindings.findChildViewById(rootView, id);
      if (clOrderPayAndCourier == null) {
        break missingId;
      }

      id = R.id.cl_order_pay_info;
      ConstraintLayout clOrderPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOrderPayInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_official_order_refresh;
      ImageView ivOfficialOrderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialOrderRefresh == null) {
        break missingId;
      }

      id = R.id.iv_order_courier_head;
      // Requires a KdCircleImageView at iv_order_courier_head. Any other image view class there
      // fails on the assignment, not on the null check that follows.
      KdCircleImageView ivOrderCourierHead = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderCourierHead == null) {
        break missingId;
      }

      id = R.id.iv_order_finish;
      ImageView ivOrderFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderFinish == null) {
        break missingId;
      }

      id = R.id.iv_order_pay;
      ImageView ivOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderPay == null) {
        break missingId;
      }

      id = R.id.iv_order_wait_accept;
      ImageView ivOrderWaitAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderWaitAccept == null) {
        break missingId;
      }

      id = R.id.iv_order_wait_get;
      ImageView ivOrderWaitGet = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderWaitGet == null) {
        break missingId;
      }

      id = R.id.ll_notify_tip;
      // Looked up as QMUIRoundRelativeLayout, so the layout must use that class, or a subclass of
      // it, at ll_notify_tip.
      QMUIRoundRelativeLayout llNotifyTip = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyTip == null) {
        break missingId;
      }

      id = R.id.ll_order_pay_price;
      LinearLayout llOrderPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPayPrice == null) {
        break missingId;
      }

      id = R.id.ll_order_state_tips;
      LinearLayout llOrderStateTips = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStateTips == null) {
        break missingId;
      }

      id = R.id.ll_order_total_weight;
      LinearLayout llOrderTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTotalWeight == null) {
        break missingId;
      }

      id = R.id.ll_order_volume;
      LinearLayout llOrderVolume = ViewBindings.findChildViewById(rootView, id);
      if (llOrderVolume == null) {
        break missingId;
      }

      id = R.id.ll_order_weight_type;
      LinearLayout llOrderWeightType = ViewBindings.findChildViewById(rootView, id);
      if (llOrderWeightType == null) {
        break missingId;
      }

      id = R.id.rl_fee_detail;
      RecyclerView rlFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlFeeDetail == null) {
        break missingId;
      }

      id = R.id.rl_more_operation;
      RelativeLayout rlMoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreOperation == null) {
        break missingId;
      }

      id = R.id.tv_again_order;
      TextView tvAgainOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainOrder == null) {
        break missingId;
      }

      id = R.id.tv_appeal_order;
      TextView tvAppealOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealOrder == null) {
        break missingId;
      }

      id = R.id.tv_cash_order;
      TextView tvCashOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOrder == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_copy_order_com_number;
      TextView tvCopyOrderComNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrderComNumber == null) {
        break missingId;
      }

      id = R.id.tv_invoice_order;
      TextView tvInvoiceOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceOrder == null) {
        break missingId;
      }

      id = R.id.tv_modify_time;
      TextView tvModifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyTime == null) {
        break missingId;
      }

      id = R.id.tv_more_operation;
      TextView tvMoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOperation == null) {
        break missingId;
      }

      id = R.id.tv_order_com_number;
      TextView tvOrderComNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderComNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_courier_name;
      TextView tvOrderCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCourierName == null) {
        break missingId;
      }

      id = R.id.tv_order_courier_phone;
      TextView tvOrderCourierPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCourierPhone == null) {
        break missingId;
      }

      id = R.id.tv_order_courier_tips;
      TextView tvOrderCourierTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCourierTips == null) {
        break missingId;
      }

      id = R.id.tv_order_finish;
      TextView tvOrderFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFinish == null) {
        break missingId;
      }

      id = R.id.tv_order_logistics;
      TextView tvOrderLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLogistics == null) {
        break missingId;
      }

      id = R.id.tv_order_pay;
      TextView tvOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPay == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_coupon;
      TextView tvOrderPayCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayCoupon == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_price;
      TextView tvOrderPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_tips;
      TextView tvOrderPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayTips == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_title;
      TextView tvOrderPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_pick_up_code;
      TextView tvOrderPickUpCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPickUpCode == null) {
        break missingId;
      }

      id = R.id.tv_order_pick_up_code_content;
      TextView tvOrderPickUpCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPickUpCodeContent == null) {
        break missingId;
      }

      id = R.id.tv_order_state_tips;
      TextView tvOrderStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStateTips == null) {
        break missingId;
      }

      id = R.id.tv_order_state_tips_title;
      TextView tvOrderStateTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStateTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_state_title;
      TextView tvOrderStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStateTitle == null) {
        break missingId;
      }

      // The constant here differs in shape from the field name. Searching the layout for
      // tv_order_total_weight finds the title view looked up next, not the view that fills this
      // field.
      id = R.id.tv__order_total_weight;
      TextView tvOrderTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalWeight == null) {
        break missingId;
      }

      id = R.id.tv_order_total_weight_title;
      TextView tvOrderTotalWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_volume;
      TextView tvOrderVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolume == null) {
        break missingId;
      }

      id = R.id.tv_order_volume_tips;
      TextView tvOrderVolumeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeTips == null) {
        break missingId;
      }

      id = R.id.tv_order_volume_title;
      TextView tvOrderVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_wait_accept;
      TextView tvOrderWaitAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWaitAccept == null) {
        break missingId;
      }

      id = R.id.tv_order_wait_get;
      TextView tvOrderWaitGet = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWaitGet == null) {
        break missingId;
      }

      id = R.id.tv_order_weight_type;
      TextView tvOrderWeightType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWeightType == null) {
        break missingId;
      }

      id = R.id.tv_order_weight_type_title;
      TextView tvOrderWeightTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWeightTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_order;
      TextView tvPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOrder == null) {
        break missingId;
      }

      id = R.id.tv_update_order;
      TextView tvUpdateOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateOrder == null) {
        break missingId;
      }

      id = R.id.tv_urge_order;
      TextView tvUrgeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvUrgeOrder == null) {
        break missingId;
      }

      id = R.id.tv_wx_core_pay;
      TextView tvWxCorePay = ViewBindings.findChildViewById(rootView, id);
      if (tvWxCorePay == null) {
        break missingId;
      }

      // From here to the end, the lookups are typed as plain View, so only a missing id can
      // trigger the break.
      id = R.id.view_official_order_bg;
      View viewOfficialOrderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOfficialOrderBg == null) {
        break missingId;
      }

      id = R.id.view_official_order_bill_line;
      View viewOfficialOrderBillLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOfficialOrderBillLine == null) {
        break missingId;
      }

      id = R.id.view_order_appeal_red_tips;
      View viewOrderAppealRedTips = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderAppealRedTips == null) {
        break missingId;
      }

      id = R.id.view_order_line;
      View viewOrderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderLine == null) {
        break missingId;
      }

      id = R.id.view_order_pay;
      View viewOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderPay == null) {
        break missingId;
      }

      id = R.id.view_order_wait_accept;
      View viewOrderWaitAccept = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderWaitAccept == null) {
        break missingId;
      }

      // Last of the 66 child lookups. Reaching the return below means every required id was found.
      id = R.id.view_order_wait_get;
      View viewOrderWaitGet = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderWaitGet == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. It runs only after all lookups,
      // so a missing id is reported before a wrong root type could be.
      return new OfficialOrderStateLayoutBinding((ConstraintLayout) rootView, btOpen,
          clOfficialOrderCourier, clOfficialOrderInfoCard, clOfficialOrderState,
          clOrderCourierAndPay, clOrderPayAndCourier, clOrderPayInfo, ivClose, ivOfficialOrderRefresh,
          ivOrderCourierHead, ivOrderFinish, ivOrderPay, ivOrderWaitAccept, ivOrderWaitGet,
          llNotifyTip, llOrderPayPrice, llOrderStateTips, llOrderTotalWeight, llOrderVolume,
          llOrderWeightType, rlFeeDetail, rlMoreOperation, tvAgainOrder, tvAppealOrder,
          tvCashOrder, tvContactUs, tvCopyOrderComNumber, tvInvoiceOrder, tvModifyTime,
          tvMoreOperation, tvOrderComNumber, tvOrderCourierName, tvOrderCourierPhone,
          tvOrderCourierTips, tvOrderFinish, tvOrderLogistics, tvOrderPay, tvOrderPayCoupon,
          tvOrderPayPrice, tvOrderPayTips, tvOrderPayTitle, tvOrderPickUpCode,
          tvOrderPickUpCodeContent, tvOrderStateTips, tvOrderStateTipsTitle, tvOrderStateTitle,
          tvOrderTotalWeight, tvOrderTotalWeightTitle, tvOrderVolume, tvOrderVolumeTips,
          tvOrderVolumeTitle, tvOrderWaitAccept, tvOrderWaitGet, tvOrderWeightType,
          tvOrderWeightTypeTitle, tvPayOrder, tvUpdateOrder, tvUrgeOrder, tvWxCorePay,
          viewOfficialOrderBg, viewOfficialOrderBillLine, viewOrderAppealRedTips, viewOrderLine,
          viewOrderPay, viewOrderWaitAccept, viewOrderWaitGet);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the id as written in the layout instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without iv_close stops at the eighth lookup and throws here, with a
    // message ending in that id's resource name. Lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
