/*
 * Same list payload as EventHeaderSentView but read-only, because the list is fixed at
 * construction and there is no setter to replace it.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.HomeMiniConfigBean;

import java.util.List;

public class EventHeaderView {
    private List<HomeMiniConfigBean.MiniConfigBean> list;
    public EventHeaderView(List<HomeMiniConfigBean.MiniConfigBean> list) {
        this.list=list;
    }

    public List<HomeMiniConfigBean.MiniConfigBean> getList() {
        return list;
    }
}
