/*
 * Lets the user pick an address and returns the pick to the hosting activity, with stricter checks
 * than its parent. A tap runs the checks in onItemClick in a fixed order: no phone at all, a
 * landline without a dash, no detail address, then a detail address that is too short. The first
 * check that fails shows a confirm dialog, and its confirm button opens MyAddressAdd through
 * openAddressEdit. Only an entry that passes every check is set as RESULT_OK before the activity
 * finishes. The add and edit screens are started with startActivity, so their results do not come
 * back here.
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

public class AddressPickListForFengCaoFragment extends AddressPickListFragmentAddress {

    /**
     * Uses the same argument keys as AddressPickListFragmentAddress.newInstance.
     * FROM_SEND_EXPRESS_TAG is not put here, so fromSendExpress stays false.
     */
    public static AddressPickListForFengCaoFragment newInstance6(String className, String addressType, String xzqName, String xzqStrReal, boolean needCheck, String initXzq) {
        Bundle args = new Bundle();
        args.putString("tag", className);
        args.putString("addressType", addressType);
        args.putString("xzq_name", xzqName);
        args.putString("locate_address", xzqStrReal);
        args.putBoolean("needCheckOnMap", needCheck);
        args.putString("xzq_filter_keyword", initXzq);
        AddressPickListForFengCaoFragment fragment = new AddressPickListForFengCaoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveContact() {
        // The add event is recorded only when no addressType was given.
        if (!StringUtils.isNotEmpty(addressType))
            EventTracker.onEvent("c_app_mypage_address_add");
        // The parent launches the add screen through resultLauncher; this starts it plainly and
        // also turns the phone-pattern check on.
        Intent intent = new Intent(activity, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("addressType", addressType);
        intent.putExtra("needCheckOnMap", needCheckOnMap);
        intent.putExtra("needcheckphonepattern", true);
        intent.putExtra("xzq_name", xzqName);
        intent.putExtra("locate_address", locateAddress);
        startActivity(intent);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The entry is read from this.adapter, not from the adapter parameter, and a null entry
        // ends the click.
        AddressBook addressBook = this.adapter.getItem(position);
        if (addressBook == null) return;
        if (StringUtils.isEmpty(addressBook.getPhone()) && StringUtils.isEmpty(addressBook.getFixedPhone())) {
            DialogUtils.showConfirmDialogWithListener(activity, "该地址缺少电话号码", "取消", "修改地址",
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            openAddressEdit(addressBook);
                        }
                    });
            return;
        }
        // Only a readable entry whose only number is a landline is checked for a dash. For
        // example, landline 01012345678 with no mobile gets the dialog, while 010-12345678 passes.
        if (!addressBook.isDataDesensitized() && StringUtils.isEmpty(addressBook.getPhone()) &&
                StringUtils.isNotEmpty(addressBook.getFixedPhone()) && !addressBook.getFixedPhone().contains("-")) {
            DialogUtils.showConfirmDialogWithListener(activity, "该座机号码格式不正确，请用\"-\"将区号、座机号码区分开", "取消", "修改号码",
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            openAddressEdit(addressBook);
                        }
                    });
            return;
        }
        // A detail address shorter than 4 characters is rejected: "12A" (3) gets the dialog, while
        // a 4-character address passes. An entry that passes goes into the result together with
        // its guid.
        if (StringUtils.isEmpty(addressBook.getAddress())) {
            DialogUtils.showConfirmDialogWithListener(activity, "该地址缺少详细地址", "取消", "修改地址",
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            openAddressEdit(addressBook);
                        }
                    });
        } else if (addressBook.getAddress().length() < 4) {
            DialogUtils.showConfirmDialogWithListener(activity, "详细地址字数需要大于4", "取消", "修改地址",
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            openAddressEdit(addressBook);
                        }
                    });
        } else {
            Intent data = new Intent();
            data.putExtra("address_book", addressBook);
            data.putExtra("guid", addressBook.getGuid());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * Opens MyAddressAdd on this entry with the phone-pattern check on, so the user can fix what
     * the dialog pointed out.
     */
    private void openAddressEdit(AddressBook addressBook) {
        Intent intent = new Intent(activity, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("address_book", addressBook);
        intent.putExtra("needCheckOnMap", needCheckOnMap);
        intent.putExtra("needcheckphonepattern", true);
        startActivity(intent);
    }
}
