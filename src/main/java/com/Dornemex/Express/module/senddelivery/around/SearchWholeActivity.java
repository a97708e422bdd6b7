/*
 * Shows a new LandMarkSearchActivity instance as the sole fragment in the shared content frame,
 * with no title bar and a null title. It is placed only when savedInstanceState is null, so after
 * recreation the restored fragment is reused instead of being stacked again.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;

public class SearchWholeActivity extends TitleBaseFragmentActivity {



    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState==null){

            FragmentNavigator.replaceFragment(getSupportFragmentManager(),R.id.content_frame,new LandMarkSearchActivity(),false);

        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

}
