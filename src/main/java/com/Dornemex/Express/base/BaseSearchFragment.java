/*
 * Sets up a search screen with a keyword box, a cancel action and a vertical result list.
 * onCreateView inflates the layout, builds the subclass's adapter over items, and connects the
 * search box through SearchHelper.delayInput. A keyword with content goes to query, and an empty
 * one goes to clearResults. Cancel hides the keyboard and leaves. The keyboard opens after a
 * delay, and initSearchView runs last so subclasses can change the views that are already set up.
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
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.search.MySearchView;
import com.eltara.widgets.search.SearchHelper;

import java.util.ArrayList;
import java.util.List;

import com.eltara.text.StringUtils;

public abstract class BaseSearchFragment<T> extends MyFragment {

    protected MySearchView searchView;
    protected TextView cancelView;
    protected RecyclerView resultView;
    /**
     * This is the list the adapter shows. Subclasses fill it from query and notify the adapter,
     * and clearResults empties it.
     */
    protected List<T> items = new ArrayList<>();
    protected List<T> results;

    public void setResults(List<T> results) {
        this.results = results;
    }

    @NonNull
    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(List<T> items);

    protected abstract void query(String keyword);

    protected abstract void initSearchView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_search, container, false);
        searchView = view.findViewById(R.id.my_search_view);
        cancelView = view.findViewById(R.id.tv_cancel);
        resultView = view.findViewById(R.id.rv_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        resultView.setLayoutManager(layoutManager);

        // The adapter gets the items reference. clearResults later reaches this adapter again
        // through resultView.getAdapter().
        BaseQuickAdapter<T, BaseViewHolder> adapter = createAdapter(items);
        resultView.setAdapter(adapter);

        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                KeyboardUtils.hideKeyboard(activity);
                goBack();
            }
        });
        searchView.setDelayInput(new SearchHelper().delayInput(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // An empty or null keyword clears the list instead of running a query.
                if (StringUtils.isNotEmpty(keyword)) {
                    query(keyword);
                } else {
                    clearResults(keyword);
                }
            }
        }));
        // Opens the keyboard on the search box 600 ms after the view is created.
        KeyboardUtils.showKeyboardDelayed(searchView, 600);
        initSearchView();
        return view;
    }

    /**
     * Removes every row and redraws the list. Subclasses can override this to also use the keyword
     * that triggered it.
     */
    protected void clearResults(String keyword) {
        items.clear();
        resultView.getAdapter().notifyDataSetChanged();
    }
}
