/*
 * Holds the logic for filling, validating and saving a same-city address behind a view interface.
 * The constructor registers itself with the view, copies its arguments into a CitySendAddressData
 * model and calls fillView at once, so the view's widgets must already exist. The model's current
 * landmark supplies the street, city and coordinates written on save, while the view supplies
 * name, phone, building and house. saveAddress either returns the address to the host activity
 * directly or first stores it through CitySendHttpRequest, finishing the activity on both
 * successful paths.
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
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.model.AddressSavedEvent;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.base.CitySendPhoneFiller;
import com.Dornemex.Express.module.address.citysendaddress.contract.CitySendContract;
import com.Dornemex.Express.module.address.citysendaddress.fragment.CitySendFragment;
import com.Dornemex.Express.module.address.citysendaddress.fragment.SearchAddressFragment;
import com.Dornemex.Express.module.address.citysendaddress.fragment.SearchAddressOnMapFragment;
import com.Dornemex.Express.module.address.citysendaddress.model.CitySendAddressData;
import com.Dornemex.Express.module.address.citysendaddress.model.CitySendHttpRequest;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.common.database.table.IAddress;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加同城寄件地址的Presenter
 * <p>
 * 本类是一个抽象的逻辑模板，不依赖具本视图实现
 */
public class CitySendPresenterImpl implements CitySendContract.CitySendPresenter {

    /**
     * Sent with the save request only; it plays no part in filling or navigation.
     */
    private String tags;
    private CitySendContract.CitySendView view;
    private CitySendAddressData model;

    /**
     * 构造方法
     */
    public CitySendPresenterImpl(CitySendContract.CitySendView view, CitySendAddress sendAddress,
                                 String detailText, LandMark landMark, String provinceName, String cityName, String tags) {

        //视图和presenter的相互持有
        this.view = view;
        // Runs before the model is created, so the view must not call back into the presenter from
        // setPresenter.
        this.view.setPresenter(this);

        //数据层
        this.model = new CitySendAddressData();
        this.model.setSendAddress(sendAddress);
        this.model.setDetailText(detailText);
        this.model.setLandMark(landMark);
        // provinceName goes into the street name field and cityName into the district name, which
        // chooseArea later passes to the search page as its city filter.
        this.model.setStreetName(provinceName);
        this.model.setDistrictName(cityName); //这里的districtName 其实是城市名称

        this.tags = tags;

        fillView();
    }


    @Override
    public void fillView() {
        //检查地址数据是否有数据
        if (AddressHelper.isCitySendAddressComplete(model.getSendAddress())) {

            //配置姓名
            view.setName(model.getName());

            //配置手机号码
            //判断号码是否是已脱敏
            //没有脱敏的则直接设置
            if (!AddressHelper.isDesensitized((IAddress) model.getSendAddress())) {
                // An unmasked phone is set directly; a masked one is replaced by the plain number
                // only when CitySendPhoneFiller calls back, so the field stays empty until then.
                view.setPhone(model.getPhone());
            } else {
                //已脱敏的请求明文phone后再设置
                new CitySendPhoneFiller().fillPhone(model.getSendAddress(), new Callback<CitySendAddress>() {
                    @Override
                    public void callBack(CitySendAddress citySendAddress) {
                        view.setPhone(citySendAddress.getPhone());
                    }
                });
            }

            view.setHouse(model.getHouse());
            view.setDetailAddress(model.getDetailAddress());
            // Records buildLandMark's result as the current landmark; a later search selection
            // replaces it through onSearchAddressSelected.
            model.setAddressLandMark(model.buildLandMark());
        } else if ("send".equalsIgnoreCase(model.getDetailText())) {
            //城市名称有值时清空详细地址，否则显示标志性建筑名称
            if (StringUtils.isNotEmpty(model.getDistrictName())){
                // Reached only for an incomplete address whose detailText equals send in any
                // letter case. With a city name the detail field is cleared so the user must pick
                // a place; otherwise the built landmark's name is shown. Any other detailText
                // leaves the form unfilled.
                view.setDetailAddress(null);
                model.setAddressLandMark(model.buildLandMark());
            }else {
                view.setDetailAddress(model.buildLandMark().getName());
                model.setAddressLandMark(model.buildLandMark());
            }

        }

    }

    @Override
    public void pickContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Started from the fragment so the result comes back through its onActivityResult and then
        // into handleActivityResult.
        view.asFragment().startActivityForResult(intent, CitySendFragment.REQUEST_PICK_CONTACT);
    }

    @Override
    public void chooseArea() {
        KeyboardUtils.hideKeyboard(view.getHostActivity());
        //有城市名称或收件地址时进入搜索地址，否则进入地图选点
        if (StringUtils.isNotEmpty(model.getDistrictName())) {
            // Branch order: a non-empty district name, which holds the city name, opens the text
            // search for that city. Otherwise a detailText of exactly receiver opens the search
            // with the built landmark's city name. Anything else opens the map picker seeded with
            // the built landmark.
            FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(),R.id.content_frame,view.asFragment(),
                    SearchAddressFragment.newInstance(model.getDistrictName()),true);
        }else if ("receiver".equals(model.getDetailText())){
            FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(),R.id.content_frame,view.asFragment(),
                    SearchAddressFragment.newInstance(model.buildLandMark().getCityName()),true);
        }else {
            FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(),R.id.content_frame,view.asFragment(),
                    SearchAddressOnMapFragment.newInstance(model.buildLandMark()),true);
        }
    }

    @Override
    public boolean validateInput() {
        //校验开始
        if (StringUtils.isNullOrEmpty(view.getNameText())) {
            // Checks stop at the first failure with one toast, in this order: name, phone present,
            // phone format, detail address, house number, coordinates.
            ToastUtil.show("请输入姓名");
            return false;
        } else if (StringUtils.isNullOrEmpty(view.getPhoneText())) {
            ToastUtil.show("请输入手机号码");
            return false;
        }else if (!PhoneUtils.isMobileNumber(view.getPhoneText())) {
            ToastUtil.show("请输入正确的手机号码");
            return false;
        } else if (StringUtils.isNullOrEmpty(view.getDetailAddressText())) {
            ToastUtil.show("请选择详细地址");
            return false;
        } else if (StringUtils.isNullOrEmpty(view.getHouseText())) {
            ToastUtil.show("请填写门牌号");
            return false;
        } else if (model.getAddressLat() <= 0 || model.getAddressLng() <= 0) {
            // A latitude or longitude of zero or below counts as unset, so a landmark with
            // latitude 0 fails here even when every text field is filled.
            ToastUtil.show("请在地图上确认位置");
            return false;
        }
        return true;
    }

    @Override
    public void saveAddress() {
        KeyboardUtils.hideKeyboard(view.getHostActivity());
        if (!validateInput()) {
            return;
        }

        CitySendAddress address = model.getSendAddress();
        // isNew is true only when there was no address to edit; it is sent as 1 for a new record
        // and 0 for an update.
        boolean isNew = false;

        if (address == null) {
            isNew = true;
            address = new CitySendAddress();
        }

        //校验结束
        address.setName(view.getNameText());
        address.setPhone(view.getPhoneText());
        address.setBuilding(view.getDetailAddressText());
        // Building holds the landmark name shown on screen, while the detail address, region name
        // and coordinates come from the model's current landmark.
        address.setDetailaddress(model.getAddressStreet());
        address.setHouse(view.getHouseText());
        address.setXzqName(model.getAddressCity());
        address.setLatitude(model.getAddressLat());
        address.setLongitude(model.getAddressLng());

        // When the box is unchecked the address is only handed back in the result under
        // address_book and is not stored.
        if (!view.isSaveOuterChecked()) {
            //只返回一个地址，不保存到地址薄
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("address_book", address);
            intent.putExtras(bundle);
            view.getHostActivity().setResult(Activity.RESULT_OK, intent);
            view.getHostActivity().finish();
            return;
        }
        CitySendHttpRequest.saveCitySendAddress(view.getHostActivity(), address, isNew?1:0, tags, new Callback<CitySendAddress>() {
            @Override
            public void callBack(CitySendAddress citySendAddress) {
                // A null response means the save failed, and the page stays open so the user can
                // retry.
                if (citySendAddress == null) {
                    ToastUtil.show("保存到地址薄失败，请稍后重试");
                    return;
                }
                //添加成功刷新地址页面
                if (EventBus.getDefault().hasSubscriberForEvent(AddressSavedEvent.class)) {
                    // Posted only when something is subscribed, so no event is sent unless an
                    // address list is listening.
                    EventBus.getDefault().post(new AddressSavedEvent());
                }
                //存到地址薄成功之后返回到上一个
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Returns the address the server sent back, not the locally built one.
                bundle.putParcelable("address_book", citySendAddress);
                intent.putExtras(bundle);
                view.getHostActivity().setResult(Activity.RESULT_OK, intent);
                view.getHostActivity().finish();
            }
        });
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 联系人选择
        if (requestCode == CitySendFragment.REQUEST_PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // Reads the picked contact's id, name and phone flag from the first row of the
            // returned URI.
            Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String phoneNumber = null;

                if (hasPhone.equalsIgnoreCase("1")) {
                    Cursor detailCursor = AppContext.getContext().getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    if (detailCursor != null) {
                        // When a contact has several numbers, the loop keeps the last one
                        // returned.
                        while (detailCursor.moveToNext()) {
                            phoneNumber = detailCursor.getString(detailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        detailCursor.close();
                    }
                }

                // A picked name fills the name field only when it is empty, while a non-empty
                // picked number overwrites the phone field.
                if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(view.getNameText())) {
                    view.setName(name);
                }

                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Removes spaces and hyphens, so 12-34 56 becomes 123456 before validateInput
                    // checks the format.
                    phoneNumber = phoneNumber.trim().replaceAll(" ", "").replaceAll("-", "");
                    view.setPhone(phoneNumber);
                }
            }
            // Closes the cursor whether or not it had a row.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    @Override
    public void onSearchAddressSelected(LandMark landMark) {
        // Null is ignored, leaving the earlier landmark and text in place.
        if (landMark == null){
            return;
        }
        //记录标志性建筑物
        model.setAddressLandMark(landMark);
        //更新标志性建筑物显示
        view.setDetailAddress(landMark.getName());
    }


    /**
     * The lifecycle hooks here have no behavior.
     */
    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onRelease() {

    }
}
