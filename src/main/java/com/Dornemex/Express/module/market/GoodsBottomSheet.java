/*
 * Shows a bottom-sheet dialog with a titled pager of pre-built pages, where subclasses supply
 * pageViews and pageTitles and choose between a close icon and a done button. show() builds the
 * views, wires a PagerAdapter that reuses the cached page views, links the tabs after layout,
 * sizes the sheet and then displays it. The hosting activity is held weakly, so show() does
 * nothing once it is gone. Subclasses override isDoneMode and onDoneClick, and the listener field
 * is kept for them to report results.
 */
package com.Dornemex.Express.module.market;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public class GoodsBottomSheet {
    protected WeakReference<FragmentActivity> activity;
    /**
     * Page views keyed by position; the adapter adds and removes these same instances instead of
     * creating new ones.
     */
    protected SparseArray<View> pageViews = null;
    /**
     * Must be set before show(), since the page count is its length and the tabs appear only for
     * more than one title.
     */
    protected String[] pageTitles = null;
    protected ViewPager viewPager;

    /**
     * Replaced with a new dialog on every show() call.
     */
    BottomSheetDialog dialog = null;
    protected String title;
    protected TextView doneView;

    protected com.Dornemex.Express.callback.Callback<String> listener;

    public GoodsBottomSheet(FragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }


    public void setListener(com.Dornemex.Express.callback.Callback<String> listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        FragmentActivity activity = this.activity.get();
        // The activity may already have been collected, in which case nothing is shown.
        if (activity == null) return;

        View bottomSheet = LayoutInflater.from(activity).inflate(R.layout.market_goods_name, null);
        TextView titleView = bottomSheet.findViewById(R.id.tv_comment_title);
        titleView.setText(title);
        viewPager = bottomSheet.findViewById(R.id.vp_goods);
        final TabLayout tl = bottomSheet.findViewById(R.id.tl_bottom_tab);
        ImageView closeDialogView = bottomSheet.findViewById(R.id.iv_close_comment_dialog);
        doneView = bottomSheet.findViewById(R.id.tv_comment_done);

        // Done mode shows the done button instead of the close icon; by default the close icon is
        // shown.
        if (isDoneMode()) {
            doneView.setVisibility(View.VISIBLE);
            closeDialogView.setVisibility(View.GONE);
        } else {
            closeDialogView.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.GONE);
        }

        if (pageTitles != null && pageTitles.length > 1)
            tl.setVisibility(View.VISIBLE);
        else
            tl.setVisibility(View.GONE);

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageTitles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(pageViews.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The cached view for the position is added and also returned as the key, which
                // isViewFromObject matches by identity.
                container.addView(pageViews.get(position), 0);
                return pageViews.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles[position];
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Linking is posted to run after the tab layout is laid out, so the tabs read the
        // adapter's titles once the pager is ready.
        tl.post(new Runnable() {
            @Override
            public void run() {
                tl.setupWithViewPager(viewPager);
            }
        });


        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(bottomSheet);
        View parent = (View) bottomSheet.getParent();
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        // Measuring with zero specs gives the sheet its natural height, which becomes the peek
        // height so the sheet opens at full size.
        bottomSheet.measure(0, 0);
        behavior.setPeekHeight(bottomSheet.getMeasuredHeight());
        CoordinatorLayout.LayoutParams params = (
                CoordinatorLayout.LayoutParams)
                parent.getLayoutParams();
        // Anchors the sheet's container to the top, centred horizontally.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
        dialog.show();
        // The listeners are attached after show(); the close icon only dismisses the dialog.
        closeDialogView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });

        doneView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onDoneClick();
            }
        });

    }

    /**
     * Hook for subclasses; returning true swaps the close icon for the done button.
     */
    protected boolean isDoneMode() {
        return false;
    }

    /**
     * Called by the done button; it does nothing unless a subclass overrides it.
     */
    protected void onDoneClick() {
    }
}
