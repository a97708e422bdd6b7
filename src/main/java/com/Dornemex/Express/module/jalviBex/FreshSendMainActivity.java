/*
 * Acts as a bare container activity with no title bar that places FreshSendFragment into its
 * content frame, passing it the launching intent's extras.
 */
package com.Dornemex.Express.module.jalviBex;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.jalviBex.view.FreshSendFragment;

/**
 * 生鲜寄件主容器Activity
 */
public class FreshSendMainActivity extends TitleBaseFragmentActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The fragment is only added on first creation; after recreation the fragment manager
        // restores the existing one, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(),
                    R.id.content_frame,
                    FreshSendFragment.newInstance(getIntent().getExtras()),
                    false);
        }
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
