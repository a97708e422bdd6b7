/*
 * Fills a shared order summary: tracking number, sender and receiver cities and names, and order
 * state. Each view is looked up once from the given root. Each setter writes one view and returns
 * this so calls can chain.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * 描述    共用订单信息
 */
public class CommonOrderView extends BaseOrderView{

    private TextView tv_market_tracking_number;
    private TextView tv_market_sent_city;
    private TextView tv_market_addresser;
    private TextView tv_market_rec_city;
    private TextView tv_market_receiver;
    private TextView tv_market_order_state;

    public CommonOrderView(View view) {
        super(view);
        tv_market_tracking_number = view.findViewById(R.id.tv_market_tracking_number);
        tv_market_sent_city = view.findViewById(R.id.tv_market_sent_city);
        tv_market_addresser = view.findViewById(R.id.tv_market_addresser);
        tv_market_rec_city = view.findViewById(R.id.tv_market_rec_city);
        tv_market_receiver = view.findViewById(R.id.tv_market_receiver);
        tv_market_order_state = view.findViewById(R.id.tv_market_order_state);
    }

    /**
     * The colour applies to the parts of the builder that carry no colour span of their own.
     */
    public CommonOrderView setTv_market_tracking_number(SpannableStringBuilder builder, int color) {
        tv_market_tracking_number.setText(builder);
        tv_market_tracking_number.setTextColor(color);
        return CommonOrderView.this;
    }

    public CommonOrderView setTv_market_sent_city(String content) {
        tv_market_sent_city.setText(content);
        return CommonOrderView.this;
    }

    public CommonOrderView setTv_market_addresser(String content) {
        tv_market_addresser.setText(content);
        return CommonOrderView.this;
    }

    public CommonOrderView setTv_market_rec_city(String content) {
        tv_market_rec_city.setText(content);
        return CommonOrderView.this;
    }

    public CommonOrderView setTv_market_receiver(String content) {
        tv_market_receiver.setText(content);
        return CommonOrderView.this;
    }

    /**
     * Sets text and colour together; the one-argument overload below changes only the text and
     * keeps whatever colour was set last.
     */
    public CommonOrderView setTv_market_order_state(String content, int color) {
        tv_market_order_state.setText(content);
        tv_market_order_state.setTextColor(color);
        return CommonOrderView.this;
    }

    public CommonOrderView setTv_market_order_state(String content) {
        tv_market_order_state.setText(content);
        return CommonOrderView.this;
    }

    /**
     * Makes the state label clickable; passing null removes the handler.
     */
    public CommonOrderView setTv_market_order_stateClick(View.OnClickListener listener){
        tv_market_order_state.setOnClickListener(listener);
        return CommonOrderView.this;
    }

}
