/*
 * Title-less host activity for the big-parcel send form. start packs a LandMark into the intent
 * extras. initViews then hands all of those extras to BigSentOrderFragment, which it places in
 * content_frame.
 */
package com.Dornemex.Express.module.bigsent;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.pojo.LandMark;

public class BigSentMainActivity extends TitleBaseFragmentActivity {

    /**
     * These are extra keys exposed to other classes; PLACE_ORDER_ADDRESS is the only one written
     * in this file.
     */
    public static final String COM_DOMAIN = "com";

    public static final String PENDING_ORDER_ID = "pending_order_id";

    public static final String PLACE_ORDER_ADDRESS = "place_order_address";

    public static final String SIGN = "sign";

    public static final String GOODS_INFO = "goodsInfo";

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
        // Adding the fragment only when there is no saved state avoids replacing the fragment the
        // system restores after the activity is recreated.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(),
                    R.id.content_frame, BigSentOrderFragment.newInstance(getIntent().getExtras()), false);
        }
    }
    
    /**
     * 大件寄件
     */
    public static void start(FragmentActivity mContext, LandMark mLandMark) {
        Bundle mBundle = new Bundle();
        // The address is stored with putSerializable, so the receiver must read it back as a
        // Serializable under PLACE_ORDER_ADDRESS.
        mBundle.putSerializable(PLACE_ORDER_ADDRESS, mLandMark);
        Intent mIntent = new Intent(mContext, BigSentMainActivity.class);
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);
    }

}
