/*
 * Collects the HTTP client settings in one process-wide instance: timeouts, an ordered interceptor
 * list, a logger, SSL parameters, a base URL, a network monitor and an optional connection pool.
 * The add and set methods return the instance so calls can be chained. RxMartinHttp passes this
 * instance to OkHttpConfig.build in its static initializer.
 */
package com.jalravex.httplib;

import com.jalravex.httplib.inteceptor.CommonParameterInterceptor;
import com.jalravex.httplib.inteceptor.MoreBaseUrlInterceptor;
import com.jalravex.httplib.inteceptor.TokenInterceptor;
import com.jalravex.httplib.interfaces.IExtraParameter;
import com.jalravex.httplib.interfaces.IMoreBaseUrl;
import com.jalravex.httplib.interfaces.NetworkMonitor;
import com.jalravex.httplib.utils.SSLUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpInitParams {
    private HttpLoggingInterceptor.Logger httpLoger;
    /**
     * Default timeouts are 10 and 30 with no unit attached here, so the code reading the getters
     * decides how they are interpreted.
     */
    private long connectTimeOut = 10;
    private long readTimeout = 30;
    private long writeTimeout = 30;
    private SSLUtils.SSLParams sslParams;
    /**
     * Interceptors are kept in the order they were added; duplicates are not filtered.
     */
    private List<Interceptor> mInterceptorList = new ArrayList<>();
    private String baseUrl;
    private NetworkMonitor mNetworkMonitor;
    /**
     * Stays null until setConnectionPool is called.
     */
    private ConnectionPool connectionPool;

    private static final String TAG = "OkHttpInitParams";

    public List<Interceptor> getmInterceptorList() {
        return mInterceptorList;
    }

    /**
     * Replaces the list with the caller's own list object, so later add calls modify that list.
     */
    public void setmInterceptorList(List<Interceptor> mInterceptorList) {
        this.mInterceptorList = mInterceptorList;
    }

    public NetworkMonitor getmNetworkMonitor() {
        return mNetworkMonitor;
    }

    public void setmNetworkMonitor(NetworkMonitor mNetworkMonitor) {
        this.mNetworkMonitor = mNetworkMonitor;
    }

    public long getConnectTimeOut() {
        return connectTimeOut;
    }

    /**
     * Sets the same field as setConnectTimeout but returns nothing, so it cannot be chained.
     */
    public void setConnectTimeOut(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public HttpLoggingInterceptor.Logger getHttpLoger() {
        return httpLoger;
    }

    public void setHttpLoger(HttpLoggingInterceptor.Logger httpLoger) {
        this.httpLoger = httpLoger;
    }

    public SSLUtils.SSLParams getSslParams() {
        return sslParams;
    }

    public void setSslParams(SSLUtils.SSLParams sslParams) {
        this.sslParams = sslParams;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, the inner
     * check stops two threads from both constructing, and the volatile field makes other threads
     * see a fully built object.
     */
    public static OkHttpInitParams getInstance() {
        if (instance == null) {
            synchronized (OkHttpInitParams.class) {
                if (instance == null) {
                    instance = new OkHttpInitParams();
                }
            }
        }
        return instance;
    }

    private static volatile OkHttpInitParams instance = null;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private OkHttpInitParams() {

    }

    public OkHttpInitParams addInterceptor(Interceptor interceptor) {
        mInterceptorList.add(interceptor);
        return this;
    }

    /**
     * Wraps the supplier in a CommonParameterInterceptor and appends it; each call appends another
     * one.
     */
    public OkHttpInitParams addCommonParamterInterceptor(IExtraParameter iExtraParameter) {
        mInterceptorList.add(new CommonParameterInterceptor(iExtraParameter));
        return this;
    }

    public OkHttpInitParams addMoreBaseUrlInterceptor(IMoreBaseUrl iMoreBaseUrl) {
        mInterceptorList.add(new MoreBaseUrlInterceptor(iMoreBaseUrl));
        return this;
    }

    public OkHttpInitParams addTokenHeaderInterceptor(IExtraParameter iExtraParameter) {
        mInterceptorList.add(new TokenInterceptor(iExtraParameter));
        return this;
    }

    /**
     * Stores the monitor and replaces any earlier one; unlike the add methods above, it does not
     * append to the interceptor list.
     */
    public OkHttpInitParams addNetworkInteceptor(NetworkMonitor networkMonitor) {
        mNetworkMonitor = networkMonitor;
        return this;
    }

    public OkHttpInitParams setConnectTimeout(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
        return this;
    }

    public OkHttpInitParams setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public OkHttpInitParams setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public OkHttpInitParams setLog(HttpLoggingInterceptor.Logger log) {
        this.httpLoger = log;
        return this;
    }

    /**
     * Each overload replaces sslParams with the result from SSLUtils, so only the last call takes
     * effect.
     */
    public OkHttpInitParams setSslSocketFactory() {
        sslParams = SSLUtils.getSslSocketFactory();
        return this;
    }

    public OkHttpInitParams setSslSocketFactory(InputStream... certificates) {
        sslParams = SSLUtils.getSslSocketFactory(certificates);
        return this;
    }

    public OkHttpInitParams setSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        sslParams = SSLUtils.getSslSocketFactory(bksFile, password, certificates);
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpInitParams setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Builds a new pool on every call, replacing any previous one.
     */
    public OkHttpInitParams setConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.connectionPool = new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit);
        return this;
    }

    public ConnectionPool getConnectionPool() {
        return this.connectionPool;
    }
}
