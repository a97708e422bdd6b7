/*
 * Shows one tab of the user's locally stored express bills in a refreshable, pageable list, and
 * lets each row be pinned, annotated, restored, deleted or shared through a popup menu. Database
 * reads run off the main thread and reach the UI through listHandler: code 67 carries a loaded
 * page, 37 starts a server status refresh, and 36 closes a refresh and reports how many bills
 * changed. A status refresh reads up to pageSize bills on the io scheduler, queries each one on
 * the TaskExecutor pool, writes any change to ExpressDao and schedules a throttled in-list update.
 * successCount and pendingCount are shared by one refresh batch, and the query that brings
 * pendingCount to zero posts 36. getType, which subclasses override, selects the database list
 * type, the empty view, whether a header tip is shown and whether onRefresh asks the server at
 * all.
 */
package com.Dornemex.Express.module.home;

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
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.event.MessageSwitchEvent;
import com.Dornemex.Express.event.PageLoadEvent;
import com.Dornemex.Express.event.RuleChangeEvent;
import com.Dornemex.Express.interfaces.OnVerticalScrollListener;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.datacache.AdCacheManager;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.home.adapter.BillMultiItemAdapter;
import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.mine.NewMessageNotifyFragment;
import com.Dornemex.Express.module.query.result.QueryResultParentFragment;
import com.Dornemex.Express.module.query.result.RecyclerQueryResultParentFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.service.ProxyService;
import com.Dornemex.Express.sync.SyncManager;
import com.Dornemex.Express.util.AppUtils;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.util.SoundSettings;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.interfaces.impl.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.NetworkUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;

/**
 * 快递单子列表的基类，公共逻辑写在本类中，子类通过 getType() 区分列表类型
 */
public class BaseChildBillListFragment extends BaseRefreshLazyFragment<ExpressItemEntity> {

    /**
     * Tab kinds returned by getType. queryAndPostBills passes the value to ExpressDao as the list
     * type, and onRefresh ends at once for TYPE_RECEIVED and TYPE_RECOVERY without asking the
     * server.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_SENT = 1;
    public static final int TYPE_RECEIVED = 2;
    public static final int TYPE_PROBLEM = 3;
    public static final int TYPE_RECOVERY = 4;

    /**
     * 刷新节流间隔（毫秒）
     * 限制UI更新频率，避免过于频繁的局部刷新
     */
    private static final int REFRESH_INTERVAL_MS = 1000;
    
    /**
     * 防抖动间隔（毫秒）
     * 防止重复点击操作
     */
    private static final long CLICK_DEBOUNCE_MS = 1000;
    
    /**
     * 调试开关
     */
    public static final boolean DEBUG_ENABLED = false;
    private final int startPage = 1;
    /**
     * The adapter built in createAdapter over the shared data list. Its hideCheckBox flag marks
     * edit mode, which changes how reloads, refreshes and item clicks behave.
     */
    protected BillMultiItemAdapter adapter2;
    /**
     * Created in onCreate, which runs on the main thread, so every result posted from pool, io or
     * database threads is handled on the UI thread in handleMessage.
     */
    private Handler listHandler;

    /**
     * Size of the first load and of each page appended at the bottom. It is also how many bills a
     * status refresh queries, which is why updateExpressInList only scans this many rows.
     */
    private final int pageSize = 50;

    /**
     * The tip row above the list. It stays null when no tip applies and is cleared again when a
     * MessageSwitchEvent with enabled set arrives.
     */
    private View headerView;

    /**
     * The most recent item menu. showItemPopup dismisses and replaces it, and each menu action
     * dismisses it before doing its work.
     */
    PopupWindow popupWindow = null;
    private ConstraintLayout emptyLayout;

    /**
     * Subscription of the current subscribeLoadBills chain, kept so onInvisible can stop it.
     */
    private Disposable loadDisposable = null;

    /**
     * 本地快递单的状态更新，统计刷新状态，
     * successCount： 刷新成功的条目
     * pendingCount : 刷新条目的倒计时，用来判断什么时候通知列表刷新UI
     */
    private AtomicInteger successCount = null;
    /**
     * Both counters are replaced with new objects in loadBillsFromDb. onBillsLoaded captures the
     * current pair, so each query counts against its own batch. A positive pendingCount makes
     * subscribeLoadBills return early.
     */
    private AtomicInteger pendingCount = null;
    
    /**
     * 最后一次加载时间，用于刷新节流
     */
    private volatile long lastLoadTime = 0;
    
    /**
     * 上次刷新时间戳
     */
    private long lastRefreshTime = 0;
    
    /**
     * 刷新计数器
     */
    private int refreshCount = 0;
    
    /**
     * 上次点击时间，用于防抖动
     */
    private long lastClickTime = 0;
    @Override
    public void loadData() {
        // Lazy loads go through reloadBills, so the page-size rule and the edit-mode rule apply to
        // them as well.
        reloadBills();

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            //正在加载本地数据时，虽然看不见了，但是要停止后台定时刷新
            loadDisposable.dispose();
        }
        //正在处理的刷新个数清零，这样下次才能再次刷新列表。
        if (pendingCount != null) {
            // Queries already handed to the thread pool keep running. Each one then counts down
            // its own batch's counter below zero and posts nothing.
            pendingCount.set(0);
        }
        // After pendingCount is zeroed, the running batch never decrements to exactly zero, so no
        // 36 message will close the refresh. It is therefore closed here.
        if(viewCreated){
            finishRefresh(true);
        }
    }

    @Override
    public boolean tryLoad() {
        return super.tryLoadWithForce(true);
    }

    public void reloadBills() {

        // In edit mode, hasLimit false makes loadBillsAsync read every bill of the tab, and start
        // and count are ignored.
        if(adapter2.hideCheckBox){
            //编辑删除时，只是刷新显示，就不用重新加载。
            loadBillsAsync(0, 0, true, false);
            return;
        }


        //需要判断一下，如果reload时的数量小于pageSize，那就取pageSize做加载标准，
        //因为用户可能通过下拉增加了条目数量，那么，查询出来的集合要以当前的条目数量为准
        if (data.size() < pageSize) {
            loadBills(0, pageSize, true);
        } else {
            loadBills(0, data.size(), true);
        }

    }

    @Override
    protected BaseQuickAdapter<ExpressItemEntity, BaseViewHolder> createAdapter() {
        // The adapter wraps the fragment's own data list, so every change to data must be followed
        // by a notify call.
        adapter2 = new BillMultiItemAdapter(data);
        adapter2.openLoadAnimation(new AlphaInAnimation());
        adapter2.isFirstOnly(true);
        //底部添加占位View
        View footerView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(104f)
        );
        footerView.setLayoutParams(layoutParams);
        adapter2.addFooterView(footerView);

        return adapter2;
    }

    /**
     * Needs emptyLayout, which setupViews sets. The empty view is attached once and then re-themed
     * for the current tab on every empty check.
     */
    public void checkEmptyState() {
        if (data.isEmpty()) {
            if (adapter2.getEmptyView() == null) {
                adapter2.setEmptyView(emptyLayout);
            }
            updateEmptyView(getType());
        }
    }

    /**
     * The position indexes data. Row notifications elsewhere add getHeaderLayoutCount to it to
     * reach the adapter position.
     */
    protected void showItemPopup(View view, int position, int type) {

        // Keeps at most one item menu on screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ExpressItemEntity billItem = adapter2.getItem(position);
        if (billItem == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_content, null);
        TextView tvRemark = contentView.findViewById(R.id.pop_content_remark);
        TextView tvZhiding = contentView.findViewById(R.id.pop_content_tv_zhiding);
        TextView tvDelete = contentView.findViewById(R.id.pop_content_tv_delete);
        TextView tvShare = contentView.findViewById(R.id.pop_content_share);
        final MyExpress myExpress = billItem.getExpress();

        // In the recycle tab the remark entry becomes restore. The "recovery" tag is what
        // onRemarkClick checks to choose between the two.
        if (type == BaseChildBillListFragment.TYPE_RECOVERY) {
            tvRemark.setText(activity.getString(R.string.operation_recovery));
            tvRemark.setTag("recovery");
        }

        // A top value above zero means pinned, since pinning stores the current time. The tag set
        // here tells onToggleTop which way to switch.
        if (myExpress.getTop() > 0) {
            tvZhiding.setText(activity.getString(R.string.operation_cancel_zhiding));
            tvZhiding.setTag("unZhiDing");
        } else {
            tvZhiding.setTag("zhiDing");
            tvZhiding.setText(activity.getString(R.string.operation_zhiding));
        }

        tvRemark.setOnClickListener(v -> onRemarkClick(myExpress, position, billItem, v));
        tvZhiding.setOnClickListener(v -> onToggleTop(myExpress, v));
        tvDelete.setOnClickListener(v -> onDeleteClick(type, myExpress, position, v));
        tvShare.setOnClickListener(v -> onShareClick(myExpress, v));
        // Measuring with 0 (UNSPECIFIED) in both directions gives the content's own size, which is
        // used for the popup size and its x offset.
        contentView.measure(0, 0);
        Rect rect = new Rect();
        // Only rect.bottom is used, so the popup's top edge sits at the screen bottom of the
        // tapped menu icon.
        rect.set(location[0], location[1], location[0] +
                view.getWidth(), location[1] + view.getHeight());
        popupWindow = new PopupWindow(contentView,
                contentView.getMeasuredWidth(), contentView.getMeasuredHeight(),
                true);
        // A background drawable is set so outside touches dismiss the popup on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation_popup);
        // x = screen width − popup width − 46 px, so the popup's right edge sits 46 px from the
        // screen edge. Example: 1080 − 300 − 46 = 734.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                DensityUtils.getScreenWidth(activity) - contentView.getMeasuredWidth()
                        - 46,
                rect.bottom);
    }

    public void startSync() {
        // Sync results are not handled here. SyncManager takes over from this point.
        SyncManager.notifySyncExpress();
    }

    /**
     * The position is only range-checked. The row is found by matching number and company number,
     * and only the first match is replaced.
     */
    public void updateExpress(MyExpress myExpress, int position) {
        //更新单个快递
        if (myExpress == null || data == null || position < 0 || position >= data.size()) {
            return;
        }
        // 查找并更新指定位置的快递
        for (int i = 0; i < data.size(); i++) {
            ExpressItemEntity billItem = data.get(i);
            MyExpress billExpress = billItem.getExpress();
            if (billExpress != null && billExpress.getNumber() != null && 
                    billExpress.getNumber().equals(myExpress.getNumber()) &&
                    billExpress.getCompanyNumber() != null && 
                    billExpress.getCompanyNumber().equals(myExpress.getCompanyNumber())) {
                billItem.setExpress(myExpress);
                // The notify call adds the header count because adapter positions include any
                // header rows.
                adapter2.notifyItemChanged(i + adapter2.getHeaderLayoutCount());
                break;
            }
        }
    }
    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The notification-off tip is used when notifications are off and DataCacheManager allows
        // it. Otherwise the new-message tip is used when notifications are on and it was not
        // closed. The recovery tab gets neither.
        View noBillView = layoutInflater.inflate(R.layout.bill_list_empty_view, (ViewGroup) recyclerView.getParent(), false);
        //在这里添加headerView
        if (DataCacheManager.getInstance().shouldShowSystemNotify()
                && !NotificationUtil.areNotificationsEnabled() && getType()!= TYPE_RECOVERY) {
            //通知权限处于关闭时，才展示此tip.
            headerView = layoutInflater.inflate(R.layout.layout_bill_list_header_system_notify_close,
                    (ViewGroup) recyclerView.getParent(), false);
            headerView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    //设置点击事件,跳转到当前应用通知设置
                    DataCacheManager.getInstance().closeSystemNotifyTip();
                    EventBus.getDefault().post(new MessageSwitchEvent(true));
                    NotificationUtil.openSettings(activity, AppUtils.getPackageName(activity));
                }
            });
            View deleteIV = headerView.findViewById(R.id.iv_close_push_notify);
            deleteIV.setOnClickListener(BaseChildBillListFragment::onCloseNotifyClick);
        } else if (NotificationUtil.areNotificationsEnabled()
                && getType()!= TYPE_RECOVERY && !DataCacheManager.getInstance().isNewMessageTipClosed()) {
            headerView = layoutInflater.inflate(R.layout.layout_bill_list_header,
                    (ViewGroup) recyclerView.getParent(), false);
            headerView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame,new NewMessageNotifyFragment(),true);
                }
            });
            View deleteIV = headerView.findViewById(R.id.iv_close_push_notify);
            deleteIV.setOnClickListener(BaseChildBillListFragment::onCloseNewMessageClick);

        }
        emptyLayout = noBillView.findViewById(R.id.layout_nobill);

        // In edit mode a tap toggles the row's checkbox and the selected position set. Otherwise
        // it opens the bill's result page.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter2.hideCheckBox) {
                    //编辑模式，更改选中方式。
                    CheckBox checkBoxDelete = (CheckBox) view.findViewById(R.id.check_bill);
                    checkBoxDelete.setChecked(!checkBoxDelete.isChecked());
                    //更新编辑模式下的选中位置集合。
                    if (checkBoxDelete.isChecked()) {
                        // The contains check keeps a position from being added twice.
                        if (!adapter2.selectedPositions.contains(position)) {
                            adapter2.selectedPositions.add(position);
                        }
                    } else {
                        if (adapter2.selectedPositions.contains(position)) {
                            adapter2.deselectPosition(position);
                        }
                    }
                    return;
                }

                //非编辑模式，进入查询界面。
                if (data == null || data.isEmpty()) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                long timeInMillis = calendar.getTimeInMillis();
                // A tap within 1000 ms of the last accepted tap is dropped. Example: accepted at
                // 10.000 s, next at 10.400 s → 400 ≤ 1000, ignored.
                if (timeInMillis - lastClickTime <= CLICK_DEBOUNCE_MS) {
                    return;
                }
                lastClickTime = timeInMillis;
                ExpressItemEntity billItem = adapter2.getItem(position);
                if (billItem == null) {
                    return;
                }
                // 2 为快递单条目
                if (billItem.getItemType() == 2) {
                    EventTracker.trackEvent("c_app_homepage_waybill_detail");
                    //将所有单号缓存到缓存中，然后去查询
                    GolbalCache.addAllCacheMyExpressList(data);
                    // Recycle-tab bills open a different result page from the other tabs.
                    if(getType()==TYPE_RECOVERY){
                        addFragmentSlideRight(R.id.content_frame, RecyclerQueryResultParentFragment.newInstance(data.get(position).getExpress()));
                    }else{
                        addFragmentSlideRight(R.id.content_frame, QueryResultParentFragment.newInstance(data.get(position).getExpress()));
                    }
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The ad row exists only in the adapter, so after closing ads it is removed by
                    // position as well.
                    case R.id.iv_close_ads:
                        AdCacheManager.getInstance().closeAds();
                        //因为已经关闭广告了，所以在这里要移除adapter中的广告数据。
                        adapter.remove(position);
                        break;
                    case R.id.iv_menu_more:
                        //显示条目的菜单
                        EventTracker.trackEvent("c_app_homepage_waybill_operation");
                        showItemPopup(view, position, getType());
                        break;
                }
            }
        });

        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onReachBottom() {
                super.onReachBottom();

                // Paging starts only once four rows exist. When row index 3 is an ad (type 1), the
                // offset is size − 1 because the ad is not a database row. Example: 51 rows
                // including an ad → bills read from offset 50.
                if (data.size() >= 4) {
                    // 1 为广告条目
                    if (data.get(3).getItemType() == 1) {
                        // flag false appends the page instead of replacing the list.
                        BaseChildBillListFragment.this.loadBills(data.size() - 1, pageSize, false);

                    } else {
                        BaseChildBillListFragment.this.loadBills(data.size(), pageSize, false);
                    }
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bacse_child_list_smart_refresh_and_loadmore;
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler uses a Callback, so messages are dispatched to handleMessage below.
        listHandler = new Handler(message -> handleMessage(message));
    }

    /**
     * 处理后台线程发来的消息：列表加载结果（67）、请求服务端刷新（37）、本地刷新完成（36）
     *
     * @param msg
     * @return
     */
    private boolean handleMessage(Message msg) {

        switch (msg.what) {
            // arg1 == 1 means append and any other value means replace. arg2 carries the count
            // from countTabExpress, and obj is the entity list or null.
            case 67: {
                List<ExpressItemEntity> list = (List<ExpressItemEntity>) msg.obj;

                // In replace mode the old rows are dropped even when the new list is null, which
                // leaves the list empty.
                if (msg.arg1 != 1) {
                    //不是追加模式时先清空列表
                    data.clear();
                    EventTracker.trackEvent("c_app_homepage_turnpage");
                }

                //通知首页数量变化
                PageLoadEvent pageLoadEvent = new PageLoadEvent();
                // The home screen receives the countTabExpress total through the event's page
                // field.
                pageLoadEvent.page = msg.arg2;
                EventBus.getDefault().post(pageLoadEvent);
                if (list != null) {
                    // The header decision uses the size of this batch only.
                    updateHeaderView(list.size());
                    data.addAll(list);

                }
                adapter2.notifyDataSetChanged();
                checkEmptyState();

                // During a pull-to-refresh with rows on screen, the local list is shown first and
                // then a server refresh is started via 37. An empty list or an append ends the
                // refresh here.
                if (isRefreshing() && !data.isEmpty() && msg.arg1 != 1) {
                    //刷新模式下，首先显示本地的列表，然后立即去请求服务器端的列表
                    listHandler.sendEmptyMessage(37);
                } else {
                    finishRefresh(true);
                }
            }
            break;
            case 37: {
                // Without a network only a toast is shown, and the refresh indicator is not closed
                // here.
                if (NetworkUtils.isConnected(activity)) {
                    subscribeLoadBills();
                } else {
                    ToastUtil.show(activity, R.string.error_no_network);
                }
            }
            break;
            case 36: { //本地快递单更新
                //刷新成功的条目数
                int refreshItemCount = 0;
                // Only a finished status batch puts "count" in the data. The throttle path in
                // onRefresh sends a bare 36, so it just closes the refresh with no sound or count
                // toast.
                if (msg.getData() != null && msg.getData().containsKey("count")) {

                    refreshItemCount = msg.getData().getInt("count");

                    // One sound is used when nothing changed and another when at least one bill
                    // changed.
                    int resId = refreshItemCount <= 0 ? 5 : 6;

                    SoundSettings.play(activity, resId);

                    String text = "";
                    if (refreshItemCount <= 0) {
                        text = activity.getString(R.string.toast_batch_refresh_nothing);
                    } else {
                        text = activity.getString(R.string.toast_batch_refresh_count, refreshItemCount);

                    }
                    ToastUtil.show(activity, text);
                }
                finishRefresh(true);

            }
            break;
        }

        return false;
    }

    /**
     * 在列表中找到这个express，将最新的状态更新进去
     *
     * @param findSenderNode
     */
    private void updateExpressInList(MyExpress findSenderNode) {
        // The scan is capped at pageSize because a status refresh only queries the first pageSize
        // bills. Example: with 80 rows only indices 0..49 are checked, and the first row matching
        // both number and company is replaced.
        if (data == null || data.isEmpty()) return;
        int expressSize = data.size(); //因为后面的刷新，所以要再次判断长度
        //刷新快递单
        if (expressSize > pageSize) {
            expressSize = pageSize;
        }

        //找到这个MyExpress，
        for (int i = 0; i < expressSize; i++) {
            ExpressItemEntity billItem = data.get(i);
            MyExpress myExpress = billItem.getExpress();
            if (myExpress != null && myExpress.getNumber() != null && myExpress.getNumber().equals(findSenderNode.getNumber())) {
                if (myExpress.getCompanyNumber() != null && myExpress.getCompanyNumber().equals(findSenderNode.getCompanyNumber())) {
                    billItem.setExpress(findSenderNode);
                    // Adds the header count to turn the data index into an adapter position.
                    adapter2.notifyItemChanged(i + adapter2.getHeaderLayoutCount());
                    break;
                }
            }
        }

    }

    /**
     * 在后台分页加载本地数据库中的快递单
     *
     * @param start 起始位置
     * @param count 请求加载多少条数据
     * @param flag  true 替换列表，false 追加到列表
     */
    private void loadBills(final int start, final int count, final boolean flag) {
        loadBillsAsync(start, count, flag, true);
    }

    private void loadBillsAsync(final int start, final int count, final boolean flag, final boolean hasLimit) {
        // The database query runs on a TaskExecutor thread. Only the handler message touches the
        // UI.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                queryAndPostBills(hasLimit, start, count, flag);
            }
        });

    }

    /**
     * 查询数据库并把结果发送到主线程，随后处理推送状态和订阅的同步
     */
    private void queryAndPostBills(boolean hasLimit, int start, int count, boolean flag) {
        // hasLimit chooses between a page query from start for count rows and a query of the whole
        // tab.
        List<MyExpress> list;
        if (hasLimit) {
            list = ExpressDao.getInstance().queryExpressList(Account.getUserId(), getType(), start, count, 0);
        } else {
            list = ExpressDao.getInstance().queryAllExpressList(Account.getUserId(), getType(), 0);
        }
        List<ExpressItemEntity> billItems;
        // Each database row is wrapped in an entity. A null query result is passed on as a null
        // list.
        if (list != null) {
            billItems = new ArrayList<>(list.size());
            for (MyExpress myExpress : list) {
                ExpressItemEntity billItem = new ExpressItemEntity();
                billItem.setExpress(myExpress);
                billItems.add(billItem);
            }
        } else {
            billItems = null;
        }
        Message message = Message.obtain();
        message.what = 67;
        message.arg2 = (int) ExpressDao.getInstance().countTabExpress(Account.getUserId());
        message.obj = billItems;
        // arg1 stays 0 in replace mode.
        if (!flag) {
            //追加模式
            message.arg1 = 1;
        }
        // The list is posted before the push and subscribe steps below, so the screen does not
        // wait for them.
        listHandler.sendMessage(message);

        // Runs while needInitPushStates is true. Only users with more than 10 bills get the
        // default push states and a status report, but the initialized flag is set either way, so
        // users with fewer bills skip the defaults here.
        if (DataCacheManager.getInstance().needInitPushStates()) {
            if (ExpressDao.getInstance().countAllExpress(Account.getUserId()) > 10L) {
                Set<String> states = new HashSet<>();
                states.add("GOT");
                states.add("SIGNED");
                states.add("SENDING");
                states.add("SENDPREDICT");
                DataCacheManager.getInstance().setPushStates(states);
                ExpressApi.reportPushStatus();
            }
            DataCacheManager.getInstance().setPushStatesInitialized();
        }

        // Clears the ordered flag on the loaded objects, resubscribes all of them in one call,
        // then records that the reset is done.
        if (DataCacheManager.getInstance().needResetSubscribe()) {
            List<MyExpress> orderedList = ExpressDao.getInstance().queryOrderedExpress(Account.getUserId());
            if (orderedList != null && orderedList.size() > 0) {
                for (MyExpress myExpress : orderedList) {
                    myExpress.setIsOrdered(false);
                }
                ExpressApi.subscribeExpresses(orderedList, 30);
            }
            DataCacheManager.getInstance().setSubscribeReset();
        }

        // Only when notifications are on. The recent list fills the gap up to 50 after
        // already-ordered bills, and pending bills are added after it. Example: 20 ordered → 30
        // recent are read; 50 or more ordered → no recent ones. subscribeExpresses is called even
        // if the list ends up empty.
        if (NotificationUtil.areNotificationsEnabled() && DataCacheManager.getInstance().needBatchSubscribe()) {
            List<MyExpress> orderedList = ExpressDao.getInstance().queryOrderedExpress(Account.getUserId());
            int orderedCount = orderedList != null ? orderedList.size() : 0;
            List<MyExpress> subscribeList = new ArrayList<>();
            List<MyExpress> recentList = null;
            int remain = 50 - orderedCount;
            if (remain > 0) {
                recentList = ExpressDao.getInstance().queryRecentExpress(Account.getUserId(), remain);
            }
            List<MyExpress> pendingList = ExpressDao.getInstance().queryPendingSubscribeExpress(Account.getUserId());
            if (recentList != null) {
                subscribeList.addAll(recentList);
            }
            if (pendingList != null) {
                subscribeList.addAll(pendingList);
            }
            ExpressApi.subscribeExpresses(subscribeList, 30);
        }
    }

    /**
     * 当更新完成单个快递的状态，更新列表过程中
     * 在此处强制做延时处理
     */
    private void refreshItemDelayed(final MyExpress myExpress, boolean isRefreshBegin) {
        //思路：如果是开始，那么无延迟
        //如果是结束：判断当前时间和上一次更新列表时间的差值，如果大于某个值，则立即更新
        //否则执行延时等待某一个值，然后再进行更新

        long delay = 0;

        // A start update runs with no delay. An end update waits until at least 1000 ms after
        // lastLoadTime. Example: a query finishing 300 ms after the load is delayed 700 ms, and
        // one finishing after 1500 ms runs at once.
        if (!isRefreshBegin) {

            long timeGap = System.currentTimeMillis() - lastLoadTime;

            delay = REFRESH_INTERVAL_MS - timeGap;

            if (delay < 0) {
                delay = 0;
            }
        }

        // Posting to listHandler keeps data and adapter changes on the main thread even though
        // this is called from pool threads.
        listHandler.postDelayed(() -> updateExpressInList(myExpress), delay);

    }

    /**
     * 从本地加载快递单，然后依次去网络查询并更新快递状态
     */
    private void subscribeLoadBills() {
        // Only one status batch runs at a time. onInvisible zeroes the counter so a later refresh
        // can start again.
        if (pendingCount != null && pendingCount.get() > 0) {

            //已经在刷新本地快递时，不做重复操作
            return;
        }

        // Database reading runs on the io scheduler and onBillsLoaded runs on the main thread,
        // which then spreads the network queries over TaskExecutor.
        loadDisposable = Observable.create((ObservableOnSubscribe<List<MyExpress>>) emitter -> loadBillsFromDb(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BaseChildBillListFragment.this::onBillsLoaded, BaseChildBillListFragment.this::onLoadError);

    }


    /**
     * Expects emptyLayout to be set by setupViews. The problem tab uses its own image, the recycle
     * tab plain text, and all other tabs a text with the "+" colored.
     */
    private void updateEmptyView(int type){
        TextView tv_no_order = emptyLayout.findViewById(R.id.tv_nobill);
        ImageView bgDrawable = emptyLayout.findViewById(R.id.image_no_bill_arrow);

        switch (type) {
            case TYPE_RECOVERY:
                tv_no_order.setText("您没有快递记录~");
                bgDrawable.setImageResource(R.drawable.bg_no_express);
                break;
            case TYPE_PROBLEM:
                tv_no_order.setText(SpanUtils.createColoredText("您还没有快递记录\n点“+”添加新单吧~",
                        "+", ContextCompat.getColor(AppContext.getContext(),R.color.blue_kuaidi100)));
                bgDrawable.setImageResource(R.drawable.bg_problem);
                break;
            default:
                tv_no_order.setText(SpanUtils.createColoredText("您还没有快递记录\n点“+”添加新单吧~",
                        "+", ContextCompat.getColor(AppContext.getContext(),R.color.blue_kuaidi100)));
                bgDrawable.setImageResource(R.drawable.bg_no_express);
                break;
        }
    }
    /**
     * 从本地加载快递单集合
     *
     * @param emitter
     * @throws Exception
     */
    private void loadBillsFromDb(ObservableEmitter<List<MyExpress>> emitter) throws Exception {

        // New counter objects for each batch, so pool tasks from an earlier batch keep counting on
        // their own objects.
        successCount = new AtomicInteger();
        pendingCount = new AtomicInteger();

        // Every tab uses list type 1 for the status refresh except TYPE_PROBLEM, which uses 3.
        int listType = 1;
        if (getType() == TYPE_PROBLEM) {
            listType = 3;
        }

        List<MyExpress> data = ExpressDao.getInstance().queryExpressList(
                Account.getUserId(), listType, 0, pageSize, 0);

        //本地有快递单信息，要查询并更新状态
        if (data != null && data.size() > 0) {

            // Anchors the 1000 ms spacing applied in refreshItemDelayed when each query finishes.
            lastLoadTime = System.currentTimeMillis();

            for (MyExpress myExpress : data) {
                // Each row is marked refreshing and an immediate in-list update is posted, so the
                // list shows the refreshing state before any query returns.
                myExpress.setRefreshing(true);
                refreshItemDelayed(myExpress, true);
            }
            // Set before onNext, so the counter is complete before onBillsLoaded starts the first
            // query.
            pendingCount.set(data.size());
            emitter.onNext(data);

        } else {

            //本地无快递单信息
            pendingCount.set(0);
            // With no local bills the error path runs onLoadError, which only ends the refresh.
            emitter.onError(null);

        }

    }

    /**
     * 更新单个快递单,需要从服务端拉取数据更新
     *
     * @param myExpress
     */
    private void queryExpressStatus(MyExpress myExpress) {
        queryExpressStatus(myExpress, pendingCount, successCount);
    }

    /**
     * Runs on a pool thread and makes a blocking request. The bill's own fields are changed in
     * place and saved, and the two counters belong to the batch that started it.
     */
    private void queryExpressStatus(MyExpress myExpress, AtomicInteger pending, AtomicInteger success) {


        JSONObject queryParam = null;
        try {
            queryParam = new JSONObject();
            queryParam.put("com", myExpress.getCompanyNumber());
            queryParam.put("num", myExpress.getNumber());
            queryParam.put("phone", myExpress.getValidCode());
            queryParam.put("type", "list");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jo = ResponseChecker.request("https://api.express.example/mobile/mobileapi.do", "query", queryParam);

        LogUtils.e("Thread", jo.toString());

        // Anything other than a successful response with lastResult leaves the bill unchanged, but
        // still counts it down below.
        if (ResponseChecker.isSuccess(jo)) {
            if (jo.has("lastResult")) {
                JSONObject lastResult = jo.optJSONObject("lastResult");
                int state = 0;
                try {
                    // state falls back to 0 when the value is not a number.
                    state = Integer.parseInt(lastResult.optString("state"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                //更新发件地和收件地
                if (lastResult.has("routeInfo")) {
                    JSONObject routeInfo = lastResult.optJSONObject("routeInfo");
                    if (routeInfo != null && routeInfo.has("from")) {
                        JSONObject from = routeInfo.optJSONObject("from");
                        if (from != null) {
                            String fromStr = from.optString("name");
                            String fromNumber = from.optString("number");
                            myExpress.setSendAddr(fromStr);
                            myExpress.setSendXzqNumber(fromNumber);
                        }

                    }

                    if (routeInfo != null && routeInfo.has("to") && StringUtils.isEmpty(myExpress.getRecaddr()) /*没有收件人信息时*/) {
                        JSONObject to = routeInfo.optJSONObject("to");
                        if (to != null) {
                            String toAddrStr = to.optString("name");
                            String toXzqNumber = to.optString("number");
                            myExpress.setRecaddr(toAddrStr);
                            myExpress.setRecXzqNumber(toXzqNumber);
                        }

                    }
                }


                // Only the newest entry is compared with the stored bill, and isExpressUpdated
                // decides whether anything changed.
                JSONArray datajo = lastResult.optJSONArray("data");
                if (datajo != null && datajo.length() > 0) {
                    JSONObject lastInfo = datajo.optJSONObject(0);
                    //最新一条有变化时才更新数据库
                    if (MyExpressUtil.isExpressUpdated(lastInfo, myExpress)) {

                        myExpress.setLatestContent(lastInfo.toString());

                        //查询出的快递单状态变更时，设置成未读
                        myExpress.setIsRead(false);

                        // signed holds the state. The bill is marked modified with a new time only
                        // when that state changes.
                        if (myExpress.getSigned() != state) {
                            //状态有变化，标记为已修改
                            myExpress.setIsModified(true);
                            myExpress.setModifiedTime(System.currentTimeMillis());
                            myExpress.setSigned(state);
                        }

                        //首先更新数据库中的快递单信息，更新完成后再更新列表的相关信息
                        ExpressDao.getInstance().update(myExpress);
                        /**
                         * 成功更新的条目数量递增
                         */
                        success.incrementAndGet();
                    }
                }
            }
        }

        // Reached on every path, including failed requests, so the row always leaves the
        // refreshing state and the countdown always advances.
        myExpress.setRefreshing(false);
        //更新列表
        refreshItemDelayed(myExpress, false);

        //当某个快递单状态更新完成后，计数器减1，如果剩余刷新数量为0，
        if (pending.decrementAndGet() == 0) {
            //通知列表刷新
            Bundle bundle = new Bundle();
            // The query that brings the count to zero reports how many bills changed in
            // this batch.
            bundle.putInt("count", success.get());
            // Sent only by the task that moved this batch's counter to exactly zero, so each batch
            // posts one 36.
            Message message = Message.obtain();
            message.setData(bundle);
            message.what = 36;
            listHandler.sendMessage(message);
        }
    }

    /**
     * 在线程池中逐个查询快递单状态
     * @param list
     * @throws Exception
     */
    private void onBillsLoaded(List<MyExpress> list) throws Exception {
        // The batch's counters are captured now, so a later loadBillsFromDb that replaces the
        // fields does not redirect these tasks.
        final AtomicInteger pending = pendingCount;
        final AtomicInteger success = successCount;
        for (int i = 0; i < list.size(); i++) {

            MyExpress myExpress = list.get(i);

            // One task per bill. They finish in any order, and the last one to count down reports
            // for the batch.
            TaskExecutor.getInstance().execute(() -> queryExpressStatus(myExpress, pending, success));
        }

    }

    /**
     * Also reached when the database has no bills to refresh.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        finishRefresh(true);

    }

    /**
     * TYPE_ALL by default. Subclasses override this to select their tab.
     */
    protected int getType() {
        return TYPE_ALL;
    }

    private void onToggleTop(MyExpress myExpress, View view) {
        EventTracker.trackEvent("c_app_homepage_waybill_operation_top");
        popupWindow.dismiss();

        // The tag set in showItemPopup decides the direction. Unpinning stores 0, and pinning
        // stores the current time.
        if ("unZhiDing".equals(view.getTag().toString())) {
            //已经置顶过的快递单，取消置顶
            view.setTag("zhiDing");
            ToastUtil.show(activity, R.string.toast_zhiding_cancel_success);
            myExpress.setTop(0);

        } else {

            //置顶
            view.setTag("unZhiDing");
            ToastUtil.show(activity, R.string.toast_zhiding_success);
            myExpress.setTop(System.currentTimeMillis());
        }
        ExpressDao.getInstance().saveExpress(myExpress);
        // The list is reloaded from the database so it reflects the new top value.
        reloadBills();
    }

    private void onDeleteClick(int type, MyExpress myExpress, int position, View view) {
        EventTracker.trackEvent("c_app_homepage_waybill_operation_delete");

        popupWindow.dismiss();
        // The recycle tab marks the bill 2 and the other tabs mark it 1. Both mark it modified
        // with the current time before saving, and the row is removed from the adapter by
        // position.
        if (type == TYPE_RECOVERY) {
            //真正删除
            myExpress.setIsDel(2);
            myExpress.setIsModified(true);
            myExpress.setModifiedTime(System.currentTimeMillis());
        } else {
            myExpress.setIsDel(1);
            myExpress.setIsModified(true);
            myExpress.setModifiedTime(System.currentTimeMillis());
        }

        ToastUtil.show(activity, R.string.toast_delete_success);
        ExpressDao.getInstance().saveExpress(myExpress);
        adapter2.remove(position);
    }

    private void onShareClick(MyExpress myExpress, View view) {
        EventTracker.trackEvent("c_app_homepage_waybill_operation_share");
        popupWindow.dismiss();
        // The share link is built from the company and number, and the share starts in the
        // shortening callback once the short link is ready.
        String shortShareUrl = "http://m.express.example/result.jsp?com="
                + myExpress.getCompanyNumber() + "&nu=" + myExpress.getNumber() + "&from=appshare";

        ExpressApi.buildShortLink(shortShareUrl,
                (shortUrl) -> shareBill("@速达通提醒：您有一条新的快递消息，请及时查看",
                        myExpress, shortUrl));
    }

    private void shareBill(String insertPhone, MyExpress myExpress, String shortShareUrl) {
        JShareUtils.shareExpressResult(getActivity(),
                insertPhone, shortShareUrl, myExpress);
    }

    private void onRemarkClick(MyExpress myExpress, int position, ExpressItemEntity billItem, View view)

    {

        popupWindow.dismiss();
        EventTracker.trackEvent("c_app_homepage_waybill_operation_note");

        // Restoring sets isDel back to 0 and removes the row from the recycle list. Any other tag
        // opens the remark editor.
        if ("recovery".equals(view.getTag())) {
            //还原
            ToastUtil.show(activity, R.string.tv_recovery_success);
            myExpress.setIsDel(0);
            myExpress.setIsModified(true);
            myExpress.setModifiedTime(System.currentTimeMillis());
            adapter2.remove(position);
            ExpressDao.getInstance().saveExpress(myExpress);
        } else {
            //备注
            DialogUtils.showInputDialog(activity, activity.getString(R.string.tv_search_more_modify),
                    StringUtils.nullToEmpty(myExpress.getRemark()),
                    activity.getString(R.string.operation_confirm), activity.getString(R.string.operation_cancel),
                    input -> {
                        myExpress.setRemark(input);
                        myExpress.setIsModified(true);
                        myExpress.setModifiedTime(System.currentTimeMillis());
                        billItem.setExpress(myExpress);
                        // The row is changed and refreshed only when the save succeeds. Otherwise
                        // only a failure toast is shown.
                        if (ExpressDao.getInstance().saveExpress(myExpress)) {
                            data.set(position, billItem);
                            adapter2.notifyItemChanged(position + adapter2.getHeaderLayoutCount());
                            ToastUtil.show(appContext, R.string.toast_bill_save_success);
                        } else {
                            ToastUtil.show(appContext, R.string.toast_save_remark_failed);
                        }
                    });
        }
    }

    /**
     * The header is removed first, so re-adding it never creates a duplicate. A batch of 3 rows or
     * fewer leaves the list without a header.
     */
    private void updateHeaderView(int listSize) {
        if (headerView != null) {
            adapter.removeHeaderView(headerView);
            if (listSize <= 3) {
                //条目不超过3条时不显示header
                return;
            }
            adapter.addHeaderView(headerView, 0);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onRuleChange(RuleChangeEvent ruleChangeEvent) {
        // Rows are redrawn only while this tab is visible to the user.
        if (userVisible) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void removeHeadView(MessageSwitchEvent event) {
        // Only an enabled event drops the header. Clearing the field also stops updateHeaderView
        // from adding it back.
        if (event.enabled) {
            if (headerView != null) {
                adapter2.removeHeaderView(headerView);
                headerView = null;
            }
        }
    }

    /**
     * Records that the system-notify tip was closed, then tells subscribers to drop their header.
     */
    private static void onCloseNotifyClick(View v) {
        //关闭系统通知提示
        DataCacheManager.getInstance().closeSystemNotifyTip();
        EventBus.getDefault().post(new MessageSwitchEvent(true));
    }

    /**
     * Tells subscribers to drop their header and records that the new-message tip was closed.
     */
    private static void onCloseNewMessageClick(View v) {
        EventBus.getDefault().post(new MessageSwitchEvent(true));
        DataCacheManager.getInstance().setNewMessageTipClosed(true);
    }


    /**
     * The checks run in a fixed order: edit mode, network, tab type, empty list, throttle, and
     * finally whether a token exists.
     */
    @Override
    public void onRefresh() {
        EventTracker.trackEvent("c_app_homepage_refresh");

        if(adapter2.hideCheckBox){
            //当开启编辑状态时，就不再刷新了。
            finishRefresh(true);
            return;
        }

        if (!NetworkUtils.isConnected(activity)) {
            finishRefresh(false);
            return;
        }

        if (getType() == TYPE_RECEIVED || getType() == TYPE_RECOVERY) {
            finishRefresh(true);
            return;
        }

        final Intent intent = new Intent(activity, ProxyService.class);
        // Starts ProxyService before any sync or server refresh.
        activity.startService(intent);

        // With no rows, a logged-out user only reloads local data. Otherwise a sync is started and
        // the refresh indicator is left as it is.
        if (data.isEmpty()) {
            //退出登录后，无需同步
            if (Account.isLoggedOut()) {
                reloadBills();
                finishRefresh(true);
                return;
            }
            startSync();//触发同步逻辑
            return;
        }

        long now = System.currentTimeMillis();
        
        // lastRefreshTime marks the start of a one-minute window, not the previous refresh.
        // Example: the first refresh at t=0 opens the window with count 1. A refresh at 0.5 s is
        // blocked. One at 5 s passes and makes count 2. After count passes 10, any further refresh
        // in that minute is blocked. A blocked refresh sends a bare 36 that only closes the
        // indicator.
        if ((now - lastRefreshTime < 60 * 1000
                && refreshCount > 10)
                || (now - lastRefreshTime <= 1000)/*否则，判断刷新间隔是否太小*/) {
            //防止用户在短时间疯狂点击，强制1s执行一次刷新
            ToastUtil.show(activity, R.string.toast_batch_refresh_crazy);
            listHandler.sendEmptyMessage(36);
            return;
        }


        // The window and count are reset only once a full minute has passed since the window
        // began.
        if (now - lastRefreshTime >= 60 * 1000) {
            //超过一分钟后，才重置刷新时间和次数
            lastRefreshTime = now;
            refreshCount = 0;
        }
        refreshCount++;

        // Without a token, the local list is queried against the server through 37. With a token,
        // a sync is started instead when a network is available.
        if (StringUtils.isEmpty(Account.getToken())) {

            listHandler.sendEmptyMessage(37);

        } else {
            //如果登录状态，则提交单号到服务端，获取刷新的结果。
            if (NetworkUtils.isConnected(activity)) {
                startSync();//触发同步逻辑
            }
        }

    }
}
