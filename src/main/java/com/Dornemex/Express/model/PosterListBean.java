/*
 * Holds a list of PosterBean items; the setter stores and the getter returns the same list
 * reference, which is null by default.
 */
package com.Dornemex.Express.model;

import com.Dornemex.Express.pojo.resp.home.PosterBean;

import java.util.List;

/**
 * @desription 包含海报列表的信息
 */
public class PosterListBean {

    private List<PosterBean> posters;

    public List<PosterBean> getPosters() {
        return posters;
    }

    public void setPosters(List<PosterBean> posters) {
        this.posters = posters;
    }
}
