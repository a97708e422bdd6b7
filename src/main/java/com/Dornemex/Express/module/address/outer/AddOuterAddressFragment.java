/*
 * Collects a foreign address (name, phone, country, state/province, city, postcode and detail) and
 * hands it back to the calling activity as a result. initViews prefills the form from an optional
 * AddressBook argument. The region fields open stacked picker fragments whose EventBus events
 * reach the @Subscribe handlers here; each handler stores the chosen code in the field's tag and
 * in xzqNumber, then opens the next level. Saving validates the fields, writes them into the
 * AddressBook, stores it and schedules a sync only when the checkbox is ticked, and always returns
 * the book. Contact import asks for READ_CONTACTS first, then fills name and phone in
 * onActivityResult.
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

import androidx.appcompat.widget.AppCompatEditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.model.DetailedTextBean;
import com.Dornemex.Express.model.ExtendedTextBean;
import com.Dornemex.Express.model.SimpleTextBean;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddOuterAddressFragment extends BaseTitleFragment implements View.OnClickListener, AddressOuterContract.View2 {

    private AddOuterAddressPresenter presenter;
    private EditText outerNameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private AppCompatEditText areaEdit;
    private AppCompatEditText provinceEdit;
    private AppCompatEditText cityEdit;
    private AppCompatEditText postcodeEdit;
    private CheckBox saveCheckBox;

    //区域Number
    private String xzqNumber;
    /**
     * The book being edited. It is null when the form was opened without one, and a new book is
     * created on save.
     */
    private AddressBook addressBook;
    private static final int REQUEST_CONTACTS_PERMISSION = 1234;

    /**
     * The book travels as a Serializable under "addressBook", which initViews reads back. A null
     * book gives an empty form.
     */
    public static AddOuterAddressFragment newInstance(AddressBook addressBook) {
        AddOuterAddressFragment fragment = new AddOuterAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBook", addressBook);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLeftClick() {
        // An empty back stack means no picker is stacked above this form, so the whole activity
        // finishes. Otherwise closePage handles the back action.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        } else {
            closePage();
        }
    }

    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            addressBook = (AddressBook) getArguments().getSerializable("addressBook");
        }
        outerNameEdit = view.findViewById(R.id.et_add_outer_name);
        phoneEdit = view.findViewById(R.id.et_add_outer_phone);
        detailEdit = view.findViewById(R.id.et_add_address_outer_detail);
        areaEdit = view.findViewById(R.id.tv_add_address_outer_area);
        provinceEdit = view.findViewById(R.id.tv_add_address_outer_province);
        cityEdit = view.findViewById(R.id.tv_add_address_outer_city);
        postcodeEdit = view.findViewById(R.id.et_add_address_outer_postcode);
        saveCheckBox = view.findViewById(R.id.cb_save_outer_addresbook);

        TextView save = (TextView) view.findViewById(R.id.tv_save_outer_address);
        ImageView pick = (ImageView) view.findViewById(R.id.btn_outer_pick);

        pick.setOnClickListener(this);
        save.setOnClickListener(this);
        areaEdit.setOnClickListener(this);
        provinceEdit.setOnClickListener(this);
        cityEdit.setOnClickListener(this);

        // fillForm runs only for an existing book, and only that path attaches the name focus
        // listener.
        if (addressBook != null) fillForm(addressBook);
    }


    private void fillForm(AddressBook addressBook) {
        outerNameEdit.setText(addressBook.getName());
        // Reading prefers phone so older books with a mobile number still show it; saving writes
        // the number back to that field.
        if(StringUtils.isNotEmpty(addressBook.getPhone())){
            phoneEdit.setText(addressBook.getPhone());
        }else {
            phoneEdit.setText(addressBook.getFixedPhone());
        }

        // The stored region name is the foreign-address prefix followed by "area,province,city".
        // For example, prefix+"A,B,C" fills the fields with A, B and C. Parts past the third are
        // ignored. A name without the prefix leaves all three fields empty. String.split drops
        // trailing empty strings, so prefix+"A,," yields only "A" and only the area field is
        // filled.
        String existingXzq = addressBook.getXzqName();
        if (existingXzq != null && existingXzq.contains("境外地址")) {
            existingXzq = existingXzq.replaceAll("境外地址", "");
            String[] regionParts = existingXzq.split(",");
            for (int i = 0; i < regionParts.length; i++) {
                if (i == 0) {
                    areaEdit.setText(regionParts[i]);
                } else if (i == 1) {
                    provinceEdit.setText(regionParts[i]);
                } else if (i == 2) {
                    cityEdit.setText(regionParts[i]);
                }
            }
        }
        postcodeEdit.setText(addressBook.getPostCode());
        detailEdit.setText(addressBook.getAddress());

        outerNameEdit.setOnFocusChangeListener(
                (view, hasFocus) -> AddOuterAddressFragment.this.onNameFocusChanged(view, hasFocus));
    }

    /**
     * When the name field loses focus, its text is passed through stripAngleBrackets. A value the
     * user typed into the name field is then cleaned before saving.
     */
    private void onNameFocusChanged(View view, boolean b) {
        if (!b) {
            outerNameEdit.setText(StringUtils.stripAngleBrackets(outerNameEdit.getText().toString()));
        }
    }

    /**
     * EasyPermissions calls this method again once READ_CONTACTS is granted, so the pick resumes
     * after the permission request without another tap.
     */
    @AfterPermissionGranted(REQUEST_CONTACTS_PERMISSION)
    public void pickContacts() {
        ErrorReporter.report("fbook", "", "1", null);
        ErrorReporter.report("faccessbook", "", "添加境外地址，从通讯录导入联系人", null);
        String[] perms = {Manifest.permission.READ_CONTACTS};
        //检测权限
        if (EasyPermissions.hasPermissions(activity, perms)) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // The picked contact comes back to onActivityResult under REQUEST_PICK_CONTACT.
            startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } else {
            EasyPermissions.requestPermissions(this, "易寄通将访问您的通讯录", REQUEST_CONTACTS_PERMISSION, perms);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_outer_pick:
                pickContacts();
                break;
            case R.id.tv_add_address_outer_area:
                // The chosen country arrives in onEventChooseCountry, which closes this list.
                addFragment(R.id.content_frame, new CountryListFragment());
                break;
            case R.id.tv_add_address_outer_province:
                // A province list needs the country's code, which onEventChooseCountry keeps in
                // the area field's tag. That code is passed on as xzqCode to filter the provinces.
                if (StringUtils.isNullOrEmpty(areaEdit.getText().toString())
                        || StringUtils.isNullOrEmpty(String.valueOf(areaEdit.getTag()))) {
                    ToastUtil.showText("请先选择国家/地区");
                    return;
                }
                ProvinceListFragment provinceListFragment = new ProvinceListFragment();
                Bundle proBundle = new Bundle();
                proBundle.putString("xzqCode", String.valueOf(areaEdit.getTag()));
                provinceListFragment.setArguments(proBundle);
                addFragment(R.id.content_frame, provinceListFragment);
                break;
            case R.id.tv_add_address_outer_city:
                if (StringUtils.isNullOrEmpty(provinceEdit.getText().toString())
                        || StringUtils.isNullOrEmpty(String.valueOf(provinceEdit.getTag()))) {
                    ToastUtil.showText("请先选择州/省");
                    return;
                }
                CityListFragment cityListFragment = new CityListFragment();
                Bundle cityBundle = new Bundle();
                cityBundle.putString("xzqCode", String.valueOf(provinceEdit.getTag()));
                cityListFragment.setArguments(cityBundle);
                addFragment(R.id.content_frame, cityListFragment);
                break;
            case R.id.tv_save_outer_address:
                // Newlines are removed from the address fields and spaces from the phone, so " 138
                // 0000 " becomes "1380000".
                String detail = detailEdit.getText().toString().trim();
                detail = detail.replaceAll("\n", "");
                String phone = phoneEdit.getText().toString().trim();
                phone = phone.replaceAll(" ", "");
                String name = outerNameEdit.getText().toString().trim();
                String outerArea = areaEdit.getText().toString().trim();
                outerArea = outerArea.replaceAll("\n", "");
                String outerProvince = provinceEdit.getText().toString().trim();
                outerProvince = outerProvince.replaceAll("\n", "");
                String outerCity = cityEdit.getText().toString().trim();
                outerCity = outerCity.replaceAll("\n", "");
                String outerPostcode = postcodeEdit.getText().toString().trim();
                outerPostcode = outerPostcode.replaceAll("\n", "");

                // The checks run in this order: name, name shorter than 64 characters (63 passes,
                // 64 fails), phone, postcode, detail. The first failure shows a message and
                // returns without saving. The region fields are not checked, so empty parts are
                // saved as prefix+",,".
                if (StringUtils.isNullOrEmpty(name)) {
                    showWarning("姓名不能为空");
                    return;
                }
                if (name.length() >= 64) {
                    showWarning("输入姓名过长");
                    return;
                }
                if (StringUtils.isNullOrEmpty(phone)) {
                    ToastUtil.showText("联系方式不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(outerPostcode)) {
                    showWarning("邮编不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(detail)) {
                    showWarning("详细地址不能为空");
                    return;
                }
                if (addressBook == null) {
                    addressBook = new AddressBook();
                }
                // A GUID is given only once, so an edited book keeps its existing GUID.
                if (addressBook.getGuid() == null) {
                    addressBook.setGuid(UUID.randomUUID().toString());
                }

                //境外地址是在这里做区分
                addressBook.setUserId(Account.getUserId());
                // This prefix marks the address as foreign. fillForm depends on the prefix and on
                // the comma order to split the name back into its three fields.
                addressBook.setXzqName("境外地址" + outerArea + "," + outerProvince + "," + outerCity);
                addressBook.setAddress(StringUtils.replaceAngleBrackets(detail));
                // The number replaces the mobile phone when the book has one, otherwise it is
                // stored as the fixed phone.
                if (StringUtils.isNotEmpty(addressBook.getPhone())) {
                    addressBook.setPhone(phone);
                } else {
                    addressBook.setFixedPhone(phone);
                }
                addressBook.setName(StringUtils.stripAngleBrackets(name));
                addressBook.setIsModified(1);
                addressBook.setLastModify(System.currentTimeMillis());
                // Holds the code of the deepest level picked in this session. If nothing was
                // picked, the stored code is kept.
                if (xzqNumber != null) {
                    addressBook.setXzqNumber(xzqNumber);
                }
                addressBook.setPostCode(outerPostcode);

                // Only a ticked checkbox stores the book and schedules a sync. The book is
                // returned to the caller either way.
                if (saveCheckBox.isChecked()) {
                    AddressBookRepository.getInstance().upsertBook(addressBook);
                    ToastUtil.showResource(
                            activity, R.string.toast_save_addr_succes
                    );
                    SyncScheduler.startAddressSync();
                }
                Intent intent = new Intent();
                intent.putExtra("address_book", addressBook);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }

    private static final int REQUEST_PICK_CONTACT = 100;

    @Override
    public void setPresenter(AddressOuterContract.Presenter data) {
        // The cast accepts only AddOuterAddressPresenter. Any other Presenter implementation
        // throws ClassCastException here.
        presenter = (AddOuterAddressPresenter) data;
    }

    /**
     * 国家选择完成后更新UI
     */
    @Subscribe
    public void onEventChooseCountry(SimpleTextBean code) {
        areaEdit.setText(code.title);
        areaEdit.setTag(code.content);
        // A new country invalidates the province and city codes, so their text and tags are
        // cleared. xzqNumber holds the country code until a deeper level is picked.
        provinceEdit.setText(null);
        provinceEdit.setTag(null);
        cityEdit.setText(null);
        cityEdit.setTag(null);
        xzqNumber = code.content;
        // CountryListFragment does not close itself, so this handler closes it. performClick then
        // opens the province list with the new tag.
        closePage();
        provinceEdit.performClick();
    }

    /**
     * 州/省选择完成后更新UI
     */
    @Subscribe
    public void onEventChooseProvince(DetailedTextBean tc) {
        provinceEdit.setText(tc.title);
        provinceEdit.setTag(tc.content);
        cityEdit.setText(null);
        cityEdit.setTag(null);
        // Same as the country step: the province list does not close itself, so it is closed here
        // and the city list opens next.
        xzqNumber = tc.content;
        closePage();
        cityEdit.performClick();
    }

    /**
     * 城市选择完成后更新UI
     */
    @Subscribe
    public void onEventChooseCity(ExtendedTextBean action) {
        // CityListFragment closes itself after posting, so this handler only stores the city and
        // its code.
        cityEdit.setText(action.title);
        cityEdit.setTag(action.content);
        xzqNumber = action.content;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first row of the picked contact supplies its id, display name and has-number flag.
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri contactData = data.getData();
                Cursor c = AppContext.getContext().getContentResolver().query(contactData, null, null, null, null);
                if (c != null && c.moveToFirst()) {
                    String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String phoneNum = null;
                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // The flag is "1" when the contact has numbers. The loop keeps overwriting
                    // phoneNum, so when there are several numbers the last row read wins.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = AppContext.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        if (phones != null) {
                            while (phones.moveToNext()) {
                                phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                            }
                            phones.close();
                        }
                    }

                    // An imported name only fills an empty name field, so a name the user typed is
                    // kept. The phone is always replaced, with spaces and dashes removed:
                    // "138-0000 1111" becomes "13800001111". The cursor is placed at the end of
                    // it.
                    if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(outerNameEdit.getText().toString().trim())) {
                        outerNameEdit.setText(name);
                    }
                    if (!TextUtils.isEmpty(phoneNum)) {
                        phoneNum = phoneNum.trim();
                        phoneNum = phoneNum.replaceAll(" ", "");
                        phoneNum = phoneNum.replaceAll("-", "");
                        phoneEdit.setText(phoneNum);
                        phoneEdit.setSelection(phoneNum.length());
                    }
                }
                // The contact cursor is closed even when moveToFirst found no row.
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_add_outer_address;
    }

    @Override
    public String getTitleText() {
        return "新增境外地址";
    }
}
