/*
 * Binds the views of the market order detail layout to typed fields, so callers can reach each
 * view without looking it up by id. Callers go through one of the two inflate methods, or call
 * bind on a view they already inflated. Every path ends in bind, which finds each required
 * descendant in a fixed order and passes them all to the private constructor. If any required id
 * is absent, binding fails with an exception that names the first missing resource. After that,
 * the instance only holds fields set once in the constructor.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.tv.countdown.CountTimeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, so every public field refers to a view already found under the
 * root, and none of them is null.
 */
public final class FragmentMarketOrderDetailBinding implements ViewBinding {
  /**
   * This is the view that bind receives, held under its concrete refresh-layout type, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clWechatPayTips;

  @NonNull
  public final ImageView ivCloseTips;

  @NonNull
  public final ImageView ivOrderIdHelp;

  @NonNull
  public final ImageView ivWarningTips;

  @NonNull
  public final LinearLayout llDoorTime;

  @NonNull
  public final LinearLayout llOrderMenu;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final RelativeLayout rlContentRoot;

  @NonNull
  public final RelativeLayout rlSpecialTips;

  @NonNull
  public final ScrollView scrollviewMarketOrder;

  /**
   * This refers to the same object as rootView, because bind casts the root into it instead of
   * looking it up, so listeners set here act on the root itself.
   */
  @NonNull
  public final SmartRefreshLayout srlOrderDetail;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDoorTime;

  @NonNull
  public final TextView tvExpNumber;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvJdSendApplyRefund;

  @NonNull
  public final TextView tvOrderCompanyInfo;

  @NonNull
  public final TextView tvOrderCreateTime;

  @NonNull
  public final TextView tvOrderCurrentState;

  @NonNull
  public final TextView tvOrderFirstBtn;

  /**
   * Unlike the other tv-prefixed fields, this one is typed as CountTimeView. Bind rejects the
   * layout if the view with this id cannot be assigned to that type.
   */
  @NonNull
  public final CountTimeView tvOrderHaveCostTime;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderMiddleBtn;

  @NonNull
  public final TextView tvOrderPayway;

  @NonNull
  public final TextView tvOrderRightBtn;

  @NonNull
  public final TextView tvOrderSource;

  @NonNull
  public final TextView tvOrderTips;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvReceivePeopleInfo;

  @NonNull
  public final TextView tvRemark2Courier;

  @NonNull
  public final TextView tvSendPeopleInfo;

  @NonNull
  public final TextView tvShareOrder;

  @NonNull
  public final TextView tvValinsMoney;

  /**
   * The constructor is private so that bind is the only way to build an instance. The parameters
   * must come in the same order as the argument list in bind, since many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentMarketOrderDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clWechatPayTips, @NonNull ImageView ivCloseTips,
      @NonNull ImageView ivOrderIdHelp, @NonNull ImageView ivWarningTips,
      @NonNull LinearLayout llDoorTime, @NonNull LinearLayout llOrderMenu,
      @NonNull LinearLayout llRootLayout, @NonNull RelativeLayout rlContentRoot,
      @NonNull RelativeLayout rlSpecialTips, @NonNull ScrollView scrollviewMarketOrder,
      @NonNull SmartRefreshLayout srlOrderDetail, @NonNull TextView tvContent,
      @NonNull TextView tvDoorTime, @NonNull TextView tvExpNumber, @NonNull TextView tvGoodsName,
      @NonNull TextView tvJdSendApplyRefund, @NonNull TextView tvOrderCompanyInfo,
      @NonNull TextView tvOrderCreateTime, @NonNull TextView tvOrderCurrentState,
      @NonNull TextView tvOrderFirstBtn, @NonNull CountTimeView tvOrderHaveCostTime,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderMiddleBtn,
      @NonNull TextView tvOrderPayway, @NonNull TextView tvOrderRightBtn,
      @NonNull TextView tvOrderSource, @NonNull TextView tvOrderTips, @NonNull TextView tvOrderType,
      @NonNull TextView tvReceivePeopleInfo, @NonNull TextView tvRemark2Courier,
      @NonNull TextView tvSendPeopleInfo, @NonNull TextView tvShareOrder,
      @NonNull TextView tvValinsMoney) {
    this.rootView = rootView;
    this.clWechatPayTips = clWechatPayTips;
    this.ivCloseTips = ivCloseTips;
    this.ivOrderIdHelp = ivOrderIdHelp;
    this.ivWarningTips = ivWarningTips;
    this.llDoorTime = llDoorTime;
    this.llOrderMenu = llOrderMenu;
    this.llRootLayout = llRootLayout;
    this.rlContentRoot = rlContentRoot;
    this.rlSpecialTips = rlSpecialTips;
    this.scrollviewMarketOrder = scrollviewMarketOrder;
    this.srlOrderDetail = srlOrderDetail;
    this.tvContent = tvContent;
    this.tvDoorTime = tvDoorTime;
    this.tvExpNumber = tvExpNumber;
    this.tvGoodsName = tvGoodsName;
    this.tvJdSendApplyRefund = tvJdSendApplyRefund;
    this.tvOrderCompanyInfo = tvOrderCompanyInfo;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvOrderCurrentState = tvOrderCurrentState;
    this.tvOrderFirstBtn = tvOrderFirstBtn;
    this.tvOrderHaveCostTime = tvOrderHaveCostTime;
    this.tvOrderId = tvOrderId;
    this.tvOrderMiddleBtn = tvOrderMiddleBtn;
    this.tvOrderPayway = tvOrderPayway;
    this.tvOrderRightBtn = tvOrderRightBtn;
    this.tvOrderSource = tvOrderSource;
    this.tvOrderTips = tvOrderTips;
    this.tvOrderType = tvOrderType;
    this.tvReceivePeopleInfo = tvReceivePeopleInfo;
    this.tvRemark2Courier = tvRemark2Courier;
    this.tvSendPeopleInfo = tvSendPeopleInfo;
    this.tvShareOrder = tvShareOrder;
    this.tvValinsMoney = tvValinsMoney;
  }

  /**
   * The returned root is what a fragment would hand back as its content view. It is a
   * SmartRefreshLayout rather than a plain View, because bind's cast has already checked that
   * type.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false, so the layout is inflated without parent layout params
   * and is not attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentMarketOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it returns the parent
    // rather than the inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_market_order_detail, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so attachToParent may
    // only be true when a parent is supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing-view failure can leave the new root already
    // added to the parent.
    return bind(root);
  }

  /**
   * The view passed in must be the root of this layout or an equivalent tree: it must be a
   * SmartRefreshLayout and contain every required id. Otherwise this throws a ClassCastException
   * or a NullPointerException.
   */
  @NonNull
  public static FragmentMarketOrderDetailBinding bind(@NonNull View rootView) {
    // The variable holds the id of the lookup in progress, so after a break it still names the
    // view that was not found. The code after the block reads it for the error message.
    int id;
    // Each lookup breaks out of this labelled block on null, so control reaches the return inside
    // the block only when every required view was found. The lookups run in field order, so if
    // several ids are missing, only the first one is reported.
    missingId: {
      id = R.id.cl_wechat_pay_tips;
      // ViewBindings.findChildViewById searches the children of the root and their descendants,
      // not the root itself. The cast result is inferred from the local variable's type, so a view
      // with the right id but the wrong class throws ClassCastException instead of returning null.
      ConstraintLayout clWechatPayTips = ViewBindings.findChildViewById(rootView, id);
      if (clWechatPayTips == null) {
        break missingId;
      }

      id = R.id.iv_close_tips;
      ImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      id = R.id.iv_order_id_help;
      ImageView ivOrderIdHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIdHelp == null) {
        break missingId;
      }

      id = R.id.iv_warning_tips;
      ImageView ivWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningTips == null) {
        break missingId;
      }

      id = R.id.ll_door_time;
      LinearLayout llDoorTime = ViewBindings.findChildViewById(rootView, id);
      if (llDoorTime == null) {
        break missingId;
      }

      id = R.id.ll_order_menu;
      LinearLayout llOrderMenu = ViewBindings.findChildViewById(rootView, id);
      if (llOrderMenu == null) {
        break missingId;
      }

      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.rl_content_root;
      RelativeLayout rlContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlContentRoot == null) {
        break missingId;
      }

      id = R.id.rl_special_tips;
      RelativeLayout rlSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialTips == null) {
        break missingId;
      }

      id = R.id.scrollview_market_order;
      ScrollView scrollviewMarketOrder = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewMarketOrder == null) {
        break missingId;
      }

      // The root cannot be found by the child lookup, so it is cast directly. A root that is not a
      // SmartRefreshLayout fails here, before any later ids are checked.
      SmartRefreshLayout srlOrderDetail = (SmartRefreshLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_door_time;
      TextView tvDoorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorTime == null) {
        break missingId;
      }

      id = R.id.tv_exp_number;
      TextView tvExpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNumber == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_jd_send_apply_refund;
      TextView tvJdSendApplyRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvJdSendApplyRefund == null) {
        break missingId;
      }

      id = R.id.tv_order_company_info;
      TextView tvOrderCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_create_time;
      TextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_current_state;
      TextView tvOrderCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCurrentState == null) {
        break missingId;
      }

      id = R.id.tv_order_first_btn;
      TextView tvOrderFirstBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFirstBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_have_cost_time;
      // This lookup returns the custom countdown type. It is checked like the others, so a layout
      // that puts a plain TextView under this id fails with a class cast error rather than a
      // missing-id error.
      CountTimeView tvOrderHaveCostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHaveCostTime == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_middle_btn;
      TextView tvOrderMiddleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMiddleBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_payway;
      TextView tvOrderPayway = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayway == null) {
        break missingId;
      }

      id = R.id.tv_order_right_btn;
      TextView tvOrderRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_source;
      TextView tvOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSource == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      TextView tvOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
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

      id = R.id.tv_share_order;
      TextView tvShareOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvShareOrder == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it is the only way to reach the constructor call
      // below.
      id = R.id.tv_valins_money;
      TextView tvValinsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsMoney == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and the same object also goes in as
      // srlOrderDetail. Argument order must match the constructor's parameter order exactly.
      return new FragmentMarketOrderDetailBinding((SmartRefreshLayout) rootView, clWechatPayTips,
          ivCloseTips, ivOrderIdHelp, ivWarningTips, llDoorTime, llOrderMenu, llRootLayout,
          rlContentRoot, rlSpecialTips, scrollviewMarketOrder, srlOrderDetail, tvContent, tvDoorTime,
          tvExpNumber, tvGoodsName, tvJdSendApplyRefund, tvOrderCompanyInfo, tvOrderCreateTime,
          tvOrderCurrentState, tvOrderFirstBtn, tvOrderHaveCostTime, tvOrderId, tvOrderMiddleBtn,
          tvOrderPayway, tvOrderRightBtn, tvOrderSource, tvOrderTips, tvOrderType,
          tvReceivePeopleInfo, tvRemark2Courier, tvSendPeopleInfo, tvShareOrder, tvValinsMoney);
    }
    // This is reached only through a break, when id is the first required id that returned null.
    // Its full resource name, with package, type and entry, makes the message point to the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown for a layout that does not match this class, not for bad arguments.
    // Callers that inflate the layout through the methods above should never see it unless the
    // layout changes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
