/*
 * Lazily created singleton that initialises the BeiZi ad SDK with the app context. init uses a
 * non-null appid and remembers it, otherwise the stored one, so init("a") then init(null)
 * initialises twice with "a".
 */
package com.Dornemex.Express.module.ads.config;

import com.Dornemex.Express.constant.AdsConfirg;
import com.beizi.fusion.BeiZis;
import com.eltara.util.AppContext;

public class BeiZiInitManager {
    private String appId = AdsConfirg.BEI_ZI_APPID;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static BeiZiInitManager instance;

    public static BeiZiInitManager getInstance() {
        if (instance == null) {
            synchronized (BeiZiInitManager.class) {
                if (instance == null) {
                    instance = new BeiZiInitManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    private BeiZiInitManager() {
    }

    /**
     * 倍孜初始化
     *
     * @param appid 不传则使用默认配置的appid
     */
    public void init(String appid) {
        if (appid != null) {
            BeiZis.init(AppContext.getContext(), appid);
            appId = appid;
        } else {
            BeiZis.init(AppContext.getContext(), appId);
        }
    }

}
