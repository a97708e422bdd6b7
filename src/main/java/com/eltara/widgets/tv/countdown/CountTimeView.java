package com.eltara.widgets.tv.countdown;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a time that counts up from setTime's value, refreshed each second by CountdownTicker.
 */
public class CountTimeView extends AppCompatTextView implements  CountdownCallback<StringBuilder>{
    private long time = 0;


    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ticker = new CountdownTicker();
        ticker.setListener(this);
    }

    public CountTimeView(Context context) {
        this(context, null);
    }


    private String label;

    CountdownTicker ticker;

    /**
     * Label and time are copied into the ticker only here, so setting them after start has no
     * effect until the next start.
     */
    public void start() {
        ticker.setLabel(label);
        ticker.setElapsedMillis(time);
        ticker.start();
    }

    public void stop() {
        ticker.stop();
    }

    @Override
    public void onUpdate(StringBuilder stringBuilder) {
        this.setText(stringBuilder);
    }

    public void setTime(long rs) {

        this.time = rs;
    }

    public void setLabel(String tip) {
        this.label = tip;
    }
}
