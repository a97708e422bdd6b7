/*
 * Edit-receiver variant of AddressAddFragment. It carries an extra "content" string through its
 * arguments and pre-fills the paste box with it. It hides the save switch and label in each hook
 * where the base fragment could show them again.
 */
package com.Dornemex.Express.module.address.add;

import android.os.Bundle;
import android.view.View;

import com.eltara.common.database.table.AddressBook;

/**
 * 修改收件人
 */

public class ModifyReceiverFragment extends AddressAddFragment {



    /**
     * Set in parseArguments from the "content" argument and shown later by bindPasteListeners, so
     * parsing must run first.
     */
    private String content;

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);
        content = args.getString("content");
    }

    @Override
    protected void initContent(View view) {
        super.initContent(view);
        titleView.setText("修改收件人");
        saveSwitch.setVisibility(View.GONE);
        saveLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts "content" under the same key that parseArguments reads back.
     */
    public static ModifyReceiverFragment newInstance(AddressBook addressBook, String addressType, String content) {

        Bundle args = new Bundle();

        args.putSerializable("addressBook", addressBook);
        args.putString("addressType", addressType);
        args.putString("content", content);

        ModifyReceiverFragment fragment = new ModifyReceiverFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Does not call super, so none of the base paste handling is attached. The paste box only
     * shows the given content, and the other-way layout is hidden.
     */
    @Override
    protected void bindPasteListeners() {
        otherWayLayout.setVisibility(View.GONE);

        pasteEdit.setText(content);

        saveSwitch.setVisibility(View.GONE);
        saveLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs after super so its visibility choices win: the save button is forced visible and the
     * POI list hidden.
     */
    @Override
    protected void showInputPanel() {
        super.showInputPanel();
        saveSwitch.setVisibility(View.GONE);
        saveLabel.setVisibility(View.INVISIBLE);
        poiList.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
    }
}
