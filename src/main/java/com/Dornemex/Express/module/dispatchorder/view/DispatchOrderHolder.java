/*
 * Fills the dispatch-order status card: a state line, a tips label with a third line, the
 * courier's avatar, name and tips, a call icon, and cash-out controls. The third line has three
 * modes: plain grey text, a tappable link with an end icon, or a tips label with black text. Each
 * mode resets only the properties it touches, so the last mode applied decides the label's
 * visibility and the text colour. Courier tips are sized against the tips container after the next
 * layout pass, because widths are zero before measuring. Some views may be missing from the
 * inflated layout, and the methods that use them do nothing when they are null.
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
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.LoadConfig;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DispatchOrderHolder extends BaseHolder {

    private TextView stateText;
    private TextView tipsText;
    private TextView thirdLineText;
    private CircleImageView courierLogo;
    private ImageView callIcon;
    private TextView courierName;
    private TextView courierTips;
    private ImageView cashOutHelpIcon;
    private TextView cashOutMoney;
    /**
     * This row holds the courier tips and the cash-out button, and its measured width caps the
     * tips width. When the layout has no such row it is null, and tips are set immediately.
     */
    private LinearLayout tipsContainer;

    public DispatchOrderHolder(View itemView) {
        super(itemView);
        // 初始化控件
        stateText = (TextView) itemView.findViewById(R.id.tv_dispatch_order_state);
        tipsText = (TextView) itemView.findViewById(R.id.tv_dispatch_order_tips);
        thirdLineText = (TextView) itemView.findViewById(R.id.tv_third_line);
        courierLogo = (CircleImageView) itemView.findViewById(R.id.civ_market_courier_logo);
        callIcon = (ImageView) itemView.findViewById(R.id.iv_market_call);
        courierName = (TextView) itemView.findViewById(R.id.tv_courier_name);
        courierTips = (TextView) itemView.findViewById(R.id.tv_courier_tips);
        cashOutHelpIcon = (ImageView) itemView.findViewById(R.id.iv_cash_out_money_help);
        cashOutMoney = (TextView) itemView.findViewById(R.id.tv_cash_out_money);
        tipsContainer = (LinearLayout) itemView.findViewById(R.id.ll_tips_container);
    }

    public DispatchOrderHolder setStateText(String text) {
        stateText.setText(text);
        return this;
    }

    /**
     * 设置第三行文本（使用灰色文本）
     * @param text 文本内容
     */
    public DispatchOrderHolder setThirdLineText(SpannableStringBuilder text) {
        // In the grey plain-text mode the tips label is hidden and any end icon left by
        // setThirdLineLink is removed.
        tipsText.setVisibility(View.GONE);
        thirdLineText.setText(text);
        thirdLineText.setTextColor(AppContext.getColor(R.color.grey_878787));
        thirdLineText.setCompoundDrawables(null, null, null, null);
        return this;
    }

    /**
     * 设置第三行为点击链接
     * @param text 文本内容
     * @param rightDrawableRes 右侧图片资源ID
     */
    public DispatchOrderHolder setThirdLineLink(SpannableString text, int rightDrawableRes) {
        // The movement method lets clickable spans in the text receive taps. The text colour is
        // not changed here, so it keeps whatever the previous mode set.
        tipsText.setVisibility(View.GONE);
        thirdLineText.setText(text);
        thirdLineText.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
        thirdLineText.setCompoundDrawablePadding(DensityUtils.dp2px(4.0F));
        // The relative variant places the icon on the end side at its intrinsic size, and passing
        // 0 leaves a slot empty.
        thirdLineText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                rightDrawableRes, 0);
        return this;
    }

    /**
     * 设置标签和第三行文本
     */
    public DispatchOrderHolder setTipsAndThirdLine(SpannableStringBuilder tips,
                                                   SpannableStringBuilder thirdLine) {
        // In the label-plus-text mode only the text, the label's visibility and the colour change,
        // so compound drawables and the movement method keep whatever earlier calls set.
        tipsText.setText(tips);
        tipsText.setVisibility(View.VISIBLE);
        thirdLineText.setText(thirdLine);
        thirdLineText.setTextColor(AppContext.getColor(R.color.black_333));
        return this;
    }

    /**
     * 设置骑手Logo
     */
    public DispatchOrderHolder setCourierLogo(String url) {
        // Loads the URL into the circular avatar view, using the application context.
        ImageLoader.load(new LoadConfig.Builder()
                .setContext(AppContext.getContext())
                .setUrl(url)
                .setImageView(courierLogo)
                .build());
        return this;
    }

    /**
     * 设置骑手姓名
     */
    public DispatchOrderHolder setCourierName(String name) {
        courierName.setText(name);
        return this;
    }

    /**
     * 设置骑手提示（自动处理宽度和显隐）
     */
    public DispatchOrderHolder setCourierTips(final String tips) {
        // When the container exists, the width cap, visibility and text are all deferred to the
        // next global layout, so the tips stay unchanged until a layout pass happens.
        if (tipsContainer != null) {
            tipsContainer.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first run, so the work happens
                            // once per setCourierTips call rather than on every later layout.
                            tipsContainer.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            // 设置最大宽度为容器宽度
                            final int maxWidth = tipsContainer.getMeasuredWidth();
                            // The cap equals the whole container width, so the tips never grow
                            // wider than the row.
                            courierTips.setMaxWidth(maxWidth);
                            // 显隐逻辑
                            courierTips.setVisibility(StringUtils.isNullOrEmpty(tips)
                                    ? View.GONE : View.VISIBLE);
                            // 设置文本
                            courierTips.setText(tips);
                        }
                    });
        } else {
            // 没有 tipsContainer，直接设置
            courierTips.setVisibility(StringUtils.isNullOrEmpty(tips) ? View.GONE : View.VISIBLE);
            // Without a container the same visibility rule applies at once, and no width cap is
            // set.
            courierTips.setText(tips);
        }
        return this;
    }

    /**
     * 设置骑手提示（SpannableStringBuilder 版本，自动处理宽度和显隐）
     */
    public DispatchOrderHolder setCourierTipsText(final SpannableStringBuilder text) {
        // Follows the same deferred flow as setCourierTips, but the cap also leaves room for the
        // cash-out button. Only null hides the view here, so an empty builder stays visible,
        // unlike the String version.
        if (tipsContainer != null) {
            tipsContainer.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tipsContainer.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            // 计算最大宽度：容器宽度 - 提现按钮宽度 - 6dp
                            final int maxWidth = tipsContainer.getMeasuredWidth()
                                    - cashOutMoney.getMeasuredWidth() - DensityUtils.dp2px(6.0F);
                            // For example, a 300px container, an 80px button and 6dp at density 3
                            // (18px) give 300 - 80 - 18 = 202px as the maximum width.
                            courierTips.setMaxWidth(maxWidth);
                            // 显隐逻辑
                            courierTips.setVisibility(text == null ? View.GONE : View.VISIBLE);
                            // 设置文本
                            courierTips.setText(text);
                        }
                    });
        } else {
            // 没有 tipsContainer，直接设置
            courierTips.setVisibility(text == null ? View.GONE : View.VISIBLE);
            courierTips.setText(text);
        }
        return this;
    }

    /**
     * 设置电话按钮点击事件
     */
    public void setCallClickListener(View.OnClickListener listener) {
        // Returns void, so it ends a setter chain.
        callIcon.setOnClickListener(listener);
    }

    /**
     * 设置电话按钮显示
     */
    public DispatchOrderHolder setCallVisible(boolean visible) {
        // GONE is used rather than INVISIBLE, so a hidden icon frees its space.
        callIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置提现帮助按钮显示
     */
    public DispatchOrderHolder setCashOutHelpVisible(boolean visible) {
        // cashOutHelpIcon is null when the layout has no such view, and the call then does
        // nothing.
        if (cashOutHelpIcon != null) {
            cashOutHelpIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置提现按钮显示
     */
    public DispatchOrderHolder setCashOutMoneyVisible(boolean visible) {
        if (cashOutMoney != null) {
            cashOutMoney.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置提现按钮状态（可点击/不可点击）
     * @param enabled true 为可点击状态，false 为不可点击状态
     */
    public DispatchOrderHolder setCashOutMoneyEnabled(boolean enabled) {
        // A disabled view receives no click callbacks. The colours follow that state: blue text on
        // the normal background when enabled, and white text on the unable background otherwise.
        if (cashOutMoney != null) {
            cashOutMoney.setEnabled(enabled);
            if (enabled) {
                cashOutMoney.setBackgroundResource(R.drawable.bg_cash_out_money);
                cashOutMoney.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            } else {
                cashOutMoney.setBackgroundResource(R.drawable.bg_cash_out_money_unable);
                cashOutMoney.setTextColor(AppContext.getColor(R.color.white));
            }
        }
        return this;
    }

    /**
     * 设置提现帮助按钮点击事件
     */
    public void setCashOutHelpClickListener(View.OnClickListener listener) {
        // Null-guarded like the other cash-out methods, and its void return ends a chain.
        if (cashOutHelpIcon != null) {
            cashOutHelpIcon.setOnClickListener(listener);
        }
    }

    /**
     * 设置提现按钮点击事件
     */
    public void setCashOutMoneyClickListener(View.OnClickListener listener) {
        if (cashOutMoney != null) {
            cashOutMoney.setOnClickListener(listener);
        }
    }

}
