/*
 * Hosts DesignatedCourierOrderFragment full screen, passing it values taken from the launching
 * Intent's extras. On first creation it reads the extras and puts the fragment in content_frame.
 * On recreation the saved state is non-null and the restored fragment is kept instead of adding a
 * second one.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.market.view.DesignatedCourierOrderFragment;
import com.Dornemex.Express.pojo.LandMark;

public class PlaceOrderFromCourierAroundActivity extends TitleBaseFragmentActivity {
    private String sign;
    private String optor;
    private String marketRemark;
    private boolean isUnactive;
    private String orderSource;
    private boolean isWishSents;
    private boolean isWishSentsNoChoose;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            LandMark landmark = null;
            // With no extras, the string values and landmark stay null and both wish flags and
            // isUnactive stay false.
            if (getIntent().getExtras() != null) {
                sign = getIntent().getExtras().getString("sign");
                optor = getIntent().getExtras().getString("optor");
                marketRemark = getIntent().getExtras().getString("market_remark");
                orderSource = getIntent().getExtras().getString("order_source");
                isWishSentsNoChoose = getIntent().getExtras().getBoolean("iswishSentsNoChoose");
                isWishSents = getIntent().getExtras().getBoolean("iswishSents");
                // The landmark is read only when its key is present, otherwise null is passed on.
                if (getIntent().getExtras().containsKey("locate_land_mark"))
                    landmark = (LandMark) getIntent().getExtras().getSerializable("locate_land_mark");
                isUnactive = getIntent().getExtras().getBoolean("isunactive", false);
            }
            // Arguments are passed by position, so their order must match newInstance's parameter
            // list; both doubles are fixed at 0.0 here.
            DesignatedCourierOrderFragment fragment
                    = DesignatedCourierOrderFragment.newInstance(marketRemark,
                    sign,
                    optor,
                    0.0,
                    0.0,
                    orderSource,
                    landmark,
                    isUnactive,
                    isWishSents,
                    isWishSentsNoChoose);
            // The last argument false is passed to FragmentNavigator when placing the fragment
            // into content_frame.
            FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content_frame, fragment, false);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    protected boolean useTitleBar() {
        // No title bar is used, so the empty title text is never shown.
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }
}
