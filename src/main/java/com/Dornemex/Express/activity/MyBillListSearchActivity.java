/*
 * Searches the cached bill list and shows a tag strip whenever no results are listed. Each text
 * change does one of three things: it keeps the current results for a repeated query, returns to
 * the tag strip for an empty query, or clears the results and calls search. search appends the
 * matches and switches between the list and the tags. The tags are two fixed source tags followed
 * by one tag per express company of the current user; tapping a tag only shows a toast of its
 * title. Once finish has run, the finished flag stops any further search.
 */
package com.Dornemex.Express.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.BillSearchAdapter;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.Bill;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.Dornemex.Express.pojo.AdCache;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.flowLayout.TagItem;
import com.Dornemex.Express.widget.flowLayout.TagListView;
import com.Dornemex.Express.widget.flowLayout.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的快递搜索页面
 */
public class MyBillListSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 取消View
     */
    TextView cancelView;
    /**
     * 搜索输入View
     */
    EditText searchInput;
    /**
     * 搜索结果的listView
     */
    ListView listView;
    /**
     * 快递标签列表View
     */
    TagListView tagListView;

    /**
     * 订单列表
     */
    private List<Bill> allBills;

    /**
     * 搜索结果的适配器
     */
    private BillSearchAdapter adapter;

    /**
     * Set by finish so that a text change arriving while the screen closes does not search.
     */
    private boolean finished = false;

    private final List<TagItem> tags = new ArrayList<>();

    /**
     * List shared with the adapter: afterTextChanged clears it, and search only appends to it.
     */
    private List<Bill> results = new ArrayList<>();

    /**
     * Trimmed text of the last handled change, compared with the new text to skip repeated
     * queries.
     */
    private String lastQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybill_list_search);

        setupStatusBar();

        findViewById(R.id.layout_root).setOnClickListener(this);

        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        searchInput = findViewById(R.id.et_search);

        // 添加搜索输入内容的监听事件
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A repeated non-empty query, such as typing only a trailing space, keeps the
                // previous results. Otherwise the results are cleared before searching again.
                if (s != null && !StringUtils.isEmpty(s.toString().trim())
                        && lastQuery.equals(s.toString().trim())) {
                    return;
                }
                // Clearing here is what keeps search from appending onto the previous matches.
                results.clear();
                if (s != null) {
                    String query = s.toString().trim();
                    // An empty or blank query returns to the tag strip with an empty result list.
                    // lastQuery is reset, so the next non-empty text is searched even if it equals
                    // the old query.
                    if (StringUtils.isEmpty(query)) {
                        LogUtils.log("MyBillSearch:null");
                        lastQuery = query;
                        tagListView.setVisibility(View.VISIBLE);
                        adapter.updateData(results);
                        return;
                    }
                    lastQuery = query;
                    search(lastQuery);
                }
            }
        }
        );

        // Holds the same list object as the cache, so a search sees whatever that list holds at
        // that moment.
        allBills = AdCache.bills;

        listView = findViewById(R.id.list_location);
        adapter = new BillSearchAdapter(this, results);
        listView.setAdapter(adapter);

        // Requests the soft keyboard about 300 ms after this runnable runs on the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        KeyboardUtils.showSoftInput(MyBillListSearchActivity.this, searchInput);
                    }
                }, 300);
            }
        });

        // 初始化快递标签列表
        tagListView = findViewById(R.id.tag_listview);
        // The tags must be filled before setTags hands the list to the view.
        loadTags();
        tagListView.setTags(tags);
        tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, TagItem tag) {
                Toast.makeText(MyBillListSearchActivity.this, tag.getTitle(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载快递标签列表
     */
    private void loadTags() {
        // A null company list is treated as empty, so only the two fixed tags appear.
        List<ExpressCompany> companies = CompanyDao.getCompanies(MyBillListSearchActivity.this, UserInfo.getUserId(), DbHelper.getInstance(MyBillListSearchActivity.this));
        if (companies == null) {
            companies = new ArrayList<>();
        }
        TagItem tagItem = new TagItem();
        tagItem.setId(0);
        tagItem.setBackgroundResId(R.drawable.bg_round_10dp_stroke_blue_);
        tagItem.setChecked(true);
        tagItem.setTitle("淘宝");
        tags.add(tagItem);
        tagItem = new TagItem();
        tagItem.setId(1);
        tagItem.setBackgroundResId(R.drawable.bg_round_10dp_stroke_blue_);
        tagItem.setChecked(true);
        tagItem.setTitle("京东");
        tags.add(tagItem);
        for (int i = 0; i < companies.size(); i++) {
            tagItem = new TagItem();
            // Company tags take ids from 2 upward, after the two fixed tags; with three companies
            // the ids run from 0 to 4.
            tagItem.setId(i + 2);
            tagItem.setChecked(true);
            tagItem.setBackgroundResId(R.drawable.bg_round_10dp_stroke_blue_);
            tagItem.setTitle(companies.get(i).getShortName());
            tags.add(tagItem);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is set after super.finish, so any later text change skips searching.
        finished = true;
    }

    /**
     * Appends every bill whose number, company name, remark or company number contains the query.
     * It then shows the list when at least one bill matched and the tags otherwise. The caller
     * must clear results first, or old matches stay in the list.
     */
    protected void search(String query) {
        LogUtils.log("doSearchQuery:" + query);
        if (finished) {
            return;
        }
        // Inner spaces are removed as well, so typing "AB 123" searches for "AB123".
        query = query.trim().replace(" ", "");
        if (StringUtils.isEmpty(query)) {
            return;
        }
        if (allBills != null) {
            for (int i = 0; i < allBills.size(); i++) {
                final Bill bill = allBills.get(i);
                final String number = bill.getNumber();
                final String companyNumber = bill.getCompanyNumber();
                final String compnayName = bill.getCompanyName();
                final String remark = bill.getRemark();
                if ((number != null && number.contains(query))
                    || (compnayName != null && compnayName.contains(query))
                    || (remark != null && remark.contains(query))
                    || (companyNumber != null && companyNumber.contains(query))) {
                    results.add(bill);
                }
            }
        }
        if (results != null) {
            tagListView.setVisibility(results.size() > 0 ? View.GONE : View.VISIBLE);
            listView.setVisibility(results.size() > 0 ? View.VISIBLE : View.GONE);
            adapter.updateData(results);
        }
    }
}
