/*
 * Drives a post-station order screen built from one inflated layout. The constructor looks up the
 * child views once, through findViewById and through a generated view binding over the same root.
 * Callers then chain setters, which return this, to fill in the status step bar, the weight and
 * volume rows, the price and fee breakdown, the express number and logistics text, the action
 * buttons and the post-station card. Amount strings are parsed with MathManager.parseDouble, and
 * most rows are hidden when their value is empty or not above zero. Several setters touch the same
 * views, so the one called last decides what is shown.
 */
package com.Dornemex.Express.module.poststation.view;

import android.content.Context;
import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.databinding.PostStationOrderStateLayoutBinding;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.module.map.MapUtils;
import com.Dornemex.Express.module.pay.office.OfficeOrderDetailItem;
import com.Dornemex.Express.module.pay.office.adapter.OfficeOrderDetailFeeAdapter;
import com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.util.SpannableUtil;
import com.Dornemex.Express.util.SpecialSpannableUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.math.MathManager;
import com.eltara.util.phone.CallUtils;
import com.eltara.utils.string.StringUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PostStationOrderStateView {

    private View rootView;

    /**
     * Fee list filled only by showFeeDetail, which gives it a new layout manager and a new adapter
     * on every call.
     */
    private RecyclerView rl;
    private TextView tv_order_pay_title;

    //顶部状态flow
    private ImageView iv_order_wait_accept;
    /**
     * The step bar has four steps: accept, get, pay and finish. Each step has an icon and a label,
     * and each step except finish also has a connector view after it. setOrderStatus restyles all
     * of them together.
     */
    private TextView tv_order_wait_accept;
    private View view_order_wait_accept;
    private ImageView iv_order_wait_get;
    private TextView tv_order_wait_get;
    private View view_order_wait_get;
    private ImageView iv_order_pay;
    private TextView tv_order_pay;
    private View view_order_pay;
    private ImageView iv_order_finish;
    private TextView tv_order_finish;

    //快递单号信息卡片
    private ConstraintLayout cl_official_order_info_card;
    private TextView tv_order_com_number;
    private TextView tv_copy_order_com_number;
    private TextView tv_order_logistics;

    //订单状态提示
    private TextView tv_order_state_title;
    private TextView tv_order_state_tips_title;
    private TextView tv_order_state_tips;
    private LinearLayout ll_order_state_tips;

    //订单金额信息
    private ConstraintLayout cl_order_pay_info;

    private TextView tv_order_pay_tips;
    private TextView tv_order_pay_price;
    private TextView tv_order_pay_coupon;

    private TextView tv_contact_us;
    private TextView tv_again_order;
    private TextView tv_invoice_order;
    private TextView tv_share_order;
    private TextView tv_pay_order;
    private TextView tv_more_operation;
    private RelativeLayout rl_more_operation;
    /**
     * Marker next to the more-operation entry. showRedTips toggles it between VISIBLE and
     * INVISIBLE, so it keeps its space in the layout even when hidden.
     */
    private View view_order_appeal_red_tips;

    /**
     * Divider that setOffLinePayView hides; no other method here shows it again.
     */
    private View view_official_order_bill_line;
    private LinearLayout ll_order_weight_type;
    private TextView tv_order_weight_type;
    private LinearLayout ll_order_volume;
    private TextView tv_order_volume;
    private LinearLayout ll_order_total_weight;
    private TextView tv_order_total_weight_title;
    private TextView tv__order_total_weight;

   /**
    * Tips text that may contain clickable spans, so setVolumeTips gives it a link movement method.
    */
   private TextView tv_order_volume_tips;

    /**
     * Notification prompt card. Its visibility is set by dealNotifyTipShow, and its open button
     * and close icon get their listeners from setOpenNotifyClick and setNotifyCloseClick.
     */
    private QMUIRoundRelativeLayout ll_notify_tip;

    private QMUIRoundButton bt_open;
    private ImageView iv_close;

    /**
     * Binding over the same root view. Only the post-station card and the tvWxCorePay button are
     * reached through it; every other view is held in a field looked up with findViewById.
     */
    private PostStationOrderStateLayoutBinding binding;

    public PostStationOrderStateView(View rootView) {
        this.rootView = rootView;
        // Both the binding and the findViewById lookups read the same rootView, so a field and a
        // binding property that share an id point to the same view object.
        binding = PostStationOrderStateLayoutBinding.bind(rootView);
        rl = this.rootView.findViewById(R.id.rl_fee_detail);
        tv_order_pay_title = this.rootView.findViewById(R.id.tv_order_pay_title);
        iv_order_wait_accept = this.rootView.findViewById(R.id.iv_order_wait_accept);
        tv_order_wait_accept = this.rootView.findViewById(R.id.tv_order_wait_accept);
        view_order_wait_accept = this.rootView.findViewById(R.id.view_order_wait_accept);
        iv_order_wait_get = this.rootView.findViewById(R.id.iv_order_wait_get);
        tv_order_wait_get = this.rootView.findViewById(R.id.tv_order_wait_get);
        view_order_wait_get = this.rootView.findViewById(R.id.view_order_wait_get);
        iv_order_pay = this.rootView.findViewById(R.id.iv_order_pay);
        tv_order_pay = this.rootView.findViewById(R.id.tv_order_pay);
        view_order_pay = this.rootView.findViewById(R.id.view_order_pay);
        iv_order_finish = this.rootView.findViewById(R.id.iv_order_finish);
        tv_order_finish = this.rootView.findViewById(R.id.tv_order_finish);

        cl_official_order_info_card = this.rootView.findViewById(R.id.cl_official_order_info_card);
        tv_order_com_number = this.rootView.findViewById(R.id.tv_order_com_number);
        tv_copy_order_com_number = this.rootView.findViewById(R.id.tv_copy_order_com_number);
        tv_order_logistics = this.rootView.findViewById(R.id.tv_order_logistics);
        tv_order_state_title = this.rootView.findViewById(R.id.tv_order_state_title);
        // Fake bold is applied once to the paint here, so later setOrderStateTitle calls keep the
        // bold look without restyling.
        tv_order_state_title.getPaint().setFakeBoldText(true);
        tv_order_state_tips_title = this.rootView.findViewById(R.id.tv_order_state_tips_title);
        tv_order_state_tips = this.rootView.findViewById(R.id.tv_order_state_tips);
        ll_order_state_tips = this.rootView.findViewById(R.id.ll_order_state_tips);
        cl_order_pay_info = this.rootView.findViewById(R.id.cl_order_pay_info);
        tv_order_pay_tips = this.rootView.findViewById(R.id.tv_order_pay_tips);
        tv_order_pay_price = this.rootView.findViewById(R.id.tv_order_pay_price);
        tv_order_pay_coupon = this.rootView.findViewById(R.id.tv_order_pay_coupon);
        tv_contact_us = this.rootView.findViewById(R.id.tv_contact_us);
        tv_again_order = this.rootView.findViewById(R.id.tv_again_order);
        tv_invoice_order = this.rootView.findViewById(R.id.tv_invoice_order);
        tv_share_order = this.rootView.findViewById(R.id.tv_share_order);
        tv_pay_order = this.rootView.findViewById(R.id.tv_pay_order);
        tv_more_operation = this.rootView.findViewById(R.id.tv_more_operation);
        rl_more_operation = this.rootView.findViewById(R.id.rl_more_operation);
        view_order_appeal_red_tips = this.rootView.findViewById(R.id.view_order_appeal_red_tips);
        view_official_order_bill_line = this.rootView.findViewById(R.id.view_official_order_bill_line);
        ll_order_weight_type = this.rootView.findViewById(R.id.ll_order_weight_type);
        tv_order_weight_type = this.rootView.findViewById(R.id.tv_order_weight_type);
        ll_order_volume = this.rootView.findViewById(R.id.ll_order_volume);
        tv_order_volume = this.rootView.findViewById(R.id.tv_order_volume);
        ll_order_total_weight = this.rootView.findViewById(R.id.ll_order_total_weight);
        tv_order_total_weight_title = this.rootView.findViewById(R.id.tv_order_total_weight_title);
        tv__order_total_weight = this.rootView.findViewById(R.id.tv__order_total_weight);
        tv_order_volume_tips = this.rootView.findViewById(R.id.tv_order_volume_tips);
        ll_notify_tip = this.rootView.findViewById(R.id.ll_notify_tip);
        bt_open = this.rootView.findViewById(R.id.bt_open);
        iv_close = this.rootView.findViewById(R.id.iv_close);
    }

    /**
     * Styles the four steps from a status code; unmatched codes leave every step unfinished.
     * orderStatus must not be null, because a switch on a null String throws NullPointerException.
     * Example: ("5", false, true) marks accept, get and pay done and puts finish in progress;
     * ("5", false, false) puts pay in progress and leaves finish undone.
     */
    public PostStationOrderStateView setOrderStatus(String orderStatus, boolean isPayOrder, boolean isPaySuccess) {

        // When isPayOrder is true, the pay step's icon, label and connector become GONE, so the
        // bar shows three steps. The switch below still styles those hidden views, and they carry
        // that styling if a later call shows them again.
        view_order_pay.setVisibility(isPayOrder ? View.GONE : View.VISIBLE);
        iv_order_pay.setVisibility(isPayOrder ? View.GONE : View.VISIBLE);
        tv_order_pay.setVisibility(isPayOrder ? View.GONE : View.VISIBLE);

        switch (orderStatus) {
            // Status "0": only the first step is done. Every connector keeps the line colour, and
            // the later steps use the undone icon and the dimmed text colour.
            case "0":
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_pay.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_pay.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                break;
            // Status "5": the first two steps are done and their connectors turn white.
            // isPaySuccess decides whether pay is done, with finish in progress, or pay is in
            // progress, with finish undone.
            case "5":
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.white));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.white));

                if (isPaySuccess) {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_finish);
                    tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                    view_order_pay.setBackgroundColor(AppContext.getColor(R.color.white));

                    iv_order_finish.setImageResource(R.drawable.ico_official_state_ing);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.white));
                } else {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_ing);
                    tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                    view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                    iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                }
                break;
            // Status "6" matches "5", except that a successful payment marks finish done rather
            // than in progress.
            case "6":
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.white));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.white));

                if (isPaySuccess) {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_finish);
                    tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                    view_order_pay.setBackgroundColor(AppContext.getColor(R.color.white));

                    iv_order_finish.setImageResource(R.drawable.ico_official_state_finish);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.white));
                } else {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_ing);
                    tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                    view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                    iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                }
                break;
            // Status "10": the pay icon follows isPaySuccess, but the pay connector always keeps
            // the line colour. The finish step is in progress only for a pay order, and stays
            // undone otherwise.
            case "10":
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.white));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.white));

                if (isPaySuccess) {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_finish);
                } else {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_ing);
                }
                tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                if (isPayOrder) {
                    iv_order_finish.setImageResource(R.drawable.ico_official_state_ing);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.white));
                } else {
                    iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                }
                break;
            // Any other code, including an empty string, resets every step to the undone icon, the
            // dimmed text and line-coloured connectors.
            default://默认未完成
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_pay.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_pay.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                break;
        }

        return this;
    }

    /**
     * Empty input hides the whole goods-type row; otherwise the text is shown as given.
     */
    public PostStationOrderStateView setWeightType(String weightType) {//设置物品类型
        if (StringUtils.isEmpty(weightType)) {
            ll_order_weight_type.setVisibility(View.GONE);
        } else {
            ll_order_weight_type.setVisibility(View.VISIBLE);
            tv_order_weight_type.setText(weightType);
        }
        return this;
    }

    /**
     * Appends the unit to the raw string, so "30" is shown as "30cm³". An empty value hides the
     * row.
     */
    public PostStationOrderStateView setOrderVolume(String volume) {//设置体积
        if (StringUtils.isEmpty(volume)) {
            ll_order_volume.setVisibility(View.GONE);
        } else {
            ll_order_volume.setVisibility(View.VISIBLE);
            tv_order_volume.setText(String.format("%scm³", volume));
        }
        return this;
    }

    /**
     * The row is hidden when totalVolume is empty. Otherwise volumeType is put into the title:
     * volumeType "6000" with totalVolume "2.5" gives the title "总重量（体积/6000）" and the value
     * "2.5kg". An empty volumeType gives the plain title "总重量".
     */
    public PostStationOrderStateView setOrderTotalVolume(String volumeType, String totalVolume) {//设置总重量
        if (StringUtils.isEmpty(totalVolume)) {
            ll_order_total_weight.setVisibility(View.GONE);
        } else {
            ll_order_total_weight.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(volumeType)) {
                tv_order_total_weight_title.setText(String.format("总重量（体积/%s）", volumeType));
            } else {
                tv_order_total_weight_title.setText("总重量");
            }

            tv__order_total_weight.setText(String.format("%skg", totalVolume));
        }
        return this;
    }

    /**
     * The movement method is set on every call so that ClickableSpans inside the tips react to
     * taps.
     */
    public PostStationOrderStateView setVolumeTips(SpannableString volumeTips) {//设置体积提示
        tv_order_volume_tips.setText(volumeTips);
        tv_order_volume_tips.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }


    public PostStationOrderStateView showPayTitle(boolean isShow) {
        this.tv_order_pay_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostStationOrderStateView setPayOrderText(String text) {
        this.tv_pay_order.setText(text);
        return this;
    }


    /**
     * The title is changed only when scene is non-empty; otherwise it keeps its current text and
     * visibility. It then hides the divider and passes the price and the two amounts to
     * setTotalPrice and setCouponLabel.
     */
    public PostStationOrderStateView setOffLinePayView(String scene, String totalPrice, String courierCost, String allDiscountPrice) {
        if (StringUtils.isNotEmpty(scene)) {
            this.tv_order_pay_title.setVisibility(View.VISIBLE);
            this.tv_order_pay_title.setText(scene);
        }
        this.view_official_order_bill_line.setVisibility(View.GONE);
        setTotalPrice(totalPrice);
        setCouponLabel(courierCost, allDiscountPrice);
        return this;
    }

    /**
     * Builds the fee rows in a fixed order: first weight, extra weight, discounts, insurance,
     * packaging, then other fees. A null bill or a null detail returns without touching the list,
     * so earlier rows stay on screen. This also calls setCouponLabel, so it replaces any coupon
     * label set earlier, for example by setOffLinePayView.
     */
    public void showFeeDetail(OfficeOrderBillBean official) {
        if (official != null && official.getDetail() != null) {

            List<OfficeOrderDetailItem> data = new ArrayList<>();

            OfficeOrderBillBean.DetailBillBean detail = official.getDetail();
            String courierCost = detail.getCostprice();
            String insure = detail.getValinspayPrice();
            String disCountsPrice = detail.getDisCountsAmounts();
            String otherCost = detail.getOtherprice();
            String totalPrice = detail.getTotalprice();

            setCouponLabel(courierCost, disCountsPrice);

            // The pick price takes precedence over the packaging fee; when both are empty,
            // packCost stays "".
            String packCost = "";
            if (StringUtils.isNotEmpty(detail.getPickprice())) {
                packCost = detail.getPickprice();
            } else if (StringUtils.isNotEmpty(detail.getPackagingFee())) {
                packCost = detail.getPackagingFee();
            }
            String fitstWeight = StringUtils.isNotEmpty(detail.getFirstWeight()) ? detail.getFirstWeight() : "";
            String fitstWeightCost = detail.getFirstPrice();
            String aWeight = detail.getOverWeight();
            String aWeightUnitCost = detail.getOverUnitPrice();
            String aWeightCost = detail.getOverPrice();

            // The first-weight row depends only on its price. The weight inside the brackets can
            // be empty, which gives "首重(kg)".
            if (MathManager.parseDouble(fitstWeightCost) > 0.0) {
                OfficeOrderDetailItem mItem = new OfficeOrderDetailItem();
                mItem.setTitle(String.format("首重(%skg)", fitstWeight));
                mItem.setValue(String.format("¥%s", fitstWeightCost));
                data.add(mItem);
            }

            // All three values must parse above zero. Example: weight "2", unit price "3" and cost
            // "6" give the title "续重(2kg*3)" and the value "¥6".
            if (MathManager.parseDouble(aWeight) > 0.0
                    && MathManager.parseDouble(aWeightUnitCost) > 0.0
                    && MathManager.parseDouble(aWeightCost) > 0.0) {
                OfficeOrderDetailItem mItem = new OfficeOrderDetailItem();
                mItem.setTitle(String.format("续重(%skg*%s)", aWeight, aWeightUnitCost));
                mItem.setValue(String.format("¥%s", aWeightCost));
                data.add(mItem);
            }



            // Each discount entry with a positive amount becomes a red row with a minus sign, for
            // example "-￥5". An empty list adds nothing.
            if(official.getDetail()!=null && official.getDetail().getDiscountPriceInfo()!=null ){
                for (OfficeOrderBillBean.FeeDetail feeDetail : official.getDetail().getDiscountPriceInfo()){
                    if(MathManager.parseDouble(feeDetail.getAmount()) > 0){
                        OfficeOrderDetailItem mItem = new OfficeOrderDetailItem();
                        mItem.setTitle(feeDetail.getDesc());
                        mItem.setValue(String.format("-￥%s",feeDetail.getAmount()));
                        mItem.setColor(R.color.color_FF4D4F);
                        data.add(mItem);
                    }
                }
            }

            if (MathManager.parseDouble(insure) > 0.0) {
                OfficeOrderDetailItem mItem = new OfficeOrderDetailItem();
                mItem.setTitle("保价费用");
                mItem.setValue(String.format("¥%s", insure));
                data.add(mItem);
            }

            if (MathManager.parseDouble(packCost) > 0.0) {
                OfficeOrderDetailItem mItem = new OfficeOrderDetailItem();
                mItem.setTitle("包装费用");
                mItem.setValue(String.format("¥%s", packCost));
                data.add(mItem);
            }

            // An itemized list of other fees, when present and non-empty, replaces the single
            // "其他费用" total. Otherwise the total is shown only if it parses above zero.
            if(official.getDetail()!=null && official.getDetail().getOtherPriceInfo()!=null && official.getDetail().getOtherPriceInfo().size()>0){
                for (OfficeOrderBillBean.FeeDetail feeDetail : official.getDetail().getOtherPriceInfo()){
                    if(MathManager.parseDouble(feeDetail.getAmount()) > 0){
                        OfficeOrderDetailItem mItem = new OfficeOrderDetailItem();
                        mItem.setTitle(feeDetail.getDesc());
                        mItem.setValue(String.format("￥%s",feeDetail.getAmount()));
                        data.add(mItem);
                    }
                }
            }else{
                if (MathManager.parseDouble(otherCost) > 0.0) {
                    OfficeOrderDetailItem mItem = new OfficeOrderDetailItem();
                    mItem.setTitle("其他费用");
                    mItem.setValue(String.format("¥%s", otherCost));
                    data.add(mItem);
                }
            }


            // The context is taken from one of this layout's views. The list gets a new manager
            // and adapter on each call instead of updating the old adapter's data.
            rl.setLayoutManager(new LinearLayoutManager(tv_again_order.getContext()));
            rl.setAdapter(new OfficeOrderDetailFeeAdapter(data));
            rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Invalid or negative input leaves the previous price text unchanged. "12.5" is shown as
     * "¥12.5".
     */
    public PostStationOrderStateView setTotalPrice(String totalPrice) {
        if(StringUtils.isNotEmpty(totalPrice) && MathManager.parseDouble(totalPrice)>=0){
            this.tv_order_pay_price.setText(String.format("¥%s", totalPrice));
        }
        return this;
    }

    /**
     * Shows the spannable exactly as given, without the ¥ prefix added by the String overload.
     */
    public PostStationOrderStateView setTotalPrice(SpannableString totalPrice) {
        this.tv_order_pay_price.setText(totalPrice);
        return this;
    }

    /**
     * The label shows the sum of both amounts. For "3" and "2.5", allDiscount is 5.5 and the label
     * reads "优惠¥" followed by the formatted sum. A sum of zero or less hides the label.
     */
    public PostStationOrderStateView setCouponLabel(String courierCost, String allDiscountPrice) {
        double allDiscount = MathManager.parseDouble(courierCost) + MathManager.parseDouble(allDiscountPrice);
        if (allDiscount <= 0.0) {
            tv_order_pay_coupon.setVisibility(View.GONE);
        } else {
            // String.valueOf is the fallback if formatDouble2NonZero throws; for 5.5 the fallback
            // gives "5.5".
            String allDiscountString = String.valueOf(allDiscount);
            try {
                allDiscountString = MathManager.formatDouble2NonZero(allDiscount, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_order_pay_coupon.setVisibility(View.VISIBLE);
            tv_order_pay_coupon.setText(String.format("优惠¥%s", allDiscountString));
        }
        return this;
    }

    public PostStationOrderStateView showOrderInfoCard(boolean isShow) {
        this.cl_official_order_info_card.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The number and its copy button are toggled together. Call this before setOrderComNumber,
     * because calling it afterwards with true shows the copy button again even when there is no
     * number to copy.
     */
    public PostStationOrderStateView showOrderComNumber(boolean isShow) {
        if (isShow) {
            this.tv_order_com_number.setVisibility(View.VISIBLE);
            this.tv_copy_order_com_number.setVisibility(View.VISIBLE);
        } else {
            this.tv_order_com_number.setVisibility(View.GONE);
            this.tv_copy_order_com_number.setVisibility(View.GONE);
        }
        return this;
    }

    public PostStationOrderStateView showOrderLogistics(boolean isShow) {
        if (isShow) {
            tv_order_logistics.setVisibility(View.VISIBLE);
        } else {
            tv_order_logistics.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * Without a number, a placeholder message is shown and the copy button is hidden. With a
     * number, the copy button is made visible.
     */
    public PostStationOrderStateView setOrderComNumber(String comNumber) {
        if (StringUtils.isEmpty(comNumber)) {
            this.tv_order_com_number.setText("快递单号：快递员揽收后生成单号");
            this.tv_copy_order_com_number.setVisibility(View.GONE);
        } else {
            this.tv_order_com_number.setText(String.format("快递单号：%s", comNumber));
            this.tv_copy_order_com_number.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public PostStationOrderStateView setComNumberClick(DoubleClickListener clickListener) {
        this.tv_copy_order_com_number.setOnClickListener(clickListener);
        return this;
    }

    public PostStationOrderStateView setLogisticsClick(DoubleClickListener clickListener) {
        return this;
    }
   /**
    * An empty message hides the logistics line. Otherwise the text built by dealLogisticsData is
    * shown, and the line is made visible again.
    */
   public void setOrderLogisticsDetail(String logisticsMsg, int maxLine, View.OnClickListener onClickListener) {
       if(StringUtils.isEmpty(logisticsMsg)){
           showOrderLogistics(false);
            return;
        }
        tv_order_logistics.setText(dealLogisticsData(logisticsMsg,maxLine, onClickListener));
        tv_order_logistics.setVisibility(View.VISIBLE);
    }

    /**
     * 设置物流文字，超过maxLine行时截断并在末尾显示[…查看更多]
     */
    private CharSequence dealLogisticsData(String expressAgentMsg, int maxLine, View.OnClickListener onClickListener) {

        // The same clickable, coloured "查看更多" span is reused both in the full text and in the
        // truncated ending.
        CharSequence moreLogistics = SpannableUtil.click(
                onClickListener,
                SpannableUtil.color(Color.parseColor("#0A84FF"),
                        "  查看更多"));

        // Without LinkMovementMethod the click span would render but not respond to taps.
        tv_order_logistics.setMovementMethod(LinkMovementMethod.getInstance());

        // The link is measured together with the message, so the link's own length counts toward
        // the line limit.
        CharSequence contentData = new SpannableStringBuilder()
                .append(expressAgentMsg)
                .append(" ")
                .append(moreLogistics);
        //获取布局信息
        DynamicLayout layout = SpecialSpannableUtil.INSTANCE.getDynamicLayout(contentData,
                tv_order_logistics.getPaint(),
                DensityUtils.getScreenWidth(tv_order_logistics.getContext()) - DensityUtils.dp2px(50),
                DensityUtils.dp2px(50),
                13.0f);
        // Example with maxLine 2: if the message plus link wraps to three lines, the helper
        // returns the part of the message to keep, and "…  查看更多" is appended so the result stays
        // within two lines. Otherwise the full text with the link is returned.
        if (layout.getLineCount() > maxLine) {
            CharSequence endContent = new SpannableStringBuilder()
                    .append("…")
                    .append(moreLogistics);
            CharSequence cutOffContent = SpecialSpannableUtil.INSTANCE.getCutOffSpanContent(endContent.toString(), expressAgentMsg, maxLine, layout,
                    tv_order_logistics.getPaint());
            return new SpannableStringBuilder()
                    .append(cutOffContent)
                    .append(endContent);
        } else {
            return contentData;
        }
    }

    public PostStationOrderStateView setOrderStateTitle(String title) {
        this.tv_order_state_title.setText(title);
        return this;
    }

    /**
     * Also forces the tips row visible, so a later showOrderStateTips(false) is needed to hide it
     * again.
     */
    public PostStationOrderStateView setOrderStateTips(String tips) {
        this.ll_order_state_tips.setVisibility(View.VISIBLE);
        this.tv_order_state_tips.setText(tips);
        return this;
    }

    /**
     * Changes only the heading text; the row's visibility is left to setOrderStateTips and
     * showOrderStateTips.
     */
    public PostStationOrderStateView setOrderStateTipsTitle(String tipsTitle) {
        this.tv_order_state_tips_title.setText(tipsTitle);
        return this;
    }

    public PostStationOrderStateView showOrderStateTips(boolean isShow) {
        this.ll_order_state_tips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostStationOrderStateView showOrderPayView(boolean isShow) {
        this.cl_order_pay_info.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The listener goes on the surrounding container rather than on the more-operation label
     * inside it.
     */
    public PostStationOrderStateView setMoreOperationClick(DoubleClickListener clickListener) {
        this.rl_more_operation.setOnClickListener(clickListener);
        return this;
    }

    public PostStationOrderStateView setContactUsClick(DoubleClickListener clickListener) {
        this.tv_contact_us.setOnClickListener(clickListener);
        return this;
    }

    public PostStationOrderStateView setAgainOrderClick(DoubleClickListener clickListener) {
        this.tv_again_order.setOnClickListener(clickListener);
        return this;
    }

    public PostStationOrderStateView setInvoiceOrderClick(DoubleClickListener clickListener) {
        this.tv_invoice_order.setOnClickListener(clickListener);
        return this;
    }

    public PostStationOrderStateView setShareOrderClick(DoubleClickListener clickListener) {
        this.tv_share_order.setOnClickListener(clickListener);
        return this;
    }

    public PostStationOrderStateView setPayOrderClick(DoubleClickListener clickListener) {
        this.tv_pay_order.setOnClickListener(clickListener);
        return this;
    }

    public PostStationOrderStateView setOpenNotifyClick(DoubleClickListener clickListener) {//去开通通知
        this.bt_open.setOnClickListener(clickListener);
        return this;
    }

    public PostStationOrderStateView setNotifyCloseClick(DoubleClickListener clickListener) {//关闭通知提醒
        this.iv_close.setOnClickListener(clickListener);
        return this;
    }

    public void dealNotifyTipShow(boolean showNotifyTip) {
        ll_notify_tip.setVisibility(showNotifyTip ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides only the again, invoice, share and pay buttons; contact-us and more-operation are left
     * alone. Call this before the show* methods so that each state starts from the same baseline.
     */
    public PostStationOrderStateView resetOrderOperationButtons() {
        tv_again_order.setVisibility(View.GONE);
        tv_invoice_order.setVisibility(View.GONE);
        tv_share_order.setVisibility(View.GONE);
        tv_pay_order.setVisibility(View.GONE);
        return this;
    }

    /**
     * Like showInvoiceOrder and showPayOrder, this toggles between VISIBLE and GONE, so a hidden
     * button gives up its space in the layout.
     */
    public PostStationOrderStateView showAgainOrder(boolean isShow) {
        tv_again_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostStationOrderStateView showInvoiceOrder(boolean isShow) {
        tv_invoice_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostStationOrderStateView showPayOrder(boolean isShow) {
        tv_pay_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public PostStationOrderStateView showMoreOperation(boolean isShow) {
        rl_more_operation.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * INVISIBLE rather than GONE, so the layout around the marker does not move when it toggles.
     */
    public PostStationOrderStateView showRedTips(boolean showRedTips) {
        view_order_appeal_red_tips.setVisibility(showRedTips ? View.VISIBLE : View.INVISIBLE);
        return this;
    }


    public PostStationOrderStateView showContactUs(boolean visible) {
        return this;
    }

    /**
     * A null bean returns early and leaves the card as it was. Otherwise the card is shown, and
     * the logo is loaded with 25dp rounded corners.
     */
    public PostStationOrderStateView setNetInfo(PostStationCompanyBean postStationCompanyBean) {
        if (postStationCompanyBean == null) {
            return this;
        }
        binding.clRoot.setVisibility(View.VISIBLE);
        final Context context = binding.ivPostStation.getContext();
        GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                .setUrl(postStationCompanyBean.getLogo())
                .setBitmapTransformation(new RoundedCorners(DensityUtils.dp2px(25)))
                .setContext(context)
                .setImageView(binding.ivPostStation)
                .build());
        binding.tvPostStationName.setText(postStationCompanyBean.getNetName());
        binding.tvAddress.setText(postStationCompanyBean.getNetAddress());
        // The service time is put into the label as-is, so a null value is formatted by
        // String.format as the text "null".
        binding.tvTime.setText(String.format("营业时间：%s", postStationCompanyBean.getServiceTime()));
        // The phone icon is only made visible here and is never hidden, so it keeps its previous
        // visibility when there is no phone. The click reads the phone again from the bean at tap
        // time.
        if (StringUtils.isNotEmpty(postStationCompanyBean.getPhone())) {
            binding.ivPostStationPhone.setVisibility(View.VISIBLE);
            binding.ivPostStationPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != postStationCompanyBean.getPhone()) {
                        CallUtils.actionCall(context, postStationCompanyBean.getPhone());
                    }
                }
            });
        }
        // The map entry appears only when both coordinates parse above zero. The click checks them
        // again before opening the map with the station name, so the bean's values at tap time are
        // the ones used.
        if (MathManager.parseDouble(postStationCompanyBean.getLatitude()) > 0.0
                && MathManager.parseDouble(postStationCompanyBean.getLongitude()) > 0.0) {
            binding.ivPostStationDistance.setVisibility(View.VISIBLE);
            binding.ivPostStationDistance.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    if (MathManager.parseDouble(postStationCompanyBean.getLatitude()) > 0.0
                            && MathManager.parseDouble(postStationCompanyBean.getLongitude()) > 0.0) {
                        MapUtils.jump(context,
                                MathManager.parseDouble(postStationCompanyBean.getLatitude()),
                                MathManager.parseDouble(postStationCompanyBean.getLongitude()),
                                postStationCompanyBean.getNetName());
                    }
                }
            });
        }
        return this;
    }

    /**
     * Hides the whole post-station card. setNetInfo with a non-null bean is what shows it again.
     */
    public void hidePostStation() {
        binding.clRoot.setVisibility(View.GONE);
    }

    /**
     * This pay button lives in the binding only, so it is reached through binding rather than
     * through a field.
     */
    public void showWxCorePay(boolean isShow) {
        binding.tvWxCorePay.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public void setWxCorePayClick(DoubleClickListener clickListener) {
        binding.tvWxCorePay.setOnClickListener(clickListener);
    }
}
