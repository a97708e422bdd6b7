/*
 * Lazily created singleton for the GDT ad SDK. init runs the SDK init only when the given id
 * equals the stored one ignoring case, so a null or different id does nothing; the assignment
 * afterwards can change only the stored letter case.
 */
package com.Dornemex.Express.module.ads.config;

import com.Dornemex.Express.constant.AdsConfirg;
import com.eltara.util.AppContext;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 广点通
 */

public class GdtInitManager {

    private String appId = AdsConfirg.GDT_APPID;
    private volatile static GdtInitManager instance;

    public static GdtInitManager getInstance() {
        if (instance == null) {
            synchronized (GdtInitManager.class) {
                if (instance == null) {
                    instance = new GdtInitManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    private GdtInitManager() {
    }

    /**
     * 广点通初始化
     * @param ids 与默认配置的appid一致时才初始化
     */
    public void init(String ids) {
        if (ids != null && ids.equalsIgnoreCase(appId)) {
            GDTAdSdk.init(AppContext.getContext(), ids);
            appId = ids;
        }
    }

}
