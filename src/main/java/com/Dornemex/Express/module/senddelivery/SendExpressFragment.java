/*
 * Send-express home screen built as a refreshable list whose content is mostly header and footer
 * views that the presenter asks it to show. initViews reads the scene and addresses, creates the
 * presenter (which comes back through setPresenter), starts location and then pushes the scene and
 * addresses into it. The location header, in-progress bar and service grid headers, and the
 * insurance strip, banner and toolbar footers, are each inflated on first use and reused after
 * that. EventBus events update the message dot, the picture-order entry and the insurance strip,
 * or re-query or reset the presenter.
 */
package com.Dornemex.Express.module.senddelivery;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.ClearAddressBookBean;
import com.Dornemex.Express.model.OperationsRefreshBean;
import com.Dornemex.Express.model.ReadonlyFlagBean;
import com.Dornemex.Express.model.TagsBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.model.ToggleStateBean;
import com.Dornemex.Express.module.ads.NativeAdsInterface;
import com.Dornemex.Express.module.ads.provider.RotationBannerAds;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.home.operactionads.BaseOperactionAdsDialog;
import com.Dornemex.Express.module.home.operactionads.SendExpressOperactionAdsDialog;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.message.MessageCenterFragment;
import com.Dornemex.Express.module.senddelivery.newexpress.SendExpressAdapter;
import com.Dornemex.Express.module.senddelivery.newexpress.SendExpressAnotherAdapter;
import com.Dornemex.Express.module.senddelivery.newexpress.contract.SendExpressContract;
import com.Dornemex.Express.module.senddelivery.newexpress.presenter.SendExpressPresenter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.EasyBadgeView;
import com.eltara.widgets.itemdecoration.GridItemDecoration;
import com.stx.xhb.androidx.XBanner;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the presenter's view contract. The presenter, the inherited page adapter and the
 * activity are shared by nearly every method, and presenter is only set through setPresenter.
 */
public class SendExpressFragment extends SmartRefreshListFragment<MarketIndexInfo> implements SendExpressContract.View2 {

    private SendExpressFooter footerBuilder;
    private int scene;//寄件场景
    private AddressBook sendAddress;
    private AddressBook recAddress;
    private View bannerView;
    private NativeAdsInterface nativeAds;
    private View footerView;
    private LinearLayout insureLayout;
    private TextView insureText;
    private View nineSquareView;
    /**
     * Backing list handed to adapter10. showServiceList refills it in place, so the grid adapter
     * keeps the same list reference.
     */
    private List<MarketIndexInfo> marketList;
    /**
     * Adapter for the grid inside nineSquareView. It is separate from the inherited page adapter,
     * which holds every header and footer.
     */
    private BaseQuickAdapter adapter10;

    private SendExpressContract.Presenter presenter;
    private BaseOperactionAdsDialog popDialog;
    private ViewStub tipsViewStub;
    private View tipsView;
    private ImageView tipsImage;

    private View locationHeaderView;
    private TextView locationText;
    private View doingListView;
    private TextView doingListLabel;
    private TextView getCodeText;
    /**
     * Built once in initViews. showServiceList removes it before adding it, so the grid never
     * carries it twice.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    private EasyBadgeView badgeView;
    private TextView picOrderText;

    /**
     * Arguments are optional. Without them, scene stays 0 and both addresses stay null.
     */
    public static SendExpressFragment newInstance(Bundle args) {
        SendExpressFragment fragment = new SendExpressFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_send_express;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Sticky, so the latest dot state posted before this fragment registered is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewMessage(ToggleStateBean event) {
        badgeView.setShowDot(event.getEnabled());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean event) {
        if (presenter != null) {
            presenter.queryIndexInfo();
        }
    }

    /**
     * No thread mode is given, so this runs on the posting thread (the EventBus POSTING default)
     * and changes view visibility there.
     */
    @Subscribe
    public void onPicOrder(ReadonlyFlagBean event) {
        picOrderText.setVisibility(event.getEnabled() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEventOperactions(OperationsRefreshBean msg) {
        refreshAdsPopup();
    }

    /**
     * Resets the presenter's addresses and sets its scene type to 0. The sendAddress, recAddress
     * and scene fields here keep their values.
     */
    @Subscribe
    public void onEventClearAddressBook(ClearAddressBookBean event) {
        presenter.setReceiveAddress(null);
        presenter.setSendAddress(null);
        presenter.setType(0);
    }

    /**
     * Uses the timestamp value as the count of protected parcels. Zero or less removes the strip
     * and gives the grid full rounding and a 10dp bottom gap. A positive value, for example 1280,
     * shows the strip under the grid with 1280 in bold blue.
     */
    @Subscribe
    public void onInsureData(TagsBean tagsBean) {
        if (tagsBean.getTimestamp() <= 0) {
            if (insureLayout != null) {
                adapter.removeFooterView(insureLayout);
            }
            if (nineSquareView != null) {
                nineSquareView.setBackgroundResource(R.drawable.single_radius_4dp);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nineSquareView.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dp(10);
                nineSquareView.setLayoutParams(layoutParams);
            }
            return;
        }
        // The strip and its text view are built in code only once; later events just update the
        // text.
        if (insureLayout == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(44));
            layoutParams.topMargin = DensityUtils.dp(0.5f);
            layoutParams.leftMargin = DensityUtils.dp(10);
            layoutParams.rightMargin = DensityUtils.dp(10);
            insureLayout = new LinearLayout(activity);
            insureLayout.setBackgroundResource(R.drawable.bottom_radius_4dp);
            insureLayout.setLayoutParams(layoutParams);
            insureLayout.setGravity(Gravity.CENTER);

            insureText = new TextView(activity);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = DensityUtils.dp(10);
            layoutParams1.rightMargin = DensityUtils.dp(10);
            insureText.setTextColor(AppContext.getColor(R.color.black_333));
            insureText.setTextSize(13);
            insureText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_insure_label, 0, 0, 0);
            insureText.setCompoundDrawablePadding(DensityUtils.dp(6));
            insureText.setLayoutParams(layoutParams1);
            insureLayout.addView(insureText);
        }
        // The grid loses its bottom margin and bottom rounding so it joins the strip, whose
        // background rounds only the bottom corners.
        if (nineSquareView != null) {
            nineSquareView.setBackgroundResource(R.drawable.top_radius_4dp);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nineSquareView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            nineSquareView.setLayoutParams(layoutParams);
        }
        insureText.setText(
                HighlightUtils.
                        highlightTextWithBold(
                                MessageFormat.format("包裹通【丢必赔】服务今天已守护{0}个包裹",
                                        String.valueOf(tagsBean.getTimestamp())),
                                String.valueOf(tagsBean.getTimestamp()),
                                AppContext.getColor(R.color.blue_kuaidi100), true
                        ));
        // Removing before adding prevents duplicates and places the strip at footer position 0,
        // ahead of the banner and toolbar.
        adapter.removeFooterView(insureLayout);
        adapter.addFooterView(insureLayout, 0);
    }

    /**
     * Show and hide switches don't pass through onResume or onPause, so ads and the popup are
     * handled here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshAdsPopup();
            if (nativeAds != null) {
                nativeAds.resumeAd();
            }
        } else if (nativeAds != null) {
            nativeAds.destroyAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed but hidden starts neither ads nor the popup.
        if (!isVisible()) {
            return;
        }
        if (nativeAds != null) {
            nativeAds.resumeAd();
        }
        refreshAdsPopup();
    }

    @Override
    public void onPause() {
        if (nativeAds != null) {
            nativeAds.destroyAd();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (nativeAds != null) {
            nativeAds.destroyAd();
        }
        super.onDestroyView();
        // Unregistering together with the view stops handlers from reaching views such as
        // badgeView and picOrderText after they are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the courier-list popup at most once per ad id. It is skipped when no ad is cached,
     * when the last dialog is still added, or when DataCacheManager has the id recorded
     * for "courierlistpop".
     */
    private void refreshAdsPopup() {
        NativeAds adsBean = GolbalCache.adsCourlierListPop;
        if (adsBean == null) {
            return;
        }
        if (popDialog != null && popDialog.isAdded()) {
            return;
        }
        String appId = adsBean.getId();
        if (DataCacheManager.getInstance().hasShown(appId, "courierlistpop")) {
            return;
        }
        popDialog = SendExpressOperactionAdsDialog.newInstance(adsBean, "courierlistpop");
        // Not cancelable, so the dialog closes only through its own controls.
        popDialog.setCancelable(false);
        popDialog.show(getChildFragmentManager(), SendExpressOperactionAdsDialog.class.getSimpleName());
    }

    @Override
    protected void initViews(View v) {
        // The presenter is still null here, so bindArguments only fills the fields. They reach the
        // presenter at the end of this method.
        if (getArguments() != null) {
            bindArguments(getArguments());
        }
        LogHelper.logError(className, "initViewAndData");
        badgeView = v.findViewById(R.id.ebv_message);
        picOrderText = v.findViewById(R.id.tv_pic_order);
        tipsViewStub = v.findViewById(R.id.view_stub_show);

        super.initViews(v);

        setupMessageClick();

        // 构造时通过 setPresenter 回传 presenter
        new SendExpressPresenter(this, requestTag, scene);


        itemDecoration = new GridItemDecoration.Builder(activity)
                .setDividerHeightRes(R.dimen.dp_05dp)
                .setDividerWidthRes(R.dimen.dp_05dp)
                .setColorRes(R.color.app_back)
                .setDrawLastRow(true)
                .build();

        LogHelper.logError(className, "initViewAndData init()");
        // Called without a null check, so the presenter must already have been set during the
        // constructor call above.
        presenter.locate();

        if (presenter != null) {
            presenter.setType(scene);
            presenter.setSendAddress(sendAddress);
            presenter.setReceiveAddress(recAddress);
        }
    }

    private void setupMessageClick() {
        badgeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // A non-empty user id counts as logged in; otherwise login opens instead of the
                // message center.
                if (!StringUtils.isNullOrEmpty(Account.getUserId())) {
                    addFragmentWithTag(R.id.content_frame,
                            new MessageCenterFragment(),
                            MessageCenterFragment.class.getSimpleName());
                } else {
                    LoginLauncher.launchLogin(activity);
                }
            }
        });
    }

    /**
     * Can be called again later. Once a presenter exists, the new scene and addresses are pushed
     * into it right away. The source string is stored as the current url whether or not a
     * presenter exists.
     */
    public void bindArguments(Bundle arguments) {
        scene = arguments.getInt("scene");
        sendAddress = (AddressBook) arguments.getSerializable("send");
        recAddress = (AddressBook) arguments.getSerializable("rec");

        if (presenter != null) {
            presenter.setType(scene);
            presenter.setSendAddress(sendAddress);
            presenter.setReceiveAddress(recAddress);
        }
        AppDataCache.getInstance().setCurrentUrl(arguments.getString("source"));
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }


    //回调刷新
    @Override
    public void onLandChanged() {
        presenter.queryIndexInfo();
    }


    @Override
    public void showAds(List<NativeAdBanner> indexBanners) {
        // The banner and its RotationBannerAds are created only on the first call, using that
        // call's banner list. Later calls show the existing ad again and ignore the new list.
        if (bannerView == null) {
            bannerView = LayoutInflater.from(activity).inflate(R.layout.layout_home_banner,
                    (ViewGroup) recyclerView.getParent(), false);
            XBanner banner = bannerView.findViewById(R.id.iv_home_banner);
            ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
            mlp.topMargin = DensityUtils.dp(10);
            mlp.leftMargin = DensityUtils.dp(10);
            mlp.rightMargin = DensityUtils.dp(10);
            //初始化
            nativeAds = new RotationBannerAds(activity,
                    banner,
                    indexBanners,
                    GolbalCache.appRotationInterval);
            nativeAds.loadAd();
            // Footer position 1 places the banner after the insurance strip and before the
            // toolbar.
            adapter.addFooterView(bannerView, 1);
        }

        nativeAds.showAd();

    }

    @Override
    public void showIndexInfo() {
        // The toolbar footer is created once, 157dp tall with 10dp margins, at footer position 2.
        // Later calls do nothing.
        if (footerBuilder == null) {
            footerBuilder = new SendExpressFooter(activity);
            footerView = footerBuilder.createFooterView((ViewGroup) recyclerView.getParent());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(157));
            layoutParams.topMargin = DensityUtils.dp(10);
            layoutParams.leftMargin = DensityUtils.dp(10);
            layoutParams.rightMargin = DensityUtils.dp(10);
            footerView.setLayoutParams(layoutParams);
            adapter.addFooterView(footerView, 2);
        }
    }

    @Override
    public void showServiceList(List<MarketIndexInfo> infoList) {
        // The grid impression is tracked on every call, including refreshes.
        Properties properties = new Properties();
        properties.setProperty("type", "jiugongge");
        EventTracker.track("s_send_page", properties);

        // Refilled in place so adapter10, which holds this same list, picks up the data on
        // notifyDataSetChanged.
        if (marketList == null) {
            marketList = new ArrayList<>();
        } else {
            marketList.clear();
        }
        marketList.addAll(infoList);

        if (nineSquareView == null) {
            nineSquareView = LayoutInflater.from(activity).inflate(R.layout.item_nine_square,
                    (ViewGroup) recyclerView.getParent(), false);
            RecyclerView recyclerView = nineSquareView.findViewById(R.id.rc_nine_square);
            adapter10 = new SendExpressAdapter(marketList);
            adapter10.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            adapter10.isFirstOnly(true);
            GridLayoutManager manager = new GridLayoutManager(activity, 3, LinearLayout.VERTICAL, false);
            // Removing before adding keeps the shared decoration from stacking on this grid.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter10);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A position with no item is ignored; otherwise the presenter gets both the
                    // index and the item.
                    MarketIndexInfo marketIndexInfo = (MarketIndexInfo) adapter.getItem(position);
                    if (marketIndexInfo == null) {
                        return;
                    }
                    presenter.onServiceClick(position, marketIndexInfo);
                }
            });
        } else {
            adapter10.notifyDataSetChanged();
        }

        // The height is 109dp for each row of three. For example, 7 services give ceil(7/3) = 3
        // rows, or 327dp. An empty list gives 0 rows and a zero-height grid.
        double count = infoList.size();
        int spanCount = 3;
        int rowNum = (int) Math.ceil(count / spanCount);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(109) * rowNum);
        layoutParams.leftMargin = DensityUtils.dp(10);
        layoutParams.rightMargin = DensityUtils.dp(10);
        layoutParams.bottomMargin = DensityUtils.dp(10);
        nineSquareView.setLayoutParams(layoutParams);

        // Removing and then adding without an index moves the grid to the end of the headers,
        // after the location header and the in-progress bar.
        adapter.removeHeaderView(nineSquareView);
        adapter.addHeaderView(nineSquareView);
        adapter.notifyDataSetChanged();
    }

    @Deprecated
    public void showAnotherAdapter(List<MarketIndexInfo> infoList) {
        // Replaces the whole page adapter with a two-column one. Headers and footers attached to
        // the previous adapter are not carried over.
        adapter = new SendExpressAnotherAdapter(infoList);
        GridLayoutManager manager = new GridLayoutManager(activity, 2, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDoingBar() {
        if (doingListView == null) {
            doingListView = LayoutInflater.from(activity).inflate(R.layout.item_doinglist,
                    (ViewGroup) recyclerView.getParent(), false);
            doingListLabel = doingListView.findViewById(R.id.tv_doing_list_label);
            getCodeText = doingListView.findViewById(R.id.tv_get_code);
            doingListView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onDoingClick();
                }
            });
        }
        // Layout params are applied again on every call: 48dp tall with a 10dp bottom margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(48));
        layoutParams.leftMargin = DensityUtils.dp(10);
        layoutParams.rightMargin = DensityUtils.dp(10);
        layoutParams.bottomMargin = DensityUtils.dp(10);
        doingListView.setLayoutParams(layoutParams);

        // The bar is removed first so repeated calls reposition it instead of duplicating it. It
        // goes right under the location header when that header is in the header layout, and first
        // otherwise.
        adapter.removeHeaderView(doingListView);
        if (locationHeaderView != null) {
            int index = adapter.getHeaderLayout().indexOfChild(locationHeaderView);
            if (index != -1) {
                adapter.addHeaderView(doingListView, index + 1);
            } else {
                adapter.addHeaderView(doingListView, 0);
            }
        } else {
            adapter.addHeaderView(doingListView, 0);
        }
    }

    @Override
    public void hideDoingBar() {
        adapter.removeHeaderView(doingListView);
    }

    @Override
    public void showDoingTip(String time, String orderId) {
        // The time string fills the label and the order id fills the code text. Both views exist
        // only after showDoingBar has run once.
        doingListLabel.setText(time);
        getCodeText.setText(orderId);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return activity;
    }

    @Override
    public void onLocateFailed() {
        // Confirm opens manual place selection; cancel only closes the dialog.
        DialogUtils.showConfirmDialog(activity,
                "自动定位失败",
                "请允许包裹通使用您的地址位置，以准确获取附近的快递员",
                "手动搜索",
                "知道了",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.selectLand();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void showEmptyInfo(int placeholderType, String text, String subText) {
        super.showPlaceholder(placeholderType, text, subText);
    }

    @Override
    public void showEmptyLayout() {
        // Acts only when the base class has a loading layout. Its sub-button becomes a blue link
        // to manual place selection.
        if (loadingLayout != null) {
            TextView textView = loadingLayout.findViewById(R.id.tv_sub_button);
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            textView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectLand();
                }
            });
        }
    }

    @Override
    public void showNoDoing() {
        // The tips image sits 64dp from the top when there is no in-progress bar.
        ensureTipsView();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipsImage.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp(64);
        tipsImage.setLayoutParams(layoutParams);
    }

    @Override
    public void showDoingNotice() {
        ensureTipsView();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipsImage.getLayoutParams();
        // 122dp equals the 64dp offset used without a bar, plus the in-progress bar's 48dp height
        // and 10dp bottom margin.
        layoutParams.topMargin = DensityUtils.dp(122);
        tipsImage.setLayoutParams(layoutParams);
    }

    @Override
    public void showLandName(String placeName) {
        // The location header is inserted at header position 0 on the first call; later calls only
        // change its text.
        if (locationHeaderView == null) {
            locationHeaderView = LayoutInflater.from(activity).inflate(R.layout.header_location_view,
                    (ViewGroup) recyclerView.getParent(), false);
            locationText = locationHeaderView.findViewById(R.id.tv_location);
            locationHeaderView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectLand();
                }
            });
            adapter.addHeaderView(locationHeaderView, 0);
        }
        locationText.setText(placeName);
    }

    /**
     * The stub can be inflated only once, so the created view is kept. A tap hides the overlay,
     * and the scene is recorded as having shown tips only at that first inflation.
     */
    private void ensureTipsView() {
        if (tipsView == null) {
            tipsView = tipsViewStub.inflate();
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsView.setVisibility(View.GONE);
                }
            });
            tipsImage = tipsView.findViewById(R.id.iv_show_tips_view);
            AppDataCache.getInstance().setTipsViewShown(scene);
        }
    }

    @Override
    public void setPresenter(SendExpressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base handling; the presenter must already be set.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EasyPermissions calls this once request code 111 from onRetry is granted, and location is
     * then requested again.
     */
    @AfterPermissionGranted(111)
    public void reqLocationService() {
        LogHelper.logError(className, "reqLocationService");
        presenter.locate();
    }

    @Override
    protected void onRetry() {
        LogHelper.logError(className, "onRetry");
        // Retrying means asking for fine location. The request code 111 links the grant back to
        // reqLocationService.
        String[] perms = {
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        EasyPermissions.requestPermissions(this,
                "包裹通需获取您的定位权限",
                111,
                perms);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
