/*
 * Pairs the goods name as entered with an optional AiGoodsBean match; the annotations mark the
 * name as expected non-null and the match as possibly absent, so callers must null-check
 * getAiGoods.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class GoodsNameAndAssociateGoodsBean implements Serializable {

    @NonNull
    private String goodsName;//物品名称
    @Nullable
    private AiGoodsBean aiGoods;

    public @Nullable
    AiGoodsBean getAiGoods() {
        return aiGoods;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setAiGoods(AiGoodsBean aiGoods) {
        this.aiGoods = aiGoods;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
