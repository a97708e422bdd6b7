/*
 * Edit-only dialog for changing a sender's or receiver's details, fixed at 390dp tall. The paste
 * area, save switch and POI list are removed, and the save button is relabelled as a submit
 * button. The title and label follow addressType: 'send' shows an orange caution label, 'receiver'
 * hides it, and any other value keeps the inherited title and label.
 */
package com.Dornemex.Express.module.address.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;

import com.eltara.util.screen.DensityUtils;

/**
 * 修改收件人地址弹窗
 */
public class DispatchModifyRecAddressDialog extends DispatchAddressAddDialogFragment {

    public static DispatchModifyRecAddressDialog newInstance4(AddressBook addressBook, String addressType) {
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        args.putString("addressType", addressType);
        DispatchModifyRecAddressDialog fragment = new DispatchModifyRecAddressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        // Starts from the base params and changes only the height, so width and constraints stay
        // as inherited.
        layoutParams.height = DensityUtils.dp2px(390.0F);
        return layoutParams;
    }

    @Override
    protected void showEditMode() {
        super.showEditMode();
        pasteContentLayout.setVisibility(View.GONE);
        saveSwitch.setVisibility(View.GONE);
        // Sets the label INVISIBLE for every addressType, so if edit mode is shown after
        // initContent, the caution text for 'send' is hidden too.
        saveAddressLabel.setVisibility(View.INVISIBLE);
        // In edit mode the POI list is hidden and the save button is forced visible.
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
            // INVISIBLE keeps the label's space, so the receiver layout has the same height as the
            // sender one.
            saveAddressLabel.setVisibility(View.INVISIBLE);
        }
        saveAddressView.setText("提交");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
