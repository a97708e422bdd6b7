/*
 * Serializable wrapper that holds a single list of CacheYundaExpressDetailBean records, so the
 * whole cache can be stored as one object.
 */
package com.Dornemex.Express.module.query.mock;

import java.io.Serializable;
import java.util.ArrayList;

public class CacheYundaExpressListBean implements Serializable {
    /**
     * Null until set. The getter returns this same list, so edits made through it change the
     * cached object.
     */
    private ArrayList<CacheYundaExpressDetailBean> cacheYundaExpressDetailBeanArrayList;

    public ArrayList<CacheYundaExpressDetailBean> getCacheYundaExpressDetailBeanArrayList() {
        return cacheYundaExpressDetailBeanArrayList;
    }

    public void setCacheYundaExpressDetailBeanArrayList(ArrayList<CacheYundaExpressDetailBean> cacheYundaExpressDetailBeanArrayList) {
        this.cacheYundaExpressDetailBeanArrayList = cacheYundaExpressDetailBeanArrayList;
    }
}
