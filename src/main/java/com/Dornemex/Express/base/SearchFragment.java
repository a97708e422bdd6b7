/*
 * Search page with an input box, a cancel button and a result list. onCreateView builds the list
 * over resultList with the subclass's adapter and makes cancel hide the keyboard and pop the back
 * stack. Debounced input goes to search when the text is non-empty and to clearResults when it is
 * empty. It then shows the keyboard after a delay and calls onSearchReady. dataList is only stored
 * through setDataList for subclasses, while results belong in resultList, which the adapter
 * already holds.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.search.MySearchView;
import com.eltara.widgets.search.SearchInputDebouncer;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部搜索框的 Fragment
 */
public abstract class SearchFragment<T> extends BaseFragment {

    protected MySearchView searchView;
    protected TextView cancelView;
    protected RecyclerView recyclerView;
    // 数据源需使用其它容器获取，然后再设置进来
    protected List<T> dataList;
    /**
     * Created in the constructor so it exists before onCreateView hands it to createAdapter;
     * replacing the list afterwards would not reach the adapter, so its contents are changed in
     * place.
     */
    protected List<T> resultList;

    /**
     * Called at the end of onCreateView, when searchView, cancelView and recyclerView are all set.
     */
    protected abstract void onSearchReady();

    /**
     * Called only with non-empty text, from the debounced input listener.
     */
    protected abstract void search(String input);

    public SearchFragment() {
        resultList = new ArrayList<>();
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_search, container, false);

        searchView = v.findViewById(R.id.my_search_view);
        cancelView = v.findViewById(R.id.tv_cancel);
        recyclerView = v.findViewById(R.id.rv_search);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 创建适配器
        recyclerView.setAdapter(createAdapter(resultList));

        cancelView.setOnClickListener(new DebouncedClickListener() {

            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboard(activity);
                popBackStack();
            }
        });

        // 设置延迟查询
        searchView.setDelayInput(new SearchInputDebouncer().setListener(new SearchInputDebouncer.InputListener() {
            @Override
            public void onInputChanged(String newText) {
                // Empty text, such as after the box is cleared, empties the result list instead of
                // running a search.
                if (StringUtils.isNotEmpty(newText)) {
                    SearchFragment.this.search(newText);
                } else {
                    clearResults(newText);
                }
            }
        }));

        // 刚进入界面，呼出键盘
        KeyboardUtils.showKeyboardDelayed(searchView, 600);

        // 通知界面搜索功能已就绪，子类进行个性化设置
        onSearchReady();

        return v;
    }

    // 创建适配器，子类必须提供具体的界面展示
    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(List<T> resultList);

    protected void clearResults(String newText) {
        resultList.clear();
        // Notifies whatever adapter is attached to recyclerView, which is the one createAdapter
        // built over resultList.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
