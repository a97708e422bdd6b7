/*
 * Collects an overseas shipping address (name, phone, country, province, city, postcode and street
 * detail) and hands it back to the hosting activity as an AddressBook. The form can be prefilled
 * from an AddressBook passed through newInstance. Country, province and city are chosen in picker
 * fragments stacked on top, and their choices come back through the three @Subscribe handlers. The
 * contact picker can fill in the name and phone. On save the fields are validated and written into
 * the AddressBook. If the checkbox is ticked the record is also stored locally and a sync is
 * requested, and then the activity finishes with the record as its result.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.ChooseCityEvent;
import com.Dornemex.Express.event.ChooseCountryEvent;
import com.Dornemex.Express.event.ChooseProvinceEvent;
import com.Dornemex.Express.module.address.outer.ChooseCityFragment;
import com.Dornemex.Express.module.address.outer.ChooseCountryFragment;
import com.Dornemex.Express.module.address.outer.ChooseProvinceFragment;
import com.Dornemex.Express.module.address.outer.AddressOuterContract;
import com.Dornemex.Express.module.address.outer.AddOuterAddressPresenter;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncManager;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

public class DispatchOuterAddressFragment extends TitleBaseFragment  implements  AddressOuterContract.View2,View.OnClickListener{

    private EditText nameEdit;
    private EditText phoneEdit;
    /**
     * 详细地址
     */
    private EditText detailEdit;
    /**
     * 国家/地区名称
     */
    private AppCompatEditText areaEdit;
    /**
     * 省份名称
     */
    private AppCompatEditText provinceEdit;
    /**
     * 城市名称
     */
    private AppCompatEditText cityEdit;
    /**
     * 邮编
     */
    private AppCompatEditText postCodeEdit;
    /**
     * 勾选时保存到地址簿
     */
    private CheckBox saveCheckBox;

    private AddOuterAddressPresenter presenter;
    private static final int REQUEST_CODE_PICK_CONTACT = 100;
    private static final int REQUEST_CODE_OTHER = 1234;

    /**
     * Taken from the arguments, or created on the first valid save; the same object is changed in
     * place and returned to the activity.
     */
    private AddressBook addressBook;
    /**
     * Set by every picker event, so it holds the code of the last level chosen (for example the
     * city code once a city is picked). It is written to the record only when not null, so a
     * prefilled record keeps its old number unless the user picks again.
     */
    private String xzqCode;

    /**
     * A null book is allowed and gives an empty form, because setupViews only calls fillForm when
     * the deserialized book is not null.
     */
    public static DispatchOuterAddressFragment newInstance(AddressBook book) {
        DispatchOuterAddressFragment fragment=new DispatchOuterAddressFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("addressBook",book);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_outer_address;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "新增境外地址";
    }

    /**
     * 姓名输入框失去焦点时重新格式化姓名
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            nameEdit.setText(StringUtils.formatName(nameEdit.getText().toString()));
        }
    }

    /**
     * The name focus listener is attached only here, so name reformatting on blur happens only for
     * a form prefilled from a record.
     */
    private void fillForm(AddressBook addressBook) {
        nameEdit.setText(addressBook.getName());
        // Prefers the mobile number and falls back to the fixed phone. Saving writes the entered
        // number back to the same field.
        if (StringUtils.isNotEmpty(addressBook.getPhone())){
            phoneEdit.setText(addressBook.getPhone());
        }else{
            phoneEdit.setText(addressBook.getFixedPhone());
        }
        String xzqName=addressBook.getXzqName();
        // Reverses the format written on save: a prefix followed by "country,province,city". Once
        // the prefix is removed, part 0 goes to the country, 1 to the province and 2 to the city.
        // Extra parts are ignored and missing ones leave their field as it was. Java's split also
        // drops trailing empty parts, so "A,," yields only the country.
        if (xzqName!=null&&xzqName.contains("境外地址")){
            String[] xzqNames=xzqName.replaceAll("境外地址","").split(",");
            for (int i = 0; i < xzqNames.length; i++) {
                if (i==0){
                    areaEdit.setText(xzqNames[i]);
                }else if (i==1){
                    provinceEdit.setText(xzqNames[i]);
                }else if (i==2){
                    cityEdit.setText(xzqNames[i]);
                }
            }
        }
        postCodeEdit.setText(addressBook.getPostCode());
        detailEdit.setText(addressBook.getAddress());
        nameEdit.setOnFocusChangeListener((view, hasFocus) ->
                onNameFocusChanged(view, hasFocus));
    }

    @Override
    public void setPresenter(AddressOuterContract.Presenter presenter) {
        // The cast fails if any other Presenter implementation is passed in.
        this.presenter = (AddOuterAddressPresenter) presenter;
    }


    @Override
    public void onBackClick() {
        // With no picker fragment on the back stack, back closes the whole activity; otherwise it
        // only pops the topmost picker.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
            return;
        }
        goBack();
    }

    @Override
    protected void setupViews(View view) {
        if (getArguments()!=null){
            addressBook= (AddressBook) getArguments().getSerializable("addressBook");
        }
        nameEdit = view.findViewById(R.id.et_add_outer_name);
        phoneEdit = view.findViewById(R.id.et_add_outer_phone);
        detailEdit = view.findViewById(R.id.et_add_address_outer_detail);
        areaEdit = view.findViewById(R.id.tv_add_address_outer_area);
        provinceEdit = view.findViewById(R.id.tv_add_address_outer_province);
        cityEdit = view.findViewById(R.id.tv_add_address_outer_city);
        postCodeEdit = view.findViewById(R.id.et_add_address_outer_postcode);
        saveCheckBox = view.findViewById(R.id.cb_save_outer_addresbook);

        TextView tv_save_outer_address=view.findViewById(R.id.tv_save_outer_address);
        ImageView  btn_outer_pick=view.findViewById(R.id.btn_outer_pick);
        btn_outer_pick.setOnClickListener(this);
        tv_save_outer_address.setOnClickListener(this);
        areaEdit.setOnClickListener(this);
        provinceEdit.setOnClickListener(this);
        cityEdit.setOnClickListener(this);
        if (addressBook!=null){
            fillForm(addressBook);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only contact-picker results that succeeded and carry data are handled; any other request
        // code falls through to the superclass only.
        if(requestCode == REQUEST_CODE_PICK_CONTACT&& resultCode == Activity.RESULT_OK && data != null) {
            Uri contactData = data.getData();
            String number=null;
            Cursor cursor = AppContext.getContext().getContentResolver().query(contactData, null, null, null, null);
            if(cursor !=null&& cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if(hasPhone.equalsIgnoreCase("1")) {
                    // Looks up the picked contact's phone rows by its _ID.
                    Cursor phones = AppContext.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = "+id, null, null);
                    if (phones != null) {
                        // Every row is read but each overwrites the last, so a contact with
                        // several numbers fills in the last one returned.
                        while (phones.moveToNext()) {
                            number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phones.close();
                    }
                }
                if (!TextUtils.isEmpty(name)) {
                    //姓名如果不为空，并且旧姓名是空的，手动赋值，否则使用原来
                    if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                        nameEdit.setText(name);
                    }
                }
                // Spaces and hyphens are removed and the cursor is placed at the end, so "138-0000
                // 1111" becomes "13800001111". Unlike the name, the phone field is always
                // overwritten.
                if (!TextUtils.isEmpty(number)) {
                    number = number.trim().replaceAll(" ", "");
                    number = number.replaceAll("-", "");
                    phoneEdit.setText(number);
                    phoneEdit.setSelection(number.length());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(View v) {

       switch (v.getId()){
           case R.id.btn_outer_pick:
               pickContacts();
               break;
           case R.id.tv_save_outer_address:// 保存
               // Line breaks are removed from the address parts and spaces from the phone before
               // validation, so the checks below see the normalized text.
               String detail = detailEdit.getText().toString().trim()
                       .replaceAll("\n", "");
               String phone = phoneEdit.getText().toString().trim()
                       .replaceAll(" ", "");
               String name = nameEdit.getText().toString().trim();
               String area = areaEdit.getText().toString().trim().replaceAll("\n", "");
               String province = provinceEdit.getText().toString().trim()
                       .replaceAll("\n", "");
               String city = cityEdit.getText().toString().trim().replaceAll("\n", "");
               String postCode=postCodeEdit.getText().toString().trim().replaceAll("\n","");
               // The checks run in order (name, phone, postcode, detail) and the first failure
               // shows a message and returns before the record is touched. The name must be 1 to
               // 63 characters. Country, province and city are not checked and may be empty.
               if (StringUtils.isEmpty(name)) {
                   showToast("姓名不能为空");
                   return;
               } else if (name.length() >= 64) {
                   showToast("输入姓名过长");
                   return;
               }

               if (StringUtils.isEmpty(phone)) {
                   ToastUtil.showText("联系方式不能为空");
                   return;
               }
               if (StringUtils.isEmpty(postCode)){
                   showToast("邮编不能为空");
                   return;
               }
               if (StringUtils.isEmpty(detail)) {
                   showToast("详细地址不能为空");
                   return;
               }
               if (addressBook==null){
                   addressBook=new AddressBook();
               }
               // An existing GUID is kept, so an edited record keeps its identity; only records
               // without one get a new random UUID.
               if (addressBook.getGuid() == null) {
                   addressBook.setGuid(UUID.randomUUID().toString());
               }

               addressBook.setUserId(Account.getUserId());
               // This is the format fillForm parses back: for example, area "X", province "Y" and
               // city "Z" become the prefix followed by "X,Y,Z".
               addressBook.setXzqName("境外地址"+area+","+province+","+city);
               addressBook.setAddress(StringUtils.cleanAddress(detail));
               // Matches fillForm's choice: if the record already had a mobile number the edited
               // number replaces it, otherwise it goes into the fixed phone field.
               if (StringUtils.isNotEmpty(addressBook.getPhone())){
                   addressBook.setPhone(phone);
               }else{
                   addressBook.setFixedPhone(phone);
               }
               addressBook.setName(StringUtils.formatName(name));
               // Marks the record as modified and stamps it with the current time in milliseconds.
               addressBook.setIsModified(1);
               addressBook.setLastModify(System.currentTimeMillis());
               if (xzqCode != null) {
                   addressBook.setXzqNumber(xzqCode);
               }
               addressBook.setPostCode(postCode);
               // Local storage and the sync request happen only when the box is ticked; the record
               // is returned to the activity either way.
               if (saveCheckBox.isChecked()){ //保存至个人地址簿。
                   AddressBookDao.getInstance().saveAddress(addressBook);
                   ToastUtil.showResource(activity, R.string.toast_save_addr_succes);
                   SyncManager.notifySyncAddress();
               }
               // The caller reads the finished record from the "address_book" extra.
               Intent intent=new Intent();
               intent.putExtra("address_book",addressBook);
               activity.setResult(Activity.RESULT_OK,intent);
               activity.finish();
               break;
           case R.id.tv_add_address_outer_area:///选择所在国家
               addFragmentSlideRight(R.id.content_frame,new ChooseCountryFragment());
               break;
           case R.id.tv_add_address_outer_province:///选择所在省份
               // A province can be picked only once the country field has text and a tag. The
               // tag's string form is passed to the province picker as its xzqCode.
               if (StringUtils.isEmpty(areaEdit.getText().toString())||StringUtils.isEmpty(String.valueOf(areaEdit.getTag()))){
                   ToastUtil.showText("请先选择国家/地区");
               }else{
                   ChooseProvinceFragment fragment=new ChooseProvinceFragment();
                   Bundle bundle=new Bundle();
                   bundle.putString("xzqCode",String.valueOf(areaEdit.getTag()));
                   fragment.setArguments(bundle);
                   addFragmentSlideRight(R.id.content_frame,fragment);
               }
               break;
           case R.id.tv_add_address_outer_city: ///选择所在城市
               // Same rule one level down: the city picker needs a province, and gets the province
               // tag as its code.
               if (StringUtils.isEmpty(provinceEdit.getText().toString())||StringUtils.isEmpty(String.valueOf(provinceEdit.getTag()))){
                   ToastUtil.showText("请先选择州/省");
               }else{
                   ChooseCityFragment fragment=new ChooseCityFragment();
                   Bundle bundle=new Bundle();
                   bundle.putString("xzqCode",String.valueOf(provinceEdit.getTag()));
                   fragment.setArguments(bundle);
                   addFragmentSlideRight(R.id.content_frame,fragment);
               }
               break;
       }
    }
    /**
     * Unlike the country and province handlers, this one does not call goBack or open a further
     * picker.
     */
    @Subscribe
    public void onEventChooseCity(ChooseCityEvent event){
        cityEdit.setText(event.name);
        cityEdit.setTag(event.code);
        xzqCode=event.code;
    }

    @Subscribe
    public void onEventChooseCountry(ChooseCountryEvent event){
        areaEdit.setText(event.name);
        areaEdit.setTag(event.code);
        provinceEdit.setText(null);
        provinceEdit.setTag(null);
        cityEdit.setText(null);
        cityEdit.setTag(null);
        xzqCode=event.code;
        goBack();
        provinceEdit.performClick();
    }

    @Subscribe
    public void onEventChooseProvince(ChooseProvinceEvent event){
        provinceEdit.setText(event.name);
        provinceEdit.setTag(event.code);
        cityEdit.setText(null);
        cityEdit.setTag(null);
        xzqCode=event.code;
        goBack();
        cityEdit.performClick();
    }

    public void pickContacts(){
        // The contact picker is launched only from the permission callback. Its result comes back
        // through onActivityResult under REQUEST_CODE_PICK_CONTACT, and the callback returns null
        // for its Unit result.
        PermissionTools.INSTANCE.requestPermission(activity, "通讯录权限使用说明", "示例应用需要获取您通讯录权限，用于自动填充收寄件人姓名及电话号码", new String[]{Manifest.permission.READ_CONTACTS}, new Function0<Unit>() {
            @Override
            public Unit invoke() {

                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);

                return null;
            }
        });

    }
}
