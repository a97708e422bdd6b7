/*
 * Serializable wrapper around one list of PoiResultBean entries; getPois() returns the stored list
 * itself, or null if it was never set.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：POI查询结果
 */
public class PoiResultListBean implements Serializable {
    private List<PoiResultBean> pois;

    public List<PoiResultBean> getPois() {
        return pois;
    }

    public void setPois(List<PoiResultBean> pois) {
        this.pois = pois;
    }
}
