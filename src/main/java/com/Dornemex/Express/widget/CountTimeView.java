/*
 * Shows a countdown as text: a remaining duration in milliseconds is split into days, hours,
 * minutes and seconds and rendered after a label, then lowered by one second per main-looper tick.
 * Call setTime and setLabel before startTimer, which renders at once and queues the first tick a
 * second later; each tick redraws through getShowTime and re-posts itself until zero. The running
 * flag lets a view that is reattached to a window resume ticking, while stopTimer clears both the
 * flag and the queued tick.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.format.DateUtils;
import android.util.AttributeSet;

public class CountTimeView extends AppCompatTextView {

    private long seconds;

    private long minutes;

    private long hours;

    private long days;

    private String label;// 前面提示文字

    /**
     * Countdown value in ms; only the tick lowers it, clamped at 0, while setTime overwrites it
     * without redrawing or restarting.
     */
    long remainingMillis = 0;

    /**
     * True from startTimer until stopTimer or the tick that reaches zero; onAttachedToWindow reads
     * it to decide whether to resume.
     */
    private boolean running;

    /**
     * 设置待显示的时间数据
     *
     * @param millis 时间 单位ms
     */
    public void setTime(long millis) {
        remainingMillis = millis;
    }

    /**
     * 设置前面提示文字
     *
     * @param label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    private void getTime() {

        try {
            // Worked example: 90061000 ms is 1 day (86400000) with 3661000 left, which gives 1
            // hour, 1 minute and 1 second, so the text is label + "1天1小时1分1秒".
            days = remainingMillis / DateUtils.DAY_IN_MILLIS;
            hours = (remainingMillis - days * DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS;
            minutes = (remainingMillis - days * DateUtils.DAY_IN_MILLIS - hours
                    * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
            seconds = (remainingMillis - days * DateUtils.DAY_IN_MILLIS - hours
                    * DateUtils.HOUR_IN_MILLIS - minutes * DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS;
            StringBuilder s = new StringBuilder();

            s.append(label);
            if (days > 0) {
                s.append(days);
                s.append("天");
            }
            // Hours appear whenever days do, even as 0, or when hours alone are nonzero; minutes
            // and seconds always appear, so 59000 ms gives "0分59秒".
            if ((days > 0) || (days <= 0 && hours > 0)) {
                s.append(hours);
                s.append("小时");
            }
            s.append(minutes);
            s.append("分");
            s.append(seconds);
            s.append("秒");

            setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CountTimeView(Context context) {
        this(context, null);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void getShowTime() {
        days = remainingMillis / DateUtils.DAY_IN_MILLIS;
        hours = (remainingMillis - days * DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS;
        minutes = (remainingMillis - days * DateUtils.DAY_IN_MILLIS - hours
                * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
        seconds = (remainingMillis - days * DateUtils.DAY_IN_MILLIS - hours
                * DateUtils.HOUR_IN_MILLIS - minutes * DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS;

        StringBuilder s = new StringBuilder();
        // 前面提示文字
        s.append(label);
        // 天数
        if (days > 0) {
            s.append(days).append("天");
        }
        // 小时2要显示出来
        if (days > 0 || (days <= 0 && hours > 0)) {
            s.append(hours).append("小时");
        }

        s.append(minutes).append("分").append(seconds).append("秒");
        setText(s);
    }

    /**
     * Bound to the main looper, so ticks and setText run on the UI thread whichever thread starts
     * the timer; message code 1 is the only one acted on.
     */
    final Handler timerHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each tick subtracts a fixed 1000 ms and re-posts message 1, so the count
                    // follows message delivery, not wall-clock time; it repeats until zero is
                    // reached or stopTimer removes it.
                    remainingMillis = Math.max(remainingMillis - 1000, 0);
                    getShowTime();
                    // The last text, showing 0, has already been drawn; no further message is
                    // posted, which ends the chain.
                    if (remainingMillis <= 0) {
                        running = false;
                        break;
                    }
                    Message m = obtainMessage(1);
                    if (m != null) {
                        sendMessageDelayed(m, 1000);
                    }
                    break;
                default:
                break;
            }
        }
    };

    public void stopTimer() {
        running = false;
        timerHandler.removeMessages(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped but running stays set, so the count pauses while detached and
        // onAttachedToWindow restarts it.
        timerHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            timerHandler.removeMessages(1);
            timerHandler.sendMessageDelayed(timerHandler.obtainMessage(1), 1000);
        }
    }

    public void startTimer() {
        // Clearing queued ticks first keeps repeated calls from running two chains that would each
        // subtract a second.
        timerHandler.removeMessages(1);
        running = true;

        getTime();
        Message m = timerHandler.obtainMessage(1);
        timerHandler.sendMessageDelayed(m, 1000);
    }

}
