/*
 * Hosts CitySentListFragment in the content frame of a plain layout with no title bar, passing on
 * the province and city extras it was started with.
 */
package com.Dornemex.Express.module.citysend.view;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;

public class CitySentListActivity extends TitleBaseFragmentActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Missing province or city extras fall back to empty strings.
        replaceFragment(R.id.content_frame, CitySentListFragment.newInstance(bundle.getString("province", ""),
                bundle.getString("city", "")), false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }
}
