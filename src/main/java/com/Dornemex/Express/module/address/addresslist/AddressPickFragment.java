/*
 * Address-book list fragment for choosing one address. Tapping a complete entry returns it to the
 * host activity as the result and closes the screen. An entry with no phone of either kind, or no
 * detail address, opens a dialog instead, offering to edit it in MyAddressAdd. onSaveContact opens
 * MyAddressAdd blank, passing the type, the map-check flag and the location hints.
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

public class AddressPickFragment extends AddressListFragment {

    /**
     * FengCaoAddressPickFragment.newInstance3 writes the same six keys, so renaming one means
     * changing both.
     */
    public static AddressPickFragment newInstance(String tag, String addressType,String xzqName,String locateAddress, boolean needCheckOnMap, String xzqFilterKeyword) {

        AddressPickFragment fragment = new AddressPickFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("addressType", addressType);
        bundle.putString("xzq_name", xzqName);
        bundle.putString("locate_address", locateAddress);
        bundle.putBoolean("needCheckOnMap",needCheckOnMap);
        bundle.putString("xzq_filter_keyword", xzqFilterKeyword);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base click handling runs first; the checks below still decide whether the pick is
        // accepted.
        super.onItemClick(adapter, view, position);
        final AddressBook addressBook = (AddressBook) adapter.getItem(position);
        if (addressBook == null) {
            return;
        }
        // 下单：有手机号码或 固话，但不允许都没有
        // 下单：详细地址必须要输入
        if (StringUtils.isNullOrEmpty(addressBook.getPhone()) && StringUtils.isNullOrEmpty(addressBook.getFixedPhone())) {
            DialogUtils.showConfirmDialog(hostActivity, "该地址缺少电话号码", "取消", "编辑地址", new DialogUtils.ConfirmListener() {
                @Override
                public void confirm() {
                    // Confirming opens the editor on this record but sets no result, so the picker
                    // stays open underneath.
                    Intent intent = new Intent(hostActivity, MyAddressAdd.class);
                    intent.putExtra("showTitleBarTextRight", false);
                    intent.putExtra("address_book", addressBook);
                    intent.putExtra("needCheckOnMap",needCheckOnMap);
                    startActivity(intent);
                }
            });
            return;
        }
        // Checked after the phone, so a record missing both shows only the phone dialog.
        if (StringUtils.isNullOrEmpty(addressBook.getAddress())) {
            DialogUtils.showConfirmDialog(hostActivity, "该地址缺少详细地址", "取消", "编辑地址", new DialogUtils.ConfirmListener() {
                @Override
                public void confirm() {
                    Intent intent = new Intent(hostActivity, MyAddressAdd.class);
                    intent.putExtra("showTitleBarTextRight", false);
                    intent.putExtra("address_book", addressBook);
                    intent.putExtra("needCheckOnMap",needCheckOnMap);
                    startActivity(intent);
                }
            });
            return;
        }
        // The full record and its GUID are both returned, and finish() hands them to the caller
        // that started the picker for a result.
        Intent data = new Intent();
        data.putExtra("address_book", addressBook);
        data.putExtra("guid", addressBook.getGuid());
        hostActivity.setResult(Activity.RESULT_OK, data);
        hostActivity.finish();

    }


    @Override
    public void onSaveContact(){
        // Tracks the event only when addressType is empty, that is, when the list was opened
        // without a type.
        if(!StringUtils.isNotEmpty(addressType)){
            EventTracker.trackEvent("c_app_mypage_address_add");
        }
        // No "address_book" extra is sent, so the editor starts with no existing record.
        Intent intent = new Intent(hostActivity, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("addressType",addressType);
        intent.putExtra("needCheckOnMap",needCheckOnMap);
        intent.putExtra("xzq_name", xzqName);
        intent.putExtra("locate_address", locateAddress);
        startActivity(intent);
    }



}
