/*
 * Shows one bound shopping-platform account in the package-import flow: a header with logo,
 * account name, imported count, last sync time and binding state, and two tabs (in transit,
 * signed) over a pager whose swiping is turned off. newInstance packs the two beans into the
 * arguments, and initViews reads them back, wires the listeners, fills the header through
 * showPlatformInfo and builds the two child pages. EventBus handlers later replace or patch
 * platformBean and redraw the header or reload the first page. Unbinding asks for confirmation,
 * calls the server and closes the page on success; destroying the view posts a closed event.
 */
package com.Dornemex.Express.module.orderimport;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.OrderImportApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.model.OrderImportDetailClosedEvent;
import com.Dornemex.Express.model.PlatformBindingBean;
import com.Dornemex.Express.model.PlatformBindingHolder;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.web.cookie.CookieHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.orderimport.UnBindBean;
import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.viewpager.EnableViewPager;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Desc   :包裹导入-绑定平台的详情页面
 */
public class OrderImportDetailFragment extends BaseTitleFragment {


    /**
     * 已绑定平台的信息
     */
    BindPlatformBean platformBean = null;

    /**
     * Import source used by the change-account button (name, id, popup message); while it is null
     * that button does nothing.
     */
    OrderImportBean orderImportBean = null;

    /**
     * 导入列表
     * 1、在途包裹
     * 2、已签收包裹
     */
    private EnableViewPager viewPager;

    /**
     * Index 0 is the in-transit page and index 1 the signed page; the tab listeners,
     * onPageSelected and handleResult all rely on this order.
     */
    private List<BaseOrderPackageDetailFragment> pages;

    private TextView platformTypeText;
    private TextView accountNameText;
    private TextView syncTimeText;
    private TextView tipsText;
    private TextView changeAccountText;
    private TextView unbindAccountText;


    /**
     * Labels are rewritten by showPlatformInfo to include the counts.
     */
    private TextView onWayTab, signedTab;

    private ImageView onWayIndicator, signedIndicator;




    /**
     * Stores the beans under the keys "data" and "orderImportBean", which initViews reads back;
     * keeping them in the arguments lets them be restored when Android recreates the fragment.
     */
    public static OrderImportDetailFragment newInstance(BindPlatformBean bean,OrderImportBean importBean) {
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        args.putParcelable("orderImportBean",importBean);
        OrderImportDetailFragment fragment = new OrderImportDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_detail_order_import;
    }

    @Override
    public String getTitleText() {
        return "绑定详情";
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.ico_contact_service;
    }

    /**
     * Opens the help page in the in-app web activity.
     */
    @Override
    public void onRightTextClick() {
        UDeskWebActivity.start(activity, "https://m.parcel-app.example/help/");
    }


    /**
     * Arguments are read first because the logo URL and both child pages are built from
     * platformBean.
     */
    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            platformBean = getArguments().getParcelable("data");
            orderImportBean = getArguments().getParcelable("orderImportBean");
        }

        KdCircleImageView logoImg = view.findViewById(R.id.iv_dianshang_logo);
        // The logo URL is the format constant with the platform id inserted; both callbacks are
        // empty, so a failed load leaves the image view unchanged.
        ImageLoader.load(DefaultOptions.emptyOptions().setContext(activity).setUrl(String.format(UrlConstant.ORDER_IMPROT_LOGO,platformBean.getPlatform_id()))
                .setImageView(logoImg).setCallback(new LoadCallback() {
            @Override
            public void onResourceReady(final Bitmap resource, Object obj) {

            }

            @Override
            public void onLoadFailed(Exception e) {

            }
        }).build());
        platformTypeText = view.findViewById(R.id.tv_dianshang_type_name);
        accountNameText = view.findViewById(R.id.tv_dianshang_account_name);
        changeAccountText = view.findViewById(R.id.tv_change_account);
        unbindAccountText = view.findViewById(R.id.tv_unbind_account);

        onWayTab = view.findViewById(R.id.tv_on_way);
        signedTab = view.findViewById(R.id.tv_signed);
        signedIndicator = view.findViewById(R.id.iv_indicator_smile_line_signed);
        onWayIndicator = view.findViewById(R.id.iv_indicator_smile_line);
        syncTimeText = view.findViewById(R.id.tv_sync_time);
        tipsText = view.findViewById(R.id.tv_tips);
        // Called only after every header and tab TextView has been looked up, since
        // showPlatformInfo writes into all of them.
        showPlatformInfo();
        changeAccountText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(final View v) {
                if(orderImportBean == null){
                    return;
                }
                CookieHelper.syncCookies(activity, CookieHelper.orderUrls);
                // The report is tagged name_id, so a source named "Shop" with id 5 is sent as
                // "Shop_5".
                ErrorReporter.report("forderin", "", orderImportBean.getName() + "_" + orderImportBean.getId(), null);
                //有弹窗提示且尚未确认过时，先弹出提示
                if(StringUtils.isNotEmpty(orderImportBean.getPopmsg())
                        && !AppDataCache.getInstance().isPrivacyShown(orderImportBean.getId())) {
                    // The shown flag is stored only inside the callback, before the login screen
                    // starts, so once that callback has run for an id, later clicks go straight to
                    // the login screen.
                    PrivacyOrderImportDialog f1 = PrivacyOrderImportDialog.newInstance("http://j.parcel-app.example/pub/law.html?type=" + orderImportBean.getId(),
                            orderImportBean.getPopmsg());
                    f1.setCallback(new Callback<Boolean>() {
                        @Override
                        public void callBack(Boolean data) {
                            AppDataCache.getInstance().setPrivacyShown(orderImportBean.getId());
                            LoadDianShangActivity.start(OrderImportDetailFragment.this.activity, true, null, orderImportBean);
                        }
                    });
                    f1.show(OrderImportDetailFragment.this.activity.getSupportFragmentManager(), PrivacyOrderImportDialog.class.getSimpleName());
                }
                else {
                    LoadDianShangActivity.start(OrderImportDetailFragment.this.activity, true, null, orderImportBean);
                }
            }
        });
        unbindAccountText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Only the confirm button leads to the unbind request; cancel leaves everything
                // unchanged.
                DialogUtils.showConfirmDialog(activity, "提示", "退出登录后您将无法及时获取该平台的包裹状态，历史导入的包裹将在首页继续展示", "确认退出", "取消", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        unbindPlatform(platformBean.getPlatform_id());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        // viewPager is assigned further down, which is fine because this runs only on a later
        // click; the same styling is repeated in onPageSelected so tab state matches however the
        // page changes.
        onWayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                onWayTab.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                signedTab.setTextColor(AppContext.getColor(R.color.black_333));
                signedIndicator.setVisibility(View.GONE);
                onWayIndicator.setVisibility(View.VISIBLE);
            }
        });

        signedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                signedIndicator.setVisibility(View.VISIBLE);
                onWayIndicator.setVisibility(View.GONE);
                signedTab.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                onWayTab.setTextColor(AppContext.getColor(R.color.black_333));
            }
        });

        viewPager = view.findViewById(R.id.vp_content);
        pages = new ArrayList<>();
        // The second argument selects the list type: 1 for in-transit packages, 2 for signed ones.
        BaseOrderPackageDetailFragment onWayPage = BaseOrderPackageDetailFragment.newInstance(platformBean, 1);
        pages.add(onWayPage);
        BaseOrderPackageDetailFragment signedPage = BaseOrderPackageDetailFragment.newInstance(platformBean, 2);
        pages.add(signedPage);

        // Returns the prebuilt instances from pages instead of creating new ones, so the fragments
        // the tabs refresh are the ones shown.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

        };
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not tear down
        // the other list.
        viewPager.setOffscreenPageLimit(2);

        // Pages change only through the tab clicks or setCurrentItem calls, never by a swipe.
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Covers page changes made in code, such as handleResult switching to 0, which do
                // not pass through the tab listeners.
                if (position == 0) {
                    onWayTab.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                    signedTab.setTextColor(AppContext.getColor(R.color.black_333));
                    signedIndicator.setVisibility(View.GONE);
                    onWayIndicator.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    signedIndicator.setVisibility(View.VISIBLE);
                    onWayIndicator.setVisibility(View.GONE);
                    signedTab.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                    onWayTab.setTextColor(AppContext.getColor(R.color.black_333));
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Subscribe
    public void updateAccountData(PlatformBindingBean bindingBean) {
        // Replaces the whole bean with the one from the event and redraws the header.
        platformBean = bindingBean.getPlatform();
        showPlatformInfo();
    }

    private void showPlatformInfo() {
        // Without a bean the header keeps its layout defaults.
        if (platformBean == null) {
            return;
        }
        platformTypeText.setText(MessageFormat.format("绑定账户：{0}", platformBean.getPlatform_user_name()));
        // The count is turned into a string first so the message text and the highlighted part
        // match exactly; for example, a count of 12 gives the message ending in "12" with "12"
        // drawn in orange.
        accountNameText.setText(HighlightUtils.highlightText(MessageFormat.format("已导入包裹数量：{0}", String.valueOf(platformBean.getImported_order_count())), platformBean.getImported_order_count() + "",
                AppContext.getColor(R.color.orange_ff7f02)));
        // The sync line is hidden when the timestamp is null or empty.
        if(StringUtils.isNullOrEmpty(platformBean.getLast_modified())){
            syncTimeText.setVisibility(View.GONE);
        }else {
            syncTimeText.setVisibility(View.VISIBLE);
            try {
                // Expects "yyyy-MM-dd HH:mm:ss"; a time in the current year is shown without the
                // year, otherwise as "yyyy/MM/dd HH:mm". If parsing throws, the line stays visible
                // with whatever text it already had.
                Date lastModifiedDate = DateTimeUtils.parseDate(platformBean.getLast_modified(), "yyyy-MM-dd HH:mm:ss");
                syncTimeText.setText(MessageFormat.format("上次同步：{0}", DateTimeUtils.formatTime(lastModifiedDate.getTime(), DateTimeUtils.isSameYear(new Date(),lastModifiedDate) ? "MM/dd HH:mm" : "yyyy/MM/dd HH:mm")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // State 0 marks an expired binding and turns the button into a re-login action; every
        // other value counts as bound.
        if (platformBean.getState() == 0) {
            tipsText.setText("已过期");
            tipsText.setBackgroundResource(R.drawable.item_order_import_expire_tag_bg);
            changeAccountText.setText("重新登录");
        } else {
            tipsText.setText("已绑定");
            tipsText.setBackgroundResource(R.drawable.item_order_import_bind_tag_bg);
            changeAccountText.setText("更换帐号");
        }

        if(platformBean != null) {
            // Counts appear only when positive, so zero shows the bare label; MessageFormat
            // formats the raw int with locale grouping, so 1234 shows as "1,234".
            if (platformBean.getOn_way_order_count() > 0) {
                onWayTab.setText(MessageFormat.format("运输中({0})", platformBean.getOn_way_order_count()));
            } else {
                onWayTab.setText("运输中");
            }

            if (platformBean.getSigned_order_count() > 0) {
                signedTab.setText(MessageFormat.format("已签收({0})", platformBean.getSigned_order_count()));
            } else {
                signedTab.setText("已签收");
            }
        }
    }

    /**
     * 解绑平台
     */
    private void unbindPlatform(String platformID) {
        // The request pairs the platform id with the signed-in user's id.
        UnBindBean request = new UnBindBean();
        request.setPlatform_id(platformID);
        request.setUser_id(Account.getUserId());

        RxMartinHttp.createApi(OrderImportApiService.class)
                .unBind(request)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {

                        // Shows the fixed success text on success, otherwise the message returned
                        // by the server.
                        ToastUtil.show(result.isSuccess()?"解绑成功":result.getMessage());
                        if(result.isSuccess()) {
                            // Only a successful unbind syncs the order cookies and closes the
                            // page; a failed one leaves the page open.
                            CookieHelper.syncCookies(activity, CookieHelper.orderUrls);
                            closePage();
                        }

                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Errors show a generic failure toast; errorMsg is not displayed.
                        ToastUtil.show("解绑失败");
                    }
                });
    }

    /**
     * Unlike updateAccountData, this patches only the account name into the current bean, then
     * returns to the in-transit page and reloads it.
     */
    @Subscribe
    public void handleResult(PlatformBindingHolder holder) {
        if (holder.getPlatform() != null) {
            platformBean.setPlatform_user_name(holder.getPlatform().getPlatform_user_name());
            platformTypeText.setText(MessageFormat.format("绑定账户：{0}", platformBean.getPlatform_user_name()));

        }
        viewPager.setCurrentItem(0);

        // Right after `setCurrentItem(0)` this reads 0, so the reload always goes to the in-transit
        // page.
        int currentItem = viewPager.getCurrentItem();
        // The page is refreshed through the stored instance, the same one the adapter hands to the
        // pager.
        if (pages != null && pages.get(currentItem) instanceof BaseOrderPackageDetailFragment) {
            pages.get(currentItem).onRefresh();
        }

    }

    @Override
    public void onDestroyView() {
        // Posted each time the view is destroyed, before the base class tears it down.
        EventBus.getDefault().post(new OrderImportDetailClosedEvent());
        super.onDestroyView();
    }
}
