/*
 * Shows the user's saved parcel bills from the local database in a pull-to-refresh list and
 * refreshes their tracking state online. Pages are read on the shared task executor and handed to
 * listHandler as message 67, which fills dataList and the adapter. A pull-to-refresh that passes
 * the rate limit sends message 37, or starts a sync when the account has a token. Message 37 runs
 * startLoad, which queries the bills and queries each one on the executor. Each row is redrawn
 * through refreshDelayed, and the last bill to finish sends message 36, which shows the result
 * toast and ends the refresh state.
 */
package com.Dornemex.Express.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.EndlessScrollListener;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.channel.SoundPlayer;
import com.Dornemex.Express.model.ReminderFlagBean;
import com.Dornemex.Express.model.RuleChangeBean;
import com.Dornemex.Express.model.SortOrderBean;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.datacache.AdCacheManager;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.datacache.PushSettings;
import com.Dornemex.Express.module.home.adapter.BillMultiItemAdapter;
import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;
import com.Dornemex.Express.module.mine.MessageNotifyFragment;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.Dornemex.Express.module.query.result.QueryResultOperationFragment;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.service.ProxyService;
import com.Dornemex.Express.sync.SyncScheduler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.widgets.toast.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base list of bills whose list type comes from getListType(). Every branch that depends on the
 * type calls that method, so a different value changes the query, the header, the popup and the
 * empty view together.
 */
public class BillListFragment extends SmartRefreshListFragment<ExpressItemEntity> {

    /**
     * Shortest gap, in milliseconds, between a batch refresh starting and a row being redrawn with
     * its finished result.
     */
    private static final int REFRESH_DELAY_MS = 1000;
    /**
     * Minimum gap in milliseconds between two accepted item clicks, and the first-second lock at
     * the start of each refresh window.
     */
    private static final long CRAZY_INTERVAL_MS = 1000L;

    /**
     * Same object that refresh() returns to the base class, so this and the inherited adapter
     * field refer to one adapter.
     */
    protected BillMultiItemAdapter billAdapter;
    /**
     * Only one popup is kept; showItemPopup dismisses the previous one before creating a new one.
     */
    PopupWindow popupWindow = null;
    private Handler listHandler;
    /**
     * Counts bills in the current batch whose stored content changed; replaced at the start of
     * each batch by queryPendingBills.
     */
    private AtomicInteger successCount = null;
    /**
     * Bills of the current batch still in flight; startLoad refuses to begin a new batch while it
     * is above zero.
     */
    private AtomicInteger pendingCount = null;
    /**
     * Written on the io thread in queryPendingBills and read by delayed redraws, hence volatile.
     */
    private volatile long lastRefreshTime = 0;

    /**
     * Start of the current one-minute rate-limit window for refreshPage, not the time of the last
     * refresh.
     */
    private long lastCrazyRefreshTime = 0;
    /**
     * Refreshes accepted inside the current window; reset to 0 when a new window begins.
     */
    private int crazyRefreshCount = 0;

    private long lastItemClickTime = 0;
    private ConstraintLayout emptyLayout;
    /**
     * Null when no header applies or after the user closed it; updateHeaderVisibility does nothing
     * while it is null.
     */
    private View headerView;

    public static final int LIST_TYPE_0 = 0;

    public static final int LIST_TYPE_1 = 1;

    public static final int LIST_TYPE_2 = 2;

    public static final int LIST_TYPE_3 = 3;

    /**
     * 已删除的快递
     */
    public static final int LIST_TYPE_4 = 4;

    /**
     * Written into isRead and isOrdered, and passed to setPayVisible when there is no network.
     */
    public static final boolean FLAG_OFF = false;

    /**
     * With value 1, pageStart - 1 gives offset 0 for a full reload.
     */
    private final int pageStart;
    /**
     * Rows per page (50); reloadList never reloads fewer than this.
     */
    private final int pageSize;
    /**
     * Subscription of the running batch query; disposed when the fragment becomes invisible.
     */
    private io.reactivex.disposables.Disposable loadDisposable;

    public BillListFragment() {
        pageStart = 1;
        pageSize = 50;
        loadDisposable = null;
    }

    /**
     * Stops the batch pipeline when the page is hidden. Setting pendingCount to 0 lets startLoad's
     * guard pass the next time, and setPayVisible ends the refresh state if the view exists.
     */
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        if (pendingCount != null) {
            pendingCount.set(0);
        }
        if (viewCreated) {
            setPayVisible(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is bound to the looper of the thread running onCreate, the main thread.
        // handleMessage and every posted redraw therefore run there.
        listHandler = new Handler(this::handleMessage);
    }

    /**
     * 根据上次刷新时间决定延迟多久更新列表条目
     *
     * @param express  刷新项
     * @param isDirect 是否需要立即更新
     */
    private void refreshDelayed(MyExpress express, boolean isDirect) {
        // Delay is what remains of REFRESH_DELAY_MS since lastRefreshTime. Example: a batch
        // started at t, and a result arrives at t+300, so the redraw waits 700 ms; a result at
        // t+1500 gives -500, clamped to 0.
        long delayMillis = 0;
        if (!isDirect) {
            delayMillis = REFRESH_DELAY_MS - (System.currentTimeMillis() - lastRefreshTime);
            if (delayMillis < 0) {
                delayMillis = 0;
            }
        }
        // The update is posted to listHandler, created in onCreate, so updateItem and the adapter
        // calls always run on that thread and never on a worker.
        listHandler.postDelayed(() -> {
            updateItem(express);
        }, delayMillis);
    }

    /**
     * 更新列表条目数据
     *
     * @param express 刷新项
     */
    private void updateItem(MyExpress express) {
        // Finds the row by tracking number and company number and swaps in the new object. Nothing
        // happens if the bill is no longer in the list.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // The batch query reads at most 50 bills, so only the first 50 rows are searched.
        int maxSearchSize = dataList.size();
        if (maxSearchSize > 50) {
            // 只在前50条中查找
            maxSearchSize = 50;
        }
        for (int i = 0; i < maxSearchSize; i++) {
            ExpressItemEntity entity = dataList.get(i);
            MyExpress item = entity.getExpress();
            if (item == null || item.getNumber() == null ||
                    !item.getNumber().equals(express.getNumber())) {
                continue;
            }
            if (item.getCompanyNumber() == null ||
                    !item.getCompanyNumber().equals(express.getCompanyNumber())) {
                continue;
            }
            entity.setExpress(express);
            // Adapter positions count header views, so the data index is shifted by the header
            // count. Example: with one header, row 0 is adapter position 1.
            billAdapter.notifyItemChanged(i + billAdapter.getHeaderLayoutCount());
            return;
        }
    }

    /**
     * Starts one batch refresh. queryPendingBills runs on the io scheduler, refreshBills receives
     * the list on the main thread, and an empty result goes to onLoadError.
     */
    private void startLoad() {
        // 上一轮刷新未结束时不再重复刷新
        if (pendingCount != null && pendingCount.get() > 0) {
            return;
        }
        loadDisposable = Observable.create((ObservableOnSubscribe) this::queryPendingBills)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<List>) this::refreshBills, (io.reactivex.functions.Consumer<Throwable>) this::onLoadError);
    }

    // 查询
    private void queryPendingBills(ObservableEmitter emitter) throws Exception {
        // Both counters are new objects each round, so tasks from an older round cannot change
        // this round's totals.
        successCount = new AtomicInteger();  // 成功进行通知的项目
        pendingCount = new AtomicInteger();  // 一轮循环的待更新条目，包括需要更新的和不需要更新的，通过两个数是否相等判断一轮是否结束

        // List type 3 queries its own bills; every other type refreshes the type-1 bills.
        int listType = getListType() == BillListFragment.LIST_TYPE_3 ? 3 : 1;

        // 在查询前：标记正在刷新
        List<MyExpress> myExpressList = ExpressDao.getInstance()
                .queryExpressList(Account.getUserId(), listType, 0, 50, 0);
        // No bills means nothing to count. pendingCount is cleared and the error path ends the
        // refresh state through onLoadError.
        if (myExpressList == null || myExpressList.size() <= 0) {
            pendingCount.set(0);
            emitter.onError(null);
        } else {
            // Set before any row is marked, so the later non-direct redraws are delayed relative
            // to this moment.
            lastRefreshTime = System.currentTimeMillis();
            // Each row is marked as refreshing and redrawn at once, so the list shows the
            // in-progress state before any network call.
            for (MyExpress item : myExpressList) {
                item.setRefreshing(true);
                refreshDelayed(item, true);
            }
            // Set to the full count before emitting, so the per-bill decrements reach zero only
            // after the last task.
            pendingCount.set(myExpressList.size());
            emitter.onNext(myExpressList);
        }
    }

    // 检查刷新
    private void refreshBills(List t) throws Exception {
        // The counters are copied into locals so the tasks keep this round's objects even if a
        // later round replaces the fields.
        AtomicInteger pending = pendingCount;
        AtomicInteger success = successCount;
        for (int i = 0; i < t.size(); i++) {
            MyExpress myExpress = (MyExpress) t.get(i);
            // One executor task per bill; tasks may finish in any order.
            TaskExecutor.getInstance().execute(() -> refreshExpress(myExpress, pending, success));
        }
    }

    /**
     * @param express 待刷新的快递
     */
    private void refreshExpress(MyExpress express) {
        // Convenience overload bound to whatever counters the fields hold when it is called.
        refreshExpress(express, pendingCount, successCount);
    }

    /**
     * Queries one bill online on a worker thread. It applies route and latest-event data to the
     * bill, stores it when changed, redraws its row and counts down the batch.
     */
    private void refreshExpress(MyExpress express, AtomicInteger pending, AtomicInteger success) {
        JSONObject jsonResponse;
        JSONObject paramObj = null;
        try {
            paramObj = new JSONObject();
            paramObj.put("com", express.getCompanyNumber());
            paramObj.put("num", express.getNumber());
            paramObj.put("phone", express.getValidCode());
            paramObj.put("type", "list");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The parameters carry company, number, phone and the request type. Blocking call on the
        // executor thread.
        jsonResponse = KuaidiApi.postApi(
                "https://p.tracking.example/mobile/mobileapi.do",
                "query",
                paramObj);

        LogHelper.logError("Thread", jsonResponse.toString());

        // Parsing happens only on a successful response with lastResult; every other outcome skips
        // straight to the completion step.
        if (KuaidiApi.isSuccess(jsonResponse) && jsonResponse.has("lastResult")) {

            JSONObject data = jsonResponse.optJSONObject("lastResult");
            int signed;
            try {
                // A state that is not a number is treated as 0, so it still compares against the
                // stored signed value.
                signed = Integer.parseInt(data.optString("state"));
            } catch (NumberFormatException e) {
                signed = 0;
                e.printStackTrace();
            }

            //更新始发地 和目的地 数据
            if (data.has("routeInfo")) {
                JSONObject routeInfo = data.optJSONObject("routeInfo");
                if (routeInfo != null && routeInfo.has("from")) {
                    JSONObject from = routeInfo.optJSONObject("from");
                    if (from != null) {
                        String sendAddr = from.optString("name");
                        String numberSend = from.optString("number");
                        express.setSendAddr(sendAddr);
                        express.setSendXzqNumber(numberSend);
                    }
                }

                if (routeInfo != null && routeInfo.has("to") && StringUtils.isNullOrEmpty(express.getRecaddr())) {
                    JSONObject to = routeInfo.optJSONObject("to");
                    if (to != null) {
                        String to_name = to.optString("name");
                        String numberTo = to.optString("number");
                        express.setRecaddr(to_name);
                        express.setRecXzqNumber(numberTo);
                    }
                }
            }

            // Only the first entry of the data array is checked; hasNewContent decides whether it
            // differs from what the bill holds.
            JSONArray result = data.optJSONArray("data");
            if (result != null && result.length() > 0) {
                JSONObject newData = result.optJSONObject(0);
                // A new event stores the JSON text, marks the bill unread, writes the database and
                // counts one success. A bill with no change is not counted.
                if (ExpressUtils.hasNewContent(newData, express)) {
                    express.setLatestContent(newData.toString());
                    express.setIsRead(FLAG_OFF);
                    // The modified flag and time are set only when the signed state changes, so
                    // sync picks up state changes and not every new event.
                    if (express.getSigned() != signed) {
                        // signed 改变时，更新时间和标记，用以同步
                        express.setIsModified(true);
                        express.setModifiedTime(System.currentTimeMillis());
                        express.setSigned(signed);
                    }
                    // 存入数据库
                    ExpressDao.getInstance().updateQueryResult(express);
                    success.incrementAndGet();

                }
            }
        }

        // 标记刷新完成
        express.setRefreshing(false);
        // Non-direct redraw: it waits until one second has passed since the batch started, then
        // replaces the row.
        refreshDelayed(express, false);

        // 检查刷新完成
        if (pending.decrementAndGet() == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("count", success.get());
            final Message message = Message.obtain();
            message.setData(bundle);
            message.what = 36;
            listHandler.sendMessage(message);
        }
    }

    /**
     * Error path of startLoad: it only ends the refresh state.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        setPayVisible(true);
    }

    @Override
    public void loadData() {
        reloadList();
    }

    @Override
    public boolean tryLoad() {
        // Forces a load each time rather than using the base class's non-forced check.
        return super.tryLoadWithForce(true);
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    /**
     * @param msg 消息
     * @return 返回true表示拦截该消息, 之后的handler不受影响,false表示处理，不拦截，之后的handler依旧可以处理
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A message 36 without a bundle, such as the one sent by the rate limiter, skips sound
            // and toast and only ends the refresh state.
            case 36:
                // 刷新完成
                if (msg.getData() != null
                        && msg.getData().containsKey("count")) {
                    int count = msg.getData().getInt("count");
                    // Sound 5 when nothing changed, 6 when at least one bill changed; the toast
                    // text follows the same split.
                    int id = count <= 0 ? 5 : 6;
                    SoundPlayer.play(activity, id);
                    String text;
                    if (count <= 0) {
                        text = activity.getString(R.string.toast_batch_refresh_nothing);
                    } else {
                        text = activity.getString(R.string.toast_batch_refresh_count, count);
                    }
                    ToastUtil.showToast(activity, text);
                }
                setPayVisible(true);
                break;
            // arg1 is 1 only for an append, when loadPageFromDb was called with isReload false.
            // Any other value replaces the whole list.
            case 67:
                // 显示条目项
                List<ExpressItemEntity> items = (List<ExpressItemEntity>) msg.obj;
                if (msg.arg1 != 1) {
                    dataList.clear();
                    EventTracker.track("c_app_homepage_turnpage");
                }
                // arg2 is the stored sort order, broadcast on EventBus with each page.
                int order = msg.arg2; // 从数据库中查询的排序位置

                //通知排序值变化了
                SortOrderBean sortOrderBean = new SortOrderBean();
                sortOrderBean.sortOrder = order;
                EventBus.getDefault().post(sortOrderBean);

                if (items != null) {
                    // Header visibility uses the total after this page. Example: 2 rows plus 3 new
                    // gives 5, so the header is shown.
                    updateHeaderVisibility(dataList.size() + items.size());
                    dataList.addAll(items);
                }
                billAdapter.notifyDataSetChanged();
                checkEmpty();
                // If a pull-to-refresh is running, the list is not empty and this was a full
                // reload, message 37 starts the online refresh and the refresh state stays on.
                // Otherwise it ends here.
                if (!(isRefreshing() && !dataList.isEmpty() && msg.arg1 != 1)) {
                    setPayVisible(true);
                } else {
                    listHandler.sendEmptyMessage(37);
                }
                break;
            case 37:
                // 逐条刷新列表中的快递
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    startLoad();
                } else {
                    ToastUtil.showToast(activity, R.string.error_no_network);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 列表条目超过3个才会显示头部
     */
    private void updateHeaderVisibility(int billCount) {
        if (headerView == null) return;
        adapter.removeHeaderView(headerView);
        // billCount is the size of the whole list with this batch. The header is always removed
        // first so it is never added twice, then added back only for more than 3 items.
        if (billCount <= 3) return;
        adapter.addHeaderView(headerView, 0);
    }

    @Override
    protected BaseQuickAdapter<ExpressItemEntity, BaseViewHolder> refresh() {
        billAdapter = new BillMultiItemAdapter(dataList);
        billAdapter.openLoadAnimation(new AlphaInAnimation());
        billAdapter.isFirstOnly(true);

        //添加底部高度占位
        View footerView = new View(activity);
        // Blank footer 104 dp tall, so the last row can scroll clear of whatever overlaps the
        // bottom of the screen.
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(104.0F)));
        billAdapter.addFooterView(footerView);

        return billAdapter;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View emptyView = layoutInflater.inflate(R.layout.bill_list_empty_view, (ViewGroup) recyclerView.getParent(), false);
        /**
         * 列表header 实现替代系统通知
         */
        // 系统通知未开启时显示「打开推送通知」的头部
        if (AppDataCache.getInstance().isMainHeaderNotificationDue() && !NotificationUtil.isNotificationEnabled() && getListType() != 4) {
            // First header: used when the header is due and system notifications are off. Tapping
            // it marks it closed, posts ReminderFlagBean(true) and opens the notification
            // settings.
            headerView = layoutInflater.inflate(R.layout.layout_bill_list_header_system_notify_close, (ViewGroup) recyclerView.getParent(), false);
            headerView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    AppDataCache.getInstance().markMainHeaderNotificationClosed();
                    EventBus.getDefault().post(new ReminderFlagBean(true));
                    NotificationUtil.openNotificationSettings(activity, DeviceInfo2.getPackageName(activity));
                }
            });
            //点击关闭
            headerView.findViewById(R.id.iv_close_push_notify).setOnClickListener(BillListFragment::onErrorRetry);
        } else if (NotificationUtil.isNotificationEnabled() && getListType() != 4 && !DataCacheManager.getInstance().isNewMessageTipClosed()) {
            // Second header: notifications are on and the new-message tip has not been closed.
            // Tapping opens MessageNotifyFragment.
            headerView = layoutInflater.inflate(R.layout.layout_bill_list_header, (ViewGroup) recyclerView.getParent(), false);
            headerView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, new MessageNotifyFragment(), true);
                }
            });
            //点击关闭
            headerView.findViewById(R.id.iv_close_push_notify).setOnClickListener(BillListFragment::onEmptyRetry);
        }
        emptyLayout = emptyView.findViewById(R.id.layout_nobill);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In selection mode a tap toggles the row's checkbox and keeps selectedPositions
                // free of duplicates instead of opening the bill.
                if (billAdapter.hideCheckBox) {
                    CheckBox checkBox = view.findViewById(R.id.check_bill);
                    checkBox.setChecked(!checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        if (!billAdapter.selectedPositions.contains(position)){
                            billAdapter.selectedPositions.add(position);
                        }
                    } else {
                        if (billAdapter.selectedPositions.contains(position)) {
                            billAdapter.deselectPosition(position);
                        }
                    }
                } else {
                    if (dataList == null || dataList.isEmpty()) {
                        return;
                    }
                    // Taps closer than CRAZY_INTERVAL_MS to the last accepted one are ignored, so
                    // a double tap does not open two detail pages.
                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    if (nowTime - lastItemClickTime > CRAZY_INTERVAL_MS) {
                        lastItemClickTime = nowTime;
                    } else {
                        return;
                    }

                    // 查看快递详情
                    final ExpressItemEntity item = billAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Only item type 2 opens a page. The whole list is cached first; the
                    // deleted-bills list opens the delete-operation page, the others open the
                    // result page.
                    switch (item.getItemType()) {
                        case 2:
                            EventTracker.track("c_app_homepage_waybill_detail");
                            GolbalCache.addAllCacheMyExpressList(dataList);
                            if (BillListFragment.this.getListType() == BillListFragment.LIST_TYPE_4) {
                                addFragment(R.id.content_frame, QueryResultOperationFragment.newInstanceForDelete(dataList.get(position).getExpress()));
                            } else {
                                addFragment(R.id.content_frame, QueryResultFragment2.newInstance(dataList.get(position).getExpress()));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Closing the ad row records it in the ad cache and removes just that row from
                    // the adapter.
                    case R.id.iv_close_ads:
                        // 点击广告关闭图标
                        AdCacheManager.getInstance().closeAds();
                        adapter.remove(position);
                        break;
                    case R.id.iv_menu_more:
                        // 右侧菜单
                        EventTracker.track("c_app_homepage_waybill_operation");
                        BillListFragment.this.showItemPopup(view, position, getListType());
                        break;
                    default:
                        break;
                }
            }
        });

        // Loads the next page when the list bottom is reached, only once at least 4 rows exist.
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onBottomReached() {
                super.onBottomReached();

                // 加载更多
                if (dataList.size() >= 4) {
                    // When the row at index 3 is of type 1, the offset is one less than the size.
                    // Example: 20 rows give offset 19 instead of 20.
                    if (dataList.get(3).getItemType() == 1) {
                        loadPage(dataList.size() - 1, pageSize, false);
                    } else {
                        loadPage(dataList.size(), pageSize, false);
                    }
                }
            }
        });
    }

    //消息推送开关在头部关闭窗口
    private static void onErrorRetry(View v) {
        AppDataCache.getInstance().markMainHeaderNotificationClosed();
        EventBus.getDefault().post(new ReminderFlagBean(true));
    }


    //关闭头部并记录已关闭
    private static void onEmptyRetry(View v) {
        EventBus.getDefault().post(new ReminderFlagBean(true));
        DataCacheManager.getInstance().setNewMessageTipClosed(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fragment_bacse_child_list_smart_refresh_and_loadmore;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void refreshPage() {

        EventTracker.track("c_app_homepage_refresh");

        if (billAdapter.hideCheckBox) {
            setPayVisible(Boolean.valueOf(true));
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            // With no network, setPayVisible gets false, unlike the other early exits.
            setPayVisible(Boolean.valueOf(FLAG_OFF));
            return;
        }

        if (getListType() == LIST_TYPE_2 || getListType() == LIST_TYPE_4) {
            setPayVisible(Boolean.valueOf(true));
            return;
        }

        // ProxyService is started only for list types that pass the checks above.
        Intent intent = new Intent(activity, ProxyService.class);
        activity.startService(intent);

        // 列表为空时
        if (dataList.isEmpty()) {
            // An empty list is filled from the database when logged out, or by a sync when logged
            // in.
            if (Account.isLoggedOut()) {
                reloadList();
                setPayVisible(Boolean.valueOf(true));
            } else {
                // 主动获取一次同步
                SyncScheduler.startFavSync();
            }
            return;
        }
        // 1分钟内刷新超过10次或两次刷新间隔不足1秒时限制刷新
        long nowTime = System.currentTimeMillis();
        // Rejects a refresh when the current minute already has more than 10, or when it comes
        // within one second of the window start. Example: the window opens at t=0; t=500 is
        // rejected, t=2000 counts as 2, and the 12th try before t=60000 is rejected.
        if (nowTime - lastCrazyRefreshTime < 60 * 1000 && crazyRefreshCount > 10
                || nowTime - lastCrazyRefreshTime <= CRAZY_INTERVAL_MS) {
            // 刷新太快
            ToastUtil.showToast(activity, R.string.toast_batch_refresh_crazy);
            listHandler.sendEmptyMessage(36);
            return;
        } else if (nowTime - lastCrazyRefreshTime >= 60 * 1000) {
            lastCrazyRefreshTime = nowTime;
            crazyRefreshCount = 0;
        }
        crazyRefreshCount++;

        // 刷新列表
        if (StringUtils.isNullOrEmpty(Account.getToken())) {
            listHandler.sendEmptyMessage(37);
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                SyncScheduler.startFavSync();
            }
        }
    }

    @Subscribe
    public void onRuleChange(RuleChangeBean ruleChangeBean) {
        // Redraws only while the page is visible.
        if (userVisible) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void removeHeadView(ReminderFlagBean reminderFlagBean) {
        // Dropping the reference stops updateHeaderVisibility from adding the header back on later
        // pages.
        if (reminderFlagBean.enabled && headerView != null) {
            billAdapter.removeHeaderView(headerView);
            headerView = null;
        }
    }

    /**
     * 快递项目上下文菜单
     *
     * @param anchor 查看控件
     * @param index  项索引
     */
    protected void showItemPopup(View anchor, int index, int type) {
        // 先隐藏已有的
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        final ExpressItemEntity item = billAdapter.getItem(index);
        if (item == null) {
            return;
        }
        int[] storeLocation = new int[2];
        anchor.getLocationOnScreen(storeLocation);

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_content, null);
        TextView remark = view.findViewById(R.id.pop_content_remark);
        TextView setTop = view.findViewById(R.id.pop_content_tv_zhiding);
        TextView delete = view.findViewById(R.id.pop_content_tv_delete);
        TextView share = view.findViewById(R.id.pop_content_share);

        final MyExpress mMyExpress = item.getExpress();

        // In the deleted list the remark entry becomes a recover entry.
        if (type == LIST_TYPE_4) {
            remark.setText(activity.getString(R.string.operation_recovery));
            remark.setTag("recovery");
        }

        // A top value above zero means pinned; pinning stores the current time in it.
        boolean isZhiding = mMyExpress.getTop() > 0;
        if (isZhiding) {
            setTop.setText(activity.getString(R.string.operation_cancel_zhiding));
            setTop.setTag("unZhiDing");
        } else {
            setTop.setTag("zhiDing");
            setTop.setText(activity.getString(R.string.operation_zhiding));
        }

        remark.setOnClickListener(v -> onRemarkClick(mMyExpress, index, item, v));
        setTop.setOnClickListener(v -> onTopClick(mMyExpress, v));
        delete.setOnClickListener(v -> onDeleteClick(type, mMyExpress, index, v));
        share.setOnClickListener(v -> onShareClick(mMyExpress, v));

        // Measuring with unspecified specs gives the content size that the PopupWindow is created
        // with.
        view.measure(0, 0);

        int left = storeLocation[0];
        int top = storeLocation[1];
        int bottom = top + anchor.getHeight();
        int right = left + anchor.getWidth();

        Rect rect = new Rect();
        rect.set(left, top, right, bottom);

        popupWindow = new PopupWindow(view, view.getMeasuredWidth(), view
                .getMeasuredHeight(), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation_popup);
        // x places the popup's right edge 46 px from the screen edge; y is the anchor's bottom, so
        // it opens just under the row's menu icon.
        int xOffset = DensityUtils.getScreenWidth((Context) activity) - view.getMeasuredWidth() - 46;
        // 根据控件位置定义pop位置
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, rect.bottom);
    }

    private void onRemarkClick(MyExpress mMyExpress, int index, ExpressItemEntity item, View v) {
        popupWindow.dismiss();
        EventTracker.track("c_app_homepage_waybill_operation_note");
        // A recovered bill leaves this list: its delete state goes back to 0 and it is marked
        // modified for sync before the database write.
        if ("recovery".equals(v.getTag().toString())) {
            // 恢复
            ToastUtil.showToast(activity, R.string.tv_recovery_success);
            mMyExpress.setIsDel(0);
            mMyExpress.setIsModified(true);
            mMyExpress.setModifiedTime(System.currentTimeMillis());
            billAdapter.remove(index);  //恢复后，列表中移除该item
            ExpressDao.getInstance().updateExpress(mMyExpress); //修改数据库信息
        } else {
            // 备注
            DialogUtils.showEditDialog(
                    activity,
                    activity.getString(R.string.tv_search_more_modify),
                    StringUtils.nullToEmpty(mMyExpress.getRemark()),
                    activity.getString(R.string.operation_confirm),
                    activity.getString(R.string.operation_cancel),
                    s -> saveRemark(mMyExpress, item, index, s));
        }
    }

    /**
     * The list and the row change only when the database write succeeds. The bill object is edited
     * either way.
     */
    private void saveRemark(MyExpress mMyExpress, ExpressItemEntity item, int index, String s) {
        mMyExpress.setRemark(s);
        mMyExpress.setIsModified(true);
        mMyExpress.setModifiedTime(System.currentTimeMillis());

        item.setExpress(mMyExpress);
        boolean success = ExpressDao.getInstance().updateExpress(mMyExpress);
        if (success) {
            dataList.set(index, item);
            billAdapter.notifyItemChanged(index + billAdapter.getHeaderLayoutCount());
            ToastUtil.showToast(context, R.string.toast_bill_save_success);

        } else {
            ToastUtil.showToast(context, R.string.toast_save_remark_failed);
        }
    }

    private void onTopClick(MyExpress mMyExpress, View v) {
        EventTracker.track("c_app_homepage_waybill_operation_top");
        //更新置顶状态
        popupWindow.dismiss();
        // The tag flips with the state. Unpinning sets top to 0, and pinning stores the current
        // time in it.
        if ("unZhiDing".equals(v.getTag().toString())) {
            v.setTag("zhiDing");
            ToastUtil.showToast(activity, R.string.toast_zhiding_cancel_success);
            mMyExpress.setTop(0);
        } else {
            v.setTag("unZhiDing");
            ToastUtil.showToast(activity, R.string.toast_zhiding_success);
            mMyExpress.setTop(System.currentTimeMillis());
        }
        //重新查询排序
        ExpressDao.getInstance().updateExpress(mMyExpress); //修改数据库信息
        // Reloads from the database so the pinned order is applied.
        reloadList();
    }

    private void onDeleteClick(int type, MyExpress mMyExpress, int index, View v) {
        // 删除快递
        EventTracker.track("c_app_homepage_waybill_operation_delete");
        popupWindow.dismiss();
        //已删除列表中，再执行删除操作，彻底删除
        if (type == LIST_TYPE_4) {
            mMyExpress.setIsDel(2);
            mMyExpress.setIsModified(true);
            mMyExpress.setModifiedTime(System.currentTimeMillis());
        } else {
            //正常删除，进入已删除列表
            mMyExpress.setIsDel(1);
            mMyExpress.setIsModified(true);
            mMyExpress.setModifiedTime(System.currentTimeMillis());
        }
        ToastUtil.showToast(activity, R.string.toast_delete_success);
        ExpressDao.getInstance().updateExpress(mMyExpress); //修改数据库信息
        billAdapter.remove(index);
    }

    private void onShareClick(MyExpress mMyExpress, View v) {
        // 显示分享弹框
        EventTracker.track("c_app_homepage_waybill_operation_share");
        popupWindow.dismiss();
        // The share link carries the company and the number; the dialog opens in the short-link
        // callback with the shortened link.
        String targetUrl = "http://m.tracking.example/result.jsp?com=" + mMyExpress.getCompanyNumber()
                + "&nu=" + mMyExpress.getNumber() + "&from=appshare";
        String title = "@速达通提醒：您有一条新的快递消息，请及时查看";
        ExpressApi.buildShortLink(targetUrl, s -> showShareDialog(title, mMyExpress, s));
    }

    /**
     * 显示分享Dialog
     *
     * @param content      分享内容
     * @param mMyExpress   快递订单
     * @param shareLinkUrl 分享链接
     */
    private void showShareDialog(String content, MyExpress mMyExpress, String shareLinkUrl) {
        ShareUtils.shareExpressBoard(activity, content, shareLinkUrl, mMyExpress);
    }

    /**
     * 从数据库重新加载列表
     */
    public void reloadList() {
        if (billAdapter.hideCheckBox) {
            loadPageAsync(pageStart - 1, pageStart - 1, true, false);
        } else {
            if (dataList.size() < pageSize) {
                loadPage(pageStart - 1, pageSize, true);
            } else {
                loadPage(pageStart - 1, dataList.size(), true);
            }
        }
    }

    /**
     * 重新加载对应索引的订单
     *
     * @param start 位置索引
     * @param size  快递数量
     */
    private void loadPage(int start, int size, boolean isReload) {
        loadPageAsync(start, size, isReload, true);
    }

    private void loadPageAsync(int start, int size, boolean isReload, boolean notifyAdapter) {
        // Each call runs on the shared task executor. Results reach the UI only through
        // message 67.
        TaskExecutor.getInstance().execute(() -> loadPageFromDb(notifyAdapter, start, size, isReload));
    }

    /**
     * Here notifyAdapter only chooses between the paged query and the query for all bills. Both
     * results go to the list through message 67.
     */
    private void loadPageFromDb(boolean notifyAdapter, int start, int size, boolean isReload) {
        List<MyExpress> myExpresses;
        if (notifyAdapter) {
            myExpresses = ExpressDao.getInstance().queryExpressList(Account.getUserId(), getListType(), start, size, 0);
        } else {
            myExpresses = ExpressDao.getInstance().queryAllExpressList(Account.getUserId(), getListType(), 0);
        }
        List<ExpressItemEntity> entities = null;
        if (myExpresses != null) {
            entities = new ArrayList<>(myExpresses.size());
            for (MyExpress e : myExpresses) {
                ExpressItemEntity eie = new ExpressItemEntity();
                eie.setExpress(e);
                entities.add(eie);
            }
        }

        // 发送真正的加载
        final Message message = Message.obtain();
        message.what = 67;
        message.arg2 = (int) ExpressDao.getInstance().getSortOrder(Account.getUserId());
        message.obj = entities;
        if (!isReload) {
            message.arg1 = 1;
        }
        listHandler.sendMessage(message);

        // 上报推送类型
        if (PushSettings.getInstance().isFirstUpdate()) {
            long count = ExpressDao.getInstance().countExpress(Account.getUserId());
            if (count > 10) {
                Set<String> types = new HashSet<>();
                types.add("GOT");
                types.add("SIGNED");
                types.add("SENDING");
                types.add("SENDPREDICT");
                PushSettings.getInstance().setCancelSubscribeTypes(types);
                ExpressApi.reportPushStatus();
            }
            // 设置开关
            PushSettings.getInstance().clearFirstUpdate();
        }

        // 重新订阅快递
        if (PushSettings.getInstance().isUpdateNeeded()) {
            List<MyExpress> myExpressList = ExpressDao.getInstance().queryPushExpressList(Account.getUserId());
            if (myExpressList != null && myExpressList.size() > 0) {
                for (MyExpress express : myExpressList) {
                    express.setIsOrdered(FLAG_OFF);
                }
                ExpressApi.subscribeExpresses(myExpressList, 30);
            }
            PushSettings.getInstance().clearUpdateFlag();
        }

        // 订阅推送
        if (NotificationUtil.isNotificationEnabled()
                && PushSettings.getInstance().isSubscribeAllPush()) {
            List<MyExpress> myLoadExpressList = ExpressDao.getInstance().queryPushExpressList(Account.getUserId());
            int size1 = 0;
            if (myLoadExpressList != null) {
                size1 = myLoadExpressList.size();
            }
            // 最多补足到50条
            List<MyExpress> latestList = new ArrayList<>();
            int left = 50 - size1;
            List<MyExpress> boundsExpressList = null;
            if (left > 0) {
                boundsExpressList = ExpressDao.getInstance().queryLatestExpressList(Account.getUserId(), (long) left);
            }
            List<MyExpress> quickList = ExpressDao.getInstance().queryQuickExpressList(Account.getUserId());
            if (boundsExpressList != null) {
                latestList.addAll(boundsExpressList);
            }
            if (quickList != null) {
                latestList.addAll(quickList);
            }
            ExpressApi.subscribeExpresses(latestList, 30);
        }
    }

    /**
     * 给 RecylerView 添加空视图
     */
    public void checkEmpty() {
        if (dataList.isEmpty()) {
            if (billAdapter.getEmptyView() == null) {
                billAdapter.setEmptyView(emptyLayout);
            }
            updateEmptyView(getListType());
        }
    }

    /**
     * 根据condition更新emptyView
     */
    private void updateEmptyView(int condition) {
        TextView tvNobill = emptyLayout.findViewById(R.id.tv_nobill);
        ImageView indicator = emptyLayout.findViewById(R.id.image_no_bill_arrow);
        String content;
        switch (condition) {
            case 0:
            case 2:
                content = "您还没有快递记录\n点“+”添加新单吧~";
                break;
            case 3:
            default:
                content = "您还没有快递记录\n点“+”添加新单吧~";
                break;
            case 4:
                tvNobill.setText("您没有快递记录~");
                indicator.setImageResource(R.drawable.bg_no_express);
                return;
        }
        String add = "+";
        tvNobill.setText(HighlightUtils.highlightText(content, add, ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100)));
        switch (condition) {
            case 0:
            case 2:
            default:
                indicator.setImageResource(R.drawable.bg_no_express);
                break;
            case 3:
                indicator.setImageResource(R.drawable.bg_problem);
                break;
        }
    }

    public void openLoginPage() {
        SyncScheduler.startFavSync();
    }

    /**
     * The base class returns type 0; the query, header, popup and empty view all read the type
     * through this call.
     */
    protected int getListType() {
        return LIST_TYPE_0;
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * adapterPosition is only range-checked. The row is found by number and company across the
     * whole list, unlike updateItem's first 50.
     */
    public void replaceItem(MyExpress data, int adapterPosition) {
        if (data == null || dataList == null || adapterPosition < 0 || adapterPosition >= dataList.size()) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            ExpressItemEntity entity = dataList.get(i);
            MyExpress item = entity.getExpress();
            if (item == null || item.getNumber() == null ||
                    !item.getNumber().equals(data.getNumber())) {
                continue;
            }
            if (item.getCompanyNumber() == null ||
                    !item.getCompanyNumber().equals(data.getCompanyNumber())) {
                continue;
            }
            entity.setExpress(data);
            billAdapter.notifyItemChanged(i + billAdapter.getHeaderLayoutCount());
            return;
        }
    }
}
