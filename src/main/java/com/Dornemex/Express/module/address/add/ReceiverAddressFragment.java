/*
 * Address edit page for changing an existing sender or receiver, built on AddressAddFragment.
 * newInstance16 packs the address and role into the arguments. initContent hides the paste area
 * and save switch, sets the title and warning label by role and relabels the button. The container
 * height is fixed at 390dp, and initPresenter creates an InnerAddressModifyPresenter in place of
 * the parent's presenter. showInputPanel repeats the hiding after the parent has shown the panel.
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
 * 修改收、寄件人信息的地址编辑页
 */
public class ReceiverAddressFragment extends AddressAddFragment {

    /**
     * 方法描述：create a instance
     *
     * @param addressBook 地址
     * @param role        角色：寄件人-send，收件人-receiver
     */
    public static ReceiverAddressFragment newInstance16(AddressBook addressBook, String role) {
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        args.putString("addressType", role);
        ReceiverAddressFragment fragment = new ReceiverAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initContent(View rootView) {
        super.initContent(rootView);
        pasteLayout.setVisibility(View.GONE);
        saveSwitch.setVisibility(View.GONE);

        // Only "send" and "receiver" change the title and label; any other role keeps what the
        // parent set.
        if ("send".equals(addressType)) {
            titleView.setText("修改寄件人信息");
            saveLabel.setVisibility(View.VISIBLE);
            saveLabel.setText("*寄件人地址请勿进行较大修改");
            saveLabel.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
        } else if ("receiver".equals(addressType)) {
            titleView.setText("修改收件人信息");
            saveLabel.setVisibility(View.GONE);
        }
        saveButton.setText("提交");
    }

    @Override
    protected void initPresenter() {
        new InnerAddressModifyPresenter(this, addressBook, addressType, needCheckFixedPhone, getClass().getSimpleName());
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        // Changes the container's current layout params in place instead of building new ones.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getContainerLayout().getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(390.0F);
        return layoutParams;
    }

    @Override
    protected void showInputPanel() {
        // Runs after the parent so that these visibilities win. The warning label is shown here
        // for both roles, even though initContent hides it for receivers.
        super.showInputPanel();
        pasteLayout.setVisibility(View.GONE);
        saveSwitch.setVisibility(View.GONE);
        saveLabel.setVisibility(View.VISIBLE);
        poiList.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
    }

}
