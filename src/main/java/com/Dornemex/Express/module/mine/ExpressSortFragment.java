/*
 * Shows the current sort order for the bill list and for query results, and lets the user change
 * each one through SettingSortTypeActivity. Both indexes live in the private "setting" preferences
 * under fixed keys. loadSetting reads them once the activity is created and turns each index into
 * a label from a string array. A returned result is stored and relabelled only when it differs
 * from the current index, and a changed list order also sends the SYNC_BILL broadcast. The request
 * code selects which key, array and row are used.
 */
package com.Dornemex.Express.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.widgets.custom.FragmentSettingItem;

/**
 * 快递单列表和查询结果的排序设置
 */
public class ExpressSortFragment extends BaseFragment {
    private FragmentSettingItem detailSortItem;
    private FragmentSettingItem listSortItem;
    /**
     * Request codes for startActivityForResult; getSortLabel also uses them to choose the string
     * array.
     */
    private static final int REQUEST_DETAIL_SORT = 100;
    private static final int REQUEST_LIST_SORT = 101;

    /**
     * In-memory copies of the stored indexes, compared with returned results so that unchanged
     * choices are skipped.
     */
    private int listSortIndex = 0;
    private int detailSortIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_express_bill_sort, container, false);
        setupTitleBar(view, activity.getString(R.string.express_sort));

        listSortItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_express_list);
        detailSortItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_express_result);

        listSortItem.setOnClickListener(sortItemClickListener);
        detailSortItem.setOnClickListener(sortItemClickListener);
        return wrapContentView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSetting();
    }

    //设置点击事件
    DebouncedClickListener sortItemClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            // The list row opens the picker in list mode and the result row opens it in detail
            // mode, each with its own request code so onActivityResult knows which setting came
            // back.
            if (v.getId() == R.id.fsetting_express_list) {
                openSortPage(SettingSortTypeActivity.class, SettingSortTypeActivity.ACTION_LIST_ORDER, REQUEST_LIST_SORT);
            } else if (v.getId() == R.id.fsetting_express_result) {
                openSortPage(SettingSortTypeActivity.class, SettingSortTypeActivity.ACTION_DETAIL_ORDER, REQUEST_DETAIL_SORT);
            }
        }
    };

    private void loadSetting() {
        // These defaults match SettingSortTypeActivity's: 0 for the detail order and 2 for the
        // list order, so a fresh install shows the third list label.
        detailSortIndex = loadSortIndex("setting_bill_detail_sort", 0);
        listSortIndex = loadSortIndex("setting_bill_list_sort", 2);
        String listSortLabel = getSortLabel(REQUEST_LIST_SORT, listSortIndex);
        listSortItem.setRightText(listSortLabel);
        String detailSortLabel = getSortLabel(REQUEST_DETAIL_SORT, detailSortIndex);
        detailSortItem.setRightText(detailSortLabel);
    }

    private int loadSortIndex(String filed, int defaultValue) {
        SharedPreferences setting = activity.getSharedPreferences("setting",
                Context.MODE_PRIVATE);
        return setting.getInt(filed, defaultValue);
    }

    /**
     * Writes only Boolean and Integer values; any other type still commits but adds nothing. A
     * null value returns false without touching preferences. commit is synchronous and returns
     * whether the write succeeded.
     */
    boolean saveSetting(String key, Object val) {
        if (null == val) {
            return false;
        }
        SharedPreferences setting = activity.getSharedPreferences("setting",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        } else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        }
        return editor.commit();
    }

    /**
     * Looks up the label for an index in the array chosen by the request code. A non-Integer value
     * or an unknown request code gives null. An index past the array's end throws, is caught, and
     * also gives null; for example, index 5 on a three-label array returns null.
     */
    String getSortLabel(int requestCode, Object val) {
        String sortLabel = null;
        Resources resources = activity.getResources();
        try {
            switch (requestCode) {
                case REQUEST_DETAIL_SORT:
                    String[] setting_detail_order = resources.getStringArray(R.array.setting_detail_order);
                    if (val instanceof Integer) {
                        int index = (Integer) val;
                        sortLabel = setting_detail_order[index];
                    }
                    break;
                case REQUEST_LIST_SORT:
                    String[] setting_bill_order = resources.getStringArray(R.array.setting_bill_order);
                    if (val instanceof Integer) {
                        int index = (Integer) val;
                        sortLabel = setting_bill_order[index];
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sortLabel;
    }

    /**
     * Passes the mode under KEY_ACTION; the picker returns the chosen index under KEY_SORT_INDEX.
     */
    private void openSortPage(Class<?> toClass, int action, int request_code) {
        Intent intent = new Intent(activity, toClass);
        intent.putExtra(SettingSortTypeActivity.KEY_ACTION, action);
        startActivityForResult(intent, request_code);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_DETAIL_SORT:
                if (data == null)
                    break;
                // Requires RESULT_OK and the index extra, so backing out of the picker leaves the
                // setting unchanged.
                if (resultCode == Activity.RESULT_OK && data.hasExtra(SettingSortTypeActivity.KEY_SORT_INDEX)) {
                    int index = data.getIntExtra(SettingSortTypeActivity.KEY_SORT_INDEX, 0);
                    if (index != detailSortIndex) {
                        detailSortIndex = index;
                        saveSetting("setting_bill_detail_sort", index);// 详情排序，排序的位置
                        String label = getSortLabel(REQUEST_DETAIL_SORT, index);
                        detailSortItem.setRightText(label);
                    }
                }
                break;
            case REQUEST_LIST_SORT:
                if (data == null)
                    break;
                if (resultCode == Activity.RESULT_OK && data.hasExtra(SettingSortTypeActivity.KEY_SORT_INDEX)) {
                    // The default of 2 is never used, because hasExtra was already checked.
                    int index = data.getIntExtra(SettingSortTypeActivity.KEY_SORT_INDEX, 2);
                    if (index != listSortIndex) {
                        listSortIndex = index;
                        saveSetting("setting_bill_list_sort", index);// 列表，排序的位置
                        String label = getSortLabel(REQUEST_LIST_SORT, index);
                        listSortItem.setRightText(label);
                        //发送同步快递单的广播
                        activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                    }
                }
                break;
        }
    }
}
