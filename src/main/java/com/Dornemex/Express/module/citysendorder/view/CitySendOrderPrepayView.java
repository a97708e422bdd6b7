/*
 * Wraps an inflated layout so callers can set the prepay status text and attach a click handler to
 * the tips text; both child views are looked up once, in the constructor.
 */
package com.Dornemex.Express.module.citysendorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * description:  城市寄件订单- 霸王餐 View
 *
 */
public class CitySendOrderPrepayView {

    private View view;
    private TextView tvPrepayState;
    private TextView tvPrepayTips;


    public View getView() {
        return view;
    }

    public CitySendOrderPrepayView(View view) {
        this.view = view;
        tvPrepayState = view.findViewById(R.id.tv_prepay_state);
        tvPrepayTips = view.findViewById(R.id.tv_prepay_tips);
    }

    public void setPrepayState(SpannableStringBuilder ssb) {
        tvPrepayState.setText(ssb);
    }

    /**
     * The listener goes on the tips text view only, not on the whole layout returned by getView.
     */
    public void lookFeedDetailClick(View.OnClickListener listener){

        tvPrepayTips.setOnClickListener(listener);
    }
}
