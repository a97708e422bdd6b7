/*
 * Stricter pick fragment. onItemClick runs four checks in order: some phone is present; an
 * unmasked fixed number, when no mobile is set, contains a dash; a detail address is present; and
 * the detail address has at least four characters. Each failure shows a dialog whose confirm
 * button opens the editor through editAddress. A record that passes all four is returned to the
 * host activity. Both editAddress and onSaveContact ask the editor to check the phone pattern.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;

public class FengCaoAddressPickFragment extends AddressPickFragment {

    public static FengCaoAddressPickFragment newInstance3(String tag, String addressType, String xzqName, String locateAddress, boolean needCheckOnMap, String xzqFilterKeyword) {

        FengCaoAddressPickFragment fragment = new FengCaoAddressPickFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("addressType", addressType);
        bundle.putString("xzq_name", xzqName);
        bundle.putString("locate_address", locateAddress);
        bundle.putBoolean("needCheckOnMap", needCheckOnMap);
        bundle.putString("xzq_filter_keyword", xzqFilterKeyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * super.onItemClick is not called, so AddressPickFragment's handling and everything above it
     * is skipped. All pick rules live here.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        final AddressBook addressBook = (AddressBook) adapter.getItem(position);
        if (addressBook == null) {
            return;
        }

        if (StringUtils.isNullOrEmpty(addressBook.getPhone()) && StringUtils.isNullOrEmpty(addressBook.getFixedPhone())) {
            DialogUtils.showConfirmDialog(hostActivity,
                    "该地址缺少电话号码",
                    "取消",
                    "修改地址",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            editAddress(addressBook);
                        }
                    });
            return;
        }

        //没有手机号、座机号未脱敏且不含 - 时，要求用 - 分隔区号和座机号
        if (!addressBook.isDataDesensitized()
                && StringUtils.isNullOrEmpty(addressBook.getPhone())
                && StringUtils.isNotEmpty(addressBook.getFixedPhone())
                && !addressBook.getFixedPhone().contains("-")) {
            DialogUtils.showConfirmDialog(hostActivity,
                    "该座机号码格式不正确，请用\"-\"将区号、座机号码区分开",
                    "取消",
                    "修改号码",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            editAddress(addressBook);
                        }
                    });
            return;
        }

        // The null check must come before the length check below, which calls length() on the
        // address.
        if (StringUtils.isNullOrEmpty(addressBook.getAddress())) {
            DialogUtils.showConfirmDialog(hostActivity,
                    "该地址缺少详细地址",
                    "取消",
                    "修改地址",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            editAddress(addressBook);
                        }
                    });
            return;
        }

        // 下单：4个字以下的地址不允许选择
        if (addressBook.getAddress().length() < 4) {
            DialogUtils.showConfirmDialog(hostActivity,
                    "详细地址字数需要大于4",
                    "取消",
                    "修改地址",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            editAddress(addressBook);
                        }
                    });
            return;
        }

        // Returns the record and its GUID to the caller and closes the picker.
        Intent data = new Intent();
        data.putExtra("address_book", addressBook);
        data.putExtra("guid", addressBook.getGuid());
        hostActivity.setResult(Activity.RESULT_OK, data);
        hostActivity.finish();

    }

    /**
     * Opens the editor on the record with phone-pattern checking on. The picker is not finished,
     * so it stays open for a retry.
     */
    private void editAddress(AddressBook addressBook) {
        Intent intent = new Intent(hostActivity, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("address_book", addressBook);
        intent.putExtra("needCheckOnMap", needCheckOnMap);
        intent.putExtra("needcheckphonepattern", true);
        startActivity(intent);

    }

    /**
     * Same as the parent's add flow, plus the needcheckphonepattern extra so new entries meet the
     * same phone rule as picks.
     */
    @Override
    public void onSaveContact() {
        // Tracks the event only when addressType is empty.
        if(!StringUtils.isNotEmpty(addressType)){
            EventTracker.trackEvent("c_app_mypage_address_add");
        }
        Intent intent = new Intent(hostActivity, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("addressType",addressType);
        intent.putExtra("needCheckOnMap",needCheckOnMap);
        intent.putExtra("needcheckphonepattern",true);
        intent.putExtra("xzq_name", xzqName);
        intent.putExtra("locate_address", locateAddress);
        startActivity(intent);
    }
}
