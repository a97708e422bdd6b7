/*
 * Shows the three text lines of the designated-courier section, looking each up once from the
 * given root. Chainable setters write the title, a plain second line and a styled third line.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * 描述      指定快递员专线 view
 */
public class DesignateCourierView extends BaseOrderView {

    private TextView tvFirstLine;
    private TextView tvSecondLine;
    /**
     * The third line takes a SpannableStringBuilder, so styled waiting text can be shown.
     */
    private TextView tvThirdLine;

    public DesignateCourierView(View view) {
        super(view);
        tvFirstLine = view.findViewById(R.id.tv_dispatch_design_courier);
        tvSecondLine = view.findViewById(R.id.tv_dispatch_order_designate_courier_tips);
        tvThirdLine = view.findViewById(R.id.tv_dispatch_design_courier_already_wait);
    }

    public DesignateCourierView setTitle(String title) {
        tvFirstLine.setText(title);
        return DesignateCourierView.this;
    }

    public DesignateCourierView setSecondLine(String stringContent) {
        tvSecondLine.setText(stringContent);
        return DesignateCourierView.this;
    }

    /**
     * The builder is set as a CharSequence, so its spans keep their styling on screen.
     */
    public DesignateCourierView setThirdLineText(SpannableStringBuilder spannableStringBuilder) {
        tvThirdLine.setText(spannableStringBuilder);
        return DesignateCourierView.this;
    }
}
