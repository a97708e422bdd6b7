/*
 * Lazy-loading page with a vertical RecyclerView bound to dataList through the adapter from
 * createAdapter. initViews shows the loading layout's content, creates dataList, then builds the
 * adapter over that same list, so subclasses add items to dataList and notify the adapter.
 * loadData is empty here and is filled in by subclasses. isLoadOnInit can also make loadData run
 * during initViews, in addition to the lazy first-visible load.
 */
package com.Dornemex.Express.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 懒加载 RecyclerView，具体的加载数据操作需要子类实现
 */
public class RecyclerListFragment<T> extends LazyLoadFragment {

    protected List<T> dataList;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter(){
        return this.adapter;
    }
    public List<T> getDataList() {
        return dataList;
    }


    @Override
    protected void initViews(View view) {
        loadingLayout = view.findViewById(R.id.loading);
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }

        // Created before createAdapter because the default adapter takes this list reference;
        // assigning a new list to dataList later would leave the adapter on the old one.
        dataList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        if (isLoadOnInit()) {
            // A direct call does not set dataLoaded, so the first visible tryLoad calls loadData a
            // second time.
            loadData();
        }
    }

    @Override
    public void loadData() {

    }

    public void convertItem(BaseViewHolder helper, T item) {

    }

    protected boolean isLoadOnInit() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_base_rv_list;
    }

    // 子类可重写创建具体 BaseQuickAdapter
    protected BaseQuickAdapter<T, BaseViewHolder> createAdapter() {
        // getItemLayoutId() supplies the item layout id, which is 0 by default. Items are bound
        // through convertItem, so subclasses can override that instead of the adapter.
        return new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), dataList) {

            @Override
            protected void convert(BaseViewHolder helper, T item) {
                RecyclerListFragment.this.convertItem(helper, item);
            }
        };
    }

    @Override
    public String getTitleText() {
        return "";
    }

    public int getItemLayoutId() {
        return 0;
    }

    public boolean needsEmptyView(){
        return false;
    }
}
