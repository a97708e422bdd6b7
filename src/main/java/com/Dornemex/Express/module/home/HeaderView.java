package com.Dornemex.Express.module.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.home.header.HeaderItem;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginViewUtil;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.eltara.utils.log.LogUtils;

import com.eltara.text.StringUtils;

import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

/**
 * @description 顶部广告视图
 */
public class HeaderView {

    /**
     * Item size and gap in pixels, converted from dp once when the class loads.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(60);
    private static final int ITEM_GAP = DensityUtils.dp2px(5);
    private static final int ITEM_HEIGHT = DensityUtils.dp2px(80);
    /**
     * Built once in init; the pager adapter hands out these same page views rather than creating
     * new ones.
     */
    List<ViewGroup> pages;
    private View headerView;//顶部视图
    private int screenWidth;
    LayoutInflater inflater;
    FragmentActivity activity;
    private List<ImageView> indicatorViews;
    private List<HeaderItem> headerItems;
    int paddingLeft = 0;
    /**
     * Items that fit on one page; also the step between page start indexes in buildPages and
     * getPageEnd.
     */
    int itemsPerPage;
    int itemMargin;
    int itemCount;
    int pageCount;

    public HeaderView(FragmentActivity activity, List<HeaderItem> items) {
        this.activity = activity;
        this.headerItems = items;
        screenWidth = DensityUtils.getScreenWidth(activity);
        inflater = LayoutInflater.from(activity);
        init();
    }

    /**
     * Keeps the dots in step with the visible page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Every dot is first set to chosen, then each dot except the current one is reset to
            // normal, so exactly one dot stays chosen. With one page there are no dots, and the
            // loop does nothing.
            for (int i = 0; i < indicatorViews.size(); i++) {
                indicatorViews.get(i).setImageResource(R.drawable.header_label_choosed);

                if (position != i) {
                    indicatorViews.get(i).setImageResource(R.drawable.header_label_normal);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 获取单页的分页指示器
     */
    private void addIndicators(LinearLayout layout) {

        // A single page gets no indicator, which also leaves indicatorViews empty.
        if (pageCount <= 1) {
            return;
        }

        for (int i = 0; i < pageCount; i++) {
            ImageView view = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The horizontal margins are 10 raw pixels, while the vertical margins are converted
            // from 6dp.
            layoutParams.setMargins(10, DensityUtils.dp2px(6), 10, DensityUtils.dp2px(6));
            view.setLayoutParams(layoutParams);
            view.setImageResource(R.drawable.header_label_normal);
            indicatorViews.add(view);
            layout.addView(view);

            // The first dot starts as chosen, matching the pager's initial page 0.
            if (i == 0) {
                view.setImageResource(R.drawable.header_label_choosed);
            }
        }
    }

    /**
     * 创建分页
     */
    private List<ViewGroup> buildPages() {
        List<ViewGroup> pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            LinearLayout page = new LinearLayout(activity);
            page.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            page.setOrientation(LinearLayout.HORIZONTAL);
            page.setGravity(Gravity.FILL_HORIZONTAL);
            // Page i holds items from itemsPerPage*i up to, but not including, end. For example,
            // 12 items at 5 per page give the ranges 0-4, 5-9 and 10-11.
            int end = getPageEnd(i);
            for (int j = itemsPerPage * i; j < end; j++) {
                HeaderItem item = null;
                View itemView = null;
                if (j == itemsPerPage * i) {
                    // Each item gets its own params with itemMargin on both sides, centered
                    // vertically in the page.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ITEM_WIDTH, ITEM_HEIGHT);
                    layoutParams.rightMargin = itemMargin;
                    layoutParams.leftMargin = itemMargin;
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    item = headerItems.get(j);
                    itemView = createItemView(item, layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ITEM_WIDTH, ITEM_HEIGHT);
                    layoutParams.rightMargin = itemMargin;
                    layoutParams.leftMargin = itemMargin;
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    item = headerItems.get(j);
                    itemView = createItemView(item, layoutParams);
                }
                page.addView(itemView);
            }
            pageViews.add(page);
        }
        return pageViews;
    }

    /**
     * 创建分页项视图
     */
    private View createItemView(final HeaderItem item, LinearLayout.LayoutParams layoutParams) {
        final View itemView = inflateItemView();
        // The click handler reads the item back from this tag, not from the captured parameter.
        itemView.setTag(item);
        itemView.setLayoutParams(layoutParams);

        ImageView imageView = itemView.findViewById(R.id.iv_header_img);
        TextView textView = itemView.findViewById(R.id.tv_header_title);
        TextView labelView = itemView.findViewById(R.id.tv_header_label);

        String label = item.getTips();
        if (StringUtils.isNotEmpty(label)) {
            labelView.setText(label);
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }

        // Exposure is reported only after the image loads successfully, and only when the item has
        // a non-empty show value.
        ImageLoadConfig config = ImageLoadConfig.newBuilder().with(activity).url(item.getUrl()).into(imageView).placeholder(R.drawable.ico_blank_pic).listener(new ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap resource, Object model) {
                //图片加载完成则进行广告曝光上报
                if (StringUtils.isNotEmpty(item.getShow())) {
                    EventTracker.track(item.getShow());
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        }).build();
        ImageLoader2.load(config);

        textView.setText(item.getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = itemView.getTag();
                HeaderItem binder = null;
                if (tag instanceof HeaderItem) {
                    binder = (HeaderItem) tag;
                }
                if (binder == null) {
                    return;
                }
                // Items without an app link do nothing on click and report no click.
                String url = binder.getAppLink();
                if (url == null) {
                    return;
                }
                try {
                    // The custom scheme goes to the system as an ACTION_VIEW intent; every other
                    // link opens in WebPageActivity.
                    if (url.startsWith("kuaidi100://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                    } else {
                        WebPageActivity.start(activity, url);
                    }
                    //用户点击则进行广告点击上报
                    if (StringUtils.isNotEmpty(binder.getClick())) {
                        EventTracker.track(binder.getClick());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return itemView;
    }

    /**
     * 填充分页视图
     */
    public View inflateItemView() {
        // Inflated with no parent, so createItemView sets the layout params itself.
        return inflater.inflate(R.layout.item_view_header, null);
    }

    /**
     * 计算左侧内边距
     */
    private int getPaddingLeft() {
        // Half of the width left after itemsPerPage items, each with a gap on both sides. For
        // example, with a 1080px screen, 5 per page, 180px items and 15px gaps: (1080 - 5*210)/2 =
        // 15.
        int padding = (screenWidth - itemsPerPage * (ITEM_WIDTH + 2 * ITEM_GAP)) / 2;
        return padding;
    }

    /**
     * 计算每项的间距
     */
    private int getItemMargin() {
        // Splits the screen evenly per item and centers the item in its share, with ITEM_GAP as
        // the minimum. With the same numbers: (1080/5 - 180)/2 = 18, which is above 15, so 18 is
        // used.
        int margin = (screenWidth / itemsPerPage - ITEM_WIDTH) / 2;

        if (margin > ITEM_GAP) {
            return margin;
        }

        return ITEM_GAP;
    }

    /**
     * 获取分页条目数量
     */
    private int getPageCount() {

        int pageCount = 0;

        // Rounds itemCount/itemsPerPage up but never returns less than 1. For example, 12 items at
        // 5 per page give 3 pages, 10 give 2, 3 give 1, and 0 items still give 1 empty page.
        int modulo = itemCount % itemsPerPage;
        int quotient = itemCount / itemsPerPage;

        if (quotient == 0) {
            pageCount += 1;
        } else if (modulo == 0) {
            pageCount = quotient;
        } else {
            pageCount = quotient + 1;
        }

        return pageCount;
    }

    /**
     * 分页内项结束序号
     *
     * @param i 页码
     */
    public int getPageEnd(int i) {
        // Caps the exclusive end at itemCount, so the last page may hold fewer items.
        int end = itemsPerPage * (i + 1) < itemCount ? itemsPerPage * (i + 1) : itemCount;
        return end;
    }

    /**
     * 获取视图
     */
    public View getView() {
        return headerView;
    }

    /**
     * 初始化
     */
    public void init() {
        //初始化数值
        initMetrics();
        //创建分页
        pages = buildPages();
        //加载头部段视图
        headerView = inflater.inflate(R.layout.view_header, null);
        LinearLayout indicatorLayout = headerView.findViewById(R.id.layout_circles);
        // The list must exist before addIndicators fills it and before the pager's page listener
        // can read it.
        indicatorViews = new ArrayList<>();
        addIndicators(indicatorLayout);
        setupPager(headerView);
    }

    /**
     * 初始化数值
     */
    private void initMetrics() {
        LogUtils.d("ScreeWidth : " + screenWidth);
        // initMetrics has to run before buildPages, which depends on itemsPerPage, itemCount,
        // pageCount and itemMargin.
        itemsPerPage = QuickLoginViewUtil.getPageCount(screenWidth, ITEM_WIDTH, ITEM_GAP, ITEM_GAP);
        itemCount = headerItems.size();
        pageCount = getPageCount();
        paddingLeft = getPaddingLeft();
        itemMargin = getItemMargin();
    }

    private void setupPager(View v) {
        ViewPager pager = v.findViewById(R.id.mViewPager);
        // Adapter over the prebuilt pages; an off-screen page is removed from the container and
        // the same view is added back when it is needed again.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages == null ? 0 : pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                ViewGroup page = pages.get(position);
                container.addView(page);
                return page;
            }
        });

        pager.addOnPageChangeListener(pageChangeListener);
        pager.getAdapter().notifyDataSetChanged();
    }
}
