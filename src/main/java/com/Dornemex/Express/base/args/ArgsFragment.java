package com.Dornemex.Express.base.args;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Base of the order-entry pages (dispatch, city send, big send, global and fresh send): a title
 * page whose layout (getLayoutId) holds the list R.id.rv_list. The page's headers and footers go
 * on the list's adapter; list items use getItemLayoutId and are bound in bindListItem / convertItem.
 * The arguments the page is opened with are checked first: desensitized addresses are dropped.
 * The list and its adapter are reachable under the names the pages use (recyclerView, rv,
 * needGoodsInput; adapter, pageTag).
 */
public abstract class ArgsFragment<T> extends BaseTitleFragment {

    protected RecyclerView recyclerView;
    protected RecyclerView rv;
    protected RecyclerView needGoodsInput;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected BaseQuickAdapter<T, BaseViewHolder> pageTag;
    protected FragmentActivity _mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ArgsSanitizer().check(getArguments());
        _mActivity = getActivity();
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public String getTitle() {
        return "";
    }

    @LayoutRes
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public int getContentLayoutId() {
        return getLayoutId();
    }

    @Override
    public String getTitleText() {
        return getTitle();
    }

    @Override
    protected void initViews(View root) {
        recyclerView = root.findViewById(R.id.rv_list);
        rv = recyclerView;
        needGoodsInput = recyclerView;
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), new ArrayList<T>()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                bindListItem(helper, item);
            }
        };
        pageTag = adapter;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Binds one list item; by default convertItem.
     */
    public void bindListItem(BaseViewHolder helper, T item) {
        convertItem(helper, item);
    }

    public void convertItem(BaseViewHolder helper, T item) {
    }
}
