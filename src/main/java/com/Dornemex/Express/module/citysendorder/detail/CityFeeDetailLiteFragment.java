/*
 * Shows the same fee breakdown read-only. The factory passes only expId and sign, so city and
 * orderType keep their defaults. After the parent wires the pay button and rule link, initViews
 * hides both.
 */
package com.Dornemex.Express.module.citysendorder.detail;

import android.os.Bundle;
import android.view.View;

public class CityFeeDetailLiteFragment extends CityFeeDetailFragment {
    public static CityFeeDetailLiteFragment newInstance(long expId, String sign) {
        CityFeeDetailLiteFragment fragment = new CityFeeDetailLiteFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("expId", expId);
        bundle.putString("sign", sign);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        payByWechatButton.setVisibility(View.GONE);
        feeRuleView.setVisibility(View.GONE);
    }
}
