/*
 * Feeds DispatchService items into the shared brand card. It maps the recommend and cheap flags to
 * booleans, uses the checked state as the highlighted whole-best style, and turns the cheapest
 * badge off.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import com.Dornemex.Express.module.dispatch.model.DispatchService;

import java.util.List;

/**
 * des  下单-快递品牌
 */
public class ExpressBrandAdapter extends BaseExpressBrandAdapter<DispatchService> {

    public ExpressBrandAdapter(List<DispatchService> data) {
        super(data);
    }

    @Override
    protected String getBrandName(DispatchService item) {
        return item.getCompanyName();
    }

    @Override
    protected boolean isSupported(DispatchService item) {
        return item.isAvailable();
    }

    @Override
    protected boolean isRecommended(DispatchService item) {
        // Only the value 1 counts as recommended; any other number is treated as false.
        return item.getRecommend() == 1;
    }

    @Override
    protected boolean isCheapest(DispatchService item) {
        return item.getCheap() == 1;
    }

    @Override
    protected boolean isWholeBest(DispatchService item) {
        // The checked item is the one drawn with the whole-best background and white name.
        return item.isChecked();
    }

    @Override
    protected double getPrice(DispatchService item) {
        return item.getPrice();
    }

    @Override
    protected double getOriginalPrice(DispatchService item) {
        return item.getOriginPrice();
    }

    @Override
    protected boolean isCheapestLabelEnabled() {
        // With false, bindSupported never shows the cheapest badge, whatever getCheap returns.
        return false;
    }


}
