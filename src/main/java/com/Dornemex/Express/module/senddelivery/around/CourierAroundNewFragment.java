/*
 * Shows the list of couriers near a chosen or located landmark and routes the user from that list
 * into the various order screens. Loading starts in loadData or a pull to refresh, and refreshData
 * decides whether to reuse the landmark or locate again. A located city that differs from the
 * saved landmark's city first raises a popup that asks which one to use. Each path then builds a
 * query from the landmark and the current filter, and renderQueryResult turns the reply into the
 * menu bar, an optional ad header and adapter rows. Address pickers opened from a dispatch row
 * report back through onActivityResult, keyed by request code and by pendingItemPosition.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.event.CourierFilterEvent;
import com.Dornemex.Express.event.CourierLoadingEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.LocationCallback;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.ActivityNewsFunction;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.citysend.CitySendMainActivity;
import com.Dornemex.Express.module.datacache.AdCacheManager;
import com.Dornemex.Express.module.datacache.CacheManager;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.dispatch.model.AddressBookHelper;
import com.Dornemex.Express.module.globalsents.GlobalSentsMainActivity;
import com.Dornemex.Express.module.permission.LocationPermission;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.market.PlaceOrderFromCourierAroundActivity;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.Dornemex.Express.module.senddelivery.CourierDetailPager;
import com.Dornemex.Express.module.senddelivery.around.filter.CourierFilterDialogFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOnlineOrderFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.CourierShunXinJiNoCourier;
import com.Dornemex.Express.pojo.DispatchBean;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.MoreComBean;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.resp.order.market.CitySents;
import com.Dornemex.Express.pojo.resp.order.market.CourierInviteBean;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.NetworkUtils;
import com.eltara.util.AppContext;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.popup.PopupMenu;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import dimens.DimensionRes;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import geo.AddressContract;
import com.Dornemex.Express.module.main.state.MainState;

public class CourierAroundNewFragment extends BaseCourierFragment
        implements CourierAroundNewAdapter.CourierActionListener {
    /**
     * 请求码 选择地标页面
     * **/
    private static final int REQUEST_SELECT_LAND = 103;
    /**
     * 3分钟内复用已定位的地标，单位毫秒
     * */
    private static final int LOCATION_REFRESH_INTERVAL_MS = 3 * 60 * 1000;


    /**
     *  下拉刷新频率限制：一分钟内最多刷新10次
     * */
    private long lastRefreshWindowStart = 0;
    /**
     * Counts pull-to-refresh requests accepted since lastRefreshWindowStart; onRefresh resets it
     * to 0 when a new sixty-second window opens.
     */
    private int refreshCount = 0;

    /**
     * 筛选用的快递公司列表
     * */
    protected List<MoreComBean> filterComList;

    /**
     * 列表头部
     * */
    protected View headerView;
    /**
     * Recomputed on each renderQueryResult; when it stays false and there is no dispatch list, an
     * invite row is appended to a non-empty list.
     */
    protected boolean hasCollectCourier = false;//是否有收藏的快递员

    private TextView placeAddressView;//地址view

    /**
     * 最后一次下拉刷新的时间
     */
    private long lastRefreshTime = 0L;
    /**
     * 最后一次请求成功的时间
     */
    private Long lastLoadTime = 0L;

    /**
     * 待填写地址的item位置
     * */
    private int pendingItemPosition = -1;

    /**
     * Built lazily on the first showChangeCityPopup call and kept for later calls, so its
     * listeners are attached only once.
     */
    private PopupWindow changeCityPopup;
    /**
     * The landmark used for every query and passed to the order, dispatch and detail screens; it
     * stays null until a location is applied or a landmark is picked.
     */
    private LandMark landMark;


    /**
     * The banner image inside adHeaderView; it is shown or hidden by the image load callbacks in
     * loadAdBanner.
     */
    private ImageView adBannerView;
    /**
     * Set as a side effect of shouldShowAd to the first cached banner's ad, or null; the click,
     * menu and report code all read it from here.
     */
    private NativeAds nativeAd;
    ImageView adMoreView;
    TextView adLabelView;
    /**
     * Inflated once in initAdHeader but added to the adapter only after a banner image loads
     * successfully.
     */
    View adHeaderView = null;
    private TextView courierSelectView;//快递员筛选
    private View selectSeparator;//筛选分隔线
    protected HorizontalScrollView menuScrollView;//菜单栏
    private TextView citySendTipsView;//同城急送提示
    private TextView citySendView;//同城急送
    private TextView bigSentView;//大件上门
    private TextView bigSentTipsView;//大件上门提示
    private TextView zalvaLixView;//国际件

    /**
     * Snapshot of the last landmark that was applied; each new fix is compared with it to detect a
     * city change, and the "stay" button restores it.
     */
    private LandMark savedLandMark;


    /**
     * 获取定位后查询快递员
     * */
    private void startLocation() {
        // An existing fix in MainState.lastLocation is reused without locating again. The
        // location manager starts only when there is no fix and location is enabled. Both failure
        // paths end the refresh spinner before showing the error view.
        if (MainState.lastLocation != null) {
            // A cached fix is applied straight away, which may stop at the change-city popup
            // instead of querying.
            applyLocation();
        } else if (LocationPermission.isLocationEnabled(activity)) {
            LocationManager locationManager = LocationManager.getInstance();
            // The callback is set before startLocation so a fix cannot arrive with no listener; on
            // success the fix is stored globally for later refreshes and item clicks.
            locationManager.setLocationCallback(new LocationCallback() {
                @Override
                public void onFailure() {
                    finishRefresh(true);
                    showErrorView(R.drawable.bg_no_courier, "定位失败，请检查定位是否开启", null);
                }

                @Override
                public void onSuccess(AMapLocation aMapLocation) {
                    MainState.lastLocation = aMapLocation;
                    applyLocation();
                }
            });
            locationManager.startLocation();
        } else {
            finishRefresh(true);
            showErrorView(R.drawable.bg_no_courier, "定位失败，请检查定位是否开启", null);
        }
    }

    /**
     * 刷新 文本框中的地址
     * **/
    private void refreshPlaceText() {
        // Shows city name followed by landmark name, for example city "A" and landmark "B" give
        // "AB"; without a landmark the text is left as is and only the hint is set.
        if (landMark != null && placeAddressView != null) {
            placeAddressView.setHint(null);
            placeAddressView.setText(String.format("%s%s", landMark.getCityName(), landMark.getName()));
        } else {
            if (placeAddressView != null) {
                placeAddressView.setHint(R.string.click_and_input_landmark_can_search);
            }
        }
    }

    /**
     * 延迟三百毫秒
     * */
    private void delayShowNews() {
        // The Handler is bound to the calling thread's looper, so the check runs on the UI thread
        // 300 ms after the list has been refreshed.
        new Handler().postDelayed(() -> {
            showNewsIfVisible();
        }, 300);
    }


    /**
     * 设置CitySend按钮下方的提示语
     *
     * @param msg
     */
    private void setCitySendTips(String msg) {
        // The caller makes the tips view visible first; this then hides it again whenever the
        // message is empty, so an empty tip never leaves a blank row.
        this.citySendTipsView.setText(msg);
        boolean isEmpty = StringUtils.isEmpty(msg);
        this.citySendTipsView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * 定位所在城市与保存的地标城市是否不同（比较行政区编码前5位）
     * **/
    private boolean isDifferentCity(AMapLocation loc) {
        // Uses only the first five characters of each code: "123456" and "123459" share "12345"
        // and count as the same city. A missing code, or one of five characters or fewer, also
        // counts as the same city. savedLandMark must be non-null here, which applyLocation
        // checks.
        String typedCode = loc.getAdCode();
        String savedCode = savedLandMark.getXzqNumber();
        if (TextUtils.isEmpty(typedCode) || TextUtils.isEmpty(savedCode)) return false;
        if (typedCode.length() <= 5 || savedCode.length() <= 5) return false;
        return !typedCode.substring(0, 5).equals(savedCode.substring(0, 5));
    }

    /**
     * Expects MainState.lastLocation to be set. When the city changed, it returns before querying
     * and leaves the choice to the popup buttons; otherwise it applies the current landmark,
     * snapshots it, clears the global location-changed flag, queries and stores the district.
     */
    private void applyLocation() {
        if (savedLandMark != null && isDifferentCity(MainState.lastLocation)) {
            showChangeCityPopup(MainState.lastLocation.getCity(), savedLandMark.getCityName());
            return;
        }
        landMark = LandMarkHelper.getCurrentLandMark();
        refreshPlaceText();
        savedLandMark = (LandMark) landMark.clone();
        AddressContract.locationChanged = false;
        queryWithFilter(landMark.getGpsLat(), landMark.getGpsLng(), landMark.getXzqName() + landMark.getName());
        saveXzqSettings(MainState.lastLocation.getCity(), MainState.lastLocation.getAdCode());
    }

    /**
     * A blank 49 dp spacer added below the last row, so the end of the list is not covered by
     * whatever sits at the bottom of the screen.
     */
    private View createFooterView() {
        View footer = new View(this.activity);
        footer.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(49)));
        return footer;
    }

    /**
     * The current landmark, if any, is passed in as the starting point; the chosen one comes back
     * in onActivityResult under REQUEST_SELECT_LAND.
     */
    private void openLandSelect() {
        Intent intent = new Intent(this.activity, LandSelectActivity.class);
        if (landMark != null) {
            intent.putExtra("LandMark", landMark);
        }
        startActivityForResult(intent, REQUEST_SELECT_LAND);
    }

    /**
     * Does nothing until the dispatch bean, sender and receiver are all present, so address
     * pickers can fill these in any order and the last one to arrive triggers the order.
     */
    private void dispatchCourier(CourierShunXinJiNoCourier self) {
        //调度快递员
        if (isDispatchReady(self)) {
            dispatchOrder(self.getDispatchBean(),
                    self.getSendAddressBook(), self.getRecAddressBook());
            //清空收件人，再次使用时需要重新选择
            self.setRecAddressBook(null);
        }
    }

    /**
     * 设置TextView和与之相邻的分隔View的可见性
     *
     * @param view      要设置的TextView
     * @param visibility 要设置的可见性
     * @param separator 与TextView相邻的分隔View
     */
    private void setViewsVisibility(TextView view, int visibility, View separator) {
        // The two views always share a visibility, so a hidden button never leaves its separator
        // line behind.
        view.setVisibility(visibility);
        separator.setVisibility(visibility);
    }

    private static boolean sameIgnoreCase(String x, String y) {
        // Case-insensitive equality that treats two nulls as equal; null against an empty string
        // counts as different.
        return x == null ? y == null : x.equalsIgnoreCase(y);
    }

    private void initAdHeader() {
        // Inflated with the list's parent only to get layout params, and not attached, because the
        // adapter adds it as a header later.
        adHeaderView = LayoutInflater.from(activity).inflate(
                R.layout.layout_courier_around_head_adview,
                (ViewGroup) recyclerView.getParent(),
                false);
        adBannerView = adHeaderView.findViewById(R.id.iv_customs_banner);
        adMoreView = adHeaderView.findViewById(R.id.iv_ads_more);
        adLabelView = adHeaderView.findViewById(R.id.tv_ads_label);
        //广告点击
        adBannerView.setOnClickListener(this::onAdClick);
        //广告更多菜单：不感兴趣、关闭广告
        adMoreView.setOnClickListener(this::showAdMenu);
    }

    /**
     * Builds the list header with the landmark bar, the menu bar and the filter button. The menu
     * button handlers act only once renderQueryResult has stored a data object in the matching
     * tag, so a tap before any data arrives does nothing.
     */
    private View createHeaderView() {
        View header = LayoutInflater.from(activity)
                .inflate(R.layout.header_courier_around,
                        (ViewGroup) recyclerView.getParent(),
                        false);
        LinearLayout startLayout = header.findViewById(R.id.layout_location_start);
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        startParams.bottomMargin = DensityUtils.dp2px(10);
        startLayout.setLayoutParams(startParams);
        LinearLayout selectPlaceView = header.findViewById(R.id.ll_change_address);
        selectPlaceView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                openLandSelect();
            }
        });
        placeAddressView = header.findViewById(R.id.tv_place_address);
        citySendTipsView = header.findViewById(R.id.tv_city_send_activity);
        selectSeparator = header.findViewById(R.id.view_select_sep);
        menuScrollView = header.findViewById(R.id.hsv_menu_item);
        citySendView = header.findViewById(R.id.tv_city_send);
        bigSentView = header.findViewById(R.id.tv_big_sent);
        bigSentTipsView = header.findViewById(R.id.tv_big_sent_tips);
        zalvaLixView = header.findViewById(R.id.tv_global);
        citySendView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(final View v) {
                // The city-send data is stored on menuScrollView's tag, not on this button, so the
                // check reads that tag.
                if (menuScrollView.getTag() instanceof CitySents) {
                    EventTracker.trackEvent("c_app_urgentdelivery_loginbyphone");
                    CitySendMainActivity.start(activity, landMark);
                }
            }
        });
        bigSentView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(final View v) {
                if (bigSentView.getTag() instanceof SpecialCourierBean) {
                    BigSentMainActivity.start(activity, landMark);
                }
            }
        });
        zalvaLixView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 跳转到国际件页面
                if (v.getTag() instanceof GlobalSents) {
                    GlobalSents global = (GlobalSents) v.getTag();
                    GlobalSentsMainActivity.start(activity, global, landMark);
                }
            }
        });
        courierSelectView = header.findViewById(R.id.tv_courier_select);
        // Selected state is set on the address text, which in Android TextView is what lets a
        // marquee ellipsize scroll a long address.
        placeAddressView.setSelected(true);
        // The filter button stays hidden until a reply shows there is no dispatch list.
        setViewsVisibility(courierSelectView, View.GONE, selectSeparator);
        courierSelectView.setOnClickListener(this::showFilterDialog);
        refreshPlaceText();
        return header;
    }

    /**
     * All three must be non-null before a dispatch order can open; see dispatchCourier.
     */
    private boolean isDispatchReady(CourierShunXinJiNoCourier item) {
        return item.getDispatchBean() != null
                && item.getSendAddressBook() != null
                && item.getRecAddressBook() != null;
    }

    private void onAdClick(View v) {
        nativeAd.getUrl();
        // The tag holds the single best courier placed there by renderQueryResult when the reply
        // contained only that courier.
        if (adHeaderView.getTag() instanceof SpecialCourierBean) {
            ((SpecialCourierBean) adHeaderView.getTag()).getId();
        }
        AdsNavigator.openNativeAds(this.activity, nativeAd);
        AdsStatReporter.reportAdsEvent("optimizationsend", nativeAd.getUrl(), "click", nativeAd.getId());
    }

    private void onAdMenuSelect(PopupItem item, int pos) {
        // Item 0 marks this ad's image as uninterested and item 1 closes ads as a whole; a null ad
        // skips both. The header is removed in every case.
        if (pos == 0 && nativeAd != null) {
            AdCacheManager.getInstance().addUninterested(nativeAd.getBgimage());
            AdsStatReporter.reportAdsEvent("optimizationsend", nativeAd.getUrl(), "uninterested", nativeAd.getId());
        } else if (pos == 1 && nativeAd != null) {
            AdCacheManager.getInstance().closeAds();
            AdsStatReporter.reportAdsEvent("optimizationsend", nativeAd.getUrl(), "close", nativeAd.getId());
        }
        removeAdHeader();
    }

    private void showAdMenu(View v) {
        PopupMenu menu = new PopupMenu(this.activity);
        // The item order here fixes the positions that onAdMenuSelect checks: 0 for not
        // interested, 1 for close.
        menu.addItem(new PopupItem(activity, "不感兴趣", R.drawable.ico_ads_ignore));
        menu.addItem(new PopupItem(activity, "关闭广告", R.drawable.ico_ads_close));
        menu.show(this.adMoreView, DensityUtils.dp2px(5.0F));
        menu.setOnItemClickListener((item, pos) -> {
            onAdMenuSelect(item, pos);
        });
    }

    private void showFilterDialog(View v) {
        // The tag holds the last applied CourierFilterEvent, so the dialog opens with the current
        // sort, tag and companies; before any filter it opens with all three null.
        Object tag = courierSelectView.getTag();
        String a = null;
        String b = null;
        String c = null;
        if (tag instanceof CourierFilterEvent) {
            CourierFilterEvent event = (CourierFilterEvent) tag;
            a = event.sortVal;
            b = event.filterTag;
            c = event.filterComs;
        }
        CourierFilterDialogFragment
                .newInstance(filterComList, a, b, c)
                .show(
                        getChildFragmentManager(),
                        CourierFilterDialogFragment.class.getSimpleName());
    }

    /**
     * Builds a fresh landmark from the cached fix with coordinates, place name and city, marks it
     * located so refreshData may reuse it, snapshots it and queries. It saves the district only on
     * this path, not when the user stays in the saved city.
     */
    private void useCurrentLocation(View v) {
        dismissChangeCityPopup();
        landMark = new LandMark();
        landMark.setGpsLat(MainState.lastLocation.getLatitude());
        landMark.setGpsLng(MainState.lastLocation.getLongitude());
        landMark.setName(MainState.lastLocation.getAoiName());
        landMark.setCityName(MainState.lastLocation.getCity());
        landMark.setLocated(true);
        savedLandMark = (LandMark) landMark.clone();
        queryWithFilter(landMark.getGpsLat(), landMark.getGpsLng(), landMark.getXzqName() + landMark.getName());
        saveXzqSettings(MainState.lastLocation.getCity(), MainState.lastLocation.getAdCode());
    }

    /**
     * Restores a clone of the snapshot, so later edits to landMark do not change the saved copy;
     * the district settings are left untouched.
     */
    private void useSavedLocation(View v) {
        dismissChangeCityPopup();
        landMark = (LandMark) savedLandMark.clone();
        queryWithFilter(landMark.getGpsLat(), landMark.getGpsLng(), landMark.getXzqName() + landMark.getName());
    }

    /**
     * Closes the popup without any query, so the list keeps its last content and the landmark is
     * not changed.
     */
    private void onChangeCityClose(View v) {
        dismissChangeCityPopup();
        showContent();
        finishRefresh(true);
    }

    /**
     * 显示新功能介绍
     */
    private void showNewsIfVisible() {
        // The guide opens only when this page is visible to the user, its parent fragment is
        // visible and the filter button is shown, meaning the reply had no dispatch list. It is
        // marked as shown only after it actually opens.
        if (userVisible && getParentFragment().isVisible()
                && courierSelectView.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(activity, ActivityNewsFunction.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            DataCacheManager.getInstance().setNewsFunctionShown();
        }
    }

    private void loadAdBanner() {
        // The view is made visible before loading so the image loader has a target; the callbacks
        // then settle its final state.
        adBannerView.setVisibility(View.VISIBLE);
        // Requested at the banner height and the screen width less 20 dp, with 4 dp rounded
        // corners.
        ImageLoadConfig options = ImageLoadConfig.builder()
                .height(DensityUtils.dp2px(DimensionRes.AD_BANNER_HEIGHT))
                .width(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(20))
                .with(this)
                .transform(new RoundedCorners(DensityUtils.dp2px(4)))
                .into(adBannerView)
                .url(nativeAd.getBgimage())
                .listener(new ImageLoadListener() {
                    @Override
                    public void onFailure(Exception e) {
                        setViewsVisibility(
                                CourierAroundNewFragment.this.adLabelView,
                                View.GONE,
                                CourierAroundNewFragment.this.adMoreView);
                        CourierAroundNewFragment.this.adBannerView.setVisibility(View.GONE);
                        CourierAroundNewFragment.this.removeAdHeader();
                    }

                    @Override
                    public void onSuccess(Bitmap resources, Object target) {
                        CourierAroundNewFragment.this.adBannerView.setVisibility(View.VISIBLE);
                        setViewsVisibility(
                                CourierAroundNewFragment.this.adLabelView,
                                View.VISIBLE,
                                CourierAroundNewFragment.this.adMoreView);
                        // The header is removed before being added so repeated successful loads
                        // never stack two copies.
                        CourierAroundNewFragment.this.removeAdHeader();
                        adapter.addHeaderView(CourierAroundNewFragment.this.adHeaderView);
                        // The show event is reported at most once per process, guarded by a flag
                        // on the application object.
                        if (!ExpressApplication.getInstance().courierAdShown) {
                            ExpressApplication.getInstance().courierAdShown = true;
                            AdsStatReporter.reportAdsEvent("optimizationsend", nativeAd.getUrl(), "show", nativeAd.getId());
                        }
                    }
                })
                .build();
        ImageLoader2.load(options);
        adLabelView.setText(nativeAd.getShowType());
    }

    /**
     * Reads only the first cached banner. It returns false when there is none, when that image is
     * marked uninterested or when ads are closed.
     */
    private boolean shouldShowAd() {
        List<NativeAdBanner> list = GolbalCache.adsCourierAround;
        nativeAd = list != null && list.size() > 0 ? list.get(0).getNativeAds() : null;
        if (nativeAd == null) return false;
        return !AdCacheManager.getInstance().isUninterested(nativeAd.getBgimage())
                && !AdCacheManager.getInstance().isAdsClosed();
    }

    private void refreshData() {
        // Reuse needs a load within the last three minutes and a located landmark: a load 2
        // minutes ago reuses the landmark, 4 minutes ago starts location again. lastLoadTime
        // starts at 0, so the first call always locates.
        long timeDiff = System.currentTimeMillis() - lastLoadTime;
        boolean shouldUseCache = timeDiff < LOCATION_REFRESH_INTERVAL_MS && landMark != null && landMark.isLocated();
        if (shouldUseCache) {
            queryWithFilter(landMark.getGpsLat(), landMark.getGpsLng(), landMark.getXzqName() + landMark.getName());
        } else {
            startLocation();
        }
    }

    /**
     * 获取快递员列表
     */
    protected void queryCourierList(double lat, double lng, String name,
                                    String sortVal, String filterComs,
                                    String merchantType, boolean bShowProgressbar) {

        // With no network it ends loading and refresh and shows the no-network view without
        // sending anything.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            showContent();
            finishRefresh(false);
            showNoNetworkView();
            return;
        }
        JSONObject myJson = new JSONObject();
        try {
            myJson.put("latitude", lat);
            myJson.put("longitude", lng);
            myJson.put("addressinfo", name);//详细地址
            myJson.put("sortval", sortVal); // 排序方式
            myJson.put("filtercoms", filterComs); // 筛选的公司
            myJson.put("filterTag", merchantType); // 筛选的商户类型
            // The subclass hooks decide these two fields; they are sent only when isNotEmpty
            // accepts their value, and the base class returns null for both.
            if (StringUtils.isNotEmpty(getShowCouriers())) {
                myJson.put("showcouriers", getShowCouriers());
            }
            if (StringUtils.isNotEmpty(getOftenParam())) {
                myJson.put("often", getOftenParam());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is wrapped into signed request parameters under the "queryMyMkt" method name
        // before the call.
        Map<String, Object> messageMap = MessageParams.buildSignedParams("queryMyMkt", myJson);
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryMyMkt(messageMap)
                .compose(bShowProgressbar ?
                        Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxMartinHttp.cancel(className);
                                    }
                                })) :
                        Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<QueryMktBean>() {
                    @Override
                    protected void onSuccess(QueryMktBean mktBean) {
                        showContent();
                        // The load time is stamped on any success, which lets refreshData reuse
                        // the landmark for the next three minutes.
                        lastLoadTime = System.currentTimeMillis();
                        // A null body still ends the spinner, but as a failed refresh, and leaves
                        // the list unchanged.
                        finishRefresh(mktBean != null);
                        dismissLoadingDialog();
                        if (mktBean == null) return;
                        // 构造 列表 数据
                        renderQueryResult(mktBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        showContent();
                        finishRefresh(false);
                        // On error the company list for the filter dialog is emptied, so that
                        // dialog offers no companies until a later reply fills it again.
                        filterComList.clear();
                        dismissLoadingDialog();
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Safe to call before the header was added; it only checks that the view exists.
     */
    protected void removeAdHeader() {
        if (this.adHeaderView != null) {
            this.adapter.removeHeaderView(this.adHeaderView); }
    }

    void saveXzqSettings(String xzqName, String xzqNumber) {
        // Both the located and the in-use district are written with the same values; apply()
        // writes to disk asynchronously.
        SharedPreferences sp = this.activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // 存储本地定位的行政区
        editor.putString("local_xzq_name", xzqName);
        editor.putString("local_xzq_number", xzqNumber);
        // 存储当前使用的行政区
        editor.putString("user_xzq_name", xzqName);
        editor.putString("user_xzq_number", xzqNumber);
        editor.apply();
    }


    @Override
    public void loadData() {
        // Shows the loading state first, then takes the same reuse-or-locate path as a pull to
        // refresh, without the rate limit.
        showLoading();
        refreshData();
    }

    void showChangeCityPopup(String cityName, String selectName) {
        // The popup is built once and reused. Its texts are set on every call with the current
        // city names.
        if (changeCityPopup == null) {
            View popView = LayoutInflater.from(activity).inflate(R.layout.pop_layout_change_city, null);
            TextView change = (TextView) popView.findViewById(R.id.btn_change);
            TextView unchange = (TextView) popView.findViewById(R.id.btn_stay);
            ImageView close = (ImageView) popView.findViewById(R.id.btn_close);
            change.setOnClickListener(v -> useCurrentLocation(v));
            unchange.setOnClickListener(v -> useSavedLocation(v));
            close.setOnClickListener(v -> onChangeCityClose(v));
            changeCityPopup = new PopupWindow(popView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, false);
            changeCityPopup.setFocusable(true);
            changeCityPopup.setBackgroundDrawable(new ColorDrawable());
        }
        // Texts are reset on each call because the popup is reused across different city pairs.
        View popView = changeCityPopup.getContentView();
        ((TextView) popView.findViewById(R.id.tv_location_tips)).setText("定位显示您在" + cityName + "，您可以...");
        ((TextView) popView.findViewById(R.id.btn_change)).setText("切换到" + cityName);
        ((TextView) popView.findViewById(R.id.btn_stay)).setText("继续留在" + selectName);
        changeCityPopup.setAnimationStyle(R.style.animation_popup);
        // Shown as a drop-down of an anchor view looked up in the host activity, with full-screen
        // size, so that view must exist in the activity layout.
        changeCityPopup.showAsDropDown(activity.findViewById(R.id.view_nothing));
    }

    protected boolean handleControlled(SpecialCourierBean dispatchData) {
        // A controlled courier gets a tip dialog and true, which every caller here treats as a
        // reason to stop.
        if (dispatchData.isControlled()) {
            DialogUtils.showTipDialog(activity,
                    "提示", dispatchData.getControlmsg(), "我知道了", null, null);
            return true;
        }
        return false;
    }

    /**
     * 调度 下单
     */
    protected void dispatchOrder(SpecialCourierBean dispatchBean,
                                 AddressBook sendAddress,
                                 AddressBook receiveAddress) {
        startDispatch(dispatchBean, sendAddress, receiveAddress, "android_new_dispatch");
    }

    /**
     * 打开调度下单页面
     * */
    protected void startDispatch(SpecialCourierBean dispatchBean,
                                 AddressBook sendAddress,
                                 AddressBook receiveAddress,
                                 String orderSource) {
        // The dispatch screen opens on its first tab with the sender, the receiver (which may be
        // null), the order source, the dispatch courier and the current landmark.
        Intent intent = new Intent(activity, DispatchActivity.class);
        intent.putExtra("send", sendAddress);
        intent.putExtra("rec", receiveAddress);
        intent.putExtra("orderSource", orderSource);
        // 调度对象
        intent.putExtra("dispatch", dispatchBean);
        // 定位地址
        intent.putExtra("place_order_address", landMark);

        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra("TabPosition", 0);
        startActivity(intent);
    }

    @Override
    public void onManualLocateClick() {
        openLandSelect();
    }

    protected void addHeaderAndFooter() {
        // Header, footer and item animation are set up once after the adapter is created; the
        // animation runs only the first time each row appears.
        headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        adapter.addFooterView(createFooterView());
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);
    }

    void dismissChangeCityPopup() {
        if (changeCityPopup != null && changeCityPopup.isShowing()) {
            changeCityPopup.dismiss();
        }
    }

    @Override
    protected void onSpecialItemClick(final CourierItemEntity bean) {
        // Without a landmark the cabinet order screen gets zero coordinates and no landmark.
        if (landMark != null) {
            addFragmentSlideRight(R.id.content_frame, CabinetOnlineOrderFragment.newInstanceFromCourier(bean.getSpecialCourier(), landMark.getGpsLat(), landMark.getGpsLng(), landMark));
        } else {
            addFragmentSlideRight(R.id.content_frame, CabinetOnlineOrderFragment.newInstanceFromCourier(bean.getSpecialCourier(), 0, 0, null));
        }
    }

    @Override
    protected void setupViews(View v) {
        // Order matters: the filter list must exist before any reply or error touches it, and the
        // adapter must exist before headers are added to it.
        super.setupViews(v);
        EventTracker.trackEvent("s_app_courierlistpage");
        filterComList = new ArrayList<>();
        adapter = new CourierAroundNewAdapter<>(data, this);
        recyclerView.setAdapter(adapter);
        initAdHeader();
        addHeaderAndFooter();
    }

    @Override
    protected void onItemClick(final CourierItemEntity item) {
        // Coordinates come from the last fix, not from the chosen landmark, and are 0 when there
        // is no fix yet.
        double lt = 0D, ln = 0D;
        if (MainState.lastLocation != null) {
            lt = MainState.lastLocation.getLatitude();
            ln = MainState.lastLocation.getLongitude();
        }

        Bundle args = new Bundle();
        args.putString("sign", item.getSpecialCourier().getSign());
        args.putString("optor", item.getSpecialCourier().getOptor());
        args.putDouble("latitude", lt);
        args.putDouble("longitude", ln);
        args.putString("market_remark", item.getSpecialCourier().getRemark());
        args.putString("order_source", "android_courierlist");
        // An unact value of 1 marks the courier as inactive; the last flag is true when the
        // courier is not a saved favourite.
        args.putBoolean("isunactive", item.getSpecialCourier().getUnact() == 1);
        args.putSerializable("locate_land_mark", landMark);
        args.putBoolean("iswishSents", item.getSpecialCourier().getWishesSentStatus());//是否心愿件
        args.putBoolean("iswishSentsNoChoose", !item.getSpecialCourier().isCollectCourier());

        Intent intent = new Intent(activity, PlaceOrderFromCourierAroundActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * 请求到快递员数据后，解析快递员列表
     *
     * @param mktBean
     */
    protected void renderQueryResult(QueryMktBean mktBean) {
        // A reply without a company list keeps the previous one for the filter dialog.
        if (mktBean.getComs4filter() != null) {
            // 更新筛选快递公司列表数据
            filterComList.clear();
            filterComList.addAll(mktBean.getComs4filter());
        }
        // 重新加载数据
        hasCollectCourier = false;
        List<CourierItemEntity> sourceData = new ArrayList<>();
        List<CourierItemEntity> aroundData = new ArrayList<>();
        // 调度的数据
        List<DispatchBean> dispatchList = mktBean.getDispatch();
        // 同城急送的数据
        List<CitySents> citySendList = mktBean.getCitySents();
        // 大件上门的数据
        SpecialCourierBean bigSentData = mktBean.getSentBigMkt();
        // 国际件的数据
        List<GlobalSents> globalList = mktBean.getIntSents();
        GlobalSents zalvaLix = null;
        if (globalList != null && !globalList.isEmpty()) {
            zalvaLix = globalList.get(0);
        }
        // 菜单栏，三类数据都为空时不显示最外层的容器
        if ((citySendList == null || citySendList.isEmpty())
                    && bigSentData == null
                    && zalvaLix == null) {
            menuScrollView.setVisibility(View.GONE);
        } else {
            menuScrollView.setVisibility(View.VISIBLE);
            // 同城急送数据
            if (citySendList == null || citySendList.isEmpty()) {
                citySendView.setVisibility(View.GONE);
                citySendTipsView.setVisibility(View.GONE);
            } else {
                menuScrollView.setTag(citySendList.get(0));
                citySendView.setVisibility(View.VISIBLE);
                citySendTipsView.setVisibility(View.VISIBLE);
                setCitySendTips(mktBean.getCitySendTips());
            }
            // 大件上门数据
            if (bigSentData == null) {
                bigSentView.setVisibility(View.GONE);
                bigSentTipsView.setVisibility(View.GONE);
            } else {
                bigSentView.setTag(bigSentData);
                bigSentView.setVisibility(View.VISIBLE);
                bigSentTipsView.setVisibility(View.VISIBLE);
            }
            // 国际件数据
            if (zalvaLix == null) {
                zalvaLixView.setVisibility(View.GONE);
            } else {
                zalvaLixView.setTag(zalvaLix);
                zalvaLixView.setVisibility(View.VISIBLE);
            }
        }

        List<SpecialCourierBean> courierList = mktBean.getData();
        List<CourierAround> aroundCourier = mktBean.getCoList();
        boolean aroundIsEmpty = aroundCourier == null || aroundCourier.isEmpty();

        // A non-empty dispatch list turns the page into dispatch mode: the filter button is
        // hidden, an ad may load and no invite row is added.
        boolean isShunxinji = dispatchList != null && dispatchList.size() > 0;
        //只返回一个最优快递员
        boolean isOnlyBest = courierList != null && (courierList.size() == 1) && "KD100BEST".equalsIgnoreCase(courierList.get(0).getRoletype());

        // The best-only flag is broadcast on the event bus to other subscribers.
        EventBus.getDefault().post(new CourierLoadingEvent(isOnlyBest));

        //返回了调度时尝试加载广告
        if (isShunxinji && shouldShowAd()) {
            loadAdBanner();
        } else {
            removeAdHeader();
        }
        setViewsVisibility(courierSelectView, isShunxinji ? View.GONE : View.VISIBLE, selectSeparator);
        if (courierList != null) {
            CourierItemEntity item;
            if (isOnlyBest) {
                item = new CourierItemEntity();
                CourierShunXinJiNoCourier self = new CourierShunXinJiNoCourier();
                // The best courier becomes the row's dispatch bean. The cached default sender is
                // checked asynchronously and set on the row only when the check calls back, so the
                // row may first show without a sender.
                SpecialCourierBean localKover = courierList.get(0);
                self.setDispatchBean(localKover);
                //默认寄件人：本地缓存
                AddressBook defSender = CacheManager.getInstance().getDefaultSendAddress(Account.getUserId());
                AddressBookHelper.checkAddressWithCallback(activity, defSender,
                        landMark != null ? landMark.getXzqName() : "",
                        false,
                        new ResultCallback2<AddressBook>() {
                            @Override
                            public void callBack(AddressBook v) {
                                self.setSendAddressBook(v);
                            }
                        });
                item.setShunXinCourier(self);
                if (adHeaderView != null) {
                    adHeaderView.setTag(localKover);
                }
                sourceData.add(item);
            } else {
                CourierItemEntity zngItem;
                // Each courier goes to the first matching bucket in this order: role "zng"
                // (ignoring case), role "KD100BEST" (case-sensitive here), unact equal to 1, saved
                // favourite, and otherwise normal.
                for (int i = 0; i < courierList.size(); i++) {
                    zngItem = new CourierItemEntity();
                    SpecialCourierBean localKover = courierList.get(i);
                    if ("zng".equalsIgnoreCase(localKover.getRoletype()))
                        zngItem.setHighlightCourier(localKover);
                    else if ("KD100BEST".equals(localKover.getRoletype()))
                        zngItem.setRecommendedCourier(localKover);
                    else if (localKover.getUnact() == 1)
                        zngItem.setUnactCourier(localKover);
                    else if (localKover.isCollectCourier()) {
                        hasCollectCourier = true;
                        zngItem.setCollectCourier(localKover);
                    } else {
                        zngItem.setNormalCourier(localKover);
                    }
                    sourceData.add(zngItem);
                }
            }
        }
        if (aroundCourier != null) {
            for (int k = 0; k < aroundCourier.size(); k++) {
                CourierItemEntity aroundItem = new CourierItemEntity();
                aroundItem.setCourierAround(aroundCourier.get(k));
                aroundData.add(aroundItem);
            }
        }
        // 附近的快递员排在后面
        sourceData.addAll(aroundData);
        // An empty reply still gets one blank entity, so the adapter has a row for its empty
        // layout.
        if (sourceData.isEmpty()) {
            sourceData.add(new CourierItemEntity());
        } else if (!hasCollectCourier && !isShunxinji) {
            CourierInviteBean courInvite = new CourierInviteBean();
            courInvite.inviteContent = "我是快递员，我要出现在这里>>";
            courInvite.inviteUrl = "http://courier-invite.example/join";
            CourierItemEntity inviteItem = new CourierItemEntity();
            inviteItem.setInviteCourier(courInvite);
            sourceData.add(inviteItem);
        }
        // The shared list is replaced in place because the adapter holds that same list.
        data.clear();
        data.addAll(sourceData);
        adapter.notifyDataSetChanged();
        //未显示过新功能时显示
        if (!DataCacheManager.getInstance().isNewsFunctionShown())
            delayShowNews();
    }


    @Override
    protected void onCourierSelected(final SpecialCourierBean bean) {
        // The sender is the cached default and the receiver is left null for the dispatch screen
        // to fill in.
        if (handleControlled(bean)) return;
        AddressBook localAddress = CacheManager.getInstance()
                .getDefaultSendAddress(Account.getUserId());
        dispatchOrder(bean, localAddress, null);
    }

    protected void hideCourierFilter() {
        setViewsVisibility(courierSelectView, View.GONE, selectSeparator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        //图片识别下单
        if (requestCode == 1234) {
            // Picture recognition always targets the first data row, which holds the dispatch
            // entry when the reply had a single best courier.
            pendingItemPosition = 0;
            CourierItemEntity item = adapter.getItem(0);
            if (item == null) return;
            if (item.getItemType() == CourierItemEntity.TYPE_SHUNXIN) {
                CourierShunXinJiNoCourier self = item.getShunXinCourier();
                if (self == null) return;
                AddressBook sendAdata = (AddressBook) data.getSerializableExtra("send");
                AddressBook recData = (AddressBook) data.getSerializableExtra("receive");
                // The recognised receiver is set at once; the sender has to pass the address check
                // first.
                self.setRecAddressBook(recData);
                // The recognized sender is checked (a complete one needs a mobile phone). The result is
                // saved as this user's default before dispatching.
                AddressBookHelper.checkAddress(activity, sendAdata,
                        landMark != null ? landMark.getXzqName() : "",
                        new ResultCallback2<AddressBook>() {
                            @Override
                            public void callBack(AddressBook result) {
                                CacheManager.getInstance().saveDefaultSendAddress(result, Account.getUserId());
                                self.setSendAddressBook(result);
                                dispatchCourier(self);
                                // Adapter positions include header rows, so the header count is
                                // added to turn the data index into the row to redraw.
                                adapter.notifyItemChanged(pendingItemPosition + adapter.getHeaderLayoutCount());
                            }
                        });
            }
            pendingItemPosition = -1;
            return;
        }
        switch (requestCode) {
            case 5: {
                // A position of -1 means no row asked for an address, so the result is dropped.
                if (pendingItemPosition == -1) return;
                CourierItemEntity item = adapter.getItem(pendingItemPosition);
                if (item == null) return;
                if (item.getItemType() == CourierItemEntity.TYPE_SHUNXIN) {
                    CourierShunXinJiNoCourier self = item.getShunXinCourier();
                    if (self == null) return;
                    Serializable serializable = data.getSerializableExtra("address_book");
                    // A result without an AddressBook keeps the previous receiver; dispatchCourier
                    // still runs and acts only if all three parts are present.
                    if (serializable instanceof AddressBook) {
                        self.setRecAddressBook((AddressBook) serializable);
                    }
                    dispatchCourier(self);
                    adapter.notifyItemChanged(pendingItemPosition + adapter.getHeaderLayoutCount());
                }
                pendingItemPosition = -1;
                break;
            }
            case REQUEST_SELECT_LAND: {
                // A picked landmark is marked located so refreshData may reuse it later. It is
                // queried with the loading dialog and the current filter.
                LandMark mark = (LandMark) data.getSerializableExtra("LandMark");
                if (mark != null) {
                    landMark = mark;
                    mark.setLocated(true);
                    refreshPlaceText();
                    showLoadingDialog("查找中", null);
                    queryWithFilter(
                            landMark.getGpsLat(),
                            landMark.getGpsLng(),
                            landMark.getXzqName() + landMark.getName());
                }
            }
            // 选择地标后继续按发件人地址的结果处理
            case 4: {
                // Sender results from both the picker and the address editor arrive here with
                // request code 4.
                if (pendingItemPosition == -1) return;
                CourierItemEntity item = adapter.getItem(pendingItemPosition);
                if (item == null) return;
                if (item.getItemType() == CourierItemEntity.TYPE_SHUNXIN) {
                    CourierShunXinJiNoCourier self = item.getShunXinCourier();
                    if (self == null) return;
                    Serializable serial = data.getSerializableExtra("address_book");
                    if (serial != null) {
                        AddressBook sendAddressBook = (AddressBook) serial;
                        // The sender is checked against the landmark's district, then saved as
                        // this user's default before the row is updated and a dispatch is tried.
                        AddressBookHelper.checkAddress(activity, sendAddressBook,
                                landMark != null ? landMark.getXzqName() : "",
                                new ResultCallback2<AddressBook>() {
                                    @Override
                                    public void callBack(AddressBook result) {
                                        CacheManager.getInstance().saveDefaultSendAddress(result, Account.getUserId());
                                        self.setSendAddressBook(result);
                                        dispatchCourier(self);
                                        adapter.notifyItemChanged(pendingItemPosition + adapter.getHeaderLayoutCount());
                                    }
                                });
                    }
                }
                pendingItemPosition = -1;
                break;
            }
            default:
                break;
        }

    }

    /**
     * 筛选条件变化
     */
    @Subscribe
    public void onEventCourierFilter(CourierFilterEvent event) {
        // Only the sort value and the tag decide whether the button looks selected; a company
        // filter alone leaves it unselected.
        if (StringUtils.isEmpty(event.sortVal)
                && StringUtils.isEmpty(event.filterTag)) {
            courierSelectView.setSelected(false);
        } else {
            courierSelectView.setSelected(true);
        }
        Object tag = courierSelectView.getTag();
        if (tag instanceof CourierFilterEvent) {
            CourierFilterEvent oldEvent = (CourierFilterEvent) tag;
            String a = oldEvent.sortVal;
            String b = oldEvent.filterTag;
            String c = oldEvent.filterComs;
            // A new query runs only when one of the three values changed, compared ignoring case
            // with two nulls counted as equal. The first event always queries, and the event is
            // stored even when no landmark exists yet.
            if (!sameIgnoreCase(a, event.sortVal)
                    || !sameIgnoreCase(b, event.filterTag)
                    || !sameIgnoreCase(c, event.filterComs)) {
                courierSelectView.setTag(event);
                if (landMark != null) {
                    queryCourierList(landMark.getGpsLat(),
                            landMark.getGpsLng(),
                            landMark.getXzqName() + landMark.getName(),
                            event.sortVal, event.filterComs, event.filterTag,
                            true);
                }
            }
        } else {
            courierSelectView.setTag(event);
            if (landMark != null) {
                queryCourierList(landMark.getGpsLat(),
                        landMark.getGpsLng(),
                        landMark.getXzqName() + landMark.getName(),
                        event.sortVal, event.filterComs, event.filterTag,
                        true);
            }
        }
    }

    /**
     * 用户登录后重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        // Reloads through loadData, so the reuse-or-locate rule in refreshData applies.
        loadData();
    }


    /**
     * 用户退出登录后重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean event) {
        loadData();
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Rejected when the last accepted refresh was at most 1000 ms ago, or when 10 were already
        // accepted within the current 60-second window. For a window starting at 0 s, the tenth
        // refresh at 40 s is accepted and an eleventh at 50 s is rejected; at 61 s a new window
        // starts. Since lastRefreshWindowStart starts at 0, the first refresh always opens a
        // window.
        long curTime = System.currentTimeMillis();
        if (((curTime - lastRefreshWindowStart) < 60 * 1000 && refreshCount >= 10)
                || (curTime - lastRefreshTime) <= 1000) {
            ToastUtil.show(R.string.toast_batch_refresh_crazy);
            finishRefresh(true);
            return;
        }
        if ((curTime - lastRefreshWindowStart) >= 60 * 1000) {
            //新的一分钟
            lastRefreshWindowStart = curTime;
            refreshCount = 0;
        }
        // Only accepted refreshes update the timestamp and the count, so rejected taps do not
        // extend the limit.
        lastRefreshTime = curTime;
        refreshCount++;
        refreshData();
    }

    @Override
    protected void onAroundCourierClick(CourierAround item) {
        super.onAroundCourierClick(item);
        Intent intent = new Intent(activity, CourierDetailPager.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("courier", item);
        bundle.putString("type", "CourierAround");
        if (landMark != null) {
            bundle.putSerializable("landMark", landMark);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * ------------ adapter回调部分 ----------------
     */
    @Override
    protected void
    onOtherChildClick(BaseQuickAdapter ada, View child, int position) {
        // Stops when checkLogin() returns true; then, for a row without a dispatch bean or for a
        // controlled courier, nothing opens.
        if (checkLogin()) return;
        CourierItemEntity data = (CourierItemEntity) ada.getItem(position);
        if (data == null || data.getShunXinCourier() == null || data.getShunXinCourier().getDispatchBean() == null)
            return;
        if (handleControlled(data.getShunXinCourier().getDispatchBean())) return;
        Intent i = null;
        int viewId = child.getId();
        // The position is kept so onActivityResult knows which row the picked address belongs to.
        pendingItemPosition = position;
        switch (viewId) {
            case R.id.iv_go2_send_addressbook:
                // 填写发件人
                i = new Intent(activity, AddressSinglePickListActivity.class);
                // Sender pickers use request code 4 and receiver pickers code 5; onActivityResult
                // branches on these codes.
                i.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "send",
                        landMark != null ? landMark.getXzqName() : null,
                        landMark != null ? landMark.getName() : null,
                        true));
                startActivityForResult(i, 4);
                break;
            case R.id.iv_go2_rec_addressbook:
                // 填写收件人
                i = new Intent(activity, AddressSinglePickListActivity.class);
                i.putExtras(AddressSinglePickListActivity.buildArgs(true, "receiver"));
                startActivityForResult(i, 5);
                break;
            case R.id.rlayout_send_people_detail_info:
                // 编辑发件人详情
                i = new Intent(activity, MyAddressAdd.class);
                // The sender editor gets the row's current sender plus the landmark district and
                // name, which may be null without a landmark.
                i.putExtra("needCheckOnMap", true);
                i.putExtra("addressType", "send");
                AddressBook addressBook = data.getShunXinCourier().getSendAddressBook();
                i.putExtra("address_book", addressBook);
                i.putExtra("xzq_name", landMark != null ? landMark.getXzqName() : null);
                i.putExtra("locate_address", landMark != null ? landMark.getName() : null);
                startActivityForResult(i, 4);
                break;
            case R.id.rlayout_receive_people_detail_info:
                // 编辑收件人详情
                i = new Intent(activity, MyAddressAdd.class);
                i.putExtra("addressType", "receiver");
                i.putExtra("address_book", data.getShunXinCourier().getRecAddressBook());
                startActivityForResult(i, 5);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_special_courier;
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    protected void saveRemark(String remark, SpecialCourierBean mkt, int position) {
        // Remarks are saved through the base class's addCourierRemark with the courier and its row
        // position.
        addCourierRemark(remark, mkt, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_courier_around_new;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    public void openPictureRecognition() {
        Intent intent = new Intent(this.activity, PictureRecognitionActivity.class);
        // The result comes back with request code 1234 and is applied to the first row.
        this.startActivityForResult(intent, 1234);
    }

    @Override
    public void onCourierJoinClick() {
        // Opens the store page through a market link; if starting that activity throws, for
        // example when no app handles the link, a web page is opened instead.
        try {
            Uri uri = Uri.parse("market://details?id=com.example.courier");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            WebPageActivity.start(this.activity, "http://android.myapp.com/myapp/detail.htm?apkName=com.example.courier");
        }

    }

    protected void queryWithFilter(double lat, double lng, String addressInfo) {
        // Reuses the filter stored on the filter button's tag, so refreshes and landmark changes
        // keep the user's sort and filters; without a stored filter all three are sent as null.
        Object tag = null;
        if (courierSelectView != null) {
            tag = courierSelectView.getTag();
        }
        String sort = null;
        String mType = null;
        String mCom = null;
        if (tag instanceof CourierFilterEvent) {
            CourierFilterEvent event = (CourierFilterEvent) tag;
            sort = event.sortVal;
            mType = event.filterTag;
            mCom = event.filterComs;
        }
        // These queries show no loading dialog; the landmark pick in onActivityResult shows its
        // own dialog first.
        queryCourierList(lat, lng, addressInfo, sort, mCom, mType, false);
    }

    /**
     * 常用快递员参数，默认不传
     */
    protected String getOftenParam() {
        // Subclass hook for the "often" request field.
        return null;
    }

    /**
     * 只显示的快递员参数，默认不传
     */
    protected String getShowCouriers() {
        // Subclass hook for the "showcouriers" request field.
        return null;
    }

}
