/*
 * Hosts the time list fragment in a plain frame layout with no title bar, on a window switched to
 * a translucent pixel format. Each call to initViews logs a page-view event, while the fragment is
 * added only on a fresh start.
 */
package com.Dornemex.Express.module.time;

import android.graphics.PixelFormat;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.time.list.TimeListFragment;
import com.Dornemex.Express.module.track.EventTracker;

public class ShiXiaoActivity extends TitleBaseFragmentActivity {

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        EventTracker.trackEvent("s_app_timepage");
        // On recreation the fragment manager restores the earlier list fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            TimeListFragment mListFragment = TimeListFragment.newInstance(null);
            replaceFragment(R.id.content_frame, mListFragment, false);
        }

    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

}
