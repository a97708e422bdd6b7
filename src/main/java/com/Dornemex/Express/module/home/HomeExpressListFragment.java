/*
 * Shows one tab of the user's saved parcels as a paged list read from the local express database.
 * Each row has actions for opening details, deleting, pinning, sharing and editing a remark. Loads
 * go through loadExpress, which waits 650 ms, then queries and formats rows on the io scheduler,
 * then replaces or appends to dataList on the main thread. A finished load starts a background
 * subscription sync. refreshTabCounts works apart from this: after a 1 s delay it builds three
 * label strings, switches the adapter's empty view from them and posts them on EventBus, while
 * EventBus events from login, logout, sync and scroll-to-top drive reloads while the tab is
 * visible.
 */
package com.Dornemex.Express.module.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.SyncRefreshEvent;
import com.Dornemex.Express.model.LabelInfoBean;
import com.Dornemex.Express.model.ScrollTopBean;
import com.Dornemex.Express.event.SyncExpressEvent;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.datacache.PushSettings;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.home.adapter.HomeAdapter;
import com.Dornemex.Express.module.home.search.SearchFragment;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.Dornemex.Express.module.query.result.QueryResultOperationFragment;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.sync.SyncScheduler;
import com.Dornemex.Express.f.sync.ExpressUploader;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class HomeExpressListFragment extends RecyclerListFragment<MyExpress> {
    /**
     * Rows fetched per page; a load-more page shorter than this ends paging.
     */
    private static final int pageSize = 20;
    /**
     * Read from the arguments in onCreate and stays 0 when none were set; the value 4 selects the
     * delete-tab branch in the row menu.
     */
    private int tabType;
    /**
     * Only one list load is pending at a time, because each new load disposes this before
     * replacing it.
     */
    private Disposable loadDisposable;
    private Disposable refreshDisposable;
    /**
     * Decides whether loadData shows the full loading page; cleared by both the success and the
     * error callback of loadExpress.
     */
    private volatile boolean firstLoad = true;// 是否是第一次加载 全局
    private HomeAdapter homeAdapter;
    /**
     * Passed to isUseEmpty; refreshTabCounts sets it true when the account has rows and false
     * otherwise, so the empty view is enabled only in the first case.
     */
    private boolean showEmpty=false;//首页是否有快递列表

    /**
     * Puts the tab type in the argument bundle so it survives re-creation and is read back in
     * onCreate.
     */
    public static HomeExpressListFragment newInstance(int tabType) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabType", tabType);
        HomeExpressListFragment fragment = new HomeExpressListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseQuickAdapter<MyExpress, BaseViewHolder> createAdapter() {
        homeAdapter = newHomeAdapter();
        // recyclerView must already exist here, since its parent is the container used to inflate
        // the empty view.
        homeAdapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
        homeAdapter.isUseEmpty(showEmpty);
        //加载更多
        homeAdapter.setEnableLoadMore(true);
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The offset is the number of rows already shown, so with 40 rows loaded the next
                // page asks for rows 40 to 59; refreshLatest false makes the result append instead
                // of replace.
                loadExpress(dataList.size(), pageSize, false, true);
            }
        }, recyclerView);

        return homeAdapter;
    }

    /**
     * Overridable factory so subclasses can supply their own HomeAdapter over the same dataList.
     */
    protected HomeAdapter newHomeAdapter() {
        return new HomeAdapter(dataList);
    }

    protected View createEmptyView(ViewGroup view) {
        View vEmptyView = LayoutInflater.from(activity).inflate(R.layout.express_empty_view, view, false);
        // Debounced so repeated taps on the empty view's button do not stack several search
        // screens.
        vEmptyView.findViewById(R.id.tv_place_order_now).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //跳转查询页面
                EventTracker.trackEvent("c_homepage_nolist_query");
                FragmentNavigator.addFragmentBottomAnim(activity.getSupportFragmentManager(), R.id.content_frame, new SearchFragment(), true);
            }
        });
        return vEmptyView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments tabType keeps its default 0.
            this.tabType = getArguments().getInt("tabType");
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The base class may not provide a loading layout, so it is checked for null before the
        // home layout is swapped in.
        if (loadingLayout != null) {
            loadingLayout.setLayoutRes(R.layout._layout_loading_home_view);
        }
        // Used only by onEventScrollTop, which therefore relies on initViews having run first.
        handler = new Handler();

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Pauses Glide image requests while the list moves and resumes them once it settles; any
        // Glide failure is printed and ignored so scrolling goes on.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(recyclerView.getContext()).resumeRequests();
                    } else {
                        Glide.with(recyclerView.getContext()).pauseRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // homeAdapter is assigned in createAdapter, which must have run before this listener is
        // attached.
        homeAdapter.setMenuClickListener(new HomeAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick(View view, BaseQuickAdapter adapter, int position) {
                MyExpress model = (MyExpress) adapter.getItem(position);
                if (model == null)
                    return;
                switch (view.getId()) {
                    case R.id.content:
                        EventTracker.trackEvent("c_app_homepage_waybill_detail");
                        // Hands the whole current list to the global cache before the detail
                        // screen opens; tab 4 opens the delete-operation screen instead of the
                        // plain result screen.
                        GolbalCache.addAllMyExpressList(dataList);
                        if (getTabType() == 4) {
                            addFragment(R.id.content_frame, QueryResultOperationFragment.newInstanceForDelete(model));
                        } else {
                            addFragment(R.id.content_frame, QueryResultFragment2.newInstance(model));
                        }
                        // Marks the row read in memory only and redraws it; the header count is
                        // added because adapter positions include header rows.
                        model.setIsRead(true);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        break;
                    // Deleting only changes the isDel value (2 on tab 4, 1 elsewhere) and flags
                    // the row modified with the current time. The row leaves the list before it is
                    // saved, and a failed removal is printed without stopping the save.
                    case R.id.tv_delete:
                        /**
                         * 删除即状态改为删除状态 或 取消删除状态
                         */
                        if (tabType == 4) {
                            model.setIsDel(2);
                            model.setIsModified(true);
                            model.setModifiedTime(System.currentTimeMillis());
                        } else {
                            model.setIsDel(1);
                            model.setIsModified(true);
                            model.setModifiedTime(System.currentTimeMillis());
                        }
                        ToastUtil.show(activity, R.string.toast_delete_success);
                        try {
                            dataList.remove(position);
                            adapter.notifyItemRemoved(position + adapter.getHeaderLayoutCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The model is still held after leaving the list, so this write stores the
                        // changed delete fields.
                        ExpressDao.getInstance().createOrUpdateExpress(model);

                        // Counts and upload run after the save so they see the new delete state.
                        refreshTabCounts();
                        updateBadge();
                        break;
                    case R.id.tv_zhiding:
                        /**
                         * 取消置顶
                         */
                        if (model.getTop() > 0) {
                            // Unpinning sets top back to 0 and reloads, so the database ordering
                            // places the row again and it is not moved by hand.
                            model.setTop(0);
                            ExpressDao.getInstance().createOrUpdateExpress(model);
                            ToastUtil.show(activity, R.string.toast_zhiding_cancel_success);
                            reloadData();
                            return;
                        }
                        /**
                         * 置顶
                         */
                        ToastUtil.show(activity, R.string.toast_zhiding_success);
                        // Pinning stores the current time as top, so top is positive only while
                        // pinned and later pins get larger values.
                        model.setTop(System.currentTimeMillis());
                        if (position > 0) {
                            dataList.remove(position);
                            dataList.add(0, model);
                            // The row moves to index 0 and rows from 0 onward are redrawn; pinning
                            // position 3 in a 10-row list redraws max(4, 9) = 9 rows from 0, with
                            // no header offset added here.
                            homeAdapter.notifyItemRangeChanged(0, Math.max(position + 1, dataList.size() - 1));
                        } else {
                            homeAdapter.notifyItemChanged(position + homeAdapter.getHeaderLayoutCount());
                        }
                        ExpressDao.getInstance().createOrUpdateExpress(model);
                        break;
                    case R.id.tv_share:
                        // Builds a share address from the company number and the waybill number,
                        // shortens it through ExpressApi, and the callback shares the fixed notice
                        // text along with the shortened result.
                        String webUrl = "http://m.parcel-tracker.example/result.jsp?com=" + model.getCompanyNumber() + "&nu=" + model.getNumber() + "&from=appshare";
                        ExpressApi.buildShortLink(webUrl, (result) -> {
                            String content = "@包裹通提醒：您有一条新的快递消息，请及时查看";
                            shareExpress(content, model, result);
                        });
                        break;
                    case R.id.tv_remark:
                        DialogUtils.showInputDialog(
                                activity,
                                AppContext.getString(R.string.tv_search_more_modify),
                                StringUtils.nullToEmpty(model.getRemark()),
                                AppContext.getString(R.string.operation_confirm),
                                AppContext.getString(R.string.operation_cancel),
                                (remindString) -> {
                                    // Runs when the dialog is confirmed, using the position
                                    // captured when the menu was tapped.
                                    saveRemark(model, position, remindString);
                                }
                        );
                        break;
                }
            }

            private void shareExpress(String content, MyExpress express, String shareContent) {
                ShareUtils.shareExpressBoard(activity, content, shareContent, express);
            }

            private void saveRemark(MyExpress model, int position, String remindString) {
                model.setRemark(remindString);
                model.setIsModified(true);
                model.setModifiedTime(System.currentTimeMillis());
                // The list entry and row are replaced only if the database write succeeds; the
                // upload in updateBadge runs either way.
                if (ExpressDao.getInstance().createOrUpdateExpress(model)) {
                    //替换掉新的数据
                    dataList.set(position, model);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    ToastUtil.show(context, R.string.toast_bill_save_success);
                } else {
                    ToastUtil.show(context, R.string.toast_save_remark_failed);
                }
                updateBadge();
            }

        });
    }

    @Override
    public boolean tryLoad() {
        // Passes true so the base class always loads instead of skipping.
        return super.tryLoadWithForce(true);
    }

    @Override
    public void loadData() {
        // The full loading page appears only until the first load has finished or failed.
        if (firstLoad)
            showLoadingPage();

        loadExpress(0, pageSize, true, true);

        refreshTabCounts();
    }

    /**
     * Reloads from the top but keeps as many rows as are shown: after paging to 35 rows it asks
     * for rows 0 to 34, while a list under 20 rows still gets a full page of 20.
     */
    public void reloadData(){
        refreshTabCounts();
        if (dataList.size() < pageSize) {
            loadExpress(0, pageSize, true, true);
        } else {
            loadExpress(0, dataList.size(), true, true);
        }
    }

    private void loadExpress(int offset, int count, boolean refreshLatest, boolean refreshRead) {
        // Disposing the previous load cancels its 650 ms timer too, so a burst of calls runs only
        // the last one.
        cancelLoad();
        loadDisposable = Observable.timer(650, TimeUnit.MILLISECONDS)
                .flatMap((tick) -> {
                    return Observable.create(new ObservableOnSubscribe<List<MyExpress>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<MyExpress>> emitter) throws Exception {
                            // Runs on the io scheduler, off the main thread.
                            final List<MyExpress> expresses = queryExpresses(refreshRead, offset, count);
                            for (MyExpress express : expresses) {
                                try {
                                    express.setTransContent(ExpressUtils.buildStatusText(express));
                                    // Show rule 0 gives a relative time from the add time; any
                                    // other rule parses the latest content as JSON and formats its
                                    // time field. A parse or format failure leaves an empty time
                                    // text for that row only.
                                    if(AppSpUtils.getInstance().getExpressListShowRule()==0){
                                        express.setTimeText(DateTimeUtils.formatRelativeMillis(express.getAddTime()));
                                    }else{
                                        express.setTimeText(DateTimeUtils.formatRelativeDateTime(new JSONObject(express.getLatestContent()).optString("time")));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    express.setTimeText(new StringBuilder());
                                }
                            }
                            emitter.onNext(expresses);
                            emitter.onComplete();
                        }
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MyExpress>>() {
                    @Override
                    public void accept(List<MyExpress> tmpExpresses) throws Exception {
                        // Called on both the success and the error path before the list is
                        // touched.
                        onCancelAll();
                        firstLoad = false;
                        // Replace mode clears and refills dataList and turns paging back on, which
                        // an earlier loadMoreEnd would otherwise leave off.
                        if (refreshLatest) {
                            dataList.clear();
                            dataList.addAll(tmpExpresses);
                            // 需要更新数据
                            homeAdapter.setEnableLoadMore(true);
                            homeAdapter.loadMoreComplete();
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            // Append mode inserts after the existing rows, offset by the header
                            // count. With 20 rows, no header and 20 new rows, the insert starts at
                            // 20 with size 20 and paging stays on; with 7 new rows paging ends.
                            int positionStart = dataList.size();
                            dataList.addAll(tmpExpresses);
                            int positionEnd = dataList.size() - 1;
                            homeAdapter.notifyItemRangeInserted(positionStart + homeAdapter.getHeaderLayoutCount(), tmpExpresses.size());
                            LogHelper.logError(className, "notifyItemRangeChanged");
                            if (tmpExpresses.size() < pageSize) {
                                homeAdapter.loadMoreEnd();
                            } else {
                                // 正常加载完毕
                                homeAdapter.loadMoreComplete();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelAll();
                        firstLoad = false;
                        homeAdapter.notifyDataSetChanged();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The completion action starts the subscription sync after each successful
                        // load; the error path never reaches it.
                        runBackgroundSync();
                        LogHelper.logError(className, "done");
                    }
                });
    }

    /**
     * With isRefresh true the range query uses offset and count; otherwise the page query runs and
     * offset and count are ignored. Each call in this class passes true.
     */
    protected List<MyExpress> queryExpresses(boolean isRefresh, int offset, int count) {
        if (isRefresh)
            return ExpressDao.getInstance().listByStatusRange(Account.getUserId(), getTabType(), offset, count, 0);
        else
            return ExpressDao.getInstance().listByStatusPage(Account.getUserId(), getTabType(), 0);
    }

    private void cancelLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    /**
     * 后台数据同步
     */
    private void runBackgroundSync() {
        // A new single-thread executor per call; shutdown right after submit still lets the queued
        // sync run, and afterwards the executor accepts no more work.
        ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
        mExecutorService.submit(() -> {
            syncPendingExpresses();
        });
        mExecutorService.shutdown();
    }

    /**
     * 订阅相关的更新都在这里做 !!!
     */
    private static void syncPendingExpresses() {
        //首次开启订阅
        if (PushSettings.getInstance().isFirstUpdate()) {
            // Three independent steps run in order on the executor thread. On the first update, an
            // account with more than 10 active rows stores four status types as cancelled
            // subscriptions and reports them; the first-update flag is cleared whatever the count.
            if (ExpressDao.getInstance().countActive(Account.getUserId()) > 10) {
                Set<String> set = new HashSet<>();
                set.add("GOT");
                set.add("SIGNED");
                set.add("SENDING");
                set.add("SENDPREDICT");
                PushSettings.getInstance().setCancelSubscribeTypes(set);
                ExpressApi.reportPushStatus();
            }

            PushSettings.getInstance().clearFirstUpdate();
        }

        //是否更新订阅
        if (PushSettings.getInstance().isUpdateNeeded()) {
            // When an update is flagged, each active row is marked not ordered before being sent,
            // and the flag is cleared even when there are no active rows.
            List<MyExpress> subscribeExpresses = ExpressDao.getInstance().listActive(Account.getUserId());
            if (subscribeExpresses != null && subscribeExpresses.size() > 0){
                for (MyExpress myExpress : subscribeExpresses) {
                    myExpress.setIsOrdered(false);
                }
                ExpressApi.subscribeExpresses(subscribeExpresses, 50);
            }

            PushSettings.getInstance().clearUpdateFlag();
        }

        //是否是全量订阅?
        if (NotificationUtil.isNotificationEnabled() && PushSettings.getInstance().isSubscribeAllPush()) {
            List<MyExpress> activeExpresses = ExpressDao.getInstance().listActive(Account.getUserId());
            int activeCount = 0;
            if (activeExpresses != null)
                activeCount = activeExpresses.size();

            List<MyExpress> expressList = new ArrayList<>();
            int localCount = 0;

            // Tops the active rows up to 50 with the newest local rows: 30 active rows give 20
            // rows by time, while 50 or more give none and leave only archived rows. The active
            // rows themselves are not in this list.
            int needCount = 50 - activeCount;
            if (needCount > 0) {
                localCount = needCount;
                List<MyExpress> localExpresses = ExpressDao.getInstance().listByTime(Account.getUserId(), localCount);
                if (null != localExpresses) {
                    expressList.addAll(localExpresses);
                }
            }
            //存档快递
            List<MyExpress> archives = ExpressDao.getInstance().listArchived(Account.getUserId());
            if (null != archives) {
                expressList.addAll(archives);
            }

            ExpressApi.subscribeExpresses(expressList, 50);
        }
    }

    /**
     * Rebuilds the three tab labels one second after the latest call; a pending run is disposed
     * first, so a burst of changes does one set of queries.
     */
    private void refreshTabCounts() {
        cancelTabCountRefresh();
        /**
         * 每次有更新直接延迟1s
         */
        refreshDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .flatMap((tick) -> {
                    return Observable.create(new ObservableOnSubscribe<LabelInfoBean>() {
                        @Override
                        public void subscribe(ObservableEmitter<LabelInfoBean> emitter) throws Exception {
                            /**
                             * 需要异步处理
                             */
                            LabelInfoBean labelInfoBean = new LabelInfoBean();
                            long id = ExpressDao.getInstance().findMaxId(Account.getUserId());
                            // Each label gets its value in parentheses only when it is positive; 0
                            // or less leaves the bare label.
                            if (id <= 0) {
                                labelInfoBean.setName("所有包裹");
                            } else {
                                labelInfoBean.setName(MessageFormat.format("所有包裹({0})", id));
                            }
                            long signId = ExpressDao.getInstance().findLastId(Account.getUserId());
                            if (signId <= 0) {
                                labelInfoBean.setCode("未签收");
                            } else {
                                labelInfoBean.setCode(MessageFormat.format("未签收({0})", signId));
                            }
                            long signedId = ExpressDao.getInstance().findIdByNumber(Account.getUserId());
                            if (signedId <= 0) {
                                labelInfoBean.setRemark("已签收");
                            } else {
                                labelInfoBean.setRemark(MessageFormat.format("已签收({0})", signedId));
                            }
                            emitter.onNext(labelInfoBean);
                            emitter.onComplete();
                        }
                    });
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<LabelInfoBean>() {
                    @Override
                    public void accept(LabelInfoBean labelInfoBean) throws Exception {
                        // 根据是否有快递切换空视图
                        boolean hasRows = !Account.isLoggedOut() || labelInfoBean.getName().matches(".*\\d+.*");

                        // The adapter is refreshed only when the state flips, which avoids a full
                        // redraw on every count update.
                        if (!showEmpty && hasRows) {
                            showEmpty = true;
                            homeAdapter.isUseEmpty(showEmpty);
                            homeAdapter.notifyDataSetChanged();
                        } else if (showEmpty && !hasRows) {
                            showEmpty = false;
                            homeAdapter.isUseEmpty(showEmpty);
                            homeAdapter.notifyDataSetChanged();
                        }

                        // Posted only when some subscriber is registered for this event type.
                        if (EventBus.getDefault().hasSubscriberForEvent(LabelInfoBean.class)) {
                            EventBus.getDefault().post(labelInfoBean);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Errors and completion are ignored, so on failure the labels and empty view
                    // keep their last state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    private void cancelTabCountRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing both streams stops pending callbacks from touching the adapter and views after
        // the fragment is destroyed.
        cancelLoad();
        cancelTabCountRefresh();
        super.onDestroy();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    public int getTabType() {
        return tabType;
    }

    @Subscribe
    public void onEventLogout(ToggleBean press) {
        // Login and logout events reload only the tab the user can see.
        if (userVisible) {
            loadData();
        }
    }

    @Subscribe
    public void onEventLogin(TextBean press) {
        if (userVisible) {
            loadData();
        }
    }

    /**
     * 加载数据
     */
    @Subscribe
    public void onEventDataReload(SyncRefreshEvent event) {
        if (userVisible) {
            reloadData();
        }
    }

    /**
     * 同步快递事件
     */
    @Subscribe
    public void onEventSyncExpress(SyncExpressEvent event) {
        // With a token a favourites sync starts instead of a local reload; without one the list
        // reloads from the database. Tab counts refresh even when the tab is hidden.
        if (userVisible) {
            if (StringUtils.isNotEmpty(Account.getToken()))
                SyncScheduler.startFavSync();//只同步快递
            else {
                reloadData();
            }
        }
        refreshTabCounts();
    }

    @Override
    public boolean onAddressBookOpen() {
        // 无需处理了
        return false;
    }

    @Subscribe
    public void onEventScrollTop(ScrollTopBean event) {
        // Waits 500 ms, then jumps straight to the first row without smooth scrolling.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        }, 500);
    }

    /**
     * 本地有改动就上传
     */
    private void updateBadge() {
        // Uploads locally modified bills through ExpressUploader, tagged with this fragment's
        // request tag.
        ExpressUploader.uploadBills(requestTag);
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.transparent;
    }
}
