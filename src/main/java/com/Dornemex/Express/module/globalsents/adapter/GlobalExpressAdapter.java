/*
 * Maps GlobalCompanyBean fields onto the hooks of BaseExpressBrandAdapter, which draws the brand
 * list. Recommended and cheapest are integer flags where only 1 counts, and the highlighted brand
 * is the one marked checked.
 */
package com.Dornemex.Express.module.globalsents.adapter;

import androidx.annotation.Nullable;

import com.Dornemex.Express.module.dispatch.adapter.BaseExpressBrandAdapter;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;

import java.util.List;

public class GlobalExpressAdapter extends BaseExpressBrandAdapter<GlobalCompanyBean> {

    public GlobalExpressAdapter(@Nullable List<GlobalCompanyBean> data) {
        super(data);
    }

    @Override
    protected String getBrandName(GlobalCompanyBean express) {
        return express.getName();
    }

    @Override
    protected boolean isSupported(GlobalCompanyBean express) {
        return express.isSupport();
    }

    @Override
    protected boolean isRecommended(GlobalCompanyBean express) {
        return express.getRecommend() == 1;
    }

    @Override
    protected boolean isCheapest(GlobalCompanyBean express) {
        return express.getCheap() == 1;
    }

    @Override
    protected boolean isWholeBest(GlobalCompanyBean express) {
        return express.isChecked();
    }

    @Override
    protected boolean isCheapestLabelEnabled() {
        return true;
    }

    @Override
    protected double getPrice(GlobalCompanyBean express) {
        // The shown price is the price less getNewCouponPrice, for example 30 minus 5 gives 25,
        // while getOriginalPrice returns the undiscounted figure.
        return express.getPrice() - express.getNewCouponPrice();
    }

    @Override
    protected double getOriginalPrice(GlobalCompanyBean express) {
        return express.getOriginPrice();
    }
}
