/*
 * Bean for a list of PosterBean entries that is null until setPosterBeanList is called. The getter
 * hands back the same list instance that was set.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.resp.home.PosterBean;

import java.util.List;

public class EventTwoLevelHeaderData {
    private List<PosterBean> posterBeanList;

    public List<PosterBean> getPosterBeanList() {
        return posterBeanList;
    }

    public void setPosterBeanList(List<PosterBean> posterBeanList) {
        this.posterBeanList = posterBeanList;
    }
}
