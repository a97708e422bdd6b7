/*
 * List entry for the bill list's multi-layout adapter, wrapping either a MyExpress record or an
 * advert FeedsEntity. Whichever setter was called last fixes the type that getItemType reports to
 * the adapter.
 */
package com.Dornemex.Express.module.home.adapter;

import com.Dornemex.Express.module.home.FeedsEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltara.common.database.table.MyExpress;

/**
 * 我的快递多布局item
 * ITEM_EXPRESS:列表item
 * ITEM_ADS:广告item
 */
public class BillListMultiEntity implements MultiItemEntity {
    public final static int ITEM_ADS = 1;
    public final static int ITEM_EXPRESS = 2;

    private MyExpress mMyExpress = null;
    private FeedsEntity mFeedsEntity = null;

    /**
     * Set only by the two setters, it stays 0, matching neither constant, until one is called;
     * neither setter clears the other payload field.
     */
    private int itemType;

    public MyExpress getMyExpress() {
        return mMyExpress;
    }

    public FeedsEntity getFeedsEntity() {
        return mFeedsEntity;
    }

    public void setItemExpress(MyExpress myExpress) {
        mMyExpress = myExpress;
        itemType = ITEM_EXPRESS;
    }

    public void setItemAds(FeedsEntity feedsEntity) {
        mFeedsEntity = feedsEntity;
        itemType = ITEM_ADS;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
