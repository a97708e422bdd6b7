/*
 * Lays out one to three action buttons in an order button bar. A caller first chooses which
 * buttons are visible, then applies a style that colours the highlighted button orange and the
 * rest grey, and then sets each button's text and click handler. The styles that split the bar
 * evenly wait in a pre-draw listener until the bar has a measured width before sizing the buttons.
 * Every button is 48dp tall with a 10dp gap on its right, and the first button also gets 10dp on
 * its left.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

/**
 * OrderButtonsHolder - 订单按钮ViewHolder
 * <p>
 * 支持1-3个按钮
 */
public class OrderButtonsHolder extends BaseHolder {

    private TextView firstButton;
    private TextView middleButton;
    private TextView rightButton;

    public OrderButtonsHolder(View itemView) {
        super(itemView);
        firstButton = itemView.findViewById(R.id.tv_order_first_btn);
        middleButton = itemView.findViewById(R.id.tv_order_middle_btn);
        rightButton = itemView.findViewById(R.id.tv_order_right_btn);
    }

    public OrderButtonsHolder showContainer() {
        itemView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Hides the whole bar, including its background, without touching button visibility, so
     * showContainer brings back the previous set.
     */
    public OrderButtonsHolder hideContainer() {
        itemView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Lets the one- and two-button show methods start from nothing, so a button left visible by an
     * earlier setup does not linger.
     */
    private OrderButtonsHolder hideAllButtons() {
        firstButton.setVisibility(View.GONE);
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        return this;
    }

    // ========== 单按钮显示 ==========

    public OrderButtonsHolder showFirstOnly() {
        hideAllButtons();
        firstButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Makes the first button MATCH_PARENT wide with its 10dp margins and turns the bar background
     * transparent, whereas the two- and three-button styles set it white.
     */
    public OrderButtonsHolder setFirstButtonFull() {
        firstButton.setTextColor(AppContext.getColor(R.color.white));
        firstButton.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
        LinearLayout.LayoutParams params = buildSideParams(LinearLayout.LayoutParams.MATCH_PARENT);
        firstButton.setLayoutParams(params);
        // 父布局背景透明
        itemView.setBackgroundColor(AppContext.getColor(R.color.transparent));
        return this;
    }

    // ========== 双按钮显示 ==========

    public OrderButtonsHolder showFirstTwo() {
        hideAllButtons();
        firstButton.setVisibility(View.VISIBLE);
        middleButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The orange style goes to the middle button and the grey outline style to the first. Widths
     * are set later, once the bar has been measured.
     */
    public OrderButtonsHolder selectMiddleButton() {
        firstButton.setTextColor(AppContext.getColor(R.color.grey_878787));
        firstButton.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        middleButton.setTextColor(AppContext.getColor(R.color.white));
        middleButton.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
        // 父布局背景白色
        itemView.setBackgroundColor(AppContext.getColor(R.color.white));
        ViewTreeObserver observer = itemView.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A width of 0 means the bar has not been measured yet. Returning true keeps the
                // listener and lets this frame draw, so the check runs again before the next draw.
                if (itemView.getMeasuredWidth() <= 0) {
                    return true;
                }
                itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Two buttons take three 10dp gaps: the first button's left and right margins and
                // the middle button's right margin. For example, a 1080px width at density 3 (10dp
                // = 30px) gives (1080 - 90) / 2 = 495px per button.
                final int childWidth = (itemView.getMeasuredWidth() - DensityUtils.dp2px(10.0F) * 3) / 2;
                LinearLayout.LayoutParams params = buildSideParams(childWidth);
                firstButton.setLayoutParams(params);
                // The middle button has no left margin because the first button's right margin
                // already separates them.
                LinearLayout.LayoutParams params1 = buildParams(0, childWidth);
                middleButton.setLayoutParams(params1);
                // Returning false cancels this draw pass, so the frame is not drawn with the old
                // button widths.
                return false;
            }
        });
        return this;
    }

    /**
     * Uses the same sizing as selectMiddleButton, but both buttons get the grey outline style.
     */
    public OrderButtonsHolder deselectTwoButtons() {
        firstButton.setTextColor(AppContext.getColor(R.color.grey_878787));
        firstButton.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        middleButton.setTextColor(AppContext.getColor(R.color.grey_878787));
        middleButton.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        ViewTreeObserver observer = itemView.getViewTreeObserver();
        // 父布局背景白色
        itemView.setBackgroundColor(AppContext.getColor(R.color.white));
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (itemView.getMeasuredWidth() <= 0) {
                    return true;
                }
                itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                final int childWidth = (itemView.getMeasuredWidth() - DensityUtils.dp2px(10.0F) * 3) / 2;
                LinearLayout.LayoutParams params = buildSideParams(childWidth);
                firstButton.setLayoutParams(params);
                LinearLayout.LayoutParams params1 = buildParams(0, childWidth);
                middleButton.setLayoutParams(params1);
                // Returning true lets the current frame draw, and setLayoutParams has already
                // asked for a new layout with the new widths.
                return true;
            }
        });
        return this;
    }

    /**
     * Only the first button uses this, and it gets the 10dp left margin, while the other buttons
     * pass 0 to buildParams directly.
     */
    private LinearLayout.LayoutParams buildSideParams(int length) {
        return buildParams(DensityUtils.dp2px(10.0F), length);
    }

    /**
     * length is a width in pixels or a LayoutParams constant such as MATCH_PARENT. The height is
     * fixed at 48dp, and the 10dp right margin is always set.
     */
    private LinearLayout.LayoutParams buildParams(int marginLeft, int length) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length,
                DensityUtils.dp2px(48.0F));
        params.setMargins(marginLeft, 0, DensityUtils.dp2px(10.0F), 0);
        return params;
    }

    // ========== 三按钮显示 ==========

    public OrderButtonsHolder showAllButtons() {
        // Skips hideAllButtons because it makes all three buttons visible anyway.
        firstButton.setVisibility(View.VISIBLE);
        middleButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    public OrderButtonsHolder selectRightButton() {
        firstButton.setTextColor(AppContext.getColor(R.color.grey_878787));
        firstButton.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        middleButton.setTextColor(AppContext.getColor(R.color.grey_878787));
        middleButton.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        rightButton.setTextColor(AppContext.getColor(R.color.white));
        rightButton.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
        // 父布局背景白色
        itemView.setBackgroundColor(AppContext.getColor(R.color.white));
        ViewTreeObserver observer = itemView.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (itemView.getMeasuredWidth() <= 0) {
                    return true;
                }
                itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Three buttons take four 10dp gaps, so at 1080px and 30px per gap each button is
                // (1080 - 120) / 3 = 320px.
                final int childWidth = (itemView.getMeasuredWidth() - DensityUtils.dp2px(10.0F) * 4) / 3;
                LinearLayout.LayoutParams params = buildSideParams(childWidth);
                firstButton.setLayoutParams(params);
                LinearLayout.LayoutParams params1 = buildParams(0, childWidth);
                middleButton.setLayoutParams(params1);
                LinearLayout.LayoutParams params2 = buildParams(0, childWidth);
                rightButton.setLayoutParams(params2);
                return true;
            }
        });
        return this;
    }

    // ========== 按钮文本和点击回调 ==========

    public OrderButtonsHolder setFirstButton(String text, View.OnClickListener listener) {
        // The new listener replaces any earlier one, and passing null leaves the button with no
        // handler.
        firstButton.setOnClickListener(null);
        firstButton.setText(text);
        firstButton.setOnClickListener(listener);
        return this;
    }

    public OrderButtonsHolder setMiddleButton(String text, View.OnClickListener listener) {
        middleButton.setOnClickListener(null);
        middleButton.setText(text);
        middleButton.setOnClickListener(listener);
        return this;
    }

    public OrderButtonsHolder setRightButton(String text, View.OnClickListener listener) {
        rightButton.setOnClickListener(null);
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
        return this;
    }
}
