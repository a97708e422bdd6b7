/*
 * Builds a bottom sheet with a title, an optional tab strip and a ViewPager whose pages come
 * straight from titles and pageViews. A subclass must fill both fields before show(), with one
 * view for each index from 0 to titles.length - 1. isDoneMode and onDone are hooks: when
 * isDoneMode returns true, a done button replaces the close icon and tapping it calls onDone.
 * Otherwise the close icon is shown and simply dismisses the sheet. The activity is held weakly,
 * so show() becomes a no-op once it has been collected.
 */
package com.Dornemex.Express.module.market;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * 用来做一个 导航+内容 的底部弹出框
 */
public class BaseBottomViewPagerDialog {
    protected ResultCallback2<String> callback;
    protected ViewPager viewPager;
    /**
     * Its length sets the page count, and each entry is both the tab label and the page title at
     * that position.
     */
    protected String[] titles = null;
    /**
     * Keyed by page position; the adapter hands out these same View instances and never creates
     * pages itself.
     */
    protected SparseArray<View> pageViews = null;
    /**
     * Replaced by a new dialog on every show() call, so the close handler dismisses only the most
     * recently shown sheet.
     */
    BottomSheetDialog bottomSheetDialog = null;
    protected TextView doneView;
    protected String title;
    protected WeakReference<FragmentActivity> activityRef;

    public BaseBottomViewPagerDialog(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCallback(ResultCallback2<String> callback) {
        this.callback = callback;
    }

    /**
     * Hook for subclasses; the base class returns false, so it shows the close icon and never
     * calls onDone.
     */
    protected boolean isDoneMode() {
        return false;
    }

    protected void onDone() {

    }

    public void show() {
        FragmentActivity activity = activityRef.get();
        // Returns without showing anything when the activity reference has already been cleared.
        if (activity == null) return;

        View view = LayoutInflater.from(activity).inflate(R.layout.market_goods_name, null);
        TextView titleTv = ((TextView) view.findViewById(R.id.tv_comment_title));
        titleTv.setText(title);
        viewPager = (ViewPager) view.findViewById(R.id.vp_goods);
        TabLayout tabMark = view.findViewById(R.id.tl_bottom_tab);
        ImageView cancelIv = view.findViewById(R.id.iv_close_comment_dialog);
        doneView = view.findViewById(R.id.tv_comment_done);
        if (isDoneMode()) {
            doneView.setVisibility(View.VISIBLE);
            cancelIv.setVisibility(View.GONE);
        } else {
            cancelIv.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.GONE);
        }
        // Tabs appear only for two or more titles; a single page, or a null titles array, hides
        // the strip.
        if (titles != null && titles.length > 1) {
            tabMark.setVisibility(View.VISIBLE);
        } else {
            tabMark.setVisibility(View.GONE);
        }
        PagerAdapter adapter = new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the stored view for that position; the view stays in pageViews, so it
                // can be added back later.
                container.removeView(pageViews.get(position));// 删除页卡
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Re-adds the same stored view and returns it as the page key, which is what lets
                // isViewFromObject compare by identity.
                container.addView(pageViews.get(position), 0);// 添加页卡
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Linking tabs to the pager is posted to the TabLayout's queue, so it runs after show()
        // has finished, once the adapter is set and the dialog exists.
        tabMark.post(new Runnable() {
            @Override
            public void run() {
                tabMark.setupWithViewPager(viewPager);
            }
        });
        bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(view);
        // After setContentView the content sits inside the bottom sheet container, and that
        // container is the view BottomSheetBehavior and the layout params must target.
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Measuring with 0, 0 passes unspecified specs, so the measured height is the content's
        // natural height, and using it as the peek height opens the sheet at full content height.
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.CENTER | Gravity.TOP;
        parent.setLayoutParams(params);
        bottomSheetDialog.show();
        cancelIv.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Only dismisses the sheet; no hook or callback is invoked on close.
                bottomSheetDialog.dismiss();
            }
        });
        doneView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                onDone();
            }
        });
    }
}
