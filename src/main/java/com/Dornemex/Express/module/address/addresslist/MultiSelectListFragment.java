/*
 * Lists saved addresses and lets the user either pick one address or switch into a multi-select
 * mode that returns up to 20 addresses to the calling activity. The title bar's right button
 * toggles the mode, and the adapter's hideCheckBox flag records which mode is active; item clicks
 * and the bottom button read that flag to choose their path. Selected rows are kept as adapter
 * positions in the adapter's selectedPositions, which is mapped back to AddressBook items only
 * when the result is returned. The guide dialog for multi-select is shown once, on the first
 * setupViews after the cached flag is unset.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.adapter.MultiSelectAddressAdapter;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.market.order.MarketNoticeChecker;
import com.Dornemex.Express.module.track.EventTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eltara.text.StringUtils;

public class MultiSelectListFragment extends BaseInnerAddressListFragment {

    /**
     * 快速创建 Fragment 实例
     */
    public static MultiSelectListFragment newInstance(String type, String addressType) {
        // The "tag" and "addressType" keys must match what the base fragment reads back from its
        // arguments.
        MultiSelectListFragment fragment = new MultiSelectListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", type);
        bundle.putString("addressType", addressType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 根据选择状态更新确认文案
     */
    protected void updateConfirmText(boolean isMultiSelectMode, int selectedCount) {
        // In multi-select mode the count is appended only when positive, e.g. 3 selected gives
        // "确认3" and 0 gives plain "确认".
        if (isMultiSelectMode) {
            StringBuilder confirmText = new StringBuilder("确认");
            if (selectedCount > 0) {
                confirmText.append(selectedCount);
            }
            saveContactView.setText(confirmText.toString());
        } else {
            saveContactView.setText("新增联系人");
        }
    }

    /**
     * 清空选择集
     */
    public void clearSelection() {
        ((MultiSelectAddressAdapter) adapter).clearSelection();
    }

    /**
     * Builds a new list on each call by looking up every selected position in the adapter, so the
     * result follows the current data at those positions.
     */
    public List<AddressBook> getSelectedAddresses() {
        List<AddressBook> list = new ArrayList<>();
        // An empty selection returns the empty list at once, never null.
        if(((MultiSelectAddressAdapter) adapter).selectedPositions.isEmpty()){
            return list;
        }
        for (int i : ((MultiSelectAddressAdapter) adapter).selectedPositions) {
            list.add(adapter.getItem(i));
        }
        return list;
    }

    protected void setMultiSelectMode(boolean enable) {
        ((MultiSelectAddressAdapter) adapter).hideCheckBox = enable;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseQuickAdapter<AddressBook, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<AddressBook, BaseViewHolder> adapter = new MultiSelectAddressAdapter(data);
        // The empty view is attached here but disabled by isUseEmpty(false), so an empty list
        // shows nothing until it is turned on elsewhere.
        adapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
        adapter.isUseEmpty(false);
        return adapter;
    }

    public void returnSingleAddress(int position) {
        AddressBook addressBook = adapter.getItem(position);
        // An address with neither a mobile nor a fixed phone is rejected with a toast and the
        // activity stays open.
        if (StringUtils.isEmpty(addressBook.getPhone()) && StringUtils.isEmpty(addressBook.getFixedPhone())) {
            ToastUtil.showToast("您的地址缺少电话号码，请完善");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address_book", addressBook);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onSaveContact() {
        // Outside multi-select the button adds a new contact; inside it returns the selection.
        if (!((MultiSelectAddressAdapter) adapter).hideCheckBox) {
            // The tracking event fires only when addressType is empty.
            if (!StringUtils.isNotEmpty(addressType)) {
                EventTracker.trackEvent("c_app_mypage_address_add");
            }
            Intent intent = new Intent(activity, MyAddressAdd.class);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("addressType", addressType);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            // The list is built before clearSelection runs, because clearing first would return an
            // empty list.
            intent.putExtra("list", (Serializable) this.getSelectedAddresses());
            clearSelection();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // The flag is stored right after the dialog is shown, so the guide appears only once even
        // if it is dismissed at once.
        if (!DataCacheManager.getInstance().isMultiSelectGuideShown()) {
            MultiSelectFunctionDialog dialog = new MultiSelectFunctionDialog();
            dialog.show(activity.getSupportFragmentManager(), MultiSelectFunctionDialog.class.getSimpleName());
            DataCacheManager.getInstance().setMultiSelectGuideShown();
        }
    }

    @Override
    public void onRightClick() {
        // The current right-hand label decides the direction: "多选" enters multi-select, any other
        // label leaves it.
        if ((getTitleBar().getRightStr()).equals("多选")) {
            // Before the cutoff the notice dialog is shown and the mode is not entered; both
            // dialog buttons do nothing.
            if (MarketNoticeChecker.isBeforeCutoff()) {
                DialogUtils.showConfirmDialog(activity, "温馨提示",
                        "春节期间，部分线路进行调整、部分地区将暂停业务，暂时无法批量下单", "我知道了", null,
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                // 空实现
                            }

                            @Override
                            public void onCancel() {
                                // 空实现
                            }
                        });
                return;
            }
            getTitleBar().setTextRight("取消");
            setMultiSelectMode(true);
            // Any positions still held are counted so the button text matches them at once.
            updateConfirmText(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
        } else {
            getTitleBar().setTextRight("多选");
            setMultiSelectMode(false);
            // Leaving the mode drops every selection so a later entry starts from zero.
            clearSelection();
            updateConfirmText(false, 0);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!((MultiSelectAddressAdapter) this.adapter).hideCheckBox) {
            returnSingleAddress(position);
        } else {
            //多选逻辑
            CheckBox cb = view.findViewById(R.id.cb_select_address);
            // The checkbox is flipped first, and its new state decides whether the position is
            // added or removed.
            cb.setChecked(!cb.isChecked());
            if (cb.isChecked()) {
                // With 20 already selected the flip is undone, e.g. clicking a 21st row leaves it
                // unchecked and the selection at 20.
                if (((MultiSelectAddressAdapter) MultiSelectListFragment.this.adapter).selectedPositions.size() >= 20) {
                    ToastUtil.showWarning("最多选择20条地址");
                    cb.setChecked(!cb.isChecked());
                } else {
                    // The contains check keeps each position in the selection once.
                    if (!((MultiSelectAddressAdapter) MultiSelectListFragment.this.adapter).selectedPositions.contains(position)) {
                        ((MultiSelectAddressAdapter) MultiSelectListFragment.this.adapter).selectedPositions.add(position);
                    }
                }
            } else {
                if (((MultiSelectAddressAdapter) MultiSelectListFragment.this.adapter).selectedPositions.contains(position)) {
                    ((MultiSelectAddressAdapter) MultiSelectListFragment.this.adapter).deselectPosition(position);
                }
            }
            // The button text is refreshed after every toggle, including the rejected 21st click.
            updateConfirmText(true, ((MultiSelectAddressAdapter) MultiSelectListFragment.this.adapter).selectedPositions.size());
        }

    }

    @Override
    public String getRightText() {
        return "多选";
    }
}
