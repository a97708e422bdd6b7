/*
 * Lets the user pick one sort option for one of three modules and hands the chosen index back to
 * the caller. The caller passes KEY_ACTION, and initData maps it to a title, an option string
 * array and the stored index from the "setting" preferences, which the adapter marks as selected.
 * initViews and initListeners use that adapter and title, so onCreate has to call the three
 * methods in this order. A row tap returns the index under KEY_SORT_INDEX with RESULT_OK and
 * closes the screen; this screen does not write the preference itself.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.SortOptionAdapter;

/**
 * 通用的排序配置界面（key_action 对应 详情、账单列表、添加后操作三个模块的排序）
 */
public class SettingSortTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * 模块区分，取值见下方 ACTION_* 常量
     */
    public static final String KEY_ACTION = "key_action";

    /**
     * 选中的排序序号
     */
    public static final String KEY_SORT_INDEX = "key_sort_index";

    /**
     * 详细-账单页面
     */
    public static final int ACTION_DETAIL_ORDER = 0;
    /**
     * 项目-账单页面
     */
    public static final int ACTION_BILL_ORDER = 1;
    /**
     * 添加后操作（添加后的排序）
     */
    public static final int ACTION_ADD_ORDER = 2;

    /**
     * -1 means no module was passed in; initData then finishes the screen, and the default branch
     * of onItemClick also returns -1.
     */
    private int action = -1;
    /**
     * Row shown as selected; loaded from preferences in initData and replaced on a tap.
     */
    private int selectedIndex = -1;

    private ListView sortListView;
    private SortOptionAdapter adapter;

    private String[] sortItems;
    private int titleResId;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sort_type);
        setupStatusBar();

        initData();
        initViews();
        initListeners();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(KEY_ACTION)) {
            // The default 0 here is never used, because hasExtra was checked first.
            action = intent.getIntExtra(KEY_ACTION, 0);
        }
        // Fallback title, kept when the action matches none of the three cases.
        titleResId = R.string.tab_my_setting;
        // finish() only schedules closing, so the adapter below is still built and onCreate still
        // goes on to initViews.
        if (action == -1) {
            finish();
        } else {
            switch (action) {
                case ACTION_DETAIL_ORDER:
                    titleResId = R.string.setting_detail_order;
                    sortItems = getResources().getStringArray(R.array.setting_detail_order);
                    // 0 is used when the key was never saved; the bill list below falls back to 2,
                    // the third row.
                    selectedIndex = getSavedSortIndex("setting_bill_detail_sort", 0);
                    break;
                case ACTION_BILL_ORDER:
                    titleResId = R.string.setting_bill_order;
                    sortItems =  getResources().getStringArray(R.array.setting_bill_order);
                    selectedIndex = getSavedSortIndex("setting_bill_list_sort", 2);
                    break;
                case ACTION_ADD_ORDER:
                    titleResId = R.string.operation_add_order;
                    sortItems =  getResources().getStringArray(R.array.setting_bill_add);
                    selectedIndex = getSavedSortIndex("setting_bill_add_then_action", 0);
                    break;
                default:
                    break;
            }
        }
        // For an action outside the three cases, sortItems is still null when it reaches the
        // adapter.
        adapter = new SortOptionAdapter(getApplicationContext(), sortItems);
        adapter.setSelectedIndex(selectedIndex);
    }

    /**
     * 组件初始化
     */
    private void initViews() {
        sortListView = (ListView) this.findViewById(R.id.lv_sort_type);
        sortListView.setAdapter(adapter);

        titleView = (TextView) this.findViewById(R.id.tv_title);
        // titleResId must already be set by initData, which onCreate calls first.
        titleView.setText(titleResId);
    }

    /**
     * 事件初始化设置
     */
    private void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
        sortListView.setOnItemClickListener(this);
    }

    /**
     * Reads the "setting" preference file, the same file SplashActivity reads its advert settings
     * from.
     */
    int getSavedSortIndex(String key, int defValue) {
        SharedPreferences prefs = getSharedPreferences("setting", MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    /**
     * item 选择，根据进入的模块和所选行返回对应的排序序号
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Kept when the position falls outside a module's cases; for example, position 2 in the
        // detail module returns 0.
        int resultIndex = 0;
        // Marks the tapped row before the result is sent and the screen closes.
        adapter.setSelectedIndex(position);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Each module maps the row position straight to the same index (row 1 gives 1). Positions
        // not listed keep 0, and an unknown action gives -1.
        switch (action) {
            case ACTION_DETAIL_ORDER:
                // 详情页面-账单
                switch (position) {
                    case 0:
                        resultIndex = 0;
                        break;
                    case 1:
                        resultIndex = 1;
                        break;
                }
                break;
            case ACTION_BILL_ORDER:
                // 项目-账单页面-订单排序
                switch (position) {
                    case 0:
                        resultIndex = 0;
                        break;
                    case 1:
                        resultIndex = 1;
                        break;
                    case 2:
                        resultIndex = 2;
                        break;
                }
                break;
            case ACTION_ADD_ORDER:
                switch (position) {
                    case 0:
                        resultIndex = 0;
                        break;
                    case 1:
                        resultIndex = 1;
                        break;
                }
                break;
            default:
                resultIndex = -1;
                break;
        }

        Intent intent = new Intent();
        intent.putExtra(KEY_SORT_INDEX, resultIndex);

        // The caller reads KEY_SORT_INDEX in its onActivityResult; storing the choice is left to
        // the caller.
        setResult(RESULT_OK, intent);
        finish();
    }
}
