/*
 * Form for creating or editing an overseas address: name, phone, country or region, state or
 * province, city, postcode and street details. Tapping the country, province or city field opens
 * the matching chooser fragment, and each chooser posts an event back to this fragment. Each
 * event's name goes into the field's text and its code into the field's view tag; that tag gates
 * the next chooser and becomes its filter argument. Saving checks the fields, fills an
 * AddressBook, stores and syncs it when the checkbox is ticked, then returns it as the activity
 * result and finishes. A contact picker, reached through a permission request, can fill in the
 * name and phone.
 */
package com.Dornemex.Express.module.address.outer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.ChooseCityEvent;
import com.Dornemex.Express.event.ChooseCountryEvent;
import com.Dornemex.Express.event.ChooseProvinceEvent;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncManager;
import com.eltara.common.database.interfaces.impl.DatabaseManager;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import java.util.UUID;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

import kotlin.jvm.functions.Function0;

public class OuterAddressAddFragment extends TitleBaseFragment
        implements AddressOuterContract.View2, View.OnClickListener {

    /**
     * Request code for the system contact picker, matched in onActivityResult.
     */
    private static final int REQUEST_PICK_CONTACT = 100;
    private static final int REQUEST_UNUSED = 1234;

    private AddOuterAddressPresenter presenter;

    private EditText phoneEdit, nameEdit;
    private EditText detailEdit;

    private AppCompatEditText cityEdit, provinceEdit, areaEdit;
    private AppCompatEditText postCodeEdit;
    private CheckBox saveCheckBox;

    /**
     * The address being edited, taken from the "addressBook" argument; null for a new address
     * until the save creates one.
     */
    private AddressBook addressBook;

    /**
     * Code of the most recently chosen country, province or city; each chooser event overwrites
     * it. Save copies it only when it is non-null, so an edited address keeps its old number if
     * nothing was chosen.
     */
    private String xzqNumber;

    @NonNull
    @Override
    public String getTitleText() {
        return "新增境外地址";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_outer_address;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void setPresenter(AddressOuterContract.Presenter presenter) {
        // The presenter must be an AddOuterAddressPresenter, or this cast throws.
        this.presenter = (AddOuterAddressPresenter) presenter;
    }

    @Override
    public void onBackClick() {
        // With no back-stack entry there is no chooser on top, so the whole activity closes;
        // otherwise only the top chooser is popped.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        } else {
            goBack();
        }
    }

    @Override
    protected void setupViews(View view) {

        if (getArguments() != null) {
            addressBook = (AddressBook) getArguments().getSerializable("addressBook");
        }

        nameEdit = (EditText) view.findViewById(R.id.et_add_outer_name);
        phoneEdit = (EditText) view.findViewById(R.id.et_add_outer_phone);
        detailEdit = (EditText) view.findViewById(R.id.et_add_address_outer_detail);
        areaEdit = (AppCompatEditText) view.findViewById(R.id.tv_add_address_outer_area);
        provinceEdit = (AppCompatEditText) view.findViewById(R.id.tv_add_address_outer_province);
        cityEdit = (AppCompatEditText) view.findViewById(R.id.tv_add_address_outer_city);
        postCodeEdit = (AppCompatEditText) view.findViewById(R.id.et_add_address_outer_postcode);

        saveCheckBox = (CheckBox) view.findViewById(R.id.cb_save_outer_addresbook);
        TextView saveAddressView = (TextView) view.findViewById(R.id.tv_save_outer_address);

        ImageView btnPick = (ImageView) view.findViewById(R.id.btn_outer_pick);
        btnPick.setOnClickListener(this);
        saveAddressView.setOnClickListener(this);
        areaEdit.setOnClickListener(this);
        provinceEdit.setOnClickListener(this);
        cityEdit.setOnClickListener(this);

        //回填
        if (addressBook != null) {
            fillForm(addressBook);
        }
    }

    /**
     * When the name field loses focus, its text is replaced by the result of
     * StringUtils.filterName.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            nameEdit.setText(StringUtils.filterName(nameEdit.getText().toString()));
        }
    }

    /**
     * The address is stored under "addressBook", the key setupViews reads; passing null gives a
     * blank form.
     */
    public static OuterAddressAddFragment newInstance(AddressBook addressBook) {
        OuterAddressAddFragment fragment = new OuterAddressAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        fragment.setArguments(args);
        return fragment;
    }


    private void fillForm(AddressBook addressBook) {

        nameEdit.setText(addressBook.getName());
        // Falls back to the fixed phone when the mobile phone is empty.
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            phoneEdit.setText(addressBook.getPhone());
        } else {
            phoneEdit.setText(addressBook.getFixedPhone());
        }
        String xzqName = addressBook.getXzqName();
        // Parses the format written on save: the "境外地址" prefix, then country, province and city
        // joined by commas. For example, "境外地址A,B,C" becomes "A,B,C" and fills all three fields.
        // split drops trailing empty parts, so "境外地址A,," fills only the country. Only the text is
        // set; the code tags stay unset.
        if (xzqName != null && xzqName.contains("境外地址")) {
            xzqName = xzqName.replaceAll("境外地址", "");
            String[] split = xzqName.split(",");
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    areaEdit.setText(split[i]);
                } else if (i == 1) {
                    provinceEdit.setText(split[i]);
                } else if (i == 2) {
                    cityEdit.setText(split[i]);
                }
            }
        }
        postCodeEdit.setText(addressBook.getPostCode());
        detailEdit.setText(addressBook.getAddress());

        // The name filter on focus loss is attached only here, so new addresses get it only on
        // save.
        nameEdit.setOnFocusChangeListener(this::onNameFocusChanged);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a successful contact pick that returns data.
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null) {

            Uri contactData = data.getData();
            Cursor cursor = AppContext.getContext().getContentResolver()
                    .query(contactData, null, null, null, null);

            // Reads the id, display name and has-phone flag from the first row of the picked
            // contact.
            if (cursor != null && cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String ifHave = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String phoneNumber = null;
                // A flag of "1" means the contact has numbers; they are looked up by contact id,
                // and the loop keeps the last one.
                if (ifHave.equalsIgnoreCase("1")) {
                    Cursor phones = AppContext.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(contactId)}, null);
                    if (phones != null) {
                        while (phones.moveToNext()) {
                            phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phones.close();
                    }
                }

                // The contact name is used only when the name field is blank, so a typed name is
                // kept; the phone is always replaced.
                if (!TextUtils.isEmpty(contactName)) {
                    String stringNequest = nameEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(stringNequest)) {
                        nameEdit.setText(contactName);
                    }
                }

                // Spaces and dashes are stripped, for example "12-34 56" becomes "123456", and the
                // cursor is moved to the end.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    phoneNumber = phoneNumber.trim();
                    phoneNumber = phoneNumber.replaceAll(" ", "");
                    phoneNumber = phoneNumber.replaceAll("-", "");
                    phoneEdit.setText(phoneNumber);
                    phoneEdit.setSelection(phoneNumber.length());
                }
            }
            // The cursor is closed whether or not it had a row.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_outer_pick:
                pickContacts();
                break;
            case R.id.tv_add_address_outer_area:
                // The country chooser needs no earlier choice.
                addFragmentSlideRight(R.id.content_frame, new ChooseCountryFragment());
                break;
            case R.id.tv_add_address_outer_city:
                // The city chooser needs both the province text and its code tag; the tag is
                // passed as "xzqCode" and filtered on its first four characters.
                if (StringUtils.isEmpty(provinceEdit.getText().toString()) ||
                        StringUtils.isEmpty(String.valueOf(provinceEdit.getTag()))) {
                    ToastUtil.showText("请先选择州/省");
                } else {
                    ChooseCityFragment fragment = new ChooseCityFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("xzqCode", String.valueOf(provinceEdit.getTag()));
                    fragment.setArguments(bundle);
                    addFragmentSlideRight(R.id.content_frame, fragment);
                }
                break;
            case R.id.tv_add_address_outer_province:
                // The province chooser needs a chosen country; its code tag is filtered on its
                // first two characters.
                if (StringUtils.isEmpty(areaEdit.getText().toString()) ||
                        StringUtils.isEmpty(String.valueOf(areaEdit.getTag()))) {
                    ToastUtil.showText("请先选择国家/地区");
                } else {
                    ChooseProvinceFragment fragment = new ChooseProvinceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("xzqCode", String.valueOf(areaEdit.getTag()));
                    fragment.setArguments(bundle);
                    addFragmentSlideRight(R.id.content_frame, fragment);
                }
                break;
            case R.id.tv_save_outer_address:
                // Newlines are removed from the text fields and spaces from the phone before
                // checking and saving.
                final String detail = detailEdit.getText().toString().trim().replaceAll("\n", "");
                final String phone = phoneEdit.getText().toString().trim().replaceAll(" ", "");
                final String name = nameEdit.getText().toString().trim();
                final String area = areaEdit.getText().toString().trim().replaceAll("\n", "");
                final String province = provinceEdit.getText().toString().trim().replaceAll("\n", "");
                final String city = cityEdit.getText().toString().trim().replaceAll("\n", "");
                final String postCode = postCodeEdit.getText().toString().trim().replaceAll("\n", "");

                // The checks run in this order and the first failure shows a message and stops.
                // Country, province and city are not checked, so empty ones are saved as empty
                // parts between the commas.
                if (StringUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                    return;
                }

                // Names of 64 characters or more are rejected; 63 is accepted.
                if (name.length() >= 64) {
                    showToast("输入姓名过长");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showText("联系方式不能为空");
                    return;
                }
                if (StringUtils.isEmpty(postCode)) {
                    showToast("邮编不能为空");
                    return;
                }
                if (StringUtils.isEmpty(detail)) {
                    showToast("详细地址不能为空");
                    return;
                }

                if (addressBook == null) {
                    addressBook = new AddressBook();
                }
                // A GUID is created only once, so editing keeps the existing one.
                if (addressBook.getGuid() == null) {
                    addressBook.setGuid(UUID.randomUUID().toString());
                }

                addressBook.setUserId(Account.getUserId());
                // fillForm parses this format back; for example, country "A" with no province or
                // city gives "境外地址A,,".
                addressBook.setXzqName("境外地址" + area + "," + province + "," + city);
                addressBook.setAddress(StringUtils.filterAddress(detail));
                addressBook.setFixedPhone(phone);
                addressBook.setName(StringUtils.filterName(name));
                // The record is flagged as modified and stamped with the current time in
                // milliseconds.
                addressBook.setIsModified(1);
                addressBook.setLastModify(System.currentTimeMillis());
                if (xzqNumber != null) {
                    addressBook.setXzqNumber(xzqNumber);
                }
                addressBook.setPostCode(postCode);

                // The address is stored in the database and sync is triggered only when the
                // checkbox is ticked; otherwise it is only returned to the caller.
                if (saveCheckBox.isChecked()) {
                    DatabaseManager.getInstance().saveAddressBook(addressBook);
                    ToastUtil.showTextRes(activity, R.string.toast_save_addr_succes);
                    SyncManager.notifySyncAddress();
                }

                // The address goes back in the "address_book" extra, and the activity finishes
                // either way.
                Intent intent = new Intent();
                intent.putExtra("address_book", addressBook);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventChooseCity(ChooseCityEvent ev) {
        cityEdit.setText(ev.name);
        cityEdit.setTag(ev.code);
        xzqNumber = ev.code;
    }

    @Subscribe
    public void onEventChooseCountry(ChooseCountryEvent ev) {
        areaEdit.setText(ev.name);
        areaEdit.setTag(ev.code);
        provinceEdit.setText(null);
        provinceEdit.setTag(null);
        cityEdit.setText(null);
        cityEdit.setTag(null);
        xzqNumber = ev.code;
        goBack();

        provinceEdit.performClick();
    }

    @Subscribe
    public void onEventChooseProvince(ChooseProvinceEvent ev) {
        provinceEdit.setText(ev.name);
        provinceEdit.setTag(ev.code);
        cityEdit.setText(null);
        cityEdit.setTag(null);
        xzqNumber = ev.code;
        goBack();

        cityEdit.performClick();
    }

    /**
     * Asks for READ_CONTACTS with an explanation dialog; the callback given here starts the system
     * contact picker under REQUEST_PICK_CONTACT.
     */
    public void pickContacts() {
        PermissionTools.Companion.checkAndRequest(
                activity,
                "通讯录权限使用说明",
                "快递100需要获取您通讯录权限，用于自动填充收寄件人姓名及电话号码",
                new String[]{Manifest.permission.READ_CONTACTS},
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, REQUEST_PICK_CONTACT);
                        return null;
                    }
                });
    }
}
