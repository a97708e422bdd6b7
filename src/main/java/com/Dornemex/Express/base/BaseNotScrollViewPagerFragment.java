/*
 * Builds a tabbed pager screen whose pages cannot be swiped. onCreate reads a badge count and a
 * "new notification" flag from the arguments. onCreateView fills the pager from the subclass's
 * fragments and titles and posts tab setup to the TabLayout. The posted runnable links the tabs to
 * the pager, gives each tab a custom title-and-badge view, stores those views in titleViews and
 * tipsViews, then calls afterTabsSetup. The page-change listener recolors titles from titleViews
 * and skips entries that the posted setup has not filled yet.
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

public abstract class BaseNotScrollViewPagerFragment extends MyFragment {

    @NonNull
    public abstract String getTitle();

    @NonNull
    public abstract SparseArray<Fragment> createFragments();

    @NonNull
    public abstract String[] getTitles();

    /**
     * Taken from getTitles when the view is created. titleViews and tipsViews are sized from it,
     * so all three arrays share the same indexes.
     */
    private String[] titles;
    /**
     * Stays all-null until the posted tab setup runs, which is why the page listener null-checks
     * each entry.
     */
    private TextView[] titleViews;
    private TextView[] tipsViews;
    protected EnableViewPager viewPager;
    MessagePagerAdapter adapter;

    /**
     * Defaults to 0 when absent. Any nonzero value shows as the badge on tab 0, so 5 shows "5".
     */
    private int tipsNumber;
    /**
     * When true, tab 1 shows a badge reading "1". Defaults to false when absent.
     */
    private boolean notificationNew;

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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_viewpager, container, false);
        setupTitleBar(view, getTitle());
        // The arrays are sized from this call, but the adapter below gets a separate getTitles()
        // result, so subclasses must return titles of the same length each time.
        titles = getTitles();
        titleViews = new TextView[titles.length];
        tipsViews = new TextView[titles.length];
        viewPager = view.findViewById(R.id.viewpager);
        // With paging disabled, pages change only through tab taps or setCurrentItem.
        viewPager.setPagingEnabled(false);
        adapter = new MessagePagerAdapter(getChildFragmentManager(), getTitles(), createFragments());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (titleViews[position] != null) {
                    titleViews[position].setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
                }
                // Dim every other tab
                for (int j = 0; j < titleViews.length; j++) {
                    if (j != position && titleViews[j] != null) {
                        titleViews[j].setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // titleViews is still empty at this point, so the first tab's highlight comes from the
        // posted setup below, not from this selection.
        viewPager.setCurrentItem(0);
        final TabLayout tabLayout = view.findViewById(R.id.sliding_tabs);
        // In fixed mode all tabs share the bar width and the strip does not scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab setup is posted, so it runs after onCreateView returns. afterTabsSetup is called
        // at the end of it, once the tabs have their custom views and titleViews is filled.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // This creates one tab per adapter page, and titles[i] below assumes there are no
                // more pages than titles.
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        View v = LayoutInflater.from(activity).inflate(R.layout.custom_tab_layout, null);
                        TextView titleView = v.findViewById(R.id.custom_tab_tv_title);
                        titleView.setText(titles[i]);
                        TextView tipsNumberView = v.findViewById(R.id.custom_tab_tv_tips_number);
                        // Only tab 0 shows the count and only tab 1 shows the flag. Every other
                        // tab, and either of these without its value, hides the badge with GONE.
                        if (i == 0 && tipsNumber != 0) {
                            tipsNumberView.setVisibility(View.VISIBLE);
                            tipsNumberView.setText(String.valueOf(tipsNumber));
                        } else if (i == 1 && notificationNew) {
                            tipsNumberView.setVisibility(View.VISIBLE);
                            tipsNumberView.setText(String.valueOf(1));
                        } else {
                            tipsNumberView.setVisibility(View.GONE);
                        }
                        titleViews[i] = titleView;
                        tipsViews[i] = tipsNumberView;
                        // Only the current page's title is colored here. The other titles keep the
                        // layout's color until a page change dims them.
                        if (i == viewPager.getCurrentItem()) {
                            titleView.setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
                        }
                        tab.setCustomView(v);
                    }
                }
                // Runs on the UI thread once every tab has its custom view, so subclasses can
                // safely read or change the tabs here.
                afterTabsSetup();
            }
        });
        return view;
    }

    public abstract void afterTabsSetup();
}
