/*
 * Sets up a pull-to-refresh vertical list over one shared data list that the adapter displays.
 * setupViews finds the views, registers this fragment as the refresh listener, creates the adapter
 * around data, and can start loading at once. loadData scrolls to the top and triggers an
 * automatic refresh, whose callback reaches the no-argument onRefresh. Subclasses are expected to
 * fill data and then end the animation with finishRefresh or finishLoadMore. onRetry sends
 * logged-out users to login and reloads for everyone else.
 */
package com.Dornemex.Express.base;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.refreshheader.MyCustomHeader;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen with pull-to-refresh. Subclasses override getItemLayoutId and bindListItem for rows, and
 * the no-argument onRefresh and onLoadMore for loading. The refresh layout reaches those hooks
 * through the final listener methods.
 */
public class BaseRefreshLazyFragment<T> extends BaseLazyLoadFragment
        implements OnRefreshLoadMoreListener {

    @LayoutRes
    public int getItemLayoutId() {
        // Returning 0 names no row layout, so subclasses that keep the default adapter must
        // override this.
        return 0;
    }

    protected SmartRefreshLayout refreshLayout;
    protected MyCustomHeader customHeader;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The default adapter holds this same instance. Changing it and then notifying the adapter
     * updates the rows, while replacing it would disconnect the adapter.
     */
    protected List<T> data;

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public List<T> getData() {
        return data;
    }

    public void bindListItem(BaseViewHolder helper, T item) {

    }

    /**
     * When true, setupViews calls loadData as its last step.
     */
    protected boolean shouldAutoRefresh() {
        return false;
    }


    /**
     * Read only once, in setupViews. Use setLoadMoreEnabled to change it afterwards.
     */
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * This and the methods below use refreshLayout, which is only set once setupViews has run.
     */
    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    public void finishLoadMore(boolean noMoreData) {
        refreshLayout.finishLoadMore(0);
    }

    public void setLoadMoreEnabled(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void loadData() {
        try {
            // Any failure in the scroll is caught and printed so that the refresh below still
            // starts.
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the refresh animation after a 200 ms delay, and that refresh calls
        // onRefresh(RefreshLayout).
        refreshLayout.autoRefresh(200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_refresh_and_loadmore;
    }

    @Override
    protected void setupViews(View view) {
        // The loading layout is optional in the layout file, and when present it is switched to
        // its content state so the list is visible.
        loadingLayout = view.findViewById(R.id.loading);
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
        // Must be created before createAdapter, because the adapter takes this list reference.
        data = new ArrayList<>();
        customHeader = view.findViewById(R.id.my_custom_header);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is off unless isLoadMoreEnabled is overridden to return true.
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (shouldAutoRefresh()) {
            this.loadData();
        }
    }

    protected BaseQuickAdapter<T, BaseViewHolder> createAdapter() {
        // Each row is bound by passing its view holder and item to bindListItem.
        return new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), data) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                BaseRefreshLazyFragment.this.bindListItem(helper, item);
            }
        };
    }

    @Override
    protected void onRetry() {
        // A logged-out user is sent to the login flow instead of repeating a request.
        if(Account.isLoggedOut()){
            QuickLoginHelper.startLogin(activity);
        }else{
            loadData();
        }
    }

    public void onLoadMore() {

    }

    public void onRefresh() {

    }

    /**
     * Final so that subclasses override the no-argument hooks, which these listener methods
     * forward to.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore();
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }
}
