/*
 * Shows elapsed-time text that counts up from a preset offset. A CountdownTicker feeds it once per
 * second through onUpdate. Call setTime and setLabel before start. Detaching pauses the ticker,
 * and reattaching resumes it with the time spent detached included.
 */
package com.eltara.widgets.tv.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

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

    private boolean running;

    private boolean resumeOnAttach;

    private long startedAt;

    public void start() {
        ticker.setLabel(label);
        ticker.setElapsedMillis(time);
        ticker.start();
        running = true;
        // Anchors the start so that elapsed time later equals now minus startedAt. A time of 5000
        // at clock 100000 gives 95000, and reattaching at clock 160000 resumes at 65000 ms.
        startedAt = SystemClock.elapsedRealtime() - time;
    }

    public void stop() {
        ticker.stop();
        running = false;
        resumeOnAttach = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            ticker.setElapsedMillis(SystemClock.elapsedRealtime() - startedAt);
            ticker.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // stop() clears this flag, so a stopped view stays stopped after reattaching.
        resumeOnAttach = running;
        ticker.stop();
        super.onDetachedFromWindow();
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
