/*
 * Lets the user pick one option for the list order, the detail order or the after-add action,
 * chosen by the KEY_ACTION extra. initData sets the title, the options array and the currently
 * stored index from the "setting" preferences, and the adapter marks that index as selected. A tap
 * marks the new row, maps its position to a result index and returns it under KEY_SORT_INDEX with
 * RESULT_OK, then finishes. This activity writes no preference itself.
 */
package com.Dornemex.Express.module.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;

public class SettingSortTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Extra keys shared with callers: KEY_ACTION goes in the request and KEY_SORT_INDEX comes back
     * in the result.
     */
    public static final String KEY_SORT_INDEX = "key_sort_index";
    public static final String KEY_ACTION = "key_action";

    public static final int ACTION_DETAIL_ORDER = 0;
    public static final int ACTION_LIST_ORDER = 1;
    public static final int ACTION_ADD_ORDER = 2;

    private ListView sortListView;
    private SettingListAdapter sortAdapter;
    private TextView titleView;

    /**
     * Stays -1 when the intent has no KEY_ACTION, which makes initData call finish.
     */
    private int actionType = -1;
    private int titleResId;
    private String[] sortOptions;
    private int savedSortIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sort_type);
        setTranslucentStatusBar();
        initData();
        initViews();
        setListeners();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(KEY_ACTION)) {
            actionType = intent.getIntExtra(KEY_ACTION, 0);
        }
        titleResId = R.string.tab_my_setting;
        if (actionType == -1) {
            finish();
        } else if (actionType == ACTION_LIST_ORDER) {
            titleResId = R.string.setting_bill_order;
            sortOptions = getResources().getStringArray(R.array.setting_bill_order);
            savedSortIndex = getSavedSortIndex("setting_bill_list_sort", 2);
        } else if (actionType == ACTION_ADD_ORDER) {
            titleResId = R.string.operation_add_order;
            sortOptions = getResources().getStringArray(R.array.setting_bill_add);
            savedSortIndex = getSavedSortIndex("setting_bill_add_then_action", 0);
        } else if (actionType == ACTION_DETAIL_ORDER) {
            titleResId = R.string.setting_detail_order;
            sortOptions = getResources().getStringArray(R.array.setting_detail_order);
            savedSortIndex = getSavedSortIndex("setting_bill_detail_sort", 0);
        }

        sortAdapter = new SettingListAdapter(getApplicationContext(), sortOptions);
        sortAdapter.setSelectedPosition(savedSortIndex);
    }

    private void initViews() {
        sortListView = findViewById(R.id.lv_sort_type);
        sortListView.setAdapter(sortAdapter);

        titleView = findViewById(R.id.tv_title);
        titleView.setText(titleResId);
    }

    private void setListeners() {
        // Back closes without setting a result, so the caller sees no change.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sortListView.setOnItemClickListener(this);
    }

    int getSavedSortIndex(String key, int defaultValue) {
        SharedPreferences setting = getSharedPreferences("setting", MODE_PRIVATE);
        return setting.getInt(key, defaultValue);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        sortAdapter.setSelectedPosition(position);
        if (null != sortAdapter) {
            sortAdapter.notifyDataSetChanged();
        }
        // Maps the tapped row to the returned index. List mode passes 1 and 2 through and turns
        // any other row into 0. Add and detail modes return 1 only for row 1 and 0 otherwise, so
        // row 2 in detail mode returns 0.
        int result = -1;
        if (actionType == ACTION_LIST_ORDER) {
            if (position == 1) {
                result = 1;
            } else if (position == 2) {
                result = 2;
            } else {
                result = 0;
            }
        } else if (actionType == ACTION_ADD_ORDER) {
            if (position == 1) {
                result = 1;
            } else {
                result = 0;
            }
        } else if (actionType == ACTION_DETAIL_ORDER) {
            if (position == 1) {
                result = 1;
            } else {
                result = 0;
            }
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_SORT_INDEX, result);
        // The caller is responsible for saving the value; finishing here ends the screen after a
        // single tap.
        setResult(RESULT_OK, intent);
        finish();
    }
}
