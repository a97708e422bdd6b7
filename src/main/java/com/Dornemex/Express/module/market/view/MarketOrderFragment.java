/*
 * Opens the designated-courier order form for market-mode orders. A factory packs the sign,
 * address, company and pay info into Parcelable arguments, onArgumentsParsed reads them back into
 * fields, and loadOrderData hands them to the view model. When the view is torn down, a navigation
 * colour is reported back to the callback.
 */
package com.Dornemex.Express.module.market.view;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.eltara.util.AppContext;

/**
 * 市场模式下单
 *
 */

public class MarketOrderFragment extends DesignatedCourierOrderFragment {
    /**
     * These fields are filled in onArgumentsParsed and are read only by loadOrderData, so they
     * must be set before data loads.
     */
    MarketOrderAddress address ;
    MarketCompanyEntity companyEntity;
    MarketOrderPayInfo payInfo;

    public static MarketOrderFragment newInstance(String sign , MarketOrderAddress marketOrderAddress , MarketCompanyEntity companyEntity ,
                                                  MarketOrderPayInfo marketOrderPayInfo , String orderSource ) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putParcelable("marketaddress", marketOrderAddress);
        bundle.putParcelable("marketcompanyentity", companyEntity);
        bundle.putParcelable("marketpayinfo", marketOrderPayInfo);
        bundle.putString("order_source", orderSource);
        MarketOrderFragment fragment = new MarketOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This is the same as the factory above, plus the boolean stored under "iswishSents".
     */
    public static MarketOrderFragment newInstance(String sign , MarketOrderAddress marketOrderAddress ,
                                                  MarketCompanyEntity companyEntity , MarketOrderPayInfo marketOrderPayInfo , String orderSource ,
                                                  boolean isWishSent) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putParcelable("marketaddress", marketOrderAddress);
        bundle.putParcelable("marketcompanyentity", companyEntity);
        bundle.putParcelable("marketpayinfo", marketOrderPayInfo);
        bundle.putString("order_source", orderSource);
        bundle.putBoolean("iswishSents",isWishSent);
        MarketOrderFragment fragment = new MarketOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onArgumentsParsed(Bundle arguments) {
        super.onArgumentsParsed(arguments);
        // Both factories always put this key, even when the address is null, so the three values
        // are read whenever either factory built the fragment.
        if (arguments.containsKey("marketaddress")) {
            address = arguments.getParcelable("marketaddress");
            companyEntity = arguments.getParcelable("marketcompanyentity");
            payInfo = arguments.getParcelable("marketpayinfo");
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }

    @Override
    protected void loadOrderData() {
        // The three objects are passed as they came in the arguments, including any nulls.
        viewModel.applyAddress(sign , address , companyEntity , payInfo);
    }

    @Override
    public void onDestroyView() {
        // The blue colour resource is sent before the parent destroys the view, and only when a
        // callback is set.
        if (navigationCallback!=null) navigationCallback.onValue(AppContext.getColor(R.color.blue_kuaidi100));
        super.onDestroyView();
    }
}
