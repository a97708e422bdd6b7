/*
 * Describes a row in the goods list, either a block of goods or an end-of-list text row.
 */
package com.Dornemex.Express.module.mall.model;

import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class IntegralGoodMuti implements MultiItemEntity {

    /**
     * Defaults to GOOD, so a fresh row is a goods row.
     */
    private int itemType = 1;
    private List<IntegralDataBean> list;
    private TitleBean titleBean;
    public static final int GOOD = 1;
    public static final int ENDTEXT = 2;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<IntegralDataBean> getList() {
        return list;
    }

    /**
     * Each payload setter also sets the type, so the last setter called decides the row kind;
     * setItemType can still override it afterwards.
     */
    public void setList(List<IntegralDataBean> list) {
        this.itemType = GOOD;
        this.list = list;
    }

    public TitleBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(TitleBean titleBean) {
        this.itemType = ENDTEXT;
        this.titleBean = titleBean;
    }
}
