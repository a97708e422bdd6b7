package com.Dornemex.Express.module.dispatchorder.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

/**
 * 订单详情底部的操作栏：最多三个按钮，按钮之间有分隔线。The buttons are built inside the given
 * ll_order_menu LinearLayout. The order screens call the same steps under several names: the
 * first, second and third button are also the primary, secondary and tertiary button, and
 * one/two/three-button layouts have their style names.
 */
public class OrderMenuBar {

    private final LinearLayout container;

    private final TextView firstButton;

    private final TextView secondButton;

    private final TextView thirdButton;

    private final View firstDivider;

    private final View secondDivider;

    public OrderMenuBar(View view) {
        container = (LinearLayout) view;
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.removeAllViews();
        firstButton = createButton();
        firstDivider = createDivider();
        secondButton = createButton();
        secondDivider = createDivider();
        thirdButton = createButton();
        container.addView(firstButton);
        container.addView(firstDivider);
        container.addView(secondButton);
        container.addView(secondDivider);
        container.addView(thirdButton);
        reset();
    }

    private TextView createButton() {
        TextView button = new TextView(container.getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(AppContext.getColor(R.color.black_333));
        button.setBackgroundColor(Color.WHITE);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dp2px(48), 1f));
        return button;
    }

    private View createDivider() {
        View divider = new View(container.getContext());
        divider.setBackgroundColor(AppContext.getColor(R.color.grey_878787));
        divider.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        return divider;
    }

    public View getView() {
        return container;
    }

    public OrderMenuBar show() {
        container.setVisibility(View.VISIBLE);
        return this;
    }

    public OrderMenuBar hide() {
        container.setVisibility(View.GONE);
        return this;
    }

    /**
     * Back to one empty button with no listener; the bar keeps its visibility.
     */
    public OrderMenuBar reset() {
        for (TextView button : new TextView[]{firstButton, secondButton, thirdButton}) {
            button.setText("");
            button.setOnClickListener(null);
            button.setTextColor(AppContext.getColor(R.color.black_333));
        }
        return showOneButton();
    }

    // ========================按钮内容===========================//

    public OrderMenuBar setFirstButton(String text, View.OnClickListener listener) {
        firstButton.setText(text);
        firstButton.setOnClickListener(listener);
        return this;
    }

    public OrderMenuBar setSecondButton(String text, View.OnClickListener listener) {
        secondButton.setText(text);
        secondButton.setOnClickListener(listener);
        return this;
    }

    public OrderMenuBar thirdButton(String text, View.OnClickListener listener) {
        thirdButton.setText(text);
        thirdButton.setOnClickListener(listener);
        return this;
    }

    public OrderMenuBar firstButton(String text, View.OnClickListener listener) {
        return setFirstButton(text, listener);
    }

    public OrderMenuBar secondButton(String text, View.OnClickListener listener) {
        return setSecondButton(text, listener);
    }

    public OrderMenuBar setPrimaryButton(String text, View.OnClickListener listener) {
        return setFirstButton(text, listener);
    }

    public OrderMenuBar setSecondaryButton(String text, View.OnClickListener listener) {
        return setSecondButton(text, listener);
    }

    // ========================按钮显隐===========================//

    public OrderMenuBar showSecondButton() {
        secondButton.setVisibility(View.VISIBLE);
        return this;
    }

    public OrderMenuBar hideSecondButton() {
        secondButton.setVisibility(View.GONE);
        firstDivider.setVisibility(View.GONE);
        return this;
    }

    public OrderMenuBar showSecondaryButton() {
        return showSecondButton();
    }

    public OrderMenuBar hideSecondaryButton() {
        return hideSecondButton();
    }

    public OrderMenuBar showTertiaryButton() {
        thirdButton.setVisibility(View.VISIBLE);
        secondDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public OrderMenuBar hideTertiaryButton() {
        thirdButton.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        return this;
    }

    public OrderMenuBar showDivider() {
        firstDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public OrderMenuBar hideDivider() {
        firstDivider.setVisibility(View.GONE);
        return this;
    }

    // ========================布局===========================//

    /**
     * Only the first button, full width.
     */
    public OrderMenuBar showOneButton() {
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
        hideSecondButton();
        return hideTertiaryButton();
    }

    /**
     * The first two buttons side by side; the second is the main action.
     */
    public OrderMenuBar showTwoButtons() {
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setTextColor(AppContext.getColor(R.color.black_333));
        secondButton.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
        showSecondButton();
        showDivider();
        return hideTertiaryButton();
    }

    public OrderMenuBar showThreeButtons() {
        showTwoButtons();
        thirdButton.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
        secondButton.setTextColor(AppContext.getColor(R.color.black_333));
        return showTertiaryButton();
    }

    public OrderMenuBar showOne() {
        return showOneButton();
    }

    public OrderMenuBar showTwo() {
        return showTwoButtons();
    }

    public OrderMenuBar useSingleButton() {
        return showOneButton();
    }

    public OrderMenuBar useDoubleButton() {
        return showTwoButtons();
    }

    public OrderMenuBar showDoubleLayout() {
        return showTwoButtons();
    }

    public OrderMenuBar oneButtonStyle() {
        return showOneButton();
    }

    public OrderMenuBar twoButtonsNormalStyle() {
        return showTwoButtons();
    }

    /**
     * Two buttons where the second one cancels, so neither is shown as the main action.
     */
    public OrderMenuBar twoButtonsCancelStyle() {
        showTwoButtons();
        secondButton.setTextColor(AppContext.getColor(R.color.black_333));
        return this;
    }

    public OrderMenuBar threeButtonsStyle() {
        return showThreeButtons();
    }
}
