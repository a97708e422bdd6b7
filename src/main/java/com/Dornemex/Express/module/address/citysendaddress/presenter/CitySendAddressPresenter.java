/*
 * Drives the city-send address form: it holds a SendAddressModel built from the constructor
 * arguments, pushes its values into the view, and reads the view's inputs back on save. initData
 * runs inside the constructor, so the view must already accept setters at that point. A location
 * chosen elsewhere arrives through onLocationSelected and becomes the model's located point, which
 * validateForm and onSave read coordinates from. onSave either hands the filled address straight
 * back as the activity result or first stores it through CitySendAddressApi, and pickContact with
 * onActivityResult fills name and phone from the device contacts.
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
import com.Dornemex.Express.event.CitySendAddressSavedEvent;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.base.CitySendAddressPhoneFetcher;
import com.Dornemex.Express.module.address.citysendaddress.model.SendAddressModel;
import com.Dornemex.Express.module.address.citysendaddress.model.CitySendAddressApi;
import com.Dornemex.Express.module.address.citysendaddress.view.SearchAddressFragment;
import com.Dornemex.Express.module.address.citysendaddress.view.SearchAddressWithMapFragment;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.utils.ContextUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneUtils;
import com.eltara.widgets.toast.ToastUtil;

import contract.CitySendAddressContract.AddressPresenterContract;
import contract.CitySendAddressContract.AddressViewContract;

import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * describe:同城寄件地址Presenter
 */
public class CitySendAddressPresenter implements AddressPresenterContract {
    private SendAddressModel model;    //地址信息model
    private AddressViewContract view; //地址页UI相关接口
    /**
     * Passed to the phone fetcher and to saveAddress, where cancelling the loading dialog cancels
     * requests carrying this tag.
     */
    private String tag;

    public CitySendAddressPresenter(AddressViewContract view, CitySendAddress citySentAddr, String sourceType, LandMark selectedMark, String remark, String cityName, String tag) {
        // The presenter is registered with the view before any field is set, and initData runs
        // last, after the model holds every argument.
        view.setPresenter(this);
        this.view = view;
        model = new SendAddressModel();
        model.setCitySendAddress(citySentAddr);
        model.setSourceType(sourceType);
        model.setSelectedMark(selectedMark);
        model.setRemark(remark);
        model.setCityName(cityName);
        this.tag = tag;
        initData();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        // A complete saved address fills every field and takes its position from
        // buildSelectedMark. Otherwise only the "send" source, matched case-insensitively, gets a
        // starting point, and other sources leave the located point null until a location is
        // picked.
        if (AddressUtils.isSendAddressComplete(model.getCitySendAddress())) {
            view.setName(model.getName());
            //地址脱敏了
            if (AddressUtils.isAddressDesensitized(model.getCitySendAddress()))
                new CitySendAddressPhoneFetcher(tag).fetchPhone(model.getCitySendAddress(),
                        new SuccessCallback<CitySendAddress>() {
                            @Override
                            public void callBack(CitySendAddress citySendAddress) {
                                // Filled asynchronously; the masked phone held by the model is
                                // never shown.
                                view.setPhone(citySendAddress.getPhone());
                            }
                        });
            else
                view.setPhone(model.getPhone());

            view.setHouse(model.getHouse());
            view.setBuilding(model.getBuilding());
            model.setLocatedMark(model.buildSelectedMark());

        } else if ("send".equalsIgnoreCase(model.getSourceType())) {

            //城市不是空的
            if (StringUtils.notBlank(model.getCityName())) {
                // With a city name given, the building field is cleared, yet the located point
                // still comes from buildSelectedMark, so coordinates are set.
                view.setBuilding(null);
                model.setLocatedMark(model.buildSelectedMark());
            } else {
                // Both calls return the same mark instance, so the displayed building name and the
                // located point match.
                view.setBuilding(model.buildSelectedMark().getName());
                model.setLocatedMark(model.buildSelectedMark());
            }
        }

    }

    @Override
    public void onLocationSelected(LandMark landMark) {
        // A null pick keeps the previous point and building text.
        if (landMark == null) return;
        model.setLocatedMark(landMark);
        view.setBuilding(landMark.getName());
    }

    @Override
    public void onSave() {
        KeyboardUtils.hideSoftKeyboard(view.getHostActivity());

        if (validateForm()) {
            CitySendAddress citySentAddr = model.getCitySendAddress();
            // An existing address is updated in place; with none, a new object is created and sent
            // as an add.
            int optType = CitySendAddressApi.OptType.OPT_UPDATE;
            if (citySentAddr == null) {
                citySentAddr = new CitySendAddress();
                optType = CitySendAddressApi.OptType.OPT_ADD;
            }
            citySentAddr.setName(view.getName());
            citySentAddr.setPhone(view.getInputPhone());
            citySentAddr.setBuilding(view.getInputBuilding());
            // Street, xzqName and coordinates come from the located point, not from the view;
            // name, phone, building and house come from the inputs.
            citySentAddr.setDetailaddress(model.getStreetInfo());
            citySentAddr.setHouse(view.getInputHouse());
            citySentAddr.setXzqName(model.getXzqName());
            citySentAddr.setLatitude(model.getLatitude());
            citySentAddr.setLongitude(model.getLongitude());
            //保存
            if (!view.isSaveToAddressBook()) {
                // When the address-book option is off, nothing is sent to the server and the
                // locally built address is returned under "address_book".
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("address_book", citySentAddr);
                intent.putExtras(bundle);
                view.getHostActivity().setResult(Activity.RESULT_OK, intent);
                view.getHostActivity().finish();
                return;
            }
            CitySendAddressApi.saveAddress(view.getHostActivity(), citySentAddr,optType,tag,
            new SuccessCallback<CitySendAddress>() {
                @Override
                public void callBack(CitySendAddress citySendAddress) {
                    // A null here covers both a failed request and an empty reply; the page stays
                    // open so the user can retry.
                    if (citySendAddress == null) {
                        ToastUtil.show("保存到地址薄失败，请稍后重试");
                    } else {
                        // The event is posted only when some subscriber is registered for it; the
                        // returned server copy, not the local object, becomes the result.
                        if (EventBus.getDefault().hasSubscriberForEvent(CitySendAddressSavedEvent.class))
                            EventBus.getDefault().post(new CitySendAddressSavedEvent());
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("address_book", citySendAddress);
                        intent.putExtras(bundle);
                        view.getHostActivity().setResult(Activity.RESULT_OK, intent);
                        view.getHostActivity().finish();
                    }
                }
            });


        }
    }

    /**
     * activity的返回结果的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 18 is the request code pickContact uses, so only that contact pick is handled here.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            Uri contactData = data.getData();
            Cursor cursor = ContextUtils.getContext().getContentResolver().query(contactData, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String phone = null;

                // Phone rows are looked up by the contact id only when the contact reports having
                // a number.
                if (hasPhone.equalsIgnoreCase("1")) {
                    Cursor phones = ContextUtils.getContext().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(id)}, null);
                    if (phones != null) {
                        // Each row overwrites phone, so a contact with several numbers yields the
                        // last one listed.
                        while (phones.moveToNext()) {
                            phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phones.close();
                    }
                }

                // The contact name fills the name field only when that field is empty, whereas a
                // found phone always replaces the current one.
                if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(view.getName())) {
                    view.setName(name);
                }

                if (!TextUtils.isEmpty(phone)) {
                    // Spaces and hyphens are stripped, e.g. "12 34-56" becomes "123456".
                    String number = phone.trim().replaceAll(" ", "").replaceAll("-", "");
                    view.setPhone(number);
                }

            }

            if (cursor != null) {
                cursor.close();
            }

        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 打开搜索UI
     */
    @Override
    public void openSearch() {
        KeyboardUtils.hideSoftKeyboard(view.getHostActivity());
        // A given city name wins. Next, the "receiver" source, matched case-sensitively, searches
        // in the selected mark's city, and every other case opens the map search with the selected
        // mark.
        if (StringUtils.notBlank(model.getCityName())) {
            FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(), SearchAddressFragment.newInstance(model.getCityName()), true);
            return;
        }
        //receiver，默认是已选地址的城市
        if ("receiver".equals(model.getSourceType())) {
            FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(), SearchAddressFragment.newInstance(model.buildSelectedMark().getCityName()), true);
            return;
        }
        //其余默认是已选地址
        FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(), SearchAddressWithMapFragment.newInstance(model.buildSelectedMark()), true);
    }

    /**
     * 拾取联系人
     */
    @Override
    public void pickContact() {
        //启动系统的通讯录
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        view.getHostFragment().startActivityForResult(intent, 18);
    }

    /**
     * 提交前对表单内容的校验
     */
    @Override
    public boolean validateForm() {
        // Checks run in order and stop at the first failure, which is reported by a toast: name,
        // phone present, phone format, building, house, then position.
        if (StringUtils.isBlank(view.getName())) {
            ToastUtil.show("请输入姓名");
            return false;
        }
        if (StringUtils.isBlank(view.getInputPhone())) {
            ToastUtil.show("请输入手机号码");
            return false;
        }

        if (!PhoneUtils.isMobile(view.getInputPhone())) {
            ToastUtil.show("请输入正确的手机号码");
            return false;
        }
        if (StringUtils.isBlank(view.getInputBuilding())) {
            ToastUtil.show("请选择详细地址");
            return false;
        }
        if (StringUtils.isBlank(view.getInputHouse())) {
            ToastUtil.show("请填写门牌号");
            return false;
        }

        // Position is checked last; coordinates are 0 when no point was ever located, so a form
        // filled only by typing fails here.
        if (model.getLatitude() <= 0 || model.getLongitude() <= 0) {
            ToastUtil.show("请在地图上确认位置");
            return false;
        }

        return true;
    }


}
