/*
 * Goods entry that adds weight and package count, both kept as strings, to MarketGoodsBean.
 */
package com.eltara.kd100app.pojo.market;

public class NewMarketGoodsBean extends MarketGoodsBean {
    /* 物品重量 */
    private String goodsWeight;
    /* 货物数量 */
    private String goodsCount;

    /**
     * Sets the inherited goodsName to 文件 and starts weight and count as empty strings rather than
     * null, so callers can read them before they are filled in.
     */
    public NewMarketGoodsBean(){
        super();
        goodsName = "文件";
        goodsWeight = "";
        goodsCount = "";
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }
}
