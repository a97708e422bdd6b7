/*
 * Base screen for searching the user's own parcels. Text from the search view arrives debounced;
 * the subclass's shouldQuery decides whether it is searched, and the subclass may override
 * queryExpresses. The results fill a vertical list whose rows open QueryResult2. setupHeaderView
 * runs right after the content view is set and before the search view and list are wired, so a
 * subclass can inflate stubs there but cannot use adapter or recyclerView yet. The soft keyboard
 * is raised 300 ms after creation.
 */
package com.Dornemex.Express.module.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.module.home.adapter.BillExpressForOtherAdapter;
import com.Dornemex.Express.module.query.QueryResult2;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.search.MySearchView;
import com.eltara.widgets.search.SearchInputDebouncer;
import com.eltara.widgets.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递搜索页面
 */
public abstract class MyBaseBillSearchActivity extends BaseActivity {

    MySearchView searchView;
    BillExpressForOtherAdapter adapter;
    TextView cancelButton;
    RecyclerView recyclerView;
    /**
     * Replaced by each query's returned list and then handed to the adapter, so the field and the
     * adapter end up holding the same list.
     */
    List<MyExpress> results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybill_list_search);
        results = new ArrayList<>();
        //设置头部视图
        setupHeaderView();
        //设置取消按钮
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(MyBaseBillSearchActivity.this);
                finish();
            }
        });
        //设置搜索框
        searchView = findViewById(R.id.my_search_view);
        searchView.setDelayInput(new SearchInputDebouncer().setListener(new SearchInputDebouncer.InputListener() {
            @Override
            public void onInputChanged(String text) {
                boolean isShouldQuery = shouldQuery(text);
                // Text longer than 30 characters shows a toast and returns before anything is
                // cleared, so the previous results stay on screen.
                if (text != null && text.length() > 30) {
                    ToastUtil.show("输入内容最长不能超过30个字");
                    return;
                }
                // This also empties the list the adapter currently holds. When shouldQuery returns
                // false the list stays empty and no not-found toast is shown.
                results.clear();
                if (isShouldQuery) {
                    results = queryExpresses(text);
                }
                adapter.setNewData(results);
                //查询结果为空时隐藏列表并提示
                if (results.isEmpty()) {
                    // Empty results hide the list; the not-found toast below appears only when a
                    // query actually ran.
                    recyclerView.setVisibility(View.GONE);
                    if (isShouldQuery) {
                        ToastUtil.show("未搜索到符合条件的快递单");
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }));
        //设置recylcerview
        recyclerView = findViewById(R.id.list_location);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with its own empty list, which the first input replaces through setNewData; the
        // input listener reads this field only when it fires, after this assignment.
        adapter = new BillExpressForOtherAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Reads the row from the activity's adapter field, not the callback parameter; a
                // null item ends the tap.
                MyExpress temp = (MyExpress) MyBaseBillSearchActivity.this.adapter.getItem(position);
                if (temp == null) {
                    return;
                }

                Intent intent = new Intent(MyBaseBillSearchActivity.this, QueryResult2.class);
                Bundle bundle = new Bundle();

                // QueryResult2 receives the company number, the tracking number and the remark as
                // string extras.
                bundle.putString("companyNumber", temp.getCompanyNumber());
                bundle.putString("number", temp.getNumber());
                bundle.putString("remark", temp.getRemark());

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //延迟弹出输入框
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(searchView);
            }
        }, 300);
    }

    /**
     * 是否需要查询
     */
    public abstract boolean shouldQuery(String text);

    /**
     * 页面额外展示的view
     */
    public abstract View getEmptyView();

    /**
     * 设置头部View
     */
    public abstract void setupHeaderView();

    /**
     * 查询快递单
     */
    protected List<MyExpress> queryExpresses(String text) {
        // Default lookup through ExpressDao for the current user's id and the text; subclasses may
        // replace it with a narrower search.
        return ExpressDao.getInstance().searchExpresses(Account.getUserId(), text, 0);
    }
}
