/*
 * Builds a swipeable pager with a sliding tab strip whose tabs split the screen width equally.
 * onCreate reads a badge count and a flag from the arguments. setupViews connects the adapter and
 * tabs, sets the badges and then calls afterViewsInit. onConfigurationChanged posts a width
 * recalculation so the tabs keep filling the screen, for example after rotation.
 */
package com.Dornemex.Express.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.message.MessagePagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import com.eltara.util.screen.DensityUtils;

public abstract class BaseViewPagerFragment extends TitleBaseFragment {

    @NonNull
    public abstract SparseArray<Fragment> createFragments();

    @NonNull
    public abstract String[] getTitles();

    public abstract int getOffscreenPageLimit();

    public abstract void afterViewsInit();

    /**
     * Set in setupViews, so setCurrentTab and onConfigurationChanged depend on the views already
     * being set up.
     */
    private SlidingTabLayout tabLayout;

    private int tipsNumber;
    private boolean notificationNew;

    protected void setCurrentTab(int position) {
        tabLayout.setCurrentTab(position);
    }

    @Override
    protected void setupViews(View view) {
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        viewPager.setAdapter(new MessagePagerAdapter(getChildFragmentManager(), getTitles(), createFragments()));
        tabLayout = view.findViewById(R.id.sliding_tabs);
        // The screen width is divided by the number of titles and converted to dp. For example,
        // 1080 px with 3 titles gives 360 px per tab.
        float tabWidth = (float) DensityUtils.getScreenWidth(requireContext()) / getTitles().length;
        tabLayout.setTabWidth(DensityUtils.px2dp(tabWidth));
        tabLayout.setViewPager(viewPager, getTitles());

        // Tab 0 shows the count only if that tab exists and the count is positive. Otherwise its
        // message is hidden.
        if (tabLayout.getTabCount() > 0 && tipsNumber > 0) {
            tabLayout.showMsg(0, tipsNumber);
        } else {
            tabLayout.hideMsg(0);
        }
        // Tab 1 shows a dot only if there are at least two tabs and the flag is set. Otherwise
        // hideMsg(1) is called.
        if (tabLayout.getTabCount() > 1 && notificationNew) {
            tabLayout.showDot(1);
        } else {
            tabLayout.hideMsg(1);
        }
        afterViewsInit();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted so the width is read after the view has taken on the new configuration.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                float tabWidth = (float) DensityUtils.getScreenWidth(requireContext()) / getTitles().length;
                tabLayout.setTabWidth(DensityUtils.px2dp(tabWidth));
                tabLayout.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_view_pager;
    }

    @Override
    protected int getBackgroundColorRes() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in onCreate, which the fragment lifecycle runs before the view is created, so
            // the badge checks in setupViews see these values.
            tipsNumber = getArguments().getInt("tipsNumber", 0);
            notificationNew = getArguments().getBoolean("isNotificationNew", false);
        }
    }
}
