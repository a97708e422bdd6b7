/*
 * Carries a list of HeaderItem objects given at construction; the getter returns that same list,
 * so callers share it.
 */
package com.Dornemex.Express.model;

import com.Dornemex.Express.module.home.header.HeaderItem;

import java.util.List;

/**
 * @desription 首页头部列表的实体类
 */
public class HomeHeaderListBean {

    private List<HeaderItem> items;

    public HomeHeaderListBean(List<HeaderItem> items) {
        this.items = items;
    }

    public List<HeaderItem> getItems() {
        return items;
    }
}
