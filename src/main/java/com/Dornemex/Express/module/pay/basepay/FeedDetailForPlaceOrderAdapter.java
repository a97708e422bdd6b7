/*
 * Same fee-row binding with a tighter look for order placement: 16dp side margins instead of 30,
 * and 14sp main and 12sp sub text instead of 16 and 13.
 */
package com.Dornemex.Express.module.pay.basepay;

import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.eltara.util.screen.DensityUtils;

import java.util.List;

public class FeedDetailForPlaceOrderAdapter extends FeedDetailAdapter {

    public FeedDetailForPlaceOrderAdapter(List<FeedDetailBean.FeedDetailDataBean> data) {
        super(data);
    }

    @Override
    protected int getLabelMargin() {
        return DensityUtils.dp2px(16);
    }

    @Override
    protected int getDescMargin() {
        return DensityUtils.dp2px(16);
    }

    @Override
    protected int getLabelTextSize() {
        return 14;
    }

    @Override
    protected int getSubDescTextSize() {
        return 12;
    }

}
