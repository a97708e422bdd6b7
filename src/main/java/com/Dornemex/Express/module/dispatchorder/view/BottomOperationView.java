/*
 * Drives a bottom bar of up to three buttons. A caller first picks which buttons are visible, then
 * applies the matching style call, then sets each visible button's text and click handler. The
 * two- and three-button styles cannot size the buttons until the bar is measured. So they register
 * a pre-draw listener that splits the measured width evenly and assigns 48dp-high LinearLayout
 * params with 10dp gaps. The root view can be shown or hidden as a whole, and every public call
 * returns this for chaining.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

/**
 * 描述: 底部操作区域
 */
public class BottomOperationView extends BaseOrderView {

    /**
     * Leftmost button, and the only one given a 10dp left margin.
     */
    private TextView tvFirstBtn;
    private TextView tvMiddleBtn;
    //从右边开始数
    private TextView tvLastBtn;

    public BottomOperationView(View view) {
        super(view);
        tvFirstBtn = view.findViewById(R.id.tv_order_first_btn);
        tvMiddleBtn = view.findViewById(R.id.tv_order_middle_btn);
        tvLastBtn = view.findViewById(R.id.tv_order_right_btn);
    }

    public BottomOperationView showBottomView() {
        view.setVisibility(View.VISIBLE);
        return BottomOperationView.this;
    }

    public BottomOperationView hideBottomView() {
        view.setVisibility(View.GONE);
        return BottomOperationView.this;
    }

    /**
     * Sets all three buttons to GONE so a show call starts from a known state; GONE also frees
     * their layout space.
     */
    private BottomOperationView hideAllBtn() {
        tvFirstBtn.setVisibility(View.GONE);
        tvMiddleBtn.setVisibility(View.GONE);
        tvLastBtn.setVisibility(View.GONE);
        return BottomOperationView.this;
    }

    public BottomOperationView showOneBtn() {
        hideAllBtn();
        tvFirstBtn.setVisibility(View.VISIBLE);
        return BottomOperationView.this;
    }

    /**
     * Makes one full-width orange button: MATCH_PARENT width inside 10dp side margins, 48dp high.
     * The bar background becomes transparent so only the button shows.
     */
    public BottomOperationView showOneBtnStyle() {
        tvFirstBtn.setTextColor(AppContext.getColor(R.color.white));
        tvFirstBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
        LinearLayout.LayoutParams firstLayoutParams = getFirstLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
        tvFirstBtn.setLayoutParams(firstLayoutParams);
        view.setBackgroundColor(AppContext.getColor(R.color.transparent));
        return BottomOperationView.this;
    }

    public BottomOperationView showTwoBtn() {
        hideAllBtn();
        tvFirstBtn.setVisibility(View.VISIBLE);
        tvMiddleBtn.setVisibility(View.VISIBLE);
        return BottomOperationView.this;
    }

    /**
     * Styles the first button grey and the middle one orange, then defers sizing until the bar has
     * a measured width.
     */
    public BottomOperationView showTwoBtnStyle() {
        tvFirstBtn.setTextColor(AppContext.getColor(R.color.grey_878787));
        tvFirstBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        tvMiddleBtn.setTextColor(AppContext.getColor(R.color.white));
        tvMiddleBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
        view.setBackgroundColor(AppContext.getColor(R.color.white));
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Before the first measure the width is 0. Returning true lets the frame draw and
                // keeps the listener, so it retries on the next pre-draw.
                if (view.getMeasuredWidth() <= 0) {
                    return true;
                }
                // The observer is fetched again instead of using the captured one, since an
                // earlier observer may no longer be alive. Removing the listener makes the sizing
                // run once.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Three 10dp gaps surround two buttons. If the bar is 1080px and dp2px(10f) gives
                // 30, then w = (1080 - 90) / 2 = 495. The layout is then 30 + 495 + 30 + 495 + 30
                // = 1080.
                int w = (view.getMeasuredWidth() - DensityUtils.dp2px(10f) * 3) / 2;
                LinearLayout.LayoutParams firstLayoutParams = getFirstLayoutParams(w);
                tvFirstBtn.setLayoutParams(firstLayoutParams);
                LinearLayout.LayoutParams secondLayoutParams = getSecondLayoutParams(0, w);
                tvMiddleBtn.setLayoutParams(secondLayoutParams);
                // Returning false cancels this frame's draw, so the next frame shows the new
                // sizes.
                return false;
            }
        });
        return BottomOperationView.this;
    }

    /**
     * Same sizing as showTwoBtnStyle, but both buttons get the grey style.
     */
    public BottomOperationView showTwoBtnStyle2() {
        tvFirstBtn.setTextColor(AppContext.getColor(R.color.grey_878787));
        tvFirstBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        tvMiddleBtn.setTextColor(AppContext.getColor(R.color.grey_878787));
        tvMiddleBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        view.setBackgroundColor(AppContext.getColor(R.color.white));
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.getMeasuredWidth() <= 0) {
                    return true;
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                int w = (view.getMeasuredWidth() - DensityUtils.dp2px(10f) * 3) / 2;
                LinearLayout.LayoutParams firstLayoutParams = getFirstLayoutParams(w);
                tvFirstBtn.setLayoutParams(firstLayoutParams);
                LinearLayout.LayoutParams secondLayoutParams = getSecondLayoutParams(0, w);
                tvMiddleBtn.setLayoutParams(secondLayoutParams);
                // Returning true lets this frame draw; the params set above take effect once the
                // requested layout runs.
                return true;
            }
        });
        return BottomOperationView.this;
    }

    /**
     * The first button differs from the others only by its 10dp left margin, which forms the outer
     * gap on the left.
     */
    private LinearLayout.LayoutParams getFirstLayoutParams(int w) {
        return getSecondLayoutParams(DensityUtils.dp2px(10f), w);
    }

    /**
     * Every button is 48dp high with a 10dp right margin. n buttons plus the first one's left
     * margin use n + 1 gaps, which matches the subtraction in the style listeners.
     */
    private LinearLayout.LayoutParams getSecondLayoutParams(int leftMargin, int w) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, DensityUtils.dp2px(48f));
        layoutParams.setMargins(leftMargin, 0, DensityUtils.dp2px(10f), 0);
        return layoutParams;
    }

    /**
     * Makes all three buttons visible; no reset is needed because none is left hidden.
     */
    public BottomOperationView showThreeBtn() {
        tvFirstBtn.setVisibility(View.VISIBLE);
        tvMiddleBtn.setVisibility(View.VISIBLE);
        tvLastBtn.setVisibility(View.VISIBLE);
        return BottomOperationView.this;
    }

    public BottomOperationView showThreeBtnStyle() {
        tvFirstBtn.setTextColor(AppContext.getColor(R.color.grey_878787));
        tvFirstBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        tvMiddleBtn.setTextColor(AppContext.getColor(R.color.grey_878787));
        tvMiddleBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        tvLastBtn.setTextColor(AppContext.getColor(R.color.white));
        tvLastBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
        view.setBackgroundColor(AppContext.getColor(R.color.white));
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.getMeasuredWidth() <= 0) {
                    return true;
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Four gaps surround three buttons. With a 1080px bar and 30px gaps, w = (1080 -
                // 120) / 3 = 320, giving 30 + 320 + 30 + 320 + 30 + 320 + 30 = 1080.
                int w = (view.getMeasuredWidth() - DensityUtils.dp2px(10f) * 4) / 3;
                LinearLayout.LayoutParams firstLayoutParams = getFirstLayoutParams(w);
                tvFirstBtn.setLayoutParams(firstLayoutParams);
                LinearLayout.LayoutParams secondLayoutParams = getSecondLayoutParams(0, w);
                tvMiddleBtn.setLayoutParams(secondLayoutParams);
                LinearLayout.LayoutParams layoutParams = getSecondLayoutParams(0, w);
                tvLastBtn.setLayoutParams(layoutParams);
                return true;
            }
        });
        return BottomOperationView.this;
    }

    /**
     * 只需要设置要显示的 button，可以不用非得设置所有的 button
     *
     * @param content
     * @param listener
     */
    public BottomOperationView setFirstBtnTextAndClick(String content, View.OnClickListener listener) {
        // The text and listener replace any earlier values; a null listener leaves the button with
        // no handler.
        tvFirstBtn.setOnClickListener(null);
        tvFirstBtn.setText(content);
        tvFirstBtn.setOnClickListener(listener);
        return BottomOperationView.this;
    }

    /**
     * 只需要设置要显示的 button，可以不用非得设置所有的 button
     *
     * @param content
     * @param listener
     */
    public BottomOperationView setSecondBtnTextAndClick(String content, View.OnClickListener listener) {
        tvMiddleBtn.setOnClickListener(null);
        tvMiddleBtn.setText(content);
        tvMiddleBtn.setOnClickListener(listener);
        return BottomOperationView.this;
    }

    /**
     * 只需要设置要显示的 button，可以不用非得设置所有的 button
     *
     * @param content
     * @param listener
     */
    public BottomOperationView setThirdBtnTextAndClick(String content, View.OnClickListener listener) {
        tvLastBtn.setOnClickListener(null);
        tvLastBtn.setText(content);
        tvLastBtn.setOnClickListener(listener);
        return BottomOperationView.this;
    }

}
