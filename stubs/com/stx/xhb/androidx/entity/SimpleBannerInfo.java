// Stand-in for XBanner (com.stx.xhb.androidx.entity.SimpleBannerInfo), a library no registry here serves.
// Written from the project's call sites.
package com.stx.xhb.androidx.entity;

/** A banner item that names the picture (url) and optional title of its page. */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
