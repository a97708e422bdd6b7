/*
 * Base fragment that pages four order sub-lists under a sliding tab strip, covers them with a
 * login prompt while the user is logged out, and badges the third tab with the unpaid-order count.
 * initViews reads the starting tab and binds the views. loadData needs those bound views: it
 * builds the pager and, once the tab strip has been posted to, selects the starting tab and
 * applies any cached red-dot data. Event-bus subscribers switch the login prompt on login and
 * logout events and update the badge from RedDotBean events.
 */
package com.Dornemex.Express.module.marketorder;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.LazyLoadFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.message.MessagePagerAdapter;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

public class OrderParentFragment extends LazyLoadFragment {

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    private ConstraintLayout rootLayout;
    MessagePagerAdapter pagerAdapter;


    /**
     * Tab index 2 is the wait-pay page, third in both titles and the fragment map. A count of 5
     * shows a badge of 5 nudged by the margin offsets, while 0 or less hides the badge. Expects
     * tabLayout to be bound by initViews already.
     */
    @Subscribe
    public void onEventPreOrderTotal(RedDotBean total) {
        if (total.getUnpayOrder() > 0) {
            tabLayout.showMsg(2, total.getUnpayOrder());
            tabLayout.setMsgMargin(2, -1, -0.2f);
        } else {
            tabLayout.hideMsg(2);
        }
    }

    /**
     * Titles in pager order. Their count is also the adapter's page count, so it has to match the
     * four fragments put into the map in loadData.
     */
    private String[] titles = new String[]{AppContext.getContext().getString(R.string.order_all),
            AppContext.getContext().getString(R.string.order_packing),
            AppContext.getContext().getString(R.string.order_wait_pay),
            AppContext.getContext().getString(R.string.order_got)};

    private LinearLayout loginTipLayout;


    /**
     * Page selected when the pager is first linked; stays 0 unless the arguments carry "tabId".
     */
    private int tabId = 0;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_order_parent;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            tabId = getArguments().getInt("tabId");
        }
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.cvp_parent_container);
        rootLayout = (ConstraintLayout) view.findViewById(R.id.cl_root_layout);

        if (Account.isLoggedOut()) {
            showLoginTip();
        } else {
            hideLoginTip();
        }
    }

    @Subscribe
    public void onEventlogin(TextBean rightBean) {
        hideLoginTip();
    }

    @Subscribe
    public void onEventlogout(ToggleBean rightBean) {
        showLoginTip();
    }

    /**
     * Builds the overlay once and reuses it afterwards. It is a white, full-size layout pinned to
     * all four edges of rootLayout, clickable and focusable so touches stop at it instead of
     * reaching the list below. It holds a hint line and a login button.
     */
    private void showLoginTip() {
        if (null == loginTipLayout) {
            loginTipLayout = new LinearLayout(activity);
            loginTipLayout.setBackgroundColor(AppContext.getColor(R.color.white));
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.bottomToBottom = rootLayout.getId();
            loginTipLayout.setClickable(true);
            loginTipLayout.setFocusable(true);

            params.topToTop = rootLayout.getId();
            params.leftToLeft = rootLayout.getId();
            params.rightToRight = rootLayout.getId();
            loginTipLayout.setOrientation(LinearLayout.VERTICAL);
            loginTipLayout.setLayoutParams(params);

            TextView tvInfo = new TextView(activity);
            tvInfo.setText("登录后同步所有平台的订单");
            tvInfo.setTextColor(AppContext.getColor(R.color.grey_888888));
            tvInfo.setTextSize(15);
            tvInfo.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParamsInfo = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsInfo.topMargin = DensityUtils.dp2px(130f);
            tvInfo.setLayoutParams(layoutParamsInfo);
            loginTipLayout.addView(tvInfo);


            TextView tvLogin = new TextView(activity);
            tvLogin.setText("立即登录");
            tvLogin.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            tvLogin.setTextSize(15);
            tvLogin.setGravity(Gravity.CENTER);
            tvLogin.setBackgroundResource(R.drawable.bg_round_corner_blue_stroke_2);
            LinearLayout.LayoutParams layoutParamsLogin = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(90f),
                    DensityUtils.dp2px(30f));
            layoutParamsLogin.topMargin = DensityUtils.dp2px(32f);
            layoutParamsLogin.gravity = Gravity.CENTER_HORIZONTAL;
            tvLogin.setLayoutParams(layoutParamsLogin);
            tvLogin.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    LoginLauncher.launchLogin(activity);
                }
            });

            loginTipLayout.addView(tvLogin);
        }
        // Detaches the overlay from any earlier parent before adding it, because adding a view
        // that already has a parent throws IllegalStateException. This also means repeated logout
        // events never stack copies.
        if (loginTipLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) loginTipLayout.getParent()).removeView(loginTipLayout);
        }
        rootLayout.addView(loginTipLayout);

    }

    /**
     * Does nothing if the overlay was never built, for example when the user was logged in from
     * the start.
     */
    public void hideLoginTip() {
        if (null != loginTipLayout) {
            rootLayout.removeView(loginTipLayout);
        }
    }


    public void setCurrentTab(int page) {
        if (null != viewPager) {
            viewPager.setCurrentItem(page);
        }
    }


    @Override
    public void loadData() {
        // With four pages, a limit of three keeps every sub-list alive once created, whichever
        // page is selected.
        viewPager.setOffscreenPageLimit(3);
        SparseArray<Fragment> fragments = new SparseArray<>();
        fragments.append(0, new OrderPageFragment());
        fragments.append(1, new MarketOrderTypeZeroFragment());
        fragments.append(2, new OrderTypeFragment());
        fragments.append(3, new MarketOrderTypeOneFragment());

        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(),
                titles,
                fragments);

        viewPager.setAdapter(pagerAdapter);
        // the tab width is a quarter of the screen width
        float tabWidth = DensityUtils.getScreenWidth(activity) / 4f;
        // The width is converted back to dp for setTabWidth. For example, a 1080 px wide screen
        // gives 270 px per tab before conversion.
        tabLayout.setTabWidth(DensityUtils.px2dp(tabWidth));
        // Deferred with post so the tab strip is linked after the pager adapter is set. It then
        // scrolls to tabId and replays the cached red-dot state, so the badge shows without
        // waiting for the next event.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setViewPager(viewPager);
                viewPager.setCurrentItem(tabId,true);

                RedDotBean redDotBean = AppDataCache.getInstance().getRedDot();
                if(null!=redDotBean){
                    onEventPreOrderTotal(redDotBean);
                }
            }
        });

    }

}
