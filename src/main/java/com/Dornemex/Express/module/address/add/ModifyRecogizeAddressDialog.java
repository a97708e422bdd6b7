/*
 * Dialog for editing a recognized recipient, built on DispatchAddressAddDialogFragment.
 * newInstance packs the entry, the type and the recognized text into the arguments, and
 * initArguments reads the text back. The overrides then put that text in the paste box and hide
 * the save switch, its label and the other input options.
 */
package com.Dornemex.Express.module.address.add;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.eltara.common.database.table.AddressBook;

/**
 * @desc 编辑识别出的收件人
 */
public class ModifyRecogizeAddressDialog extends DispatchAddressAddDialogFragment {

    /**
     * The content string later reaches the paste box through bindPasteListeners, which here only
     * sets up views.
     */
    public static ModifyRecogizeAddressDialog newInstance(AddressBook addressBook, String addressType,String content) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBook", addressBook);
        bundle.putString("addressType", addressType);
        bundle.putString("content", content);
        ModifyRecogizeAddressDialog dialog = new ModifyRecogizeAddressDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * Set in initArguments and null until then.
     */
    private String content;

    /**
     * 显示编辑模式
     */
    @Override
    protected void showEditMode() {
        super.showEditMode();
        // Edit mode hides the save switch and the POI list but shows the save-address view.
        saveSwitch.setVisibility(View.GONE);
        saveAddressLabel.setVisibility(View.INVISIBLE);
        poiRecyclerView.setVisibility(View.GONE);
        saveAddressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindPasteListeners() {
        otherWayLayout.setVisibility(View.GONE);
        pasteEdit.setText(content);
        saveSwitch.setVisibility(View.GONE);
        saveAddressLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        super.initArguments(arguments);
        content = arguments.getString("content");
    }

    @Override
    protected void initContent(View view) {
        super.initContent(view);
        titleView.setText("修改收件人");
        saveSwitch.setVisibility(View.GONE);
        saveAddressLabel.setVisibility(View.INVISIBLE);

    }
}
