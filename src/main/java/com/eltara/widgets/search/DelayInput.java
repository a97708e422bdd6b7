/*
 * Debounces input. Each delayCallBack call cancels the pending run and posts one shared runnable
 * again on the main looper. The callback therefore fires only after the delay passes with no newer
 * call, and it gets the latest string; clear drops all pending posts.
 */
package com.eltara.widgets.search;

import android.os.Handler;
import android.os.Looper;

/**
 * 输入后延迟触发
 */
public class DelayInput {
    InputCallBack inputCallBack;

    private InputRunnable inputRunnable;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DelayInput setInputCallBack(InputCallBack callBack) {
        this.inputCallBack = callBack;
        return this;
    }

    public void delayCallBack(String inputStr, long delayMillis) {
        if (inputRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(inputRunnable);
        }
        if (inputRunnable == null) {
            // The runnable is created once and keeps the callback that was set before the first
            // delayCallBack call.
            inputRunnable = new InputRunnable(inputCallBack);
        }
        // The runnable is removed before its string is updated, so only the newest input is
        // delivered: "a" then "ab" within the delay delivers only "ab".
        inputRunnable.inputStr = inputStr;
        if (mHandler != null) {
            mHandler.postDelayed(inputRunnable, delayMillis);
        }
    }

    private boolean checkNotEqual(String s1, String s2) {
        return s1 == null || s1.equals(s2) == false;
    }

    public void clear(){
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 需要放到主线程运行
     */
    public static class InputRunnable implements Runnable {
        private String inputStr;
        private InputCallBack inputCallBack;

        InputRunnable(InputCallBack callBack) {
            this.inputCallBack = callBack;
        }

        @Override
        public void run() {
            if (inputCallBack != null) {
                inputCallBack.getInputStr(inputStr);
            }
        }
    }

    public interface InputCallBack {
        void getInputStr(String inputStr);
    }


}
