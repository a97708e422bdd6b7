/*
 * Lazily creates one config holder with double-checked locking and starts the BeiZis SDK with
 * either a given app id or the stored default. A non-null id passed to initSdk also replaces the
 * stored one, so later calls with null reuse it.
 */
package com.Dornemex.Express.module.ads.config;

import com.beizi.fusion.BeiZis;
import com.eltara.utils.ContextUtils;

import com.Dornemex.Express.constant.AdsConfirg;

/**
 * @description 贝兹广告sdk初始化管理
 */

public class BeiZiAdConfig {
    /**
     * Volatile so the double-checked getInstance never hands out a partly built object.
     */
    private static volatile BeiZiAdConfig instance;
    private String appId = AdsConfirg.BEI_ZI_APPID;

    private BeiZiAdConfig() {
    }

    public static BeiZiAdConfig getInstance() {
        if (instance == null) {
            synchronized (BeiZiAdConfig.class) {
                if (instance == null) {
                    instance = new BeiZiAdConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化贝兹广告sdk
     * @param appId  beizi 广告平台appid，为null时使用当前appid
     */
    public void initSdk(String appId) {
        if (appId != null) {
            BeiZis.init(ContextUtils.getContext(), appId);
            this.appId = appId;
        }else{
            BeiZis.init(ContextUtils.getContext(), this.appId);
        }
    }

}
