/*
 * Singleton holding the GDT app id, preset from AdsConfirg. init starts GDTAdSdk with the
 * application context only when the given id equals the stored one, ignoring case. A null or
 * different id does nothing; on a match the stored id takes the argument's casing.
 */
package com.Dornemex.Express.module.ads.sdk;

import com.eltara.util.AppContext;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 广点通 sdk
 */
public class AdsManager {
    private static volatile AdsManager instance;
    private String appId = com.Dornemex.Express.constant.AdsConfirg.GDT_APPID;

    public static AdsManager getInstance(){
        if(instance == null){
            synchronized (AdsManager.class){
                if(instance == null){
                    instance = new AdsManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    private AdsManager(){

    }

    public void init(String appId){
        if (appId != null && appId.equalsIgnoreCase(this.appId)){
            GDTAdSdk.init(AppContext.getContext(), appId);
            this.appId = appId;
        }
    }
}
