/*
 * Builds the home header as one horizontally scrolling row of icon entries, four per screen width.
 * bindHeader pages the entries, sizes each cell to a quarter of the screen and turns on paged
 * snapping. It shows a page indicator only for more than four entries. A tap opens the entry's
 * link, by view intent for the app scheme or as a web page otherwise, and then logs the entry's
 * click event.
 */
package com.Dornemex.Express.module.home.header;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.widgets.snaprecyclerview.GravitySnapHelper;
import com.eltara.widgets.snaprecyclerview.ListPager;
import com.eltara.widgets.snaprecyclerview.PageChangeListener;
import com.eltara.widgets.snaprecyclerview.PageIndicatorHelper;
import com.eltara.widgets.snaprecyclerview.indicator.RoundRecPageIndicator;
import com.eltara.util.screen.DensityUtils;
import grid.GridSize;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来创建首页的Header ，使用RecycleView的形式展示不同的icon
 */
public class HeaderView {

    /**
     * These give the page shape passed to the pager: one row of four columns.
     */
    private final int rows = 1;
    private final int columns = 4;

    public HeaderView() {
    }


    private List<HeaderItem> buildItems() {

        List<HeaderItem> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add(new HeaderItem("", "", "new", "扫一扫", "", ""));
        }

        return list;
    }


    /**
     * Each touch asks the ancestors not to intercept the gesture, so sideways swipes stay with the
     * header list. Returning false leaves the event to normal click handling.
     */
    public View inflateItem(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
        View itemView = inflater.inflate(layoutId, parent, false);
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                itemView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        return itemView;
    }


    public void bindHeader(Activity activity, View headerView, List<HeaderItem> headerItemList) {

        RecyclerView rvHeaser = headerView.findViewById(R.id.rv_header_list);
        rvHeaser.setHasFixedSize(true);
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        rvHeaser.setLayoutManager(new GridLayoutManager(activity, 1, LinearLayoutManager.HORIZONTAL, false));
        //确定网格分页列表的行列
        GridSize headerSize = new GridSize(columns, rows);

        List<HeaderItem> subList = ListPager.paginate(headerSize, headerItemList);

        ItemAdapter adapter = new ItemAdapter(subList);
        // A quarter of the screen per cell keeps four cells visible, so a 1080 px wide screen
        // gives 270 px cells.
        adapter.setItemWidth(DensityUtils.getScreenWidth(activity) / columns);
        // 主页 header 使用四列一行

        rvHeaser.setAdapter(adapter);


        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.CENTER);
        snapHelper.setColumnCount(4);
        snapHelper.attachToRecyclerView(rvHeaser);


        snapHelper.setPagingEnabled(true);

        RoundRecPageIndicator indicator = headerView.findViewById(R.id.round_rec_indicator);
        // Four or fewer entries fit on one screen, so the indicator is hidden. INVISIBLE rather
        // than GONE keeps its space in the layout.
        if (subList != null && subList.size() > 4) {
            indicator.setRecyclerView(rvHeaser);
            indicator.setPageColumn(4);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }

        //indicator 的操作
        PageIndicatorHelper indicatorHelper = new PageIndicatorHelper();
        indicatorHelper.setPageColumn(4);
        indicatorHelper.bindRecyclerView(rvHeaser);
        indicatorHelper.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageChanged(int startPosition, int screenNum, int itemIdx) {

            }

            @Override
            public void onPageScrollStateChanged(int newState) {

            }
        });

        rvHeaser.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                HeaderItem headerItem = (HeaderItem) baseQuickAdapter.getItem(position);
                if (headerItem == null) {
                    return;
                }

                String id = headerItem.getAppLink();

                if (id == null) {
                    return;
                }
                try {

                    // Links with the app's own scheme are dispatched as a view intent, and any
                    // other value is opened as a web page address.
                    if (id.startsWith("kuaidi100://")) {
                        Intent localIntent = new Intent("android.intent.action.VIEW");
                        localIntent.setData(Uri.parse(id));
                        activity.startActivity(localIntent);
                    } else {
                        WebPageActivity.start(activity, id);
                    }
                    // Tracking runs only when navigation returned without throwing. A failed
                    // start, such as no activity handling the link, is caught and skips tracking.
                    if (StringUtils.isNotEmpty(headerItem.getClick())) {
                        EventTracker.trackEvent(headerItem.getClick());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
