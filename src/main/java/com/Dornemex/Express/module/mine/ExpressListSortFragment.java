/*
 * Lets the user pick the sort order for the bill list and for bill detail results, each stored as
 * an integer index in the "setting" shared preferences. Tapping either row opens
 * SettingSortTypeActivity for a result, with a request code that marks which order is being
 * chosen. onActivityResult saves a changed index, refreshes the row's right-hand text from a
 * string array and, for the list order only, sends a sync broadcast. onCreateView must bind the
 * rows before onActivityCreated reads the stored indexes into them.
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

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.MyFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.widgets.custom.FragmentSettingItem;

public class ExpressListSortFragment extends MyFragment {
    /**
     * These request codes also select the string array in getSortText, so the same constant names
     * both the launched screen and the labels used for it.
     */
    private static final int detailSortRequestCode = 100;
    private static final int listSortRequestCode = 101;
    /**
     * Indexes into R.array.setting_detail_order and R.array.setting_bill_order. They mirror the
     * saved preferences so that a result with an unchanged index can be ignored.
     */
    private int detailSortIndex = 0;
    private int listSortIndex = 0;
    private FragmentSettingItem expressResultItem, expressListItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_express_bill_sort, container, false);
        setupTitleBar(view, activity.getString(R.string.express_sort));
        expressListItem = view.findViewById(R.id.fsetting_express_list);
        expressResultItem = view.findViewById(R.id.fsetting_express_result);
        expressListItem.setOnClickListener(sortClickListener);
        expressResultItem.setOnClickListener(sortClickListener);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The defaults differ: detail order starts at index 0 and list order at index 2 when
        // nothing has been saved yet. saveSetting writes to these same keys.
        detailSortIndex = getSettingInt("setting_bill_detail_sort", 0);
        listSortIndex = getSettingInt("setting_bill_list_sort", 2);

        expressListItem.setRightText(getSortText(listSortRequestCode, listSortIndex));
        expressResultItem.setRightText(getSortText(detailSortRequestCode, detailSortIndex));

    }

    /**
     * Maps a request code and index to the label in the matching string array. For example,
     * (listSortRequestCode, 2) yields the third entry of setting_bill_order. A non-Integer key or
     * an unknown code returns null. An out-of-range index throws inside the try, so null is
     * returned then too.
     */
    String getSortText(int request, Object key) {
        String sortText = null;
        Resources resources = activity.getResources();
        try {
            switch (request) {
                case detailSortRequestCode: {
                    String arr[] = resources.getStringArray(R.array.setting_detail_order);
                    if (key instanceof Integer) {
                        int index = (int) key;
                        sortText = arr[index];
                    }
                    break;
                }
                case listSortRequestCode: {
                    String arr[] = resources.getStringArray(R.array.setting_bill_order);
                    if (key instanceof Integer) {
                        int index = (int) key;
                        sortText = arr[index];
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sortText;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case detailSortRequestCode: {
                // Results that were cancelled, carry no data or lack key_sort_index are ignored,
                // and the stored order stays as it was.
                if (data != null && resultCode == Activity.RESULT_OK && data.hasExtra("key_sort_index")) {
                    int index = data.getIntExtra("key_sort_index", 0);
                    // Only a different index is saved and redrawn, so picking the current order
                    // again writes nothing.
                    if (index != detailSortIndex) {
                        detailSortIndex = index;
                        saveSetting("setting_bill_detail_sort", index);
                        expressResultItem.setRightText(getSortText(detailSortRequestCode, detailSortIndex));
                    }
                }
                break;
            }
            case listSortRequestCode: {
                if (data != null && resultCode == Activity.RESULT_OK && data.hasExtra("key_sort_index")) {
                    int index = data.getIntExtra("key_sort_index", 2);
                    if (index != listSortIndex) {
                        listSortIndex = index;
                        saveSetting("setting_bill_list_sort", listSortIndex);
                        expressListItem.setRightText(getSortText(listSortRequestCode, listSortIndex));

                        // Only a changed list order sends this broadcast; a detail-order change
                        // just updates the preference and the row.
                        Intent intent = new Intent("android.intent.action.SYNC_BILL");
                        activity.sendBroadcast(intent);
                    }
                }
                break;
            }
        }
    }

    /**
     * Writes a Boolean or Integer under key in the "setting" preferences and returns the result of
     * commit, which writes synchronously. A null value returns false without touching storage, and
     * any other type commits an empty edit.
     */
    boolean saveSetting(String key, Object value) {
        if (value == null) return false;
        SharedPreferences.Editor szpSettings = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();

        if (value instanceof Boolean) {
            boolean bValue = (boolean) value;
            szpSettings.putBoolean(key, bValue);
        } else if (value instanceof Integer) {
            int iValue = (int) value;
            szpSettings.putInt(key, iValue);
        }
        return szpSettings.commit();
    }

    private int getSettingInt(String key, int defValue) {
        SharedPreferences prf = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        return prf.getInt(key, defValue);
    }

    private void startSortTypeActivity(Class<?> cls, int action, int requestCode) {
        final Intent intent = new Intent(activity, cls);
        intent.putExtra("key_action", action);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Dispatches by view id. The list row asks for ACTION_LIST_ORDER and the result row for
     * ACTION_DETAIL_ORDER, each with the request code that onActivityResult later matches.
     */
    SingleClickListener sortClickListener = new SingleClickListener() {

        @Override
        protected void onSingleClick(View v) {
            if (v.getId() == R.id.fsetting_express_list) {
                startSortTypeActivity(SettingSortTypeActivity.class, SettingSortTypeActivity.ACTION_LIST_ORDER, listSortRequestCode);
            } else if (v.getId() == R.id.fsetting_express_result) {
                startSortTypeActivity(SettingSortTypeActivity.class, SettingSortTypeActivity.ACTION_DETAIL_ORDER, detailSortRequestCode);
            }
        }
    };
}
