/*
 * Keeps a periodic, low-power AMap location running and writes each result into
 * AppProfileData.mMapLocation for the rest of the app to read. A double-checked, volatile
 * singleton owns one client set to a 180000 ms (3 × 60 × 1000) interval. start and stop are
 * guarded by isLocationStarted, so repeated calls do nothing. Failed fixes are stored too, so
 * readers may find a location with a nonzero error code, or null. destory releases the client and
 * clears the singleton.
 */
package com.Dornemex.Express.module.map;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.eltara.utils.log.LogUtils;

/**
 * 定位服务
 */
public class LoopLocationPer3Minutes implements AMapLocationListener {
    private String TAG = "LoopLocationPer3Minutes";

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LoopLocationPer3Minutes instance = null;

    /**
     * True only between a startLocation on a non-null client and the next stop or destory.
     */
    private boolean isLocationStarted = false;
    //声明AMapLocationClient类对象
    private AMapLocationClient mAMapLocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mAMapLocationClientOption;


    private LoopLocationPer3Minutes() {
        LogUtils.e("LoopLocationPer3Minutes", "初始化定位");
        initAMapLocationClientOption();
        initAMapLocationClient();
    }
    public boolean isLocationStarted() {
        return isLocationStarted;
    }
    public static LoopLocationPer3Minutes getInstance() {
        if (instance == null) {
            synchronized (LoopLocationPer3Minutes.class) {
                if (instance == null) {
                    instance = new LoopLocationPer3Minutes();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化地址定位属性
     */
    private void initAMapLocationClientOption() {
        //初始化AMapLocationClientOption对象
        mAMapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置网络请求超时时间，单位毫秒
        mAMapLocationClientOption.setHttpTimeOut(12000);
        //设置定位间隔时间，单位毫秒
        mAMapLocationClientOption.setInterval(60 * 3 * 1000L);
        //设置是否返回地址信息
        mAMapLocationClientOption.setNeedAddress(true);
        // 设置是否开启缓存
        mAMapLocationClientOption.setLocationCacheEnable(true);
    }

    /**
     * 初始化地图定位client
     */
    private void initAMapLocationClient() {

        // Any exception is only printed; the client may stay null, and start retries this setup.
        try {
            mAMapLocationClient = new AMapLocationClient(ExpressApplication.getAppContext());
            //设置定位监听
            mAMapLocationClient.setLocationListener(this);
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void start() {
        if (!this.isLocationStarted) {
            // Retries client creation after an earlier failure. If it still fails, the flag stays
            // false and a later start can try again.
            if (mAMapLocationClient == null) {
                initAMapLocationClient();
            }
            if (mAMapLocationClient == null) {
                return;
            }
            mAMapLocationClient.startLocation();
            this.isLocationStarted = true;
            LogUtils.e(TAG, "开始定位");
        }
    }

    public void stop() {
        // The flag is set only after startLocation on a non-null client, and destory clears it
        // together with the client, so the client exists here.
        if (this.isLocationStarted) {
            mAMapLocationClient.stopLocation();
            this.isLocationStarted = false;
            LogUtils.e(TAG, "结束定位");
        }
    }

    /**
     * 销毁定位
     */
    public void destory() {
        // With no client, the singleton and the started flag are left as they are.
        if (null != mAMapLocationClient) {
            //销毁定位客户端
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
            mAMapLocationClientOption = null;
            instance = null;
            this.isLocationStarted = false;
            LogUtils.e(TAG, "定位 destory");
        }

        LogUtils.e(TAG, "定位结束...");
    }

    @Override
    public void onLocationChanged(AMapLocation mMapLocation) {
        if (mMapLocation != null && mMapLocation.getErrorCode() == 0) {
            //定位成功
            LogUtils.e(TAG, "定位正确...");
            //更新定位信息
            AppProfileData.mMapLocation = mMapLocation;
        } else {
            // A failed or null result still replaces the shared location.
            AppProfileData.mMapLocation = mMapLocation;
            //定位出错
            LogUtils.e(TAG, "定位失败..." + (mMapLocation != null ? mMapLocation.getErrorInfo() : "null"));
        }
    }
}
