/*
 * Titled page with a fixed-mode tab bar over a ViewPager, whose pages and titles come from the
 * subclass. onCreate reads two badge inputs from the arguments. initViews builds the pager adapter
 * and recolours tab titles as pages are selected. In a post to the tab layout, it then links the
 * tabs to the pager and gives each tab a custom view with a title and a badge. initData is called
 * last, before the posted tab setup has run.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.message.MessagePagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * 包含 TabLayout 和 ViewPager 的 Fragment
 */
public abstract class TabViewPagerFragment extends BaseTitleFragment {

    /**
     * Badge count for the first tab, taken from the "tipsNumber" argument; 0 hides the badge.
     */
    private int tipsNumber;
    protected ViewPager viewPager;
    private String[] titles;
    /**
     * Filled one entry per tab inside the posted runnable, so entries stay null until it runs;
     * onPageSelected skips the nulls.
     */
    private TextView[] titleViews;
    private TextView[] tipViews;
    /**
     * Taken from the "isNotificationNew" argument; when true, the second tab shows a badge reading
     * 1.
     */
    private boolean notificationNew;
    MessagePagerAdapter tabAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tipsNumber = getArguments().getInt("tipsNumber", 0);
            notificationNew = getArguments().getBoolean("isNotificationNew", false);
        }
    }

    @Override
    protected void initViews(View view) {
        // getTitles() is called twice. Titles and pages match only if it returns the same entries
        // both times.
        titles = getTitles();
        titleViews = new TextView[titles.length];
        tipViews = new TextView[titles.length];

        viewPager = view.findViewById(R.id.viewpager);
        tabAdapter = new MessagePagerAdapter(getChildFragmentManager(), getTitles(), getFragments());
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected tab's title turns blue and every other non-null title turns grey.
                for (int i = 0; i < titleViews.length; i++) {
                    if (titleViews[i] != null) {
                        if (i == position) {
                            titleViews[i].setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
                        } else {
                            titleViews[i].setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ignore
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ignore
            }
        });
        // titleViews are still empty here, so the initial colours are set by the posted runnable,
        // which turns only the current tab blue.
        viewPager.setCurrentItem(0);

        final TabLayout tabLayout = view.findViewById(R.id.sliding_tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the UI thread, after initViews has returned; setupWithViewPager
                // builds the tabs from the adapter's page titles, and the loop then replaces each
                // tab's view.
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (null != tab) {
                        View customView = LayoutInflater.from(activity).inflate(R.layout.custom_tab_layout, null);

                        TextView tabTitle = customView.findViewById(R.id.custom_tab_tv_title);
                        // Indexes titles by tab position, so the adapter must not create more tabs
                        // than titles has entries.
                        tabTitle.setText(titles[i]);
                        TextView tipsNumberTv = customView.findViewById(R.id.custom_tab_tv_tips_number);
                        // With tipsNumber 5, tab 0 shows "5", tab 1 shows "1" only when
                        // notificationNew is true, and every other tab hides its badge.
                        if (i == 0 && tipsNumber != 0) {
                            tipsNumberTv.setVisibility(View.VISIBLE);
                            tipsNumberTv.setText(String.valueOf(tipsNumber));
                        } else if (i == 1 && notificationNew) {
                            tipsNumberTv.setVisibility(View.VISIBLE);
                            tipsNumberTv.setText(String.valueOf(1));
                        } else {
                            tipsNumberTv.setVisibility(View.GONE);
                        }

                        titleViews[i] = tabTitle;
                        tipViews[i] = tipsNumberTv;

                        // Only the current tab is coloured here; the others keep the colour they
                        // were inflated with until a page is selected.
                        if (i == viewPager.getCurrentItem()) {
                            tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
                        }

                        tab.setCustomView(customView);
                    }
                }
            }
        });

        // Runs before the posted tab setup, so titleViews and tipViews are still empty while
        // initData executes.
        initData();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_my_viewpager;
    }

    public abstract String[] getTitles();

    public abstract void initData();

    public abstract SparseArray<Fragment> getFragments();
}
