/*
 * Runs a three-page onboarding pager of guide images with a row of dot indicators, where the dot
 * for the current page is highlighted. Each page change updates the dots, shows the "use now"
 * button only on the last page, and logs an event with the 1-based page number. Tapping that
 * button records in the data cache that the guide was shown, logs an event, starts the main screen
 * and finishes this one. The back key is ignored, so the button is the only way forward.
 */
package com.Dornemex.Express.module.splash.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.interfaces.SafeClickListener;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.track.EventTracker;

import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends TitleBaseFragmentActivity {

    /**
     * One dot per guide page, in page order, so a pager position is also an index into this list.
     */
    private List<ImageView> dotViews;

    private List<Fragment> fragments;

    /**
     * Must run after dotViews is created, since each dot is appended to it as well as to the
     * layout; dot 0 starts highlighted to match the pager's initial page.
     */
    private void addDotIndicators(LinearLayout llPageDot, int size) {
        for (int i = 0; i < size; i++) {
            ImageView dotView = new ImageView(this);
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The horizontal margins are raw pixels, while the vertical ones are converted from 6
            // dp.
            params.setMargins(10, DensityUtils.dp(6.0f), 10, DensityUtils.dp(6.0f));
            dotView.setLayoutParams(params);
            dotView.setImageResource(R.drawable.guide_label_normal);
            dotViews.add(dotView);
            llPageDot.addView(dotView);
            if (i == 0) {
                dotView.setImageResource(R.drawable.guide_label_choosed);//默认第一个选中
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dotViews = new ArrayList<>();
        fragments = new ArrayList<>();
        fragments.add(GuideChildFragment.newInstance(R.drawable.icon_guide1));
        fragments.add(GuideChildFragment.newInstance(R.drawable.icon_guide2));
        fragments.add(GuideChildFragment.newInstance(R.drawable.icon_guide3));

        LinearLayout llPageDot = findViewById(R.id.ll_page_dot);
        // Dot count is taken from the fragment list, keeping dot indices aligned with pager
        // positions.
        addDotIndicators(llPageDot, fragments.size());

        final TextView toUseNowView = (TextView) findViewById(R.id.tv_to_use_now);
        toUseNowView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                DataCacheManager.getInstance().setGuideShown();
                EventTracker.trackEvent("s_Guidehome_show");
                navigateToMain();
            }
        });
        final ViewPager mViewPager = (ViewPager) findViewById(R.id.vp_guide);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three fragments, only position 2 shows the button; every other page hides
                // it with GONE.
                if (position == (fragments.size() - 1)) {
                    toUseNowView.setVisibility(View.VISIBLE);
                } else {
                    toUseNowView.setVisibility(View.GONE);
                }
                // Each dot is first set to the chosen image and then reset unless it matches; for
                // position 1, dots 0 and 2 end up normal and dot 1 stays chosen.
                for (int i = 0; i < dotViews.size(); i++) {
                    dotViews.get(i).setImageResource(R.drawable.guide_label_choosed);
                    if (position != i) {
                        dotViews.get(i).setImageResource(R.drawable.guide_label_normal);
                    }
                }
                // Position is zero-based, so selecting the first page logs "c_Guidepage_1_click".
                EventTracker.trackEvent(MessageFormat.format("c_Guidepage_{0}_click", position + 1));
            }
        });


        // The adapter hands back the pre-built fragments from the list rather than creating new
        // ones.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // The pager already starts at 0, and ViewPager reports selection only when the item
        // changes, so the first page's event is logged by hand on the next line.
        mViewPager.setCurrentItem(0);//手动调用第一次
        EventTracker.trackEvent(MessageFormat.format("c_Guidepage_{0}_click", 1));
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    /**
     * Finishing here keeps the guide out of the back stack, so back from the main screen does not
     * return to it.
     */
    private void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // 引导页屏蔽返回键
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_guide;
    }
}
