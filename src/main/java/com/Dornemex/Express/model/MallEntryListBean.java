/*
 * Holds a list of NativeAdBanner entries in a package-private field; the getter returns the stored
 * reference, which is null until set.
 */
package com.Dornemex.Express.model;

import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;

import java.util.List;

public class MallEntryListBean {

    List<NativeAdBanner> entries;

    public List<NativeAdBanner> getEntries() {
        return entries;
    }

    public void setEntries(List<NativeAdBanner> entries) {
        this.entries = entries;
    }
}
