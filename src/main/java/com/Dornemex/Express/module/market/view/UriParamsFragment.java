/*
 * Extends DesignatedCourierOrderFragment with one more argument, a URI string. Its query is parsed
 * while the arguments are read and passed to viewModel.addCourier, together with sign and optor,
 * once the parent has built its views. Closing the page also finishes the host when the host is a
 * QueryActivity.
 */
package com.Dornemex.Express.module.market.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.query.QueryActivity;

import java.util.HashMap;
import java.util.Map;

public class UriParamsFragment extends DesignatedCourierOrderFragment {

    protected String query = null;
    protected Map<String, String> queryParams;


    public static UriParamsFragment newInstance(String market_remark, String sign, String optor, String courierType,String order_source, String uristr) {
        Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putString("optor", optor);
        args.putString("courierType", courierType);
        args.putString("market_remark", market_remark);
        args.putString("order_source", order_source);
        args.putString("uristr", uristr);
        UriParamsFragment fragment = new UriParamsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onArgumentsParsed(Bundle args) {
        super.onArgumentsParsed(args);
        String uristr = args.getString("uristr");
        try {
            // Uri.parse throws on a null string. In that case query and queryParams both stay
            // null, and the exception is only printed.
            Uri uri = Uri.parse(uristr);
            queryParams = new HashMap<String, String>();
            if (uri != null) {
                query = uri.getQuery();
                // Keeps one value per name; for a repeated name, getQueryParameter returns the
                // first value.
                for (String key : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(key);
                    queryParams.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Runs after the parent builds its views. It uses the query parsed in onArgumentsParsed,
        // which stays null if parsing failed: the scanned card binds the courier to the user.
        viewModel.addCourier(sign, optor, query);
    }



    @Override
    public void closePage() {
        super.closePage();
        // Hosts other than QueryActivity keep running after the page closes.
        if (activity instanceof QueryActivity) {
            activity.finish();
        }
    }
}
