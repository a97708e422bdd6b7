/*
 * Fills one order item view with a market order's tracking number, cities, parties and state. The
 * constructor finds six text views in the item view once, and each setter writes one of them and
 * returns the same holder, so calls can be chained in any order.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

public class MarketOrderHolder extends BaseHolder {
    private TextView trackingNumber;
    private TextView sentCity;
    private TextView addresser;
    private TextView recCity;
    private TextView receiver;
    private TextView orderState;
    /**
     * The given view must hold all six ids, or a later setter finds a null field.
     */
    public MarketOrderHolder(View itemView) {
        super(itemView);
        trackingNumber = itemView.findViewById(R.id.tv_market_tracking_number);
        sentCity = itemView.findViewById(R.id.tv_market_sent_city);
        addresser = itemView.findViewById(R.id.tv_market_addresser);
        recCity = itemView.findViewById(R.id.tv_market_rec_city);
        receiver = itemView.findViewById(R.id.tv_market_receiver);
        orderState = itemView.findViewById(R.id.tv_market_order_state);
    }

    public MarketOrderHolder setAddresser(String name) {
        addresser.setText(name);
        return this;
    }

    public MarketOrderHolder setOrderState(String state) {
        orderState.setText(state);
        return this;
    }

    /**
     * The color is an ARGB int as setTextColor takes it, not a resource id.
     */
    public MarketOrderHolder setOrderStateWithColor(String state, int color) {
        orderState.setText(state);
        orderState.setTextColor(color);
        return this;
    }

    /**
     * Only the state label gets the click listener, not the whole item.
     */
    public MarketOrderHolder setOrderStateListener(View.OnClickListener listener) {
        orderState.setOnClickListener(listener);
        return this;
    }

    public MarketOrderHolder setRecCity(String city) {
        recCity.setText(city);
        return this;
    }

    public MarketOrderHolder setReceiver(String name) {
        receiver.setText(name);
        return this;
    }

    public MarketOrderHolder setSentCity(String city) {
        sentCity.setText(city);
        return this;
    }

    /**
     * Spans in the number are kept, and the color applies only where no span sets its own.
     */
    public MarketOrderHolder setTrackingNumber(SpannableStringBuilder number, int color) {
        trackingNumber.setText(number);
        trackingNumber.setTextColor(color);
        return this;
    }
}
