/*
 * Sets up the same pull-to-refresh vertical list as the plain refresh fragment, plus an optional
 * floating button at the bottom. setupViews finds the views, registers this fragment as the
 * refresh and load-more listener, and builds the adapter around the shared data list. It can also
 * start loading right away. The layout's callbacks go through final methods to the onRefresh and
 * onLoadMore3 hooks, and rows are bound through convert3. finishLoadMore passes on the "no more
 * data" flag, so subclasses can stop further paging.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BaseRefreshLazyFragmentWithRl<T> extends BaseLazyLoadFragment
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
     * The adapter holds this same instance. Subclasses add items to it and then notify the
     * adapter.
     */
    protected List<T> data;
    /**
     * Looked up by id in setupViews and null if the layout lacks it, which is why
     * setFloatingButtonVisible checks for null.
     */
    protected QMUIRoundButton floatingButton;

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public QMUIRoundButton getFloatingButton() {
        return floatingButton;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Row-binding hook that the default adapter calls for every item.
     */
    public void convert3(BaseViewHolder helper, T item) {

    }

    /**
     * When true, setupViews ends by calling loadData.
     */
    protected boolean shouldAutoRefresh() {
        return false;
    }


    /**
     * Read once, when the views are set up.
     */
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * Valid only after setupViews has assigned refreshLayout.
     */
    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    public void finishLoadMore(boolean noMoreData) {
        // Finishes with no delay and success set. Passing noMoreData as true marks the list
        // complete, so further load-more pulls do not start.
        refreshLayout.finishLoadMore(0, true, noMoreData);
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
            // A failed scroll is caught so that the refresh below still runs.
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the refresh after 200 ms, which then calls onRefresh.
        refreshLayout.autoRefresh(200);
    }

    public void setFloatingButtonVisible(boolean visible) {
        if (floatingButton != null) {
            // GONE hides the button and also frees the space it took in the layout.
            floatingButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_refresh_and_loadmore_with_rl;
    }

    @Override
    protected void setupViews(View view) {
        // The loading layout is optional and, when present, is switched to its content state.
        loadingLayout = view.findViewById(R.id.loading);
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
        // Created before createAdapter, because the adapter takes this reference.
        data = new ArrayList<>();
        customHeader = view.findViewById(R.id.my_custom_header);
        floatingButton = view.findViewById(R.id.bt_bottom_floating);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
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
        // Each row is bound by forwarding to convert3.
        return new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), data) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                BaseRefreshLazyFragmentWithRl.this.convert3(helper, item);
            }
        };
    }

    @Override
    protected void onRetry() {
        // A logged-out user is sent to login, and anyone else gets a reload.
        if(Account.isLoggedOut()){
            QuickLoginHelper.startLogin(activity);
        }else{
            loadData();
        }
    }

    /**
     * Called for each load-more pull, after the subclass has turned load-more on.
     */
    public void onLoadMore3() {

    }

    public void onRefresh() {

    }

    /**
     * Final so that subclasses override the hooks, which these methods forward to.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore3();
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }
}
