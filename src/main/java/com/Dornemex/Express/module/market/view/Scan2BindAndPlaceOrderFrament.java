/*
 * Opens the designated-courier order screen from a scanned link. The link's query is parsed during
 * argument handling and passed to the view model to add the courier. Back navigation also closes
 * the host when it is a QueryActivity.
 */
package com.Dornemex.Express.module.market.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.query.QueryActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码关注和下单
 */
public class Scan2BindAndPlaceOrderFrament extends DesignatedCourierOrderFragment {

    /**
     * Stays null when the URI cannot be parsed, and is passed as-is to addCourier (bindMkt).
     */
    protected String queryString = null;
    /**
     * Maps each query key to its first value; it stays null if parsing fails before the map is
     * created.
     */
    protected Map<String, String> queryParams;

    public static Scan2BindAndPlaceOrderFrament newInstance(String marketRemark, String sign,
                                                            String optor, String courierType,
                                                            String orderSource, String uriStr) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putString("optor", optor);
        bundle.putString("courierType", courierType);
        bundle.putString("market_remark", marketRemark);
        bundle.putString("order_source", orderSource);
        bundle.putString("uristr", uriStr);
        Scan2BindAndPlaceOrderFrament fragment = new Scan2BindAndPlaceOrderFrament();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onArgumentsParsed(Bundle savedInstanceState) {
        super.onArgumentsParsed(savedInstanceState);

        // The scanned URI is read from the arguments under "uristr".
        String uriStr = savedInstanceState.getString("uristr");

        try {

            // A null link makes parse throw, and the catch leaves both fields null. For an opaque
            // link such as mailto:, getQuery gives null and getQueryParameterNames throws, leaving
            // an empty map.
            Uri uri = Uri.parse(uriStr);
            queryParams = new HashMap<>();

            if (uri != null) {

                queryString = uri.getQuery();
                for (String key : uri.getQueryParameterNames()) {
                    queryParams.put(key, uri.getQueryParameter(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // queryString may be null here when the link had no query or could not be parsed.
        viewModel.addCourier(sign, optor, queryString);
    }

    @Override
    public void goBack() {
        super.goBack();
        if (activity instanceof QueryActivity) {
            activity.finish();
        }
    }
}
