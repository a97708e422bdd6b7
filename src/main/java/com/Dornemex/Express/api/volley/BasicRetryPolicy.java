package com.Dornemex.Express.api.volley;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import com.eltara.utils.log.LogUtils;

/**
 * Never retries: retry rethrows, so the first failure ends the request. The timeout never changes.
 */
public class BasicRetryPolicy implements RetryPolicy {
	/** The current timeout in milliseconds. */ 
    int timeoutMs;
	/** The retry count. */ 
    int retryCount;
    /** The default socket timeout in milliseconds */
    static final int DEFAULT_TIMEOUT_MS = 1000 * 30;
    /** No retry */
    static final int NO_RETRY = -1;
    
    /**
     * Constructs a new retry policy.
     */
    public BasicRetryPolicy() {
    	this.timeoutMs=DEFAULT_TIMEOUT_MS;
    	this.retryCount=NO_RETRY;
    }  
    
    /**
     * Constructs a new retry policy using the specified timeout and retry count.
     * @param initialTimeoutMs The initial timeout for the policy.
     * @param maxRetryCount The retry count.
     */
    public BasicRetryPolicy(int initialTimeoutMs, int maxRetryCount) {
    	this.timeoutMs=initialTimeoutMs;
    	this.retryCount=maxRetryCount;
    }  
    
    @Override
    public int getCurrentTimeout() {
    	return timeoutMs;
    }
    
    @Override
    public int getCurrentRetryCount() {
    	return retryCount;
    }
    
    @Override
    public void retry(VolleyError error) throws VolleyError {
    	LogUtils.logError("retry", error.toString());
    	// Throwing here is how a RetryPolicy tells Volley to stop. The error is logged first.
    	throw error;
    }
}
