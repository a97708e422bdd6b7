/*
 * Lets the user pick an entry from the inner address list and hands the chosen AddressBook back to
 * the hosting activity as a RESULT_OK intent. A tap sends the region plus detail address to
 * AddressCheckHelper. Its three callbacks lead to validateAddress directly, to the edit screen, or
 * to saving a corrected address and then validating it. validateAddress checks the phones, the
 * detail address, the name characters and the total length before it finishes the activity with
 * the entry and its guid. New addresses are added through resultLauncher, whose callback forwards
 * the add screen's result only when the arguments set FROM_SEND_EXPRESS_TAG.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressCheckHelper;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.address.CheckMultiAddressData;
import com.Dornemex.Express.sync.SyncManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;

import java.io.Serializable;

import kotlin.Unit;

import checker.NameChecker;
import com.eltara.text.StringUtils;

/**
 * 选择地址
 */

public class AddressPickListFragmentAddress extends BaseInnerAddressListFragment {

    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult to be
     * called before the fragment is created. onSaveContact launches the add screen through it.
     */
    protected ActivityResultLauncher<Intent> resultLauncher;

    public static final String FROM_SEND_EXPRESS_TAG = "FromSendExpressTag";
    /**
     * Read from the arguments in onCreate. When it is true, a RESULT_OK from the add screen that
     * carries an AddressBook finishes this activity with that result.
     */
    boolean fromSendExpress = false;

    /**
     * Created in onAttach against the host activity. onItemClick skips the address check while
     * this is null.
     */
    protected AddressCheckHelper addressCheckHelper;


    public AddressPickListFragmentAddress() {
        super();
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Results other than RESULT_OK are ignored, as is every result when
                // fromSendExpress is false. A missing intent, or an address_book extra that is not
                // an AddressBook, also returns early.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (fromSendExpress) {
                        if (result.getData() == null) return;
                        if (result.getData().getSerializableExtra("address_book") == null)
                            return;
                        Serializable address = result.getData().getSerializableExtra("address_book");
                        if (!(address instanceof AddressBook)) return;
                        AddressBook addressBook = (AddressBook) address;
                        Intent data = new Intent();
                        data.putExtra("address_book", addressBook);
                        data.putExtra("guid", addressBook.getGuid());
                        activity.setResult(Activity.RESULT_OK, result.getData());
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Stores the picker settings in the arguments. A caller that needs the send-express behaviour
     * must add FROM_SEND_EXPRESS_TAG itself, because it is not set here.
     */
    public static AddressPickListFragmentAddress newInstance(String className, String addressType, String xzqName, String xzqStrReal, boolean needCheck, String initXzq) {
        Bundle args = new Bundle();
        args.putString("tag", className);
        args.putString("addressType", addressType);
        args.putString("xzq_name", xzqName);
        args.putString("locate_address", xzqStrReal);
        args.putBoolean("needCheckOnMap", needCheck);
        args.putString("xzq_filter_keyword", initXzq);
        AddressPickListFragmentAddress fragment = new AddressPickListFragmentAddress();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onEditAddress(AddressBook addressBook) {
        // Unlike the base class, this opens the edit screen without the addressType "all" extra. A
        // null entry only records the event.
        EventTracker.onEvent("c_app_mypage_address_edit");
        if (addressBook != null) {
            Intent intent = new Intent(activity, MyAddressAdd.class);
            intent.putExtra("needCheckOnMap", needCheckOnMap);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("address_book", addressBook);
            startActivity(intent);
        }
    }


    @Override
    public void onSaveContact() {
        // Launching through resultLauncher lets the add screen's result reach the callback
        // registered in the constructor.
        if (!StringUtils.isNotEmpty(addressType))
            EventTracker.onEvent("c_app_mypage_address_add");
        Intent intent = new Intent(activity, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("addressType", addressType);
        intent.putExtra("needCheckOnMap", needCheckOnMap);
        intent.putExtra("xzq_name", xzqName);
        intent.putExtra("locate_address", locateAddress);
        resultLauncher.launch(intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        addressCheckHelper = new AddressCheckHelper().attach(requireActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments leave fromSendExpress false.
            fromSendExpress = getArguments().getBoolean(FROM_SEND_EXPRESS_TAG, false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        AddressBook addressBook = this.adapter.getItem(position);
        if (addressBook == null) return;
        if (addressCheckHelper != null) {
            // The checked text strips commas and spaces from the region name only, so region "P,
            // C" with address "Road 1" becomes "PCRoad 1". The callbacks lead to validateAddress,
            // to the edit screen, or to saving the corrected address.
            addressCheckHelper.showMultiAddressDialog(
                    addressBook.getXzqName().replaceAll(",", "").replaceAll(" ", "") + addressBook.getAddress(),
                    true,
                    () -> handleValidAddress(addressBook),
                    true,
                    () -> openEditForUnmatched(addressBook),
                    (multiAddressData, correctAddress) -> saveCorrectedAddress(addressBook, multiAddressData, correctAddress));
        }

    }

    private Unit handleValidAddress(AddressBook addressBook) {
        validateAddress(addressBook);
        return null;
    }

    private Unit openEditForUnmatched(AddressBook addressBook) {
        onEditAddress(addressBook);
        return null;
    }

    /**
     * Runs when the check offers a corrected address. The entry takes its region from
     * multiAddressData.getXzq(",") and the corrected detail address. It is then saved to the local
     * database, a sync is requested, and only after that is it validated and possibly returned.
     */
    private Unit saveCorrectedAddress(AddressBook addressBook, CheckMultiAddressData multiAddressData, String correctAddress) {
        addressBook.setXzqName(multiAddressData.getXzq(","));
        addressBook.setAddress(correctAddress);
        AddressBookDao.getInstance().saveOrUpdate(addressBook);
        SyncManager.notifySyncAddress();
        validateAddress(addressBook);
        return null;
    }

    /**
     * The checks run in order, and the first failure shows a dialog whose confirm button opens
     * MyAddressAdd on this entry. First comes an entry with neither mobile nor landline, then one
     * with an empty detail address.
     */
    private void validateAddress(AddressBook addressBook) {
        if (StringUtils.isEmpty(addressBook.getPhone()) && StringUtils.isEmpty(addressBook.getFixedPhone())) {
            DialogUtils.showConfirmDialogWithListener(activity, "该地址缺少电话号码", "取消", "编辑地址",
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent editIntent = new Intent(activity, MyAddressAdd.class);
                            editIntent.putExtra("showTitleBarTextRight", false);
                            editIntent.putExtra("address_book", addressBook);
                            editIntent.putExtra("needCheckOnMap", needCheckOnMap);
                            startActivity(editIntent);
                        }
                    });
        } else if (StringUtils.isEmpty(addressBook.getAddress())) {
            DialogUtils.showConfirmDialogWithListener(activity, "该地址缺少详细地址", "取消", "编辑地址",
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent editIntent = new Intent(activity, MyAddressAdd.class);
                            editIntent.putExtra("showTitleBarTextRight", false);
                            editIntent.putExtra("address_book", addressBook);
                            editIntent.putExtra("needCheckOnMap", needCheckOnMap);
                            startActivity(editIntent);
                        }
                    });
        } else {
            // Here the region name keeps its commas, and spaces are stripped from the detail
            // address only. For example, 20 region characters plus 31 address characters make 51,
            // which is over the 50 limit.
            String fullAddress = addressBook.getXzqName() + addressBook.getAddress().replace(" ", "");
            if (new NameChecker().hasInvalidChars(addressBook.getName()) || fullAddress.length() > 50) {
                final String msg = "地址文本不能超过50字，请重新\n编辑后提交。";
                final String msg2 = "姓名仅支持中文、英文、数字及普通符号，不支持表情等特殊符号！";
                // When the name has invalid characters, that message is shown even if the length
                // is also over the limit.
                DialogUtils.showDialog(activity, "提示",
                        new NameChecker().hasInvalidChars(addressBook.getName()) ? msg2 : msg,
                        "取消", "立即编辑", true, new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                Intent editIntent = new Intent(activity, MyAddressAdd.class);
                                editIntent.putExtra("showTitleBarTextRight", false);
                                editIntent.putExtra("address_book", addressBook);
                                editIntent.putExtra("needCheckOnMap", needCheckOnMap);
                                startActivity(editIntent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                // Only an entry that passes every check is returned, carrying the entry and its
                // guid, and then the activity finishes.
                Intent data = new Intent();
                data.putExtra("address_book", addressBook);
                data.putExtra("guid", addressBook.getGuid());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }
}
