/*
 * Sender-side copy of the address edit page for changing an existing sender or receiver, built on
 * AddressAddFragment. Arguments, title, warning text, button label and presenter match the
 * receiver page. The differences are that the 390dp height is applied to the parent's container
 * params, and that the warning label is made INVISIBLE, keeping its space, for receivers and
 * whenever the input panel is shown.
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
 * 修改收、寄件人信息的地址编辑页
 */
public class SenderAddressFragment extends AddressAddFragment {

    /**
     * 方法描述：create a instance
     *
     * @param addressBook 地址
     * @param role        角色：寄件人-send，收件人-receiver
     */
    public static SenderAddressFragment newInstance15(AddressBook addressBook, String role) {
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        args.putString("addressType", role);
        SenderAddressFragment fragment = new SenderAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        // Starts from the parent's params and overrides only the height.
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        layoutParams.height = DensityUtils.dp2px(390.0F);
        return layoutParams;
    }

    @Override
    protected void initContent(View rootView) {
        super.initContent(rootView);
        pasteLayout.setVisibility(View.GONE);
        saveSwitch.setVisibility(View.GONE);

        if ("send".equals(addressType)) {
            titleView.setText("修改寄件人信息");
            saveLabel.setVisibility(View.VISIBLE);
            saveLabel.setText("*寄件人地址请勿进行较大修改");
            saveLabel.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
        } else if ("receiver".equals(addressType)) {
            titleView.setText("修改收件人信息");
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
            saveLabel.setVisibility(View.INVISIBLE);
        }
        saveButton.setText("提交");
    }

    @Override
    protected void initPresenter() {
        new InnerAddressModifyPresenter(this, addressBook, addressType, needCheckFixedPhone, getClass().getSimpleName());
    }

    @Override
    protected void showInputPanel() {
        super.showInputPanel();
        pasteLayout.setVisibility(View.GONE);
        saveSwitch.setVisibility(View.GONE);
        // Hides the label for both roles after the parent shows the panel, while keeping its
        // space.
        saveLabel.setVisibility(View.INVISIBLE);
        poiList.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
    }


    /**
     * Passes every result to the parent unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
