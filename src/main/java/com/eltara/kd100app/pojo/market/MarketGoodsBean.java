/*
 * Plain holder for a goods name, an alternate quick goods name and a flag for whether the
 * quick-get view is shown; it is not Parcelable.
 */
package com.eltara.kd100app.pojo.market;

public class MarketGoodsBean {

    protected String goodsName;

    /**
     * Defaults to true, so the quick-get view shows until setShowQuickGetView(false) is called.
     */
    protected boolean showQuickGetView = true;

    protected String quickGoodsName;

    public String getGoodsName() {
        return goodsName;
    }
    public String getQuickGoodsName() {
        return quickGoodsName;
    }

    public boolean isShowQuickGetView() {
        return showQuickGetView;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setQuickGoodsName(String quickGoodsName) {
        this.quickGoodsName = quickGoodsName;
    }

    public void setShowQuickGetView(boolean showQuickGetView) {
        this.showQuickGetView = showQuickGetView;
    }
}
