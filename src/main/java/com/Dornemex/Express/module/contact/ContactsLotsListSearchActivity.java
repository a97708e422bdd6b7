/*
 * A search screen that loads the current user's couriers from the local repository once, then
 * filters them in memory as the user types or presses Enter. Matches go into one list that is
 * shared with the list adapter, and each search clears and refills it. Tapping a row returns that
 * courier's id as the activity result, while cancel or a tap on the root layout finishes without
 * setting one. When the come extra is "ContactLotsActivity", each non-empty search also tells
 * ContactsHelper.handler4 whether anything matched.
 */
package com.Dornemex.Express.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.module.senddelivery.around.CourierListAdapter;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CourierRepository;
import com.eltara.common.database.table.Courier;
import com.eltara.text.StringUtils;
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 最近联系人快递列表搜索页面
 */
public class ContactsLotsListSearchActivity extends BaseActivity implements View.OnClickListener {

    TextView cancelButton; // 取消按钮
    EditText searchEdit; // 搜索输入框
    ListView resultListView; // 搜索结果列表
    private CourierListAdapter adapter;// 搜索结果数据适配器
    /**
     * Replaced in onCreate by the repository result, which may be null; filterCouriers checks for
     * null before looping.
     */
    private List<Courier> courierList = new ArrayList<>();// 快递列表，用于匹配搜索关键字
    /**
     * The same instance is handed to the adapter in onCreate and filterCouriers mutates it in
     * place, so it must not be reassigned to a new list.
     */
    private List<Courier> filteredList = new ArrayList<Courier>();// 搜索到的快递
    /**
     * Set to null when the come extra is absent; the equals check in filterCouriers is written so
     * that null simply means no notification.
     */
    private String comeFrom = ""; // 来自于哪里

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            comeFrom = intent.getStringExtra("come");
        }
        setContentView(R.layout.activity_express_list_search);
        setTranslucentStatusBar();
        findViewById(R.id.layout_root).setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, deletions included, so clearing the box empties the result
                // list.
                filterCouriers(s.toString());
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Matching only ACTION_DOWN makes one Enter press filter once instead of once for
                // down and once for up; returning false lets the EditText handle the key as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideKeyboard(searchEdit, ContactsLotsListSearchActivity.this);
                    String arg = searchEdit.getText().toString();
                    filterCouriers(arg);
                }
                return false;
            }
        });

        // Loaded a single time, so repository changes made while this screen is open are not
        // searched.
        courierList = CourierRepository.getInstance().listByType(Account.getUserId());
        resultListView = (ListView) findViewById(R.id.list_location);
        adapter = new CourierListAdapter(this, filteredList);
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideKeyboard(searchEdit, ContactsLotsListSearchActivity.this);
                Intent intent = new Intent();
                // The position indexes the adapter's current data, which is the filtered list and
                // not the full courier list.
                intent.putExtra("id", adapter.getItem(position).getCourierId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Shows the soft keyboard 300 ms after creation, from the Timer's background thread.
        new Timer().schedule(new TimerTask() {
            public void run() {
                KeyboardUtils.showKeyboard(searchEdit);
            }

        }, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            // A tap on the root layout outside the search widgets dismisses the screen just like
            // cancel.
            case R.id.layout_root:
                finish();
                break;
            default:
                break;
        }
    }

    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the exit animation for every way this screen closes.
        overridePendingTransition(0, 0);
    }

    /**
     * 过滤快递
     */

    protected void filterCouriers(String keyword) {
        String trimmedKeyword = "";
        if (keyword != null) {
            // Trims the ends and then removes every inner space, so " ab c " becomes "abc" before
            // matching.
            trimmedKeyword = keyword.trim().replace(" ", "");
        }

        filteredList.clear();
        // An empty keyword or a missing courier list shows an empty result and returns before
        // handler4 is notified.
        if (StringUtils.isEmpty(trimmedKeyword) || courierList == null) {
            adapter.setData(filteredList);
            return;
        }

        for (int i = 0; i < courierList.size(); i++) {
            Courier courier = courierList.get(i);
            String name = courier.getName();
            String com = courier.getCom();
            String english_name = null;
            if (courier.getCompany() != null) {
                english_name = courier.getCompany().getName();
            }
            String sender = courier.getRemark();
            String receiver = courier.getPhone();
            // A courier is added once if the keyword is a case-sensitive substring of its name,
            // com, company name, remark or phone.
            if ((name != null && name.contains(trimmedKeyword))
                    || (com != null && com.contains(trimmedKeyword))
                    || (english_name != null && english_name.contains(trimmedKeyword))
                    || (sender != null && sender.contains(trimmedKeyword))
                    || (sender != null && sender.contains(trimmedKeyword))
                    || (receiver != null && receiver.contains(trimmedKeyword))) {
                filteredList.add(courier);
            }
        }
        // The notification is sent before the adapter is refreshed; filteredList is never null at
        // this point.
        if ("ContactLotsActivity".equals(comeFrom) && ContactsHelper.handler4 != null) {
            // 11 代表搜索到了，12 代表未搜索到
            ContactsHelper.handler4.sendEmptyMessage((filteredList != null && filteredList.size() > 0) ? 11 : 12);
        }
        if (adapter != null) {
            adapter.setData(filteredList);
        }
    }

}
