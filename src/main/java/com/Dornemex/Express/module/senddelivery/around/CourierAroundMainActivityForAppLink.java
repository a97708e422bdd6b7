/*
 * Entry screen reached from an app link; it starts location and shows PlainAroundFragment under
 * the title 寄快递. The fragment is put into content_frame when location starts, and a new instance
 * replaces it when a fix arrives. Location is stopped when the activity is destroyed.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.map.LocationManager;
import com.amap.api.location.AMapLocation;

/**
 * describe: 通过appLink打开附近快递员界面(入口文件)
 */
public class CourierAroundMainActivityForAppLink extends TitleBaseFragmentActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 开始定位
        if (savedInstanceState == null) {
            LocationManager.getInstance().addLocationCallback(new LocationCallback() {
                @Override
                public void onLocation(AMapLocation aMapLocation) {
                    FragmentNavigator.replaceFragment(
                            getSupportFragmentManager(),
                            R.id.content_frame,
                            new PlainAroundFragment(),
                            false);
                }

                @Override
                public void onLocationStart() {
                    // Showing the fragment as soon as location starts keeps the screen from being
                    // blank while waiting for a fix.
                    FragmentNavigator.replaceFragment(
                            getSupportFragmentManager(),
                            R.id.content_frame,
                            new PlainAroundFragment(),
                            false);
                }
            });

            LocationManager.getInstance().startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocationManager.getInstance().stopLocation();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "寄快递";
    }
}
