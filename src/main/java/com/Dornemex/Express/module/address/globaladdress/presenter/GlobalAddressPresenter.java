/*
 * Presenter for an international address edit screen, which moves data between a
 * GlobalAddressModel and the contract's view. The constructor stores the given book in the model
 * and calls initData, which fills the fields and starts async lookups for a plaintext phone and
 * the country's settings. User actions (country, area code, postcode-to-city lookup, city choice,
 * contact pick) update both view and model. save2Server validates and then either hands the book
 * back to the calling activity or saves it to the server. The static GolbalCache.mCityList holds
 * the cities last matched by postcode; it is shared by queryCityByPostCode, chooseCountry and
 * chooseCityDialog.
 */
package com.Dornemex.Express.module.address.globaladdress.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.Dornemex.Express.api.Kd100DataObserver;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.base.GlobalAddressPlaintextImp;
import com.Dornemex.Express.module.address.globaladdress.contract.GlobalAddressContract;
import com.Dornemex.Express.module.address.globaladdress.dialog.ChooseAreaCodeDialog;
import com.Dornemex.Express.module.address.globaladdress.dialog.ChooseCityDialog;
import com.Dornemex.Express.module.address.globaladdress.dialog.ChooseCountryDialog;
import com.Dornemex.Express.module.address.globaladdress.model.CityBean;
import com.Dornemex.Express.module.address.globaladdress.model.CountryBean;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressHttpRequest;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressModel;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.util.AppContext;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GlobalAddressPresenter implements GlobalAddressContract.Presenter {

    /**
     * Area code for which initData and chooseCountry hide both the city and the postcode views.
     */
    private static final String HongKongCode = "852";
    GlobalAddressContract.View mView;
    GlobalAddressModel mModel;

    private String mHttpTag;

    private String addressType;//地址类型 如 "receiver"

    /**
     * True right after initData. When the first postcode lookup after a fill returns several
     * cities, this flag stops the city chooser from popping up. Every branch of
     * queryCityByPostCode sets it to false, except the early return when no city check is needed.
     */
    private boolean isInitModify = true;

    /**
     * initData runs synchronously here, so the view must already accept fill calls when the
     * presenter is built. It registers this presenter before that happens.
     */
    public GlobalAddressPresenter(GlobalAddressContract.View view,
                                  GlobalAddressBook globalAddressBook,
                                  String type,
                                  String httpTag) {
        view.setPresenter(this);
        this.mView = view;
        this.addressType = type;
        this.mModel = new GlobalAddressModel();
        mModel.saveBook(globalAddressBook);
        this.mHttpTag = httpTag;
        initData();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void initData() {
        // Reset on every fill, so the next postcode lookup is treated as part of loading, not as a
        // user edit.
        isInitModify = true;
        mView.fillName(mModel.getName());
        // For a desensitized book, contact and area code are filled only in the async callback,
        // after the plaintext phone has been written back into the model's book.
        if (!AddressBookUtil.isDataDesensitized(mModel.getGlobalAddressBook())) {
            mView.fillContact(mModel.getContact());
            mView.fillAreaCode(mModel.getAreaCode());
        } else {
            GlobalAddressPlaintextImp globalAddressPlaintext = new GlobalAddressPlaintextImp(mHttpTag);
            globalAddressPlaintext.getPlaintext(mModel.getGlobalAddressBook(), new RequestCallBack<GlobalAddressBook>() {
                @Override
                public void callBack(GlobalAddressBook data) {
                    mModel.getGlobalAddressBook().setPhone(data.getPhone());
                    mView.fillContact(mModel.getContact());
                    mView.fillAreaCode(mModel.getAreaCode());
                }
            });
        }
        mView.fillCountry(mModel.getCountry());
        mView.fillAddress(mModel.getAddress());

        // A non-empty company selects the company radio. Otherwise the personal radio is selected.
        String company = StringUtils.getString(mModel.getCompany());
        if (StringUtils.isNotEmpty(company)) {
            mView.fillCompany(company);
            mView.setCheckCompany();
        } else {
            mView.setCheckPersonal();
        }

        mView.fillEmail(StringUtils.getString(mModel.getEmail()));
        mView.fillTaxNumber(StringUtils.getString(mModel.getTaxNumber()));
        mView.fillPostCode(mModel.getPostCode());
        if (StringUtils.isNotEmpty(mModel.getPostCode())) {
            mView.showPostView();
        }

        // Visibility from the stored city is provisional. The country lookup below can hide the
        // city view again once it returns.
        if (StringUtils.isNotEmpty(mModel.getCity())) {
            mView.showCityView();
            mView.fillCity(mModel.getCity());
        } else {
            mView.hideCityView();
        }

        if (StringUtils.isNotEmpty(mModel.getCountry())) {
            // Async lookup. Its callback stores the CountryBean before the null check, so a null
            // reply also replaces the model's country bean. Then it branches three ways: area code
            // 852 hides city and postcode; qFlag "1" shows both and refills the city; anything
            // else shows only the postcode and hides the match-failure hint.
            Kuaidi100Api.countrylist(mHttpTag, mModel.getCountry(), new RequestCallBack<CountryBean>() {
                @Override
                public void callBack(CountryBean data) {
                    mModel.setCountryBean(data);
                    if (data == null) return;

                    if (HongKongCode.equals(data.getAreaCode())) {
                        mView.hideCityView();
                        mView.hidePostView();
                    } else if ("1".equals(data.getqFlag())) {
                        mView.showPostView();
                        mView.showCityView();
                        mView.fillCity(mModel.getCity());
                    } else {
                        mView.showPostView();
                        mView.hideCityView();
                        mView.hidePostCodeMatchFailForInputCity();
                    }

                    // The area code is derived from the country only when the book had none. For
                    // example, a country area code "44" fills "+44".
                    if (StringUtils.isEmpty(mModel.getAreaCode())) {
                        mView.fillAreaCode("+" + data.getAreaCode());
                    }
                }
            });
        } else {
            mView.hideCityView();
        }

        // These run before the country lookup returns, so that callback can still change city and
        // postcode visibility afterwards. Postcode input is enabled only when no country is set.
        mView.setPostCodeStateInputAble(StringUtils.isEmpty(mModel.getCountry()));
        mView.clearPostCodeFocus();
        if (mModel.checkNull()) {
            mView.hideAddressDetail();
            mView.hideCityView();
            mView.hidePostView();
        } else {
            mView.showAddressDetail();
        }
    }

    @Override
    public void save2Local() {

    }

    @Override
    public void save2Server() {
        if (!checkAddressInfo()) return;
        // saveMode is 1 for a new entry and 0 for an update of the loaded book. It is passed
        // unchanged to saveIntAddress.
        int saveMode = 1;
        GlobalAddressBook book = mModel.getGlobalAddressBook();
        if (book != null) {//如果存在，则为更新
            saveMode = 0;
        } else {//不存在，则新建
            book = new GlobalAddressBook();
        }
        book.setName(mView.getName());
        // Area code and number are joined with two spaces. For example, "+44" and "7700900" give
        // "+44  7700900".
        book.setPhone(mView.getAreaCode() + "  " + mView.getContact());
        book.setCountry(mView.getCountry());
        book.setAddress(mView.getAddress());

        // Province, city, county, community and recordId are written only when a city bean has
        // been cached by a postcode match or the city dialog. Otherwise an existing book keeps its
        // earlier values for them.
        if (mModel.getCityBean() != null) {
            book.setProvince(mModel.getCityBean().getProvince());
            book.setCity(mView.getCity());
            book.setCounty(mModel.getCityBean().getCounty());
            book.setCommunity(mModel.getCityBean().getCommunity());
            book.setRecordId(mModel.getCityBean().getRecordId());
        }

        book.setPostcode(mView.getPostCode());
        // Personal mode nulls company and tax number, so switching from company drops them from
        // the saved book.
        if ("COMPANY".equals(mView.getRadioGroupTag())) {
            book.setCompany(mView.getCompany());
            book.setComTaxNumber(mView.getTaxNumber());
        } else {
            book.setCompany(null);
            book.setComTaxNumber(null);
        }
        book.setEmail(mView.getEmail());
        // Without the save-to-address-book option, nothing goes to the server. The book is
        // returned as the "address_book" extra and the activity finishes.
        if (!mView.isSave2AddressBook()) {
            Intent intent = new Intent();
            intent.putExtra("address_book", book);
            mView.getAct().setResult(Activity.RESULT_OK, intent);
            mView.getAct().finish();
            return;
        }
        // A failed request or an empty reply comes back as null.
        GlobalAddressHttpRequest.saveIntAddress(mView.getAct(), book, saveMode, mHttpTag, new Callback<GlobalAddressBook>() {
            @Override
            public void callBack(GlobalAddressBook data) {
                if (data == null) {
                    ToastUtil.toast("保存到地址薄失败，请稍后重试");
                } else {
                    // The refresh event is posted only when something is subscribed. The server's
                    // returned book, not the local one, is handed back.
                    if (EventBus.getDefault().hasSubscriberForEvent(AddressRefreshEvent.class))
                        EventBus.getDefault().post(new AddressRefreshEvent(true));
                    Intent intent = new Intent();
                    intent.putExtra("address_book", data);
                    mView.getAct().setResult(Activity.RESULT_OK, intent);
                    mView.getAct().finish();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast is shown.
     * Postcode and city are required only when the model asks for them. The email is checked only
     * when one is entered. The name and address messages include the receiver label only when
     * addressType is "receiver".
     */
    @Override
    public boolean checkAddressInfo() {
        /** 验证姓名是否合法 **/
        if (StringUtils.isEmpty(mView.getName())) {
            ToastUtil.toast(MessageFormat.format("请输入{0}姓名",
                    "receiver".equals(addressType) ? "收件人" : ""));
            return false;
        }

        /** 验证国家是否合法 **/
        if (StringUtils.isEmpty(mView.getCountry())) {
            ToastUtil.toast("请先输入国家/地区");
            return false;
        }

        /** 验证区号是否合法 **/
        if (StringUtils.isEmpty(mView.getAreaCode())) {
            ToastUtil.toast("请输入区号");
            return false;
        }

        /** 验证手机号/联系电话是否合法 **/
        if (StringUtils.isEmpty(mView.getContact()) || mView.getContact().length() > 20) {
            ToastUtil.toast("请输入1-20位数的联系电话");
            return false;
        }

        /** 验证邮编是否合法 **/
        if (mModel.isNeedCheckPostCode() && StringUtils.isEmpty(mView.getPostCode())) {
            ToastUtil.toast("请输入正确的邮编");
            return false;
        }

        /** 验证城市名是否合法 **/
        if (mModel.isNeedCheckCity() && StringUtils.isEmpty(mView.getCity())) {
            ToastUtil.toast("请输入正确的城市");
            return false;
        }

        /** 验证详细地址是否合法 **/
        if (StringUtils.isEmpty(mView.getAddress()) || mView.getAddress().length() > 200) {
            ToastUtil.toast(MessageFormat.format("请输入1-200字的{0}详细地址",
                    "receiver".equals(addressType) ? "收件人" : ""));
            return false;
        }

        /** 验证公司名是否合法 **/
        if ("COMPANY".equals(mView.getRadioGroupTag()) && StringUtils.isEmpty(mView.getCompany())) {
            ToastUtil.toast("请输入公司名");
            return false;
        }

        /** 验证邮箱是否合法 **/
        if (StringUtils.isNotEmpty(mView.getEmail()) && !StringUtils.isEmail(mView.getEmail())) {
            ToastUtil.toast("邮箱格式不对");
            return false;
        }

        return true;
    }

    @Override
    public void pickFromContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 18 must match the check in onActivityResult, or the picked contact is
        // ignored.
        mView.getCurrentFragment().startActivityForResult(intent, 18);
    }

    @Override
    public void chooseCountry() {
        // The dialog opens with the current country preselected.
        ChooseCountryDialog dialog = ChooseCountryDialog.newInstance(mView.getCountry());
        dialog.setOnSelectListener(new ResultCallback2<CountryBean>() {
            @Override
            public void callBack(CountryBean data) {
                CountryBean bean = data;
                String country = mView.getCountry();
                // When the picked country's English name differs from the current field, the
                // cached city, the city and postcode fields, and the shared city list are all
                // cleared. This keeps a match from the old country from carrying over.
                if (!StringUtils.getString(bean.getEn()).equals(country)) {
                    mModel.cacheCityBean(null);
                    mView.fillCity(null);
                    mView.fillPostCode(null);
                    GolbalCache.mCityList = null;
                }

                mView.fillCountry(bean.getEn());
                mView.fillAreaCode("+" + bean.getAreaCode());
                // After a country is picked, postcode input is set to not input-able, and focus
                // moves to the phone number.
                mView.setPostCodeStateInputAble(false);
                mView.setPhoneNumberFocus();

                if (HongKongCode.equals(bean.getAreaCode())) {
                    mView.hideCityView();
                    mView.hidePostView();
                } else if ("1".equals(bean.getqFlag())) {
                    mView.showCityView();
                    mView.showPostView();
                } else {
                    mView.showPostView();
                    mView.hideCityView();
                }
                // The next-arrow is shown only when more than one candidate city is cached. After
                // a country change the list was just nulled, so the arrow is hidden.
                if (GolbalCache.mCityList != null && GolbalCache.mCityList.size() > 1) {
                    mView.showCityViewNextImgage();
                } else {
                    mView.hideCityViewNextImgage();
                }
                mView.showAddressDetail();
                // The model's country bean is updated last, after all view changes.
                mModel.setCountryBean(bean);
            }
        });
        dialog.show(mView.getAct().getSupportFragmentManager(), "ChooseCountryDialog");
    }

    /**
     * Returns early when country or postcode is empty, or when the postcode still equals the one
     * loaded into the model. Each of these early returns clears isInitModify. It also returns,
     * without clearing the flag, when the model needs no city check.
     */
    @Override
    public void queryCityByPostCode() {
        if (StringUtils.isEmpty(mView.getCountry())) {
            isInitModify = false;
            return;
        }
        if (StringUtils.isEmpty(mView.getPostCode())) {
            isInitModify = false;
            return;
        }
        if (mView.getPostCode() != null && mView.getPostCode().equals(mModel.getPostCode())) {
            isInitModify = false;
            return;
        }
        if (!mModel.isNeedCheckCity()) return;
        // The callback has three outcomes. One city is filled directly. Several cities show the
        // arrow and open the chooser, unless this is the first lookup after init. No result marks
        // the match as failed, clears the city and asks for manual input. Each outcome ends with
        // save2Server when the view has a pending save, so a save can wait for this lookup.
        GlobalAddressHttpRequest.findIntCity2(mView.getCountry(),
                mView.getPostCode(), mHttpTag,
                new Callback<List<CityBean>>() {
                    @Override
                    public void callBack(List<CityBean> data) {
                        List<CityBean> mCityList = data;
                        if (mCityList != null && !mCityList.isEmpty()) {
                            mModel.setMatchCityByPostCodeResult(true);
                            mView.hidePostCodeMatchFailForInputCity();
                            if (mCityList.size() == 1) {
                                fillCity(mCityList.get(0));
                                mView.hideCityViewNextImgage();
                                isInitModify = false;
                                GolbalCache.mCityList = mCityList;
                                if (mView.getNeedtoSave()) save2Server();
                            } else {
                                mView.showCityViewNextImgage();
                                GolbalCache.mCityList = mCityList;
                                // The flag is read before it is cleared, so only the lookup that
                                // ends loading skips the dialog.
                                if (!isInitModify) chooseCityDialog();
                                isInitModify = false;
                                if (mView.getNeedtoSave()) save2Server();
                            }
                        } else {
                            if (mModel.isNeedCheckPostCode())
                                ToastUtil.toast("无法识别邮编对应的城市，请手动输入");
                            mModel.setMatchCityByPostCodeResult(false);
                            mView.fillCity(null);
                            if (StringUtils.isNotEmpty(mView.getPostCode())) {
                                mView.clearEtCity();
                                mView.showPostCodeMatchFailForInputCity();
                            }
                            isInitModify = false;
                            GolbalCache.mCityList = null;
                            if (mView.getNeedtoSave()) save2Server();
                        }
                    }
                });
    }

    @Override
    public void chooseCityDialog() {
        if (StringUtils.isEmpty(mView.getPostCode())) {
            ToastUtil.toast("请先输入邮编");
            return;
        }
        // The chooser needs at least two cached cities, because a single match is already filled
        // by queryCityByPostCode.
        if (GolbalCache.mCityList == null || GolbalCache.mCityList.size() <= 1) {
            return;
        }
        ChooseCityDialog dialog = ChooseCityDialog.newInstance(mModel.getCityBean());
        dialog.setOnSelectListener(new ResultCallback2<CityBean>() {
            @Override
            public void callBack(CityBean data) {
                fillCity(data);
            }
        });
        dialog.show(mView.getAct().getSupportFragmentManager(), "ChooseCityDialog");
    }

    /**
     * The cached bean is what save2Server later reads province, county, community and recordId
     * from. bean must not be null, since its city is read first.
     */
    private void fillCity(CityBean bean) {
        mView.fillCity(bean.getCity());
        mModel.cacheCityBean(bean);
    }

    /**
     * 查看电话号码归属区域
     */
    @Override
    public void changeContactAreaCode() {
        // The dialog gets the current area code without "+" (for example, "+852" becomes "852")
        // and the English country name as its starting choice.
        ChooseAreaCodeDialog dialog = ChooseAreaCodeDialog.newInstance(
                StringUtils.getString(mView.getAreaCode()).replace("+", ""), getCountryEn());
        dialog.setOnSelectListener(new ResultCallback2<CountryBean>() {
            @Override
            public void callBack(CountryBean data) {
                mView.fillAreaCode("+" + data.getAreaCode());
                // The English name is kept so that getCountryEn prefers it over the country field
                // the next time the dialog opens.
                mModel.saveCountryEn(data.getEn());
            }
        });
        dialog.show(mView.getAct().getSupportFragmentManager(), "ChooseAreaCodeDialog");
    }

    /**
     * 获取英文国家名称
     */
    private String getCountryEn() {

        // A country picked through the area-code dialog wins. Otherwise the country field is used.
        if (StringUtils.isNotEmpty(mModel.getChooseEn()))
            return mModel.getChooseEn();

        return StringUtils.getString(mView.getCountry());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 18
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // The picked URI points at one contact row, which gives its id, display name and
                // phone flag.
                ContentResolver reContentResolverol = AppContext.getContext().getContentResolver();
                Cursor contactCursor = reContentResolverol.query(uri, null, null, null, null);
                if (contactCursor != null) {
                    if (contactCursor.moveToFirst()) {
                        String id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));//获取contact_id
                        String name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));//获取姓名
                        String hasNumber = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));//获取手机号状态
                        String number = null;//电话号码（多个的只能获取最后一个）

                        // Phone rows are queried only when HAS_PHONE_NUMBER is "1". They are
                        // selected by this contact's id.
                        if (hasNumber.equalsIgnoreCase("1")) {
                            Cursor numberCursor = AppContext.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id " + " = " + id, null, null);
                            if (numberCursor != null) {
                                while (numberCursor.moveToNext()) {
                                    number = numberCursor.getString(numberCursor.getColumnIndex("data1"));
                                }
                                numberCursor.close();
                            }
                        }

                        if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(mView.getName())) {
                            mView.fillName(name);
                        }//如果名字不为空，且当前名字为空，则填充名字

                        if (!TextUtils.isEmpty(number)) {
                            // Spaces and hyphens are removed. For example, "+1 555-0100" becomes
                            // "+15550100". Unlike the name, the contact field is overwritten even
                            // when it already has a value.
                            number = number.trim().replaceAll(" ", "").replaceAll("-", "");
                            mView.fillContact(number);
                        }
                    }
                }

                // The contact cursor is closed after all reads from it, whether or not moveToFirst
                // found a row.
                if (contactCursor != null) {
                    contactCursor.close();
                }

            }
        }
    }
}
