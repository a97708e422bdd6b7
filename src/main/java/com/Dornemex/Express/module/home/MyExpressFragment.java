/*
 * Shows one tab of the user's express list from ExpressDao, with paging, tab counts and row
 * actions. loadExpressList waits 650 ms, queries through ExpressListLoader on the io scheduler and
 * merges the page into dataList on the main thread; each completed load queues
 * uploadUnsyncedExpress on a shared single-thread executor. loadTabCounts recounts after one
 * second, toggles the adapter's empty view and posts a TabCountEvent. Login, logout, sync and
 * refresh events reload the list only while the tab is user-visible, and row actions write through
 * ExpressDao before refreshing the list or counts.
 */
package com.Dornemex.Express.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.databinding.LayoutMyExpressHeaderBinding;
import com.Dornemex.Express.event.EShopStateEvent;
import com.Dornemex.Express.event.FloatButtonClickEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.event.ShowBatchManagerEvent;
import com.Dornemex.Express.event.SyncExpressEvent;
import com.Dornemex.Express.event.SyncRefreshEvent;
import com.Dornemex.Express.event.TabCountEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.home.adapter.HomeAdapter;
import com.Dornemex.Express.module.home.manager.BatchManagerFragment;
import com.Dornemex.Express.module.home.search.SearchFragment;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.query.phonequery.MyBindingPhoneFragment;
import com.Dornemex.Express.module.query.result.QueryExpressContainerActivity;
import com.Dornemex.Express.module.query.result.QueryResultParentFragment;
import com.Dornemex.Express.module.query.result.RecyclerQueryResultParentFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.sync.SyncManager;
import com.Dornemex.Express.sync.express.SyncUploadExpress;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.interfaces.impl.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.Transformer;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.eltara.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.eltara.text.StringUtils;

public class MyExpressFragment extends BaseListFragment<MyExpress> {

    /**
     * Rows per page; a non-forced page shorter than this ends paging, and refreshList never
     * reloads fewer than this many rows.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Static, so every instance of this fragment shares one worker thread and uploads run one at a
     * time in the order they were submitted.
     */
    private static final ExecutorService SYNC_EXECUTOR = Executors.newSingleThreadExecutor();

    private int type;

    /**
     * True until the first load result or error arrives; while it is true, loadData shows the
     * loading layout.
     */
    private volatile boolean needRefresh = true;
    private Disposable loadDisposable;
    private Disposable countDisposable;
    private HomeAdapter expressAdapter;
    /**
     * Mirrors the flag last passed to expressAdapter.isUseEmpty, so loadTabCounts notifies the
     * adapter only when the decision changes.
     */
    private boolean emptyShown = false;
    /**
     * Tracks whether Glide requests are running, so the scroll listener pauses or resumes them
     * only when the state actually changes.
     */
    boolean glideActive = true;
    /**
     * Set when a non-forced page comes back shorter than PAGE_SIZE; the scroll listener then keeps
     * the more button visible.
     */
    private boolean noMoreData = false;
    TextView moreButton;
    View footerView;
    /**
     * Written by the count query in loadTabCounts; allCount is filtered by the parent keyword, the
     * unsigned and signed counts are not.
     */
    long allCount;
    long unsignedCount;
    long signedCount = 0L;

    /**
     * Stores the tab type under "tabType"; onCreate reads it back, and a fragment built without
     * arguments keeps type 0, the full list.
     */
    public static MyExpressFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("tabType", type);
        MyExpressFragment fragment = new MyExpressFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Inflates the footer once; removeFooterView nulls it, so a later end-of-list page inflates
     * and attaches a new one. Tapping it opens BatchManagerFragment with this tab type and posts
     * ShowBatchManagerEvent.
     */
    private void addMoreFooter() {
        if (footerView == null) {
            footerView = LayoutInflater.from(getContext()).
                    inflate(R.layout.layout_my_express_footer, ((ViewGroup) recyclerView.getParent()),
                            false);
            footerView
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = FragmentContainerActivity.newArguments(BatchManagerFragment.class.getName());
                            Intent intent = new Intent(activity, FragmentContainerActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("data",type);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_bottom_exit);
                            EventBus.getDefault().post(new ShowBatchManagerEvent());
                        }
                    });
            expressAdapter.addFooterView(footerView);
        }
    }

    LayoutMyExpressHeaderBinding headerBinding;

    /**
     * Builds the header lazily and caches its binding; onEventEShopState clears the binding, so
     * the next call inflates a fresh one. The import button sends logged-out users to quick login
     * and others to the phone-binding screen.
     */
    private View getHeaderView() {
        if (headerBinding == null) {
            headerBinding = LayoutMyExpressHeaderBinding.inflate(LayoutInflater.from(getContext()), ((ViewGroup) recyclerView.getParent()),
                    false);
            headerBinding.importButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Account.isLoggedOut()) {
                        QuickLoginHelper.startLogin(activity);
                    } else {
                        Intent intent = new Intent(activity, FragmentContainerActivity.class);
                        intent.putExtra("fragmentName", MyBindingPhoneFragment.class.getName());
                        startActivity(intent);
                    }
                }
            });
            headerBinding.closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The posted EShopStateEvent reaches onEventEShopState, which drops this
                    // header in each subscribed fragment.
                    DataCacheManager.getInstance().closeEShopEntry();
                    EventBus.getDefault().post(new EShopStateEvent());
                }
            });
        }
        return headerBinding.getRoot();
    }

    public int getType() {
        return type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("tabType");
        }
    }

    /**
     * Falls back to 0 when the parent is not a ParentTabHost, the same tab type queryExpressList
     * passes for non-zero tab types.
     */
    private int getParentTabType() {
        if (getParentFragment() != null && getParentFragment() instanceof ParentTabHost) {
            ParentTabHost tabHost = (ParentTabHost) getParentFragment();
            return tabHost.getTabParams().getTabType();
        }
        return 0;
    }

    /**
     * Falls back to an empty keyword when the parent is not a ParentTabHost; both queryExpressList
     * and the all-count read it.
     */
    private String getParentKeyword() {
        if (getParentFragment() != null && getParentFragment() instanceof ParentTabHost) {
            ParentTabHost tabHost = (ParentTabHost) getParentFragment();
            return tabHost.getTabParams().getKeyword();
        }
        return "";
    }

    @Subscribe
    public void onEventScrollTop(FloatButtonClickEvent event) {
        // Waits 500 ms before jumping to the top; handler is created in setupViews, so this needs
        // the views to be set up first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        }, 500);
    }

    @Subscribe
    public void onEventDataReload(SyncRefreshEvent event) {
        // Only the tab the user currently sees reloads; hidden tabs keep their rows.
        if (userVisible) {
            refreshList();
        }
    }

    @Subscribe
    public void onEventSyncExpress(SyncExpressEvent event) {
        if (userVisible) {
            // 已登录时触发同步，否则直接刷新列表
            if (StringUtils.isNotEmpty(Account.getToken())) {
                SyncManager.notifySyncExpress();
            } else {
                refreshList();
            }
        }
        // Counts are reloaded even when this tab is hidden, so tab titles stay current.
        loadTabCounts();
    }

    @Subscribe
    public void onEventLogin(LoginEvent event) {
        // loadData restarts from offset 0 with the current Account user id, so the rows switch to
        // the new account's list.
        if (userVisible) {
            loadData();
        }
    }

    @Subscribe
    public void onEventLogout(ToggleBean event) {
        if (userVisible) {
            loadData();
        }
    }

    @Subscribe
    public void onEventEShopState(EShopStateEvent event) {
        // Removes the header only if it was built; nulling the binding lets getHeaderView build a
        // new one later.
        if (headerBinding != null) {
            expressAdapter.removeHeaderView(headerBinding.getRoot());
            headerBinding = null;
        }
    }

    /**
     * 触发本地快递的云同步
     */
    private void triggerExpressSync() {
        SyncUploadExpress.uploadExpressList(className);
    }

    @Override
    public boolean tryLoad() {
        // Every try loads with force set.
        return super.tryLoadWithForce(true);
    }

    @Override
    public void loadData() {
        // The loading layout appears only before the first result; later loads keep the current
        // rows on screen until the new page arrives.
        if (needRefresh) {
            showLoading();
        }
        // A forced first page replaces dataList, while the counts load in parallel on their own
        // timer.
        loadExpressList(0, PAGE_SIZE, true);
        loadTabCounts();
    }

    /**
     * 刷新列表，重新加载当前已加载数量的数据
     */
    public void refreshList() {
        loadTabCounts();
        // Reloads everything loaded so far in one query from offset 0, never less than one page.
        // E.g. 7 rows reload 20, while 45 rows after paging reload 45, so the paged depth is kept.
        if (dataList.size() < PAGE_SIZE) {
            loadExpressList(0, PAGE_SIZE, true);
        } else {
            loadExpressList(0, dataList.size(), true);
        }
    }

    /**
     * Called by ExpressListSubscriber off the main thread. Tab type 0 is filtered by the parent's
     * keyword and tab type; every other type ignores the parent and passes an empty keyword and
     * tab type 0.
     */
    protected List<MyExpress> queryExpressList(int offset, int limit) {
        List<MyExpress> expresses;
        //type == 0 表示全部列表，需要根据搜索的关键字进行过滤
        if (getType() == 0) {
            expresses = ExpressDao.getInstance().queryExpress(getParentKeyword(), Account.getUserId(), getType(), offset, limit, getParentTabType());
        } else {
            expresses = ExpressDao.getInstance().queryExpress("", Account.getUserId(), getType(), offset, limit, 0);
        }
        return expresses;
    }

    /**
     * Runs on a background executor after each successful list load. It has three independent
     * phases, each gated by a DataCacheManager flag.
     */
    private static void uploadUnsyncedExpress() {
        // The states are removed and push status reported only when more than 10 records are
        // unsynced, but finishCleanup runs whatever the count, so 10 or fewer still clears the
        // flag.
        if (DataCacheManager.getInstance().shouldCleanup()) {
            long count = ExpressDao.getInstance().countUnsynced(Account.getUserId());
            if (count > 10) {
                Set<String> states = new HashSet<>();
                states.add("GOT");
                states.add("SIGNED");
                states.add("SENDING");
                states.add("SENDPREDICT");
                DataCacheManager.getInstance().removeStates(states);
                ExpressApi.reportPushStatus();
            }
            DataCacheManager.getInstance().finishCleanup();
        }
        if (DataCacheManager.getInstance().needsOrderUpload()) {
            // 上传已被修改的运单
            List<MyExpress> modifiedExpresses = ExpressDao.getInstance().getModifiedExpress(Account.getUserId());
            // Each modified record is marked not ordered before it is resubscribed;
            // finishOrderUpload clears the flag even when nothing was modified.
            if (modifiedExpresses != null && modifiedExpresses.size() > 0) {
                for (MyExpress tmp : modifiedExpresses) {
                    tmp.setIsOrdered(false);
                }
                ExpressApi.subscribeExpresses(modifiedExpresses, 50);
            }
            DataCacheManager.getInstance().finishOrderUpload();
        }
        // 上传最近的快递（补足至 50 条）与已删除的快递
        if (closeTipsIcon.NotificationUtils.isEnabled() && DataCacheManager.getInstance().needsRefresh()) {
            List<MyExpress> modifiedExpresses = ExpressDao.getInstance().getModifiedExpress(Account.getUserId());
            // Tops the batch up to 50 with recent records; the modified ones only shrink the quota
            // and are not added here. E.g. 12 modified give needLoadCount 38; with 50 or more
            // modified, no recent records are fetched, but deleted ones are still sent.
            int maxRefreshCount = 50;
            int alreadyLoadedCount = modifiedExpresses == null ? 0 : modifiedExpresses.size();
            int needLoadCount = maxRefreshCount - alreadyLoadedCount;
            List<MyExpress> expresses = null;
            if (needLoadCount > 0) {
                expresses = ExpressDao.getInstance().getRecentExpress(Account.getUserId(), needLoadCount);
            }
            List<MyExpress> deletedExpresses = ExpressDao.getInstance().getDeletedExpress(
                    Account.getUserId());
            List<MyExpress> rfshExpresses = new ArrayList<>();
            if (expresses != null) {
                rfshExpresses.addAll(expresses);
            }
            if (deletedExpresses != null) {
                rfshExpresses.addAll(deletedExpresses);
            }
            ExpressApi.subscribeExpresses(rfshExpresses, maxRefreshCount);
        }
    }

    protected HomeAdapter newHomeAdapter() {
        return new HomeAdapter(dataList);
    }

    /**
     * @param offset 分页起始点
     * @param limit  请求返回数量
     * @param force  true 表示重新刷新
     */
    private void loadExpressList(int offset, int limit, boolean force) {

        // Disposing any pending load first means only the latest call delivers; a page still
        // waiting on its timer is dropped.
        disposeLoad();

        // The 650 ms timer delays the query; the loader runs on the io scheduler and the result is
        // handled on the main thread, where dataList and the adapter are touched.
        loadDisposable = Observable.timer(650, TimeUnit.MILLISECONDS)
                .flatMap(new ExpressListLoader(this, offset, limit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MyExpress>>() {
                    @Override
                    public void accept(List<MyExpress> expresses) throws Exception {
                        showContent();
                        needRefresh = false;
                        // A forced load replaces the rows and re-enables load more; an empty
                        // result also drops the end-of-list footer.
                        if (force) {
                            dataList.clear();
                            dataList.addAll(expresses);
                            expressAdapter.setEnableLoadMore(true);
                            expressAdapter.loadMoreComplete();
                            expressAdapter.notifyDataSetChanged();
                            if (dataList.isEmpty()) {  // 删除footer
                                removeFooterView();
                            }
                        } else {
                            if (expresses != null && !expresses.isEmpty()) {
                                // The insert position counts header rows. E.g. 20 rows and one
                                // header give s = 21, and a 20-row page then notifies positions 21
                                // through 40.
                                int s = dataList.size() + expressAdapter.getHeaderLayoutCount();
                                dataList.addAll(expresses);
                                int e = expresses.size();
                                expressAdapter.notifyItemRangeInserted(s, e);
                            }
                            LogUtils.debug(simpleName, "notifyItemRangeChanged");
                            // A page shorter than PAGE_SIZE ends paging and shows the footer,
                            // while a full page allows another request and removes it. E.g. 13
                            // rows end paging; 20 do not.
                            if (expresses != null)
                                if (expresses.size() < PAGE_SIZE) {
                                    noMoreData = true;
                                    expressAdapter.loadMoreEnd(true);
                                    addMoreFooter();
                                } else {
                                    expressAdapter.loadMoreComplete();
                                    removeFooterView();
                                }

                            if (dataList.isEmpty()) {  // 删除footer
                                removeFooterView();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the rows stay as they were and the loading state ends; the
                        // completion action never runs, so no background upload is queued.
                        showContent();
                        needRefresh = false;
                        expressAdapter.notifyDataSetChanged();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only after a load completes successfully, once onNext has already
                        // merged the page.
                        syncInBackground();
                        LogUtils.debug(simpleName, "done");
                    }
                });
    }

    private void syncInBackground() {
        // Each call is queued on one shared single-thread executor.
        SYNC_EXECUTOR.submit(() -> {
            // Queued on the shared executor, so a burst of loads runs the uploads back to back
            // rather than at the same time.
            uploadUnsyncedExpress();
        });
    }

    private void loadTabCounts() {
        // A newer call cancels a count still waiting on its one-second timer, so rapid events
        // collapse into one count.
        disposeCountLoad();
        countDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<TabCountEvent>>() {
                    @Override
                    public ObservableSource<TabCountEvent> apply(Long aLong) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<TabCountEvent>() {
                            @Override
                            public void subscribe(ObservableEmitter<TabCountEvent> emitter) throws Exception {
                                TabCountEvent event = new TabCountEvent();
                                // A count of 0 or less gives the bare label; otherwise
                                // MessageFormat appends it in brackets, e.g. 3 gives 全部(3), and
                                // 1234 is grouped as 1,234.
                                allCount = ExpressDao.getInstance().countByKeyword(getParentKeyword(), Account.getUserId());
                                if (allCount <= 0) {
                                    event.setAllText("全部");
                                } else {
                                    event.setAllText(MessageFormat.format("全部({0})", allCount));
                                }
                                unsignedCount = ExpressDao.getInstance().countUnsigned(Account.getUserId());
                                if (unsignedCount <= 0) {
                                    event.setUnsignedText("未签收");
                                } else {
                                    event.setUnsignedText(MessageFormat.format("未签收({0})", unsignedCount));
                                }
                                signedCount = ExpressDao.getInstance().countSigned(Account.getUserId());
                                if (signedCount <= 0) {
                                    event.setSignedText("已签收");
                                } else {
                                    event.setSignedText(MessageFormat.format("已签收({0})", signedCount));
                                }
                                long totalCount = ExpressDao.getInstance().countTotal(Account.getUserId());
                                // The total is passed as a raw number, without a label.
                                event.setTotalCount(totalCount);
                                emitter.onNext(event);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .compose(Transformer.<TabCountEvent>switchObservableSchedulers())
                .subscribe(new Consumer<TabCountEvent>() {
                    @Override
                    public void accept(TabCountEvent event) throws Exception {
                        boolean isCotentEmpty;
                        //已登录不影响数据展示
                        if(Account.isLoggedOut()){
                            // Logged-out users get the empty view only when the all label carries
                            // a count, which happens only when allCount is positive; logged-in
                            // users always have it enabled.
                            isCotentEmpty= event.getAllText().matches(".*\\d+.*");
                        }else {
                            isCotentEmpty=true;
                        }

                        // The adapter is notified only when the decision flips, so repeated counts
                        // with the same outcome cause no redraw.
                        if (emptyShown == false && isCotentEmpty) { // 需要显示
                            emptyShown = true;
                            expressAdapter.isUseEmpty(emptyShown);
                            expressAdapter.notifyDataSetChanged();
                        } else if (emptyShown == true && !isCotentEmpty) { // 需要隐藏
                            emptyShown = false;
                            expressAdapter.isUseEmpty(emptyShown);
                            expressAdapter.notifyDataSetChanged();
                        }

                        // The event is posted only when something subscribes to it; with no
                        // subscriber, the labels are dropped.
                        if (EventBus.getDefault().hasSubscriberForEvent(TabCountEvent.class)) {
                            EventBus.getDefault().post(event);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed count leaves the labels and the empty-view state unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Nulling footerView lets addMoreFooter inflate and attach a new footer later.
     */
    private void removeFooterView() {
        if (footerView != null) {
            expressAdapter.removeFooterView(footerView);
            footerView = null;
        }
    }

    /**
     * Does nothing when no load was started or the last one has already ended.
     */
    private void disposeLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    private void disposeCountLoad() {
        if (countDisposable != null && !countDisposable.isDisposed()) {
            countDisposable.dispose();
        }
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<MyExpress, BaseViewHolder> createAdapter() {
        // expressAdapter is assigned only here, and setupViews and the load callbacks use it, so
        // this must run before them.
        expressAdapter = newHomeAdapter();
        expressAdapter.setEmptyView(createEmptyView2((ViewGroup) recyclerView.getParent()));
        // emptyShown starts false, so the empty view stays off until loadTabCounts decides
        // otherwise.
        expressAdapter.isUseEmpty(emptyShown);
        expressAdapter.setEnableLoadMore(true);
        // Header and footer stay visible alongside the empty view.
        expressAdapter.setHeaderFooterEmpty(true, true);
        expressAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page starts at the current row count. E.g. after 40 rows the request is
                // offset 40, limit 20, appended without force.
                loadExpressList(dataList.size(), PAGE_SIZE, false);
            }
        }, recyclerView);
        return expressAdapter;
    }

    /**
     * 创建列表为空时显示的视图
     */
    protected View createEmptyView2(ViewGroup parent) {
        // The place-order button records a tracking event and then opens SearchFragment in the
        // container activity.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.express_empty_view, parent, false);
        View place_order_now = emptyView.findViewById(R.id.tv_place_order_now);
        place_order_now.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                EventTracker.trackEvent("c_homepage_nolist_query");
                Bundle bundle = FragmentContainerActivity.newArguments(SearchFragment.class.getName());
                Intent intent = new Intent(activity, FragmentContainerActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return emptyView;
    }

    @Override
    protected int getBackgroundColorRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_express_list_layout;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        // The home loading view is set only when the base class provides a loading layout.
        if (loadingLayout != null) {
            loadingLayout.setLoading(R.layout._layout_loading_home_view);
        }
        moreButton = (TextView) rootView.findViewById(R.id.tv_more);
        moreButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Bundle bundle = FragmentContainerActivity.newArguments(BatchManagerFragment.class.getName());
                Intent intent = new Intent(activity, FragmentContainerActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("data",type);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_bottom_exit);
                EventBus.getDefault().post(new ShowBatchManagerEvent());
            }
        });
        // Created here; onEventScrollTop posts to it, so scroll-to-top works only after
        // setupViews.
        handler = new Handler();
        recyclerView.setHasFixedSize(true);
        // Keeps up to 30 off-screen rows cached, so short scrolls back reuse them without
        // rebinding.
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Glide is paused while the list moves and resumed when it settles; the early
                    // returns skip repeated states, so the more-button check below runs only when
                    // the scroll state switches between idle and moving.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (glideActive) return;
                        glideActive = true;
                        Glide.with(MyExpressFragment.this.recyclerView.getContext()).resumeRequests();
                    } else {
                        if (!glideActive) return;
                        glideActive = false;
                        Glide.with(MyExpressFragment.this.recyclerView.getContext()).pauseRequests();
                    }

                    LinearLayoutManager llm = (LinearLayoutManager) MyExpressFragment.this.recyclerView.getLayoutManager();
                    int position = llm.findLastVisibleItemPosition();
                    LogUtils.debug(position + "");
                    // The last visible position counts header rows. E.g. position 5 shows the more
                    // button, while position 3 hides it unless paging has ended.
                    if (position > 4 || noMoreData) {
                        moreButton.setVisibility(View.VISIBLE);
                    } else {
                        moreButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Row actions receive adapter positions: the data index, without headers, is used for
        // dataList and getItem, and the raw position is used for adapter notifications.
        expressAdapter.setItemActionListener(new HomeAdapter.ItemActionListener() {
            @Override
            public void onItemChildClick(View view, BaseQuickAdapter adapter, int position) {
                LogUtils.info(simpleName, "postion:" + position);
                if (dataList != null)
                    LogUtils.info(simpleName, "listSize:" + dataList.size());
                LogUtils.info(simpleName, "ItemCount" + adapter.getItemCount());
                // 去掉头部后的数据下标
                int dataPosition = position - adapter.getHeaderLayoutCount();
                MyExpress myExpress = (MyExpress) adapter.getItem(dataPosition);
                if (myExpress == null)
                    return;
                switch (view.getId()) {
                    case R.id.content: // 进入快递详情
                        EventTracker.trackEvent("c_app_homepage_waybill_detail");
                        // The whole list is stored in GolbalCache before details open; tab type 4
                        // opens the recycler result fragment in place, other tabs launch the query
                        // result activity, and the row is then marked read and redrawn.
                        GolbalCache.addAllMyExpressList(dataList);
                        if (getType() == 4) {
                            addFragmentSlideRight(R.id.content_frame, RecyclerQueryResultParentFragment.newInstance(myExpress));
                        } else {
                            QueryExpressContainerActivity.launch(activity, QueryResultParentFragment.createDataBundle(myExpress));
                        }
                        myExpress.setIsRead(true);
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_remark:  // 添加或者修改备注信息
                        // The dialog callback saves through saveRemark with both the data index
                        // and the adapter position.
                        DialogUtils.showInputDialog(activity,
                                AppContext.getString(R.string.tv_search_more_modify),
                                StringUtils.nullToEmpty(myExpress.getRemark()),
                                AppContext.getString(R.string.operation_confirm),
                                AppContext.getString(R.string.operation_cancel),
                                50,
                                remark -> saveRemark(myExpress, dataPosition, position, remark)
                        );
                        break;
                    case R.id.tv_delete: //删除
                        // Tab 4 marks the row isDel 2 and other tabs isDel 1; both flag it as
                        // modified and stamp the current time.
                        if (type == 4) {
                            myExpress.setIsDel(2);
                            myExpress.setIsModified(true);
                            myExpress.setModifiedTime(System.currentTimeMillis());
                        } else {
                            myExpress.setIsDel(1);
                            myExpress.setIsModified(true);
                            myExpress.setModifiedTime(System.currentTimeMillis());
                        }
                        ToastUtil.show(activity, R.string.toast_delete_success);
                        // The row leaves the screen before the database write; if the removal
                        // throws, the stack trace is printed and the write, recount and sync still
                        // run.
                        try {
                            dataList.remove(dataPosition);
                            adapter.notifyItemRemoved(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ExpressDao.getInstance().updateExpress(myExpress);
                        loadTabCounts();
                        triggerExpressSync();
                        break;
                    case R.id.tv_zhiding: //置顶
                        // top holds the pin time, with 0 meaning unpinned; refreshList reloads the
                        // rows from the database after the change.
                        if (myExpress.getTop() > 0) { //说明已经置顶
                            myExpress.setTop(0);
                            ExpressDao.getInstance().updateExpress(myExpress);
                            refreshList();
                            ToastUtil.show(activity, R.string.toast_zhiding_cancel_success);
                        } else { //置顶
                            myExpress.setTop(System.currentTimeMillis());
                            ExpressDao.getInstance().updateExpress(myExpress);
                            refreshList();
                            ToastUtil.show(activity, R.string.toast_zhiding_success);
                        }
                        break;
                    case R.id.tv_share:  // 分享
                        /* 构造分享的短链接url */
                        StringBuilder expBuilder = new StringBuilder();
                        expBuilder.append("http://m.parcel-tracker.example/result.jsp?com=");
                        expBuilder.append(myExpress.getCompanyNumber());
                        expBuilder.append("&nu=");
                        expBuilder.append(myExpress.getNumber());
                        expBuilder.append("&from=appshare");
                        // The link built from the company and tracking numbers is shortened first;
                        // sharing happens in the callback with the returned URL.
                        ExpressApi.buildShortLink(expBuilder.toString(),
                                returnUrl -> shareExpress("@包裹通提醒：您有一条新的快递消息，请及时查看", myExpress, returnUrl));
                        break;
                }
            }

            /**
             * 保存备注并刷新对应的条目
             */
            private void saveRemark(MyExpress myExpress, int position,
                                    int adapterPosition, String remark) {
                /* 加到数据库 */
                myExpress.setRemark(remark);
                myExpress.setIsModified(true);
                myExpress.setModifiedTime(System.currentTimeMillis());
                // The row and its adapter slot are updated only if the database write succeeds;
                // the sync is triggered either way.
                if (ExpressDao.getInstance().updateExpress(myExpress)) {
                    //同时更新全局的数据
                    dataList.set(position, myExpress);
                    adapter.notifyItemChanged(adapterPosition);
                    ToastUtil.show(appContext, R.string.toast_bill_save_success);
                } else {
                    ToastUtil.show(appContext, R.string.toast_save_remark_failed);
                }

                triggerExpressSync();
            }

            private void shareExpress(String transContent, MyExpress myExpress,
                                      String returnUrl) {
                JShareUtils.shareExpressResult(activity, transContent, returnUrl, myExpress);
            }
        });
    }
}
