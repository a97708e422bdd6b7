/*
 * Builds a horizontally paged row of login-mode icons for a ViewPager. computeLayout uses the
 * screen width to fix the column count through StepCounter, then gets the items from
 * LoginItemFactory and derives the page count and a centering padding. buildPages turns those
 * numbers into one LinearLayout per page. init must run computeLayout first, because buildPages
 * and addIndicators read columns, pageCount and horizontalPadding. Tapping an item calls the
 * shared listener's onDone before the item's own click handler.
 */
package com.Dornemex.Express.module.login.auth;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickLoginView {

    FragmentActivity activity;
    private SimpleCallback listener;

    LayoutInflater inflater;

    private View rootView;

    /**
     * These sizes are converted to pixels once, when the class loads; each item takes itemWidth
     * plus itemMargin on both sides.
     */
    private static final int itemWidth = DensityUtils.dp2px(55.0F);
    private static final int itemMargin = DensityUtils.dp2px(8.0F);
    private static final int itemHeight = DensityUtils.dp2px(60.0F);

    /**
     * modeCount is the number of login items and bounds every page's end index.
     */
    int modeCount;


    /**
     * 一行显示的列数
     */
    int columns;

    /**
     * 页数
     */
    int pageCount;

    /**
     * 横向 padding(用于居中显示)
     */
    int horizontalPadding = 0;


    /**
     * Pages are built once and reused: the adapter re-adds the same ViewGroup on instantiation and
     * removes it on destroy.
     */
    List<ViewGroup> pages;
    private List<LoginItem> loginModes;

    public QuickLoginView(FragmentActivity activity, SimpleCallback listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        init();
    }

    /**
     * indicators holds one dot per page only when there is more than one page; otherwise it stays
     * empty and page selection changes nothing.
     */
    private List<ImageView> indicators;

    public View getRootView() {
        return rootView;
    }

    /**
     * Calling init again builds a new rootView, new pages and a new indicator list, replacing the
     * previous ones.
     */
    public void init() {
        computeLayout();
        pages = buildPages();
        rootView = inflater.inflate(R.layout.view_quick_login, null);
        LinearLayout layoutCircles = rootView.findViewById(R.id.layout_circles);
        indicators = new ArrayList<>();
        addIndicators(layoutCircles);
        setupPager(rootView);
    }

    private void setupPager(View rootView) {
        ViewPager mViewPager = rootView.findViewById(R.id.mViewPager);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The identity check works because instantiateItem returns the page view itself as
                // the key.
                return view == object;
            }

            @Override
            public int getCount() {
                return pages == null ? 0 : pages.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ViewGroup viewGroup = pages.get(position);
                container.addView(viewGroup);
                return viewGroup;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * This field initializer runs before the constructor body, so the listener already exists when
     * init calls setupPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is first set blue, then each dot other than the selected one is reset to
            // grey, so exactly one stays blue.
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).setImageResource(R.drawable.shape_circle_blue);
                if (position != i) {
                    indicators.get(i).setImageResource(R.drawable.shape_circle_grey);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void addIndicators(LinearLayout layoutCircles) {
        if (pageCount <= 1) {//只有一页或无数据不显示指示器
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so these 10-pixel gaps are not density-scaled.
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.shape_circle_grey);
            indicators.add(imageView);
            layoutCircles.addView(imageView);
            // The first dot starts blue to match the ViewPager opening on page 0.
            if (i == 0) {
                imageView.setImageResource(R.drawable.shape_circle_blue);
            }
        }
    }

    private void computeLayout() {
        //屏幕总宽度
        int screenWidth = DensityUtils.getScreenWidth(activity);
        //根据屏幕宽度计算行里面列数
        int step = StepCounter.countSteps(screenWidth, itemWidth, itemMargin, itemMargin);
        columns = step;
        //先获取所有项目
        LoginDataClickImpl loginDataClickImpl = new LoginDataClickImpl(activity);
        loginModes = LoginItemFactory.buildLoginItems(columns, loginDataClickImpl);
        modeCount = loginModes.size();
        //计算页数
        pageCount = computePageCount();
        //为了居中显示，所以计算 padding
        horizontalPadding = computeHorizontalPadding();
    }

    /**
     * 为了居中显示，所以计算 padding
     */
    private int computeHorizontalPadding() {
        int screenWidth = DensityUtils.getScreenWidth(activity);
        // The leftover width is split between the two sides: with the same numbers, (1080 - 5 *
        // 213) / 2 = 7 after integer division.
        int padding = (screenWidth - columns * (itemWidth + itemMargin + itemMargin)) / 2;
        return padding;
    }

    private List<ViewGroup> buildPages() {
        List<ViewGroup> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            LinearLayout linearLayout = new LinearLayout(activity);

            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            if (pageCount <= 1) {//总页数不超过1时居中显示，否则横向填充布局
                linearLayout.setGravity(Gravity.CENTER);
            } else {
                linearLayout.setGravity(Gravity.FILL_HORIZONTAL);
            }
            // Page i covers item indices from columns * i up to, but not including, getPageEnd(i).
            // With 7 items and 5 columns, page 0 holds 0 to 4 and page 1 holds 5 and 6.
            int columnBegin = columns * i;
            int columnEnd = getPageEnd(i);
            for (int column = columnBegin; column < columnEnd; column++) {
                // Only the first item of a page gets horizontalPadding added to its left margin,
                // which shifts the whole row toward the center.
                if (column == columns * i) {//如果是首列，设置 leftMargin： itemMargin + padding
                    LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);//55 图标的宽度
                    modeParams.leftMargin = itemMargin + horizontalPadding;
                    modeParams.rightMargin = itemMargin;
                    LoginItem loginItem = loginModes.get(column);
                    View mode = createModeItem(loginItem, modeParams);
                    linearLayout.addView(mode);
                } else {

                    LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);//55 图标的宽度
                    modeParams.leftMargin = itemMargin;
                    modeParams.rightMargin = itemMargin;
                    LoginItem loginItem = loginModes.get(column);
                    View mode = createModeItem(loginItem, modeParams);
                    linearLayout.addView(mode);
                }
            }

            pages.add(linearLayout);
        }
        return pages;
    }

    /**
     * Returns the exclusive end index of page i, capped at modeCount. With 7 items and 5 columns,
     * page 0 ends at 5 and page 1 ends at 7.
     */
    public int getPageEnd(int i) {
        int end;
        if (columns * (i + 1) < modeCount) {//当前登录方式个数大于一页所需的登录方式个数就满页
            end = columns * (i + 1);
        } else {//否则剩余几个登录方式就显示几个
            end = modeCount;
        }
        return end;
    }

    private View createModeItem(final LoginItem item, LinearLayout.LayoutParams params) {
        View baseView = inflateItem();
        baseView.setLayoutParams(params);
        ImageView iv_login_mode_icon = baseView.findViewById(R.id.iv_login_mode_logo);
        TextView iv_login_mode_name = baseView.findViewById(R.id.tv_login_mode_name);

        iv_login_mode_icon.setImageResource(item.getIconRes());
        iv_login_mode_name.setText(item.getTitle());
        //点击回调
        baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the item's handler runs, and
                // item.getOnClickListener() must return a non-null listener.
                listener.onDone();
                item.getOnClickListener().onClick(v);
            }
        });
        return baseView;
    }

    public View inflateItem() {
        return inflater.inflate(R.layout.quick_login_mode_item, null);
    }

    /**
     * Ceiling division with a floor of one page. With 5 columns, 7 items gives 2 pages, 10 items
     * gives 2 and 3 items gives 1. Zero items also gives 1, which produces a single empty page.
     */
    private int computePageCount() {
        int total = modeCount;
        int itemCountOnePage = columns;
        int remain = total % itemCountOnePage;
        int page = total / itemCountOnePage;
        //不足一页时也按一页计算
        if (page == 0) {
            return 1;
        }
        return remain == 0 ? page : page + 1;
    }


}
