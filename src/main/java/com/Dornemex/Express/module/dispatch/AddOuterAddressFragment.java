/*
 * Collects an overseas recipient (name, phone, country/region, state/province, city, postcode and
 * detail address) and returns the built AddressBook to the hosting activity as the "address_book"
 * result extra, prefilling the form when a record is passed in through the arguments. Each region
 * level is picked in a stacked list fragment, and each pick arrives as an EventBus event. The
 * handler sets the field's text and tag, clears the lower levels and records regionCode. After a
 * country or province pick it opens the next level's picker. The contact button asks for
 * READ_CONTACTS through EasyPermissions and copies the picked contact's name and number in
 * onActivityResult. On save the input is validated and written into the record, which is upserted
 * locally and followed by an address sync only when the checkbox is ticked.
 */
package com.Dornemex.Express.module.dispatch;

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
import com.Dornemex.Express.module.address.outer.AddOuterAddressPresenter;
import com.Dornemex.Express.module.address.outer.AddressOuterContract;
import com.Dornemex.Express.module.address.outer.CityListFragment;
import com.Dornemex.Express.module.address.outer.CountryListFragment;
import com.Dornemex.Express.module.address.outer.ProvinceListFragment;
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
    private EditText nameInput, phoneInput;
    private EditText detailInput;
    private AppCompatEditText areaInput, provinceInput, cityInput;
    private AppCompatEditText postCodeInput;
    private CheckBox saveCheckBox;
    private String regionCode;//最后一级地区的标识
    private AddOuterAddressPresenter presenter;
    /**
     * Record being edited, read from the arguments. It is null in create mode until the first save
     * stores a new record here, so a repeated save reuses that record and its guid.
     */
    private AddressBook addressBook;

    /**
     * Stores the record under the "addressBook" key that initViews reads back; a null record
     * leaves the form in create mode.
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
        // With entries on the fragment back stack only this page is closed; otherwise the whole
        // activity is finished.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            closePage();
        } else {
            activity.finish();
        }
    }

    @Override
    protected void initViews(View rootView) {
        if (getArguments() != null) {
            addressBook = (AddressBook) getArguments().getSerializable("addressBook");
        }

        nameInput = rootView.findViewById(R.id.et_add_outer_name);
        phoneInput = rootView.findViewById(R.id.et_add_outer_phone);
        detailInput = rootView.findViewById(R.id.et_add_address_outer_detail);
        areaInput = rootView.findViewById(R.id.tv_add_address_outer_area);
        provinceInput = rootView.findViewById(R.id.tv_add_address_outer_province);
        cityInput = rootView.findViewById(R.id.tv_add_address_outer_city);
        postCodeInput = rootView.findViewById(R.id.et_add_address_outer_postcode);
        saveCheckBox = rootView.findViewById(R.id.cb_save_outer_addresbook);
        TextView saveButton = rootView.findViewById(R.id.tv_save_outer_address);
        ImageView pickButton = rootView.findViewById(R.id.btn_outer_pick);

        pickButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        areaInput.setOnClickListener(this);
        provinceInput.setOnClickListener(this);
        cityInput.setOnClickListener(this);

        // Prefilling happens only in edit mode; in create mode every field starts empty.
        if (addressBook != null) {
            fillForm(addressBook);
        }
    }

    /**
     * Restores text only, not tags. The phone field shows the mobile number and falls back to the
     * fixed phone when the mobile number is empty.
     */
    private void fillForm(AddressBook addressBook) {
        nameInput.setText(addressBook.getName());
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            phoneInput.setText(addressBook.getPhone());
        } else {
            phoneInput.setText(addressBook.getFixedPhone());
        }
        // The region name is the prefix followed by "country,province,city". For example, a stored
        // value ending "Japan,Tokyo,Shibuya" fills area, province and city in that order; parts
        // beyond the third are ignored.
        String xzq = addressBook.getXzqName();
        if (xzq != null && xzq.contains("境外地址")) {
            xzq = xzq.replaceAll("境外地址", "");
            String[] address = xzq.split(",");
            for (int i = 0; i < address.length; i++) {
                if (i == 0) {
                    areaInput.setText(address[i]);
                } else if (i == 1) {
                    provinceInput.setText(address[i]);
                } else if (i == 2) {
                    cityInput.setText(address[i]);
                }
            }
        }
        postCodeInput.setText(addressBook.getPostCode());
        detailInput.setText(addressBook.getAddress());

        // The listener is registered only here, so the name is reformatted on focus loss only when
        // a record was passed in.
        nameInput.setOnFocusChangeListener((view, hasFocus) -> onNameFocusChanged(view, hasFocus));
    }

    /**
     * When focus leaves the name field, its text is replaced with StringUtils.formatName of the
     * current text.
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            nameInput.setText(StringUtils.formatName(nameInput.getText().toString()));
        }
    }


    private final static int REQUEST_CODE_CONTACTS_PERMISSION = 1234;
    private final static int REQUEST_CODE_PICK_CONTACT = 100;//请求联系人界面
    /**
     * 唤起权限请求的方法
     */
    @AfterPermissionGranted(REQUEST_CODE_CONTACTS_PERMISSION)
    public void pickContacts() {
        // Both reports run before the permission check, so they are sent on every call, including
        // the repeat call after the grant.
        ErrorReporter.report("fbook", "", "1", null);
        ErrorReporter.report("faccessbook", "", "添加境外地址，从通讯录导入联系人", null);
        // With the permission already held, the picker opens at once and its result comes back to
        // onActivityResult under REQUEST_CODE_PICK_CONTACT.
        if (EasyPermissions.hasPermissions(this.activity, Manifest.permission.READ_CONTACTS)) {
            //如果已经授权过了直接跳转
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "示例应用将访问您的通讯录",
                    REQUEST_CODE_CONTACTS_PERMISSION,
                    Manifest.permission.READ_CONTACTS
            );
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_outer_pick:
                //唤起联系人选择
                pickContacts();
                break;
            case R.id.tv_add_address_outer_area:
                // The chosen country comes back through onEventChooseCountry, not through a return
                // value.
                addFragment(R.id.content_frame, new CountryListFragment());
                break;
            case R.id.tv_add_address_outer_province:
                // The tag holds the country's region code set by onEventChooseCountry, and the
                // province list needs it. It is an Object, so it is turned into a String before
                // the empty check.
                if (StringUtils.isEmpty(areaInput.getText().toString()) || StringUtils.isEmpty(String.valueOf(areaInput.getTag()))) {
                    ToastUtil.showMessage("请先选择国家/地区");
                    return;
                }
                ProvinceListFragment provinceFragment = new ProvinceListFragment();
                Bundle bundlePro = new Bundle();
                bundlePro.putString("xzqCode", String.valueOf(areaInput.getTag()));
                provinceFragment.setArguments(bundlePro);
                addFragment(R.id.content_frame, provinceFragment);
                break;
            case R.id.tv_add_address_outer_city:
                // Same guard one level down: the city list is loaded from the province's code held
                // in its tag.
                if (StringUtils.isEmpty(provinceInput.getText().toString()) || StringUtils.isEmpty(String.valueOf(provinceInput.getTag()))) {
                    ToastUtil.showMessage("请先选择州/省");
                    return;
                }
                CityListFragment cityFragment = new CityListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("xzqCode", String.valueOf(provinceInput.getTag()));
                cityFragment.setArguments(bundle);
                addFragment(R.id.content_frame, cityFragment);
                break;
            case R.id.tv_save_outer_address:
                // Newlines are stripped from every text field and spaces from the phone number, so
                // pasted multi-line or spaced input is saved on one line.
                String detail = detailInput.getText().toString().trim().replaceAll("\n", "");
                String mobile = phoneInput.getText().toString().trim().replaceAll(" ", "");
                String name = nameInput.getText().toString().trim();
                String area = areaInput.getText().toString().trim().replaceAll("\n", "");
                String province = provinceInput.getText().toString().trim().replaceAll("\n", "");
                String city = cityInput.getText().toString().trim().replaceAll("\n", "");
                String postCode = postCodeInput.getText().toString().trim().replaceAll("\n", "");

                // Checks run in order, and the first failure shows its message and stops the save
                // without touching the record.
                if (StringUtils.isEmpty(name)) {
                    showWarning("姓名不能为空");
                    return;
                }
                // Names of 64 or more characters are rejected, so at most 63 are accepted.
                if (name.length() >= 64) {
                    showWarning("输入姓名过长");
                    return;
                }

                if (StringUtils.isEmpty(mobile)) {
                    ToastUtil.showMessage("联系方式不能为空");
                    return;
                }
                if (StringUtils.isEmpty(postCode)) {
                    showWarning("邮编不能为空");
                    return;
                }
                if (StringUtils.isEmpty(detail)) {
                    showWarning("详细地址不能为空");
                    return;
                }

                AddressBook addressBook = this.addressBook;
                // In create mode the new record is kept in the field, so later saves update the
                // same object.
                if (this.addressBook == null) {//非编辑模式
                    addressBook = this.addressBook = new AddressBook();
                }
                if (addressBook.getGuid() == null) {//针对编辑时已经有guid的，不需要重新生成
                    addressBook.setGuid(UUID.randomUUID().toString());
                }
                addressBook.setUserId(Account.getUserId());
                // Builds the same prefix-and-commas form that fillForm splits apart. For example,
                // area "Japan", province "Tokyo" and an empty city give the prefix plus
                // "Japan,Tokyo,".
                addressBook.setXzqName("境外地址" + area + "," + province + "," + city);
                addressBook.setAddress(StringUtils.formatAddress(detail));
                // The contact number replaces the mobile phone when the record has one, otherwise
                // it is saved as the fixed phone. fillForm prefers the mobile phone and falls back
                // to the fixed phone, so both kinds of record load into the same field.
                if (StringUtils.isNotEmpty(addressBook.getPhone())) {
                    addressBook.setPhone(mobile);
                } else {
                    addressBook.setFixedPhone(mobile);
                }
                addressBook.setName(StringUtils.formatName(name));
                addressBook.setIsModified(1);
                addressBook.setLastModify(System.currentTimeMillis());
                // regionCode holds the code of the deepest level picked in this session. When
                // nothing was picked, an edited record keeps its earlier region number.
                if (regionCode != null) {
                    addressBook.setXzqNumber(regionCode);
                }
                addressBook.setPostCode(postCode);

                // The record is stored and synced only when the box is ticked; either way it is
                // still returned to the caller below.
                if (saveCheckBox.isChecked()) {
                    AddressBookRepository.getInstance().upsertBook(addressBook);
                    ToastUtil.showStringRes(activity, R.string.toast_save_addr_succes);
                    SyncScheduler.startAddressSync();
                }

                // The activity is finished with RESULT_OK, and the record is returned even when it
                // was not saved to the address book.
                Intent intent = new Intent();
                intent.putExtra("address_book", addressBook);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }

    @Override
    public void setPresenter(AddressOuterContract.Presenter presenter) {
        // The cast requires an AddOuterAddressPresenter; any other Presenter implementation throws
        // ClassCastException.
        this.presenter = (AddOuterAddressPresenter) presenter;
    }

    /**
     * A new country clears province and city with their tags, so stale codes from the previous
     * country can't reach the next picker. Closing the country list and clicking the province
     * field then opens the province list for the new code.
     */
    @Subscribe
    public void onEventChooseCountry(SimpleTextBean bean) {
        areaInput.setText(bean.title);
        areaInput.setTag(bean.content);
        provinceInput.setText(null);
        provinceInput.setTag(null);
        cityInput.setText(null);
        cityInput.setTag(null);
        regionCode = bean.content;
        closePage();
        provinceInput.performClick();
    }

    /**
     * A new province clears the city and its code, closes the province list, and opens the city
     * list through a click on the city field.
     */
    @Subscribe
    public void onEventChooseProvince(DetailedTextBean bean) {
        provinceInput.setText(bean.title);
        provinceInput.setTag(bean.content);
        cityInput.setText(null);
        cityInput.setTag(null);
        regionCode = bean.content;
        closePage();
        cityInput.performClick();
    }

    /**
     * City is the deepest level, so its code becomes the final regionCode and no further picker is
     * opened.
     */
    @Subscribe
    public void onEventChooseCity(ExtendedTextBean bean) {
        cityInput.setText(bean.title);
        cityInput.setTag(bean.content);
        regionCode = bean.content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            //处理返回的data,获取选择的联系人信息
            if (intent != null) {
                Uri uri = intent.getData();
                // Queries the contact row the picker returned; its _ID is then used to look up
                // that contact's phone numbers.
                Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    //获取联系人姓名
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    //获取联系人手机号
                    String contactNumber = null;
                    //是否有电话号码
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                    // Phone rows are queried only when the contact reports a number ("1").
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phoneCursor = AppContext.getContext().getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null,
                                null);
                        if (phoneCursor != null) {
                            // Each row overwrites contactNumber, so when a contact has several
                            // numbers, the last row returned is used.
                            while (phoneCursor.moveToNext()) {
                                contactNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            phoneCursor.close();
                        }
                    }

                    // The contact's name fills the name field only when that field is blank, so a
                    // name already typed is kept.
                    if (!TextUtils.isEmpty(displayName) && TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                        nameInput.setText(displayName);
                    }
                    // The number always replaces the phone field after spaces and dashes are
                    // removed, for example "+1 555-0100" becomes "+15550100". The caret is then
                    // placed at the end.
                    if (!TextUtils.isEmpty(contactNumber)) {
                        contactNumber = contactNumber.trim();
                        contactNumber = contactNumber.replaceAll(" ", "");
                        contactNumber = contactNumber.replaceAll("-", "");
                        phoneInput.setText(contactNumber);
                        phoneInput.setSelection(contactNumber.length());
                    }
                }
                // Closes the contact cursor even when it had no rows.
                if (cursor != null) {
                    cursor.close();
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

    @Override
    protected boolean useEventBus() {
        // Opts into EventBus delivery, which is how the @Subscribe handlers above receive picker
        // selections.
        return true;
    }
}
