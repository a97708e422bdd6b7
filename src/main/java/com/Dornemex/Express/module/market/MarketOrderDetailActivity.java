/*
 * Hosts the market order detail screen by placing a MarketOrderDetailFragment2, built from the
 * SIGN and EXPID values, into its container layout.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;

public class MarketOrderDetailActivity extends BaseActivity {

    public static final String EXTRA_SIGN = "SIGN";

    public static final String EXTRA_EXP_ID = "EXPID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout_container);

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing EXPID extra becomes 0.
            MarketOrderDetailFragment2 fragment =
                    MarketOrderDetailFragment2.newInstance(
                            getIntent().getStringExtra(EXTRA_SIGN),
                            getIntent().getLongExtra(EXTRA_EXP_ID, 0L));
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, MarketOrderDetailFragment2.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }


    /**
     * 构建本页面读取的参数
     *
     * @param orderId 订单标识
     * @param expId   EXPID 参数
     * @return Bundle
     */
    public static Bundle newArguments(String orderId, long expId) {
        // Uses the same keys that onCreate reads, so the bundle can be added to the starting
        // intent as extras.
        Bundle args = new Bundle();
        args.putString(EXTRA_SIGN, orderId);
        args.putLong(EXTRA_EXP_ID, expId);
        return args;
    }
}
