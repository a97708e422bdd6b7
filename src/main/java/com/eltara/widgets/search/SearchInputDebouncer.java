/*
 * Debounces search text on the main thread. scheduleInput keeps one reusable Runnable and reposts
 * it with the latest text after the given delay, skipping any text equal to the last one
 * scheduled. When the task runs, it passes that text to the listener captured when the task was
 * first created, so setListener has to come before the first scheduleInput.
 */
package com.eltara.widgets.search;

import android.os.Handler;
import android.os.Looper;

/**
 * 用于搜索输入的防抖处理
 * 1.如果输入的字符串与上一次一样的话，不下发
 * 2.没有对上一次的搜索耗时做统计，可能存在下发之后请求还在进行中，这时候再新的搜索词之后响应的回调数据可能出现压盖
 *   上次数据的问题，需要在调用地方另行处理
 */
public class SearchInputDebouncer {


    /**
     * 防抖主任务
     */
    private DispatchTask pendingTask;

    private Handler handler;

    InputListener listener;

    public SearchInputDebouncer setListener(InputListener listener) {
        this.listener = listener;
        return this;
    }

    public SearchInputDebouncer(){
        this.handler = new Handler(Looper.getMainLooper());
    }

    // 延迟下发输入的文本，与上一次相同的文本不再下发
    public void scheduleInput(String scannerStr, long delayMillis){
        // Equality is checked against the last scheduled text, whether that text already ran, is
        // pending or was cancelled; for example, scheduling "ab" twice posts only once.
        if(pendingTask != null && handler != null && isDifferent(pendingTask.text,scannerStr)){
            handler.removeCallbacks(pendingTask);
        }

        if(pendingTask == null ){
            pendingTask = new DispatchTask(listener);
        }

        if(isDifferent(pendingTask.text,scannerStr)){
            pendingTask.text = scannerStr;
            if(handler != null){
                handler.postDelayed(pendingTask,delayMillis);
            }
        }
    }

    private boolean isDifferent(String comBarcode,String barcode){
        if(comBarcode == null || !comBarcode.equals(barcode)){
         return true;
        }
        return false;
    }

    /**
     * Clears every post on this handler but keeps the remembered text, so rescheduling that same
     * text afterwards posts nothing.
     */
    public void cancelAll(){
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }

    }

    public static class DispatchTask implements Runnable{
        private String text;
        private InputListener listener;

        DispatchTask(InputListener listener){
            this.listener = listener;
        }

        @Override
        public void run() {
            if(listener != null){
                listener.onInputChanged(text);
            }
        }


    }

    public interface InputListener {
        void onInputChanged(String text);
    }

}
