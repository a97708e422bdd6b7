/*
 * Runs the order-import home screen. After login it fetches two lists from ExpressApi: platforms
 * that orders can be imported from, shown in a grid, and platforms the user has already bound,
 * shown in a vertical list that does not scroll on its own. Both lists are owned by the fragment
 * and shared by reference with their adapters. Tapping an unbound platform may first open the
 * privacy-consent dialog and then launches LoadDianShangActivity, while tapping a bound one pushes
 * OrderImportDetailFragment. Import requests arrive as PlatformLoadEvent and go to
 * bindOrderPlatform, either directly with the cookie or after a hidden WorkerWebView has collected
 * orders as JSON. Once an import returns, both lists are refetched and the outcome is reported.
 */
package com.Dornemex.Express.module.orderimport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.PlatformLoadEvent;
import com.Dornemex.Express.event.ReloadDataEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.PlatformBoundEvent;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.applink.service.OrderImportMainActivityForAppLink;
import com.Dornemex.Express.module.conversion.ManagerConversion;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.orderimport.BindPlatform;
import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;
import com.Dornemex.Express.pojo.resp.dianshang.ImportResult;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.sync.SyncManager;
import com.Dornemex.Express.util.AppUtils;
import com.Dornemex.Express.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.Dornemex.Express.widget.NoScrollLineGridView;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import com.eltara.util.screen.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.eltara.text.StringUtils;

/**
 * @ClassName OrderImporterFragment
 * @Description 订单导入首页
 */
public class OrderImporterFragment extends TitleBaseFragment {
    /**
     * Shown only while logged in. It is toggled together with settingScrollView and opposite to
     * emptyLayout, both by the delayed login check in setupViews and by onEventLogin.
     */
    private ConstraintLayout bottomLayout;
    //已绑定平台列表
    private RecyclerView accountList;
    private NestedScrollView settingScrollView;
    /**
     * Placeholder inside the bound-platform area. It shows a loading text from setupViews until
     * the first response, then the no-platform text whenever that response is null or empty.
     */
    private TextView emptyView;
    /**
     * Logged-out layout holding the retry button; it is visible only when the delayed check finds
     * the user logged out.
     */
    private LinearLayout emptyLayout;

    /**
     * Grid adapter for importable platforms; showOtherOrders hands it the same orders list after
     * each load.
     */
    private PopuOtherOrderAdapter otherOrderAdapter;
    /**
     * The same instance is held by platformAdapter and is mutated in place by showPlatforms and
     * importOrders. It is created in setupViews, so the loaders and lookups depend on views having
     * been set up first.
     */
    private List<BindPlatformBean> platforms;
    private BindPlatformAdapter platformAdapter;


    /**
     * Importable platforms in grid order. Grid positions index straight into this list in
     * onOrderSelected, and findOrderById searches it by id.
     */
    private List<OrderImportBean> orders;
    /**
     * Created lazily on the first URL-based import and reused afterwards. Each import replaces its
     * listener, so only the most recent event receives the collected orders.
     */
    private WorkerWebView workerWebView = null;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_order_import;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "订单导入";
    }

    @Override
    public int getRightImageRes() {
        return R.drawable.ico_contact_service;
    }

    /**
     * Drops the title bar when the host is the app-link activity; every other host keeps it.
     */
    @Override
    public boolean needsTitleBar() {
        return !(activity instanceof OrderImportMainActivityForAppLink);
    }

    @Override
    public void onRightClick() {
        WebPageActivity.start(activity, "https://m.parcel-app.example/help/?from=app");
    }

    /**
     * Delivered on the main thread because it changes view visibility. It reloads both lists and
     * switches from the logged-out layout to the content, mirroring the logged-in branch of the
     * delayed check in setupViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent e) {
        loadOrders();
        loadBindPlatforms();

        emptyLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        settingScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. It only refetches both lists
     * and leaves visibility alone.
     */
    @Subscribe
    public void reloadData(ReloadDataEvent event) {
        loadOrders();
        loadBindPlatforms();
    }

    /**
     * Replaces the shared list's contents in place so that the adapter, which holds the same list,
     * sees the new data after notifyDataSetChanged. On a null or empty response the old items stay
     * in the list, but the RecyclerView is hidden and the no-platform text is shown instead.
     */
    private void showPlatforms(List<BindPlatformBean> platforms) {
        if (platforms != null && !platforms.isEmpty()) {
            this.platforms.clear();
            this.platforms.addAll(platforms);
            platformAdapter.notifyDataSetChanged();

            emptyView.setVisibility(View.GONE);
            accountList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setText("还没有关联平台哦");
            emptyView.setVisibility(View.VISIBLE);
            accountList.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the user's bound platforms; showPlatforms receives the response.
     */
    void loadBindPlatforms() {
        ExpressApi.queryBindPlatforms(
                className,
                this::showPlatforms
        );
    }

    /**
     * Clears and refills orders in place, so grid positions, onOrderSelected and findOrderById all
     * work from what the grid currently shows.
     */
    private void showOtherOrders(List<OrderImportBean> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        otherOrderAdapter.setListData(this.orders);
    }

    /**
     * Requests the platforms that support order import; showOtherOrders receives the response.
     */
    void loadOrders() {
        ExpressApi.querySupportPlatforms(
                className,
                this::showOtherOrders
        );
    }


    /**
     * Picks the import path from the event's URL. With a null or empty URL, the cookie is sent
     * directly as a silent import. With a URL, the page is first loaded in a hidden web view, and
     * the orders it yields are then sent as a non-silent import.
     */
    @Subscribe
    public void startLoading(PlatformLoadEvent event) {
        if (StringUtils.isEmpty(event.getUrl())) {
            BindPlatform platformInfo = new BindPlatform();
            platformInfo.setUser_id(Account.getUserId());
            platformInfo.setPlatform_cookie(event.getCookie());
            platformInfo.setPlatform_id(event.getPlatformId());
            platformInfo.setPlatform_user_name(event.getPlatformUserName());
            importOrders(platformInfo, true);
        } else {
            loadOrdersByWeb(event);
        }
    }

    /**
     * Saves this platform's request parameters, shows a loading dialog and loads the event URL in
     * the shared WorkerWebView. When the web view reports JSON, that JSON is sent as the orders
     * together with the cookie, and the dialog is dismissed.
     */
    private void loadOrdersByWeb(PlatformLoadEvent event) {
        saveRequestParams(event);
        AlertDialog loadingDialog = LoadingDialogHelper.createLoadingDialog(
                activity,
                "订单导入中",
                false,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                }
        );

        // The dialog is shown only while the activity is not finishing; the later dismiss checks
        // isShowing, so the skipped case needs no special handling.
        if (!activity.isFinishing())
            loadingDialog.show();
        if (workerWebView == null) {
            workerWebView = new WorkerWebView(activity);
        }
        // Reassigned on every call, replacing any earlier listener; the callback captures this
        // event and this dialog.
        workerWebView.workerEvent = new WorkerWebView.WorkerEventListener() {
            @Override
            public void onEvent(JSONObject data) {
                BindPlatform platformInfo = new BindPlatform();
                platformInfo.setUser_id(Account.getUserId());
                platformInfo.setPlatform_cookie(event.getCookie());
                platformInfo.setPlatform_id(event.getPlatformId());
                // A null payload is still imported, with an empty orders string instead of JSON.
                platformInfo.setOrders((data != null) ? data.toString() : "");
                platformInfo.setPlatform_user_name(event.getPlatformUserName());
                importOrders(platformInfo, false);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        };

        // The listener is set before loading starts, so results are tied to this event.
        workerWebView.loadUrl(event.getUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every pending message on the inherited handler, including the 400 ms login check
        // posted in setupViews, so that check cannot run against destroyed views.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Routes a tap on an importable platform. It reaches the detail screen only when getBinded()
     * is 1 or more and a bound platform with the same id (case-insensitive) is already in
     * platforms. Otherwise the tap is tracked and the import flow starts: the consent dialog comes
     * first if the platform has a popup message not yet accepted, else LoadDianShangActivity opens
     * directly. Example: binded = 1 but the bound list has not loaded, so the tap falls through to
     * the import flow.
     */
    public void onOrderSelected(int position) {
        // Ignores stale positions, for example position 5 when orders holds only 5 items.
        if (orders == null || orders.size() <= position) return;

        OrderImportBean selectedOrder = orders.get(position);
        if (selectedOrder.getBinded() >= 1) {
            BindPlatformBean bindPlatformBean = findPlatformById(selectedOrder.getId());
            if (bindPlatformBean != null) {
                FragmentUtils.hideAndShow(activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        this,
                        OrderImportDetailFragment.newInstance(
                                bindPlatformBean, selectedOrder
                        ),
                        true);
                return;
            }
        }

        //未绑定
        trackImportOrder(selectedOrder.getId());
        // Consent is stored per platform id. Once the dialog callback has saved it, later taps on
        // that platform skip the dialog.
        if (StringUtils.isNotEmpty(selectedOrder.getPopmsg())
                && !DataCacheManager.getInstance().isPrivacyAccepted(selectedOrder.getId())) {
            PrivacyOrderImportDialog dialog = PrivacyOrderImportDialog.newInstance(
                    "http://j.parcel-app.example/pub/law.html?type=" + selectedOrder.getId(), selectedOrder.getPopmsg()
            );
            dialog.setCallback(new ResultCallback2<Boolean>() {
                @Override
                public void callBack(Boolean data) {
                    // Reached only after the dialog's confirm passes its checkbox check;
                    // acceptance is saved before the activity launches.
                    DataCacheManager.getInstance().savePrivacyAccepted(selectedOrder.getId());
                    LoadDianShangActivity.start(activity, true, null, selectedOrder);
                }
            });
            dialog.show(activity.getSupportFragmentManager(), PrivacyOrderImportDialog.class.getSimpleName());
        } else {
            LoadDianShangActivity.start(activity, true, null, selectedOrder);
        }
    }


    /**
     * Matches the grid's item-click callback shape; only position is used.
     */
    private void onOtherOrderClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        onOrderSelected(position);
    }

    /**
     * Sends the platform binding (user id, cookie, platform id, user name and, for web imports,
     * the collected orders) to the server. On success both lists are refetched first. A non-empty
     * result is then reported either by posting PlatformBoundEvent with a toast or, when nothing
     * subscribes to that event, by appending locally and showing a result dialog. A null or empty
     * result, and any error, end in a one-button notice.
     */
    private void importOrders(BindPlatform bindPlatform, boolean isSilentImport) {
        ExpressApi.bindOrderPlatform(
                activity,
                className,
                bindPlatform,
                isSilentImport,
                new StringResultCallback<List<ImportResult>>() {
                    @Override
                    public void callBack(List<ImportResult> result) {
                        loadOrders();
                        loadBindPlatforms();
                        if (result != null && !result.isEmpty()) {
                            BindPlatformBean platformBean = new BindPlatformBean();
                            platformBean.setPlatform_id(bindPlatform.getPlatform_id());
                            platformBean.setPlatform_user_name(bindPlatform.getPlatform_user_name());
                            // The count is the number of result entries; for example, three
                            // ImportResult items give 3.
                            platformBean.setImported_order_count(result.size());
                            platformBean.setState(1);
                            platformBean.setCookie(bindPlatform.getPlatform_cookie());
                            // When another screen subscribes to bound platforms it takes over the
                            // result, and this fragment leaves its own list to the reload above.
                            if (EventBus.getDefault().hasSubscriberForEvent(PlatformBoundEvent.class)) {
                                PlatformBoundEvent boundEvent = new PlatformBoundEvent();
                                boundEvent.setPlatformBean(platformBean);
                                EventBus.getDefault().post(boundEvent);
                                ToastUtil.show(MessageFormat.format("成功导入{0}包裹", result.size()));
                            } else {
                                // Appended immediately so the list shows the platform before
                                // loadBindPlatforms responds; a later non-empty response replaces
                                // the whole list through showPlatforms.
                                platforms.add(platformBean);
                                platformAdapter.notifyDataSetChanged();

                                LoadResultDialog loadResultDialog = LoadResultDialog.newInstance(
                                        result.size(),
                                        true
                                );
                                loadResultDialog.setListener(new LoadResultDialog.ResultActionListener() {
                                    @Override
                                    public void onGoHome() {
                                        // Triggers an express sync, then opens the home screen
                                        // through AppLinkHelper with "all".
                                        SyncManager.notifySyncExpress();
                                        AppLinkHelper.openHome(activity, "all");
                                    }

                                    @Override
                                    public void onCheckDetail() {

                                    }
                                });
                                loadResultDialog.show(
                                        activity.getSupportFragmentManager(),
                                        LoadResultDialog.class.getSimpleName()
                                );
                            }

                        } else {
                            // The request succeeded but imported nothing, so a notice with no
                            // follow-up action is shown.
                            DialogUtils.showConfirmDialog(
                                    activity,
                                    "提示",
                                    "未导入包裹",
                                    "我知道了",
                                    null,
                                    new ConfirmDialog.DialogButtonListener() {
                                        @Override
                                        public void onConfirm() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // The server's error text is shown unchanged in the notice.
                        DialogUtils.showConfirmDialog(
                                activity,
                                "提示",
                                error,
                                "我知道了",
                                null,
                                new ConfirmDialog.DialogButtonListener() {
                                    @Override
                                    public void onConfirm() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Wires every view and both adapters and creates the platforms and orders lists. The first
     * data load is deferred by 400 ms and happens only when the user is logged in; otherwise the
     * logged-out layout with the retry button is shown.
     */
    @Override
    protected void setupViews(View view) {
        EventTracker.trackEvent("s_importorder");
        view.findViewById(R.id.retry_button)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        // Retry only starts login when logged out; reloading the data is left to
                        // onEventLogin.
                        if (Account.isLoggedOut()) {
                            QuickLoginHelper.start(activity);
                        }
                    }
                });
        bottomLayout = view.findViewById(R.id.cl_bottom);
        settingScrollView = view.findViewById(R.id.sv_setting);
        emptyLayout = view.findViewById(R.id.ll_empty_view);
        view.findViewById(R.id.tv_more_platform)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        new MorePlatformDialog()
                                .show(activity.getSupportFragmentManager(),
                                        MorePlatformDialog.class.getSimpleName());
                    }
                });
        emptyView = view.findViewById(R.id.tv_empty_view);
        emptyView.setText("正在加载数据...");

        accountList = view.findViewById(R.id.listView_dianshang_account);
        // Disabling vertical scrolling here, together with nested scrolling below, lets the list
        // scroll along with its enclosing NestedScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        accountList.setLayoutManager(linearLayoutManager);
        accountList.setNestedScrollingEnabled(false);
        // Adds 10 dp between items, converted to pixels.
        MarketItemDecoration itemDecoration = new MarketItemDecoration(DensityUtils.dp2px(10.0F));
        accountList.addItemDecoration(itemDecoration);
        platforms = new ArrayList<>();
        platformAdapter = new BindPlatformAdapter(platforms);
        accountList.setAdapter(platformAdapter);

        // A whole-row tap opens the detail screen for that bound platform. The matching importable
        // entry passed along may be null if orders has not loaded or lacks that id.
        accountList.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BindPlatformBean selectedPlatform = platformAdapter.getItem(position);
                if (selectedPlatform == null) return;

                trackImportOrder(selectedPlatform.getPlatform_id());
                OrderImportBean orderBean = findOrderById(selectedPlatform.getPlatform_id());
                FragmentUtils.hideAndShow(activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        OrderImporterFragment.this,
                        OrderImportDetailFragment.newInstance(
                                selectedPlatform,
                                orderBean
                        ),
                        true
                );
            }
        });

        // Only taps on the rebind button are handled. Rebind repeats the unbound import flow from
        // onOrderSelected, using the importable entry with the same id, and does nothing if no
        // such entry exists.
        accountList.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() != R.id.tv_rebind) return;
                BindPlatformBean selectedPlatform = (BindPlatformBean) adapter.getItem(position);
                if (selectedPlatform == null) return;

                trackImportOrder(selectedPlatform.getPlatform_id());
                OrderImportBean oldOrderBean = findOrderById(selectedPlatform.getPlatform_id());
                if (oldOrderBean == null) return;
                if (StringUtils.isNotEmpty(oldOrderBean.getPopmsg())
                        && !DataCacheManager.getInstance().isPrivacyAccepted(oldOrderBean.getId())) {
                    PrivacyOrderImportDialog dialog = PrivacyOrderImportDialog.newInstance(
                            "http://j.parcel-app.example/pub/law.html?type=" + oldOrderBean.getId(), oldOrderBean.getPopmsg()
                    );
                    dialog.setCallback(new ResultCallback2<Boolean>() {
                        @Override
                        public void callBack(Boolean data) {
                            DataCacheManager.getInstance().savePrivacyAccepted(oldOrderBean.getId());
                            LoadDianShangActivity.start(activity, true, null, oldOrderBean);
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), PrivacyOrderImportDialog.class.getSimpleName());
                } else {
                    LoadDianShangActivity.start(activity, true, null, oldOrderBean);
                }

            }
        });

        NoScrollLineGridView otherOrderPlatform = view.findViewById(R.id.gridview_other_order);
        orders = new ArrayList<>();
        otherOrderAdapter = new PopuOtherOrderAdapter(activity, orders);
        otherOrderPlatform.setAdapter(otherOrderAdapter);
        // The grid's position maps one-to-one onto orders.
        otherOrderPlatform.setOnItemClickListener(
                (parent, view1,
                 position, id) -> onOtherOrderClick(parent, view1, position, id)
        );

        view.findViewById(R.id.tv_right_now)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        String landingPageUrl = "pages/landingpages/ecommerceManagement/index?source=parcelappandroid";
                        ManagerConversion.starMiniByPath(landingPageUrl);
                    }
                });

        // Replaces the inherited handler each time views are set up; onDestroyView clears its
        // pending messages.
        handler = new Handler();
        // The login check runs 400 ms after setup. When logged in, it shows the content and loads
        // both lists; otherwise it shows only the logged-out layout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Account.isLoggedOut()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    settingScrollView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    settingScrollView.setVisibility(View.VISIBLE);
                    loadOrders();
                    loadBindPlatforms();
                }
            }
        }, 400);


    }

    /**
     * The platform id is logged under "type". It must be non-null, because Properties rejects null
     * values.
     */
    private void trackImportOrder(String platformId) {
        Properties properties = new Properties();
        properties.setProperty("type", platformId);
        EventTracker.trackEvent("c_importorder", properties);
    }

    /**
     * Stores a JSON snapshot of the request in a private preferences file: cookie, platform id, a
     * fresh random id, the current epoch milliseconds, user agent and tracking id. The key is
     * formatted with the platform id, so each platform keeps only its latest request. A
     * JSONException leaves the object partly filled, and whatever was already put is still saved.
     */
    private void saveRequestParams(PlatformLoadEvent event) {
        if (event == null) return;
        JSONObject lParams = new JSONObject();
        try {
            lParams.put("cookie", event.getCookie());
            lParams.put("type", event.getPlatformId());
            //使用一个生成的json唯一id
            lParams.put("lid", UUID.randomUUID().toString());
            lParams.put("lt", System.currentTimeMillis());
            lParams.put("useragent", event.getUserAgent());
            lParams.put("tra", AppUtils.getTrackId(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences sp = activity.getSharedPreferences("DianShangRequestParamsKey", Context.MODE_PRIVATE);

        // apply() writes asynchronously and overwrites the same key on each web import for that
        // platform.
        sp.edit().putString(
                getString(R.string.pref_key_dianshang_request_params, event.getPlatformId()),
                lParams.toString()
        ).apply();
    }

    /**
     * Linear, case-insensitive search that returns the first match or null. Entries with a null id
     * are skipped, and equalsIgnoreCase(null) is false, so a null argument never matches.
     */
    private BindPlatformBean findPlatformById(String platformId) {
        for (BindPlatformBean platform : platforms) {
            if (platform.getPlatform_id() != null
                    && platform.getPlatform_id().equalsIgnoreCase(platformId)) {
                return platform;
            }
        }
        return null;
    }

    /**
     * Same matching rules as findPlatformById. It returns null while orders is still empty, before
     * the first loadOrders response.
     */
    private OrderImportBean findOrderById(String orderId) {
        for (OrderImportBean bean: orders) {
            if (bean.getId() != null && bean.getId().equalsIgnoreCase(orderId)) {
                return bean;
            }
        }
        return null;
    }

}
