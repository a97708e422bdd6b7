/*
 * Runs a search screen over a list of bills: subclasses supply the bills, the search rule and the
 * empty view, and this class wires up the cancel button, the live text filter and the item click.
 * onCreate sets the layout, then calls loadData before looking up any view, so subclasses can
 * inflate stubs and fill allBills and filteredBills first. Each text change rebuilds filteredBills
 * from allBills and passes it to the adapter. Tapping a result opens QueryResult2 with that bill's
 * company number, number and remark.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.BillSearchAdapter;
import com.Dornemex.Express.database.model.Bill;
import com.Dornemex.Express.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.List;

public abstract class MyBaseBillSearchActivity extends BaseActivity {

    TextView cancelView;
    EditText searchInput;
    ListView listView;
    BillSearchAdapter adapter;

    /**
     * Source list that every search scans; when it is null, each search yields no matches.
     */
    List<Bill> allBills;
    /**
     * Result list that is reused and cleared on each text change without a null check, so a
     * subclass must create it in loadData or getBills before the user can type.
     */
    List<Bill> filteredBills;

    public abstract boolean isSearchable(String keywords);

    public abstract View getEmptyView();

    public abstract List<Bill> getBills();

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybill_list_search);
        // Runs after setContentView so that subclass stubs can be inflated, and before the adapter
        // is built, because getBills and getEmptyView read what it sets up.
        loadData();
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(MyBaseBillSearchActivity.this);
                finish();
            }
        });
        searchInput = findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s != null ? s.toString().trim() : "";
                boolean searchable = isSearchable(query);
                filteredBills.clear();
                if (searchable && allBills != null) {
                    for (int i = 0; i < allBills.size(); i++) {
                        final Bill bill = allBills.get(i);
                        final String number = bill.getNumber();
                        final String companyNumber = bill.getCompanyNumber();
                        final String compnayName = bill.getCompanyName();
                        final String remark = bill.getRemark();
                        // A bill matches when its number, company name, remark or company number
                        // contains the trimmed query, case-sensitively. An empty query therefore
                        // matches every bill that has at least one of these fields non-null.
                        if ((number != null && number.contains(query))
                            || (compnayName != null && compnayName.contains(query))
                            || (remark != null && remark.contains(query))
                            || (companyNumber != null && companyNumber.contains(query))) {
                            filteredBills.add(bill);
                        }
                    }
                }
                if (filteredBills != null) {
                    adapter.updateData(filteredBills);
                }
            }
        });
        listView = findViewById(R.id.list_location);
        // The list starts with whatever getBills returns, so the subclass decides whether the
        // screen opens full or empty.
        adapter = new BillSearchAdapter(this, getBills());
        if (getEmptyView() != null) {
            listView.setEmptyView(getEmptyView());
        }
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Bill item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(MyBaseBillSearchActivity.this, QueryResult2.class);
                final Bundle bundle = new Bundle();
                bundle.putString("companyNumber", item.getCompanyNumber());
                bundle.putString("number", item.getNumber());
                bundle.putString("remark", item.getRemark());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Requests the keyboard for the search input 300 ms after creation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(searchInput);
            }
        }, 300);
    }
}
