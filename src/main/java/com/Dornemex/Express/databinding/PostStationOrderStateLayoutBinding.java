/*
 * Holds typed references to the views of the post_station_order_state_layout resource, so callers
 * can reach them without repeated findViewById calls. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up each required child id in a fixed order and, only when every
 * lookup succeeds, hands all views to the private constructor, which stores them in final fields.
 * If any id is missing the whole bind fails with an exception naming that id, so a returned
 * binding never holds a null view. The instance keeps no other state and does no work after
 * construction.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

/**
 * 驿站订单状态栏view
 */
public final class PostStationOrderStateLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout there; it is private so callers reach it
     * only through getRoot, which returns this exact object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public final field below holds the view that bind found under the id whose snake-case
     * name matches the field, so btOpen comes from R.id.bt_open. Because bind throws before
     * construction when any lookup fails, these fields are never null on a constructed binding and
     * never change afterwards.
     */
    @NonNull
    public final QMUIRoundButton btOpen;

    /**
     * The ConstraintLayout fields are children found inside rootView; they are separate objects
     * from rootView itself.
     */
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
     * clRoot is looked up by id like every other child, so it is a separate view nested under
     * rootView and not the object getRoot returns; setting properties on one does not affect the
     * other.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * The ImageView fields are only located here; bind sets no image, tint or listener on them.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivOrderFinish;

    @NonNull
    public final ImageView ivOrderPay;

    @NonNull
    public final ImageView ivOrderWaitAccept;

    @NonNull
    public final ImageView ivOrderWaitGet;

    @NonNull
    public final ImageView ivPostStation;

    @NonNull
    public final ImageView ivPostStationDistance;

    @NonNull
    public final ImageView ivPostStationPhone;

    /**
     * Declared as QMUIRoundRelativeLayout, not LinearLayout, so the view at R.id.ll_notify_tip in
     * the layout must be that QMUI type or bind fails with a ClassCastException.
     */
    @NonNull
    public final QMUIRoundRelativeLayout llNotifyTip;

    /**
     * The LinearLayout fields are containers found under the ll_ ids; their children that appear
     * below as TextView fields are bound separately, not reached through these containers.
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
     * A RecyclerView found under R.id.rl_fee_detail; bind only finds it, so an adapter and layout
     * manager must be set by the caller before it can show any rows.
     */
    @NonNull
    public final RecyclerView rlFeeDetail;

    /**
     * Declared as RelativeLayout and bound to R.id.rl_more_operation; a different widget type at
     * that id in the XML would fail the cast inside bind.
     */
    @NonNull
    public final RelativeLayout rlMoreOperation;

    /**
     * The TextView fields are bound with no text assigned here; whatever they show before a caller
     * sets text comes from the layout XML.
     */
    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAgainOrder;

    @NonNull
    public final TextView tvContactUs;

    @NonNull
    public final TextView tvCopyOrderComNumber;

    @NonNull
    public final TextView tvInvoiceOrder;

    @NonNull
    public final TextView tvMoreOperation;

    @NonNull
    public final TextView tvOrderComNumber;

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
    public final TextView tvOrderStateTips;

    @NonNull
    public final TextView tvOrderStateTipsTitle;

    @NonNull
    public final TextView tvOrderStateTitle;

    /**
     * Bound to R.id.tv__order_total_weight, with two underscores, unlike the single-underscore
     * pattern of the other ids; renaming either the id or the field needs the matching line in
     * bind changed too.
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
    public final TextView tvPostStationName;

    @NonNull
    public final TextView tvShareOrder;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWxCorePay;

    /**
     * These fields are typed as plain View, so only View methods such as setVisibility or
     * setBackground are available without an explicit cast.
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
     * Private so that bind is the only way to build an instance, which guarantees every argument
     * has already passed its null check. Many parameters share the same type, so swapping two
     * TextView or View arguments in the call from bind would still compile but would bind the
     * wrong views; the order here must match that call exactly.
     */
    private PostStationOrderStateLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIRoundButton btOpen,
            @NonNull ConstraintLayout clOfficialOrderInfoCard,
            @NonNull ConstraintLayout clOfficialOrderState,
            @NonNull ConstraintLayout clOrderCourierAndPay,
            @NonNull ConstraintLayout clOrderPayAndCourier,
            @NonNull ConstraintLayout clOrderPayInfo,
            @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivOrderFinish,
            @NonNull ImageView ivOrderPay,
            @NonNull ImageView ivOrderWaitAccept,
            @NonNull ImageView ivOrderWaitGet,
            @NonNull ImageView ivPostStation,
            @NonNull ImageView ivPostStationDistance,
            @NonNull ImageView ivPostStationPhone,
            @NonNull QMUIRoundRelativeLayout llNotifyTip,
            @NonNull LinearLayout llOrderPayPrice,
            @NonNull LinearLayout llOrderStateTips,
            @NonNull LinearLayout llOrderTotalWeight,
            @NonNull LinearLayout llOrderVolume,
            @NonNull LinearLayout llOrderWeightType,
            @NonNull RecyclerView rlFeeDetail,
            @NonNull RelativeLayout rlMoreOperation,
            @NonNull TextView tvAddress,
            @NonNull TextView tvAgainOrder,
            @NonNull TextView tvContactUs,
            @NonNull TextView tvCopyOrderComNumber,
            @NonNull TextView tvInvoiceOrder,
            @NonNull TextView tvMoreOperation,
            @NonNull TextView tvOrderComNumber,
            @NonNull TextView tvOrderFinish,
            @NonNull TextView tvOrderLogistics,
            @NonNull TextView tvOrderPay,
            @NonNull TextView tvOrderPayCoupon,
            @NonNull TextView tvOrderPayPrice,
            @NonNull TextView tvOrderPayTips,
            @NonNull TextView tvOrderPayTitle,
            @NonNull TextView tvOrderStateTips,
            @NonNull TextView tvOrderStateTipsTitle,
            @NonNull TextView tvOrderStateTitle,
            @NonNull TextView tvOrderTotalWeight,
            @NonNull TextView tvOrderTotalWeightTitle,
            @NonNull TextView tvOrderVolume,
            @NonNull TextView tvOrderVolumeTips,
            @NonNull TextView tvOrderVolumeTitle,
            @NonNull TextView tvOrderWaitAccept,
            @NonNull TextView tvOrderWaitGet,
            @NonNull TextView tvOrderWeightType,
            @NonNull TextView tvOrderWeightTypeTitle,
            @NonNull TextView tvPayOrder,
            @NonNull TextView tvPostStationName,
            @NonNull TextView tvShareOrder,
            @NonNull TextView tvTime,
            @NonNull TextView tvWxCorePay,
            @NonNull View viewOfficialOrderBg,
            @NonNull View viewOfficialOrderBillLine,
            @NonNull View viewOrderAppealRedTips,
            @NonNull View viewOrderLine,
            @NonNull View viewOrderPay,
            @NonNull View viewOrderWaitAccept,
            @NonNull View viewOrderWaitGet) {
        this.rootView = rootView;
        this.btOpen = btOpen;
        this.clOfficialOrderInfoCard = clOfficialOrderInfoCard;
        this.clOfficialOrderState = clOfficialOrderState;
        this.clOrderCourierAndPay = clOrderCourierAndPay;
        this.clOrderPayAndCourier = clOrderPayAndCourier;
        this.clOrderPayInfo = clOrderPayInfo;
        this.clRoot = clRoot;
        this.ivClose = ivClose;
        this.ivOrderFinish = ivOrderFinish;
        this.ivOrderPay = ivOrderPay;
        this.ivOrderWaitAccept = ivOrderWaitAccept;
        this.ivOrderWaitGet = ivOrderWaitGet;
        this.ivPostStation = ivPostStation;
        this.ivPostStationDistance = ivPostStationDistance;
        this.ivPostStationPhone = ivPostStationPhone;
        this.llNotifyTip = llNotifyTip;
        this.llOrderPayPrice = llOrderPayPrice;
        this.llOrderStateTips = llOrderStateTips;
        this.llOrderTotalWeight = llOrderTotalWeight;
        this.llOrderVolume = llOrderVolume;
        this.llOrderWeightType = llOrderWeightType;
        this.rlFeeDetail = rlFeeDetail;
        this.rlMoreOperation = rlMoreOperation;
        this.tvAddress = tvAddress;
        this.tvAgainOrder = tvAgainOrder;
        this.tvContactUs = tvContactUs;
        this.tvCopyOrderComNumber = tvCopyOrderComNumber;
        this.tvInvoiceOrder = tvInvoiceOrder;
        this.tvMoreOperation = tvMoreOperation;
        this.tvOrderComNumber = tvOrderComNumber;
        this.tvOrderFinish = tvOrderFinish;
        this.tvOrderLogistics = tvOrderLogistics;
        this.tvOrderPay = tvOrderPay;
        this.tvOrderPayCoupon = tvOrderPayCoupon;
        this.tvOrderPayPrice = tvOrderPayPrice;
        this.tvOrderPayTips = tvOrderPayTips;
        this.tvOrderPayTitle = tvOrderPayTitle;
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
        this.tvPostStationName = tvPostStationName;
        this.tvShareOrder = tvShareOrder;
        this.tvTime = tvTime;
        this.tvWxCorePay = tvWxCorePay;
        this.viewOfficialOrderBg = viewOfficialOrderBg;
        this.viewOfficialOrderBillLine = viewOfficialOrderBillLine;
        this.viewOrderAppealRedTips = viewOrderAppealRedTips;
        this.viewOrderLine = viewOrderLine;
        this.viewOrderPay = viewOrderPay;
        this.viewOrderWaitAccept = viewOrderWaitAccept;
        this.viewOrderWaitGet = viewOrderWaitGet;
    }

    /**
     * Returns the outermost view of the binding, the one to pass to setContentView or to add to a
     * container; this satisfies the ViewBinding interface.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the layout_ attributes on the XML root get no
     * parent to build LayoutParams from; the caller must add getRoot to a container itself.
     */
    @NonNull
    public static PostStationOrderStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. When parent is null,
     * attachToParent must be false, because the true branch calls parent.addView and a null parent
     * would throw a NullPointerException there.
     */
    @NonNull
    public static PostStationOrderStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent; a non-null parent is used here only to build LayoutParams for that root.
        View root = inflater.inflate(R.layout.post_station_order_state_layout, parent, false);
        // Attaching by hand after inflating keeps root pointing at the layout's top view, which is
        // the view bind needs; letting inflate attach would have returned parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child id surfaces here as a NullPointerException from bind, after root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated view, for example one taken from an inflated list
     * item or fragment view. rootView must be the layout's ConstraintLayout root, and every listed
     * id must exist below it, or the method throws instead of returning a partial binding.
     */
    @NonNull
    public static PostStationOrderStateLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it is still in scope after a break and holds the
        // id of the lookup that failed.
        int id;
        // Labeled block used as an early exit: any failed lookup breaks out to the code after the
        // block, which reports the missing id, and the return inside is reached only when every
        // lookup succeeded.
        missingId: {
            // Each step assigns id before the lookup, so on a break id names exactly the view that
            // was absent. For example, if bt_open exists but cl_official_order_info_card does not,
            // id holds R.id.cl_official_order_info_card and the message names that id; only the
            // first missing id in this order is reported.
            id = R.id.bt_open;
            // findChildViewById is generic and casts its result to the declared type, so a view of
            // a different widget class at this id throws ClassCastException on this assignment
            // rather than going through the missing-id path.
            QMUIRoundButton btOpen = ViewBindings.findChildViewById(rootView, id);
            if (btOpen == null) {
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

            // Searched under rootView like the rest, so this finds a nested view with id cl_root
            // and not rootView itself.
            id = R.id.cl_root;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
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

            id = R.id.iv_post_station;
            ImageView ivPostStation = ViewBindings.findChildViewById(rootView, id);
            if (ivPostStation == null) {
                break missingId;
            }

            id = R.id.iv_post_station_distance;
            ImageView ivPostStationDistance = ViewBindings.findChildViewById(rootView, id);
            if (ivPostStationDistance == null) {
                break missingId;
            }

            id = R.id.iv_post_station_phone;
            ImageView ivPostStationPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPostStationPhone == null) {
                break missingId;
            }

            // The declared type here must match the QMUI class used in the XML, since the generic
            // cast happens on this assignment.
            id = R.id.ll_notify_tip;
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

            // Only the view is found; no adapter or layout manager is attached during bind.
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

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_again_order;
            TextView tvAgainOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvAgainOrder == null) {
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

            // The resource id carries a double underscore, matching the XML entry; it is stored in
            // the tvOrderTotalWeight field.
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

            id = R.id.tv_post_station_name;
            TextView tvPostStationName = ViewBindings.findChildViewById(rootView, id);
            if (tvPostStationName == null) {
                break missingId;
            }

            id = R.id.tv_share_order;
            TextView tvShareOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvShareOrder == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_wx_core_pay;
            TextView tvWxCorePay = ViewBindings.findChildViewById(rootView, id);
            if (tvWxCorePay == null) {
                break missingId;
            }

            // The View-typed lookups below accept any widget class, so they cannot fail on type,
            // only on absence.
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

            // Last lookup in the chain; if it succeeds, every required view was found and the
            // constructor call below runs.
            id = R.id.view_order_wait_get;
            View viewOrderWaitGet = ViewBindings.findChildViewById(rootView, id);
            if (viewOrderWaitGet == null) {
                break missingId;
            }

            // The cast assumes the inflated layout's root is a ConstraintLayout; passing any other
            // root view throws ClassCastException here, after all child lookups have already
            // passed.
            return new PostStationOrderStateLayoutBinding((ConstraintLayout) rootView, btOpen,
                    clOfficialOrderInfoCard, clOfficialOrderState, clOrderCourierAndPay,
                    clOrderPayAndCourier, clOrderPayInfo, clRoot, ivClose, ivOrderFinish,
                    ivOrderPay, ivOrderWaitAccept, ivOrderWaitGet, ivPostStation,
                    ivPostStationDistance, ivPostStationPhone, llNotifyTip, llOrderPayPrice,
                    llOrderStateTips, llOrderTotalWeight, llOrderVolume, llOrderWeightType,
                    rlFeeDetail, rlMoreOperation, tvAddress, tvAgainOrder, tvContactUs,
                    tvCopyOrderComNumber, tvInvoiceOrder, tvMoreOperation, tvOrderComNumber,
                    tvOrderFinish, tvOrderLogistics, tvOrderPay, tvOrderPayCoupon, tvOrderPayPrice,
                    tvOrderPayTips, tvOrderPayTitle, tvOrderStateTips, tvOrderStateTipsTitle,
                    tvOrderStateTitle, tvOrderTotalWeight, tvOrderTotalWeightTitle, tvOrderVolume,
                    tvOrderVolumeTips, tvOrderVolumeTitle, tvOrderWaitAccept, tvOrderWaitGet,
                    tvOrderWeightType, tvOrderWeightTypeTitle, tvPayOrder, tvPostStationName,
                    tvShareOrder, tvTime, tvWxCorePay, viewOfficialOrderBg,
                    viewOfficialOrderBillLine, viewOrderAppealRedTips, viewOrderLine, viewOrderPay,
                    viewOrderWaitAccept, viewOrderWaitGet);
        }
        // Reached only through a break, with id set to the first missing view. getResourceName
        // turns it into the package:type/entry form, for example a name ending in id/bt_open, so
        // the message shows a readable name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the resource name, so a layout that lacks a
        // required id fails right at bind rather than later when a caller uses the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
