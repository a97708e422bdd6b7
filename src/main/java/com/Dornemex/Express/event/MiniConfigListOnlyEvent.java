/*
 * Holds a MiniConfigBean list fixed at construction, since there is no setter; the list is not
 * copied, so its contents can still change through the caller's reference.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.HomeMiniConfigBean;

import java.util.List;

public class MiniConfigListOnlyEvent {

    private List<HomeMiniConfigBean.MiniConfigBean> miniConfigs;

    public MiniConfigListOnlyEvent(List<HomeMiniConfigBean.MiniConfigBean> miniConfigs) {
        this.miniConfigs = miniConfigs;
    }

    public List<HomeMiniConfigBean.MiniConfigBean> getMiniConfigs() {
        return miniConfigs;
    }
}
