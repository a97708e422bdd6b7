/*
 * Builds a horizontally paged row of login-mode buttons inside a ViewPager, with a row of dots
 * that marks the current page. The constructor runs init. init first works out the column count,
 * the mode list, the page count and the centering offset. It then builds every page up front,
 * inflates the root layout, adds the dots, and attaches the adapter and page listener. A tap on
 * any button calls the close callback before the mode's own click listener, and callers take the
 * finished view from getRootView.
 */
package com.Dornemex.Express.module.login.quicklogin;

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

    /**
     * Sizes are converted from dp to pixels once, when the class is loaded; one column slot is
     * ITEM_WIDTH plus ITEM_MARGIN on each side.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(55);
    private static final int ITEM_MARGIN = DensityUtils.dp2px(8);
    private static final int ITEM_HEIGHT = DensityUtils.dp2px(60);
    private FragmentActivity activity;
    LayoutInflater inflater;
    private View rootView;
    private List<LoginModeItem> loginModes;

    /**
     * Holds one dot per page. It stays empty when there is only one page, so the page listener
     * then has nothing to recolor.
     */
    private List<ImageView> indicators;//指示器
    List<ViewGroup> pages;
    /**
     * Extra left margin given to the first button of every page so the columns sit centered; it is
     * set in initLayoutData.
     */
    int leftOffset = 0;
    int columnCount;
    int itemCount;
    int pageCount;
    private LoginCloseCallback callback;


    /**
     * 指示器布局
     */
    private void addIndicators(LinearLayout llCircles) {
        if (pageCount <= 1) return;//一页不需要指示器
        for (int i = 0; i < pageCount; i++) {
            ImageView point = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not converted from dp like the item sizes.
            params.setMargins(10, 0, 10, 0);
            point.setLayoutParams(params);
            point.setImageResource(R.drawable.shape_circle_grey);
            indicators.add(point);
            llCircles.addView(point);
            // The pager opens on page 0, so the first dot starts highlighted and the rest start
            // grey.
            if (i == 0) {
                point.setImageResource(R.drawable.shape_circle_blue);
            }
        }
    }

    private List<ViewGroup> buildPages() {
        List<ViewGroup> pages = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            LinearLayout pageLayout = new LinearLayout(activity);
            pageLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayout.setOrientation(LinearLayout.HORIZONTAL);
            // A single page centers its buttons; with several pages the row fills horizontally and
            // relies on leftOffset for centering.
            if (pageCount <= 1) {
                pageLayout.setGravity(Gravity.CENTER);
            } else {
                pageLayout.setGravity(Gravity.FILL_HORIZONTAL);
            }
            // Page p covers indices p*columnCount up to getPageEnd(p), exclusive. With 7 items and
            // 3 columns the pages hold 0-2, 3-5 and 6.
            for (int index = page * columnCount; index < getPageEnd(page); index++) {
                if (index == page * columnCount) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ITEM_WIDTH, ITEM_HEIGHT);
                    // Only the first button of a page carries leftOffset, which pushes the whole
                    // row right by that amount.
                    params.leftMargin = ITEM_MARGIN + leftOffset;
                    params.rightMargin = ITEM_MARGIN;
                    pageLayout.addView(bindLoginMode(loginModes.get(index), params));
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ITEM_WIDTH, ITEM_HEIGHT);
                    params.leftMargin = params.rightMargin = ITEM_MARGIN;
                    pageLayout.addView(bindLoginMode(loginModes.get(index), params));
                }
            }
            pages.add(pageLayout);
        }
        return pages;
    }

    private View bindLoginMode(final LoginModeItem loginMode, LinearLayout.LayoutParams params) {
        View modeView = inflateLoginModeItem();
        modeView.setLayoutParams(params);
        ImageView ivLoginModeLogo = modeView.findViewById(R.id.iv_login_mode_logo);
        TextView tvLoginModeName = modeView.findViewById(R.id.tv_login_mode_name);
        ivLoginModeLogo.setImageResource(loginMode.getIconRes());
        tvLoginModeName.setText(loginMode.getTitle());
        modeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close callback runs before the mode's own listener, so the panel is closed
                // first and the mode's action follows.
                callback.onClose();
                loginMode.getClickListener().onClick(v);
            }
        });
        return modeView;
    }


    public QuickLoginView(FragmentActivity activity, LoginCloseCallback callback) {
        this.activity = activity;
        this.callback = callback;
        inflater = LayoutInflater.from(activity);
        init();
    }

    private int computePageCount() {
        // Rounds up. 7 items over 3 columns gives 2 remainder 1, so 3 pages; 6 items gives 2
        // pages; an empty or short list gives quotient 0 and still one page. columnCount must be
        // above zero or the division throws.
        int pageCount = itemCount / columnCount;
        int remain = itemCount % columnCount;
        if (pageCount == 0) {
            return pageCount + 1;
        } else if (remain == 0) {
            return pageCount;
        } else {
            return pageCount + 1;
        }
    }


    /**
     * columnCount must be set first. LoginModeFactory.createLoginModes takes it, computePageCount divides by
     * it, and computeLeftOffset multiplies by it.
     */
    private void initLayoutData() {
        //根据屏幕宽度计算展示列数
        int format = StepCounter.countStepsToReach(DensityUtils.getScreenWidth(activity),
                ITEM_WIDTH, ITEM_MARGIN, ITEM_MARGIN);
        columnCount = format;
        //获取当前app下能够展示的登录模式列表
        LoginDataClickImpl loginAction = new LoginDataClickImpl(activity);
        // The mode list is built for this column count, so itemCount is taken from its size rather
        // than assumed.
        loginModes = LoginModeFactory.createLoginModes(format, loginAction);
        itemCount = loginModes.size();//共有几种登录方式
        //获取总页数
        pageCount = computePageCount();
        leftOffset = computeLeftOffset();
    }

    private int computeLeftOffset() {
        // Half of the width left over after columnCount full slots. Example: on a 1080 px screen
        // with slots of 165 + 24 + 24 = 213 px, 5 columns use 1065 px and leave 15, so the offset
        // is 7 after integer division. The value goes negative if the slots are wider than the
        // screen.
        return (DensityUtils.getScreenWidth(activity) - columnCount * (ITEM_WIDTH + ITEM_MARGIN + ITEM_MARGIN)) / 2;
    }


    private void setupPager(View rootView) {
        //轮播图
        ViewPager viewPager = rootView.findViewById(R.id.mViewPager);
        // The adapter hands out the prebuilt page views instead of creating them. The same view is
        // added on instantiate and removed on destroy, and isViewFromObject compares by identity
        // because the page itself is the key.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages == null ? 0 : pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ViewGroup view = pages.get(position);
                container.addView(view);
                return view;
            }

        });

        // pageChangeListener is a field initializer, so it is already assigned when init runs from
        // the constructor.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    /**
     * 翻页时更新指示器
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each dot is set blue and then turned grey unless it matches the selected position,
            // which leaves only the selected page blue.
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

    public View inflateLoginModeItem() {
        // Inflating with a null parent drops the item layout's own root params; bindLoginMode
        // supplies the real size and margins afterwards.
        return inflater.inflate(R.layout.quick_login_mode_item, null);
    }


    public int getPageEnd(int page) {
        // Exclusive end index of a page, capped at itemCount. With 7 items and 3 columns, page 2
        // ends at 7 instead of 9.
        return (page + 1) * columnCount < itemCount ? (page + 1) * columnCount : itemCount;
    }

    public View getRootView() {
        return rootView;
    }

    public void init() {
        // Order matters: the counts from initLayoutData feed buildPages and addIndicators, and
        // indicators must exist before addIndicators fills it. Calling init again rebuilds
        // everything and replaces rootView.
        initLayoutData();
        //加载每一页
        pages = buildPages();
        //加载View
        rootView = inflater.inflate(R.layout.view_quick_login, null);
        LinearLayout llCircles = rootView.findViewById(R.id.layout_circles);
        indicators = new ArrayList<>();
        addIndicators(llCircles);
        //设置adapter
        setupPager(rootView);
    }
}
