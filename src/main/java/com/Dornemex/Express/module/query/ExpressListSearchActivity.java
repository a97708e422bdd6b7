/*
 * Hosts the search screen: a CompanySearchActivity instance is placed into the content frame as a
 * fragment. The activity has no title bar and no finish animation.
 */
package com.Dornemex.Express.module.query;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;

/**
 * 快递列表搜索页面，承载搜索Fragment
 */
public class ExpressListSearchActivity extends TitleBaseFragmentActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This is skipped on recreation because the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content_frame, new CompanySearchActivity(), false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;

    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
