/*
 * Shows a millisecond countdown as text, with an optional prefix and suffix. setTime builds a new
 * CountDownTimer without starting it, then splits the value into hours, minutes, seconds and
 * milliseconds and redraws. startCountDown runs the timer; about every 90 ms each tick splits the
 * remaining time again and passes it to the listener. splitTime and updateText share the split
 * fields. Detaching cancels the timer but remembers whether it was running. Reattaching rebuilds
 * it from the saved deadline, so time spent detached still counts.
 */
package com.eltara.widgets.tv.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltara.widgets.R;

/**
 * @desc 精确到毫秒的倒计时的 View, 支持可插入时间数字的前后的文本内容(避免了另外的 TextView的使用)
 */
public class MillisecondCountDownTimerView extends AppCompatTextView {
    private CharSequence prefixText;
    private CharSequence suffixText;
    private CountDownTimerView.OnTimerListener listener;
    private CountDownTimer countDownTimer;
    private Context context;
    private boolean counting;
    private boolean resumeOnAttach;
    /**
     * Absolute elapsedRealtime deadline set when counting starts; onAttachedToWindow uses it to
     * work out what remains.
     */
    private long endAt;

    private long hours = 0L;
    private long minutes = 0L;
    private long seconds = 0L;
    private long milliseconds = 0L;

    /**
     * 倒计时的毫秒值 1s = 1000 毫秒
     */
    private long time = 0L;

    public void setOnTimerListener(CountDownTimerView.OnTimerListener listener) {
        this.listener = listener;
    }

    public void setPrefixText(CharSequence text) {
        this.prefixText = text;
        updateText();
    }

    public void setSuffixText(CharSequence text) {
        this.suffixText = text;
        updateText();
    }

    public void setTime(long time) {
        this.time = time;
        // createTimer cancels and replaces any running timer, so calling setTime during a count
        // stops it until startCountDown is called again.
        createTimer();
        splitTime(this.time);
    }

    public MillisecondCountDownTimerView(Context context) {
        this(context, null);
    }

    public MillisecondCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MillisecondCountDownTimerView(Context context, AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs, defStyleAttr);
    }

    /**
     * 倒计时更新 UI 显示回调
     */
    public interface TimerListener {

        /**
         * 毫秒级别的倒计时
         *
         * @param millisUntilFinished 毫秒值
         */
        void onTick2(long millisUntilFinished);

        /**
         * 倒计时结束
         */
        void onFinish();
    }

    /**
     * 更新分割时间
     *
     * @param timeInMillis 要分割的毫秒值
     */
    private void splitTime(long timeInMillis) {

        // For 3723456 ms this gives milliseconds 456, seconds 3723 → minutes 62 and seconds 3,
        // then hours 1 and minutes 2, shown as 01:02:03:456.
        this.milliseconds = timeInMillis % 1000;

        this.seconds = (timeInMillis / 1000);
        this.minutes = (this.seconds / 60);
        this.seconds = (this.seconds % 60);
        this.hours = (this.minutes / 60);
        this.minutes = (this.minutes % 60);
        updateText();
    }

    private void updateText() {

        StringBuffer timeText = new StringBuffer();
        if (!TextUtils.isEmpty(prefixText)) {
            timeText.append(prefixText);
            timeText.append(" ");
        }
        // With no hours, the hour field is left out: 62456 ms shows as 01:02:456.
        if (hours > 0) {
            timeText.append(formatTwoDigits(hours));
            timeText.append(":");
        }

        timeText.append(formatTwoDigits(minutes));
        timeText.append(":");

        timeText.append(formatTwoDigits(seconds));
        timeText.append(":");

        timeText.append(formatMillis(milliseconds));

        if (!TextUtils.isEmpty(suffixText)) {
            timeText.append(" ");
            timeText.append(suffixText);
        }

        this.setText(timeText);
    }

    /**
     * 格式化毫秒为三位数
     */
    private String formatMillis(long millis) {

        // Pads 0 to 99 to three digits, so 7 becomes 007 and 45 becomes 045; other values are
        // shown as they are.
        if (millis >= 10 && millis < 100) {
            return "0" + millis;
        }

        if (millis >= 0 && millis < 10) {
            return "00" + millis;
        }

        return String.valueOf(millis);
    }

    /**
     * 双位数的格式化，比如分、秒、时
     */
    private String formatTwoDigits(long time) {

        // Values of 100 or more, such as long hour counts, keep all their digits.
        if (time >= 0 && time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimerView, defStyle, 0);
        this.prefixText = a.getString(R.styleable.CountDownTimerView_prefixText);
        this.suffixText = a.getString(R.styleable.CountDownTimerView_suffixText);

        String stringTime = a.getString(R.styleable.CountDownTimerView_timeMilliSeconds);
        // Only an all-digit string creates and starts a timer, already during construction;
        // otherwise time stays 0, no timer exists, and startCountDown does nothing until setTime
        // is called.
        if (!TextUtils.isEmpty(stringTime) && TextUtils.isDigitsOnly(stringTime)) {
            this.time = Long.parseLong(stringTime);
            setTime(this.time);
            //直接开始倒计时
            startCountDown();
        }
        a.recycle();

        updateText();
    }

    private void createTimer() {

        // stopCountDown also clears counting and resumeOnAttach.
        stopCountDown();//避免重复创建多个实例

        // The duration is fixed to the time at creation; the 90 ms interval refreshes the
        // millisecond digits several times a second.
        this.countDownTimer = new CountDownTimer(this.time, 90) {
            @Override
            public void onFinish() {
                counting = false;
                // Shows 00:00:000 at the end, because the last tick may have shown a value above
                // zero.
                splitTime(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onTick(long time) {
                splitTime(time);
                if (listener != null) {
                    listener.onTick(time);
                }
            }
        };

    }

    /**
     * 开始计时
     */
    public void startCountDown() {

        // Without a timer (time never set), nothing starts and counting stays false.
        if (countDownTimer != null) {
            endAt = SystemClock.elapsedRealtime() + this.time;
            counting = true;
            countDownTimer.start();
        }
    }

    /**
     * 停止计时并释放计时器
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        counting = false;
        resumeOnAttach = false;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // Remaining time comes from the saved deadline and is clamped to 0 if it passed while
            // detached; a zero-length timer then finishes straight away.
            setTime(Math.max(0L, endAt - SystemClock.elapsedRealtime()));
            startCountDown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // counting must be read before stopCountDown clears it, and resumeOnAttach is set after
        // that call, which would otherwise reset it.
        boolean wasCounting = counting;
        stopCountDown();
        resumeOnAttach = wasCounting;
        super.onDetachedFromWindow();
    }
}
