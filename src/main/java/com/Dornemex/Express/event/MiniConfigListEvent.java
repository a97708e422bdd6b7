/*
 * Carries a list of HomeMiniConfigBean.MiniConfigBean entries given to the constructor;
 * setMiniConfigs may replace it later.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.HomeMiniConfigBean;

import java.util.List;

public class MiniConfigListEvent {

    /**
     * The constructor and setter store the caller's list itself, so later changes to that list
     * show through getMiniConfigs.
     */
    private List<HomeMiniConfigBean.MiniConfigBean> miniConfigs;

    public MiniConfigListEvent(List<HomeMiniConfigBean.MiniConfigBean> miniConfigs) {
        this.miniConfigs = miniConfigs;
    }

    public List<HomeMiniConfigBean.MiniConfigBean> getMiniConfigs() {
        return miniConfigs;
    }

    public void setMiniConfigs(List<HomeMiniConfigBean.MiniConfigBean> miniConfigs) {
        this.miniConfigs = miniConfigs;
    }
}
