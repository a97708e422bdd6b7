/*
 * Counts elapsed time upward on the main looper and hands the formatted text to one listener.
 * start sends the current text at once and queues message 1 for one second later. Each handled
 * message adds 1000 ms, sends the new text and queues the next message, until stop removes the
 * queued one. The count moves forward by message, not by reading a clock, and setElapsedMillis
 * sets where it resumes.
 */
package com.eltara.widgets.tv.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CountdownTicker {
    /**
     * Scratch values, overwritten by each format call.
     */
    private long hours, minutes, seconds, days;
    private CountdownCallback<StringBuilder> listener;
    private String label;

    private long elapsedMillis = 0;

    public CountdownTicker() {
    }

    public void setListener(CountdownCallback<StringBuilder> listener){
        this.listener = listener;
    }


    public void start(){
        // Drops any queued tick first, so repeated start calls keep a single one-second chain.
        handler.removeMessages(1);
        notifyListener(formatElapsed());
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg,1000);
    }

    public void stop() {
        handler.removeMessages(1);
    }

    public void notifyListener(StringBuilder string){
        if(listener != null){
            listener.onUpdate(string);
        }
    }

    public void setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private StringBuilder formatElapsed(){

        StringBuilder elapsedString = new StringBuilder();
        try {
            // The split uses integer division. For example, 90061000 ms is 1 day, 1 hour, 1 minute
            // and 1 second, giving the label followed by 1天1小时1分1秒.
            days = elapsedMillis / (24 * 60 * 60 * 1000);
            hours = (elapsedMillis - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            minutes = (elapsedMillis - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
            seconds = (elapsedMillis - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;
            // A null label is appended as the text null.
            elapsedString.append(label);

            if (days > 0) {
                elapsedString.append(days);
                elapsedString.append("天");
            }
            // This is the same as days > 0 || hours > 0. Under a day count a zero hour still
            // shows, so 86400000 ms gives 1天0小时0分0秒.
            if (days > 0 || days <= 0 && hours > 0) {
                elapsedString.append(hours);
                elapsedString.append("小时");
            }
            elapsedString.append(minutes);
            elapsedString.append("分");
            elapsedString.append(seconds);
            elapsedString.append("秒");
        }catch (Exception e){
               e.printStackTrace();
        }
        return elapsedString;
    }


    /**
     * Gives the same text as formatElapsed, without the exception guard. Each tick uses it.
     */
    public StringBuilder formatCurrent(){

        days = elapsedMillis / (24*60*60*1000);
        hours = (elapsedMillis-days*(24*60*60*1000))/(60*60*1000);
        minutes = (elapsedMillis-days*(24*60*60*1000)-hours*(60*60*1000))/(60*1000);
        seconds = (elapsedMillis-days*(24*60*60*1000)-hours*(60*60*1000)-minutes*(60*1000))/1000;

        StringBuilder elapsedString = new StringBuilder();
        elapsedString.append(label);

        if(days > 0){
            elapsedString.append(days);
            elapsedString.append("天");
        }
        if(days>0 || days <= 0 && hours > 0){
            elapsedString.append(hours);
            elapsedString.append("小时");
        }

            elapsedString.append(minutes);
            elapsedString.append("分");

            elapsedString.append(seconds);
            elapsedString.append("秒");


        return elapsedString;
    }


    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    elapsedMillis = elapsedMillis + 1000;
                    notifyListener(formatCurrent());
                    Message msgm = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msgm, 1000);
                }
                break;
            }
            super.handleMessage(msg);

        }
    };
}
