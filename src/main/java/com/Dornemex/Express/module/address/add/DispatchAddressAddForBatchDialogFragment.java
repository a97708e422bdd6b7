/*
 * Batch-order variant of the address dialog. It keeps the inherited behaviour but hides the
 * save-to-address-book switch and its label, and it uses a presenter that accepts foreign
 * addresses. The hiding is repeated after initContent, showEditMode and showPoiList, so the two
 * views stay hidden whichever of these ran last.
 */
package com.Dornemex.Express.module.address.add;

import android.os.Bundle;
import android.view.View;

import com.eltara.common.database.table.AddressBook;

/**
 * 批量下单的地址修改弹窗，隐藏保存地址开关
 */
public class DispatchAddressAddForBatchDialogFragment extends DispatchAddressAddDialogFragment {

    public static DispatchAddressAddForBatchDialogFragment newInstance3(AddressBook addressBook, String addressType) {
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        args.putString("addressType", addressType);
        DispatchAddressAddForBatchDialogFragment fragment = new DispatchAddressAddForBatchDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void showEditMode() {
        super.showEditMode();
        // INVISIBLE rather than GONE keeps the views' space, so the surrounding layout does not
        // shift.
        saveSwitch.setVisibility(View.INVISIBLE);
        saveAddressLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initContent(View rootView) {
        super.initContent(rootView);
        saveSwitch.setVisibility(View.INVISIBLE);
        saveAddressLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showPoiList() {
        super.showPoiList();
        saveSwitch.setVisibility(View.INVISIBLE);
        saveAddressLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void createPresenter() {
        new BatchAddressAddOrModifyPresenter(
                this,
                addressBook,
                addressType,
                needCheckFixedPhone,
                className
        );
    }
}
