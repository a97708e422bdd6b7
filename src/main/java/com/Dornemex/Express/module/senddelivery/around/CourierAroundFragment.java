/*
 * Shows the couriers near a chosen or located landmark as a list in a header-and-footer adapter,
 * and routes taps on them to ordering, detail and dispatch screens. loadData and refreshPage both
 * go through loadCouriers. It reuses the current landMark while the last successful query is under
 * three minutes old; otherwise it locates again, and may ask the user whether to switch city.
 * queryCouriersFiltered posts the position and the current filter and hands the reply to
 * renderQueryResult. That method rebuilds dataList, the quick-entry menu, the filter button and
 * the ad banner. Address-book screens started from list items report back through
 * onActivityResult, using pendingPosition to find the item they edit.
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
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.LocationCallback;
import dimens.DimensionRes;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.model.ReadonlyFlagBean;
import com.Dornemex.Express.model.TextTripleBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.ActivityNewsFunction;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.citysend.CitySendMainActivity;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.datacache.AdsPrefs;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatch.model.AddressBookHelper;
import com.Dornemex.Express.module.globalsents.GlobalSentsMainActivity;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.permission.LocationPermission;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.market.PlaceOrderFromCourierAroundActivity;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.Dornemex.Express.module.senddelivery.CourierDetailPager;
import com.Dornemex.Express.module.senddelivery.around.filter.CourierFilterDialog;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderFragment2;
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
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.popup.ItemPopupWindow;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierAroundFragment extends CourierAroundBaseFragment implements CourierAroundNewAdapter.CourierActionListener {

    /**
     * Request code for LandSelectActivity. Codes 4 (sender), 5 (receiver) and 1234 (picture
     * recognition) are used as bare literals in onItemChildClick, openPictureRecognition and
     * onActivityResult.
     */
    private static final int REQUEST_CODE_LAND_SELECT = 103;

    /**
     * Freshness window for the last successful query: 3 * 60 * 1000 = 180,000 ms. Within it,
     * loadCouriers queries again with the stored landMark instead of locating.
     */
    private static final int LOCATION_CACHE_MS = 3 * 60 * 1000;

    /**
     * Landmark whose coordinates and names feed every courier query and every screen opened from
     * here. It is replaced by location, by land selection and by the city popup buttons.
     */
    private LandMark landMark;
    private TextView tvPlaceAddress;
    private TextView tvCitySendTips;
    private View selectSepView;
    private TextView courierSelectView;
    /**
     * Snapshot of landMark taken after a location-based or switched-city load. isCityChanged
     * compares new locations against it, and onStayCityClick restores it.
     */
    private LandMark cachedLandMark;
    /**
     * Built on first use by showChangeCityPopup and reused afterwards.
     */
    private PopupWindow changeCityPopup;
    /**
     * Ad chosen by shouldShowAds from the first cached courier-list ad, or null. Click, popup and
     * load handlers all read it.
     */
    private NativeAds adsInfo;
    private TextView citySendView;
    private TextView bigSentView;
    private TextView bigSentTipsView;
    private TextView zalvaLixView;
    private ImageView customsBannerView;
    protected HorizontalScrollView menuScrollView;
    /**
     * Companies returned by the last successful query for the filter dialog. It is cleared when a
     * query fails, and replaced only when the reply carries a list.
     */
    protected List<MoreComBean> filterComs;
    protected View headerView;
    /**
     * Set during renderQueryResult when any returned courier is a collected one. While it is false
     * and the reply has no dispatch entries, an invite row is appended.
     */
    protected boolean hasCollectCourier = false;

    /**
     * Login and logout events both reload from scratch, showing the loading page first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean event) {
        loadData();
    }

    /**
     * Receives the filter chosen in the dialog. It sets the filter button's selected state from
     * the first two fields only. It queries again only when no filter was stored in the button's
     * tag, or when any of the three fields differs ignoring case. The button's tag is the single
     * store of the active filter that queryCouriers reads later.
     */
    @Subscribe
    public void onEventCourierFilter(TextTripleBean data) {
        //首先更新过滤项 再刷新数据
        if (StringUtils.isNullOrEmpty(data.first) && StringUtils.isNullOrEmpty(data.second)) {
            courierSelectView.setSelected(false);
        } else {
            courierSelectView.setSelected(true);
        }
        Object tag = courierSelectView.getTag();
        if (tag instanceof TextTripleBean) {
            //新的过滤项和之前的不同才接着刷新数据
            TextTripleBean saveData = ((TextTripleBean) tag);
            String first = saveData.first;
            String second = saveData.second;
            String third = saveData.third;
            // Comparison is case-insensitive and null-aware via sameIgnoreCase, so switching a
            // field between null and a value counts as a change but case alone does not. For
            // example, a stored "abc" and a new "ABC" leave the list unchanged.
            if (!sameIgnoreCase(first, data.first) || !sameIgnoreCase(second, data.second)
                    || !sameIgnoreCase(third, data.third)) {

                courierSelectView.setTag(data);
                if (landMark != null) {
                    // The last argument is true, so this query shows a cancellable loading dialog.
                    // Field order follows queryCouriers: first is the sort value, third the
                    // company filter, second the tag filter.
                    queryCouriersFiltered(
                            landMark.getGpsLat(),
                            landMark.getGpsLng(),
                            landMark.getXzqName() + landMark.getName(),
                            data.first,
                            data.third,
                            data.second, true);
                }
            }
        } else {
            courierSelectView.setTag(data);
            if (landMark != null) {
                queryCouriersFiltered(
                        landMark.getGpsLat(),
                        landMark.getGpsLng(),
                        landMark.getXzqName() + landMark.getName(),
                        data.first,
                        data.third,
                        data.second, true);
            }
        }

    }


    /**
     * Null equals only null; otherwise the comparison ignores case. For example, (null, "") is
     * false, and ("X", "x") is true.
     */
    private static boolean sameIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Sets up the list after the base views exist. It inflates the ad header but does not attach
     * it; showAdsBanner attaches it only once the banner image has loaded.
     */
    @Override
    protected void initViews(View mContentView) {
        super.initViews(mContentView);

        EventTracker.onEvent("s_app_courierlistpage");

        filterComs = new ArrayList<>();

        // The adapter is backed by dataList, so renderQueryResult refreshes the list by editing
        // dataList and calling notifyDataSetChanged.
        adapter = new CourierAroundNewAdapter<>(dataList, this);
        recyclerView.setAdapter(adapter);
        //添加Header
        initAdsHead();
        setupAdapterViews();
    }

    /**
     * inflate header, footer and attach to adapter
     */
    protected void setupAdapterViews() {
        // The main header is attached here and never removed. The ad header is added and removed
        // later, and removeHeaderView only touches the ad view.
        headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        adapter.addFooterView(createFooterView());
        adapter.openLoadAnimation(1);
        // With first-only set, the load animation runs just the first time each item is shown, not
        // again when it is rebound while scrolling.
        adapter.isFirstOnly(true);
    }

    private View createFooterView() {
        // A blank 49 dp footer that only pads the end of the list.
        View footerView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(49));
        footerView.setLayoutParams(layoutParams);
        return footerView;
    }

    /**
     * Opens the cabinet order screen for an invite item. When no landmark is known it passes 0, 0
     * and null instead of coordinates and a landmark.
     */
    @Override
    protected void onInviteItemClick(CourierItemEntity item) {
        if (landMark != null) {
            addFragment(R.id.content_frame, CabinetOrderFragment2.newInstanceFromCourier(item.getSpecialCourier(), landMark.getGpsLat(), landMark.getGpsLng(), landMark));
        } else {
            addFragment(R.id.content_frame, CabinetOrderFragment2.newInstanceFromCourier(item.getSpecialCourier(), 0, 0, null));
        }
    }

    /**
     * Opens the detail pager for a nearby courier, tagging the extras with the type
     * "CourierAround". The landmark is added only when one exists, so the receiver must allow it
     * to be absent.
     */
    @Override
    protected void onCourierAroundClick(CourierAround item) {
        super.onCourierAroundClick(item);
        Intent intent = new Intent(activity, CourierDetailPager.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("courier", item);
        mBundle.putString("type", "CourierAround");
        if (landMark != null) mBundle.putSerializable("landMark", landMark);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @Override
    protected void onRemarkSaved(String content, SpecialCourierBean courier, int position) {
        addRemark(content, courier, position);
    }

    /**
     * Opens dispatch with the sender cached for the current user and no receiver. Controlled
     * couriers stop at the tips dialog.
     */
    @Override
    protected void onCourierClick(SpecialCourierBean courier) {
        if (isCourierControlled(courier)) {
            return;
        }
        openDispatch(courier, AddressCacheManager.getInstance().getSendAddress(Account.getUserId()), null);
    }

    /**
     * Shows the courier's control message in a tips dialog and returns true when the courier is
     * controlled; callers must then stop.
     */
    protected boolean isCourierControlled(SpecialCourierBean courier) {
        if (courier.isControlled()) {
            DialogUtils.showTipsDialog(activity, "提示", courier.getControlmsg(), "我知道了", null, null);
            return true;
        }
        return false;
    }


    /**
     * Adapter data position (headers excluded) of the item waiting for an address-book result. -1
     * means none. It is set before an address screen is launched and reset by onActivityResult.
     */
    private int pendingPosition = -1;

    /**
     * Handles the address buttons inside a dispatch item. Logged-out users are redirected, and
     * items without a dispatch bean or with a controlled courier are ignored. Receiver screens
     * reply with code 5 and sender screens with code 4, and onActivityResult maps those codes back
     * to the item at pendingPosition.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (redirectIfLoggedOut())
            return;
        CourierItemEntity item = (CourierItemEntity) adapter.getItem(position);
        if (item == null || item.getShunXinCourier() == null || item.getShunXinCourier().getDispatchBean() == null) {
            return;
        }
        SpecialCourierBean courier = item.getShunXinCourier().getDispatchBean();
        if (isCourierControlled(courier)) {
            return;
        }
        // Stored before the switch, so a child view with an unlisted id also leaves
        // pendingPosition set until the next result arrives.
        pendingPosition = position;
        switch (view.getId()) {
            case R.id.iv_go2_rec_addressbook: {
                //选择收件人
                Intent intent = new Intent(activity, AddressSinglePickListActivity.class);
                Bundle data = AddressSinglePickListActivity.buildArgs(true, "receiver");
                intent.putExtras(data);
                startActivityForResult(intent, 5);
                break;
            }
            case R.id.iv_go2_send_addressbook: {
                //选择寄件人
                Intent intent = new Intent(activity, AddressSinglePickListActivity.class);
                // The sender picker also gets the landmark's district name and place name, or null
                // for both when no landmark is known.
                Bundle data = AddressSinglePickListActivity.buildArgsWithLocation(
                        true,
                        "send",
                        landMark != null ? landMark.getXzqName() : null,
                        landMark != null ? landMark.getName() : null, true);
                intent.putExtras(data);
                startActivityForResult(intent, 4);
                break;
            }
            case R.id.rlayout_receive_people_detail_info: {
                //添加或修改收件人
                Intent intent = new Intent(activity, MyAddressAdd.class);
                intent.putExtra("addressType", "receiver");
                intent.putExtra("address_book", item.getShunXinCourier().getRecAddressBook());
                startActivityForResult(intent, 5);
                break;
            }
            case R.id.rlayout_send_people_detail_info: {
                //添加或修改发件人
                Intent intent = new Intent(activity, MyAddressAdd.class);
                // Sender add/edit screens get the current landmark's district and place so the
                // address can be checked on the map. The receiver screen gets neither.
                intent.putExtra("needCheckOnMap", true);
                intent.putExtra("addressType", "send");
                intent.putExtra("address_book", item.getShunXinCourier().getSendAddressBook());
                intent.putExtra("xzq_name", landMark != null ? landMark.getXzqName() : null);
                intent.putExtra("locate_address", landMark != null ? landMark.getName() : null);
                startActivityForResult(intent, 4);
                break;
            }
        }
    }

    /**
     * The result comes back as request code 1234, which onActivityResult applies to the item at
     * position 0.
     */
    public void openPictureRecognition() {
        Intent intent = new Intent(activity, PictureRecognitionActivity.class);
        startActivityForResult(intent, 1234);
    }

    /**
     * 延迟弹出新功能提示
     */
    private void delayShowNews() {
        // The Handler is bound to the calling thread's looper. The 300 ms delay lets the list
        // render before the tip screen opens.
        new Handler().postDelayed(() -> showNewsFunction(), 300);
    }

    /**
     * The tip opens only while this fragment is user-visible, its parent fragment is visible, and
     * the filter button is shown. The "shown" flag is saved only when the tip actually opens, so
     * later renders retry until then.
     */
    private void showNewsFunction() {
        if (!userVisible)
            return;
        if (!getParentFragment().isVisible())
            return;
        if (courierSelectView.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(activity, ActivityNewsFunction.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            AppDataCache.getInstance().setCourierFilterShown();
        }
    }

    /**
     * Opens the order screen for a special courier. Coordinates come from the last location and
     * default to 0, 0 when none exists. The wish-sent choice flag is the inverse of the courier
     * being collected.
     */
    @Override
    protected void onCourierItemClick(CourierItemEntity item) {
        double latitude = 0;
        double longitude = 0;
        if (MainState.lastLocation != null) {
            latitude = MainState.lastLocation.getLatitude();
            longitude = MainState.lastLocation.getLongitude();
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("sign", item.getSpecialCourier().getSign());
        mBundle.putString("optor", item.getSpecialCourier().getOptor());
        mBundle.putDouble("latitude", latitude);
        mBundle.putDouble("longitude", longitude);
        mBundle.putString("market_remark", item.getSpecialCourier().getRemark());
        mBundle.putString("order_source", "android_courierlist");
        mBundle.putBoolean("isunactive", item.getSpecialCourier().getUnact() == 1);
        mBundle.putSerializable("locate_land_mark", landMark);
        mBundle.putBoolean("iswishSents", item.getSpecialCourier().getWishesSentStatus());
        mBundle.putBoolean("iswishSentsNoChoose", !item.getSpecialCourier().isCollectCourier());
        Intent intent = new Intent(activity, PlaceOrderFromCourierAroundActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Builds the fixed header: the location bar, the quick-entry menu and the filter button. The
     * quick-entry listeners act only once renderQueryResult has put a bean of the expected type
     * into a view tag. Before the first result, taps on them do nothing.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(activity).inflate(
                R.layout.header_courier_around,
                (ViewGroup) recyclerView.getParent(), false);
        LinearLayout layoutLocationStart = (LinearLayout) headerView.findViewById(R.id.layout_location_start);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 10 dp gap below the location bar, applied by replacing its layout params.
        layoutParams.bottomMargin = DensityUtils.dp2px(10);
        layoutLocationStart.setLayoutParams(layoutParams);
        LinearLayout llChangeAddress = (LinearLayout) headerView.findViewById(R.id.ll_change_address);
        llChangeAddress.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                openLandSelect();
            }
        });
        tvPlaceAddress = (TextView) headerView.findViewById(R.id.tv_place_address);
        tvCitySendTips = headerView.findViewById(R.id.tv_city_send_activity);
        selectSepView = headerView.findViewById(R.id.view_select_sep);
        menuScrollView = headerView.findViewById(R.id.hsv_menu_item);
        citySendView = headerView.findViewById(R.id.tv_city_send);
        bigSentView = headerView.findViewById(R.id.tv_big_sent);
        bigSentTipsView = headerView.findViewById(R.id.tv_big_sent_tips);
        zalvaLixView = headerView.findViewById(R.id.tv_global);
        citySendView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The city-send entry reads its tag from menuScrollView, not from its own view.
                // renderQueryResult stores the first CitySents item there.
                Object tag = menuScrollView.getTag();
                if (tag instanceof CitySents) {
                    EventTracker.onEvent("c_app_urgentdelivery_loginbyphone");
                    CitySendMainActivity.start(activity, landMark);
                }
            }
        });
        bigSentView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                Object tag = bigSentView.getTag();
                if (tag instanceof SpecialCourierBean) {
                    BigSentMainActivity.start(activity, landMark);
                }
            }
        });
        zalvaLixView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof GlobalSents) {
                    GlobalSents sents = ((GlobalSents) tag);
                    GlobalSentsMainActivity.start(activity,
                            sents,
                            landMark);
                }
            }
        });
        courierSelectView = (TextView) headerView.findViewById(R.id.tv_courier_select);
        tvPlaceAddress.setSelected(true);
        // The filter button and its separator stay hidden until a query reply without dispatch
        // entries shows them.
        setViewsGone(courierSelectView, View.GONE, selectSepView);
        // Opening the dialog passes the currently stored filter so the dialog starts with it.
        courierSelectView.setOnClickListener(v -> showFilterDialog(v));
        updateLandMarkHint();
        return headerView;
    }


    /**
     * Reads the three filter fields from the button's tag. All three stay null when no filter has
     * been stored. The dialog's choice returns through onEventCourierFilter.
     */
    private void showFilterDialog(View v) {
        Object tag = courierSelectView.getTag();
        String line = null;
        String company = null;
        String couriertag = null;
        if (tag instanceof TextTripleBean) {
            TextTripleBean mTextTripleBean = (TextTripleBean) tag;
            line = mTextTripleBean.first;
            company = mTextTripleBean.second;
            couriertag = mTextTripleBean.third;
        }
        CourierFilterDialog.newInstance(filterComs, line, company, couriertag).
                show(getChildFragmentManager(), CourierFilterDialog.class.getSimpleName());
    }

    /**
     * Shows the tip text only when it is non-empty; otherwise the view is hidden.
     */
    private void setCitySendTips(String tips) {
        tvCitySendTips.setText(tips);
        boolean emptyTips = StringUtils.isNullOrEmpty(tips);
        tvCitySendTips.setVisibility(emptyTips ? View.GONE : View.VISIBLE);
    }

    /**
     * *********************************** 广告部分 ***********************************
     */
    View adsHeadView = null;
    /**
     * View refs for the ad header. adsHeadView's tag also holds the single recommended courier
     * when the list shows only that courier.
     */
    ImageView adsMoreView;
    TextView adsLabelView;

    /**
     * Inflated without attaching, against the list's parent for layout params. showAdsBanner adds
     * it to the adapter only after the banner image loads.
     */
    private void initAdsHead() {
        adsHeadView = LayoutInflater.from(activity).inflate(R.layout.layout_courier_around_head_adview,
                (ViewGroup) recyclerView.getParent(), false);
        customsBannerView = adsHeadView.findViewById(R.id.iv_customs_banner);
        adsMoreView = adsHeadView.findViewById(R.id.iv_ads_more);
        adsLabelView = adsHeadView.findViewById(R.id.tv_ads_label);

        customsBannerView.setOnClickListener(v -> onAdsClick(v));
        adsMoreView.setOnClickListener(v -> onAdsMoreClick(v));
    }

    /**
     * Opens the ad's target through AdsNavigator and reports the click both as an ad event and
     * through ErrorReporter. It reads adsInfo, which is the ad chosen by the latest shouldShowAds
     * call.
     */
    private void onAdsClick(View v) {
        String url = adsInfo.getUrl();
        String courierName = null;
        if (adsHeadView.getTag() instanceof SpecialCourierBean) {
            courierName = ((SpecialCourierBean) adsHeadView.getTag()).getName();
        }
        AdsNavigator.openNativeAds(activity, adsInfo);
        //广告点击上报
        AdsStatReporter.reportAdsEvent("optimizationsend", adsInfo.getUrl(), "click", adsInfo.getId());
        ErrorReporter.report("fclickn", "", "优选页面：" + adsInfo.getUrl(), null);
    }

    /**
     * The popup lists two items. Their positions, 0 then 1, are the indexes onAdsPopupSelected
     * checks.
     */
    private void onAdsMoreClick(View v) {
        ItemPopupWindow popupMenu = new ItemPopupWindow(activity);
        popupMenu.addItem(new PopupItem(activity, "不感兴趣", R.drawable.ico_ads_ignore));
        popupMenu.addItem(new PopupItem(activity, "关闭广告", R.drawable.ico_ads_close));
        popupMenu.showAtWithOffset(adsMoreView, DensityUtils.dp2px(5));
        popupMenu.setOnItemSelectListener((popupItem, position) -> onAdsPopupSelected(popupItem, position));

    }

    /**
     * Position 0 records the banner image as shown so shouldShowAds skips it from then on.
     * Position 1 hides the banner for today. Both report the matching ad event. The header is
     * removed in every case, even when adsInfo is null.
     */
    private void onAdsPopupSelected(PopupItem popupItem, int position) {
        if (position == 0 && adsInfo != null) {
            //不感兴趣
            AdsPrefs.getInstance().markHashShown(adsInfo.getBgimage());
            AdsStatReporter.reportAdsEvent("optimizationsend", adsInfo.getUrl(), "uninterested", adsInfo.getId());
        } else if (position == 1 && adsInfo != null) {
            //关闭
            AdsPrefs.getInstance().setCourierAroundBannerHiddenToday();
            AdsStatReporter.reportAdsEvent("optimizationsend", adsInfo.getUrl(), "close", adsInfo.getId());
        }
        removeAdsHeader();
    }

    /**
     * Has a side effect: it sets adsInfo to the first cached ad's native ad, or to null when the
     * cache is missing or empty. The ad is rejected when its image was marked shown or the banner
     * was hidden for today.
     */
    private boolean shouldShowAds() {
        int adsCount = 0;
        if (GolbalCache.adsCourierAround != null) {
            adsCount = GolbalCache.adsCourierAround.size();
        }
        adsInfo = adsCount > 0 ? GolbalCache.adsCourierAround.get(0).getNativeAds() : null;
        if (adsInfo == null) {
            return false;
        }
        if (AdsPrefs.getInstance().isHashShown(adsInfo.getBgimage())
                || AdsPrefs.getInstance().isCourierAroundBannerHiddenToday()) {
            return false;
        }
        return true;
    }

    /**
     * The image is sized to the screen width minus 20 dp, at the configured banner height, with 4
     * dp rounded corners. The label text is set at once, but the header is attached only in the
     * success callback, so a failed load never shows an empty banner.
     */
    private void showAdsBanner() {
        customsBannerView.setVisibility(View.VISIBLE);
        ImageLoader.load(DefaultOptions.emptyOptions()
                .height(DensityUtils.dp2px(DimensionRes.AD_BANNER_HEIGHT))
                .width(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(20))
                .fragment(this)
                .setTransformation(new RoundedCorners(DensityUtils.dp2px(4)))
                .imageView(customsBannerView)
                .url(adsInfo.getBgimage())
                .callback(new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource, Object model) {
                        //展示广告条
                        customsBannerView.setVisibility(View.VISIBLE);
                        setViewsGone(adsLabelView, View.VISIBLE, adsMoreView);
                        // The header is removed before it is added, so repeated successful loads
                        // leave a single ad header instead of stacking copies.
                        removeAdsHeader();
                        adapter.addHeaderView(adsHeadView);
                        // The application-wide initialized flag limits the "show" report to the
                        // first successful banner load in the process.
                        if (!ExpressApplication.getInstance().initialized) {
                            //首次展示，上报广告可见事件
                            ExpressApplication.getInstance().initialized = true;
                            AdsStatReporter.reportAdsEvent("optimizationsend", adsInfo.getUrl(), "show", adsInfo.getId());
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        //加载失败，隐藏广告条
                        setViewsGone(adsLabelView, View.GONE, adsMoreView);
                        customsBannerView.setVisibility(View.GONE);
                        removeAdsHeader();
                    }
                })
                .build());
        adsLabelView.setText(adsInfo.getShowType());
    }

    /**
     * Detaches the ad header if it was inflated. It is safe to call when the header was never
     * attached.
     */
    protected void removeAdsHeader() {
        if (adsHeadView != null) {
            adapter.removeHeaderView(adsHeadView);
        }

    }

    /**
     * Shows city name plus landmark name when a landmark exists, otherwise the search hint. It
     * does nothing before the header is built.
     */
    private void updateLandMarkHint() {
        if (landMark != null && tvPlaceAddress != null) {
            tvPlaceAddress.setHint(null);
            tvPlaceAddress.setText(String.format("%s%s", landMark.getCityName(), landMark.getName()));
        } else if (tvPlaceAddress != null) {
            tvPlaceAddress.setHint(R.string.click_and_input_landmark_can_search);
        }
    }

    @Override
    public void loadData() {
        showLoadingPage();
        loadCouriers();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_courier_around_new;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_special_courier;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Rate-limit state for refreshPage: the start of the current one-minute window, the refreshes
     * counted in it, and the time of the last accepted refresh.
     */
    private long lastRefreshTime = 0;
    private int refreshCount = 0;
    private long lastClickTime = 0;

    /**
     * Allows at most 10 refreshes per minute and at least 1 s between them. Rejected calls do not
     * update any counter. For example, lastRefreshTime starts at 0, so the first call opens a
     * window at now with the count reset to 0, and then counts 1. A second call 500 ms later is
     * rejected by the 1 s rule. Ten accepted calls within the window make the count 10, and the
     * next one in that minute is rejected.
     */
    @Override
    public void refreshPage() {
        long now = System.currentTimeMillis();
        if ((now - lastRefreshTime < 1 * 60 * 1000 && refreshCount >= 10)
                || now - lastClickTime <= 1000) {
            //限制刷新频率，每1分钟10次，一次至少相隔1秒
            ToastUtil.show(R.string.toast_batch_refresh_crazy);
            setPayVisible(true);
            return;
        } else if (now - lastRefreshTime >= 1 * 60 * 1000) {
            //如果距离上次计数开始超过一分钟，重置计数
            lastRefreshTime = now;
            refreshCount = 0;
        }
        lastClickTime = now;
        refreshCount++;
        loadCouriers();
    }

    /**
     * Time of the last successful query reply. It starts at 0, so the first load always locates.
     */
    private Long lastLocateTime = 0L;

    /**
     * 根据缓存的地址查询快递员。如果地址丢失，即是重新定位
     */
    private void loadCouriers() {
        // Reuses landMark only when the last reply is under 180,000 ms old and the landmark is
        // marked located. Any other state falls through to locating.
        long locateTime = lastLocateTime;
        //如果当前时间在定位结果有效期内，进行查询，否则进行定位
        if (System.currentTimeMillis() - locateTime < LOCATION_CACHE_MS) {
            if (landMark != null && landMark.isLocated()) {
                queryCouriers(landMark.getGpsLat(), landMark.getGpsLng(), landMark.getXzqName() + landMark.getName());
                return;
            }
        }
        locateAndLoad();
    }

    private void locateAndLoad() {
        // An existing last location is used directly. Otherwise, with location enabled, a new
        // location is requested and stored as the shared last location. Without location, the
        // failure placeholder is shown at once.
        if (MainState.lastLocation != null) {
            loadByLocation();
        } else if (LocationPermission.isLocationEnabled(activity)) {
            LocationManager locationManager = LocationManager.getInstance();
            locationManager.setLocationCallback(new LocationCallback() {
                @Override
                public void onLocation(AMapLocation amapLocation) {
                    MainState.lastLocation = amapLocation;
                    loadByLocation();
                }

                // The same failure placeholder as the no-permission branch is shown when the
                // location manager reports onLocationStart.
                @Override
                public void onLocationStart() {
                    //定位失败，显示占位界面
                    setPayVisible(true);
                    showPlaceholder(R.drawable.bg_no_courier, "定位失败，请检查定位是否开启", null);
                }
            });
            locationManager.startLocation();
        } else {
            //定位失败，显示占位界面
            setPayVisible(true);
            showPlaceholder(R.drawable.bg_no_courier, "定位失败，请检查定位是否开启", null);
        }
    }

    /**
     * 根据定位查询快递员。如果定位信息切换了城市，弹窗提示用户重新是否切换。
     * 注意：定位信息必须存在
     */
    private void loadByLocation() {
        // When a snapshot exists and the new location's area code differs from it, the user is
        // asked to choose a city, and the query waits for that choice. Otherwise the helper's
        // current landmark is used, snapshotted and queried, and the located city and area code
        // are saved.
        if (cachedLandMark != null && isCityChanged(MainState.lastLocation)) {
            showChangeCityPopup(MainState.lastLocation.getCity(), cachedLandMark.getCityName());
        } else {//无需切换城市
            landMark = LandMarkHelper.getCurrentLandMark();
            updateLandMarkHint();
            // A clone rather than the same object, so later changes to landMark, such as
            // setLocated from land selection, do not alter the snapshot.
            cachedLandMark = (LandMark) landMark.clone();
            MainState.isPushEnabled = false;
            queryCouriers(landMark.getGpsLat(), landMark.getGpsLng(), landMark.getXzqName() + landMark.getName());
            //保存xzq信息
            saveXzqPrefs(MainState.lastLocation.getCity(), MainState.lastLocation.getAdCode());
        }
    }

    /**
     * 缓存地址信息
     */
    void saveXzqPrefs(String cityName, String adCode) {
        // Writes the same city name and area code under both the "local" and the "user" keys of
        // the courier_param preferences.
        SharedPreferences.Editor editor = activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE).edit();
        editor.putString("local_xzq_name", cityName);
        editor.putString("local_xzq_number", adCode);
        editor.putString("user_xzq_name", cityName);
        editor.putString("user_xzq_number", adCode);
        editor.apply();
    }

    /**
     * Compares only the first five characters of the two codes. Either code being empty, or five
     * characters or shorter, counts as no change. For example, "123456" against "123499" compares
     * "12345" with "12349" and reports a change, while "123456" against "123457" does not.
     */
    private boolean isCityChanged(AMapLocation amapLocation) {
        String adCode = amapLocation.getAdCode();
        String xzqNumber = cachedLandMark.getXzqNumber();
        //前五位不同表示城市发生变化
        return !TextUtils.isEmpty(adCode)
                && !TextUtils.isEmpty(xzqNumber)
                && adCode.length() > 5
                && xzqNumber.length() > 5
                && !adCode.substring(0, 5).equals(xzqNumber.substring(0, 5));
    }

    /**
     * 提示用户切换当前城市
     */
    void showChangeCityPopup(String changeCity, String stayCity) {
        // The popup is built once; its texts are set on every call with the current city names.
        if (changeCityPopup == null) {
            // Inflated without a parent because a PopupWindow hosts it. Button handlers are bound
            // once here, since later calls reuse this view.
            View mView = LayoutInflater.from(activity).inflate(R.layout.pop_layout_change_city, null);
            TextView btChange = mView.findViewById(R.id.btn_change);
            TextView tvTips = mView.findViewById(R.id.tv_location_tips);
            TextView btStay = mView.findViewById(R.id.btn_stay);
            ImageView btClose = mView.findViewById(R.id.btn_close);
            btChange.setOnClickListener(v -> onChangeCityClick(v));
            btStay.setOnClickListener(v -> onStayCityClick(v));
            btClose.setOnClickListener(v -> onCloseCityPopupClick(v));

            changeCityPopup = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            changeCityPopup.setFocusable(true);
            // The popup is focusable and has a background drawable, so it can take the back key
            // and outside touches.
            changeCityPopup.setBackgroundDrawable(new ColorDrawable());
        }
        // Texts are looked up again from the content view on each call, because the view refs
        // above exist only on the first call.
        View popView = changeCityPopup.getContentView();
        ((TextView) popView.findViewById(R.id.tv_location_tips)).setText("定位显示您在" + changeCity + "，您可以...");
        ((TextView) popView.findViewById(R.id.btn_change)).setText("切换到" + changeCity);
        ((TextView) popView.findViewById(R.id.btn_stay)).setText("继续留在" + stayCity);
        changeCityPopup.setAnimationStyle(R.style.animation_popup);
        // Anchored below the activity's view_nothing view, so that view must exist in the hosting
        // activity's layout.
        changeCityPopup.showAsDropDown(activity.findViewById(R.id.view_nothing));
    }

    //切换城市
    private void onChangeCityClick(View v) {
        // Builds a new landmark from the last location's coordinates, AOI name and city, marks it
        // located and snapshots it. It then queries and saves the new city's prefs. No district
        // name is set on it.
        dismissChangeCityPopup();
        landMark = new LandMark();
        landMark.setGpsLat(MainState.lastLocation.getLatitude());
        landMark.setGpsLng(MainState.lastLocation.getLongitude());
        landMark.setName(MainState.lastLocation.getAoiName());
        landMark.setCityName(MainState.lastLocation.getCity());
        landMark.setLocated(true);
        cachedLandMark = (LandMark) landMark.clone();

        queryCouriers(landMark.getGpsLat(), landMark.getGpsLng(), landMark.getXzqName() + landMark.getName());
        saveXzqPrefs(MainState.lastLocation.getCity(), MainState.lastLocation.getAdCode());
    }

    //继续留在
    private void onStayCityClick(View v) {
        dismissChangeCityPopup();
        // Returns to the snapshot taken before the location changed. The clone keeps the snapshot
        // separate from later edits to landMark.
        landMark = (LandMark) cachedLandMark.clone();
        queryCouriers(landMark.getGpsLat(), landMark.getGpsLng(), landMark.getXzqName() + landMark.getName());
    }

    /**
     * Closing without choosing runs no query. It only clears the loading state and the refresh
     * indicator.
     */
    private void onCloseCityPopupClick(View v) {
        dismissChangeCityPopup();
        hideLoading();
        finishRefresh();
    }

    void dismissChangeCityPopup() {
        if (changeCityPopup != null && changeCityPopup.isShowing()) {
            changeCityPopup.dismiss();
        }
    }

    /**
     * Fills in the active filter from the filter button's tag. With no tag, all filter fields are
     * null. It never shows the loading dialog, unlike the call from the filter event.
     */
    protected void queryCouriers(double latitude, double longitude, String address) {
        String sortval = null;
        String filtercoms = null;
        String filtertag = null;
        Object tag = courierSelectView != null ? courierSelectView.getTag() : null;
        if (tag instanceof TextTripleBean) {
            TextTripleBean mTextTripleBean = (TextTripleBean) tag;
            sortval = mTextTripleBean.first;
            filtercoms = mTextTripleBean.third;
            filtertag = mTextTripleBean.second;
        }
        queryCouriersFiltered(latitude, longitude, address, sortval, filtercoms, filtertag, false);
    }

    /**
     * Without a network connection, it shows the network error and sends nothing. Otherwise it
     * posts a signed "queryMyMkt" request tagged with requestTag. The loading dialog appears only
     * when resetKD100BestSelect is true, and cancelling it cancels the tagged request. The reply
     * goes to renderQueryResult.
     */
    protected void queryCouriersFiltered(double latitude, double longitude, String address, String sortval, String filtercoms, String filtertag, boolean resetKD100BestSelect) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            hideLoading();
            setPayVisible(false);
            showNetworkError();
            return;
        }
        JSONObject bodyJo = new JSONObject();
        try {
            bodyJo.put("latitude", latitude);
            bodyJo.put("longitude", longitude);
            bodyJo.put("addressinfo", address);
            // With org.json, putting a null value removes the key. Null sort and filter values are
            // therefore left out of the body rather than sent as null.
            bodyJo.put("sortval", sortval);
            bodyJo.put("filtercoms", filtercoms);
            bodyJo.put("filterTag", filtertag);
            // The two hook methods below return null here, so these keys are sent only when a
            // subclass overrides them.
            if (StringUtils.isNotEmpty(getShowCouriersParam()))
                bodyJo.put("showcouriers", getShowCouriersParam());
            if (StringUtils.isNotEmpty(getOftenParam()))
                bodyJo.put("often", getOftenParam());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> mParamsMap = MessageParams.buildSignedParams("queryMyMkt", bodyJo);
        RxMartinHttp.createApi(MainApiService.class)
                .queryMyMkt(mParamsMap)
                .compose(resetKD100BestSelect ?
                        Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxMartinHttp.cancel(requestTag);
                            }
                        })) : Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<QueryMktBean>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errMsg) {
                        // A failed query also empties filterComs, so the filter dialog offers no
                        // companies until a later success. lastLocateTime is left unchanged, so
                        // the next load locates again if the window has passed.
                        hideLoading();
                        setPayVisible(false);
                        filterComs.clear();
                        finishRefresh();
                    }

                    @Override
                    protected void onSuccess(QueryMktBean bean) {
                        handleQueryResult(bean);
                    }

                    protected void handleQueryResult(QueryMktBean bean) {
                        hideLoading();
                        // Only a completed reply refreshes the freshness window, even when the
                        // bean is null.
                        lastLocateTime = System.currentTimeMillis();
                        setPayVisible(bean != null);
                        finishRefresh();
                        if (bean != null) {
                            renderQueryResult(bean);
                        }
                    }
                });
    }

    /**
     * Rebuilds everything that depends on the reply. It sets the quick-entry tags the header
     * listeners read. It classifies couriers into typed list entries and lets the presence of
     * dispatch entries decide the ad banner, the filter button and the invite row. Finally it
     * swaps dataList wholesale.
     */
    protected void renderQueryResult(QueryMktBean bean) {
        if (bean.getComs4filter() != null) {
            filterComs.clear();
            filterComs.addAll(bean.getComs4filter());
        }
        // Reset first, because the loop below sets it again from this reply only.
        hasCollectCourier = false;
        List<CourierItemEntity> specialData = new ArrayList<>();
        List<CourierItemEntity> courierAroundData = new ArrayList<>();
        List<DispatchBean> dispatchList = bean.getDispatch();//发件服务
        List<CitySents> citySents = bean.getCitySents();//同城急送
        SpecialCourierBean sentBigMkt = bean.getSentBigMkt();//寄大件
        List<GlobalSents> intSents = bean.getIntSents();//国际件
        GlobalSents zalvaLix = null;
        // Only the first international entry is used; any others are ignored.
        if (intSents != null && !intSents.isEmpty()) {
            zalvaLix = intSents.get(0);
        }
        // The menu is shown when at least one quick entry exists. Each entry's view is shown only
        // when its bean exists, and the bean is stored in the tag the header listener checks.
        if ((citySents != null && !citySents.isEmpty())
                || sentBigMkt != null
                || zalvaLix != null) {
            menuScrollView.setVisibility(View.VISIBLE);
            if (citySents != null && !citySents.isEmpty()) {
                menuScrollView.setTag(citySents.get(0));
                citySendView.setVisibility(View.VISIBLE);
                tvCitySendTips.setVisibility(View.VISIBLE);
                // The tip view is made visible just before setCitySendTips, which hides it again
                // if the reply's tip text is empty.
                setCitySendTips(bean.getCitySendTips());
            } else {
                citySendView.setVisibility(View.GONE);
                tvCitySendTips.setVisibility(View.GONE);
            }
            if (sentBigMkt != null) {
                bigSentView.setTag(sentBigMkt);
                bigSentView.setVisibility(View.VISIBLE);
                bigSentTipsView.setVisibility(View.VISIBLE);
            } else {
                bigSentView.setVisibility(View.GONE);
                bigSentTipsView.setVisibility(View.GONE);
            }
            if (zalvaLix != null) {
                zalvaLixView.setTag(zalvaLix);
                zalvaLixView.setVisibility(View.VISIBLE);
            } else {
                zalvaLixView.setVisibility(View.GONE);
            }
        } else {
            //没有快捷入口,直接隐藏掉
            menuScrollView.setVisibility(View.GONE);
        }
        List<SpecialCourierBean> couriers = bean.getData();//专属快递员
        List<CourierAround> courierAround = bean.getCoList();//发现快递员
        boolean isPureKD100Best = false;
        boolean hasDispatch = dispatchList != null && dispatchList.size() > 0;
        // Pure mode needs exactly one special courier whose role type matches the recommended
        // value, ignoring case. The resulting flag is broadcast as a ReadonlyFlagBean.
        if (couriers != null && couriers.size() == 1 && "KD100BEST".equalsIgnoreCase(couriers.get(0).getRoletype())) {
            //只有一个快递100推荐的快递员
            isPureKD100Best = true;
        }
        EventBus.getDefault()
                .post(new ReadonlyFlagBean(isPureKD100Best));
        //展示顶部广告条
        if (hasDispatch && shouldShowAds()) {
            showAdsBanner();
        } else {
            removeAdsHeader();
        }
        //设置“筛选”部分是否可见
        setViewsGone(courierSelectView, hasDispatch ? View.GONE : View.VISIBLE, selectSepView);
        if (couriers != null) {
            CourierItemEntity courierEntity = null;
            // In pure mode the single courier becomes a dispatch item. Its sender is the cached
            // address after a check against the landmark's district. The check answers through a
            // callback that fills the sender later.
            if (isPureKD100Best) {
                CourierShunXinJiNoCourier c = new CourierShunXinJiNoCourier();
                SpecialCourierBean courier = couriers.get(0);
                c.setDispatchBean(courier);
                AddressBook sendAddress = AddressCacheManager.getInstance().getSendAddress(Account.getUserId());
                AddressBookHelper.checkAddressWithCallback(activity, sendAddress, landMark != null ? landMark.getXzqName() : "", false, new Callback() {
                    @Override
                    public void callBack(Object addressBook) {
                        c.setSendAddressBook((AddressBook) addressBook);
                    }
                });
                courierEntity = new CourierItemEntity();
                courierEntity.setShunXinCourier(c);
                if (adsHeadView != null) {
                    // Stored on the ad header's tag, where onAdsClick can read it.
                    adsHeadView.setTag(courier);
                }
                specialData.add(courierEntity);
            } else {
                for (int index = 0; index < couriers.size(); index++) {
                    courierEntity = new CourierItemEntity();
                    SpecialCourierBean courierBean = couriers.get(index);
                    // Role types are tried in order. "zng" is matched ignoring case, but the
                    // recommended type is matched with equals, so case matters there. Every other
                    // courier is split by unactivated, then collected, then normal.
                    if ("zng".equalsIgnoreCase(courierBean.getRoletype())) {
                        courierEntity.setHighlightCourier(courierBean);
                    } else if ("KD100BEST".equals(courierBean.getRoletype())) {
                        courierEntity.setRecommendedCourier(courierBean);
                    } else {
                        if (courierBean.getUnact() == 1) {
                            courierEntity.setUnactCourier(courierBean);
                        } else {
                            if (courierBean.isCollectCourier()) {
                                hasCollectCourier = true;
                                courierEntity.setCollectCourier(courierBean);
                            } else {
                                courierEntity.setNormalCourier(courierBean);
                            }
                        }
                    }
                    specialData.add(courierEntity);
                }
            }
        }

        if (courierAround != null) {
            for (int index = 0; index < courierAround.size(); index++) {
                CourierItemEntity courierAroundEntity = new CourierItemEntity();
                courierAroundEntity.setCourierAround(courierAround.get(index));
                courierAroundData.add(courierAroundEntity);
            }
        }
        // Special couriers come first, then nearby couriers, in reply order.
        specialData.addAll(courierAroundData);

        //没有搜索结果，添加空白条目，显示空白界面
        if (specialData.isEmpty()) {
            // An empty reply still gets one blank entity so the adapter has a row to draw the
            // empty screen.
            specialData.add(new CourierItemEntity());
        } else {
            // The invite row is appended only to a non-empty list with no collected courier and no
            // dispatch entries.
            if (!hasCollectCourier && !hasDispatch) {
                //没有收藏的快递员，搜索结果的最后添加邀请
                CourierInviteBean inviteBean = new CourierInviteBean();
                inviteBean.inviteContent = "我是快递员，我要出现在这里>>";
                inviteBean.inviteUrl = "http://courier-invite.example/join";
                CourierItemEntity inviteItem = new CourierItemEntity();
                inviteItem.setInviteCourier(inviteBean);
                specialData.add(inviteItem);
            }
        }

        // dataList is cleared and refilled, not replaced, because the adapter holds this same
        // list.
        dataList.clear();
        dataList.addAll(specialData);
        adapter.notifyDataSetChanged();

        //首次展示筛选功能提示
        if (!AppDataCache.getInstance().isCourierFilterShown()) {
            delayShowNews();
        }
    }

    /**
     * Despite the name, it gives the filter view and the separator whatever visibility is passed,
     * VISIBLE included.
     */
    private void setViewsGone(TextView courierSelectView, int visible, View selectSepView) {
        courierSelectView.setVisibility(visible);
        selectSepView.setVisibility(visible);
    }

    /**
     * Hides the filter button and its separator. The stored filter tag is kept.
     */
    protected void resetFilter() {
        setViewsGone(courierSelectView, View.GONE, selectSepView);
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }

    /**
     * The current landmark, if any, is passed so the picker can start from it. The reply arrives
     * under REQUEST_CODE_LAND_SELECT.
     */
    private void openLandSelect() {
        Intent intent = new Intent(activity, LandSelectActivity.class);
        if (landMark != null)
            intent.putExtra("LandMark", landMark);
        startActivityForResult(intent, REQUEST_CODE_LAND_SELECT);
    }

    /**
     * Ignores anything but RESULT_OK with data. Land selection replaces the landmark and queries.
     * The address codes update the item at pendingPosition, and each of those cases resets
     * pendingPosition afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_LAND_SELECT: {
                LandMark land = (LandMark) data.getSerializableExtra("LandMark");
                if (land != null) {
                    landMark = land;
                    // Marking it located lets loadCouriers reuse this picked landmark within the
                    // freshness window instead of locating again.
                    landMark.setLocated(true);
                    updateLandMarkHint();
                    showProgressDialog("查找中", null);
                    queryCouriers(landMark.getGpsLat(), landMark.getGpsLng(), landMark.getXzqName() + landMark.getName());
                }
                //不中断，继续处理待更新的发件人
            }
            // Reached directly for code 4 and by fall-through from land selection. When
            // pendingPosition is -1, as after a plain land pick, it breaks at once. The chosen
            // sender is checked against the landmark's district, saved as this user's cached
            // sender, and set on the item.
            case 4: {
                // Early breaks here leave pendingPosition unchanged; only the path reaching the
                // end of the case resets it to -1.
                if (pendingPosition == -1) break;
                // pendingPosition is a data position. When the item is redrawn, the header count
                // is added because adapter positions include headers.
                CourierItemEntity item = adapter.getItem(pendingPosition);
                if (item == null) break;
                if (item.getItemType() == CourierItemEntity.TYPE_SHUNXIN) {
                    CourierShunXinJiNoCourier bean = item.getShunXinCourier();
                    if (bean == null) break;
                    Serializable address = data.getSerializableExtra("address_book");
                    if (address != null) {
                        AddressBook selected = (AddressBook) address;
                        AddressBookHelper.checkAddress(activity, selected, landMark != null ? landMark.getXzqName() : "", new Callback() {
                            @Override
                            public void callBack(Object result) {
                                AddressBook book = (AddressBook) result;
                                AddressCacheManager.getInstance().saveSendAddress(book, Account.getUserId());
                                bean.setSendAddressBook(book);
                                dispatchWithAddress(bean);
                                adapter.notifyItemChanged(pendingPosition + adapter.getHeaderLayoutCount());
                            }
                        });
                    }
                }
                pendingPosition = -1;
                break;
            }
            // Receiver result: the address is set only when it is an AddressBook. Dispatch is
            // still attempted and the row redrawn either way.
            case 5: {
                if (pendingPosition == -1) break;
                CourierItemEntity item = adapter.getItem(pendingPosition);
                if (item == null) break;
                if (item.getItemType() == CourierItemEntity.TYPE_SHUNXIN) {
                    CourierShunXinJiNoCourier bean = item.getShunXinCourier();
                    if (bean == null) break;
                    Serializable address = data.getSerializableExtra("address_book");
                    if (address instanceof AddressBook) {
                        bean.setRecAddressBook((AddressBook) address);
                    }
                    dispatchWithAddress(bean);
                    adapter.notifyItemChanged(pendingPosition + adapter.getHeaderLayoutCount());
                }
                pendingPosition = -1;
                break;
            }
            // Picture recognition always targets data position 0, so the first list item must be
            // the dispatch item. The recognized receiver is set directly, and the sender goes
            // through the same check-and-cache path as code 4.
            case 1234: {
                pendingPosition = 0;
                CourierItemEntity item = adapter.getItem(pendingPosition);
                if (item == null) break;
                if (item.getItemType() == CourierItemEntity.TYPE_SHUNXIN) {
                    CourierShunXinJiNoCourier bean = item.getShunXinCourier();
                    if (bean == null) break;
                    AddressBook senderBook = (AddressBook) data.getSerializableExtra("send");
                    bean.setRecAddressBook((AddressBook) data.getSerializableExtra("receive"));
                    AddressBookHelper.checkAddress(activity, senderBook, landMark != null ? landMark.getXzqName() : "", new Callback() {
                        @Override
                        public void callBack(Object result) {
                            AddressBook book = (AddressBook) result;
                            AddressCacheManager.getInstance().saveSendAddress(book, Account.getUserId());
                            bean.setSendAddressBook(book);
                            dispatchWithAddress(bean);
                            adapter.notifyItemChanged(pendingPosition + adapter.getHeaderLayoutCount());
                        }
                    });
                }
                pendingPosition = -1;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Dispatch opens only when the item has a dispatch bean, a sender and a receiver. The receiver
     * is then cleared so the next dispatch from this item needs a new one, while the sender is
     * kept.
     */
    private void dispatchWithAddress(CourierShunXinJiNoCourier courier) {
        boolean hasAll = isDispatchReady(courier);
        if (hasAll) {
            openDispatch(courier.getDispatchBean(), courier.getSendAddressBook(), courier.getRecAddressBook());
            courier.setRecAddressBook(null);//重置收件人地址
        }
    }

    /**
     * Entry point with the order source "android_new_dispatch". It is protected, so subclasses can
     * reuse it.
     */
    protected void openDispatch(SpecialCourierBean dispatch, AddressBook sendAddress, AddressBook recAddress) {
        openDispatchMain(dispatch, sendAddress, recAddress, "android_new_dispatch");
    }

    /**
     * The goods dialog flag is added only when both addresses are present. The landmark is passed
     * as the place-order address even when it is null.
     */
    protected void openDispatchMain(SpecialCourierBean dispatch, AddressBook sendAddress, AddressBook recAddress, String orderSource) {
        Intent intent = new Intent(activity, DispatchMainActivity.class);
        intent.putExtra("send", sendAddress);
        intent.putExtra("rec", recAddress);
        intent.putExtra("orderSource", orderSource);
        intent.putExtra("dispatch", dispatch);
        intent.putExtra("place_order_address", landMark);
        if (sendAddress != null && recAddress != null)
            intent.putExtra("showgoodsdialog", true);
        startActivity(intent);
    }

    /**
     * True only when the dispatch bean and both addresses are non-null.
     */
    private boolean isDispatchReady(CourierShunXinJiNoCourier courier) {
        return courier.getDispatchBean() != null && courier.getSendAddressBook() != null && courier.getRecAddressBook() != null;
    }

    @Override
    public void onManualLocateClick() {
        openLandSelect();
    }

    /**
     * Opens the courier app's store page. When no activity can handle the market URI,
     * startActivity throws and the catch opens the web page instead.
     */
    @Override
    public void onCourierJoinClick() {
        try {
            Uri uri = Uri.parse("market://details?id=com.eltara.courier");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            String url = "http://android.myapp.com/myapp/detail.htm?apkName=com.eltara.courier";
            WebPageActivity.start(activity, url);
        }
    }

    /**
     * Hook for an extra query field. Returning null or empty leaves the "showcouriers" key out of
     * the request.
     */
    protected String getShowCouriersParam() {
        return null;
    }

    /**
     * Hook for an extra query field. Returning null or empty leaves the "often" key out of the
     * request.
     */
    protected String getOftenParam() {
        return null;
    }
}
