/*
 * Lazy-loading list page inside a SmartRefreshLayout, where pull-to-refresh and, when enabled,
 * load-more drive the data. initViews wires the layout to this fragment and builds a vertical
 * RecyclerView with the adapter from refresh() over dataList; it can also call loadData at once.
 * loadData scrolls to the top and triggers an automatic refresh, which the layout reports to
 * onRefresh and so to refreshPage. Subclasses load data in refreshPage and loadMore, then call the
 * finish methods to end the animations. onRetry sends logged-out users to login instead of
 * loading.
 */
package com.Dornemex.Express.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.refreshheader.MyCustomHeader;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.widgets.toast.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含 SmartRefreshLayout 的 RecyclerList
 */
public class SmartRefreshListFragment<T> extends LazyLoadFragment implements OnRefreshLoadMoreListener {

    protected SmartRefreshLayout refreshLayout;

    protected RecyclerView recyclerView;

    protected MyCustomHeader customHeader;

    protected List<T> dataList;

    protected BaseQuickAdapter<T, BaseViewHolder> adapter;


    /**
     * Returns the adapter built in initViews; it is null before initViews has run.
     */
    public BaseQuickAdapter<T, BaseViewHolder> signIn(){
        return this.adapter;
    }

    /**
     * Returns the same list the adapter displays.
     */
    public List<T> exchangeMission() {
        return dataList;
    }

    @Override
    protected void initViews(View view) {
        // 设置 loadingLayout
        loadingLayout = view.findViewById(R.id.loading);
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }

        // Must exist before refresh() runs, because the default adapter is built over this list.
        dataList = new ArrayList<>();

        // 设置头部视图
        customHeader = view.findViewById(R.id.my_custom_header);

        // SmartRefreshLayout 设置监听器
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // This fragment handles both gestures: a refresh goes to refreshPage() and a load-more goes to
        // loadMore().
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // 上拉加载更多
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());

        // 设置 RecyclerView 和 Adapter
        recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The default refresh() binds each item through convertItem, using getItemLayoutId() as
        // the item layout, which is 0 unless overridden.
        adapter = refresh();
        recyclerView.setAdapter(adapter);

        if (isLoadOnInit()) {
            // A direct call does not set dataLoaded, so the first visible tryLoad runs loadData
            // again, which starts a second auto refresh.
            loadData();
        }
    }

    protected BaseQuickAdapter<T, BaseViewHolder> refresh() {
        return new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), dataList) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                SmartRefreshListFragment.this.convertItem(helper, item);
            }
        };
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_smart_refresh_and_loadmore;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    // 刷新结束
    public void setPayVisible(boolean success) {
        // Subclasses call this or finishRefresh once refreshPage has its result, to end the
        // refresh started by the gesture or by loadData.
        refreshLayout.finishRefresh(success);
    }

    // 加载结束
    public void finishLoadMore(boolean success) {
        // Finishes with no delay; the false third argument leaves the no-more-data state unset.
        refreshLayout.finishLoadMore(0, success, false);
    }

    // 刷新结束（成功）
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    // 隐藏加载中，显示内容
    public void hideLoading() {
        onCancelAll();
    }

    // 加载失败，显示错误布局
    public void showLoadError() {
        if (loadingLayout != null) {
            loadingLayout.showError();
        }
    }

    /**
     * 显示网络错误提示
     */
    public void showNetworkError() {
        ToastUtil.show(AppContext.getContext().getString(R.string.error_no_network));
    }

    /**
     * Reads the layout directly, so it must not be called before initViews.
     */
    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh and onLoadMore are final. Subclasses react by overriding refreshPage() and
        // loadMore().
        refreshPage();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    // 失败重试，未登录时先跳转登录
    @Override
    protected void onRetry() {
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(activity);
            return;
        }
        loadData();
    }

    public void loadMore() {

    }

    /**
     * Reached from every refresh, both pull gestures and the auto refresh from loadData, so this
     * is where a subclass reloads page one.
     */
    public void refreshPage() {

    }

    // 刷新数据
    @Override
    public void loadData() {
        try {
            // The scroll is wrapped, so a failure here is only printed and does not stop the
            // refresh below.
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts a refresh after 150 ms. The layout then calls onRefresh, which goes to refreshPage()
        // rather than back into loadData.
        refreshLayout.autoRefresh(150);
    }

    // 设置加载更多
    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public int getItemLayoutId() {
        return 0;
    }

    public void convertItem(BaseViewHolder helper, T item) {

    }

    protected boolean isLoadOnInit() {
        return false;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }
}
