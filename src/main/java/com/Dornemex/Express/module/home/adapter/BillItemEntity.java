/*
 * Wraps either a BillHolder ad or a MyExpress record as one row of a multi-type list, and
 * whichever setter was called last decides the type the row reports.
 */
package com.Dornemex.Express.module.home.adapter;

import com.Dornemex.Express.module.home.BillHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltara.common.database.table.MyExpress;

public class BillItemEntity implements MultiItemEntity {

    public static final int TYPE_AD = 1;
    public static final int TYPE_EXPRESS = 2;
    /**
     * Stays 0, which matches neither type constant, until setAd or setExpress is called.
     */
    private int itemType;

    private MyExpress express = null;

    public BillHolder getAd() {
        return ad;
    }

    public MyExpress getExpress() {
        return express;
    }

    private BillHolder ad = null;

    public void setAd(BillHolder ad) {
        this.ad = ad;
        this.itemType = TYPE_AD;
    }

    /**
     * Does not clear ad, so after both setters run the row holds both objects and reports the
     * later call's type.
     */
    public void setExpress(MyExpress express) {
        this.express = express;
        this.itemType = TYPE_EXPRESS;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
