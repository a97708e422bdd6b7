/*
 * Sets up a vertical RecyclerView list whose rows are bound through convertItem, on top of the
 * lazy-load fragment. setupViews finds the loading layout and the list, creates dataList, builds
 * the adapter over it with createAdapter and getItemLayoutId, and optionally calls loadData at
 * once.
 */
package com.Dornemex.Express.base;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 通用列表基类
 */
public class BaseListFragment<T> extends BaseLazyLoadFragment {

    protected RecyclerView recyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected List<T> dataList;

    /**
     * 获取 adapter
     */
    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public List<T> getDataList(){
        return dataList;
    }

    /**
     * 构造 adapter。 重写 {@link #convertItem}
     */
    protected BaseQuickAdapter<T, BaseViewHolder> createAdapter() {
        // Each row is inflated from getItemLayoutId, which returns 0 unless a subclass overrides
        // it, and bound by delegating convert to convertItem.
        return new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), dataList) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                convertItem(helper, item);
            }
        };
    }

    @Override
    protected void setupViews(@NonNull View rootView) {
        LoadingLayout layout = (LoadingLayout) rootView.findViewById(R.id.loading);
        // Stored in the inherited loadingLayout field, which is null when the layout lacks
        // R.id.loading; showContent is then skipped.
        loadingLayout = layout;
        if (layout != null) {
            layout.showContent();
        }
        // dataList is created before createAdapter because the adapter is built with whatever
        // dataList holds at that moment.
        dataList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (isAutoLoad()) {
            // Called directly, so it skips tryLoad's visibility and view checks and does not set
            // dataLoaded.
            loadData();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * 是否自动加载数据（默认不加载）
     */
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_rv_list;
    }

    @LayoutRes
    public int getItemLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * recycler 的 adapter 加载数据
     *
     * @param helper adapter 的 helper
     * @param data   列表中单条数据
     */
    public void convertItem(BaseViewHolder helper, T data) {

    }

    /**
     * RecyclerView 的 adapter 是否展示加载更多的 item，默认不开启
     */
    public boolean isLoadMoreEnabled() {
        return false;
    }
}
