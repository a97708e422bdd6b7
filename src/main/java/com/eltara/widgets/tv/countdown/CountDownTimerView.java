package com.eltara.widgets.tv.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltara.widgets.R;

/**
 * @desc 精确到秒的倒计时的 View, 支持在时间数字前后插入文本内容, 显示为 "前缀 时:分:秒 后缀"
 */
public class CountDownTimerView extends AppCompatTextView {
    private CharSequence prefixText;
    private CharSequence suffixText;
    private OnTimerListener listener;
    private CountDownTimer countDownTimer;

    private long hours = 0L;
    private long minutes = 0L;
    private long seconds = 0L;

    /**
     * 倒计时的毫秒值 1s = 1000 毫秒
     */
    private long time = 0L;

    /**
     * 倒计时回调
     */
    public interface OnTimerListener {

        /**
         * @param millisUntilFinished 剩余的毫秒值
         */
        void onTick(long millisUntilFinished);

        /**
         * 倒计时结束
         */
        void onFinish();
    }

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimerView, defStyleAttr, 0);
        this.prefixText = a.getString(R.styleable.CountDownTimerView_prefixText);
        this.suffixText = a.getString(R.styleable.CountDownTimerView_suffixText);
        String stringTime = a.getString(R.styleable.CountDownTimerView_timeMilliSeconds);
        a.recycle();
        if (!TextUtils.isEmpty(stringTime) && TextUtils.isDigitsOnly(stringTime)) {
            setTime(Long.parseLong(stringTime));
            startCountDown();
        } else {
            updateText();
        }
    }

    public void setOnTimerListener(OnTimerListener listener) {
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

    /**
     * 设置倒计时的毫秒值并显示, 需要再调用 startCountDown() 开始计时
     */
    public void setTime(long time) {
        this.time = time;
        createTimer();
        splitTime(this.time);
    }

    /**
     * 开始计时
     */
    public void startCountDown() {
        if (countDownTimer != null) {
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
    }

    private void createTimer() {
        stopCountDown();
        this.countDownTimer = new CountDownTimer(this.time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                splitTime(millisUntilFinished);
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                splitTime(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    private void splitTime(long timeInMillis) {
        // 不足一秒的部分向上取整, 让 999 毫秒仍显示为 1 秒
        long totalSeconds = (timeInMillis + 999) / 1000;
        this.seconds = totalSeconds % 60;
        this.minutes = (totalSeconds / 60) % 60;
        this.hours = totalSeconds / 3600;
        updateText();
    }

    private void updateText() {
        StringBuilder timeText = new StringBuilder();
        if (!TextUtils.isEmpty(prefixText)) {
            timeText.append(prefixText);
            timeText.append(" ");
        }
        timeText.append(formatTwoDigits(hours));
        timeText.append(":");
        timeText.append(formatTwoDigits(minutes));
        timeText.append(":");
        timeText.append(formatTwoDigits(seconds));
        if (!TextUtils.isEmpty(suffixText)) {
            timeText.append(" ");
            timeText.append(suffixText);
        }
        setText(timeText);
    }

    private String formatTwoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }
}
