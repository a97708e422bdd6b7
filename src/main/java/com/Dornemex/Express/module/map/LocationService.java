/*
 * Gets a single location fix from AMap. A lazily built singleton sets up a high-accuracy, one-time
 * client; start triggers a fix, and onLocationChanged stores it and notifies the registered
 * LocationCallBack. A successful fix goes to both AppProfileData.mMapLocation and the static
 * mAmapLocation, while a failed one overwrites only mAmapLocation, possibly with null. Register
 * the callback before start, since the result arrives asynchronously. destory releases the client
 * and clears the singleton so the next getInstance builds a new one.
 */
package com.Dornemex.Express.module.map;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.interfaces.LocationCallBack;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.eltara.utils.log.LogUtils;

import java.util.Properties;

public class LocationService implements AMapLocationListener {
    private String TAG = "LocationService";

    private static LocationService instance = null;

    /**
     * Last result delivered to this service, which may be a failed location or null.
     */
    public static AMapLocation mAmapLocation;

    //声明AMapLocationClient类对象
    private AMapLocationClient mAMapLocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mAMapLocationClientOption;

    private LocationCallBack callBack = null;

    /**
     * The options are built first because the client takes them during its own setup.
     */
    private LocationService() {
        LogUtils.e("LocationService", "初始化定位");
        initAMapLocationClientOption();
        initAMapLocationClient();
    }

    /**
     * Not synchronized: the instance is built on the first call and reused until destory clears
     * it.
     */
    public static LocationService getInstance() {
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    /**
     * Replaces any earlier callback and returns this so start can be chained.
     */
    public LocationService setCallBack(LocationCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * 初始化地址定位属性
     */
    private void initAMapLocationClientOption() {
        //初始化AMapLocationClientOption对象
        mAMapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置网络请求超时时间，单位毫秒
        mAMapLocationClientOption.setHttpTimeOut(10000);
        //设置是否返回地址信息
        mAMapLocationClientOption.setNeedAddress(true);
        // 设置是否开启缓存
        mAMapLocationClientOption.setLocationCacheEnable(true);
        //设置是否使用一次定位
        mAMapLocationClientOption.setOnceLocation(true);
    }

    /**
     * 初始化地图定位client
     */
    private void initAMapLocationClient() {
        try {
            mAMapLocationClient = new AMapLocationClient(ExpressApplication.getAppContext());
        } catch (Exception e) {
            // A creation failure is reported as a statistics event with the exception message; the
            // client stays null, so start and stop then do nothing.
            Properties properties = new Properties();
            properties.put("error_message", e.getMessage());
            Kd100StatManager.statCustomEvent("InitAMapLocationClientFail", properties);
        }
        if (null != mAMapLocationClient) {
            //设置定位监听
            mAMapLocationClient.setLocationListener(this);
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
        }
    }

    /**
     * 开始定位
     */
    public void start() {

        if (null != mAMapLocationClient) {
            //启动定位
            mAMapLocationClient.startLocation();
            LogUtils.e(TAG, "开始定位");
        }
    }

    public void stop() {
        if (null != mAMapLocationClient) {
            //停止定位
            mAMapLocationClient.stopLocation();
            LogUtils.e(TAG, "结束定位");
        }
    }

    /**
     * 销毁定位客户端
     */
    public void destory() {
        // When no client exists, instance is kept and only the callback is cleared; otherwise the
        // singleton is discarded as well.
        if (null != mAMapLocationClient) {
            //销毁定位
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
            mAMapLocationClientOption = null;
            instance = null;
        }
        callBack = null;
        LogUtils.e(TAG, "定位结束...");
    }

    @Override
    public void onLocationChanged(AMapLocation mMapLocation) {
        if (mMapLocation != null && mMapLocation.getErrorCode() == 0) {
            //定位成功
            LogUtils.e(TAG, "定位正确...");
            //更新定位信息
            AppProfileData.mMapLocation = mMapLocation;
            mAmapLocation = mMapLocation;
            if (callBack != null) {
                callBack.onLocateSuccess(mMapLocation);
            }
        } else {
            // On failure only mAmapLocation is overwritten; AppProfileData.mMapLocation keeps its
            // previous value.
            mAmapLocation = mMapLocation;

            if (callBack != null) {
                callBack.onLocateFail();
            }
            //定位出错
            if(mMapLocation != null ){
                LogUtils.e(TAG, "定位失败: errorCode = " + mMapLocation.getErrorCode() +
                        "\n error info:" + mMapLocation.getErrorInfo());
            }else {
                LogUtils.e(TAG, "定位失败: errorCode 未知");
            }

        }
    }
}
