/*
 * A text view that shows a countdown: start() hands the stored label and time to a ticker, and the
 * ticker's listener feeds each formatted StringBuilder back through callBack into setText. The
 * running flag records whether start() was called since the last stop(), so reattaching to a
 * window restarts the ticker, while detaching stops it every time.
 */
package com.Dornemex.Express.widget.countdown;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.Dornemex.Express.callback.TextCallback;
import com.eltara.widgets.tv.countdown.CountdownTicker;

/**
 * 倒计时View
 */

public class CountTimeView extends AppCompatTextView implements TextCallback {
    /**倒计时计时器*/
    CountdownTicker ticker;

    /**
     * Only stored by setTime; it reaches the ticker at the next start(), so changing it while
     * running has no effect until then.
     */
    private long time = 0;
    private String label;
    private boolean running;

    @Override
    public void callBack(Object obj) {
        // The ticker's listener must pass a StringBuilder here; any other object throws
        // ClassCastException.
        StringBuilder res = (StringBuilder) obj;
        showText(res);
    }

    public CountTimeView(Context context ) {
        this(context,null);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ticker = new CountdownTicker();
        ticker.setListener(this::callBack);
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // Label and time are passed to the ticker only here, so both setters must be called before
        // start().
        ticker.setLabel(label);
        ticker.setElapsedMillis(time);
        ticker.start();
        running = true;
    }

    /**
     * 停止倒计时
     */
    public void stop(){
        ticker.stop();
        running = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching stops the ticker but leaves running set, so a view removed from the window and
        // added back resumes its countdown.
        if (running) {
            ticker.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ticker.stop();
        super.onDetachedFromWindow();
    }

    /**
     * 设置总的时间
     * @param time 时间
     */
    public void setTime(long time){
        this.time = time;
    }

    /**
     * 设置时间前面的文字内容
     * @param label 如 还有
     */
    public void setLabel(String label){
        this.label = label;
    }

    /**
     * 将时间显示出来
     * @param time 格式化好的时间
     */
    public void showText(StringBuilder time) {
        setText(time);
    }
}
