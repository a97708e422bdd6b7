/*
 * Binds order data onto an already inflated order-detail layout. The constructor looks up the
 * child views it uses once by id and keeps them in fields, and most public setters return this so
 * a caller can chain them. setOrderState drives a four-step progress tracker (accept, pick up,
 * pay, finish) by choosing icons and colors per state code, and hands codes "5" and "6" to private
 * helpers. showFeeDetails turns a bill bean into fee rows for a RecyclerView adapter and also
 * updates the coupon text through setCouponPrice. Logistics text is shown either plain or
 * truncated by buildExpandableText, which measures the text with a DynamicLayout; setters that
 * touch the same view overwrite one another, so the last call wins.
 */
package com.Dornemex.Express.module.officeorder.view;

import android.content.Context;
import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageOptions;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.module.pay.office.OfficeOrderDetailItem;
import com.Dornemex.Express.module.pay.office.adapter.OfficeOrderDetailFeeAdapter;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.util.SpannableUtil;
import com.Dornemex.Express.util.TextLayoutUtil;
import com.eltara.utils.ContextUtils;

import app.util.StringUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class OfficeOrderView {

    /**
     * 根布局
     */
    private View rootView;

    /**
     * 刷新按钮
     */
    private ImageView refreshImage;

    /**
     * 状态标题
     */
    private TextView payTitle;

    /**
     * 等待纳件
     */
    private ImageView waitAcceptIcon;

    /**
     * Label of the accept step; setOrderState makes it white once the step is reached and the
     * dimmer text color otherwise.
     */
    private TextView waitAcceptText;

    /**
     * Connector after the accept step; it turns white once the step is passed and keeps the line
     * color resource while the next step is pending.
     */
    private View waitAcceptLine;

    /**
     * 等待取件
     */
    private ImageView waitGetIcon;

    /**
     * Label and connector of the pick-up step, recolored by setOrderState and by both private
     * state helpers.
     */
    private TextView waitGetText;

    private View waitGetLine;

    /**
     * 待付款
     */
    private ImageView payIcon;

    /**
     * Pay step label; setOrderState hides it together with payIcon and payLine whenever payment is
     * true.
     */
    private TextView payText;

    private View payLine;

    /**
     * 已签收
     */
    private ImageView finishIcon;

    /**
     * Label of the last step. It has no connector because nothing follows it.
     */
    private TextView finishText;

    /**
     * 物流信息布局
     */
    private ConstraintLayout infoCard;

    /**
     * 快递单号
     */
    private TextView comNumberText;

    /**
     * 复制快递单号
     */
    private TextView copyComNumberText;

    /**
     * 物流信息
     */
    private TextView logisticsText;

    /**
     * Status heading, drawn with a synthesized bold set up in the constructor.
     */
    private TextView stateTitle;

    /**
     * Pick-up code line, hidden by setPickUpCode when the code is blank.
     */
    private TextView pickUpCodeText;

    private TextView stateTipsTitle;

    /**
     * 状态提醒
     */
    private TextView stateTips;

    /**
     * Container of the state tip title and text. setStateTipsText shows it on every call, and
     * setStateTipsVisible can hide it again.
     */
    private LinearLayout stateTipsLayout;

    /**
     * 快递员布局
     */
    private ConstraintLayout courierAndPayLayout;

    /**
     * First courier block. courierLayout2 mirrors it, and the name, tips, phone-listener and
     * avatar setters write to both blocks, while their visibility is toggled separately.
     */
    private ConstraintLayout courierLayout;

    /**
     * 骑手头像
     */
    private ImageView courierHeadIcon;

    /**
     * 骑手昵称
     */
    private TextView courierNameText;

    /**
     * 骑手预计时间
     */
    private TextView courierTipsText;

    /**
     * 骑手电话
     */
    private TextView courierPhoneText;

    /**
     * 支付费用
     */
    private ConstraintLayout payInfoLayout;

    /**
     * 支付费用提醒
     */
    private TextView payTipsText;

    /**
     * 支付费用总和
     */
    private TextView payPriceText;

    /**
     * 支付费用优惠卷
     */
    private TextView payCouponText;

    /**
     * 付款按钮
     */
    private TextView cashOrderButton;

    /**
     * 联系我们
     */
    private TextView contactUsButton;

    /**
     * 再来一单
     */
    private TextView againOrderButton;

    /**
     * 催单
     */
    private TextView urgeOrderButton;

    /**
     * 开发票
     */
    private TextView invoiceOrderButton;

    /**
     * 申诉
     */
    private TextView appealOrderButton;

    /**
     * 分享订单
     */
    private TextView shareOrderButton;

    /**
     * Pay button, whose label is supplied at runtime through setPayOrderText.
     */
    private TextView payOrderButton;

    /**
     * Modify-order button, hidden by hideOperationButtons and shown through setUpdateOrderVisible.
     */
    private TextView updateOrderButton;

    /**
     * 更多操作文字
     */
    private TextView moreOperationText;

    /**
     * 更多
     */
    private RelativeLayout moreOperationLayout;

    /**
     * 红点
     */
    private View appealRedTips;

    /**
     * 账单区域分割线
     */
    private View billLine;

    /**
     * Second courier block with its own head, name, tips and phone views, filled by the same
     * setters as the first block.
     */
    private ConstraintLayout courierLayout2;

    /**
     * 骑手头像
     */
    private ImageView courierHeadIcon2;

    /**
     * 骑手昵称
     */
    private TextView courierNameText2;

    /**
     * 骑手预计时间
     */
    private TextView courierTipsText2;

    /**
     * 骑手电话
     */
    private TextView courierPhoneText2;

    /**
     * Row for the weight type; setWeightType hides it when the value is blank.
     */
    private LinearLayout weightTypeLayout;

    private TextView weightTypeText;

    /**
     * 体积布局
     */
    private LinearLayout volumeLayout;

    /**
     * 体积文字
     */
    private TextView volumeText;

    /**
     * Total weight row. Its title text changes depending on whether a volume weight is given to
     * setTotalWeight.
     */
    private LinearLayout totalWeightLayout;

    private TextView totalWeightTitle;

    private TextView totalWeightText;

    /**
     * Volume tip text, which may contain clickable spans; it is toggled together with volumeLine
     * by setVolumeVisible.
     */
    private TextView volumeTipsText;

    private View volumeLine;

    /**
     * Fee breakdown list; each showFeeDetails call gives it a new layout manager and a new
     * adapter.
     */
    private RecyclerView feeDetailList;

    /**
     * The root must contain every id looked up below. findViewById returns null for an id that is
     * absent, and the setter that uses that field would then throw a NullPointerException.
     */
    public OfficeOrderView(View rootView) {
        this.rootView = rootView;
        refreshImage=rootView.findViewById(R.id.iv_official_order_refresh);
        feeDetailList = rootView.findViewById(R.id.rl_fee_detail);

        payTitle = rootView.findViewById(R.id.tv_order_pay_title);


        waitAcceptIcon = rootView.findViewById(R.id.iv_order_wait_accept);
        waitAcceptText = rootView.findViewById(R.id.tv_order_wait_accept);
        waitAcceptLine = rootView.findViewById(R.id.view_order_wait_accept);


        waitGetIcon = rootView.findViewById(R.id.iv_order_wait_get);
        waitGetText = rootView.findViewById(R.id.tv_order_wait_get);
        waitGetLine = rootView.findViewById(R.id.view_order_wait_get);


        payIcon = rootView.findViewById(R.id.iv_order_pay);
        payText = rootView.findViewById(R.id.tv_order_pay);
        payLine = rootView.findViewById(R.id.view_order_pay);


        finishIcon = rootView.findViewById(R.id.iv_order_finish);
        finishText = rootView.findViewById(R.id.tv_order_finish);


        infoCard = rootView.findViewById(R.id.cl_official_order_info_card);


        comNumberText = rootView.findViewById(R.id.tv_order_com_number);

        copyComNumberText = rootView.findViewById(R.id.tv_copy_order_com_number);

        logisticsText = rootView.findViewById(R.id.tv_order_logistics);


        stateTitle = rootView.findViewById(R.id.tv_order_state_title);
        // setFakeBoldText makes the paint synthesize bold strokes, so the title looks bold without
        // needing a bold typeface.
        stateTitle.getPaint().setFakeBoldText(true);

        pickUpCodeText = rootView.findViewById(R.id.tv_order_pick_up_code);

        stateTipsTitle = rootView.findViewById(R.id.tv_order_state_tips_title);


        stateTips = rootView.findViewById(R.id.tv_order_state_tips);

        stateTipsLayout = rootView.findViewById(R.id.ll_order_state_tips);

        courierAndPayLayout = rootView.findViewById(R.id.cl_order_courier_and_pay);
        courierLayout = rootView.findViewById(R.id.cl_official_order_courier);
        courierHeadIcon = rootView.findViewById(R.id.iv_order_courier_head);
        courierNameText = rootView.findViewById(R.id.tv_order_courier_name);
        courierTipsText = rootView.findViewById(R.id.tv_order_courier_tips);
        courierPhoneText = rootView.findViewById(R.id.tv_order_courier_phone);


        payInfoLayout = rootView.findViewById(R.id.cl_order_pay_info);
        payTipsText = rootView.findViewById(R.id.tv_order_pay_tips);
        payPriceText = rootView.findViewById(R.id.tv_order_pay_price);
        payCouponText = rootView.findViewById(R.id.tv_order_pay_coupon);


        cashOrderButton = rootView.findViewById(R.id.tv_cash_order);
        contactUsButton = rootView.findViewById(R.id.tv_contact_us);
        againOrderButton = rootView.findViewById(R.id.tv_again_order);
        urgeOrderButton = rootView.findViewById(R.id.tv_urge_order);
        invoiceOrderButton = rootView.findViewById(R.id.tv_invoice_order);
        appealOrderButton = rootView.findViewById(R.id.tv_appeal_order);
        shareOrderButton = rootView.findViewById(R.id.tv_share_order);
        payOrderButton = rootView.findViewById(R.id.tv_pay_order);
        updateOrderButton = rootView.findViewById(R.id.tv_update_order);

        moreOperationText=rootView.findViewById(R.id.tv_more_operation);
        //更多
        moreOperationLayout = rootView.findViewById(R.id.rl_more_operation);

        appealRedTips = rootView.findViewById(R.id.view_order_appeal_red_tips);

        billLine = rootView.findViewById(R.id.view_official_order_bill_line);

        courierLayout2 = rootView.findViewById(R.id.cl_official_order_courier_2);
        courierHeadIcon2 = rootView.findViewById(R.id.iv_order_courier_head_2);
        courierNameText2 = rootView.findViewById(R.id.tv_order_courier_name_2);
        courierTipsText2 = rootView.findViewById(R.id.tv_order_courier_tips_2);
        courierPhoneText2 = rootView.findViewById(R.id.tv_order_courier_phone_2);

        weightTypeLayout = rootView.findViewById(R.id.ll_order_weight_type);
        weightTypeText = rootView.findViewById(R.id.tv_order_weight_type);

        volumeLayout = rootView.findViewById(R.id.ll_order_volume);
        volumeText = rootView.findViewById(R.id.tv_order_volume);

        totalWeightLayout = rootView.findViewById(R.id.ll_order_total_weight);
        totalWeightTitle=rootView.findViewById(R.id.tv_order_total_weight_title);
        totalWeightText = rootView.findViewById(R.id.tv__order_total_weight);

        volumeTipsText = rootView.findViewById(R.id.tv_order_volume_tips);

        volumeLine = rootView.findViewById(R.id.view_volume_line);
    }

    /**
     * 构建可折叠的物流文本
     * 直接使用dynamicLayout来获取缩略的文本和展开的文本
     * @param text 物流文本
     * @param maxLines 最大显示行数
     * @param onExpandListener 展开监听器
     * @return 可折叠的物流文本
     */
    private CharSequence buildExpandableText(
        String text, int maxLines, View.OnClickListener onExpandListener) {
        //  "  查看更多"
        CharSequence expandText = SpannableUtil.click(onExpandListener,
            SpannableUtil.color(Color.parseColor("#0A84FF"), "  查看更多"));

        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod, so this is
        // set before the spanned "查看更多" link is returned. It is a side effect on logisticsText
        // even when the text is not truncated.
        logisticsText.setMovementMethod(LinkMovementMethod.getInstance());
        // 先创建完整文本
        SpannableStringBuilder tempText = new SpannableStringBuilder()
            .append(text)
            .append(" ")
            .append(expandText);
        // The DynamicLayout mirrors how the full text would wrap. Its width is the screen width
        // minus 50dp, so a 1080px screen at density 3 gives 1080 - 150 = 930px. The further 50dp
        // and 13 arguments are parameters of TextLayoutUtil.createDynamicLayout.
        TextLayoutUtil instance = TextLayoutUtil.INSTANCE;
        DynamicLayout desLayout = instance.createDynamicLayout(tempText,
            logisticsText.getPaint(),
            DensityUtils.getScreenWidth(logisticsText.getContext()) - DensityUtils.dpToPx(50),
            DensityUtils.dpToPx(50),
            13);

        // 如果不超过最大行数，直接返回完整文本
        if (desLayout.getLineCount() <= maxLines) {
            // The text fits within maxLines, so the full text is returned with the link still
            // appended and nothing is cut.
            return tempText;
        }

        // The suffix that follows the cut text is an ellipsis plus the link. Its plain toString()
        // form, which drops the spans, goes to ellipsizeText together with the original text, the
        // line limit, the measured layout and the paint.
        CharSequence finalForEllipsize = new SpannableStringBuilder()
            .append("…")
            .append(expandText);
        // 构建最终文本
        CharSequence ellipsizedText = instance.ellipsizeText(finalForEllipsize.toString(),
            text, maxLines, desLayout, logisticsText.getPaint());
        // The truncated prefix is joined with the spanned suffix rather than its string copy, so
        // the link keeps its color and click spans.
        return new SpannableStringBuilder()
            .append(ellipsizedText)
            .append(finalForEllipsize);

    }


    /**
     * 设置骑手电话的监听事件
     *
     * @param listener 监听器
     * @return OfficeOrderView
     */
    public OfficeOrderView setCourierPhoneClickListener(DebouncedClickListener listener) {
        // One listener serves the phone text of both courier blocks, so either block's tap reaches
        // the same handler.
        courierPhoneText.setOnClickListener(listener);
        courierPhoneText2.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置取件码
     * @param pickUpCode 取件码
     * @return OfficeOrderView
     */
    public OfficeOrderView setPickUpCode(String pickUpCode) {
        // A blank code removes the line from the layout with GONE. Otherwise the line shows "取件码："
        // followed by the code, so "A12" becomes "取件码：A12".
        if(StringUtils.isBlank(pickUpCode)){
            pickUpCodeText.setVisibility(View.GONE);
        }else{
            pickUpCodeText.setVisibility(View.VISIBLE);
            pickUpCodeText.setText(String.format("取件码：%s",pickUpCode));
        }
        return this;
    }


    public OfficeOrderView setShareOrderClickListener(DebouncedClickListener listener) {
        shareOrderButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Takes an already formatted spannable and sets it as is, with none of the checks done by
     * setPayPriceText.
     */
    public OfficeOrderView setPayPrice(SpannableString payPrice) {
        payPriceText.setText(payPrice);
        return this;
    }


    /**
     * Writes only when the text is non-blank and parses to 0 or more. "12.5" becomes "¥12.5",
     * while "-1" or a blank string leaves the previous text in place.
     */
    public OfficeOrderView setPayPriceText(String payPrice) {
        if(StringUtils.notBlank(payPrice) && NumberUtils.toDouble(payPrice) >= 0){
            payPriceText.setText(String.format("¥%s", payPrice));
        }
        return this;
    }

    public OfficeOrderView setUpdateOrderClickListener(DebouncedClickListener listener) {
        updateOrderButton.setOnClickListener(listener);
        return this;
    }

    /**
     * The background is a drawable resource id, resolved through ContextCompat with the given
     * context. The text color is an already resolved color int, not a resource id.
     */
    public OfficeOrderView setUrgeOrderStyle(
        Context context,
        @DrawableRes int urgeOrderBackground,
        @ColorInt int urgeOrderTextColor
    ) {
        urgeOrderButton.setBackground(
            ContextCompat.getDrawable(context, urgeOrderBackground)
        );
        urgeOrderButton.setTextColor(
            urgeOrderTextColor
        );
        return this;
    }

    public OfficeOrderView setUrgeOrderClickListener(DebouncedClickListener listener) {
        urgeOrderButton.setOnClickListener(listener);
        return this;
    }

    /**
     * LinkMovementMethod is needed so that clickable spans inside the tip text respond to taps.
     */
    public OfficeOrderView setVolumeTips(SpannableString volumeTips) {
        volumeTipsText.setText(volumeTips);
        volumeTipsText.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * A blank type hides the whole row, label included. Otherwise the raw string is shown without
     * a unit.
     */
    public OfficeOrderView setWeightType(String weightType) {
        if(StringUtils.isBlank(weightType)){
            weightTypeLayout.setVisibility(View.GONE);
        }else{
            weightTypeLayout.setVisibility(View.VISIBLE);
            weightTypeText.setText(weightType);
        }
        return this;
    }

    /**
     * The boolean setters below map false to GONE, so a hidden button frees its space and the
     * neighbouring buttons shift.
     */
    public OfficeOrderView setAgainOrderVisible(boolean isVisible) {
        againOrderButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficeOrderView setAppealOrderVisible(boolean isVisible) {
        appealOrderButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficeOrderView setCourierLayout2Visible(boolean isVisible) {
        courierLayout2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficeOrderView setCashOrderVisible(boolean isVisible) {
        cashOrderButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }


    public OfficeOrderView setContactUsVisible(boolean isVisible) {
        contactUsButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Returns early, leaving the previous adapter and rows on screen, when the bill or its detail
     * is null. Rows are added in a fixed order: first weight, continued weight, discounts, insured
     * fee, packaging fee, then other fees.
     */
    public void showFeeDetails(
        OfficeOrderBillBean billDetail
    ) {
        if (billDetail == null || billDetail.getDetail() == null) {
            return;
        }

        List<OfficeOrderDetailItem> feeDetails =
            new ArrayList<>();
        OfficeOrderBillBean.DetailBillBean feeDetail = billDetail.getDetail();
        String insurance = feeDetail.getCostprice();
        String insuredFee = feeDetail.getValinspayPrice();
        String deductionFee = feeDetail.getDisCountsAmounts();
        String otherFee = feeDetail.getOtherprice();
        String totalFee = feeDetail.getTotalprice();

        // The coupon label is refreshed from the cost price and the discount amount here, so
        // calling this method also overwrites whatever setCouponPrice or showOrderHeader showed
        // before.
        setCouponPrice(insurance, deductionFee);

        boolean hasPackagingFee = StringUtils.notBlank(feeDetail.getPickprice());

        // The packaging amount comes from getPickprice when that is non-blank, otherwise from
        // getPackagingFee, otherwise it is an empty string.
        String packagingFee = hasPackagingFee?feeDetail.getPickprice():
            (StringUtils.notBlank(feeDetail.getPackagingFee()) ? feeDetail.getPackagingFee():"");
        String firstWeight = StringUtils.notBlank(feeDetail.getFirstWeight()) ? feeDetail.getFirstWeight() : "";
        String firstWeightFee = feeDetail.getFirstPrice();
        String additionalWeight = feeDetail.getOverWeight();
        String additionalWeightUnitPrice = feeDetail.getOverUnitPrice();
        String additionalWeightFee = feeDetail.getOverPrice();

        // Every row is added only when its amount parses above 0. First weight "1" with fee "10"
        // gives the title "首重(1kg)" and the value "¥10"; a fee of "0" adds no row.
        if (NumberUtils.toDouble(firstWeightFee) > 0) {
            OfficeOrderDetailItem feeItem = new OfficeOrderDetailItem();
            feeItem.setTitle(String.format("首重(%skg)", firstWeight));
            feeItem.setValue(String.format("¥%s", firstWeightFee));
            feeDetails.add(feeItem);
        }
        // The continued-weight row needs the weight, unit price and fee all above 0. Weight "2",
        // unit "5" and fee "10" give "续重(2kg*5)" and "¥10".
        if (NumberUtils.toDouble(additionalWeight)>0 &&
            NumberUtils.toDouble(additionalWeightUnitPrice)>0 &&
            NumberUtils.toDouble(additionalWeightFee)>0) {
            OfficeOrderDetailItem feeItem = new OfficeOrderDetailItem();
            feeItem.setTitle(String.format("续重(%skg*%s)", additionalWeight, additionalWeightUnitPrice));
            feeItem.setValue(String.format("¥%s", additionalWeightFee));
            feeDetails.add(feeItem);
        }
        // 活动优惠券
        if(billDetail.getDetail() != null && billDetail.getDetail().getDiscountPriceInfo() != null) {
            // Discount entries are listed one by one, each with a minus sign and the color
            // resource passed to setTextColor. Entries whose amount is not above 0 are dropped.
            for (OfficeOrderBillBean.FeeDetail otherPriceInfo : billDetail.getDetail().getDiscountPriceInfo()) {
                if(NumberUtils.toDouble(otherPriceInfo.getAmount())>0){
                    OfficeOrderDetailItem other = new OfficeOrderDetailItem();
                    other.setTitle(otherPriceInfo.getDesc());
                    other.setValue(String.format("-￥%s", otherPriceInfo.getAmount()));
                    other.setTextColor(R.color.color_FF4D4F);
                    feeDetails.add(other);
                }
            }
        }

        // Insured-value fee row, shown only for a positive amount.
        if (NumberUtils.toDouble(insuredFee) > 0) {
            OfficeOrderDetailItem feeItem = new OfficeOrderDetailItem();
            feeItem.setTitle("保价费用");
            feeItem.setValue(String.format("¥%s", insuredFee));
            feeDetails.add(feeItem);
        }
        // Uses the packaging amount chosen above, so a positive pick price takes priority over the
        // packaging fee field.
        if (NumberUtils.toDouble(packagingFee) > 0) {
            OfficeOrderDetailItem feeItem = new OfficeOrderDetailItem();
            feeItem.setTitle("包装费用");
            feeItem.setValue(String.format("¥%s", packagingFee));
            feeDetails.add(feeItem);
        }

        // A non-empty itemized list replaces the aggregate: each positive entry gets its own row
        // under its description. Only when the list is null or empty does getOtherprice appear, as
        // one "其他费用" row.
        if (billDetail.getDetail() != null && billDetail.getDetail().getOtherPriceInfo() != null && billDetail.getDetail().getOtherPriceInfo().size() > 0) {
            for (OfficeOrderBillBean.FeeDetail otherPriceInfo : billDetail.getDetail().getOtherPriceInfo()) {
                if(NumberUtils.toDouble(otherPriceInfo.getAmount())>0){
                    OfficeOrderDetailItem other = new OfficeOrderDetailItem();
                    other.setTitle(otherPriceInfo.getDesc());
                    other.setValue(String.format("￥%s", otherPriceInfo.getAmount()));
                    feeDetails.add(other);
                }
            }
        } else {
            if (NumberUtils.toDouble(otherFee) > 0) {
                OfficeOrderDetailItem other = new OfficeOrderDetailItem();
                other.setTitle("其他费用");
                other.setValue(String.format("¥%s", otherFee));
                feeDetails.add(other);
            }
        }
        // Takes the context from a button in the same layout. The manager and adapter are replaced
        // on each call, so calling again rebuilds the rows rather than appending to them.
        feeDetailList.setLayoutManager(new LinearLayoutManager(againOrderButton.getContext()));
        OfficeOrderDetailFeeAdapter adapter = new OfficeOrderDetailFeeAdapter(feeDetails);
        feeDetailList.setAdapter(adapter);
    }


    public OfficeOrderView setInvoiceOrderVisible(boolean isVisible) {
        invoiceOrderButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficeOrderView setMoreOperationVisible(boolean isVisible) {
        moreOperationLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The number and its copy action are toggled together. A later setComNumber call can show the
     * copy action again on its own.
     */
    public OfficeOrderView setComNumberVisible(boolean isVisible) {
        if (isVisible) {
            comNumberText.setVisibility(View.VISIBLE);
            copyComNumberText.setVisibility(View.VISIBLE);
        } else {
            comNumberText.setVisibility(View.GONE);
            copyComNumberText.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Affects only the first courier block; the second one is controlled by
     * setCourierLayout2Visible.
     */
    public OfficeOrderView setCourierVisible(boolean isVisible) {
        this.courierLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }


    public OfficeOrderView setInfoCardVisible(boolean isVisible) {
        infoCard.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficeOrderView setLogisticsVisible(boolean isVisible) {
        if (isVisible) {
            logisticsText.setVisibility(View.VISIBLE);
        } else {
            logisticsText.setVisibility(View.GONE);
        }
        return this;
    }

    public OfficeOrderView setPayInfoVisible(boolean isVisible) {
        payInfoLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Hides or shows the tip container. setStateTipsText makes it visible again on every call.
     */
    public OfficeOrderView setStateTipsVisible(boolean isVisible) {
        stateTipsLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficeOrderView setPayOrderVisible(boolean isVisible) {
        payOrderButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficeOrderView setTitleVisible(boolean isVisible) {
        payTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * INVISIBLE rather than GONE keeps the dot's space, so the appeal layout does not shift when
     * the dot appears.
     */
    public OfficeOrderView setAppealRedTipsVisible(boolean isVisible) {
        appealRedTips.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Hides all nine action buttons and the "more" entry. Calling it before the individual
     * visibility setters gives a clean base, because a later setter can switch a single button
     * back on.
     */
    public OfficeOrderView hideOperationButtons() {
        cashOrderButton.setVisibility(View.GONE);
        contactUsButton.setVisibility(View.GONE);
        againOrderButton.setVisibility(View.GONE);
        urgeOrderButton.setVisibility(View.GONE);
        invoiceOrderButton.setVisibility(View.GONE);
        appealOrderButton.setVisibility(View.GONE);
        shareOrderButton.setVisibility(View.GONE);
        payOrderButton.setVisibility(View.GONE);
        updateOrderButton.setVisibility(View.GONE);
        moreOperationLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * Loading starts a new RotateAnimation about the image centre, one full 0 to 360 degree turn
     * every 2000 ms, repeating with no end. Not loading clears the animation and hides the image.
     */
    public OfficeOrderView setRefreshLoading(boolean isLoading){
        refreshImage.setVisibility(
            isLoading?View.VISIBLE:View.GONE
        );
        if (isLoading) {
            refreshImage.setVisibility(View.VISIBLE);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            refreshImage.startAnimation(rotateAnimation);
        } else {
            refreshImage.clearAnimation();
            refreshImage.setVisibility(View.GONE);
        }
        return this;
    }

    public OfficeOrderView setAgainOrderClickListener(DebouncedClickListener listener) {
        againOrderButton.setOnClickListener(listener);
        return this;
    }


    public OfficeOrderView setShareOrderVisible(boolean isVisible) {
        shareOrderButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }


    public OfficeOrderView setAppealOrderClickListener(DebouncedClickListener listener) {
        appealOrderButton.setOnClickListener(listener);
        return this;
    }


    public OfficeOrderView setUpdateOrderVisible(boolean isVisible) {
        updateOrderButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }


    /**
     * Click listeners below are attached directly; a second call on the same button replaces its
     * earlier listener.
     */
    public OfficeOrderView setCashOrderClickListener(DebouncedClickListener listener) {
        cashOrderButton.setOnClickListener(listener);
        return this;
    }

    public OfficeOrderView setUrgeOrderVisible(boolean isVisible) {
        urgeOrderButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficeOrderView setCopyComNumberClickListener(DebouncedClickListener listener) {
        copyComNumberText.setOnClickListener(listener);
        return this;
    }

    /**
     * The divider line and the tip text share one visibility. The volume value row itself is
     * controlled by setVolume.
     */
    public OfficeOrderView setVolumeVisible(boolean isVisible) {
        volumeLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        volumeTipsText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficeOrderView setContactUsClickListener(DebouncedClickListener listener) {
        contactUsButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Stops the spin but leaves the image's visibility as it is; the null check lets it run even
     * when the field was never set.
     */
    public void clearRefreshAnimation(){
        if(refreshImage != null){
            refreshImage.clearAnimation();
        }
    }

    /**
     * Both strings are parsed and summed, and a total of 0 or less hides the label. "3" plus "2.5"
     * gives 5.5, which is formatted to two decimals for "优惠¥…"; if formatting throws, the plain
     * String.valueOf text "5.5" is used instead.
     */
    public OfficeOrderView setCouponPrice(String couponPrice,String couponNowPrice) {
        double allCouponPrice=  NumberUtils.toDouble(couponPrice)+NumberUtils.toDouble(couponNowPrice);

        if(allCouponPrice<=0){
            payCouponText.setVisibility(View.GONE);
        }else {
            String allCouponStr =String.valueOf(allCouponPrice);
            try {
                allCouponStr = NumberUtils.formatDecimal(allCouponPrice, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            payCouponText.setVisibility(View.VISIBLE);
            payCouponText.setText(String.format("优惠¥%s", allCouponStr));
        }
        return this;
    }

    /**
     * The same URL is loaded into both courier heads at 40dp square. The courier logo drawable
     * appears while loading and on error, and the context comes from ContextUtils rather than from
     * the views.
     */
    public OfficeOrderView loadCourierAvatars(
        String courierAvatarUrl
    ) {
        ImageLoader.displayWithConfig(ImageOptions
            .newBuilder()
            .width(DensityUtils.dpToPx(40))
            .height(DensityUtils.dpToPx(40))
            .placeholder(R.drawable.ico_market_courier_logo)
            .error(R.drawable.ico_market_courier_logo)
            .into(
                courierHeadIcon
            )
            .url(courierAvatarUrl)
            .context(ContextUtils.getContext())
            .build());
        ImageLoader.displayWithConfig(ImageOptions
            .newBuilder()
            .width(DensityUtils.dpToPx(40))
            .height(DensityUtils.dpToPx(40))
            .placeholder(R.drawable.ico_market_courier_logo)
            .error(R.drawable.ico_market_courier_logo)
            .into(
                courierHeadIcon2
            )
            .url(
                courierAvatarUrl
            )
            .context(ContextUtils.getContext())
            .build());
        return this;
    }


    /**
     * The name and tips setters write the same string to both courier blocks, so the blocks stay
     * in step whichever one is visible.
     */
    public OfficeOrderView setCourierName(String courierName
    ) {
        courierNameText.setText(courierName);
        courierNameText2.setText(courierName);
        return this;
    }

    public OfficeOrderView setCourierTips(String courierTips) {
        courierTipsText.setText(courierTips);
        courierTipsText2.setText(courierTips);
        return this;
    }

    public OfficeOrderView setInvoiceOrderClickListener(DebouncedClickListener listener) {
        invoiceOrderButton.setOnClickListener(listener);
        return this;
    }

    public OfficeOrderView setPlaceholderClickListener(DebouncedClickListener listener) {
        return this;
    }

    public OfficeOrderView setMoreOperationClickListener(DebouncedClickListener listener) {
        moreOperationLayout.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the heading and hides the bill divider. The price goes through setPayPriceText, so a
     * blank or negative price keeps the old text, and the two coupon amounts go through
     * setCouponPrice.
     */
    public OfficeOrderView showOrderHeader(String orderTitle,
        String mainPrice,
        String financePrice,
        String hongbaoPrice) {
        payTitle.setText(orderTitle);
        billLine.setVisibility(View.GONE);
        setPayPriceText(mainPrice);
        setCouponPrice(financePrice, hongbaoPrice);
        return this;
    }


    /**
     * A blank number shows the fixed "快递员揽收后生成单号" hint and hides the copy action. Otherwise it
     * shows "快递单号：" plus the number, for example "快递单号：SF123", and shows the copy action.
     */
    public OfficeOrderView setComNumber(String comNumber) {
        if(StringUtils.isBlank(comNumber)){
            comNumberText.setText("快递单号：快递员揽收后生成单号");
            copyComNumberText.setVisibility(View.GONE);
        }else{
            comNumberText.setText(String.format("快递单号：%s", comNumber));
            copyComNumberText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Blank text hides the logistics view and returns. Otherwise the text is built by
     * buildExpandableText, which also installs LinkMovementMethod, and the view is shown.
     */
    public void setLogisticsExpandableText(
        String text,
        int maxLines,
        View.OnClickListener onExpandListener
    ) {
        if (StringUtils.isBlank(text)) {
            setLogisticsVisible(false);
            return;
        }
        logisticsText.setText(
            buildExpandableText(text, maxLines,
                onExpandListener));

        logisticsText.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the full string as plain text with no truncation or link. Blank input hides the view
     * instead.
     */
    public OfficeOrderView setLogistics(String logistics,boolean showFull) {
        if(StringUtils.isBlank(logistics)){
            setLogisticsVisible(false);
            return this;
        }
        logisticsText.setVisibility(View.VISIBLE);
        logisticsText.setText(logistics);
        return this;
    }


    /**
     * Sets the tip text and makes the tip container visible in the same call.
     */
    public OfficeOrderView setStateTipsText(String stateTips) {
        stateTipsLayout.setVisibility(View.VISIBLE);
        this.stateTips.setText(stateTips);
        return this;
    }

    public OfficeOrderView setStateTipsTitleText(String stateTipsTitle) {
        this.stateTipsTitle.setText(stateTipsTitle);
        return this;
    }

    public OfficeOrderView setStateTitleText(String stateTitle) {
        this.stateTitle.setText(stateTitle);
        return this;
    }

    /**
     * @param state      订单状态
     * @param payment    是否支付
     * @param isGot      是否已取件
     */
    public OfficeOrderView setOrderState(String state, boolean payment, boolean isGot) {

        // The pay step's icon, label and connector are hidden together when payment is true. The
        // switch below still recolors them, so they are styled correctly if they become visible
        // again.
        payLine.setVisibility(payment ? View.GONE : View.VISIBLE);
        payIcon.setVisibility(payment ? View.GONE : View.VISIBLE);
        payText.setVisibility(payment ? View.GONE : View.VISIBLE);
        // A Java switch on a String throws a NullPointerException for a null state, so callers
        // must pass a non-null code.
        switch (state) {
            // Only the accept step is shown as done; the later steps use the undone icon and the
            // dimmer text color.
            case "0":
                waitAcceptIcon.setImageResource(R.drawable.ico_official_state_finish);
                waitAcceptText.setTextColor(ContextUtils.getColor(R.color.white));
                waitAcceptLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

                waitGetIcon.setImageResource(R.drawable.ico_official_state_undo);
                waitGetText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
                waitGetLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

                payIcon.setImageResource(R.drawable.ico_official_state_undo);
                payText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
                payLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

                finishIcon.setImageResource(R.drawable.ico_official_state_undo);
                finishText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
                break;
            // Codes "1" and "2" share one look: accept is done, pick-up is in progress, and the
            // pay and finish steps are still pending.
            case "1":
            case "2":
                waitAcceptIcon.setImageResource(R.drawable.ico_official_state_finish);
                waitAcceptText.setTextColor(ContextUtils.getColor(R.color.white));
                waitAcceptLine.setBackgroundColor(ContextUtils.getColor(R.color.white));

                waitGetIcon.setImageResource(R.drawable.ico_official_state_ing);
                waitGetText.setTextColor(ContextUtils.getColor(R.color.white));
                waitGetLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

                payIcon.setImageResource(R.drawable.ico_official_state_undo);
                payText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
                payLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

                finishIcon.setImageResource(R.drawable.ico_official_state_undo);
                finishText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
                break;
            case "5":
                geGotState(payment, isGot);
                break;
            case "6":
                geOtherState(payment, isGot);
                break;
            // Accept and pick-up are done. The pay icon shows done when isGot is true and in
            // progress otherwise, and the finish step shows in progress only when payment is true.
            case "10":
                waitAcceptIcon.setImageResource(R.drawable.ico_official_state_finish);
                waitAcceptText.setTextColor(ContextUtils.getColor(R.color.white));
                waitAcceptLine.setBackgroundColor(ContextUtils.getColor(R.color.white));

                waitGetIcon.setImageResource(R.drawable.ico_official_state_finish);
                waitGetText.setTextColor(ContextUtils.getColor(R.color.white));
                waitGetLine.setBackgroundColor(ContextUtils.getColor(R.color.white));

                if (isGot) {
                    payIcon.setImageResource(R.drawable.ico_official_state_finish);
                } else {
                    payIcon.setImageResource(R.drawable.ico_official_state_ing);
                }
                payText.setTextColor(ContextUtils.getColor(R.color.white));
                payLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

                if (payment) {
                    finishIcon.setImageResource(R.drawable.ico_official_state_ing);
                    finishText.setTextColor(ContextUtils.getColor(R.color.white));
                } else {
                    finishIcon.setImageResource(R.drawable.ico_official_state_undo);
                    finishText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));

                }
                break;

            // Any code not listed above, including an empty string, resets all four steps to the
            // pending look.
            default:
                waitAcceptIcon.setImageResource(R.drawable.ico_official_state_undo);
                waitAcceptText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
                waitAcceptLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

                waitGetIcon.setImageResource(R.drawable.ico_official_state_undo);
                waitGetText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
                waitGetLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

                payIcon.setImageResource(R.drawable.ico_official_state_undo);
                payText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
                payLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

                finishIcon.setImageResource(R.drawable.ico_official_state_undo);
                finishText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
                break;
        }

        return this;


    }


    /**
     * 状态 "6" 的进度显示
     *
     * @param paymentState   支付状态
     * @param predeliverType 是否已取件
     */
    private void geOtherState(boolean paymentState, boolean predeliverType){
        // The first two steps are marked done no matter what the flag is.
        waitAcceptIcon.setImageResource(R.drawable.ico_official_state_finish);
        waitAcceptText.setTextColor(ContextUtils.getColor(R.color.white));
        waitAcceptLine.setBackgroundColor(ContextUtils.getColor(R.color.white));

        waitGetIcon.setImageResource(R.drawable.ico_official_state_finish);
        waitGetText.setTextColor(ContextUtils.getColor(R.color.white));
        waitGetLine.setBackgroundColor(ContextUtils.getColor(R.color.white));

        // When the flag is true, all four steps show done with white connectors. Otherwise pay is
        // in progress and finish is still pending.
        if (predeliverType) {
            payIcon.setImageResource(R.drawable.ico_official_state_finish);
            payText.setTextColor(ContextUtils.getColor(R.color.white));
            payLine.setBackgroundColor(ContextUtils.getColor(R.color.white));

            finishIcon.setImageResource(R.drawable.ico_official_state_finish);
            finishText.setTextColor(ContextUtils.getColor(R.color.white));
        } else {
            payIcon.setImageResource(R.drawable.ico_official_state_ing);
            payText.setTextColor(ContextUtils.getColor(R.color.white));
            payLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

            finishIcon.setImageResource(R.drawable.ico_official_state_undo);
            finishText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
        }

    }

    /**
     * 状态 "5" 的进度显示
     *
     * @param paymentState   支付状态
     * @param predeliverType 是否已取件
     */
    private void geGotState(boolean paymentState, boolean predeliverType) {
        // Same first two steps as in geOtherState, marked done.
        waitAcceptIcon.setImageResource(R.drawable.ico_official_state_finish);
        waitAcceptText.setTextColor(ContextUtils.getColor(R.color.white));
        waitAcceptLine.setBackgroundColor(ContextUtils.getColor(R.color.white));

        waitGetIcon.setImageResource(R.drawable.ico_official_state_finish);
        waitGetText.setTextColor(ContextUtils.getColor(R.color.white));
        waitGetLine.setBackgroundColor(ContextUtils.getColor(R.color.white));

        // When the flag is true, pay shows done and finish shows in progress, which is one step
        // behind the "6" look. When it is false, the result matches geOtherState.
        if (predeliverType) {
            payIcon.setImageResource(R.drawable.ico_official_state_finish);
            payText.setTextColor(ContextUtils.getColor(R.color.white));
            payLine.setBackgroundColor(ContextUtils.getColor(R.color.white));

            finishIcon.setImageResource(R.drawable.ico_official_state_ing);
            finishText.setTextColor(ContextUtils.getColor(R.color.white));
        } else {
            payIcon.setImageResource(R.drawable.ico_official_state_ing);
            payText.setTextColor(ContextUtils.getColor(R.color.white));
            payLine.setBackgroundColor(ContextUtils.getColor(R.color.official_order_state_line_5EB0FC));

            finishIcon.setImageResource(R.drawable.ico_official_state_undo);
            finishText.setTextColor(ContextUtils.getColor(R.color.official_order_state_text_99fff));
        }

    }

    /**
     * A blank weight hides the row even when a volume weight is given. Inputs "1.2" and "2" give
     * the title "总重量（体积/1.2）" and the value "2kg"; a blank volume weight gives the plain "总重量"
     * title.
     */
    public OfficeOrderView setTotalWeight(String volumeWeight,String weight) {
        if(StringUtils.isBlank(weight)){
            totalWeightLayout.setVisibility(View.GONE);

        }else{
            totalWeightLayout.setVisibility(View.VISIBLE);
            if(StringUtils.notBlank(volumeWeight)) {
                totalWeightTitle.setText(String.format("总重量（体积/%s）", volumeWeight));
            }else{
                totalWeightTitle.setText("总重量");
            }
            totalWeightText.setText(String.format("%skg", weight));
        }
        return this;
    }

    /**
     * A blank volume hides the row. Otherwise "cm³" is appended, so "30" is shown as "30cm³".
     */
    public OfficeOrderView setVolume(String volume) {
        if(StringUtils.isBlank(volume)){
            volumeLayout.setVisibility(View.GONE);
        }else{
            volumeLayout.setVisibility(View.VISIBLE);
            volumeText.setText(String.format("%scm³", volume));
        }

        return this;
    }

    public OfficeOrderView setPayOrderClickListener(DebouncedClickListener listener) {
        payOrderButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets only the label; visibility is controlled separately by setPayOrderVisible and
     * hideOperationButtons.
     */
    public OfficeOrderView setPayOrderText(String text) {
        payOrderButton.setText(text);
        return this;
    }
}
