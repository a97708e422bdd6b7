/*
 * Plain fragment that builds a tab bar over an EnableViewPager in onCreateView, after setting the
 * title bar from getHeaderTitle. The pager gets false passed to setPagingEnabled and an adapter
 * built from getTitles and getFragments. Selecting a page recolours the tab titles. A post to the
 * tab layout links it to the pager and gives each tab a custom view with a title and a badge,
 * using the "tipsNumber" and "isNotificationNew" arguments read in onCreate. initData is called
 * just before the view is returned.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.message.MessagePagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.eltara.widgets.viewpager.EnableViewPager;

/**
 * 带标题栏和提示数字标签的 ViewPager Fragment
 */
public abstract class TipsTabFragment extends BaseFragment{

    /**
     * Badge count for the first tab; the default of 0 leaves that badge hidden.
     */
    private  int tipsNumber;
    private String[] titles;
    MessagePagerAdapter tabAdapter;
    private TextView[] titleViews;
    private TextView[] tipViews;
    /**
     * When true, the second tab's badge is shown with the value 1.
     */
    private boolean notificationNew;
    protected EnableViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tipsNumber = getArguments().getInt("tipsNumber", 0);
            notificationNew = getArguments().getBoolean("isNotificationNew", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_viewpager,container,false);
        setupTitleBar(v,getHeaderTitle());

        // getTitles() is called here and again for the adapter; tab titles come from this first
        // array and pages from the second, so both calls must return matching entries.
        titles = getTitles();
        titleViews = new TextView[titles.length];
        tipViews = new TextView[titles.length];

        viewPager = v.findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(false);
        tabAdapter = new MessagePagerAdapter(this.getChildFragmentManager(), getTitles(), getFragments());
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Blue for the selected position and grey for the rest; null entries are tabs the
                // posted runnable has not filled yet.
                for (int i = 0; i < titleViews.length; i++) {
                    if (titleViews[i] != null) {
                        titleViews[i].setTextColor(ContextCompat.getColor(activity, i == position ? R.color.blue_kuaidi100 : R.color.grey_878787));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);

        final TabLayout tabLayout = v.findViewById(R.id.sliding_tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Posted, so it runs after onCreateView returns and therefore after initData.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (null != tab) {
                        View indicator = LayoutInflater.from(activity).inflate(R.layout.custom_tab_layout, null);

                        TextView title = indicator.findViewById(R.id.custom_tab_tv_title);
                        // The adapter must not create more tabs than titles has entries, since
                        // titles is read by tab index.
                        title.setText(titles[i]);
                        TextView tipsNumberView = indicator.findViewById(R.id.custom_tab_tv_tips_number);
                        // With tipsNumber 3, tab 0 shows "3"; tab 1 shows "1" only when
                        // notificationNew is true; all other tabs hide the badge.
                        if (i == 0 && tipsNumber != 0) {
                            tipsNumberView.setVisibility(View.VISIBLE);
                            tipsNumberView.setText(String.valueOf(tipsNumber));
                        } else if (i == 1 && notificationNew) {
                            tipsNumberView.setVisibility(View.VISIBLE);
                            tipsNumberView.setText(String.valueOf(1));
                        } else {
                            tipsNumberView.setVisibility(View.GONE);
                        }

                        titleViews[i] = title;
                        tipViews[i] = tipsNumberView;

                        // Only the current tab is coloured here; the others keep their inflated
                        // colour until a page is selected.
                        if (i == viewPager.getCurrentItem()) {
                            title.setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
                        }

                        tab.setCustomView(indicator);
                    }
                }
            }
        });

        // titleViews and tipViews are still empty at this point, because the tab setup runs later.
        initData();
        return v;
    }

    public abstract SparseArray<Fragment> getFragments();

    public abstract String[] getTitles();

    public abstract void initData();

    public abstract String getHeaderTitle();

}
