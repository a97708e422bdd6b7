/*
 * Hosts BillingDetailsFragment in a plain frame layout and hands it the launching intent's extras.
 * buildArguments assembles the express id, sign, company and total price under the keys expid,
 * sign, com and totalprice.
 */
package com.Dornemex.Express.fragment.senddelivery.market;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;

/**
 * 账单详情Activity
 */
public class BillingDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout_content);
        if (getIntent() != null) {
            Bundle args = getIntent().getExtras();
            // The fragment is added only on a fresh start with extras present. After recreation
            // the fragment manager restores the existing one, and with no extras the frame stays
            // empty.
            if (args != null && savedInstanceState == null) {
                BillingDetailsFragment detailsFragment = BillingDetailsFragment.newInstance(args);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, detailsFragment, BillingDetailsFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
        }
    }

    public static Bundle buildArguments(long expId, String sign,String company,String price) {
        Bundle bundle = new Bundle();
        bundle.putLong("expid", expId);
        bundle.putString("sign", sign);
        bundle.putString("com", company);
        bundle.putString("totalprice", price);
        return bundle;
    }
}
