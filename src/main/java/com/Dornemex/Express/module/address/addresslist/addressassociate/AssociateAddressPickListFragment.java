/*
 * Address list used when picking an address; selecting an entry first runs a multi-address check.
 * Tapping an item sends its area (commas and spaces removed) plus detail address to
 * addressCheckHelper. A valid result goes to validateAddress, an unmatched one opens the edit
 * screen, and a corrected one is stored, synced and then validated. validateAddress requires a
 * phone or fixed phone, a detail address, an acceptable name and at most 50 characters of area
 * plus address before it returns the book with RESULT_OK and finishes the activity. An
 * AddressSelectedEvent on the main thread also ends the activity, returning the stored book with
 * that guid.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.event.AddressSelectedEvent;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressPickListFragmentAddress;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.CheckMultiAddressData;
import com.Dornemex.Express.sync.SyncManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;

import checker.NameChecker;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eltara.text.StringUtils;

public class AssociateAddressPickListFragment extends AddressPickListFragmentAddress {

    /**
     * Options are stored as fragment arguments under fixed key strings so they survive recreation
     * of the fragment.
     */
    public static AssociateAddressPickListFragment newInstance(String tag, String type, String xzqName, String inputAddress, boolean needCheckOnMap, String xzqFilterKeyword) {
        AssociateAddressPickListFragment fragment = new AssociateAddressPickListFragment();

        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("addressType", type);
        args.putString("xzq_name", xzqName);
        args.putString("locate_address", inputAddress);
        args.putBoolean("needCheckOnMap", needCheckOnMap);
        args.putString("xzq_filter_keyword", xzqFilterKeyword);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onEditAddress(AddressBook addressBook) {
        // The event is tracked even for a null book; the edit screen opens only for a non-null
        // one.
        EventTracker.trackEvent("c_app_mypage_address_edit");
        if (addressBook != null) {
            Intent intent = new Intent(activity, MyAddressAdd.class);
            intent.putExtra("needCheckOnMap", needCheckOnMap);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("address_book", addressBook);
            // 如果来自寄件流程，进入编辑也走关联
            intent.putExtra("need_jump_address_associate", "send".equals(addressType));
            startActivity(intent);
        }
    }


    /**
     * 覆写添加联系人按钮点击事件
     */
    @Override
    public void onSaveContact() {
        // Tracking happens only when an address type was given, but the add screen opens in every
        // case.
        if (!StringUtils.isBlank(addressType)) {
            EventTracker.trackEvent("c_app_mypage_address_add");
        }
        Intent intent = new Intent(activity, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("addressType", addressType);
        intent.putExtra("needCheckOnMap", needCheckOnMap);
        intent.putExtra("xzq_name", xzqName);
        intent.putExtra("locate_address", locateAddress);
        // The add screen is always told to go through association, and it is started through
        // resultLauncher so its result comes back to this list.
        intent.putExtra("need_jump_address_associate", true);
        resultLauncher.launch(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressAssociateSuccess(AddressSelectedEvent selectedEvent) {
        // The book is reloaded from the database by current user and the event's guid, so the
        // caller receives the stored copy.
        AddressBook addressBook = AddressBookDao.getInstance().queryByGuid(Account.getUserId(),
                selectedEvent.getGuid());
        Intent data = new Intent();
        data.putExtra("address_book", addressBook);
        data.putExtra("guid", addressBook.getGuid());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from this fragment's own adapter field; a position with no item is
        // ignored.
        AddressBook item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (addressCheckHelper != null) {
            // The checked text joins area and address with commas and spaces removed from the
            // area, e.g. "P, C, D" plus "Road 1" gives "PCDRoad 1". Nothing happens when no helper
            // is set.
            addressCheckHelper.showMultiAddressDialog(
                    item.getXzqName().replaceAll(",", "").replaceAll(" ", "") + item.getAddress(),
                    true, () -> handleValidAddress(item),
                    true, () -> openEditForUnmatched(item),
                    (data, addr) -> saveCorrectedAddress(item, data, addr)
            );
        }
    }


    private Unit handleValidAddress(AddressBook item) {
        // 校验地址，执行选择地址
        validateAddress(item);
        return null;
    }
    private Unit openEditForUnmatched(AddressBook item) {
        onEditAddress(item);
        return null;
    }
    private Unit saveCorrectedAddress(AddressBook item, CheckMultiAddressData data, String addr) {
        // The corrected area and address are written onto the item, stored and synced, and then go
        // through the same validation as a valid pick.
        item.setXzqName(data.getXzq(","));
        item.setAddress(addr);
        AddressBookDao.getInstance().save(item);
        SyncManager.notifySyncAddress();
        validateAddress(item); // 再次验证并返回
        return null;
    }


    private void validateAddress(AddressBook addressBook) {
        // The checks run in order: missing phone and fixed phone first, then missing detail; each
        // shows a dialog whose confirm button opens the edit screen.
        if (StringUtils.isEmpty(addressBook.getPhone()) && StringUtils.isEmpty(addressBook.getFixedPhone())) {
            DialogUtils.showTwoButtonDialog(activity, "该地址缺少电话号码", "取消",
                    "编辑地址", new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(activity, MyAddressAdd.class);
                            intent.putExtra("showTitleBarTextRight", false);
                            intent.putExtra("address_book", addressBook);
                            intent.putExtra("needCheckOnMap", needCheckOnMap);
                            startActivity(intent);
                        }
                    });
        } else if (StringUtils.isEmpty(addressBook.getAddress())) {
            DialogUtils.showTwoButtonDialog(activity, "该地址缺少详细地址", "取消",
                    "编辑地址", new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(activity, MyAddressAdd.class);
                            intent.putExtra("showTitleBarTextRight", false);
                            intent.putExtra("address_book", addressBook);
                            intent.putExtra("needCheckOnMap", needCheckOnMap);
                            startActivity(intent);
                        }
                    });
        } else {
            // Spaces are removed from the detail only, not the area, e.g. "P,C,D" plus "No 12
            // Road" gives "P,C,DNo12Road", 13 characters against the 50 limit.
            String address = addressBook.getXzqName() + addressBook.getAddress().replace(" ", "");

            NameChecker checker = new NameChecker();
            if (checker.hasInvalidChars(addressBook.getName())|| address.length() > 50) {

                String toast = "";
                // When the name and the length both fail, the name message is the one shown.
                if (checker.hasInvalidChars(addressBook.getName()) ) {
                    toast = "姓名仅支持中文、英文、数字及普通符号，不支持表情等特殊符号！";
                } else {
                    toast = "地址文本不能超过50字，请重新\n编辑后提交。";
                }

                DialogUtils.showCancelableDialog(activity, "提示", toast,
                        "立即编辑", "取消", true, new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onPositiveClick() {

                            }

                            @Override
                            public void onNegativeClick() {
                                Intent intent = new Intent(activity, MyAddressAdd.class);
                                intent.putExtra("showTitleBarTextRight", false);
                                intent.putExtra("address_book", addressBook);
                                intent.putExtra("needCheckOnMap", needCheckOnMap);
                                startActivity(intent);
                            }
                        });
            } else {
                // The same result shape as onAddressAssociateSuccess: the book and its guid under
                // RESULT_OK, then the activity finishes.
                Intent data = new Intent();
                data.putExtra("address_book", addressBook);
                data.putExtra("guid", addressBook.getGuid());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }
}
