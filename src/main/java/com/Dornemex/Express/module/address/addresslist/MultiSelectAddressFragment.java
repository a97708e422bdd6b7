/*
 * Lets the user pick addresses for the caller, either one at a time or up to 20 in a multi-select
 * mode. The title bar's right text toggles the mode. onRightTextClick flips it, setSelectMode
 * stores it in the adapter's hideCheckBox flag, and onItemClick and onSaveContact branch on that
 * flag. Checked rows are kept as positions in selectedPositions, and the bottom button's text
 * tracks their count. A single pick returns one address_book extra, while confirming a selection
 * returns a list extra, both with RESULT_OK.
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
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.market.order.MarketNoticeChecker;
import com.Dornemex.Express.module.track.EventTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多选地址列表
 */
public class MultiSelectAddressFragment extends AddressListFragment {

    /**
     * Stores tag and addressType in the arguments bundle, so they survive when the system
     * re-creates the fragment.
     */
    public static MultiSelectAddressFragment newInstance(String tag, String addressType) {
        MultiSelectAddressFragment f = new MultiSelectAddressFragment();
        Bundle b = new Bundle();
        b.putString("tag", tag);
        b.putString("addressType", addressType);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onRightTextClick() {
        // A right text of 多选 means normal mode, and any other text means select mode. While
        // isBeforeCutoff is true, a notice is shown and the mode stays normal. Leaving select mode
        // clears the selection and restores 新增联系人.
        if (getTitleBar().getRightStr().equals("多选")) {
            if (MarketNoticeChecker.isBeforeCutoff()) {
                DialogUtils.showDialog(activity, "温馨提示",
                        "春节期间，部分线路进行调整、部分地区将暂停业务，暂时无法批量下单",
                        "我知道了", null, new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                return;
            }
            getTitleBar().setRightText("取消");//显示多选模式
            setSelectMode(true);
            updateConfirmText(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
        } else {
            getTitleBar().setRightText("多选");// 显示默认模式
            setSelectMode(false);
            clearSelection();
            updateConfirmText(false, 0);
        }
    }

    /**
     * 设置选择模式
     *
     * @param isSelectMode true为多选模式,false为单选模式
     */
    protected void setSelectMode(boolean isSelectMode) {
        ((MultiSelectAddressAdapter) adapter).hideCheckBox = isSelectMode;
        // hideCheckBox holds true in select mode, and onItemClick and onSaveContact read it that
        // way.
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新确认按钮文字
     */
    protected void updateConfirmText(boolean isMultiSelectMode, int selectCount) {
        // Example: select mode with 3 checked shows 确认3, and with 0 checked shows just 确认.
        if (isMultiSelectMode) {
            StringBuilder stringBuilder = new StringBuilder("确认");
            if (selectCount > 0) {
                stringBuilder.append(selectCount);
            }
            saveContactView.setText(stringBuilder.toString());
        } else {
            saveContactView.setText("新增联系人");
        }
    }

    @Override
    protected BaseQuickAdapter<AddressBook, BaseViewHolder> refresh() {
        // Builds and returns a local adapter without assigning the field, unlike the global lists.
        // Its empty view stays disabled.
        MultiSelectAddressAdapter adapter = new MultiSelectAddressAdapter(dataList);
        adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
        adapter.isUseEmpty(false);
        return adapter;

    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // 第一次使用多选的逻辑
        if (!AppSpUtils.getInstance().isFirstUserMultiSelect()) {
            // The first-use flag is marked as soon as the tip is shown, not when it is closed.
            new ConfirmTipDialogFragment().show(activity.getSupportFragmentManager(), ConfirmTipDialogFragment.class.getSimpleName());
            AppSpUtils.getInstance().markFirstUserMultiSelect();
        }

    }

    /**
     * The adapter parameter shadows the field here. In select mode the checkbox flips first and is
     * then reconciled with selectedPositions. Example: with 20 already selected, checking a 21st
     * shows the toast and unchecks it again, so the count stays 20.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!((MultiSelectAddressAdapter) adapter).hideCheckBox) {
            selectAddress(position);
        } else {

            CheckBox cbSelectAddress = view.findViewById(R.id.cb_select_address);
            cbSelectAddress.setChecked(!cbSelectAddress.isChecked());
            if (cbSelectAddress.isChecked()) {
                if (((MultiSelectAddressAdapter) adapter).selectedPositions.size() >= 20) {
                    ToastUtil.show("最多选择20条地址");
                    cbSelectAddress.setChecked(!cbSelectAddress.isChecked());
                } else if (!((MultiSelectAddressAdapter) adapter).selectedPositions.contains(position)) {
                    ((MultiSelectAddressAdapter) adapter).selectedPositions.add(position);
                }
            } else if (((MultiSelectAddressAdapter) adapter).selectedPositions.contains(position)) {
                ((MultiSelectAddressAdapter) adapter).deselectPosition(position);
            }
            updateConfirmText(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
        }
    }

    /**
     * @param position 选择地址
     */
    public void selectAddress(int position) {
        // A pick is blocked only when both the phone and the fixed phone are empty.
        AddressBook address = (AddressBook) adapter.getItem(position);
        if (StringUtils.isEmpty(address.getPhone()) && StringUtils.isEmpty(address.getFixedPhone())) {
            ToastUtil.showToast("您的地址缺少电话号码，请完善");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address_book", address);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Maps each selected position to its item, in selectedPositions' iteration order. An empty
     * selection gives an empty list, never null.
     */
    public List<AddressBook> getSearchHint() {
        List<AddressBook> addressBookList = new ArrayList<>();
        if (((MultiSelectAddressAdapter) adapter).selectedPositions.isEmpty()) return addressBookList;
        for (Integer position : ((MultiSelectAddressAdapter) adapter).selectedPositions) {
            addressBookList.add((AddressBook) adapter.getItem(position));
        }
        return addressBookList;
    }

    public void clearSelection() {
        ((MultiSelectAddressAdapter) adapter).clearSelection();
    }

    /***
     * 新增联系人
     */
    @Override
    public void onSaveContact() {
        // Normal mode opens MyAddressAdd for addressType. Select mode builds the list before
        // clearSelection runs. The Serializable cast holds because getSearchHint returns an
        // ArrayList.
        if (!((MultiSelectAddressAdapter) adapter).hideCheckBox) {
            if (!StringUtils.isNotEmpty(addressType)) {
                EventTracker.trackEvent("c_app_mypage_address_add");
            }
            Intent intent = new Intent(activity, MyAddressAdd.class);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("addressType", addressType);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) getSearchHint());
            clearSelection();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Initial right text; onRightTextClick compares against this same string to detect normal
     * mode.
     */
    @Override
    public String getRightText() {
        return "多选";
    }

}
