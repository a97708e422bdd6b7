/*
 * Extends MarketGoodsBean with a weight and a count, both kept as Strings; the constructor presets
 * the inherited goodsName to "文件" and sets both new fields to "" rather than null.
 */
package com.Dornemex.Express.pojo.market;

/**
 * 存放新文件寄件的物品和预估重量等的信息
 */

public class NewMarketGoodsBean extends MarketGoodsBean {

    private String goodsWeight;

    private String goodsCount;

    public NewMarketGoodsBean() {
        this.goodsName="文件";
        this.goodsWeight = "";
        this.goodsCount="";
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }
}
