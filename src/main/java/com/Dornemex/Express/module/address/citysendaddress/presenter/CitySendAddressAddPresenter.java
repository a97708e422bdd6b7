/*
 * Drives the city-send address edit screen. It fills the form from an existing address or the
 * user's location, takes a name and number from the phone's contacts, and opens the right address
 * search screen. It then checks the form and either returns the address to the calling activity or
 * saves it to the server first. Form text lives in the view and the selected location lives in the
 * model; saving combines both onto one CitySendAddress. The constructor runs initData, so the view
 * must accept fill calls as soon as it exists.
 */
package com.Dornemex.Express.module.address.citysendaddress.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.base.CitySendAddressPlaintextImp;
import com.Dornemex.Express.module.address.citysendaddress.contract.CitySendAddressContract;
import com.Dornemex.Express.module.address.citysendaddress.model.CitySendAddressModel;
import com.Dornemex.Express.module.address.citysendaddress.model.CitySendHttpRequest;
import com.Dornemex.Express.module.address.citysendaddress.view.SearchAddressFragment;
import com.Dornemex.Express.module.address.citysendaddress.view.SearchAddressWithMapFragment;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 同城配地址拾取
 * <p>
 * <p>
 */
public class CitySendAddressAddPresenter implements CitySendAddressContract.Presenter {

    private CitySendAddressContract.View mView;
    private CitySendAddressModel mModel;
    private String mHttpTag;

    public CitySendAddressAddPresenter(CitySendAddressContract.View view,
                                       CitySendAddress book, String tags, LandMark userLandMark, String changedProvince, String changedCity, String tag) {
        // The view gets the presenter before any field is filled. initData runs last so that it
        // sees every value stored in the model.
        view.setPresenter(this);
        mView = view;
        mModel = new CitySendAddressModel();
        mModel.saveBook(book);
        mModel.saveTags(tags);
        mModel.saveUserLandMark(userLandMark);
        mModel.setChangedProvince(changedProvince);
        mModel.setChangedCity(changedCity);
        mHttpTag = tag;
        initData();
    }

    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void initData() {
        // An existing address fills every field. Otherwise, only a form tagged send gets the
        // user's location as its address.
        if (AddressBookUtil.hasValue(mModel.getCitySendAddressBook())) {
            //填充已选地址信息
            mView.fillName(mModel.getName());
            //判断手机号是否已经脱敏，已脱敏则走接口获取明文
            if (!AddressBookUtil.isDataDesensitized(mModel.getCitySendAddressBook())) {
                mView.fillContact(mModel.getContact());
            } else {
                // The masked number is fetched from the server, and the contact field is filled
                // when the callback arrives, which can be after initData returns.
                new CitySendAddressPlaintextImp(mHttpTag).getPlaintext(mModel.getCitySendAddressBook(), new RequestCallBack<CitySendAddress>() {
                    @Override
                    public void callBack(CitySendAddress citySendAddress) {
                        mView.fillContact(citySendAddress.getPhone());
                    }
                });
            }

            mView.fillHouse(mModel.getHouse());
            mView.fillAddress(mModel.getAddress());
            // getUserLandMark copies a stored address's positive coordinates onto the user
            // location, so the selected location here becomes the address's own position.
            mModel.setLandMark(mModel.getUserLandMark());
        } else {
            //填充当前位置信息
            if ("send".equalsIgnoreCase(mModel.getTags())) {
                //如果改变了城市 需要重新选择详细地址
                if (StringUtils.isNotEmpty(mModel.getChangedCity())) {
                    // After a city change the address field is cleared so the user picks a
                    // detailed address again, though the user location is still selected.
                    mView.fillAddress(null);
                    mModel.setLandMark(mModel.getUserLandMark());
                } else {
                    mView.fillAddress(mModel.getUserLandMark().getName());
                    mModel.setLandMark(mModel.getUserLandMark());
                }
            }
        }
    }

    @Override
    public void pickFromContact() {
        // Request code 18 is the code onActivityResult checks for the picked contact.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        mView.getCurrentFragment().startActivityForResult(intent, 18);
    }

    @Override
    public void searchAddress() {
        // The checks below run in order and the first match wins. A switched city searches within
        // that city; otherwise a receiver form searches in the user location's city; anything else
        // opens the map search at the user location.
        KeyboardUtils.hideKeyboard(mView.getAct());
        //切换的城市内搜索地址
        if (StringUtils.isNotEmpty(mModel.getChangedCity())) {
            FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                    R.id.content_frame, mView.getCurrentFragment(),
                    SearchAddressFragment.newInstance(mModel.getChangedCity()), true);
            return;
        }

        //收件人在定位城市内搜索地址
        if ("receiver".equals(mModel.getTags())) {
            // This tag match is case-sensitive, unlike the send check in initData.
            FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                    R.id.content_frame, mView.getCurrentFragment(),
                    SearchAddressFragment.newInstance(mModel.getUserLandMark().getCityName()), true);
            return;
        }

        //发件人通过地图搜索地址
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame, mView.getCurrentFragment(),
                SearchAddressWithMapFragment.newInstance(mModel.getUserLandMark()), true);
    }

    /**
     * Each check reads the view's current text, except the last, which reads the selected location
     * in the model. The first failure shows a toast and returns false. For example, a filled form
     * whose location was never chosen has latitude 0 and stops at the map check.
     */
    @Override
    public boolean checkAddressInfo() {
        //判断姓名
        if (StringUtils.isEmpty(mView.getName())) {
            ToastUtil.toast("请输入姓名");
            return false;
        }
        //判断电话
        if (StringUtils.isEmpty(mView.getContact())) {
            ToastUtil.toast("请输入手机号码");
            return false;
        }
        if (!PhoneRegex.isCellPhone(mView.getContact())) {
            ToastUtil.toast("请输入正确的手机号码");
            return false;
        }
        //判断定位向量详细地址是否选择
        if (StringUtils.isEmpty(mView.getAddress())) {
            ToastUtil.toast("请选择详细地址");
            return false;
        }
        //判断门牌信息
        if (StringUtils.isEmpty(mView.getHouse())) {
            ToastUtil.toast("请填写门牌号");
            return false;
        }
        //判断是否拥有经纬度信息
        if (mModel.getLatitude() <= 0.0
                || mModel.getLongitude() <= 0.0) {
            ToastUtil.toast("请在地图上确认位置");
            return false;
        }
        return true;
    }

    @Override
    public void save2Server() {

        KeyboardUtils.hideKeyboard(mView.getAct());
        //首先判断信息是否合格
        if (!checkAddressInfo()) {
            return;
        }

        // isNew is 1 only when no address was loaded and a fresh CitySendAddress is built; it is
        // passed on to saveCitySendAddress.
        int isNew = 0;
        CitySendAddress book = mModel.getCitySendAddressBook();
        if (book == null) {

            book = new CitySendAddress();
            isNew = 1;
        }

        // A loaded address is changed in place. Text fields come from the view, while street info,
        // XzqName and coordinates come from the selected location.
        book.setName(mView.getName());
        book.setPhone(mView.getContact());
        book.setBuilding(mView.getAddress());
        book.setDetailaddress(mModel.getStreetInfo());
        book.setHouse(mView.getHouse());
        book.setXzqName(mModel.getXzqName());
        book.setLatitude(mModel.getLatitude());
        book.setLongitude(mModel.getLongitude());

        // When saving to the address book is not chosen, the edited address goes straight back to
        // the caller under the key address_book and no request is made.
        if (!mView.isSave2AddressBook()) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("address_book", book);
            data.putExtras(bundle);
            mView.getAct().setResult(Activity.RESULT_OK, data);
            mView.getAct().finish();
            return;
        }
        CitySendHttpRequest.saveCitySendAddress(mView.getAct(), book, isNew,
                mHttpTag, new com.Dornemex.Express.callback.Callback<CitySendAddress>() {
                    @Override
                    public void callBack(CitySendAddress data) {
                        // A null result is treated as a failed save; the screen stays open so the
                        // user can try again.
                        if (data == null) {
                            ToastUtil.toast("保存到地址薄失败，请稍后重试");
                        } else {

                            //刷新地址簿页面
                            if (EventBus.getDefault().hasSubscriberForEvent(AddressRefreshEvent.class)) {
                                // The refresh event is posted only when something subscribes to
                                // it.
                                EventBus.getDefault().post(new AddressRefreshEvent(true));
                            }
                            //返回保存结果
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The caller gets the address the server returned, not the locally
                            // built one.
                            bundle.putParcelable("address_book", data);
                            intent.putExtras(bundle);
                            mView.getAct().setResult(Activity.RESULT_OK, intent);
                            mView.getAct().finish();
                        }
                    }
                });
    }

    @Override
    public void save2Local() {

    }

    @Override
    public void onActivityResult(int requestCade, int resultCode, Intent data) {

        // Only a successful result for request code 18 that carries data is handled.
        if (requestCade != 18 || resultCode != Activity.RESULT_OK || null == data) {
            return;
        }

        Uri contactData = data.getData();
        Cursor cursor = AppContext.getContext().getContentResolver().query(
                contactData, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            String name = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String phone = null;
            String hasPhone = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // Numbers are queried only for contacts flagged as having one, by matching CONTACT_ID
            // to the picked contact's _ID.
            if (hasPhone.equalsIgnoreCase("1")) {
                Cursor phones = AppContext.getContext().getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + " = " + contactId, null, null);

                if (phones != null) {
                    // Each row overwrites phone, so a contact with several numbers yields the last
                    // row returned.
                    while (phones.moveToNext()) {
                        phone = phones
                                .getString(phones
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phones.close();
                }
            }
            // The contact's name fills the form only while the name field is empty, but a found
            // number always replaces the contact field.
            if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(mView.getName())) {
                mView.fillName(name);
            }
            if (!TextUtils.isEmpty(phone)) {
                // Spaces and hyphens are stripped, so 12-34 56 becomes 123456 before it is shown.
                phone = phone.trim();
                phone = phone.replaceAll(" ", "");
                phone = phone.replaceAll("-", "");
                mView.fillContact(phone);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void updateDetailAddress(LandMark being) {
        // A null location is ignored. Otherwise it becomes the selected location whose coordinates
        // checkAddressInfo and save2Server use, and its name fills the address field.
        if (being == null) {
            return;
        }
        mModel.setLandMark(being);
        mView.fillAddress(being.getName());
    }
}
