/*
 * Volley retry policy that ends a request on its first failure: retry logs the error and rethrows
 * it, so no attempt is repeated and the timeout never grows.
 */
package com.Dornemex.Express.api.volley;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.eltara.utils.log.LogUtils;

public class MyRetryPolicy implements RetryPolicy {

    static final int DEFAULT_TIME_OUT_30S = 1000*30;
    /**
     * The count of -1 is only reported; retry never counts attempts.
     */
    static final int DEFAULT_RETRY_COUNT = -1;

    int mTimeOut = DEFAULT_TIME_OUT_30S;
    int mRetry = DEFAULT_RETRY_COUNT;

    public MyRetryPolicy() {
    }

    public MyRetryPolicy(int mTimeOut, int mRetry) {
        this.mTimeOut = mTimeOut;
        this.mRetry = mRetry;
    }

    @Override
    public int getCurrentTimeout() {
        return mTimeOut;
    }

    @Override
    public int getCurrentRetryCount() {
        return mRetry;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        LogUtils.e("retry", error.toString());
        throw error;
    }
}
