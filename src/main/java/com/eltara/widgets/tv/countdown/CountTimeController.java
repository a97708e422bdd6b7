/*
 * Counts time upward on the main thread and hands it to a callback as label-prefixed text. start()
 * formats the current value once through formatTimeSafely, then posts a Handler message with what
 * 1. Each time that message is handled, one second is added, the text is formatted and sent, and
 * the same message is posted again. The day, hour, minute and second fields are scratch state that
 * every format call overwrites. stop() removes the pending message, which ends the chain.
 */
package com.eltara.widgets.tv.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * @title 核心处理控制器
 */
public class CountTimeController {
    /**
     * 毫秒值
     */
    private long remainingMillis = 0L;
    /**
     * 外部传入的 Callback接口
     */
    private Callback<StringBuilder> callback;
    /**
     * 显示的前缀，根据业务调用的时候传入
     */
    private String label;

    //日
    private long days;

    //时
    private long hours;

    //分
    private long minutes;

    //秒
    private long seconds;

    final Handler handler = new Handler((Looper.getMainLooper())) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                // The stored value grows by 1000 ms on each tick, so the shown time counts up from
                // whatever setRemainingMillis set.
                remainingMillis += 1000;

                notifyCallback(formatTime());

                //再次发送延时消息
                Message message = handler.obtainMessage(1);
                // Each handled message schedules the next, so ticks go on until stop() or start()
                // removes them.
                handler.sendMessageDelayed(message, 1000);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 返回格式化的时间字符串
     */
    public StringBuilder formatTime() {

        // Each unit is taken from what the larger units leave: 90061000 ms gives days 1, then
        // 3661000 left gives hours 1, then 61000 left gives minutes 1 and seconds 1, so the text
        // is label + 1天1小时1分1秒.
        days = remainingMillis / (24 * 60 * 60 * 1000);
        hours = (remainingMillis - days * (24 * 60 * 60 * 1000)) / (1000 * 60 * 60);

        minutes = (remainingMillis - days * (24 * 60 * 60 * 1000) - hours * (1000 * 60 * 60))
            / (1000 * 60);

        seconds = (remainingMillis - days * (24 * 60 * 60 * 1000) - hours * (1000 * 60 * 60) - minutes * (1000 * 60))
            / (1000);
        StringBuilder returnText = new StringBuilder();
        returnText.append(label);

        if (days > 0) {
            returnText.append(days).append("天");
        }

        // Hours are shown whenever days are, even at zero (86400000 gives 1天0小时0分0秒), and
        // otherwise only when nonzero.
        if (days > 0 || (days <= 0 && hours > 0)) {
            returnText.append(hours).append("小时");
        }

        returnText.append(minutes)
            .append("分")
            .append(seconds)
            .append("秒");

        return returnText;
    }

    /**
     * 与 formatTime 相同，但捕获异常并返回已拼接的部分
     */
    private StringBuilder formatTimeSafely() {

        StringBuilder returnText = new StringBuilder();
        try {

            days = remainingMillis / (24 * 60 * 60 * 1000);
            hours = (remainingMillis - days * (24 * 60 * 60 * 1000)) / (1000 * 60 * 60);

            minutes = (remainingMillis - days * (24 * 60 * 60 * 1000) - hours * (1000 * 60 * 60))
                / (1000 * 60);

            seconds = (remainingMillis - days * (24 * 60 * 60 * 1000) - hours * (1000 * 60 * 60) - minutes * (1000 * 60))
                / (1000);
            returnText.append(label);

            if (days > 0) {
                returnText.append(days).append("天");
            }

            if (days > 0 || (days <= 0 && hours > 0)) {
                returnText.append(hours).append("小时");
            }

            returnText.append(minutes)
                .append("分")
                .append(seconds)
                .append("秒");

        } catch (Exception e) {
            // On an exception the text built so far is returned, so the first refresh in start()
            // still reaches the callback.
            e.printStackTrace();
        }

        return returnText;
    }

    /**
     * 通知回调 Callback 接口
     */
    public void notifyCallback(StringBuilder times) {
        // With no callback set, the text is dropped while ticking continues.
        if (callback != null) {
            callback.callBack(times);
        }
    }

    public void setCallback(Callback<StringBuilder> callback) {
        this.callback = callback;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRemainingMillis(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    /**
     * 使用Handler 发送消息一秒调一次
     */
    public void start() {

        // Clears any pending tick, so a second start() does not run two chains that each add a
        // second.
        handler.removeMessages(1);
        //刷新一次
        notifyCallback(formatTimeSafely());

        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * 停止掉 Handler
     */
    public void stop() {
        handler.removeMessages(1);
    }

}
