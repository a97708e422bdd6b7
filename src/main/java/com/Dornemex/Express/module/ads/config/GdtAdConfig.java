/*
 * Lazily creates one holder for the GDT SDK app id and starts the SDK through initSdk.
 */
package com.Dornemex.Express.module.ads.config;

import com.qq.e.comm.managers.GDTAdSdk;
import com.eltara.utils.ContextUtils;

import com.Dornemex.Express.constant.AdsConfirg;

/**
 * @desc 广点通相关广告配置管理
 */
public class GdtAdConfig {
    private static volatile GdtAdConfig instance;
    private String appId = AdsConfirg.GDT_APPID;

    private GdtAdConfig() {
    }

    public static GdtAdConfig getInstance() {
        if (instance == null) {
            synchronized (GdtAdConfig.class) {
                if (instance == null) {
                    instance = new GdtAdConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化广点通sdk配置
     */
    public void initSdk(String appId) {
        // Initialises only when the given id equals the stored one ignoring case; a null or
        // different id makes the call do nothing, and the stored id can then only change in letter
        // case.
        if (appId != null && appId.equalsIgnoreCase(this.appId)) {
            GDTAdSdk.init(ContextUtils.getContext(), appId);
            this.appId = appId;
        }
    }
}
