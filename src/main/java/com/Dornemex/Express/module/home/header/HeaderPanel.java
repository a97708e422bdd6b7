/*
 * Turns a list of header items into a single horizontal row of icons that pages four at a time
 * inside a given item view. bindHeaderList splits the items into pages, sizes each cell to a
 * quarter of the screen width, and attaches snap helpers so swipes settle on page boundaries. A
 * page indicator is shown only when the split list holds more than four entries. A tap opens the
 * item's link, either as an ACTION_VIEW intent for one custom scheme or in the app's web page
 * activity, and then records the item's click event.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.snaprecyclerview.PageSplitter;
import com.eltara.widgets.snaprecyclerview.OnSnapListener;
import com.eltara.widgets.snaprecyclerview.SnapPageHelper;
import com.eltara.widgets.snaprecyclerview.GravitySnapHelper;
import com.eltara.widgets.snaprecyclerview.config.GridPageConfig;
import com.eltara.widgets.snaprecyclerview.indicator.RoundRecPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部的分页图标列表
 */
public class HeaderPanel {

    //每页的行数
    private final int spanCount = 1;

    //每页的列数
    private final int columnCount = 4;

    /**
     * 构造
     */
    public HeaderPanel() {
    }

    /**
     * On any touch it asks the parent not to intercept the rest of the gesture, so horizontal
     * swipes in the row are not taken by a scrolling container around it; returning false still
     * lets the touch reach the views inside.
     */
    public View inflateItemView(LayoutInflater inflater, ViewGroup parent, int itemViewId) {
        final View v = inflater.inflate(itemViewId, parent, false);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        return v;
    }

    public void bindHeaderList(final Activity activity, View itemView, List<HeaderItem> items) {
        RecyclerView mRecycler = itemView.findViewById(R.id.rv_header_list);
        mRecycler.setHasFixedSize(true);
        // With spanCount 1 and horizontal orientation the grid is a single row that scrolls
        // sideways.
        mRecycler.setLayoutManager(new GridLayoutManager(activity, spanCount, GridLayoutManager.HORIZONTAL, false));

        // Splits by columnCount and spanCount, so each page holds 4 x 1 items; the adapter hides
        // any null entry in the result.
        List<HeaderItem> pager = PageSplitter.split(new GridPageConfig(columnCount, spanCount), items);
        ItemAdapter adapter = new ItemAdapter( pager);
        // 计算 item 宽高
        adapter.setItemWidth(DensityUtils.getScreenWidth(activity) / columnCount);
        mRecycler.setAdapter(adapter);

        final GravitySnapHelper gravitySnapHelper = new GravitySnapHelper(Gravity.CENTER);
        // Snapping works in steps of columnCount items, so a swipe settles one page of four at a
        // time.
        gravitySnapHelper.setSpanMultiplier(columnCount);
        gravitySnapHelper.attachToRecyclerView(mRecycler);
        gravitySnapHelper.setUseGravitySnap(true);

        RoundRecPageIndicator roundRecPageIndicator = (RoundRecPageIndicator) itemView.findViewById(R.id.round_rec_indicator);
        // More than four entries means more than one page, so only then does the indicator appear;
        // with fewer it stays INVISIBLE and still takes up its space.
        if (pager != null && pager.size() > 4) {
            roundRecPageIndicator.setRecyclerView(mRecycler);
            roundRecPageIndicator.setPageColumn(columnCount);
            roundRecPageIndicator.setVisibility(View.VISIBLE);
        } else {
            roundRecPageIndicator.setVisibility(View.INVISIBLE);
        }

        final SnapPageHelper pageHelper = new SnapPageHelper();
        pageHelper.setColumnCount(columnCount);
        pageHelper.attachToRecyclerView(mRecycler);
        pageHelper.setOnSnapListener(new OnSnapListener() {
            @Override
            public void onSnapScrolled(int position, int distanceX, int distanceY) {
            }

            @Override
            public void onSnapped(int position) {
            }
        });

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HeaderItem item=(HeaderItem)adapter.getItem(position);
                // Null entries are hidden cells and do nothing when tapped.
                if (item == null) {
                    return;
                }
                String url=item.getAppLink();
                if(url==null){
                    return;
                }
                try {
                    // Links with this scheme go to whatever handles that scheme on the device; all
                    // other links open in the app's web page activity.
                    if(url.startsWith("kuaidi100://")){
                        Intent intent=new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                    }
                    else{
                        WebPageActivity.start(activity, url);
                    }
                    // 记录
                    if (StringUtils.isNotEmpty(item.getClick())) {
                        EventTracker.track(item.getClick());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 生成6个占位的
     *
     * @return
     */
    private List<HeaderItem> createPlaceholders() {
        // Each placeholder is non-null, so unlike null entries it is shown as a visible cell with
        // a title and no image URL.
        List<HeaderItem> placeholders = new ArrayList<HeaderItem>();
        for (int i = 0; i < 6; ++i) {
            placeholders.add(new HeaderItem("", "", "new", "扫一扫", "", ""));
        }
        return placeholders;
    }

}
