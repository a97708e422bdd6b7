/*
 * Hosts a full-screen fragment with no title bar, chosen by RechooseFragmentFactory from the
 * launching intent's extras. The fragment is added into content_frame of framelayout_content.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.util.FragmentUtils;

public class DispatchRechooseActivity extends TitleBaseFragmentActivity {

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            // With no intent, the factory gets null extras.
            Bundle arg = getIntent() != null ? getIntent().getExtras() : null;
            FragmentUtils.addFragment(getSupportFragmentManager(), R.id.content_frame, RechooseFragmentFactory.create(arg), false);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    public String getTitleText() {
        return null;
    }

}
