package com.Dornemex.Express.module.citysend;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.citysend.view.CitySendFragment;
import com.Dornemex.Express.pojo.LandMark;

/**
 * 同城急送下单页面
 */
public class CitySendMainActivity extends TitleBaseFragmentActivity {

    /**
     * CitySendFragment reads the start address under this key.
     */
    public static final String PLACE_ORDER_ADDRESS = "place_order_address";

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

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The form loads its data once it is shown (it is a lazily loading page of the send tabs); on its own
            // here it is shown at once.
            CitySendFragment fragment = CitySendFragment.newInstance(getIntent().getExtras());
            fragment.setUserVisibleHint(true);
            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(),
                    R.id.content_frame, fragment, false);
        }
    }

    /**
     * 同城急送
     */
    public static void start(FragmentActivity mContext, LandMark mLandMark) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(PLACE_ORDER_ADDRESS, mLandMark);
        Intent mIntent = new Intent(mContext, CitySendMainActivity.class);
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);
    }
}
