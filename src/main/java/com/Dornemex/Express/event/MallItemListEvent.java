/*
 * Carries a list of BannerAdInfo, null until setItems; the list is stored as given, not copied.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.module.mall.entry.model.BannerAdInfo;

import java.util.List;

public class MallItemListEvent {
    List<BannerAdInfo> items;

    public List<BannerAdInfo> getItems() {
        return items;
    }

    public void setItems(List<BannerAdInfo> items) {
        this.items = items;
    }
}
