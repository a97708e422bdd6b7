/*
 * Wraps the widgets of an order detail section. The constructor looks up each widget field once
 * from the given root, and each setter or show/hide method then writes to one of those widgets and
 * returns this, so calls can be chained. Sender and receiver lines both go through bindPeopleInfo.
 * It either shows an already-masked phone as plain text, or builds a tappable eye icon that
 * switches between the masked and full number by re-rendering the same TextView. The copy button,
 * the apply button and several rows take their click listeners from the caller.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.ClipboardUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.toast.ToastUtil;

/**
 * 订单详情相关控件
 */
public class OrderDetailView {


    /**
     * Outer container of the whole section. show() and hide() change only this view, so each row
     * keeps whatever visibility it was last given.
     */
    private View rootView;


    private TextView receivePeopleInfo;
    private TextView sendPeopleInfo;
    private TextView payedMoney;
    private TextView payType;
    private TextView remarkToCourier;
    private TextView orderId;
    private TextView copyOrder;
    private TextView valinsMoney;
    private TextView applyButton;
    private TextView goodsName;
    private TextView orderCreateTime;
    private TextView orderSource;
    private TextView placeOrderAddress;
    private TextView getFeedDetail;
    private LinearLayout payedMoneyLayout;
    private LinearLayout payWayLayout;
    private LinearLayout gotAddressLayout;
    private LinearLayout valinsLayout;
    private LinearLayout addServiceLayout;
    private TextView payedMoneyLabel;
    private LinearLayout declarationInfoLayout;
    private TextView declarationInfo;
    private LinearLayout innerExpLayout;
    private TextView innerExp;
    private LinearLayout serviceTypeLayout;
    private LinearLayout gotTimeLayout;
    private TextView serviceType;
    private TextView gotTime;
    private TextView addServiceValue;
    private LinearLayout couponUseTipsLayout;
    private TextView couponUseTips;

    /**
     * All lookups happen here, so rootView must already be inflated with a layout that holds these
     * ids. An id missing from the layout leaves its field null, and only the coupon tips methods
     * check for that.
     */
    public OrderDetailView(View rootView) {
        this.rootView = rootView;

        receivePeopleInfo = rootView.findViewById(R.id.tv_receive_people_info);
        sendPeopleInfo = rootView.findViewById(R.id.tv_send_people_info);
        payedMoney = rootView.findViewById(R.id.tv_payed_money);
        payType = rootView.findViewById(R.id.tv_pay_type);
        remarkToCourier = rootView.findViewById(R.id.tv_remark_2_courier);
        orderId = rootView.findViewById(R.id.tv_order_id);
        copyOrder = rootView.findViewById(R.id.tv_copy_order);
        valinsMoney = rootView.findViewById(R.id.tv_valins_money);
        applyButton = rootView.findViewById(R.id.tv_apply);
        goodsName = rootView.findViewById(R.id.tv_goods_name);
        orderCreateTime = rootView.findViewById(R.id.tv_order_create_time);
        orderSource = rootView.findViewById(R.id.tv_order_source);
        placeOrderAddress = rootView.findViewById(R.id.tv_place_order_address);
        getFeedDetail = rootView.findViewById(R.id.tv_get_feed_detail);
        payedMoneyLayout = rootView.findViewById(R.id.ll_payed_money);
        payWayLayout = rootView.findViewById(R.id.ll_pay_way);
        gotAddressLayout = rootView.findViewById(R.id.ll_got_address);
        valinsLayout = rootView.findViewById(R.id.ll_valins);
        addServiceLayout = rootView.findViewById(R.id.ll_add_service);
        payedMoneyLabel = rootView.findViewById(R.id.tv_payed_money_label);
        declarationInfoLayout = rootView.findViewById(R.id.ll_declaration_info);
        declarationInfo = rootView.findViewById(R.id.tv_declaration_info);
        innerExpLayout = rootView.findViewById(R.id.ll_inner_exp);
        innerExp = rootView.findViewById(R.id.tv_inner_exp);

        serviceTypeLayout = rootView.findViewById(R.id.ll_service_type);
        gotTimeLayout = rootView.findViewById(R.id.ll_got_time);
        serviceType = rootView.findViewById(R.id.tv_service_type);
        gotTime = rootView.findViewById(R.id.tv_got_time);
        addServiceValue = rootView.findViewById(R.id.tv_add_service_value);
        couponUseTipsLayout = rootView.findViewById(R.id.ll_coupon_use_tips);
        couponUseTips = rootView.findViewById(R.id.tv_coupon_use_tips);
    }


    public OrderDetailView show() {
        rootView.setVisibility(View.VISIBLE);
        return this;
    }


    public OrderDetailView hide() {
        rootView.setVisibility(View.GONE);
        return this;
    }


    /**
     * Receiver and sender share the same binding logic; only the target TextView differs.
     */
    public OrderDetailView setReceivePeopleInfo(String name, String phone, String address) {
        bindPeopleInfo(receivePeopleInfo, name, phone, address);
        return this;
    }

    public OrderDetailView setSendPeopleInfo(String name, String phone, String address) {
        bindPeopleInfo(sendPeopleInfo, name, phone, address);
        return this;
    }

    /**
     * Used for phones that already arrive with '*' in them. The result colours the address text
     * grey but has no eye icon or click handling, so the number cannot be revealed.
     */
    private SpannableStringBuilder buildMaskedText(String name, String phone, String address) {
        String text = name + "" + phone + "" + address + address;
        return HighlightUtils.highlightText(text, address, AppContext.getColor(R.color.grey_878787));
    }

    // 处理人名和地址信息
    private void bindPeopleInfo(TextView view, String name, String phone, String address) {
        // A '*' means the caller passed a number that is already masked, so there is no full
        // number to reveal. phone must be non-null, or contains throws NullPointerException.
        if (phone.contains("*")) {
            view.setText(buildMaskedText(name, phone, address));
            return;
        }
        // Starts in the masked state. The masked string is passed as the phone currently shown, so
        // bindMaskedInfo treats it as hidden when it contains '*'.
        String maskPhone = PhoneUtils.maskPhone(phone);
        bindMaskedInfo(view, name, phone, maskPhone, address, maskPhone);
        // LinkMovementMethod routes taps to the ClickableSpan set in bindMaskedInfo. The
        // early-return path above skips it because that text has no clickable span.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 处理可点击的脱敏眼睛
    private void bindMaskedInfo(TextView view, String name, String phone, String maskPhone, String address, String originPhone) {
        // True when the number now on screen is the masked one. It then picks the closed-eye icon
        // and makes the next tap reveal the full phone; false shows the open eye, and the next tap
        // hides the number again.
        boolean showOriginPhone = originPhone.contains("*");
        StringBuilder builder = new StringBuilder();
        builder.append(name).append(" ").append(originPhone).append("    ");
        // index marks where the icon goes, right after the four spaces. For example, name "Li" and
        // shown phone "138****0000" give "Li 138****0000    " of length 2 + 1 + 11 + 4 = 18, so
        // both spans start at 18 and cover three characters.
        int index = builder.length();
        String text = builder.append("").append("\n").append(address).toString();
        // The grey highlight on the address is applied first; the image and click spans are then
        // added on top of it in the same builder.
        SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightText(text, address, AppContext.getColor(R.color.grey_878787));
        // The icon is decoded and scaled to 14dp square on every render. sendPeopleInfo is used
        // only for its Resources and Context, so the same code serves the receiver view.
        Bitmap bitmap = scaleBitmap(BitmapFactory.decodeResource(sendPeopleInfo.getResources(), showOriginPhone ? R.drawable.eye_close : R.drawable.eye_open), DensityUtils.dp2px(14), DensityUtils.dp2px(14));
        CenteredImageSpan spEye = new CenteredImageSpan(sendPeopleInfo.getContext(), bitmap);
        // Both spans use the same range, so the drawn icon is also the tap target; the image span
        // draws over those three characters.
        spannableStringBuilder.setSpan(spEye, index, index + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickEye = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // Re-renders the whole text with the other form of the phone. The captured
                // showOriginPhone belongs to this render, so each tap flips masked to full or full
                // to masked. The full phone and the mask are passed along unchanged for later
                // taps.
                bindMaskedInfo(view, name, phone, maskPhone, address, showOriginPhone ? phone : maskPhone);
            }
        };
        spannableStringBuilder.setSpan(clickEye, index, index + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(spannableStringBuilder);
    }

    /**
     * Scales each axis on its own, so a non-square source is stretched to exactly newWidth by
     * newHeight. For example, a 48x32 bitmap scaled to 42x42 uses factors 0.875 and 1.3125. The
     * final true turns on filtering for smoother edges.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {

        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;// 缩放
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public OrderDetailView setPayedMoney(String money) {
        payedMoney.setText(money);
        return this;
    }


    public OrderDetailView setPayType(String payType) {
        this.payType.setText(payType);
        return this;
    }


    public OrderDetailView setRemarkToCourier(String remark) {
        remarkToCourier.setText(remark);
        return this;
    }


    public OrderDetailView setOrderId(String orderId) {
        this.orderId.setText(orderId);
        return this;
    }


    /**
     * The text is read from orderId when the button is tapped, not when it is bound, so a later
     * setOrderId is what gets copied.
     */
    public OrderDetailView bindCopyOrder() {
        copyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardUtil.copyToClipboard(AppContext.getContext(), orderId.getText().toString());
                ToastUtil.show("已复制到剪贴板");
            }
        });
        return this;
    }

    public OrderDetailView setValinsMoney(String valinsMoney) {
        this.valinsMoney.setText(valinsMoney);
        return this;
    }


    /**
     * The listener is attached even when canApply is false; the button is then just GONE and
     * cannot be tapped.
     */
    public OrderDetailView setApply(boolean canApply, View.OnClickListener listener) {

        applyButton.setVisibility(canApply ? View.VISIBLE : View.GONE);
        applyButton.setOnClickListener(listener);

        return this;
    }

    public OrderDetailView setGoodsName(String goodsName) {
        this.goodsName.setText(goodsName);
        return this;
    }

    public OrderDetailView setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime.setText(orderCreateTime);
        return this;
    }

    public OrderDetailView setOrderSource(String orderSource) {
        this.orderSource.setText(orderSource);
        return this;
    }


    public OrderDetailView setGetFeedDetailVisible(boolean canSee) {
        getFeedDetail.setVisibility(canSee ? View.VISIBLE : View.GONE);
        return this;
    }


    public OrderDetailView setGetFeedDetailListener(View.OnClickListener listener) {
        getFeedDetail.setOnClickListener(listener);
        return this;
    }

    public OrderDetailView setPayWayVisible(boolean canSee) {
        payWayLayout.setVisibility(canSee ? View.VISIBLE : View.GONE);
        return this;
    }

    public OrderDetailView setPayedMoneyVisible(boolean canSee) {
        payedMoneyLayout.setVisibility(canSee ? View.VISIBLE : View.GONE);
        return this;
    }


    public OrderDetailView setPlaceOrderAddress(String address) {
        placeOrderAddress.setText(address);
        return this;
    }

    public OrderDetailView setPayedMoneyLabel(String text) {
        payedMoneyLabel.setText(text);
        return this;
    }

    public OrderDetailView hideValins() {
        valinsLayout.setVisibility(View.GONE);
        return this;
    }

    public OrderDetailView showValins() {
        valinsLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public OrderDetailView hideGotAddress() {
        gotAddressLayout.setVisibility(View.GONE);
        return this;
    }

    public OrderDetailView showGotAddress() {
        gotAddressLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public OrderDetailView showDeclarationInfo() {
        declarationInfoLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public OrderDetailView hideDeclarationInfo() {
        declarationInfoLayout.setVisibility(View.GONE);
        return this;
    }

    public OrderDetailView setDeclarationInfoListener(View.OnClickListener listener) {
        declarationInfo.setOnClickListener(listener);
        return this;
    }

    /**
     * Setting the content also reveals the row, so there is no separate show method; hideInnerExp
     * is the only way to remove the row.
     */
    public OrderDetailView setInnerExp(SpannableStringBuilder ssb) {
        innerExp.setText(ssb);
        innerExpLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public OrderDetailView hideInnerExp() {
        innerExpLayout.setVisibility(View.GONE);
        return this;
    }

    public OrderDetailView setInnerExpListener(View.OnClickListener listener) {
        innerExp.setOnClickListener(listener);
        return this;
    }

    public OrderDetailView setServiceType(String text) {
        serviceType.setText(text);
        return this;
    }

    public OrderDetailView setGotTime(String text) {
        gotTime.setText(text);
        return this;
    }

    public OrderDetailView setServiceTypeVisible(boolean canSee) {
        serviceTypeLayout.setVisibility(canSee ? View.VISIBLE : View.GONE);
        return this;

    }

    public OrderDetailView setGotTimeVisible(boolean canSee) {
        gotTimeLayout.setVisibility(canSee ? View.VISIBLE : View.GONE);
        return this;
    }

    public OrderDetailView setAddServiceVisible(boolean canSee) {
        addServiceLayout.setVisibility(canSee ? View.VISIBLE : View.GONE);
        return this;
    }

    public OrderDetailView setAddServiceValue(String text) {
        addServiceValue.setText(text);
        return this;
    }

    /**
     * Null tips leave the row as it is rather than hiding it; hideCouponUseTips does the hiding.
     * The null checks on both views let this run against layouts that lack the coupon row.
     */
    public OrderDetailView setCouponUseTips(SpannableStringBuilder tips) {
        if (null != tips) {
            if (null != couponUseTips) {
                couponUseTips.setText(tips);
            }
            if (null != couponUseTipsLayout) {
                couponUseTipsLayout.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * Does nothing when the layout has no coupon row.
     */
    public OrderDetailView hideCouponUseTips() {

        if (null != couponUseTipsLayout) {
            couponUseTipsLayout.setVisibility(View.GONE);
        }
        return this;
    }
}
