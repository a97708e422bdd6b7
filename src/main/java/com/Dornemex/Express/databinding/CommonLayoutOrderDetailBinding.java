/*
 * Binds the views of the order detail layout to typed fields so callers can reach them without
 * repeated lookups. A binding is built only by bind, either on an existing view tree or through
 * inflate, which inflates the layout and passes the result to bind. bind looks up every required
 * child ID in a fixed order. On the first ID it cannot find, it throws with that ID's resource
 * name rather than returning a partial binding. Once built, the binding keeps the same view
 * objects and never queries the tree again.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Holds one final reference for each bound view, plus the root. Instances exist only after bind
 * has confirmed that every required view is present, so no field of a returned binding is null.
 */
public final class CommonLayoutOrderDetailBinding implements ViewBinding {
  /**
   * The view that bind was called with, cast to LinearLayout; getRoot returns it, and
   * llDetailRight refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddService;

  @NonNull
  public final LinearLayout llCouponUseTips;

  @NonNull
  public final LinearLayout llDeclarationInfo;

  /**
   * bind does not look this up as a child: it assigns the root view itself, so llDetailRight ==
   * getRoot() and any change to it affects the whole layout.
   */
  @NonNull
  public final LinearLayout llDetailRight;

  @NonNull
  public final LinearLayout llGotAddress;

  @NonNull
  public final LinearLayout llGotTime;

  @NonNull
  public final LinearLayout llInnerExp;

  @NonNull
  public final LinearLayout llPacketPrice;

  @NonNull
  public final LinearLayout llPayWay;

  @NonNull
  public final LinearLayout llPayedMoney;

  @NonNull
  public final LinearLayout llServiceType;

  @NonNull
  public final LinearLayout llValins;

  @NonNull
  public final LinearLayout llValinsPrice;

  @NonNull
  public final TextView tvAddServiceValue;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCopyOrder;

  @NonNull
  public final TextView tvCouponUseTips;

  @NonNull
  public final TextView tvDeclarationInfo;

  @NonNull
  public final TextView tvGetFeedDetail;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGotTime;

  @NonNull
  public final TextView tvInnerExp;

  @NonNull
  public final TextView tvOrderCreateTime;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderSource;

  @NonNull
  public final TextView tvPacketPrice;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayedMoney;

  @NonNull
  public final TextView tvPayedMoneyLabel;

  @NonNull
  public final TextView tvPlaceOrderAddress;

  @NonNull
  public final TextView tvReceivePeopleInfo;

  @NonNull
  public final TextView tvRemark2Courier;

  @NonNull
  public final TextView tvSendPeopleInfo;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvValinsMoney;

  @NonNull
  public final TextView tvValinsPrice;

  /**
   * Holds the stub as it was found at bind time. Inflating a ViewStub replaces it in its parent,
   * but this final field keeps referring to the stub object, not to the inflated content.
   */
  @NonNull
  public final ViewStub viewStubOrderShowOrHide;

  /**
   * Private, so bind is the only way to create an instance; it stores its arguments unchanged and
   * does no checks, relying on bind to pass only views it has already found.
   */
  private CommonLayoutOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddService, @NonNull LinearLayout llCouponUseTips,
      @NonNull LinearLayout llDeclarationInfo, @NonNull LinearLayout llDetailRight,
      @NonNull LinearLayout llGotAddress, @NonNull LinearLayout llGotTime,
      @NonNull LinearLayout llInnerExp, @NonNull LinearLayout llPacketPrice,
      @NonNull LinearLayout llPayWay, @NonNull LinearLayout llPayedMoney,
      @NonNull LinearLayout llServiceType, @NonNull LinearLayout llValins,
      @NonNull LinearLayout llValinsPrice, @NonNull TextView tvAddServiceValue,
      @NonNull TextView tvApply, @NonNull TextView tvCopyOrder, @NonNull TextView tvCouponUseTips,
      @NonNull TextView tvDeclarationInfo, @NonNull TextView tvGetFeedDetail,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGotTime, @NonNull TextView tvInnerExp,
      @NonNull TextView tvOrderCreateTime, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderSource, @NonNull TextView tvPacketPrice, @NonNull TextView tvPayType,
      @NonNull TextView tvPayedMoney, @NonNull TextView tvPayedMoneyLabel,
      @NonNull TextView tvPlaceOrderAddress, @NonNull TextView tvReceivePeopleInfo,
      @NonNull TextView tvRemark2Courier, @NonNull TextView tvSendPeopleInfo,
      @NonNull TextView tvServiceType, @NonNull TextView tvValinsMoney,
      @NonNull TextView tvValinsPrice, @NonNull ViewStub viewStubOrderShowOrHide) {
    this.rootView = rootView;
    this.llAddService = llAddService;
    this.llCouponUseTips = llCouponUseTips;
    this.llDeclarationInfo = llDeclarationInfo;
    this.llDetailRight = llDetailRight;
    this.llGotAddress = llGotAddress;
    this.llGotTime = llGotTime;
    this.llInnerExp = llInnerExp;
    this.llPacketPrice = llPacketPrice;
    this.llPayWay = llPayWay;
    this.llPayedMoney = llPayedMoney;
    this.llServiceType = llServiceType;
    this.llValins = llValins;
    this.llValinsPrice = llValinsPrice;
    this.tvAddServiceValue = tvAddServiceValue;
    this.tvApply = tvApply;
    this.tvCopyOrder = tvCopyOrder;
    this.tvCouponUseTips = tvCouponUseTips;
    this.tvDeclarationInfo = tvDeclarationInfo;
    this.tvGetFeedDetail = tvGetFeedDetail;
    this.tvGoodsName = tvGoodsName;
    this.tvGotTime = tvGotTime;
    this.tvInnerExp = tvInnerExp;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvOrderId = tvOrderId;
    this.tvOrderSource = tvOrderSource;
    this.tvPacketPrice = tvPacketPrice;
    this.tvPayType = tvPayType;
    this.tvPayedMoney = tvPayedMoney;
    this.tvPayedMoneyLabel = tvPayedMoneyLabel;
    this.tvPlaceOrderAddress = tvPlaceOrderAddress;
    this.tvReceivePeopleInfo = tvReceivePeopleInfo;
    this.tvRemark2Courier = tvRemark2Courier;
    this.tvSendPeopleInfo = tvSendPeopleInfo;
    this.tvServiceType = tvServiceType;
    this.tvValinsMoney = tvValinsMoney;
    this.tvValinsPrice = tvValinsPrice;
    this.viewStubOrderShowOrHide = viewStubOrderShowOrHide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required view under rootView and builds the binding, or throws
   * NullPointerException naming the first missing ID. The root is cast to LinearLayout, so a root
   * of another type fails with ClassCastException once the first three lookups succeed.
   */
  @NonNull
  public static CommonLayoutOrderDetailBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names exactly the view that was
    // missing; it is declared outside the labeled block so the error path below can read it.
    int id;
    // The labeled block works as an early exit: each failed lookup breaks out to the error path,
    // and only a run where every lookup succeeds reaches the return inside. Lookups run in the
    // written order, so only the first absent ID is reported; for example, if ll_add_service is
    // found but ll_coupon_use_tips is not, the exception names ll_coupon_use_tips and no later ID
    // is checked.
    missingId: {
      id = R.id.ll_add_service;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches, which leads to the error path. The generic result is cast to the declared type,
      // so an ID that belongs to a view of another class surfaces as ClassCastException instead.
      LinearLayout llAddService = ViewBindings.findChildViewById(rootView, id);
      if (llAddService == null) {
        break missingId;
      }

      id = R.id.ll_coupon_use_tips;
      LinearLayout llCouponUseTips = ViewBindings.findChildViewById(rootView, id);
      if (llCouponUseTips == null) {
        break missingId;
      }

      id = R.id.ll_declaration_info;
      LinearLayout llDeclarationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeclarationInfo == null) {
        break missingId;
      }

      // The root stands in for this container, so no lookup is done and nothing can be missing
      // here; the cast assumes the root is a LinearLayout.
      LinearLayout llDetailRight = (LinearLayout) rootView;

      id = R.id.ll_got_address;
      LinearLayout llGotAddress = ViewBindings.findChildViewById(rootView, id);
      if (llGotAddress == null) {
        break missingId;
      }

      id = R.id.ll_got_time;
      LinearLayout llGotTime = ViewBindings.findChildViewById(rootView, id);
      if (llGotTime == null) {
        break missingId;
      }

      id = R.id.ll_inner_exp;
      LinearLayout llInnerExp = ViewBindings.findChildViewById(rootView, id);
      if (llInnerExp == null) {
        break missingId;
      }

      id = R.id.ll_packet_price;
      LinearLayout llPacketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPacketPrice == null) {
        break missingId;
      }

      id = R.id.ll_pay_way;
      LinearLayout llPayWay = ViewBindings.findChildViewById(rootView, id);
      if (llPayWay == null) {
        break missingId;
      }

      id = R.id.ll_payed_money;
      LinearLayout llPayedMoney = ViewBindings.findChildViewById(rootView, id);
      if (llPayedMoney == null) {
        break missingId;
      }

      id = R.id.ll_service_type;
      LinearLayout llServiceType = ViewBindings.findChildViewById(rootView, id);
      if (llServiceType == null) {
        break missingId;
      }

      id = R.id.ll_valins;
      LinearLayout llValins = ViewBindings.findChildViewById(rootView, id);
      if (llValins == null) {
        break missingId;
      }

      id = R.id.ll_valins_price;
      LinearLayout llValinsPrice = ViewBindings.findChildViewById(rootView, id);
      if (llValinsPrice == null) {
        break missingId;
      }

      id = R.id.tv_add_service_value;
      TextView tvAddServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddServiceValue == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_copy_order;
      TextView tvCopyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrder == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_tips;
      TextView tvCouponUseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUseTips == null) {
        break missingId;
      }

      id = R.id.tv_declaration_info;
      TextView tvDeclarationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclarationInfo == null) {
        break missingId;
      }

      id = R.id.tv_get_feed_detail;
      TextView tvGetFeedDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFeedDetail == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_got_time;
      TextView tvGotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGotTime == null) {
        break missingId;
      }

      id = R.id.tv_inner_exp;
      TextView tvInnerExp = ViewBindings.findChildViewById(rootView, id);
      if (tvInnerExp == null) {
        break missingId;
      }

      id = R.id.tv_order_create_time;
      TextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_source;
      TextView tvOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSource == null) {
        break missingId;
      }

      id = R.id.tv_packet_price;
      TextView tvPacketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_payed_money;
      TextView tvPayedMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayedMoney == null) {
        break missingId;
      }

      id = R.id.tv_payed_money_label;
      TextView tvPayedMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayedMoneyLabel == null) {
        break missingId;
      }

      id = R.id.tv_place_order_address;
      TextView tvPlaceOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOrderAddress == null) {
        break missingId;
      }

      id = R.id.tv_receive_people_info;
      TextView tvReceivePeopleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePeopleInfo == null) {
        break missingId;
      }

      id = R.id.tv_remark_2_courier;
      TextView tvRemark2Courier = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark2Courier == null) {
        break missingId;
      }

      id = R.id.tv_send_people_info;
      TextView tvSendPeopleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPeopleInfo == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_valins_money;
      TextView tvValinsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsMoney == null) {
        break missingId;
      }

      id = R.id.tv_valins_price;
      TextView tvValinsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsPrice == null) {
        break missingId;
      }

      // The stub is looked up like any other view, so bind expects it still to be in the tree and
      // not yet inflated, because inflation removes it from its parent.
      id = R.id.view_stub_order_show_or_hide;
      ViewStub viewStubOrderShowOrHide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubOrderShowOrHide == null) {
        break missingId;
      }

      // Every lookup succeeded; rootView is passed both as the root and, through llDetailRight, as
      // a named field.
      return new CommonLayoutOrderDetailBinding((LinearLayout) rootView, llAddService,
          llCouponUseTips, llDeclarationInfo, llDetailRight, llGotAddress, llGotTime, llInnerExp,
          llPacketPrice, llPayWay, llPayedMoney, llServiceType, llValins, llValinsPrice,
          tvAddServiceValue, tvApply, tvCopyOrder, tvCouponUseTips, tvDeclarationInfo,
          tvGetFeedDetail, tvGoodsName, tvGotTime, tvInnerExp, tvOrderCreateTime, tvOrderId,
          tvOrderSource, tvPacketPrice, tvPayType, tvPayedMoney, tvPayedMoneyLabel,
          tvPlaceOrderAddress, tvReceivePeopleInfo, tvRemark2Courier, tvSendPeopleInfo,
          tvServiceType, tvValinsMoney, tvValinsPrice, viewStubOrderShowOrHide);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/entry, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match the binding therefore fails here at bind time, not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to be resolved
   * against; the caller must attach the root itself.
   */
  @NonNull
  public static CommonLayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so it can build layout params for the root. Attachment is
   * never left to the inflater, whose flag is always false, and is done here by addView instead.
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static CommonLayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent,
    // which bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.common_layout_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an ID is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }
}
