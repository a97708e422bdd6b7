/*
 * Fills the order header and courier card of a booked order waiting for pickup. It covers the
 * state line, tip lines, courier logo, name and tips, a call icon, and cash-out controls. Several
 * views exist only in some layouts, so those fields may be null and their setters quietly skip
 * them. Courier tips are sized after layout, so their width can depend on the measured container.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.span.LinkMovementClickMethod;
import com.eltara.utils.string.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述      已下单，待取件订单 + 快递员信息
 */
public class CourierGetView extends BaseOrderView {

    /**
     * Top status line, set by setOrderState.
     */
    private TextView tvDispatchOrderState;
    /**
     * Tip line shown only by showThirdLine; both showSecondLine overloads hide it.
     */
    private TextView tvDispatchOrderTips;
    /**
     * Shared line that both showSecondLine and showThirdLine write, in different colours.
     */
    private TextView tvThirdLine;
    private CircleImageView civMarketCourierLogo;
    private ImageView ivMarketCall;
    private TextView tvCourierName;
    private TextView tvCourierTips;
    private ImageView ivCashOutMoneyHelp;
    private TextView tvCashOutMoney;
    /**
     * May be null; when present, courier tips wait for its measured width.
     */
    private LinearLayout llTipsContainer;
    private TextView tvCancelOrder;
    private TextView tvContactCourier;

    public CourierGetView(View view) {
        super(view);
        tvDispatchOrderState = view.findViewById(R.id.tv_dispatch_order_state);
        tvDispatchOrderTips = view.findViewById(R.id.tv_dispatch_order_tips);
        tvThirdLine = view.findViewById(R.id.tv_third_line);
        civMarketCourierLogo = view.findViewById(R.id.civ_market_courier_logo);
        ivMarketCall = view.findViewById(R.id.iv_market_call);
        tvCourierName = view.findViewById(R.id.tv_courier_name);
        tvCourierTips = view.findViewById(R.id.tv_courier_tips);
        ivCashOutMoneyHelp = view.findViewById(R.id.iv_cash_out_money_help);
        tvCashOutMoney = view.findViewById(R.id.tv_cash_out_money);
        llTipsContainer = view.findViewById(R.id.ll_tips_container);
        // 取消订单、联系快递员按钮只在部分布局中存在
        tvCancelOrder = view.findViewById(R.id.tv_cancel_order);
        tvContactCourier = view.findViewById(R.id.tv_contact_courier);
    }

    public CourierGetView setOrderState(String value) {
        tvDispatchOrderState.setText(value);
        return CourierGetView.this;
    }

    /**
     * With the tip line GONE, this line becomes the second visible line. It is grey, and any
     * compound drawables left from the other overload are cleared.
     */
    public CourierGetView showSecondLine(SpannableStringBuilder builder) {
        tvDispatchOrderTips.setVisibility(View.GONE);

        tvThirdLine.setText(builder);
        tvThirdLine.setTextColor(AppContext.getColor(R.color.grey_878787));
        tvThirdLine.setCompoundDrawables(null, null, null, null);

        return CourierGetView.this;
    }

    /**
     * Link movement is set so clickable spans in the text respond. The drawable goes at the end
     * side; a resource id of 0 means no drawable. The text colour is not changed here, so it keeps
     * the last value set.
     */
    public CourierGetView showSecondLine(SpannableString spanContent, int drawableRightResId) {
        tvDispatchOrderTips.setVisibility(View.GONE);

        tvThirdLine.setText(spanContent);
        tvThirdLine.setMovementMethod(LinkMovementClickMethod.getInstance());

        tvThirdLine.setCompoundDrawablePadding(DensityUtils.dp2px(4f));
        tvThirdLine.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, drawableRightResId, 0);
        return CourierGetView.this;
    }

    /**
     * The compound drawables are not touched here, so an icon set by the SpannableString overload
     * of showSecondLine stays.
     */
    public CourierGetView showThirdLine(SpannableStringBuilder spanTipsContent, SpannableStringBuilder thirdLineBuilder) {
        tvDispatchOrderTips.setText(spanTipsContent);
        tvDispatchOrderTips.setVisibility(View.VISIBLE);

        tvThirdLine.setText(thirdLineBuilder);
        tvThirdLine.setTextColor(AppContext.getColor(R.color.black_333));

        return CourierGetView.this;
    }

    /**
     * The default courier logo config supplies the placeholder; logoUrl is only the source passed
     * to GlideUtil.
     */
    public CourierGetView showCourierLogo(String logoUrl) {
        GlideUtil.displayImage(ConfigUtil.getDefaultCourierLogo()
                .setContext(AppContext.getContext())
                .setUrl(logoUrl)
                .setImageView(civMarketCourierLogo)
                .build());
        return CourierGetView.this;
    }

    public CourierGetView setCourierName(String courierName) {
        tvCourierName.setText(courierName);
        return CourierGetView.this;
    }

    public CourierGetView setCourierTips(String courierTips) {
        // When the container exists, applying the text waits for the first global layout, because
        // the max width needs its measured width.
        if (llTipsContainer != null) {
            llTipsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the width cap run once per call; each call
                    // adds its own listener.
                    llTipsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int llTipsContainerWidth = llTipsContainer.getMeasuredWidth();
                    tvCourierTips.setMaxWidth(llTipsContainerWidth);

                    // Hidden when StringUtils.isEmpty reports the text empty; the text is still
                    // set either way.
                    tvCourierTips.setVisibility(StringUtils.isEmpty(courierTips) ? View.GONE : View.VISIBLE);
                    tvCourierTips.setText(courierTips);
                }
            });
        } else {
            // Without the container, the text is applied at once with no width cap.
            tvCourierTips.setVisibility(StringUtils.isEmpty(courierTips) ? View.GONE : View.VISIBLE);
            tvCourierTips.setText(courierTips);
        }
        return CourierGetView.this;
    }

    public CourierGetView setCourierTips(SpannableStringBuilder spanCourierTips) {
        if (llTipsContainer != null) {
            llTipsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llTipsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int llTipsContainerWidth = llTipsContainer.getMeasuredWidth();
                    // Leaves room for the cash-out label plus 6dp. For example, a 600px container
                    // with a 150px label and 18px gap caps the tips at 432px.
                    tvCourierTips.setMaxWidth(llTipsContainerWidth - tvCashOutMoney.getMeasuredWidth() - DensityUtils.dp2px(6f));
                    // Only null hides the tips here; an empty builder stays visible.
                    tvCourierTips.setVisibility(spanCourierTips == null ? View.GONE : View.VISIBLE);
                    tvCourierTips.setText(spanCourierTips);
                }
            });
        } else {
            tvCourierTips.setVisibility(spanCourierTips == null ? View.GONE : View.VISIBLE);
            tvCourierTips.setText(spanCourierTips);
        }
        return CourierGetView.this;
    }

    /**
     * Shows or hides the call icon; its click handler is set separately through setMobileCall.
     */
    public CourierGetView setCallVisible(boolean visible) {
        ivMarketCall.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CourierGetView setCancelVisible(boolean visible) {
        if (tvCancelOrder != null) {
            tvCancelOrder.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public CourierGetView setContactVisible(boolean visible) {
        if (tvContactCourier != null) {
            tvContactCourier.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Unlike the other setters, this returns nothing, so it cannot sit inside a chain.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        if (tvCancelOrder != null) {
            tvCancelOrder.setOnClickListener(listener);
        }
    }

    public void setMobileCall(View.OnClickListener listener) {
        ivMarketCall.setOnClickListener(listener);
    }

    /**
     * 是否显示可提现金帮助按钮
     *
     * @param isShowFee
     * @return
     */
    public CourierGetView setCashHelp(boolean isShowFee) {
        // The help icon may be absent from the layout, so the null check skips the call in that
        // case.
        if (ivCashOutMoneyHelp != null) {
            ivCashOutMoneyHelp.setVisibility(isShowFee ? View.VISIBLE : View.GONE);
        }
        return CourierGetView.this;
    }

    /**
     * 是否显示"见证费"
     *
     * @param isShowFee
     * @return
     */
    public CourierGetView setCashOutMoney(boolean isShowFee) {
        if (tvCashOutMoney != null) {
            tvCashOutMoney.setVisibility(isShowFee ? View.VISIBLE : View.GONE);
        }
        return CourierGetView.this;
    }

    /**
     * 设置是否可以点击提现
     *
     * @param isEnable
     * @return
     */
    public CourierGetView setCashOutMoneyEnable(boolean isEnable) {
        // Returns unchanged when the layout has no cash-out label.
        if (tvCashOutMoney == null) {
            return CourierGetView.this;
        }
        // A disabled view does not deliver clicks, so a listener set by setCashOutMoneyClick stays
        // silent until this is called with true.
        tvCashOutMoney.setEnabled(isEnable);
        // The enabled and disabled states each pair their own background with a text colour, blue
        // text when enabled and white when disabled, so both must be set together.
        if (isEnable) {
            tvCashOutMoney.setBackgroundResource(R.drawable.bg_cash_out_money);
            tvCashOutMoney.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
        } else {
            tvCashOutMoney.setBackgroundResource(R.drawable.bg_cash_out_money_unable);
            tvCashOutMoney.setTextColor(AppContext.getColor(R.color.white));
        }
        return CourierGetView.this;
    }

    /**
     * 可提现金的帮助按钮点击
     *
     * @param listener
     */
    public void setCashHelpClick(View.OnClickListener listener) {
        // Quietly does nothing when the help icon is absent.
        if (ivCashOutMoneyHelp != null) {
            ivCashOutMoneyHelp.setOnClickListener(listener);
        }
    }

    /**
     * 见证费按钮点击
     *
     * @param listener
     */
    public void setCashOutMoneyClick(View.OnClickListener listener) {
        // Quietly does nothing when the cash-out label is absent.
        if (tvCashOutMoney != null) {
            tvCashOutMoney.setOnClickListener(listener);
        }
    }

}
