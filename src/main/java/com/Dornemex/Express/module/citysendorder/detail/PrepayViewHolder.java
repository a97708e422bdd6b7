/*
 * Wraps the prepay header: its state and tips text views are looked up once in the constructor, so
 * callers can set the state text and the tips click listener without further lookups, and
 * getRootView returns the view for adding to an adapter.
 */
package com.Dornemex.Express.module.citysendorder.detail;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

public class PrepayViewHolder {
    private View rootView;
    private TextView stateText;
    private TextView tipsText;

    public View getRootView() {
        return rootView;
    }
    public PrepayViewHolder(View view) {
        rootView = view;
        stateText = view.findViewById(R.id.tv_prepay_state);
        tipsText = view.findViewById(R.id.tv_prepay_tips);
    }
    public void setStateText(SpannableStringBuilder stringBuilder) {
        stateText.setText(stringBuilder);
    }
    public void setTipsClickListener(View.OnClickListener listener) {
        tipsText.setOnClickListener(listener);
    }
}
