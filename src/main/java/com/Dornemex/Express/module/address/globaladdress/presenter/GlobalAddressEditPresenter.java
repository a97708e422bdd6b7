/*
 * Drives the edit form for an international address. It fills the view from a
 * GlobalAddressFormData that wraps the source book, and it handles the country, area-code and city
 * pickers, contact picks and postcode lookups. It then validates the form and saves it. State is
 * shared through the model, the view and the static GolbalCache.mCityList: queryCityByPostcode
 * fills that list, selectArea clears it when the country changes, and selectCity reads it to
 * decide whether a picker is worth opening. save always runs checkInput first, then either returns
 * the book to the calling activity or posts it to the server before returning the server's copy.
 */
package com.Dornemex.Express.module.address.globaladdress.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.event.AddressBookChangedEvent;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.base.GlobalAddressPhoneFiller;
import com.Dornemex.Express.module.address.globaladdress.contract.GlobalAddressContract.AddressEditPresenter;
import com.Dornemex.Express.module.address.globaladdress.contract.GlobalAddressContract.AddressEditView;
import com.Dornemex.Express.module.address.globaladdress.dialog.AreaPickerDialog;
import com.Dornemex.Express.module.address.globaladdress.dialog.CityPickerDialog;
import com.Dornemex.Express.module.address.globaladdress.dialog.CountryCodeDialog;
import com.Dornemex.Express.module.address.globaladdress.model.CityBean;
import com.Dornemex.Express.module.address.globaladdress.model.CountryInfo;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressFormData;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressHttpRequest;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.common.database.table.IAddress;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.List;

public class GlobalAddressEditPresenter implements AddressEditPresenter {
    AddressEditView view;
    GlobalAddressFormData model;
    /**
     * True after initData and set false on every path through queryCityByPostcode, so only the
     * first lookup after initialisation that finds several cities skips opening the city picker.
     */
    private boolean autoFillCity = true;
    /**
     * Passed unchanged to every request made here (country query, city lookup, save).
     */
    private String tag;
    /**
     * Only the value "receiver" matters: it adds the recipient word to the name, detail-address
     * and company toasts in checkInput.
     */
    private String addressType;

    /**
     * Registers itself with the view before keeping it, then wraps sourceBook and populates the
     * form at once. save treats a null book in the model as a new entry.
     */
    public GlobalAddressEditPresenter(AddressEditView view, GlobalAddressBook sourceBook, String addressType, String tag) {
        view.setPresenter(this);
        this.view = view;
        this.addressType = addressType;
        this.model = new GlobalAddressFormData();
        this.model.setAddressBook(sourceBook);
        this.tag = tag;
        initData();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void initData() {
        // Resetting the flag here means a re-initialised form again fills a multi-city postcode
        // result without popping the picker.
        autoFillCity = true;
        view.setName(model.getName());

        //没有脱敏
        if (!AddressHelper.isDesensitized((IAddress) model.getAddressBook())) {
            //电话
            view.setPhone(model.getPhone());
            //区号
            view.setAreaCode(model.getAreaCode());
        } else {
            // For a masked address the phone is fetched asynchronously, so the view's phone and
            // area code are set only when this callback fires, possibly after the rest of initData
            // has run.
            new GlobalAddressPhoneFiller().fill(model.getAddressBook(), new Callback() {
                @Override
                public void callBack(Object value) {
                    GlobalAddressBook b = (GlobalAddressBook) value;
                    // Copies only the phone from the returned book into the model's book, then
                    // refreshes both phone fields from the model.
                    model.getAddressBook().setPhone(b.getPhone());
                    //电话
                    view.setPhone(model.getPhone());
                    //区号
                    view.setAreaCode(model.getAreaCode());
                }
            });
        }

        //设置国家/地区
        view.setArea(model.getArea());
        view.setDetailAddress(model.getDetailAddress());

        // nullToEmpty lets a null company take the same hidden-fields path as an empty one.
        String company = StringUtils.nullToEmpty(model.getCompany());
        if (StringUtils.isNotEmpty(company)) {
            view.setCompany(company);
            view.showCompanyFields();
        } else {
            view.hideCompanyFields();
        }
        //设置城市
        view.setCity(StringUtils.nullToEmpty(model.getCity()));
        //邮编
        view.setPostcode(model.getPostcode());

        //回显国家
        if (StringUtils.isNotEmpty(model.getRegion())) {
            //设置完成后显示
            view.showRegionRow();
            // A stored region shows the row directly, and no country query is made.
            view.setRegion(model.getRegion());
        } else {
            if (StringUtils.isNotEmpty(model.getArea())) {

                // With no region but a known area, the country lookup decides whether the region
                // row is shown. It also fills the area code, but only when the model has none, so
                // a saved code is kept.
                ExpressApi.queryCountryByCode(tag, model.getArea(), new Callback() {
                    @Override
                    public void callBack(Object value) {
                        CountryInfo info = (CountryInfo) value;
                        model.setCountryInfo(info);
                        //设置是否需要省份
                        if (info != null && "1".equals(info.getNeedProvince())) {
                            view.showRegionRow();
                            view.setRegion(model.getRegion());
                        } else {
                            view.hideRegionRow();
                            view.hideCityManualInput();
                        }
                        // For example, a country whose code is 44 gives "+44". Note this runs even
                        // when the region row is hidden.
                        if (info != null && StringUtils.isNullOrEmpty(model.getAreaCode())) {
                            //设置国际电话区号(不管是否需要省份，都需要设置电话区号)
                            view.setAreaCode("+" + info.getAreaCode());
                        }
                    }
                });
            } else {
                // With neither region nor area there is nothing to look up, so the region row is
                // hidden.
                view.hideRegionRow();
            }
        }

        // Runs synchronously, before any country query callback above has returned.
        view.setAreaHintVisible(StringUtils.isNullOrEmpty(model.getArea()));
        view.refreshAreaTips();


    }

    @Override
    public void pickContact() {
        // Request code 18 must match the check in onActivityResult. Starting from the fragment
        // routes the result back through that fragment.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        view.getFragment().startActivityForResult(intent, 18);
    }

    @Override
    public void selectArea() {
        // The dialog is preselected with the area name currently shown.
        AreaPickerDialog dialog = AreaPickerDialog.newInstance(view.getArea());
        dialog.setCallback(new Callback() {
            @Override
            public void callBack(Object value) {
                CountryInfo area = (CountryInfo) value;
                // If a different country is picked, the city bean, region, postcode and cached
                // city list are cleared so results from the old country are not reused. With the
                // list nulled, the picker-row check below always hides the picker after a switch;
                // re-picking the same country keeps the cached list.
                String currentArea = view.getArea();
                //选择了新的国家/地区 清空省份城市，重新加载
                if (!StringUtils.nullToEmpty(area.getName()).equals(currentArea)) {
                    //切换国家
                    model.setCityBean((CityBean) null);
                    view.setRegion(null);
                    view.setPostcode(null);
                    GolbalCache.mCityList = null;
                }
                view.setArea(area.getName());
                view.setAreaCode("+" + area.getAreaCode());
                view.setAreaHintVisible(false);
                view.onAreaChanged();
                //设置是否需要省份
                if ("1".equals(area.getNeedProvince())) {
                    view.showRegionRow();
                } else {
                    view.hideRegionRow();
                }
                //查询结果有多个城市吗？有，显示手动修改，没有，显示查询修改
                if (GolbalCache.mCityList != null && GolbalCache.mCityList.size() > 1) {
                    view.showCityPicker();
                } else {
                    view.hideCityPicker();
                }

                //重新覆盖到model中
                model.setCountryInfo(area);
            }
        });
        // Each dialog is shown under its class simple name as the fragment tag.
        dialog.show(view.getActivity().getSupportFragmentManager(), AreaPickerDialog.class.getSimpleName());
    }

    @Override
    public boolean checkInput() {
        // Checks run in a fixed order, and the first failure shows one toast and returns false.
        // The name must be 1 to 30 characters.
        if (StringUtils.isNullOrEmpty(view.getName()) || view.getName().length() > 30) {
            ToastUtil.show(MessageFormat.format("请输入1-30字的{0}姓名", "receiver".equals(addressType) ? "收件人" : ""));
            return false;
        }
        if (StringUtils.isNullOrEmpty(view.getArea())) {
            ToastUtil.show("请先输入国家/地区");
            return false;
        }
        if (StringUtils.isNullOrEmpty(view.getAreaCode())) {
            ToastUtil.show("请输入区号");
            return false;
        }
        // The phone limit counts characters, not digits.
        if (StringUtils.isNullOrEmpty(view.getPhone()) || view.getPhone().length() > 20) {
            ToastUtil.show("请输入1-20位数的联系电话");
            return false;
        }
        if (StringUtils.isNullOrEmpty(view.getPostcode())) {
            ToastUtil.show("请输入正确的邮编");
            return false;
        }
        // The city is required only after a postcode lookup returned at least one city (see
        // queryCityByPostcode).
        if (model.isCityRequired() && StringUtils.isNullOrEmpty(view.getCity())) {
            ToastUtil.show("请输入正确的城市");
            return false;
        }
        //详细地址，最多到200个
        if (StringUtils.isNullOrEmpty(view.getDetailAddress()) || view.getDetailAddress().length() > 200) {
            ToastUtil.show(MessageFormat.format("请输入1-200字的{0}详细地址", "receiver".equals(addressType) ? "收件人" : ""));
            return false;
        }
        // The company name (1 to 100 characters) is checked only when the view's address type is
        // "COMPANY".
        if ("COMPANY".equals(view.getAddressType()) && (StringUtils.isNullOrEmpty(view.getCompany()) || view.getCompany().length() > 100)) {
            ToastUtil.show(MessageFormat.format("请输入1-100字的{0}公司名称", "receiver".equals(addressType) ? "收件人" : ""));

            return false;
        }
        //邮箱 最多到50个
        if (StringUtils.isNotEmpty(view.getEmail()) && (!StringUtils.isValid(view.getEmail()) || view.getEmail().length() > 50)) {
            // An email is optional, but a non-empty one must pass StringUtils.isValid and be at
            // most 50 characters.
            ToastUtil.show("请输入正确的50位数以内的邮箱");
            return false;
        }
        return true;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void save() {
        if (!checkInput()) {
            return;
        }
        // Values are taken from the view rather than the model, so the typed edits are what get
        // saved. The phone is stored as area code plus two spaces plus number, so "+44" and
        // "2071234567" become "+44  2071234567".
        GlobalAddressBook book = model.getAddressBook();
        boolean isAddBook = false;
        // A missing book means a new entry, which is reported to the server as 1 instead of 0.
        if (book == null) {
            book = new GlobalAddressBook();
            isAddBook = true;
        }

        /**
         * 合并数据
         */
        //姓名
        book.setName(view.getName());
        //区号+电话号码
        book.setPhone(view.getAreaCode() + "  " + view.getPhone());
        //国家/地区
        book.setArea(view.getArea());
        //详细地址
        book.setDetailAddress(view.getDetailAddress());
        //省市区
        book.setCity(view.getCity());
        // Province, district and their codes come only from a looked-up or picked CityBean;
        // without one, the book keeps the values it already had.
        if (model.getCityBean() != null) {
            book.setProvince(model.getCityBean().getProvince());
            book.setDistrict(model.getCityBean().getDistrict());
            book.setCityCode(model.getCityBean().getCityCode());
            book.setProvinceCode(model.getCityBean().getProvinceCode());
        }
        //邮编
        book.setPostcode(view.getPostcode());
        //公司名称
        if ("COMPANY".equals(view.getAddressType())) {
            book.setCompany(view.getCompany());
        } else {
            // Switching away from the company type drops any stored company name.
            book.setCompany(null);
        }
        //邮箱
        book.setEmail(view.getEmail());

        // When not saving to the address book, the locally merged book is returned as the
        // "address_book" extra with RESULT_OK, and no request is made.
        if (!view.isSaveToAddressBook()) {
            Intent intent = new Intent();
            intent.putExtra("address_book", book);
            view.getActivity().setResult(Activity.RESULT_OK, intent);
            view.getActivity().finish();
            return;
        }

        GlobalAddressHttpRequest.saveIntAddress(view.getActivity(), book, isAddBook ? 1 : 0, tag, new Callback() {
            @Override
            public void callBack(Object value) {
                GlobalAddressBook data = (GlobalAddressBook) value;
                // On failure only a toast is shown, and the activity stays open so the user can
                // retry.
                if (data == null) {
                    ToastUtil.show("保存到地址薄失败，请稍后重试");
                    return;
                }
                // The event is posted only when some subscriber is registered for it.
                if (org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(AddressBookChangedEvent.class)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AddressBookChangedEvent());
                }
                Intent intent = new Intent();
                // The book returned by the server, not the local one, is handed back to the
                // caller.
                intent.putExtra("address_book", data);
                view.getActivity().setResult(Activity.RESULT_OK, intent);
                view.getActivity().finish();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 18 is the request code used by pickContact.
        if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri result = data.getData();
                String contactId = null;
                String name = null;
                String hasPhone = null;
                String phoneNumber = null;

                // Only the first row of the picked contact is read.
                Cursor cursor = AppContext.getContext().getContentResolver().query(result, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // Phone rows are queried only when HAS_PHONE_NUMBER is "1". The loop
                    // overwrites phoneNumber on each row, so the last number returned is the one
                    // used.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phone = AppContext.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        if (phone != null) {
                            while (phone.moveToNext()) {
                                phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            phone.close();
                        }

                    }
                }

                // A contact name fills the name field only when it is empty, whereas a found phone
                // number always replaces the typed phone.
                if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(view.getName())) {
                    view.setName(name);
                }
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Spaces and dashes are stripped, so "020 7123-4567" becomes "02071234567".
                    String inputPhone = phoneNumber.trim().replaceAll(" ", "").replaceAll("-", "");
                    view.setPhone(inputPhone);
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void queryCityByPostcode() {
        // Each early return clears autoFillCity. A lookup needs both an area and a postcode.
        if (StringUtils.isNullOrEmpty(view.getArea())) {
            autoFillCity = false;
            return;
        }
        //判断邮编是否合法
        if (StringUtils.isNullOrEmpty(view.getPostcode())) {
            autoFillCity = false;
            return;
        }
        //校验通过但是邮编未改变（即当前有修改操作，但是邮编未改变），也不需要重新查询
        if (view.getPostcode() != null && view.getPostcode().equals(model.getPostcode())) {
            // A postcode equal to the model's stored one is not queried again.
            autoFillCity = false;
            return;
        }

        GlobalAddressHttpRequest.findIntCity2(view.getArea(), view.getPostcode(), tag, new Callback() {
            @Override
            public void callBack(Object value) {
                List<CityBean> cityList = (List<CityBean>) value;
                // With no match, the "cannot recognise" toast appears only if a city was required
                // before. The city then stops being required, the region is cleared, and manual
                // city input is offered when a postcode is present.
                if (cityList == null || cityList.isEmpty()) {
                    if (model.isCityRequired()) {
                        ToastUtil.show("无法识别邮编对应的城市，请手动输入");
                    }
                    model.setCityRequired(false);
                    view.setRegion(null);
                    if (StringUtils.isNotEmpty(view.getPostcode())) {
                        view.enableCityInput();
                        view.showCityManualInput();
                    }
                    autoFillCity = false;
                    GolbalCache.mCityList = null;
                    return;
                }

                // Any match makes the city mandatory in checkInput and hides manual input.
                model.setCityRequired(true);
                view.hideCityManualInput();

                // A single match is applied directly and cached. Because a one-item list is
                // cached, selectCity returns without opening a picker.
                if (cityList.size() == 1) {
                    //只有一个 直接赋值到界面
                    applyCity(cityList.get(0));
                    view.hideCityPicker();
                    autoFillCity = false;
                    GolbalCache.mCityList = cityList;
                    return;
                }

                // With several matches the picker row is shown, and the dialog opens at once
                // unless this is the first lookup after initData.
                view.showCityPicker();
                GolbalCache.mCityList = cityList;
                if (!autoFillCity) {
                    selectCity();
                }
                autoFillCity = false;
            }
        });
    }


    @Override
    public void selectCity() {
        // Silent unless a postcode is entered and more than one city is cached; a one-item or null
        // list returns with no toast.
        if (StringUtils.isNullOrEmpty(view.getPostcode())) {
            ToastUtil.show("请先输入邮编");
            return;
        }
        if (GolbalCache.mCityList == null || GolbalCache.mCityList.size() <= 1) {
            return;
        }
        // The dialog is preselected with the model's current city bean.
        CityPickerDialog dialog = CityPickerDialog.newInstance(model.getCityBean());
        dialog.setCallback(new Callback() {
            @Override
            public void callBack(Object value) {
                CityBean city = (CityBean) value;
                applyCity(city);
            }
        });
        dialog.show(view.getActivity().getSupportFragmentManager(), CityPickerDialog.class.getSimpleName());
    }

    @Override
    public void selectAreaCode() {
        // The area code is passed without its plus sign, for example "+44" becomes "44", together
        // with the country from getCountry.
        CountryCodeDialog dialog = CountryCodeDialog.newInstance(StringUtils.nullToEmpty(view.getAreaCode()).replace("+", ""), getCountry());
        dialog.setCallback(new Callback() {
            @Override
            public void callBack(Object value) {
                CountryInfo countryPrefix = (CountryInfo) value;
                view.setAreaCode("+" + countryPrefix.getAreaCode());
                // The phone country is stored apart from the address area, so getCountry prefers
                // it on the next opening.
                model.setPhoneCountry(countryPrefix.getName());
            }
        });
        dialog.show(view.getActivity().getSupportFragmentManager(), CountryCodeDialog.class.getSimpleName());
    }

    /**
     * The view shows only the full name, while the model keeps the bean that save reads province,
     * district and codes from.
     */
    private void applyCity(CityBean city) {
        view.setRegion(city.getFullName());
        model.setCityBean(city);
    }

    /**
     * Prefers the country picked for the phone prefix, otherwise uses the address area name. Null
     * becomes an empty string.
     */
    private String getCountry() {
        if (StringUtils.isNotEmpty(model.getPhoneCountry())) {
            return model.getPhoneCountry();
        }
        return StringUtils.nullToEmpty(view.getArea());
    }

}
