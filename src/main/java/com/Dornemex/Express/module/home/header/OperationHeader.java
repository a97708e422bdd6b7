/*
 * Builds a paged row of operation entries for the home header: computeLayout decides how many
 * items fit on a page and how far apart they sit, buildPages turns the items into one horizontal
 * LinearLayout per page, and a ViewPager serves those prebuilt pages with dot indicators beneath
 * it. All of this runs once from the constructor through setupView, whose order matters because
 * pages and indicators read pageSize and pageCount. Each item view loads its icon and shows an
 * optional label. On tap it opens a mini program through the WeChat SDK, a web page or an in-app
 * link, then reports a click event.
 */
package com.Dornemex.Express.module.home.header;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.login.auth.StepCounter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部运营位
 */

public class OperationHeader {
    /**
     * Item size and margin in pixels, converted from dp once when the class loads; a full item
     * slot is ITEM_WIDTH plus one ITEM_MARGIN on each side.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(52.0F);
    private static final int ITEM_MARGIN = DensityUtils.dp2px(4.0F);
    private static final int ITEM_HEIGHT = DensityUtils.dp2px(80.0F);
    /**
     * One prebuilt page per pageCount, created in setupView and handed to the pager as is; the
     * adapter never rebuilds them.
     */
    List<ViewGroup> pages;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 第一页距离布局最左边的距离
     */
    int startOffset = 0;
    /**
     * 每一页可以显示多少个
     */
    int pageSize;
    /**
     * 真实的数据中的数据大小
     */
    int itemCount;
    /**
     * 根据每一页的大小以及数据大小算出来的页码数量
     */
    int pageCount;
    /**
     * Margin put on both sides of every item, taken from computeItemSpacing and never below
     * ITEM_MARGIN.
     */
    int itemSpacing;
    LayoutInflater inflater;
    private View rootView;
    /**
     * One dot per page, filled only when there are at least two pages; otherwise it stays empty
     * and the page listener changes nothing.
     */
    private List<ImageView> indicators;
    /**
     * Source data; it must be non-null when the constructor runs, because computeLayout reads its
     * size right away.
     */
    private List<HeaderItem> items;

    FragmentActivity activity;

    /**
     * 分页监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Marks every dot as chosen, then resets each dot except the selected one, so only the dot
        // at position stays chosen.
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).setImageResource(R.drawable.header_label_choosed);
                if (position != i) {
                    indicators.get(i).setImageResource(R.drawable.header_label_normal);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Does all layout work immediately, so the activity and items must be ready; callers fetch the
     * built view afterwards through getRootView.
     */
    public OperationHeader(FragmentActivity activity, List<HeaderItem> items) {
        this.activity = activity;
        this.items = items;
        // Usable width is the screen width minus 20dp, and every page and spacing figure below is
        // derived from it.
        this.screenWidth = DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(20.0F);
        inflater = LayoutInflater.from(activity);
        setupView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Order matters: computeLayout sets pageSize and pageCount, which buildPages and addIndicators
     * read, and indicators must exist before addIndicators fills it. Calling this again inflates a
     * new root view and new pages.
     */
    public void setupView() {
        computeLayout();
        pages = buildPages();
        rootView = inflater.inflate(R.layout.view_operaction_header, null);
        LinearLayout layout_circles = rootView.findViewById(R.id.layout_circles);
        indicators = new ArrayList<>();
        addIndicators(layout_circles);
        setupPager(rootView);
    }

    private void setupPager(View view) {
        ViewPager mViewPager = view.findViewById(R.id.mViewPager);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the prebuilt page for this position and returns the page itself as the key,
                // which isViewFromObject matches by identity and destroyItem removes.
                ViewGroup viewGroup = pages.get(position);
                container.addView(viewGroup);
                return viewGroup;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(((View) object));
            }

            @Override
            public int getCount() {
                if (pages == null) {
                    return 0;
                } else {
                    return pages.size();
                }
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * With one page or none no dots are added. Horizontal margins are raw pixels and vertical ones
     * 6dp, and the first dot starts chosen to match the pager opening on page 0.
     */
    private void addIndicators(LinearLayout layout_circles) {
        if (pageCount <= 1) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, DensityUtils.dp2px(6.0F), 10, DensityUtils.dp2px(6.0F));
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.header_label_normal);
            indicators.add(imageView);
            layout_circles.addView(imageView);
            if (i == 0) {
                imageView.setImageResource(R.drawable.header_label_choosed);
            }
        }
    }

    private void computeLayout() {
        LogHelper.logError("ScreeWidth : " + screenWidth);
        // Starts from StepCounter's count for the usable width, item width and both margins, then
        // narrows that count to the data.
        pageSize = StepCounter.countSteps(screenWidth, ITEM_WIDTH, ITEM_MARGIN, ITEM_MARGIN);
        itemCount = items.size();
        // Example with a starting pageSize of 5: 3 or 2 items set pageSize to 3 or 2, filling a
        // single page; 1 item keeps 5, since 1 is below 5 / 2 = 2; 12 items keep 5 through the min
        // in the last branch.
        if (itemCount < pageSize && itemCount >= (pageSize / 2)) {
            pageSize = itemCount;
        } else if (itemCount < pageSize && itemCount < (pageSize / 2)) {
            //nothing
        } else {
            pageSize = Math.min(pageSize, itemCount);
        }
        // pageCount, startOffset and itemSpacing all depend on the final pageSize, so they are
        // computed after it.
        pageCount = computePageCount();
        startOffset = computeStartOffset();
        itemSpacing = computeItemSpacing();
    }

    private int computeStartOffset() {
        // Half of the width left after pageSize slots of ITEM_WIDTH plus two margins each;
        // negative if those slots are wider than the usable width.
        return (screenWidth - pageSize * (ITEM_WIDTH + ITEM_MARGIN + ITEM_MARGIN)) / 2;
    }

    private int computeItemSpacing() {
        // Splits the usable width into pageSize equal slots and centres the item in each. Example
        // at 3px per dp: width 1000 and pageSize 5 give a slot of 200, and (200 - 156) / 2 = 22 is
        // above the 12px floor, so 22 is used.
        int itemSpacing = (screenWidth / pageSize - ITEM_WIDTH) / 2;
        return itemSpacing > ITEM_MARGIN ? itemSpacing : ITEM_MARGIN;
    }

    private List<ViewGroup> buildPages() {
        List<ViewGroup> list = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            //每一页都创建一个布局
            LinearLayout page = new LinearLayout(activity);
            page.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            page.setOrientation(LinearLayout.HORIZONTAL);
            page.setGravity(Gravity.FILL_HORIZONTAL);
            // Page i holds items from i * pageSize up to getPageEnd(i); with 12 items and pageSize
            // 5 the pages hold 0-4, 5-9 and 10-11.
            int start = i * pageSize;
            int end = getPageEnd(i);
            for (int j = start; j < end; j++) {
                if (j == i * pageSize) {
                    // Each item gets a fixed ITEM_WIDTH by ITEM_HEIGHT box with itemSpacing on
                    // both sides, centred vertically.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ITEM_WIDTH, ITEM_HEIGHT);
                    params.leftMargin = itemSpacing;
                    params.rightMargin = itemSpacing;
                    params.gravity = Gravity.CENTER_VERTICAL;
                    View itemView = createItemView(items.get(j), params);
                    page.addView(itemView);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ITEM_WIDTH, ITEM_HEIGHT);
                    params.leftMargin = itemSpacing;
                    params.rightMargin = itemSpacing;
                    params.gravity = Gravity.CENTER_VERTICAL;
                    View itemView = createItemView(items.get(j), params);
                    page.addView(itemView);
                }
            }
            list.add(page);
        }
        return list;
    }

    public int getPageEnd(int i) {
        // Exclusive end index of page i, capped at itemCount so the last page may be short; for i
        // = 2, pageSize 5 and 12 items, 15 is capped to 12.
        return (i + 1) * pageSize < itemCount ? (i + 1) * pageSize : itemCount;
    }

    private View createItemView(HeaderItem mHeaderItem, LinearLayout.LayoutParams params) {
        View view = inflateItemView();
        // The item is stored in the tag, and the click handler reads it back from there instead of
        // using the captured parameter.
        view.setTag(mHeaderItem);
        view.setLayoutParams(params);
        ImageView iv_img = view.findViewById(R.id.iv_header_img);
        AppCompatTextView tv_title = view.findViewById(R.id.tv_header_title);
        TextView tv_label = view.findViewById(R.id.tv_header_label);
        //标签
        String label = mHeaderItem.getTips();
        // The label view is shown only for non-empty tips and is otherwise set to GONE, so it
        // takes no space.
        if (StringUtils.isNotEmpty(label)) {
            tv_label.setText(label);
            tv_label.setVisibility(View.VISIBLE);
        } else {
            tv_label.setVisibility(View.GONE);
        }
        ImageLoader.load(DefaultOptions.sizeOptions(30, 30)
                .setContext(activity)
                .setUrl(mHeaderItem.getUrl())
                .setImageView(iv_img)
                .setPlaceholderId(R.drawable.ico_blank_pic)
                .setCallback(new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Object o) {
                        // The show event fires once the icon has loaded, and only if the item has
                        // a show event name; failed loads report nothing.
                        if (StringUtils.isNotEmpty(mHeaderItem.getShow())) {
                            EventTracker.onEvent(mHeaderItem.getShow());
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {

                    }
                }).build());

        tv_title.setText(mHeaderItem.getTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = view.getTag();
                HeaderItem item = tag instanceof HeaderItem ? (HeaderItem) tag : null;
                if (item == null) return;
                String link = item.getAppLink();
                // A null link makes the tap do nothing, and no click event is sent.
                if (link != null) {
                    try {
                        if (link.startsWith("miniapp://")) {
                            //小程序
                            try {
                                Uri uri = Uri.parse(link);
                                String userName = uri.getQueryParameter("userName");
                                String path = uri.getQueryParameter("path");
                                try {
                                    if (path != null) path = URLDecoder.decode(path, "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = userName;
                                req.path = path;
                                //正式版
                                req.miniprogramType = 0;
                                api.sendReq(req);
                            } catch (Exception e) {
                                // Failures in the mini program branch are caught here, so the
                                // click event below is still tracked.
                                e.printStackTrace();
                            }
                        } else {
                            // Other links open in WebPageActivity when StringUtils treats them as
                            // web URLs, and go through AppLinkHelper otherwise.
                            boolean isExternalLink = StringUtils.isWebUrl(link);
                            if (isExternalLink) {
                                WebPageActivity.start(activity, link);
                            } else {
                                AppLinkHelper.openAppLink(activity, link);
                            }
                        }
                        // Tracked after navigation; an exception from the web or app-link branch
                        // jumps to the outer catch and skips it.
                        if (StringUtils.isNotEmpty(item.getClick())) {
                            EventTracker.onEvent(item.getClick());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return view;
    }

    public View inflateItemView() {
        return inflater.inflate(R.layout.item_new_header, null);
    }

    /**
     * Ceiling division with a floor of 1: 12 items at pageSize 5 give 2, plus 1 for the remainder,
     * so 3; 10 items give 2; 0 items give 0, which is raised to 1 and produces a single empty
     * page.
     */
    private int computePageCount() {
        //总页码是被算出来的
        int result = itemCount / pageSize;
        //余数不为0 页码加1
        if (itemCount % pageSize == 0) {
            //nothing
        } else {
            result = result + 1;
        }
        return result == 0 ? ++result : result;
    }
}
