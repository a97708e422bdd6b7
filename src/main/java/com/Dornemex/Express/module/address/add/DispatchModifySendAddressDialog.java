/*
 * Edit-only dialog for sender or receiver details, fixed at 390dp tall. The paste area, save
 * switch and POI list are removed, and the title and label are chosen by addressType. It differs
 * from DispatchModifyRecAddressDialog in three ways. It shows the label in edit mode, it uses GONE
 * for the 'receiver' label, and it takes its height params straight from the container layout.
 */
package com.Dornemex.Express.module.address.add;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;

import com.eltara.util.screen.DensityUtils;

/**
 * 修改寄件人地址弹窗
 */
public class DispatchModifySendAddressDialog extends DispatchAddressAddDialogFragment {

    public static DispatchModifySendAddressDialog newInstance5(AddressBook addressBook, String addressType) {
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        args.putString("addressType", addressType);
        DispatchModifySendAddressDialog fragment = new DispatchModifySendAddressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        // Writes the 390dp height into the LayoutParams object the container already holds,
        // instead of starting from the base method's result.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getContainerLayout().getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(390.0F);
        return layoutParams;
    }

    @Override
    protected void showEditMode() {
        super.showEditMode();
        pasteContentLayout.setVisibility(View.GONE);
        saveSwitch.setVisibility(View.GONE);
        // Edit mode makes the label visible for every addressType, so for 'send' the caution text
        // stays on screen.
        saveAddressLabel.setVisibility(View.VISIBLE);
        poiRecyclerView.setVisibility(View.GONE);
        saveAddressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContent(View rootView) {
        super.initContent(rootView);
        pasteContentLayout.setVisibility(View.GONE);
        saveSwitch.setVisibility(View.GONE);
        if("send".equals(addressType)){
            titleView.setText("修改寄件人信息");
            saveAddressLabel.setVisibility(View.VISIBLE);
            saveAddressLabel.setText("*寄件人地址请勿进行较大修改");
            saveAddressLabel.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
        }else if("receiver".equals(addressType)){
            titleView.setText("修改收件人信息");
            // GONE also removes the label's space for receivers.
            saveAddressLabel.setVisibility(View.GONE);
        }
        saveAddressView.setText("提交");
    }
}
