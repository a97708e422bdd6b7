/*
 * Volley retry policy that never retries: retry logs each error and rethrows it, so a request
 * fails on its first timeout or error.
 */
package com.Dornemex.Express.api.request;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.eltara.util.log.LogHelper;

/**
 * 用于定义重试策略的类
 */
public class SimpleRetryPolicy implements RetryPolicy {

    /**
     * 默认超时时间 ms
     */
    final static int DEFAULT_TIMEOUT_MS = 30000;

    /**
     * 默认重试次数
     */
    final static int DEFAULT_RETRIES = -1;

    /**
     * 现在超时尝试
     */
    int timeoutMs;

    /**
     * 最大的重试次数
     */
    int maxRetries;

    /**
     * 创建新的重试策略 通过默认的超时时间
     * 和默认的重试策略
     */
    public SimpleRetryPolicy() {
        this.timeoutMs = DEFAULT_TIMEOUT_MS;
        // With the default constructor the timeout is 30000 ms and the reported retry count is -1.
        this.maxRetries = DEFAULT_RETRIES;
    }

    /**
     * 创建新的重试策略
     * @param initialTimeoutMs 初始超时时间  ms
     * @param maxNumRetries 最大重复次数
     */
    public SimpleRetryPolicy(int initialTimeoutMs,int maxNumRetries){
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
    }

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        // Returns maxRetries as set by the constructor; nothing updates it.
        return this.maxRetries;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        LogHelper.logError("retry",error.toString());
        // Throwing here tells Volley to stop retrying and deliver the error to the error listener.
        throw error;
    }
}
