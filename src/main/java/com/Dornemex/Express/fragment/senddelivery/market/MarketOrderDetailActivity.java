/*
 * Hosts OrderDetailFragment, built on first creation from the intent's SIGN and EXPID extras.
 * buildArguments puts a sign and express id under those same keys, so its bundle matches what
 * onCreate reads.
 */
package com.Dornemex.Express.fragment.senddelivery.market;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;

/**
 * 超市订单详情界面
 */
public class MarketOrderDetailActivity extends BaseActivity {


    public static final String SIGN_KEY = "SIGN";
    public static final String EXPID_KEY = "EXPID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout_container);
        if (savedInstanceState == null){
            // A missing EXPID extra becomes 0. After recreation this block is skipped, and the
            // fragment manager restores the existing fragment instead.
            OrderDetailFragment orderFragment=OrderDetailFragment.newInstance(getIntent().getStringExtra(SIGN_KEY),getIntent().getLongExtra(EXPID_KEY,0L));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame,orderFragment,OrderDetailFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }


    public static Bundle buildArguments(String sign,long expId){
        Bundle bundle=new Bundle();
        bundle.putString(SIGN_KEY,sign);
        bundle.putLong(EXPID_KEY,expId);
        return bundle;
    }

}
