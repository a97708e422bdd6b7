/*
 * Hosts GetIdCardInfoFragment in the content_frame of a plain container layout, with the base
 * title bar turned off.
 */
package com.Dornemex.Express.module.idcard;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;

public class GetIdCardInfoActivity extends TitleBaseFragmentActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // first creation avoids stacking a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(R.id.content_frame, new GetIdCardInfoFragment(), false);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout_container;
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
