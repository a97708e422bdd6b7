/*
 * Binds the order detail section of a dispatch order screen. The constructor looks up every row
 * and value view under rootView once, and callers then set up the section through setters that
 * each return this, so calls can be chained. Most setters only set text or toggle one row's
 * visibility, so when two calls touch the same row, such as setValinsMoney and showValinsLayout,
 * the order of calls decides the final state. The sender and receiver lines go through
 * setLinkText, which renders either fixed text or a masked phone with a clickable eye icon that
 * rebuilds the line on each tap.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.ClipboardUtils;
import com.eltara.utils.regex.PhoneUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;

import app.util.StringUtils;
import com.eltara.util.screen.DensityUtils;

/**
 * 订单详情
 */
public class DispatchOrderDetailView {
    /**
     * Root of the whole section: every child view is looked up under it, and showRoot and hideRoot
     * toggle the section as a unit.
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
    private TextView apply;
    private TextView goodsName;
    private TextView orderCreateTime;
    private TextView orderSource;
    private TextView placeOrderAddress;
    private TextView getFeedDetail;

    /**
     * Row containers, whose visibility the show, hide and visible setters toggle independently of
     * the text set on the value views.
     */
    private LinearLayout payedMoneyLayout;
    private LinearLayout payWayLayout;
    private LinearLayout gotAddressLayout;   // 取件地址
    private LinearLayout valinsLayout;         // 保价
    private LinearLayout addServiceLayout; //  增加服务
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
    private LinearLayout valinsPriceLayout;
    private TextView valinsPrice;
    private LinearLayout packetPriceLayout;
    private TextView packetPrice;

    /**
     * Looks up every view once. An id missing from the inflated layout leaves its field null, and
     * only the coupon tip views are null-checked by their setters, so every other id must exist in
     * any layout passed here.
     */
    public DispatchOrderDetailView(View rootView) {
        this.rootView = rootView;

        receivePeopleInfo = rootView.findViewById(R.id.tv_receive_people_info);
        sendPeopleInfo = rootView.findViewById(R.id.tv_send_people_info);
        payedMoney = rootView.findViewById(R.id.tv_payed_money);
        payType = rootView.findViewById(R.id.tv_pay_type);
        remarkToCourier = rootView.findViewById(R.id.tv_remark_2_courier);
        orderId = rootView.findViewById(R.id.tv_order_id);
        copyOrder = rootView.findViewById(R.id.tv_copy_order);
        valinsMoney = rootView.findViewById(R.id.tv_valins_money);
        apply = rootView.findViewById(R.id.tv_apply);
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

        valinsPriceLayout = rootView.findViewById(R.id.ll_valins_price);
        valinsPrice = rootView.findViewById(R.id.tv_valins_price);
        packetPriceLayout = rootView.findViewById(R.id.ll_packet_price);
        packetPrice = rootView.findViewById(R.id.tv_packet_price);
    }

    //设置带链接文本
    private void setLinkText(TextView textView, String info, String name, String andTail) {
        // A name that already contains '*' is treated as masked and shown as plain text with no
        // eye toggle. Otherwise the PhoneUtils.maskPhone form is shown first, and the full name
        // appears when the icon is tapped.
        if (name.contains("*")) {
            textView.setText(buildMaskedText(info, name, andTail));
        } else {
            String phone = PhoneUtils.maskPhone(name);
            setEyeSpannableText(textView, info, name, phone, andTail, phone);
            // LinkMovementMethod routes taps to the ClickableSpan set in setEyeSpannableText;
            // without it the eye icon would not respond. It is set only in this branch.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 点击眼睛睁开/闭合
     */
    private void setEyeSpannableText(final TextView textView, final String info, final String name, final String phone, final String andTail, String content) {
        // content is the text now on screen. When it contains '*', the closed eye is drawn and a
        // tap switches to name; otherwise the open eye is drawn and a tap switches back to phone.
        // If maskPhone yields no '*', both states show phone.
        boolean isEye = content.contains("*");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: an info of 2 characters and a content of 11 give allInfo of 2 + 1 + 11 + 4 = 18
        // characters, so start is 18 and the icon spans 18 to 21.
        String allInfo = info + " " + content + "    ";
        builder.append(allInfo);           // 基本用户信息
        int start = builder.length();              // 占位
        // The three-character placeholder only reserves room for the image span, which draws the
        // icon in place of these characters; end = start + 3 depends on this length.
        builder.append("占位符").append("\n");

        builder.append(andTail);
        // The builder is replaced by the result of SpanUtils.createColoredText, called with a grey
        // color for andTail. start and end were computed on the text before that call, so they
        // stay valid only while the returned builder keeps the same characters in the same order.
        builder = SpanUtils.createColoredText(builder.toString(), andTail, ContextUtils.getColor(R.color.grey_878787));

        // 显示眼睛图标
        Bitmap bitmap = BitmapFactory.decodeResource(sendPeopleInfo.getResources(), isEye ? R.drawable.eye_close : R.drawable.eye_open);
        bitmap = scaleBitmap(bitmap, DensityUtils.dp(14.0F), DensityUtils.dp(14.0F));
        CenteredImageSpan what = new CenteredImageSpan(sendPeopleInfo.getContext(), bitmap);

        int end = start + 3;
        builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Each tap calls this method again with the other content, rebuilding the whole line and
        // replacing the TextView's text. The captured final parameters give every rebuild the same
        // info, name, phone and tail.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                setEyeSpannableText(textView, info, name, phone, andTail, isEye ? name : phone); // 点击切换显示内容
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(builder);
    }

    /**
     * Plain variant: info, a space, name, a newline and the grey tail, with no icon or click span.
     * For example, info "A", name "1**" and tail "T" give "A 1**\nT".
     */
    @NonNull
    private SpannableStringBuilder buildMaskedText(String info, String name, String andTail) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String info1 = info + " " + name + "\n" + andTail;
        builder.append(info1);           // 基本用户信息
        builder = SpanUtils.createColoredText(builder.toString(), andTail, ContextUtils.getColor(R.color.grey_878787));

        return builder;
    }

    /**
     * Scales origin to exactly newWidth by newHeight pixels, with a separate factor per axis, so
     * the aspect ratio is not kept. For example, a 48x48 icon scaled to 42x42 (14dp at density 3)
     * uses 0.875 on both axes, and the filter flag smooths the result.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * Plain text setters like this one never change a row's visibility.
     */
    public DispatchOrderDetailView setOrderCreateTime(String name) {
        orderCreateTime.setText(name);
        return this;
    }

    public DispatchOrderDetailView setOrderId(String name) {
        orderId.setText(name);
        return this;
    }

    public DispatchOrderDetailView setOrderSource(String name) {
        orderSource.setText(name);
        return this;
    }

    /**
     * Overload for prebuilt styled text, which keeps spans that the String overload cannot carry.
     */
    public DispatchOrderDetailView setPayedMoney(SpannableStringBuilder builder) {
        payedMoney.setText(builder);
        return this;
    }

    public DispatchOrderDetailView setPayedMoney(String name) {
        payedMoney.setText(name);
        return this;
    }

    public DispatchOrderDetailView setPayType(String name) {
        payType.setText(name);
        return this;
    }

    /**
     * Receiver line: setLinkText decides, from whether name contains '*', between plain text and
     * the eye toggle.
     */
    public DispatchOrderDetailView setReceivePeopleInfo(String info, String name, String andTail) {
        setLinkText(receivePeopleInfo, info, name, andTail);
        return this;
    }

    public DispatchOrderDetailView setRemarkToCourier(String name) {
        remarkToCourier.setText(name);
        return this;
    }

    /**
     * Same rendering as the receiver line, applied to the sender view.
     */
    public DispatchOrderDetailView setSendPeopleInfo(String info, String name, String andTail) {
        setLinkText(sendPeopleInfo, info, name, andTail);
        return this;
    }

    /**
     * A blank value hides the insured-value row, but a non-blank value does not show it again;
     * showValinsLayout is needed for that. The text is set either way.
     */
    public DispatchOrderDetailView setValinsMoney(String name) {
        if (StringUtils.isBlank(name)) {
            valinsLayout.setVisibility(View.GONE);
        }
        valinsMoney.setText(name);
        return this;
    }

    /**
     * Unlike most setters, this one also shows its row, and no method in this class hides that row
     * again.
     */
    public DispatchOrderDetailView setValinsPrice(String name) {
        valinsPriceLayout.setVisibility(View.VISIBLE);
        valinsPrice.setText(name);
        return this;
    }

    /**
     * The listener is attached even while the button is hidden, so it takes effect once the button
     * becomes visible.
     */
    public DispatchOrderDetailView setApply(boolean isShow, View.OnClickListener onClickListener) {
        apply.setVisibility(isShow ? View.VISIBLE : View.GONE);
        apply.setOnClickListener(onClickListener);
        return this;
    }

    public DispatchOrderDetailView setAddServiceVisible(boolean isShow) {
        addServiceLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public DispatchOrderDetailView showDeclarationInfo() {
        declarationInfoLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets the text and shows the row in one step; hideInnerExp undoes only the visibility.
     */
    public DispatchOrderDetailView setInnerExp(SpannableStringBuilder builder) {
        innerExp.setText(builder);
        innerExpLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public DispatchOrderDetailView showGotAddress() {
        gotAddressLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public DispatchOrderDetailView setGotTimeVisible(boolean isShow) {
        gotTimeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public DispatchOrderDetailView setGetFeedDetailVisible(boolean isShow) {
        getFeedDetail.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public DispatchOrderDetailView showRoot() {
        rootView.setVisibility(View.VISIBLE);
        return this;
    }

    public DispatchOrderDetailView setServiceTypeVisible(boolean isShow) {
        serviceTypeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public DispatchOrderDetailView showValinsLayout() {
        valinsLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Null-checked because the coupon tip views may be absent from the layout given to the
     * constructor.
     */
    public DispatchOrderDetailView hideCouponUseTips() {
        if (couponUseTipsLayout != null) {
            couponUseTipsLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public DispatchOrderDetailView hideDeclarationInfo() {
        declarationInfoLayout.setVisibility(View.GONE);
        return this;
    }

    public DispatchOrderDetailView hideInnerExp() {
        innerExpLayout.setVisibility(View.GONE);
        return this;
    }

    public DispatchOrderDetailView hideGotAddress() {
        gotAddressLayout.setVisibility(View.GONE);
        return this;
    }

    public DispatchOrderDetailView hideRoot() {
        rootView.setVisibility(View.GONE);
        return this;
    }

    public DispatchOrderDetailView hideValinsLayout() {
        valinsLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * The listener goes on the value view, not on the row container that showDeclarationInfo
     * toggles.
     */
    public DispatchOrderDetailView setDeclarationInfoClickListener(View.OnClickListener listener) {
        declarationInfo.setOnClickListener(listener);
        return this;
    }

    public DispatchOrderDetailView setInnerExpClickListener(View.OnClickListener listener) {
        innerExp.setOnClickListener(listener);
        return this;
    }

    public DispatchOrderDetailView setAddServiceValue(String name) {
        addServiceValue.setText(name);
        return this;
    }

    /**
     * A null builder leaves both text and visibility unchanged, so a tip shown earlier stays
     * visible; hideCouponUseTips is the way to remove it.
     */
    public DispatchOrderDetailView setCouponUseTips(SpannableStringBuilder builder) {
        if (builder != null) {
            if (couponUseTips != null) {
                couponUseTips.setText(builder);
            }
            if (couponUseTipsLayout != null) {
                couponUseTipsLayout.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public DispatchOrderDetailView setGotTime(String name) {
        gotTime.setText(name);
        return this;
    }

    /**
     * Shows its row as setValinsPrice does; no method in this class hides it.
     */
    public DispatchOrderDetailView setPacketPrice(String name) {
        packetPriceLayout.setVisibility(View.VISIBLE);
        packetPrice.setText(name);
        return this;
    }

    public DispatchOrderDetailView setPayedMoneyLabel(String label) {
        payedMoneyLabel.setText(label);
        return this;
    }

    public DispatchOrderDetailView setPayWayVisible(boolean isShow) {
        payWayLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public DispatchOrderDetailView setPayedMoneyVisible(boolean isShow) {
        payedMoneyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public DispatchOrderDetailView setPlaceOrderAddress(String name) {
        placeOrderAddress.setText(name);
        return this;
    }

    public DispatchOrderDetailView setServiceType(String name) {
        serviceType.setText(name);
        return this;
    }

    public DispatchOrderDetailView setGetFeedDetailClickListener(View.OnClickListener listener) {
        getFeedDetail.setOnClickListener(listener);
        return this;
    }

    /**
     * The order id is read when the copy view is tapped, not when this method runs, so the text
     * from the latest setOrderId call is what gets copied.
     */
    public DispatchOrderDetailView bindCopyOrderAction() {
        copyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyToClipboard(ContextUtils.getContext(), orderId.getText().toString());
                ToastUtil.show("已复制到剪贴板");
            }
        });
        return this;
    }

    public DispatchOrderDetailView setGoodsName(String name) {
        goodsName.setText(name);
        return this;
    }
}
