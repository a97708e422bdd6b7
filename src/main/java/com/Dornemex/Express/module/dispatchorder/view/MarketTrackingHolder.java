/*
 * Binds a market order's tracking block: the tracking number, the sender's city and name, the
 * receiver's city and name, and an order-state label that can also take taps. Setters return the
 * holder for chaining. The setters that take a colour apply it as a resolved colour int, not a
 * resource id.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * MarketTrackingHolder - 市场订单的追踪信息ViewHolder
 */
public class MarketTrackingHolder extends BaseHolder {

    private TextView trackingNumber;
    private TextView sentCity;
    private TextView addresser;
    private TextView recCity;
    private TextView receiver;
    private TextView orderState;

    public MarketTrackingHolder(View itemView) {
        super(itemView);
        trackingNumber = itemView.findViewById(R.id.tv_market_tracking_number);
        sentCity = itemView.findViewById(R.id.tv_market_sent_city);
        addresser = itemView.findViewById(R.id.tv_market_addresser);
        recCity = itemView.findViewById(R.id.tv_market_rec_city);
        receiver = itemView.findViewById(R.id.tv_market_receiver);
        orderState = itemView.findViewById(R.id.tv_market_order_state);
    }

    /**
     * The builder lets parts of the number carry their own spans, while the colour passed here
     * sets the default text colour for the whole view.
     */
    public MarketTrackingHolder setTrackingText(SpannableStringBuilder text, int textColor) {
        trackingNumber.setText(text);
        trackingNumber.setTextColor(textColor);
        return this;
    }

    public MarketTrackingHolder setSentCity(String text) {
        sentCity.setText(text);
        return this;
    }

    public MarketTrackingHolder setAddresser(String text) {
        addresser.setText(text);
        return this;
    }

    public MarketTrackingHolder setRecCity(String text) {
        recCity.setText(text);
        return this;
    }

    public MarketTrackingHolder setReceiver(String text) {
        receiver.setText(text);
        return this;
    }

    public MarketTrackingHolder setOrderStateText(String text, int textColor) {
        orderState.setText(text);
        orderState.setTextColor(textColor);
        return this;
    }

    /**
     * Leaves the state label's colour as set earlier, for example by setOrderStateText, so a
     * caller can change the wording without repeating the colour.
     */
    public MarketTrackingHolder setOrderStateOnly(String text) {
        orderState.setText(text);
        return this;
    }

    public MarketTrackingHolder setOrderStateClickListener(View.OnClickListener listener) {
        orderState.setOnClickListener(listener);
        return this;
    }
}
