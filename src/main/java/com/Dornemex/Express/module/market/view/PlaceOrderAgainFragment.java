/*
 * Reopens the order screen of DesignatedCourierOrderFragment with an address, courier company and
 * payment info taken from an earlier order. Both factories put sign, the three parcelables and
 * order_source in the arguments, and the second factory also adds an "iswishSents" flag.
 * onArgumentsParsed reads the parcelables back from the bundle it is given, and loadOrderData
 * hands them with sign to viewModel.applyAddress. When the view is torn down, the blue theme
 * colour is passed to navigationCallback.
 */
package com.Dornemex.Express.module.market.view;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.eltara.util.AppContext;

public class PlaceOrderAgainFragment extends DesignatedCourierOrderFragment {
    /**
     * Set by onArgumentsParsed and read by loadOrderData. All three are null on a new instance
     * until they are parsed.
     */
    MarketOrderAddress address;
    MarketCompanyEntity companyEntity;
    MarketOrderPayInfo payInfo;
    /**
     * These keys must match the ones onArgumentsParsed reads back.
     */
    public static PlaceOrderAgainFragment newInstance(String sign, MarketOrderAddress address,
                                                      MarketCompanyEntity companyEntity, MarketOrderPayInfo payInfo, String order_source) {
        Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putParcelable("marketaddress", address);
        args.putParcelable("marketcompanyentity", companyEntity);
        args.putParcelable("marketpayinfo",payInfo);
        args.putString("order_source", order_source);

        PlaceOrderAgainFragment fragment = new PlaceOrderAgainFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Same keys as newInstance plus the boolean "iswishSents". Nothing in this class reads that
     * flag back.
     */
    public static PlaceOrderAgainFragment newInstanceWithWish(String sign, MarketOrderAddress address,
                                                      MarketCompanyEntity companyEntity, MarketOrderPayInfo payInfo, String order_source, boolean isWishSent) {
        Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putParcelable("marketaddress", address);
        args.putParcelable("marketcompanyentity", companyEntity);
        args.putParcelable("marketpayinfo",payInfo);
        args.putString("order_source", order_source);
        args.putBoolean("iswishSents",isWishSent);

        PlaceOrderAgainFragment fragment = new PlaceOrderAgainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onArgumentsParsed(Bundle savedInstanceState) {
        super.onArgumentsParsed(savedInstanceState);
        // The three objects are read only when "marketaddress" is present. Otherwise the fields
        // keep the values they already had.
        if(savedInstanceState.containsKey("marketaddress")){
            address = savedInstanceState.getParcelable("marketaddress");
            companyEntity = savedInstanceState.getParcelable("marketcompanyentity");
            payInfo = savedInstanceState.getParcelable("marketpayinfo");
        }
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    protected void loadOrderData() {
        // The objects restored above may be null if onArgumentsParsed found no "marketaddress".
        viewModel.applyAddress(sign,address,companyEntity,payInfo);
    }

    @Override
    public void onDestroyView() {
        // Without a navigationCallback, no colour is sent and only the normal teardown runs.
        if (navigationCallback != null) navigationCallback.onValue(AppContext.getColor(com.Dornemex.Express.R.color.blue_kuaidi100));
        super.onDestroyView();
    }
}
