/*
 * Shows an address parsed from the clipboard in a dialog and lets the user save it, edit it or use
 * it to start a shipment. newInstance puts the recognized text and the AddressBook into the
 * arguments, setupViews reads them back and fills the summary, and every button acts on the
 * addressBook field. Editing opens MyAddressAdd with request code 5; a returned AddressBook
 * replaces the field and the summary is rebuilt, so save and confirm use the latest edit.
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
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.senddelivery.around.AddressCourierFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.io.Serializable;

public class ClipboardAddressDialog extends CommonDialogFragment implements View.OnClickListener{

    private static final String LOG_TAG = "ClipboardAddress";
    private ImageButton closeButton;
    private LinearLayout loadingLayout;
    private TextView addressContentText,parseDetailText;
    private TextView saveButton,modifyButton,confirmButton;
    /**
     * The address all buttons work on; replaced when the edit screen returns a new one.
     */
    private AddressBook addressBook;

    private TextView discountText;
    private ImageView discountBgImage;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clipboard_address;
    }

    /**
     * Passes the text and the address through the arguments so both are available again when the
     * fragment is recreated; AddressBook must be Serializable for this.
     */
    public static ClipboardAddressDialog newInstance(String content, AddressBook addressBook){
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        bundle.putSerializable("address",addressBook);
        ClipboardAddressDialog dialog = new ClipboardAddressDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        EventTracker.track("s_addresscutpopup");
        addressContentText = (TextView) view.findViewById(R.id.tv_address_content);
        parseDetailText = (TextView) view.findViewById(R.id.tv_address_parse_detail);
        saveButton = (TextView) view.findViewById(R.id.tv_save_2_address_book);
        modifyButton = (TextView) view.findViewById(R.id.tv_modify_address);
        confirmButton = (TextView) view.findViewById(R.id.tv_first_orange_btn);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        closeButton = (ImageButton) view.findViewById(R.id.iv_close_dialog);
        discountBgImage = (ImageView) view.findViewById(R.id.iv_discount_bg);
        discountText = (TextView) view.findViewById(R.id.tv_discount_data);
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        if(getArguments()!=null){
            String content = getArguments().getString("content");
            addressContentText.setText(content);
            addressBook = (AddressBook) getArguments().getSerializable("address");
            // Without an address there is nothing to show or act on, so the dialog closes before
            // any summary is built.
            if(addressBook ==null){
                dismissAllowingStateLoss();
                return;
            }
            refreshAddressText();
        }
        // Lets long clipboard text scroll inside its view.
        addressContentText.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * 显示解析出的姓名、电话和地址
     */
    private void refreshAddressText() {
        // Builds one line per field, printing missing values as empty text. An empty mobile line
        // is shown when neither number is known; otherwise each known number gets its own line.
        StringBuilder builder = new StringBuilder();
        builder.append("\u59d3\u00a0 \u00a0 \u00a0  \u540d\uff1a").append(StringUtils.nullToEmpty(addressBook.getName())).append("\n");
        if(StringUtils.isNullOrEmpty(addressBook.getPhone())
                &&StringUtils.isNullOrEmpty(addressBook.getFixedPhone())){
            builder.append("手机号码：").append("\n");
        }
        if (StringUtils.isNotEmpty(StringUtils.nullToEmpty(addressBook.getPhone()))) {
            builder.append("手机号码：").append(StringUtils.nullToEmpty(addressBook.getPhone())).append("\n");
        }
        if (StringUtils.isNotEmpty(StringUtils.nullToEmpty(addressBook.getFixedPhone()))) {
            builder.append("电话号码：").append(StringUtils.nullToEmpty(addressBook.getFixedPhone())).append("\n");
        }
        builder.append("\u5730\u00a0 \u00a0 \u00a0  \u533a\uff1a").append(StringUtils.nullToEmpty(addressBook.getXzqName())).append("\n");
        builder.append("详细地址：").append(StringUtils.nullToEmpty(addressBook.getAddress()));
        parseDetailText.setText(builder.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close_dialog:
                EventTracker.track("c_addresscutpopup_close");
                //关闭
                dismissAllowingStateLoss();
                break;
            case R.id.tv_save_2_address_book:
                if(addressBook ==null){
                    return;
                }
                EventTracker.track("c_addresscutpopup_save");
                //保存到地址簿
                addressBook.setUserId(Account.getUserId());
                addressBook.setIsModified(1);
                addressBook.setLastModify(System.currentTimeMillis());


                // A region name that StringUtils.isSingleCommaItem accepts is refused, and nothing
                // is written.
                if (StringUtils.isSingleCommaItem(StringUtils.nullToEmpty(addressBook.getXzqName()))) {
                    ToastUtil.show("行政区格式不正确，请修改地址");
                    return;
                }
                AddressBookRepository.getInstance().upsertBook(addressBook);
                ToastUtil.show("保存成功");
                break;
            case R.id.tv_first_orange_btn:
                //校验地址
                if(!validateAddress()){
                    return;
                }
                EventTracker.track("c_addresscutpopup_done");

                //寄件
                sendAddressToCaller();
                dismissAllowingStateLoss();
                break;
            case R.id.tv_modify_address:
                //修改地址
                EventTracker.track("c_addresscutpopup_edit");
                Intent intent = new Intent(activity, MyAddressAdd.class);
                intent.putExtra("address_book", addressBook);
                intent.putExtra("needLocate", false);
                // The result arrives in onActivityResult under the same request code 5.
                startActivityForResult(intent,5);
                break;
            default:
                break;
        }
    }

    /**
     * Hands the address to AppLinkHelper under the key "rec" with type 1, then closes the dialog.
     */
    private void sendAddressToCaller() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rec", addressBook);
        AppLinkHelper.launch(activity, 1, bundle); // 从剪贴板自动填单 跳转
        dismissAllowingStateLoss();
    }

    /**
     * Requires a name, at least one of the two phone numbers, a region name and a detail address,
     * then refuses a region name matching StringUtils.isSingleCommaItem. Each failure shows a
     * message and returns false.
     */
    private boolean validateAddress() {
        if(StringUtils.isNullOrEmpty(addressBook.getName())
                ||(StringUtils.isNullOrEmpty(addressBook.getPhone()) && StringUtils.isNullOrEmpty(addressBook.getFixedPhone()))
                ||StringUtils.isNullOrEmpty(addressBook.getXzqName()) || StringUtils.isNullOrEmpty(addressBook.getAddress())){
            ToastUtil.show("请补全资料");
            return false;
        }
        if (StringUtils.isSingleCommaItem(StringUtils.nullToEmpty(addressBook.getXzqName()))) {
            ToastUtil.show("行政区格式不正确，请修改地址");
            return false;
        }
        return true;
    }

    /**
     * Opens FragmentContainerActivity hosting AddressCourierFragment with the current address
     * under "address", then closes the dialog.
     */
    private void openAroundSenderPage(){
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtras(FragmentContainerActivity.newArguments(AddressCourierFragment.class.getName()));
        intent.putExtra("address",addressBook);
        startActivity(intent);
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                //新增地址或者修改
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Serializable sr = data.getSerializableExtra("address_book");
                    if (sr != null) {
                        addressBook = (AddressBook) sr;
                        //刷新地址簿信息
                        refreshAddressText();
                        break;
                    }
                }
            default:
                break;
        }
    }
}
