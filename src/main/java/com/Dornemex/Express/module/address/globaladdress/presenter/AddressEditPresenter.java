/*
 * Drives an address edit form for a global address book entry by reading field values from a view
 * and pushing values and visibility changes back to it. Construction wraps the given address book
 * in an AddressWrapper and fills the form at once. Dialog callbacks and remote lookups for
 * country, postcode cities and masked phone numbers update both the wrapper and the view. The city
 * list shared with the city dialog lives in the static GolbalCache.mCityList, which lookups
 * replace and country changes reset. Saving validates the form, copies view values into the
 * address book and either posts it to the server or hands it straight back as the activity result.
 */
package com.Dornemex.Express.module.address.globaladdress.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.Dornemex.Express.api.ApiDataObserver;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.event.AddressBookChangedEvent;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.base.GlobalAddressBookPhoneFetcher;
import com.Dornemex.Express.module.address.globaladdress.dialog.ChooseAreaCodeDialog;
import com.Dornemex.Express.module.address.globaladdress.dialog.ChooseCityDialog;
import com.Dornemex.Express.module.address.globaladdress.dialog.ChooseCountryDialog;
import com.Dornemex.Express.module.address.globaladdress.model.AddressWrapper;
import com.Dornemex.Express.module.address.globaladdress.model.CityBean;
import com.Dornemex.Express.module.address.globaladdress.model.CountryCode;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.address.globaladdress.model.IntAddressApi;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.utils.ContextUtils;
import com.eltara.widgets.toast.ToastUtil;

import app.home.HomeContract;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;
import java.util.List;

public class AddressEditPresenter implements HomeContract.HomePresenter {

    /**
     * Compared with a country's area code to pick the layout where city is required and the
     * postcode row is replaced.
     */
    private static final String HONG_KONG_AREA_CODE = "852";

    /**
     * Source of every field value read here and target of every display change.
     */
    HomeContract.HomeView view;
    /**
     * Holds the address book being edited plus the city and country picked in dialogs; save reads
     * province, county, community and record id from its city.
     */
    AddressWrapper addressHolder;
    /**
     * When equal to "receiver", validation prompts name the receiver; any other value leaves that
     * word out of the message.
     */
    private String addressType;
    /**
     * Reset to true by onStart, so the first postcode lookup with several matching cities does not
     * open the city picker; each later lookup path sets it false, so later multi-city results do
     * open it.
     */
    private boolean autoSelectCity = true;
    /**
     * Passed to every remote call so their requests share one tag.
     */
    private String requestTag;

    /**
     * Registers itself with the view before storing anything, then calls onStart so the form shows
     * the wrapped address as soon as the presenter exists.
     */
    public AddressEditPresenter(HomeContract.HomeView view, GlobalAddressBook addressBook, String addressType, String requestTag) {
        view.onResult(this);
        this.view = view;
        this.addressType = addressType;
        this.addressHolder = new AddressWrapper();
        this.addressHolder.setAddressBook(addressBook);
        this.requestTag = requestTag;

        onStart();
    }

    @Override
    public void refreshData() {

    }

    /**
     * Opens the system contacts picker; the result comes back through onActivityResult, which
     * checks the same request code 18.
     */
    @Override
    public void loadData() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI); // 直接显示手机通讯录
        view.getFragment().startActivityForResult(intent, 18);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Validates the form in a fixed order and stops at the first failing check, showing one toast
     * and returning false. Phone must be 1 to 20 characters and address 1 to 200, both after a
     * non-blank check. Postcode is required for a foreign country and city for Hong Kong. Company
     * is required only on the COMPANY tab, and email is checked only when one was entered.
     */
    @Override
    public boolean isAttached() {
        if (StringUtils.isBlank(view.getName())) {
            // With addressType "receiver" the placeholder becomes the receiver word; otherwise it
            // is empty, giving a generic name prompt.
            ToastUtil.show(MessageFormat.format("请输入{0}姓名", "receiver".equals(addressType) ? "收件人" : ""));
            return false;
        }
        if (StringUtils.isBlank(view.getCountry())) {
            ToastUtil.show("请先输入国家/地区");
            return false;
        }
        if (StringUtils.isBlank(view.getAreaCode())) {
            ToastUtil.show("请输入区号");
            return false;
        }
        if (StringUtils.isBlank(view.getPhone()) || view.getPhone().length() > 20) {
            ToastUtil.show("请输入1-20位数的联系电话");
            return false;
        }
        if (addressHolder.isForeignCountry()) {
            if (StringUtils.isBlank(view.getPostcode())) {
                ToastUtil.show("请输入正确的邮编");
                return false;
            }
        }
        if (addressHolder.isHongKong()) {
            if (StringUtils.isBlank(view.getCity())) {
                ToastUtil.show("请输入正确的城市");
                return false;
            }
        }
        if (StringUtils.isBlank(view.getAddress()) || view.getAddress().length() > 200) {
            ToastUtil.show(MessageFormat.format("请输入1-200字的{0}详细地址", "receiver".equals(addressType) ? "收件人" : ""));
            return false;
        }
        if ("COMPANY".equals(view.getSelectedTab())) {
            if (StringUtils.isBlank(view.getCompany())) {
                ToastUtil.show("请输入公司名");
                return false;
            }
        }
        if (StringUtils.notBlank(view.getEmail())) {
            if (!StringUtils.isValidInput(view.getEmail())) {
                ToastUtil.show("邮箱格式不对");
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the city picker from the cached postcode lookup result. With no postcode it just
     * prompts; with a null list or a single city it does nothing, since a single match was already
     * applied by the lookup.
     */
    @Override
    public void onCreatePresenter() {
        if (StringUtils.isBlank(view.getPostcode())) {
            ToastUtil.show("请先输入邮编");
            return;
        }
        if (GolbalCache.mCityList != null && GolbalCache.mCityList.size() > 1) {
            // Preselects the city currently held by the wrapper; a pick goes through applyCity, so
            // both the view and the wrapper change.
            ChooseCityDialog dialog = ChooseCityDialog.newInstance(addressHolder.getCityBean());
            dialog.setOnSelectListener(new SuccessCallback<CityBean>() {
                @Override
                public void callBack(CityBean cityBean) {
                    applyCity(cityBean);
                }
            });
            dialog.show(view.getActivity().getSupportFragmentManager(), ChooseCityDialog.class.getSimpleName());
        }
    }

    /**
     * Fills the form from the wrapped address book. Phone and area code are shown at once, or
     * after a remote fetch when the stored address is masked. The country is then resolved
     * remotely to decide which of the city and postcode rows appear.
     */
    @Override
    public void onStart() {
        autoSelectCity = true;

        view.showAvatar(addressHolder.getName());

        if (AddressUtils.isAddressDesensitized(addressHolder.getAddressBook())) {
            // The fetched phone replaces the masked one in the held address book before display,
            // so a later save starts from the full number.
            new GlobalAddressBookPhoneFetcher(requestTag).fetchPhone(addressHolder.getAddressBook(), new SuccessCallback<GlobalAddressBook>() {
                @Override
                public void callBack(GlobalAddressBook globalAddressBook) {
                    addressHolder.getAddressBook().setPhone(globalAddressBook.getPhone());
                    view.showTip(addressHolder.getPhone());
                    view.showCaption(addressHolder.getAreaCode());
                }
            });
        } else {
            view.showTip(addressHolder.getPhone());
            view.showCaption(addressHolder.getAreaCode());
        }

        view.showImage(addressHolder.getCountry());
        view.showSubtitle(addressHolder.getAddress());

        String company = StringUtils.nullToEmpty(addressHolder.getCompany());
        if (StringUtils.notBlank(company)) {
            view.showWarning(company);
            view.openLink();
        } else {
            view.hideLoading();
        }

        view.showBanner(StringUtils.nullToEmpty(addressHolder.getEmail()));

        view.showTitle(StringUtils.nullToEmpty(addressHolder.getTaxNumber()));
        view.showNotice(addressHolder.getPostcode());
        if (StringUtils.notBlank(addressHolder.getPostcode())) {
            view.showToast();
        }
        if (StringUtils.notBlank(addressHolder.getCity())) {
            view.showMenu();
            view.showMessage(addressHolder.getCity());
        } else {
            view.showRetry();
        }

        if (StringUtils.notBlank(addressHolder.getCountry())) {
            ExpressApi.findCountryByCode(requestTag, addressHolder.getCountry(), new SuccessCallback<CountryCode>() {
                @Override
                public void callBack(CountryCode countryCode) {
                    // Stored even when null, so a failed lookup clears any earlier country code
                    // before returning.
                    addressHolder.setCountryCode(countryCode);
                    if (countryCode == null) {
                        return;
                    }
                    // Three layouts: area code 852 hides the postcode row and shows the dialog
                    // row; QFlag "1" shows postcode and city; anything else shows postcode and
                    // clears the city list.
                    if (HONG_KONG_AREA_CODE.equals(countryCode.getAreaCode())) {
                        view.showRetry();
                        view.showDialog();
                    } else if ("1".equals(countryCode.getQFlag())) {
                        view.showToast();
                        view.showMenu();
                        view.showMessage(addressHolder.getCity());
                    } else {
                        view.showToast();
                        view.showRetry();
                        view.clearList();
                    }
                    // Falls back to the country's code only when the address has no area code of
                    // its own, e.g. area code 852 shows "+852".
                    if (StringUtils.isBlank(addressHolder.getAreaCode())) {
                        view.showCaption("+" + countryCode.getAreaCode());
                    }
                }
            });
        } else {
            view.showRetry();
        }
        // The country field can be refreshed only while no country is set.
        view.setRefreshEnabled(StringUtils.isBlank(addressHolder.getCountry()));
        view.notifyDataChanged();
        if (addressHolder.isEnabled()) {
            view.refreshList();
            view.showRetry();
            view.showDialog();
        } else {
            view.restoreState();
        }
    }

    /**
     * Opens the country picker seeded with the current country. A pick that changes the English
     * name clears the city, postcode and cached city list, since they belong to the old country.
     * It then sets the area code caption and the same three-way layout as onStart.
     */
    @Override
    public void onResume() {
        ChooseCountryDialog dialog = ChooseCountryDialog.newInstance(view.getCountry());
        dialog.setOnSelectListener(new SuccessCallback<CountryCode>() {
                    @Override
                    public void callBack(CountryCode countryCode) {
                        String tempCountry = view.getCountry();
                        if (!StringUtils.nullToEmpty(countryCode.getEnglishName()).equals(tempCountry)) {
                            addressHolder.setCityBean(null);
                            view.showMessage(null);
                            view.showNotice(null);
                            GolbalCache.mCityList = null;
                        }
                        view.showImage(countryCode.getEnglishName());
                        view.showCaption("+" + countryCode.getAreaCode());
                        view.setRefreshEnabled(false);
                        view.updateBadge();

                        if (HONG_KONG_AREA_CODE.equals(countryCode.getAreaCode())) {
                            view.showRetry();
                            view.showDialog();
                        } else if ("1".equals(countryCode.getQFlag())) {
                            view.showMenu();
                            view.showToast();
                        } else {
                            view.showToast();
                            view.showRetry();
                        }
                        // More than one cached city keeps the city chooser row; otherwise the view
                        // is told to finish that row.
                        if (GolbalCache.mCityList != null && GolbalCache.mCityList.size() > 1) {
                            view.showEmptyState();
                        } else {
                            view.finishView();
                        }
                        view.restoreState();

                        // Stored after the view updates, so the wrapper's country checks reflect
                        // the new pick only from here on.
                        addressHolder.setCountryCode(countryCode);
                    }
                });
        dialog.show(view.getActivity().getSupportFragmentManager(), ChooseCountryDialog.class.getSimpleName());
    }

    /**
     * Validates and then builds the record to return. A missing address book becomes a new one
     * flagged isNew = 1 for the save call. City fields are copied only when a city was picked,
     * with the city name read from the view.
     */
    @Override
    public void onPause() {
        if (!isAttached()) {
            return;
        }

        GlobalAddressBook addressBook = addressHolder.getAddressBook();
        int isNew = 0;
        if(addressBook == null){
            addressBook = new GlobalAddressBook();
            isNew = 1;
        }
        addressBook.setName(view.getName());
        // Area code and number are joined by two spaces, e.g. "+852" and "12345678" give "+852
        // 12345678".
        addressBook.setPhone(view.getAreaCode() + "  " + view.getPhone());
        addressBook.setCountry(view.getCountry());
        addressBook.setAddress(view.getAddress());
        if (addressHolder.getCityBean() != null) {
            addressBook.setProvince(addressHolder.getCityBean().getProvince());
            addressBook.setCity(view.getCity());
            addressBook.setCounty(addressHolder.getCityBean().getCounty());
            addressBook.setCommunity(addressHolder.getCityBean().getCommunity());
            addressBook.setRecordId(addressHolder.getCityBean().getRecordId());
        }
        addressBook.setPostcode(view.getPostcode());

        // On any other tab company name and tax number are set to null, so switching tabs removes
        // stale company data from the saved record.
        if ("COMPANY".equals(view.getSelectedTab())) {
            addressBook.setCompany(view.getCompany());
            addressBook.setComTaxNumber(view.getTaxNumber());
        } else {
            //清空数据
            addressBook.setCompany(null);
            addressBook.setComTaxNumber(null);
        }
        addressBook.setEmail(view.getEmail());

        // When isLoading is true the record is saved remotely and the first returned entry becomes
        // the result; otherwise the locally built record is returned without a server call.
        if(view.isLoading()){
            IntAddressApi.saveIntAddressWithObserver(view.getActivity(), addressBook, isNew, requestTag, new ApiDataObserver<List<GlobalAddressBook>>(requestTag) {
                @Override
                protected void onSuccess(List<GlobalAddressBook> data) {
                    if(data == null){
                        ToastUtil.show("保存到地址薄失败，请稍后重试");
                        return;
                    }

                    // Posts only when a subscriber exists for the event, so with none nothing is
                    // posted.
                    if (EventBus.getDefault().hasSubscriberForEvent(AddressBookChangedEvent.class)) {
                        EventBus.getDefault().post(new AddressBookChangedEvent());
                    }

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("address_book", data.get(0));
                    view.getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    view.getActivity().finish();
                }

                @Override
                protected void onError(String errorMsg) {
                    ToastUtil.show(errorMsg);
                }
            });
        }else{
            Intent data = new Intent();
            data.putExtra("address_book", addressBook);
            view.getActivity().setResult(Activity.RESULT_OK, data);
            view.getActivity().finish();
        }

    }

    /**
     * Opens the area code picker with the current code stripped of "+", e.g. "+852" becomes "852",
     * plus the hint from resolveAreaCode. A pick updates the caption and stores the entry's
     * English name in the wrapper, which later calls to resolveAreaCode return.
     */
    @Override
    public void onStop() {
        ChooseAreaCodeDialog dialog = ChooseAreaCodeDialog
                .newInstance(StringUtils.nullToEmpty(view.getAreaCode()).replace("+", ""), resolveAreaCode());
        dialog.setOnSelectListener(new SuccessCallback<CountryCode>() {
                    @Override
                    public void callBack(CountryCode countryCode) {
                        view.showCaption("+" + countryCode.getAreaCode());
                        addressHolder.setPhoneNumber(countryCode.getEnglishName());
                    }
                });
        dialog.show(view.getActivity().getSupportFragmentManager(), ChooseAreaCodeDialog.class.getSimpleName());
    }

    /**
     * Looks up cities for the entered postcode. Blank country, blank postcode or a postcode equal
     * to the stored one stop early and clear autoSelectCity; a non Hong Kong country stops without
     * touching it. After the lookup, if the view reports refreshing, onPause runs so the save
     * continues with the resolved city.
     */
    @Override
    public void onDestroy() {
        if (StringUtils.isBlank(view.getCountry())) {
            autoSelectCity = false;
            return;
        }
        if (StringUtils.isBlank(view.getPostcode())) {
            autoSelectCity = false;
            return;
        }
        if (view.getPostcode() != null && view.getPostcode().equals(addressHolder.getPostcode())) {
            autoSelectCity = false;
            return;
        }
        if (!addressHolder.isHongKong()) {
            return;
        }
        IntAddressApi.loadIntCities(view.getCountry(), view.getPostcode(), requestTag, new SuccessCallback<List<CityBean>>() {
            @Override
            public void callBack(List<CityBean> cityBeans) {
                // No match: the foreign country case asks for manual city entry, the city is
                // cleared, auto selection is off and the cached list is dropped.
                if (cityBeans == null || cityBeans.isEmpty()) {
                    if (addressHolder.isForeignCountry()) {
                        ToastUtil.show("无法识别邮编对应的城市，请手动输入");
                    }
                    addressHolder.setEnabled(false);
                    view.showMessage(null);
                    if (StringUtils.notBlank(view.getPostcode())) {
                        view.showLoading();
                        view.scrollToTop();
                    }
                    autoSelectCity = false;
                    GolbalCache.mCityList = null;
                    if (view.isRefreshing()) {
                        onPause();
                    }
                } else {
                    addressHolder.setEnabled(true);
                    view.clearList();
                    // Exactly one city is applied directly and cached, so onCreatePresenter will
                    // not offer a picker for it.
                    if (cityBeans.size() == 1) {
                        applyCity(cityBeans.get(0));
                        view.finishView();
                        autoSelectCity = false;
                        GolbalCache.mCityList = cityBeans;
                        if (view.isRefreshing()) {
                            onPause();
                        }
                    } else {
                        // Several cities are cached for the picker; it opens here only when
                        // autoSelectCity is already false, so the first lookup after onStart
                        // leaves the choice to the user.
                        view.showEmptyState();
                        GolbalCache.mCityList = cityBeans;
                        if (!autoSelectCity) {
                            onCreatePresenter();
                        }
                        autoSelectCity = false;
                        if (view.isRefreshing()) {
                            onPause();
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps the shown city name and the wrapper's city in step; save reads province, county,
     * community and record id from that city.
     */
    private void applyCity(CityBean cityBean) {
        view.showMessage(cityBean.getCity());
        addressHolder.setCityBean(cityBean);
    }

    /**
     * Reads the contact picked through loadData. The name fills the form only when the name field
     * is empty. When the contact has phone numbers, the loop keeps the last one returned by the
     * query.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String phoneNum = null;
                Uri contactData = data.getData();
                Cursor cursor = ContextUtils.getContext().getContentResolver().query(contactData,
                        null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = ContextUtils.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
                        if (phones != null) {
                            while (phones.moveToNext()) {
                                phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            phones.close();
                        }
                    }
                    if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(view.getName())) {
                        view.showAvatar(name);
                    }
                    if (!TextUtils.isEmpty(phoneNum)) {
                        // Strips spaces and dashes, e.g. " 138-0000 0000" becomes "13800000000".
                        phoneNum = phoneNum.trim().replaceAll(" ", "").replaceAll("-", "");
                        view.showTip(phoneNum);
                    }
                }
                // Closed outside the moveToFirst check so an empty cursor is also released.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Prefers the value stored by the last area code pick and falls back to the view's country, or
     * "" when that is null.
     */
    private String resolveAreaCode(){
        if(StringUtils.notBlank(addressHolder.getPhoneNumber())){
            return addressHolder.getPhoneNumber();
        }
        return StringUtils.nullToEmpty(view.getCountry());
    }
}
