/*
 * Search screen limited to one order source or one express company, selected by the intent extra
 * "source" or "comcode"; source wins when both are set. loadData filters the cached bills into
 * allBills. That list also backs the adapter from the start, so the screen opens showing every
 * matching bill.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.Dornemex.Express.R;
import com.Dornemex.Express.database.model.Bill;
import com.Dornemex.Express.pojo.AdCache;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的快递搜索页面，只显示某一来源或某一快递公司的快递
 */
public class MyBillSearchWithSingleTag extends MyBaseBillSearchActivity {

    private List<Bill> cachedBills;

    private String source;

    private String comcode;

    @Override
    public boolean isSearchable(String keywords) {
        // Always searchable, so clearing the input lists every bill again, because an empty query
        // matches any non-null field.
        return true;
    }

    private View emptyView;

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public List<Bill> getBills() {
        // With neither extra, or with no cache, allBills is still null here and becomes an empty
        // list, so nothing is listed or found.
        if (allBills == null) {
            allBills = new ArrayList<>();
        }
        return allBills;
    }

    @Override
    public void loadData() {
        final Intent intent = getIntent();
        if (intent != null) {
            source = intent.getStringExtra("source");
            comcode = intent.getStringExtra("comcode");
        }
        cachedBills = AdCache.bills;
        filteredBills = new ArrayList<>();
        if (!StringUtils.isEmpty(source)) {
            if (cachedBills != null) {
                allBills = new ArrayList<>();
                for (Bill bill : cachedBills) {
                    if (source.equals(bill.getSource())) {
                        allBills.add(bill);
                    }
                }
            }
        } else if (!StringUtils.isEmpty(comcode)) {
            if (cachedBills != null) {
                allBills = new ArrayList<>();
                for (Bill bill : cachedBills) {
                    if (comcode.equals(bill.getCompanyNumber())) {
                        allBills.add(bill);
                    }
                }
            }
        }
        // The view inflated from this stub is returned by getEmptyView and becomes the list's
        // empty view.
        emptyView = ((ViewStub) findViewById(R.id.stub_tag_emptyview)).inflate();
    }
}
