/*
 * Shows a fixed explanation of the large-item service in a dialog: setupViews binds the layout's
 * views, writes three rule lines with orange highlighting, and makes both the order button and the
 * close button dismiss it. It takes no arguments and returns nothing to its caller.
 */
package com.Dornemex.Express.module.bigsent.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;

/**
 * @description：大件快递说明弹框
 */
public class BigSentRuleDialog extends CommonDialogFragment {

    private ImageView titleIcon;
    private TextView titleText;
    private TextView line0Text;
    private ImageView line01Icon;
    private TextView line1Text;
    private ImageView line2Icon;
    private TextView line2Text;
    private ImageView line02Icon;
    private TextView orderNowButton;
    private View dividerView;
    private ImageButton closeButton;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_big_sent;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        bindViews(view);
        bindRuleTexts();
        bindCloseListeners();
    }

    /**
     * Both buttons only dismiss the dialog; the order button starts nothing itself.
     */
    private void bindCloseListeners() {
        orderNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * All three lines share one orange colour; the first two highlight the weight and volume
     * thresholds inside their text, and the third passes null as the part to highlight.
     */
    private void bindRuleTexts() {
        int highlightColor = AppContext.getColor(R.color.orange_ff7f02);
        line0Text.setText(HighlightUtils.highlightText("货物重量大（20公斤以上）", "20公斤", highlightColor));
        line1Text.setText(HighlightUtils.highlightText("或体积大（0.18立方米以上）", "0.18立方米", highlightColor));
        line2Text.setText(HighlightUtils.highlightText("件数不限、总量不限、包接包送", null, highlightColor));
    }

    private void bindViews(View view) {
        titleIcon = (ImageView) view.findViewById(R.id.imageView5);
        titleText = (TextView) view.findViewById(R.id.tv_dialog_title);
        line0Text = (TextView) view.findViewById(R.id.tv_line_0);
        line01Icon = (ImageView) view.findViewById(R.id.iv_line_01);
        line1Text = (TextView) view.findViewById(R.id.tv_line_1);
        line2Icon = (ImageView) view.findViewById(R.id.iv_line_2);
        line2Text = (TextView) view.findViewById(R.id.tv_line_2);
        line02Icon = (ImageView) view.findViewById(R.id.iv_line_02);
        orderNowButton = (TextView) view.findViewById(R.id.tv_order_now);
        dividerView = view.findViewById(R.id.view_line);
        closeButton = (ImageButton) view.findViewById(R.id.iv_close_dialog);
    }

}
