/*
 * Keeps one process-wide location client that polls the position every three minutes in
 * battery-saving mode and stores each answer in AppState.location. getInstance lazily builds the
 * singleton, whose constructor prepares the options before the client because initClient applies
 * them. start and stop toggle polling, guarded by the started flag. destroy tears the client down
 * and clears the singleton, so the next getInstance builds a fresh one.
 */
package com.Dornemex.Express.module.map;

import com.Dornemex.Express.ExpressApplication;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import com.eltara.utils.log.LogUtils;
import app.state.AppState;

public class LoopLocationService implements AMapLocationListener {

    private String TAG = "LoopLocationPer3Minutes";

    /**
     * volatile so the double-checked locking in getInstance cannot hand another thread a
     * half-built object.
     */
    private static volatile LoopLocationService instance;

    private LoopLocationService() {
        LogUtils.logError("LoopLocationPer3Minutes", "初始化定位");
        // Order matters: initClient passes locationOption to the client, so building the option
        // afterwards would give the client null.
        initOption();
        initClient();
    }

    public static LoopLocationService getInstance() {
        if (instance == null) {
            synchronized (LoopLocationService.class) {
                if (instance == null) {
                    instance = new LoopLocationService();
                }
            }
        }
        return instance;
    }

    private void initClient() {
        try {
            locationClient = new AMapLocationClient(ExpressApplication.getContext());
            // 设置定位监听
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initOption() {
        locationOption = new AMapLocationClientOption();
        //使用低功耗定位
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setHttpTimeOut(12000);
        //循环定位
        locationOption.setInterval(3 * 60 * 1000);// 定位间隔时间为3分钟
        //返回地址
        locationOption.setNeedAddress(true);
        locationOption.setLocationCacheEnable(true);
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
            instance = null;
            started = false;
            LogUtils.logError(TAG, "定位 destory");
        }
        LogUtils.logError(TAG, "定位结束...");
    }

    /**
     * Field initializers run before the constructor body, so these null defaults do not erase what
     * initOption and initClient set, even though they appear later in the class.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;


    private boolean started = false;

    public boolean isStarted() {
        return started;
    }

    public void start() {
        // Retries client creation here because initClient only prints the exception when it fails;
        // if it fails again, started stays false.
        if (locationClient == null) {
            initClient();
        }
        if (!started && locationClient != null) {
            locationClient.startLocation();
            started = true;
            LogUtils.logError(TAG, "开始定位");
        }
    }

    public void stop() {
        if (started) {
            locationClient.stopLocation();
            started = false;
            LogUtils.logError(TAG, "结束定位");
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Both branches store the location, so AppState.location may hold a failed fix or null,
        // and readers need to check its error code.
        if (location != null && location.getErrorCode() == 0) {
            LogUtils.logError(TAG, "定位正确...");
            AppState.location = location;
        } else {
            AppState.location = location;
            LogUtils.logError(TAG, "定位失败..." + (location != null ? location.getErrorInfo() : "null"));
        }
    }
}
