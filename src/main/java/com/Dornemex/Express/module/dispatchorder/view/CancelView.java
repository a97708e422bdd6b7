package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * CancelView - 订单取消/指定骑手头部的ViewHolder（dispatch_cancel_view、dispatch_order_designate_courier）。
 * Three lines: the title, the subtitle under it and the content (styled waiting or cancel text).
 * The order screens name the lines differently (subtitle = reason, cancel type; content = desc,
 * cancel text), so each name form sets the same line.
 */
public class CancelView extends BaseHolder {

    private TextView titleText;
    private TextView subtitleText;
    private TextView contentText;

    /**
     * The layout must hold all three ids, since the setters use the views without null checks.
     */
    public CancelView(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_dispatch_design_courier);
        subtitleText = itemView.findViewById(R.id.tv_dispatch_order_designate_courier_tips);
        contentText = itemView.findViewById(R.id.tv_dispatch_design_courier_already_wait);
    }

    public CancelView setTitle(String text) {
        titleText.setText(text);
        return this;
    }

    public CancelView setOrderType(String text) {
        return setTitle(text);
    }

    public CancelView setSubTitle(String text) {
        subtitleText.setText(text);
        return this;
    }

    public CancelView setSubtitle(String text) {
        return setSubTitle(text);
    }

    public CancelView setReason(String text) {
        return setSubTitle(text);
    }

    public CancelView setCancelType(String text) {
        return setSubTitle(text);
    }

    /**
     * Takes a SpannableStringBuilder so styled parts of the text are kept.
     */
    public CancelView setContent(SpannableStringBuilder text) {
        contentText.setText(text);
        return this;
    }

    public CancelView setDesc(SpannableStringBuilder text) {
        return setContent(text);
    }

    public CancelView setCancelText(SpannableStringBuilder text) {
        return setContent(text);
    }
}
