/*
 * Wraps a list of MiniConfigBean entries given at construction. The setter can swap in another
 * list, and the getter hands back the stored reference without copying it.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.HomeMiniConfigBean;

import java.util.List;

public class EventHeaderSentView {
    private List<HomeMiniConfigBean.MiniConfigBean> list;

    public EventHeaderSentView(List<HomeMiniConfigBean.MiniConfigBean> list) {
        this.list = list;
    }

    public List<HomeMiniConfigBean.MiniConfigBean> getList() {
        return list;
    }

    public void setList(List<HomeMiniConfigBean.MiniConfigBean> list) {
        this.list = list;
    }
}
