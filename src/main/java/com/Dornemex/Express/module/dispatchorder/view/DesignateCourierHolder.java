/*
 * Holds the designated-courier block's three text lines: the courier text, a tips line and an
 * already-waited line. The already-waited line takes a SpannableStringBuilder so the caller can
 * style parts of it. Each setter only sets text and returns the holder for chaining.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * DesignateCourierHolder - 指定骑手信息ViewHolder
 */
public class DesignateCourierHolder extends BaseHolder {

    private TextView courierText;
    private TextView tipsText;
    private TextView alreadyWaitText;

    public DesignateCourierHolder(View itemView) {
        super(itemView);
        courierText = itemView.findViewById(R.id.tv_dispatch_design_courier);
        tipsText = itemView.findViewById(R.id.tv_dispatch_order_designate_courier_tips);
        alreadyWaitText = itemView.findViewById(R.id.tv_dispatch_design_courier_already_wait);
    }

    public DesignateCourierHolder setCourierText(String text) {
        courierText.setText(text);
        return this;
    }

    public DesignateCourierHolder setTipsText(String text) {
        tipsText.setText(text);
        return this;
    }

    public DesignateCourierHolder setAlreadyWaitText(SpannableStringBuilder text) {
        alreadyWaitText.setText(text);
        return this;
    }
}
