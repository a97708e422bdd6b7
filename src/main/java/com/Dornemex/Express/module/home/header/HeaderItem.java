package com.Dornemex.Express.module.home.header;

/**
 * One home header entry (icon, link, badge label, title, show and click event ids), as the main
 * screen reads it from the profile's featureEntryList or the default entries. The fields and
 * their getters are those of ItemBean.
 */
public class HeaderItem extends ItemBean {

    /**
     * Argument order is url, appLink, tips, title, show, click, as in ItemBean.
     */
    public HeaderItem(String url, String appLink, String tips, String title, String show, String click) {
        super(url, appLink, tips, title, show, click);
    }
}
