/*
 * Carries a list of PosterBean, null until setPosters; the getter returns the same list object
 * that was set.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.resp.home.PosterBean;

import java.util.List;

public class PosterListEvent {

    private List<PosterBean> posters;

    public List<PosterBean> getPosters() {
        return posters;
    }

    public void setPosters(List<PosterBean> posters) {
        this.posters = posters;
    }
}
