/*
 * Opens the detail screen for one order, identified by a sign string and an expid number, and
 * hosts CitySendOrderFragment in a full-content frame with no title bar. Both values travel from
 * start through the Intent extras to addCitySendOrderFragment, which passes them to the fragment.
 */
package com.Dornemex.Express.module.citysendorder;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.citysendorder.detail.CitySendOrderFragment;

/**
 * 同城寄订单详情页面
 */
public class CitySendOrderMainActivity extends TitleBaseFragmentActivity {

    /**
     * Both values go in under the keys "sign" and "expid". addCitySendOrderFragment reads those
     * same keys back, so the two sets of keys must stay in step.
     */
    public static void start(FragmentActivity activity, String sign, long expid) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putLong("expid", expid);
        Intent intent = new Intent(activity, CitySendOrderMainActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    @Override
    protected boolean useTitleBar() {
        return false;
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
    protected void initViews(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on first creation keeps a second copy off the screen.
        if (savedInstanceState == null) {
            addCitySendOrderFragment();
        }
    }

    private void addCitySendOrderFragment(){
        Bundle bundle = getIntent().getExtras();
        String sign = bundle.getString("sign");
        long expId = bundle.getLong("expid");
        Fragment fragment = CitySendOrderFragment.newInstance(sign, expId);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content_frame,
                fragment,false);
    }
}
