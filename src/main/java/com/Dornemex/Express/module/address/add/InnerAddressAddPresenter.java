/*
 * Presenter behind the sender and receiver address form: it fills the view from an address book
 * entry, the current location, pasted or spoken text, a photo, a picked contact or a map point,
 * then validates the fields and saves them. The constructor registers itself with the view, as a
 * lifecycle observer and as the POI search callback, and then calls initData, so the view must
 * already have a fragment and a host activity. Screens it launches report back through
 * onActivityResult, keyed by request codes 4, 100, 102, 112 and 1444. saveAddress() does not run
 * check() itself; it writes the record locally, flags it for sync and hands it to the parent
 * callback.
 */
package com.Dornemex.Express.module.address.add;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.CameraActivity2;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.base.AddressBookPhoneFetcher;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressAssociateContract;
import com.Dornemex.Express.module.address.viewmodel.ShareAddressViewModel;
import com.Dornemex.Express.module.address.viewmodel.ShareDataViewModel;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.module.voice.VoiceRecognizeOnlyActivity;
import com.Dornemex.Express.module.xzq.CityWheelLauncher;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.sync.SyncManager;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.toast.ToastUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;
import com.eltara.utils.log.LogUtils;

/**
 * Description:InnerAddressAddPresenter
 * 用于【内部】实现寄件人和收件人地址填写的预设器
 */
public class InnerAddressAddPresenter implements InnerAddressContract.AddressAddPresenter, ResultCallback2<List<LandMark>>, DefaultLifecycleObserver {
    // 页面UI视图

    //使用对外契约接口
    InnerAddressContract.AddressAddView view;

    // 地址本对象
    protected AddressBook addressBook;

    /**
     * Searches POIs by keyword within a region; results arrive in callBack(List<LandMark>) because
     * the constructor registers this presenter.
     */
    private PoiSearchService poiSearchService;

    // 当前类型 收件和发件
    protected String addressType;

    // 区号+手机号
    protected boolean useAreaCodeFormat;
    /**
     * Passed to AddressBookPhoneFetcher in initData when the phone of an address book entry is
     * fetched.
     */
    private String sourceType;

    // 是否拦截港澳台和国际件地址
    protected boolean supportsForeignAddress() {
        // Returns false here, so the overseas-area block in check() is skipped; a subclass can
        // override it to turn that block on.
        return false;
    }

    // 共享的地址数据
    protected ShareDataViewModel<AddressBook> shareAddressModel;

    /**
     * 要求:
     * 1、预设器构造注入时必须绑定View视图
     * 2、Android组件化架构支持，View中注册预设器
     * 3、Android组件化架构支持，页面添加生命周期监听
     *
     * @param view 页面
     */
    public InnerAddressAddPresenter(InnerAddressContract.AddressAddView view, AddressBook addressBook, String addressType, boolean useAreaCodeFormat, String sourceType) {
        this.view = view;
        this.sourceType = sourceType;
        this.addressBook = addressBook;

        //【View】持有【Presenter】引用
        this.view.setPresenter(this);
        //【Presenter】添加生命周期监听
        this.view.getFragment().getLifecycle().addObserver(this);

        //poi搜索服务
        this.poiSearchService = new PoiSearchService().attachTo(view.getHostActivity());
        // Without this registration, searchPoi results would never reach callBack and the POI list
        // would not update.
        this.poiSearchService.registerCallBack(this);

        // The type and area-code flag are set before initData runs, because initData reads
        // addressType to show or hide the exchange button.
        this.addressType = addressType;
        this.useAreaCodeFormat = useAreaCodeFormat;

        //通过ViewModelProvider(fragment)获取同一个Share
        shareAddressModel = new ViewModelProvider(view.getFragment()).get(ShareAddressViewModel.class);

        //数据初始化
        initData();
    }

    /**
     * Uses a fixed file name in the picture directory, so each capture overwrites the last one;
     * openCamera passes this path as the output file.
     */
    public File getPhotoFile() {
        return new File(FileUtils.getDir(view.getHostActivity(), FileDirectory.PICTURE)
                , "pic_take_pic.jpg");
    }


    /**
     * Fills the form from one recognized entry using the keys name, mobile and address. When
     * areainfo is present, its fullName becomes the area and its subarea replaces the detail
     * address. For example, mobile "138 0000-1111" is set as 13800001111.
     */
    private void fillRecognizedAddress(JSONObject o) {
        //触发识别内容粘贴
        view.triggerPaste();
        //姓名
        String name = o.optString("name");
        //手机号
        String mobile = o.optString("mobile");
        //地址
        String address = o.optString("address");
        //行政区
        String xzq = null;

        // When areainfo is missing, xzq stays null, address keeps the raw text and the area is set
        // to an empty string.
        JSONObject xzqInfo = o.optJSONObject("areainfo");
        if (xzqInfo != null) {
            //行政区域，如：广东省,深圳市,宝安区
            xzq = xzqInfo.optString("fullName");
            //详细地址去掉行政区
            address = xzqInfo.optString("subarea");
        }

        view.setName(name);
        // Spaces and hyphens are removed, and onPhoneChanged receives the cleaned value before
        // setPhone.
        String tPhone = StringUtils.nullToEmpty(mobile).trim().replaceAll(" ", "").replaceAll("-", "");
        view.onPhoneChanged(tPhone);
        view.setPhone(tPhone);
        view.setArea(StringUtils.nullToEmpty(xzq));
        view.setDetailAddress(StringUtils.nullToEmpty(address));

        // Rebuilds the paste box text from the parts just filled; optString yields an empty string
        // for an absent key, so a missing name leaves an empty segment.
        String tContent = name + " " + tPhone + " " + StringUtils.nullToEmpty(xzq) + " " + address;
        view.setPasteText(tContent);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Any other type leaves the exchange button as it is.
        if ("receiver".equals(addressType)) {
            view.showExchangeButton();
        } else if ("send".equals(addressType)) {
            view.hideExchangeButton();
        }
        //优先从地址本里获取
        if (addressBook != null) {
            // The fetcher's callback replaces addressBook and refills only the phone;
            // fillFromAddressBook below fills every field from the entry as it is now.
            AddressBookPhoneFetcher loader = new AddressBookPhoneFetcher(sourceType);
            loader.fetchPhone(addressBook, new com.Dornemex.Express.interfaces.SuccessCallback<AddressBook>() {
                @Override
                public void callBack(AddressBook addressBook) {
                    InnerAddressAddPresenter.this.addressBook = addressBook;
                    //填充数据
                    fillPhoneFromBook();
                }
            });

            //填充数据
            fillFromAddressBook();

        } else {
            //尝试定位获取当前地址
            requestCurrentLocation();
        }
    }

    /**
     * Uses only the first element of data. The detail address is overwritten with xzq.subarea
     * whenever xzq exists. Name and phone are filled only when the paste tag is not a LandMark,
     * that is, when the text did not come from a map point.
     */
    private void fillFromSearchResult(JSONObject o) {
        JSONArray array = o.optJSONArray("data");
        if (array != null && array.length() > 0) {
            JSONObject child = array.optJSONObject(0);

            JSONObject xzq = child.optJSONObject("xzq");
            if (xzq != null) {
                //己方详细地址去掉行政区域
                String subarea = xzq.optString("subarea");
                subarea = TextUtils.isEmpty(subarea) ? "" : subarea;
                view.setDetailAddress(subarea);
            }

            //判断tag是否是地图item选择的地址
            //是地图选点的地址时清除tag，不再用结果填充姓名和电话
            if (view.getPasteTag() instanceof LandMark) {
                // Clearing the tag means the next parse fills name and phone again.
                view.setPasteTag(null);
                return;
            }

            String name = child.optString("name");
            view.setName(StringUtils.nullToEmpty(name));

            // Only the first mobile is used; a missing or empty array leaves the phone field
            // untouched.
            JSONArray mobileArray = child.optJSONArray("mobile");
            if (mobileArray != null && mobileArray.length() > 0) {
                String phoneString = mobileArray.optString(0);
                view.onPhoneChanged(phoneString);
                view.setPhone(phoneString);
            }
        }
    }

    /**
     * 设置地址簿中的电话号码
     */
    private void fillPhoneFromBook() {
        // The mobile loses spaces and hyphens but the fixed phone only loses spaces, so a value
        // like 0755-1234567 keeps the hyphen that check() looks for when useAreaCodeFormat is on.
        String tPhone = StringUtils.nullToEmpty(addressBook.getPhone()).trim().replaceAll(" ", "").replaceAll("-", "");
        String fixPhone = StringUtils.nullToEmpty(addressBook.getFixedPhone()).trim().replaceAll(" ", "");

        // Senders get the mobile even when it is empty, and the fixed phone is ignored. Other
        // types prefer the mobile and fall back to the fixed phone, and onPhoneChanged runs only
        // when a number is set.
        if ("send".equalsIgnoreCase(addressType)) {
            //寄件人默认设置手机号，目前发件人这个字段只支持填写手机号
            view.setPhone(tPhone);
            //设置手机标签
            view.resetPhoneTag();
        } else if (StringUtils.isNotEmpty(tPhone)) {
            view.setPhone(tPhone);
            view.onPhoneChanged(tPhone);
        } else if (StringUtils.isNotEmpty(fixPhone)) {
            view.setPhone(fixPhone);
            view.onPhoneChanged(fixPhone);
        }
    }


    /**
     * 识别完毕后，用后台接口数据补齐省市区
     *
     * @param o 后台接口数据
     */
    private void fillRegionName(JSONObject o) {
        // Reads the same first data element as fillFromSearchResult; its callers call it only when
        // hasFullDistrict accepts the response.
        JSONArray array = o.optJSONArray("data");
        if (array != null && array.length() > 0) {
            JSONObject child = array.optJSONObject(0);
            JSONObject xzq = child.optJSONObject("xzq");
            if (xzq != null) {
                //取省市区全称
                String fullName = xzq.optString("fullName");
                //不要给空值
                fullName = TextUtils.isEmpty(fullName) ? "" : fullName;
                //己方省市区：如：广东省,深圳市,宝安区
                view.setArea(fullName);
            }
        }
    }

    /**
     * 当前类型对应的称谓：收件人或寄件人
     */
    private String getRoleLabel() {
        // Inserted into the validation toasts; any other type yields an empty string, so the
        // message shows no role.
        if ("receiver".equals(addressType)) {
            return "收件人";
        } else if ("send".equals(addressType)) {
            return "寄件人";
        }
        return "";
    }

    /**
     * Receiver parse callback: if the response fails or has no full district, the region picker
     * opens so the user can complete the area.
     */
    private void handleLoadedReceiverInfo(JSONObject json) {
        if (ResponseChecker.isSuccess(json)) {
            fillFromSearchResult(json);
            if (AddressUtils.hasFullDistrict(json)) {
                //地址正确，区县已更新好区域信息
                fillRegionName(json);
            } else {
                openRegionPicker();
            }
        } else {
            openRegionPicker();
        }
    }

    /**
     * Sender variant: where the receiver version opens the picker, this one calls
     * view.onPresenterReady() when the response fails or lacks a full district.
     */
    private void handleLoadedSenderInfo(JSONObject json) {
        if (ResponseChecker.isSuccess(json)) {
            fillFromSearchResult(json);
            //判断当前填写区县信息是否已经符合要求，获取区县全称
            if (AddressUtils.hasFullDistrict(json)) {
                //地址正确，区县已更新好区域信息
                fillRegionName(json);
            } else {
                //区县信息还没有具体到区县，不弹行政区选择器
                view.onPresenterReady();
            }
        } else {
            // 寄件-提示
            view.onPresenterReady();
        }
    }

    /**
     * 获取当前位置
     */
    private void requestCurrentLocation() {
        // Returns without doing anything when fine location is not granted;
        // requestLocationPermission calls this again once permission is granted.
        if (!EasyPermissions.hasPermissions(view.getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }

        // 定位完成后，填充地址信息
        LocationManager.getInstance().setLocationCallback(new com.Dornemex.Express.interfaces.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                if (location == null) {
                    return;
                }
                // Builds the area as province,city,district, the same comma-joined form that the
                // region picker result and fillFromAddressBook produce.
                view.setArea(String.format("%s,%s,%s"
                        , location.getProvince(), location.getCity(), location.getDistrict()));
                view.setDetailAddress(location.getAoiName());
                // Only views that also implement the associate-address contract receive the raw
                // location.
                if (view instanceof AddressAssociateContract.AssociateAddressView) {
                    ((AddressAssociateContract.AssociateAddressView) view).initLocationInfo(location);
                }
            }

            // Failure is ignored and the fields stay as they were.
            @Override
            public void onLocationFailed() {

            }
        });

        // 开始定位
        LocationManager.getInstance().startLocation();
    }

    /**
     * 请求获取完整订单地址信息
     */
    @Override
    public void loadAddressInfoWithRegionPicker() {
        //自动获取数据【直接去行政区区县】
        Kuaidi100Api.intelligentParaseAddress(view.getPasteContent(), "0",
                this::handleLoadedReceiverInfo);
    }

    /**
     * 更新最新的地址，以通知相关页面
     */
    @Override
    public void saveAddress() {
        // Only one of phone and fixedPhone gets a value, chosen by the view's phone tag; the other
        // is stored as an empty string, which overwrites any earlier value in the record.
        String phone = "";
        String fixedPhone = "";
        if ("mobile".equals(view.getPhoneTag())) {
            phone = StringUtils.normalizePhone(view.getPhone());
        } else {
            fixedPhone = view.getPhone();
        }

        String name = view.getName();

        // Newlines are removed after trimming, the same way check() prepares the text it
        // validates.
        String detailAddress = view.getDetailAddress().trim().replaceAll("\n", "");

        // A new record is created when the form was not opened from an address book entry.
        if (null == addressBook) {
            addressBook = new AddressBook();
        }

        // An existing guid is kept; only a record without one gets a random UUID.
        if (addressBook.getGuid() == null) {
            addressBook.setGuid(UUID.randomUUID().toString());
        }
        //设置地址簿-userID
        addressBook.setUserId(Account.getUserId());
        //设置地址簿-行政区域
        addressBook.setXzqName(view.getArea());
        String tAddress = StringUtils.cleanAddress(detailAddress);
        addressBook.setAddress(tAddress);
        addressBook.setPhone(phone);
        addressBook.setFixedPhone(fixedPhone);
        addressBook.setName(StringUtils.cleanName(name));

        // Marks the record changed for SyncManager.notifySyncAddress(), with the time of the change.
        addressBook.setIsModified(1);
        addressBook.setLastModify(System.currentTimeMillis());
        addressBook.setTag(getAddressTag());

        // Coordinates are written only when the view's address tag holds a LandMark; otherwise the
        // record keeps the coordinates it already had.
        Object addressTag = view.getAddressTag();
        if (addressTag instanceof LandMark) {
            addressBook.setLatitude(((LandMark) addressTag).getGpsLat());
            addressBook.setLongitude(((LandMark) addressTag).getGpsLng());
        }

        //更新到本地数据库
        addressBook.setIsDefault(view.isSaveChecked() ? 1 : 0);
        // The database write happens before notifySyncAddress and before the parent callback
        // receives the record.
        AddressBookDao.getInstance().saveOrUpdate(addressBook);
        view.showToast(AppContext.getString(R.string.toast_save_addr_succes));
        SyncManager.notifySyncAddress();

        // This flag is set after saveOrUpdate has run, so it is not part of that write; it travels
        // with the object to notifyCallback.
        addressBook.setSaved2Db(view.shouldSaveAddress());
        // 父界面回调
        view.notifyCallback(addressBook);
        view.dismissDialog();
    }

    /**
     * 开始语音识别
     */
    @Override
    public void startVoiceInput() {
        Intent voiceRecognizeIntent = new Intent(view.getHostActivity(), VoiceRecognizeOnlyActivity.class);
        // Request code 102 routes the recognized speech to onActivityResult, which appends it to
        // the paste box.
        view.getFragment().startActivityForResult(voiceRecognizeIntent, 102);
    }

    /**
     * 显示地区选择器
     */
    @Override
    public void openRegionPicker() {

        KeyboardUtils.hideKeyboard(view.getHostActivity());
        // Opens the picker preset with the current area; its result comes back under request code
        // 4.
        Bundle bundle = AddressUtils.toCityBundle(view.getArea());
        bundle.putString("title", "选择地区");
        bundle.putBoolean("showForeignAddress", false);
        CityWheelLauncher.openCityWheelFromFragment(view.getFragment(), bundle, 4);
    }

    /**
     * 检查地址合法性
     *
     * @return ture 为合法
     */
    @Override
    public boolean check() {
        //同时处理左右空格符和中间换行符
        String detailAddress = view.getDetailAddress().trim();
        detailAddress = detailAddress.replaceAll("\n", "");
        // Splits the phone the same way saveAddress does, so validation runs on exactly what would
        // be stored.
        String phone = "";
        String fixedPhone = "";
        if ("mobile".equals(view.getPhoneTag())) {
            phone = StringUtils.normalizePhone(view.getPhone());
        } else {
            fixedPhone = view.getPhone();
        }
        String name = view.getName();

        // 检查姓名
        if (StringUtils.isEmpty(name) || name.length() < 2
                || name.length() > 20) {
            // The name must be 2 to 20 chars; for a receiver the toast reads 请输入2-20字的收件人姓名.
            view.showToast(MessageFormat.format("请输入2-20字的{0}姓名", getRoleLabel()));
            return false;
        }

        // 检查手机号或电话格式
        boolean isPhoneEmpty = StringUtils.isEmpty(phone);
        boolean isFixedPhoneEmpty = StringUtils.isEmpty(fixedPhone);
        // When neither number is filled, senders get the mobile-only message and other types get a
        // message that accepts either kind.
        if (isPhoneEmpty && isFixedPhoneEmpty) {
            if ("send".equals(addressType)) {
                view.showToast("请输入正确的11位数手机号");
            } else {
                view.showToast("手机号码或座机至少填写一项");
            }
            return false;
        } else if (isPhoneEmpty || isFixedPhoneEmpty) {
            //只填写了一项时，检查已填写的那一项
            if (!isPhoneEmpty) {
                if (!PhoneRegex.isMobile(phone)) {
                    view.showToast("请输入正确的11位数手机号");
                    return false;
                }
            } else {
                if (!PhoneRegex.isFixedPhone(fixedPhone)) {
                    view.showToast("请输入正确的座机号");
                    return false;
                }
            }
        } else {
            //手机或者电话都填写了，也需要检查格式
            if (!PhoneRegex.isMobile(phone)) {
                view.showToast("请输入正确的11位数手机号");
                return false;
            }
            if (!PhoneRegex.isFixedPhone(fixedPhone)) {
                view.showToast("请输入正确的座机号");
                return false;
            }
        }

        //对座机增加区号的检测
        if (useAreaCodeFormat && !isFixedPhoneEmpty &&
                !fixedPhone.contains("-")) {
            // With useAreaCodeFormat on, 07551234567 fails and 0755-1234567 passes; only the
            // presence of a hyphen is checked here.
            view.showToast("该座机号格式不正确，请用\"-\"将区号、座机号区分开");
            return false;
        }

        // 检查行政区
        if (StringUtils.isEmpty(view.getArea())) {
            view.showToast("请选择行政区");
            return false;
        }

        // 检查行政区格式
        if (StringUtils.isInvalidRegion(view.getArea())) {
            view.showToast("行政区格式不正确，请重新选择");
            return false;
        }

        //取件地址为国际件时，提示不支持
        if (supportsForeignAddress()) {
            // Runs only when a subclass makes supportsForeignAddress return true; the dialog
            // buttons do nothing and the method returns false.
            if (AddressUtils.isOverseasArea(view.getArea())) {
                //服务正在筹备中，敬请期待
                DialogUtils.showAlertDialog(view.getHostActivity(),
                        "温馨提示", "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！", "我知道了", null,
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                return false;
            }
        }

        // 检查详细地址
        if (StringUtils.isEmpty(detailAddress) || detailAddress.length() < 3
                || detailAddress.length() > 80) {
            // Length is counted on the trimmed, newline-free detail address: 2 chars fails, 3 to
            // 80 pass.
            view.showToast(MessageFormat.format("请输入3-80字的{0}详细地址", getRoleLabel()));
            return false;
        }

        return true;
    }

    /**
     * 搜索 POI信息
     */
    @Override
    public void searchPoi() {
        // The keyword is the detail address text, limited to the province, city and district
        // parsed from the area string; results come back through callBack.
        poiSearchService.searchPoisInRegion(
                // 关键字
                view.getDetailAddress()
                , AddressUtils.parseProvince(view.getArea())
                , AddressUtils.parseCity(view.getArea())
                , AddressUtils.parseDistrict(view.getArea()));
    }

    /**
     * 处理行政区选择、通讯录、语音识别、拍照识别、地图选点的返回结果
     *
     * @param requestCode 启动码
     * @param resultCode  结果码
     * @param data        回传数据
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Region picker result: province and city are joined with a comma and the district is
        // added only when it is present, giving 广东省,深圳市,宝安区 or just province,city.
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                LandMark landmark = (LandMark) data.getSerializableExtra("LandMark");
                String regoinString = landmark.getProvinceName()
                        + "," + landmark.getCityName();
                if (StringUtils.isNotEmpty(landmark.getAreaName())) {
                    regoinString += "," + landmark.getAreaName();
                }
                view.setArea(regoinString);
            }
        } else if (requestCode == 100) {
            // Contact pick result: reads the contact's id and display name, then queries its phone
            // rows by that id.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri contactData = data.getData();
                ContentResolver resolver = AppContext.getContext().getContentResolver();
                Cursor cursor = resolver.query(contactData, null, null, null, null);
                String phoneNumber = "";

                if (cursor != null && cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndex("_id"));

                    // 若该联系人存在电话号码
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = AppContext.getContext().getContentResolver()
                                .query(ContactsContract.CommonDataKinds.
                                        Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        if (phones != null) {
                            // The loop overwrites phoneNumber on every row, so the contact's last
                            // phone row wins.
                            while (phones.moveToNext()) {
                                phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            phones.close();
                        }
                    }
                    String nameString = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    view.setName(nameString);
                }

                if (StringUtils.isNotEmpty(phoneNumber)) {
                    // Strips spaces and hyphens, then cuts a +86 prefix: "+86 138-0000-1111"
                    // becomes "+8613800001111" and then 13800001111.
                    String strTemp = phoneNumber.replaceAll(" ", "").replaceAll("-", "");
                    if (strTemp.startsWith("+86")) {
                        strTemp = strTemp.substring(3);
                    }
                    // 如果是发件人，则只能选择手机号码，不能选择固定电话号码
                    if ("send".equalsIgnoreCase(addressType)) {
                        // Senders accept only a number that passes PhoneRegex.isMobile; other
                        // types take the number without a check.
                        if (PhoneRegex.isMobile(strTemp)) {
                            view.onPhoneChanged(strTemp);
                            view.setPhone(strTemp);
                        } else {
                            ToastUtil.show("寄件人只能输入手机号");
                        }
                    } else {
                        view.onPhoneChanged(strTemp);
                        view.setPhone(strTemp);
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The spoken text is appended with a trailing space so that successive
                // recognitions stay separated.
                String regoin = data.getStringExtra("result");
                view.appendPasteText(regoin + " ");
            }
        } else if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //展示识别按钮
                view.showRecognizeButton();

                // The result extra is a JSON array of recognized entries; a parse error is printed
                // and ignored, and the fields stay unfilled.
                String content = data.getStringExtra("result");
                //图片文件
                if (data.hasExtra("filePath")) {
                    String filePath = data.getStringExtra("filePath");
                    view.setRecognizeTag(filePath);
                }

                try {
                    JSONArray array = new JSONArray(content);

                    String type = null;
                    // Maps addressType to the recognizer's entry type, send to sender and receiver
                    // to receive; with any other type, type stays null and entry 0 is used.
                    if ("send".equals(addressType)) {
                        type = "sender";
                    } else if ("receiver".equals(addressType)) {
                        type = "receive";
                    }
                    if (array.length() > 0) {
                        //根据身份优先填充数据，遍历数据
                        //如果有相同类型的，优先取；如果没有取第一个
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.optJSONObject(i);
                            String addressFlag = o.optString("type");
                            // The first entry whose type matches is filled and the method returns;
                            // if none matches, entry 0 is filled.
                            if (type != null && type.equals(addressFlag)) {
                                fillRecognizedAddress(o);
                                return;
                            }
                        }
                        //只填充第一条
                        fillRecognizedAddress(array.optJSONObject(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1444 && resultCode == Activity.RESULT_OK) {
            // Map point result: the text is the region name followed by the place name, and the
            // LandMark paste tag is what fillFromSearchResult checks to skip name and phone.
            if (data != null) {
                LandMark mark = (LandMark) data.getSerializableExtra("LandMark");
                if (mark == null) {
                    return;
                }
                String content = mark.getXzqName() + mark.getName();

                //标记为选择地图得到的地址
                view.setPasteTag(mark);
                view.setPasteText(content);
                //尝试自动识别
                view.triggerPaste();
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        LogUtils.d("InnerAddressAddPresenter onDestroy");
        // Stops the location request that requestCurrentLocation started, when the fragment is
        // destroyed.
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public void callBack(List<LandMark> s) {
        // Receives the POI results for the search started in searchPoi and hands them to the view.
        view.updatePoiList(s);
    }

    /**
     * 打开相机识别地址
     *
     * @param filePath 图片文件路径
     */
    @Override
    public void openCamera(String filePath) {
        // Returns without launching when filePath is empty; the camera screen gets both the given
        // path and the fixed output file, and its result returns under request code 112.
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        Intent intent = new Intent(view.getHostActivity(), CameraActivity2.class);
        File outFile = getPhotoFile();
        intent.putExtra("outputFilePath", outFile.getAbsolutePath());
        intent.putExtra("filePath", filePath);
        view.getFragment().startActivityForResult(intent, 112);
    }

    /**
     * 获取地址的tag
     *
     * @return String
     */
    String getAddressTag() {
        // saveAddress stores this as the record's tag.
        if ("receiver".equals(addressType)) {
            return "2";
        } else if ("send".equals(addressType)) {
            return "1";
        }
        return "";
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void requestLocationPermission() {
        // Once permission is granted, the lambda retries requestCurrentLocation; returning null
        // satisfies the callback's return type.
        PermissionTools.INSTANCE
                .requestPermissionsWithRationale(view.getHostActivity(),
                        "位置权限使用说明",
                        "示例寄件需要获取位置信息权限，用于快速填写收寄件地址，并更准确分配附近快递员/驿站为您取件",
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        () -> {
                            requestCurrentLocation();
                            return null;
                        });
    }

    @Override
    public void pickContact() {
        // The picked contact comes back under request code 100.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        view.getFragment().startActivityForResult(intent, 100);
    }

    /**
     * 请求获取完整订单地址信息
     */
    @Override
    public void loadAddressInfoWithPrompt() {
        //自动获取数据
        Kuaidi100Api.intelligentParaseAddress(view.getPasteContent(), "1",
                this::handleLoadedSenderInfo);
    }

    @Override
    public void onAddressCleared() {
    }

    @Override
    public void fillFromAddressBook() {
        //设置姓名
        String name = StringUtils.nullToEmpty(addressBook.getName());
        view.setName(name);

        //填充电话号码
        if (!addressBook.isDataDesensitized()) {
            // The phone is filled only for records that are not desensitized.
            fillPhoneFromBook();
        }

        //填充行政区域
        String area = StringUtils.nullToEmpty(addressBook.getXzqName()).replaceAll("#", ",");
        // Stored area names use # as the separator, which is turned into commas: 广东省#深圳市#宝安区
        // becomes 广东省,深圳市,宝安区.
        view.setArea(area);

        //设置详细地址
        view.setDetailAddress(StringUtils.nullToEmpty(addressBook.getAddress()));

        //设置默认联系人
        view.setSaveChecked(addressBook.isDefaultAddress());
    }
}
