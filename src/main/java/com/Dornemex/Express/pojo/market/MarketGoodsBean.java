/*
 * A plain, non-Parcelable holder for a goods name, a quick goods name and a flag for whether the
 * quick pickup view is shown.
 */
package com.Dornemex.Express.pojo.market;

public class MarketGoodsBean  {


    protected String goodsName;
    protected String quickGoodsName;
    /**
     * Starts as true, so the view counts as shown until setShowQuickGetView(false) is called.
     */
    protected boolean showQuickGetView = true; //是否显示快速揽件view



    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public boolean isShowQuickGetView() {
        return showQuickGetView;
    }

    public void setShowQuickGetView(boolean showQuickGetView) {
        this.showQuickGetView = showQuickGetView;
    }

    public String getQuickGoodsName() {
        return quickGoodsName;
    }

    public void setQuickGoodsName(String quickGoodsName) {
        this.quickGoodsName = quickGoodsName;
    }
}
