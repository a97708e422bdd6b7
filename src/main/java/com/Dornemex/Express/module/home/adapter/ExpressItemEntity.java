/*
 * Wraps either an express record or an ad for a multi-type list. Each setter stores its value and
 * switches the reported item type, so the setter called last decides the type. Before any setter
 * runs, getItemType returns 0, which matches neither constant.
 */
package com.Dornemex.Express.module.home.adapter;

import com.Dornemex.Express.pojo.AdInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltara.common.database.table.MyExpress;

/**
 * @description:  列表内容实体类，包含两种类型：广告类型，快递单类型
 */

public class ExpressItemEntity implements MultiItemEntity {
    private MyExpress express = null;
    private AdInfo ad = null;

    public static final  int TYPE_AD = 1;
    public static final  int TYPE_EXPRESS = 2;

    private int itemType;

    public MyExpress getExpress() {
        return express;
    }

    public AdInfo getAd() {
        return ad;
    }

    public void setExpress(MyExpress express) {
        this.express = express;
        itemType = TYPE_EXPRESS;
    }

    public void setAd(AdInfo ad) {
        this.ad = ad;
        itemType = TYPE_AD;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
