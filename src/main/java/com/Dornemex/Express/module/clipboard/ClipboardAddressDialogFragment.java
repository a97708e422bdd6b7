/*
 * Dialog that shows an address parsed from copied text and lets the user save it to the address
 * book, edit it, confirm it as recipient or go on to choose a courier. newInstance puts the
 * original text and the AddressBook into the arguments, and initView reads them back and renders
 * the address. The edit screen's result replaces the shown address. The confirm button either
 * hands control to the dismiss listener or validates the address and launches the recipient link
 * with it.
 */
package com.Dornemex.Express.module.clipboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.senddelivery.around.ChooseCourier2OrderFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;

import java.io.Serializable;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.eltara.text.StringUtils;

/**
 * Description:解析收件内容弹框
 */

public class ClipboardAddressDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private static final String LOG_TAG = "ClipboardAddress";

    private LinearLayout loadingLayout;
    private TextView contentView;
    private TextView parseDetailView;
    private TextView saveToAddressBookView;
    private TextView modifyAddressView;
    private TextView confirmButton;
    private ImageButton closeButton;

    private ImageView discountBgView;
    private TextView discountDataView;

    /**
     * The address shown and acted on; set from the arguments and replaced when editing returns.
     */
    private AddressBook address;

    private static final String ITEM_ADDRESS = "address";
    private static final String ITEM_CONTENT = "content";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clipboard_address;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        EventTracker.track("s_addresscutpopup");
        contentView = rootView.findViewById(R.id.tv_address_content);
        parseDetailView = rootView.findViewById(R.id.tv_address_parse_detail);
        saveToAddressBookView = rootView.findViewById(R.id.tv_save_2_address_book);
        modifyAddressView = rootView.findViewById(R.id.tv_modify_address);
        confirmButton = rootView.findViewById(R.id.tv_first_orange_btn);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        closeButton = rootView.findViewById(R.id.iv_close_dialog);

        discountBgView = rootView.findViewById(R.id.iv_discount_bg);
        discountDataView = rootView.findViewById(R.id.tv_discount_data);

        closeButton.setOnClickListener(this);
        saveToAddressBookView.setOnClickListener(this);
        modifyAddressView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        rootView.findViewById(R.id.tv_second_btn).setOnClickListener(v -> openChooseCourier());

        // Without arguments the view stays empty; with arguments but no address the dialog closes
        // at once, and the return skips the scrolling setup below.
        if (getArguments() != null) {
            String content = getArguments().getString(ITEM_CONTENT);
            contentView.setText(content);
            address = (AddressBook) getArguments().getSerializable(ITEM_ADDRESS);
            if (address == null){
                dismissAllowingStateLoss();
                return;
            }
            fillAddressDetail();
        }
        // Lets long copied text scroll inside its TextView.
        contentView.setMovementMethod(new ScrollingMovementMethod());
    }

    public static ClipboardAddressDialogFragment newInstance(String content, AddressBook addressBook) {
        Bundle bundle = new Bundle();
        bundle.putString(ITEM_CONTENT, content);
        bundle.putSerializable(ITEM_ADDRESS, addressBook);
        ClipboardAddressDialogFragment fragmentDialog = new ClipboardAddressDialogFragment();
        fragmentDialog.setArguments(bundle);
        return fragmentDialog;
    }

    /**
     * When set, the confirm button only calls this listener and closes, skipping validation and
     * the recipient hand-off.
     */
    public void setDismissListener2(DismissListener dismissListener2) {
        this.dismissListener2 = dismissListener2;
    }

    public interface DismissListener {
        void onDismiss();
    }

    ClipboardAddressDialogFragment.DismissListener dismissListener2 = null;


    /**
     * Builds the multi-line summary; the two-character labels are padded with non-breaking spaces
     * to line up with the four-character ones.
     */
    private void fillAddressDetail() {
        StringBuilder builder = new StringBuilder();
        builder.append("姓\u00a0 \u00a0 \u00a0  名：").append(StringUtils.nullToEmpty(address.getName())).append("\n");
        // If neither phone is known an empty mobile line is shown; otherwise one line is written
        // per non-empty phone, so both can appear.
        if (StringUtils.isEmpty(address.getPhone()) && StringUtils.isEmpty(address.getFixedPhone())){
            builder.append("手机号码：").append("\n");
        }
        if (StringUtils.isNotEmpty(StringUtils.nullToEmpty(address.getPhone()))){
            builder.append("手机号码：").append(StringUtils.nullToEmpty(address.getPhone())).append("\n");
        }
        if (StringUtils.isNotEmpty(StringUtils.nullToEmpty(address.getFixedPhone()))){
            builder.append("电话号码：").append(StringUtils.nullToEmpty(address.getFixedPhone())).append("\n");
        }
        builder.append("地\u00a0 \u00a0 \u00a0  区：").append(StringUtils.nullToEmpty(address.getXzqName())).append("\n");
        builder.append("详细地址：").append(StringUtils.nullToEmpty(address.getAddress()));
        parseDetailView.setText(builder.toString());
    }

    /**
     * Requires name, at least one of the two phones, region name and street address, then rejects
     * a region name that StringUtils.isInvalidRegion flags; each failure shows a toast.
     */
    private boolean isAddressValid() {
        if (StringUtils.isEmpty(address.getName())
                || (StringUtils.isEmpty(address.getPhone()) && StringUtils.isEmpty(address.getFixedPhone()))
                || StringUtils.isEmpty(address.getXzqName())
                || StringUtils.isEmpty(address.getAddress())
        ) {
            ToastUtil.show("请补全资料");
            return false;
        }

        String xzqName = StringUtils.nullToEmpty(address.getXzqName());
        if (StringUtils.isInvalidRegion(xzqName)) {
            ToastUtil.show("行政区格式不正确，请修改地址");
            return false;
        }
        return true;
    }

    /**
     * Passes the address under key "rec" to AppLinkHelper with code 1, then closes the dialog.
     */
    private void returnAddressResult() {
        Bundle bd = new Bundle();
        bd.putSerializable("rec", address);
        AppLinkHelper.launch(activity, 1, bd);
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the edit screen started in onClick; the returned "address_book"
        // extra replaces the address and the summary is rebuilt.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //从地址编辑界面返回，重置地址簿
                Serializable object = data.getSerializableExtra("address_book");
                if (object != null) {
                    address = (AddressBook) object;
                    fillAddressDetail();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close_dialog:
                EventTracker.track("c_addresscutpopup_close");
                dismissAllowingStateLoss();
                break;
            case R.id.tv_save_2_address_book://保存地址簿
                if (address == null){
                    return;
                }
                EventTracker.track("c_addresscutpopup_save");
                // Before saving, the address is tagged with the user id, marked modified and
                // stamped with the current time; only the region format is checked here, not the
                // completeness that confirm requires.
                address.setUserId(Account.getUserId());
                address.setIsModified(1);
                address.setLastModify(System.currentTimeMillis());
                String xzqName = StringUtils.nullToEmpty(address.getXzqName());
                if (StringUtils.isInvalidRegion(xzqName)) {
                    ToastUtil.show("行政区格式不正确，请修改地址");
                    return;
                }
                AddressBookDao.getInstance().save(address);
                ToastUtil.show("保存成功");
                break;
            case R.id.tv_modify_address://地址簿编辑
                EventTracker.track("c_addresscutpopup_edit");
                // The edit screen gets the current address and needLocate false; its result comes
                // back in onActivityResult under request code 5.
                Intent intent = new Intent(activity, MyAddressAdd.class);
                intent.putExtra("address_book", address);
                intent.putExtra("needLocate", false);
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_first_orange_btn:
                // With a listener set, confirmation is delegated to it and validation is skipped.
                if (dismissListener2 != null){
                    dismissListener2.onDismiss();
                    dismissAllowingStateLoss();
                    return;
                }
                if (isAddressValid()){
                    EventTracker.track("c_addresscutpopup_done");
                    returnAddressResult();
                    dismissAllowingStateLoss();
                }

                break;
        }
    }

    /**
     * Opens ChooseCourier2OrderFragment inside FragmentContainerActivity with the address under
     * "address", complete or not, then closes the dialog.
     */
    private void openChooseCourier() {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtras(FragmentContainerActivity.newArguments(ChooseCourier2OrderFragment.class.getName()));
        intent.putExtra("address", address);
        startActivity(intent);
        dismissAllowingStateLoss();
    }


}
