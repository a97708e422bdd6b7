/*
 * Drives the sender/receiver address form: it fills the view from an existing AddressBook,
 * validates and stores the user's input, and turns results from the contact picker, voice
 * recognition, camera recognition, region wheel, landmark picker and POI search into view updates.
 * The constructor registers itself with the view, subscribes to POI search results and fetches the
 * shared AddressBookViewModel scoped to the view's fragment before filling the form. Launched
 * screens answer through handleActivityResult, keyed by the request code used at launch, so the
 * codes in the launch methods and in that dispatch must stay in step.
 */
package com.Dornemex.Express.module.address.add;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.CameraActivity2;
import com.Dornemex.Express.module.address.base.AddressBookPhoneFiller;
import com.Dornemex.Express.module.address.viewmodel.AddressBookViewModel;
import com.Dornemex.Express.module.address.viewmodel.ObservableViewModel;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.module.senddelivery.around.LandSelectFromInnerAddressActivity;
import com.Dornemex.Express.module.voice.VoiceRecognizeOnlyActivity;
import com.Dornemex.Express.module.xzq.RegionPicker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.files.FileUtils;
import com.eltara.utils.files.FileDirectory;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback receives the landmark list from PoiSearchService.
 */
public class AddressEditPresenterImpl implements Callback, AddressEditContract.AddressAddPresenter {

    AddressEditContract.AddressAddView view;
    /**
     * 用来传递操作的地址对象
     */
    protected AddressBook addressBook;

    /**
     * 用来寄件人或者收件人
     */
    protected String addressType;

    /**
     * View model shared in the fragment's scope; save() pushes the finished AddressBook through it
     * so observers in that scope receive the result.
     */
    protected ObservableViewModel<AddressBook> addressRepository;

    private AddressBookHolder addressHolder;

    /**
     * 是否要求座机号用"-"将区号、座机号区分开
     */
    protected boolean requireDashSeparator;
    /**
     * Runs POI searches; the matches come back through callBack and end up in the view's landmark
     * list.
     */
    private PoiSearchService locationHelper;

    public AddressEditPresenterImpl(AddressEditContract.AddressAddView view,
                                    AddressBook addressBook,
                                    String addressType,
                                    boolean requireDashSeparator) {
        this.view = view;
        this.addressBook = addressBook;
        // Registers this presenter with the view before any view setter runs, so user actions can
        // reach it.
        view.setPresenter(this);
        addressHolder = new AddressBookHolder();
        locationHelper = new PoiSearchService();
        // Search results are passed on to callBack on this instance.
        locationHelper.registerCallBack(this::callBack);

        this.addressType = addressType;
        this.requireDashSeparator = requireDashSeparator;

        // The view's fragment must already exist at construction, since the view model is created
        // or reused in its scope.
        addressRepository = new ViewModelProvider(this.view.getFragment())
                .get(AddressBookViewModel.class);
        // Runs last because it reads addressType and addressBook, which are assigned above.
        getPersonLabel();
    }

    /**
     * 按收件人/寄件人切换界面，并填充已有的地址
     */
    private void getPersonLabel() {
        // Only the exact values "receiver" and "send" switch the view's mode; any other type
        // leaves it unchanged.
        if ("receiver".equals(addressType)) {
            view.showReceiverMode();
        } else if ("send".equals(addressType)) {
            view.showSenderMode();
        }
        if (addressBook != null) {
            // The filler returns an AddressBook through the callback; that object replaces the
            // current one and refills only the phone fields.
            new AddressBookPhoneFiller().fillPhone(addressBook, new Callback() {
                @Override
                public void callBack(Object result) {
                    applyFilledAddress((AddressBook) result);
                }

                public void applyFilledAddress(AddressBook addressBookHolder) {
                    addressBook = addressBookHolder;
                    fillPhoneFields();
                }
            });

            // Fills name, region and detail address right away, while the phone fields may instead
            // come from the filler callback above.
            fillFormFromAddressBook();
        }
    }

    @Override
    public void pickContact() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 100 is handled by the contact branch in handleActivityResult.
        view.getFragment().startActivityForResult(pickIntent, 100);
    }

    /**
     * 方法描述：更新界面
     */
    @Override
    public void fillFormFromAddressBook() {
        // Dereferences addressBook directly, so callers must make sure it is non-null, as
        // getPersonLabel does.
        String name = StringUtils.nullToEmpty(addressBook.getName());
        view.setName(name);

        // A record marked desensitized skips the phone fields here and relies on the filler
        // callback to set them.
        if (!addressBook.isDataDesensitized()) {
            fillPhoneFields();
        }

        // The stored region separates its parts with '#', while the view uses commas; for example
        // "A#B#C" is shown as "A,B,C".
        String regionSplit = StringUtils.nullToEmpty(addressBook.getXzqName())
                .replaceAll("#", ",");
        view.setRegion(regionSplit);

        String detailAddress = StringUtils.nullToEmpty(addressBook.getAddress());
        view.setDetailAddress(detailAddress);
    }

    private void fillPhoneFields() {
        // Spaces and dashes are removed from the mobile number, so "138 0000-0000" becomes
        // "13800000000". The fixed phone keeps its dashes because save() may require one between
        // area code and number.
        String phone = StringUtils.nullToEmpty(addressBook.getPhone())
                .trim()
                .replaceAll(" ", "")
                .replaceAll("-", "");
        String fixedPhone = StringUtils.nullToEmpty(addressBook.getFixedPhone())
                .trim()
                .replaceAll(" ", "");
        // Senders only get the mobile field, and focus then moves on. Receivers get the mobile
        // number if there is one, else the fixed phone, and both fields receive the same value.
        if ("send".equalsIgnoreCase(addressType)) {
            view.setMobile(phone);
            view.focusNextField();
        } else {
            if (StringUtils.isNotEmpty(phone)) {
                view.setMobile(phone);
                view.setPhone(phone);
            } else if (StringUtils.isNotEmpty(fixedPhone)) {
                view.setMobile(fixedPhone);
                view.setPhone(fixedPhone);
            }
        }
    }

    @Override
    public void startVoiceRecognition() {
        Intent intent = new Intent(view.getActivity(), VoiceRecognizeOnlyActivity.class);
        // Request code 102 returns recognized text, which is appended to the form in
        // handleActivityResult.
        view.getFragment().startActivityForResult(intent, 102);
    }

    @Override
    public void save() {
        // Validation runs in a fixed order: name, phone numbers, dash format, region, then detail
        // address. The first failure shows a toast and returns without touching addressBook.
        // Newlines are removed after trimming, so a multi-line address is measured as one line.
        String address = view.getDetailAddressText().trim();
        address = address.replaceAll("\n", "");
        String phone, fixedPhone;
        // A "mobile" type keeps only the digits of the typed text and leaves fixedPhone empty. Any
        // other type keeps the raw text as the fixed phone and leaves phone empty.
        if ("mobile".equals(view.getPhoneType())) {
            phone = StringUtils.extractDigits(view.getPhoneText());
            fixedPhone = "";
        } else {
            phone = "";
            fixedPhone = view.getPhoneText();
        }
        String name = view.getNameText();

        // The name must be 2 to 20 characters long, so "A" or a 21-character name is rejected. The
        // message names the role through getPersonLabel2.
        if (StringUtils.isNullOrEmpty(name) || name.length() <= 1 || name.length() > 20) {
            view.showToast(MessageFormat.format("请输入2-20字的{0}姓名", getPersonLabel2()));
            return;
        }

        // Each flag is true when its number is null or empty.
        boolean phoneNotEil = StringUtils.isNullOrEmpty(phone);
        boolean fixedPhoneNotEil = StringUtils.isNullOrEmpty(fixedPhone);
        // With no number at all, senders are asked for a mobile number and receivers are told that
        // at least one of the two is needed.
        if (phoneNotEil && fixedPhoneNotEil) {
            if ("send".equals(addressType)) {
                view.showToast("请输入正确的11位数手机号");
            } else {
                view.showToast("手机号码或座机至少填写一项");
            }
            return;
        } else if (!phoneNotEil && !fixedPhoneNotEil) {
            if (!PhoneUtils.isMobileNumber(phone)) {
                view.showToast("请输入正确的11位数手机号");
                return;
            }
            if (!PhoneUtils.isPhoneLike(fixedPhone)) {
                view.showToast("请输入正确的座机号");
                return;
            }
        } else {
            // Whichever single number is filled must pass its own format check.
            if (!phoneNotEil && !PhoneUtils.isMobileNumber(phone)) {
                view.showToast("请输入正确的11位数手机号");
                return;
            }
            if (!fixedPhoneNotEil && !PhoneUtils.isPhoneLike(fixedPhone)) {
                view.showToast("请输入正确的座机号");
                return;
            }
        }

        // With requireDashSeparator set, a non-empty fixed phone needs a '-': "01012345678" is
        // rejected and "010-12345678" is accepted.
        if (requireDashSeparator && !fixedPhoneNotEil) {
            if (!fixedPhone.contains("-")) {
                view.showToast("该座机号格式不正确，请用\"-\"将区号、座机号区分开");
                return;
            }
        }

        if (StringUtils.isNullOrEmpty(view.getRegionName())) {
            view.showToast("请选择行政区");
            return;
        }

        if (StringUtils.isSingleCommaItem(view.getRegionName())) {
            view.showToast("行政区格式不正确，请重新选择");
            return;
        }

        // The address, after trimming and newline removal, must be 3 to 80 characters long.
        if (StringUtils.isNullOrEmpty(address) || address.length() < 3 || address.length() > 80) {
            view.showToast(MessageFormat.format("请输入3-80字的{0}详细地址", getPersonLabel2()));
            return;
        }

        // Creates a record when none was passed in. A GUID is only assigned when missing, so an
        // edited record keeps its existing one.
        if (addressBook == null) {
            addressBook = new AddressBook();
        }
        if (addressBook.getGuid() == null) {
            addressBook.setGuid(UUID.randomUUID().toString());
        }
        addressBook.setUserId(Account.getUserId());
        addressBook.setXzqName(view.getRegionName());
        // Angle brackets in the address are replaced, while those in the name are stripped.
        addressBook.setAddress(StringUtils.replaceAngleBrackets(address));
        addressBook.setPhone(phone);
        addressBook.setFixedPhone(fixedPhone);
        name = StringUtils.stripAngleBrackets(name);
        addressBook.setName(name);
        // Flags the record as modified and stamps it with the save time in milliseconds.
        addressBook.setIsModified(1);
        addressBook.setLastModify(System.currentTimeMillis());

        addressBook.setTag(getAddressTag());

        // Coordinates are only overwritten when the view holds a LandMark; otherwise the record
        // keeps its previous latitude and longitude.
        Object landMarkObject = view.getLandMark();
        if (landMarkObject instanceof LandMark) {
            LandMark landMark = (LandMark) landMarkObject;
            addressBook.setLatitude(landMark.getGpsLat());
            addressBook.setLongitude(landMark.getGpsLng());
        }

        // Only new addresses are written to the local repository with isDelete 0, confirmed by a
        // toast and followed by an address sync. Edits to existing records are only published
        // through the view model, and setSaved2Db records which of the two paths was taken.
        if (view.isNewAddress()) {
            addressBook.setIsDelete(0);
            AddressBookRepository.getInstance().upsertBook(addressBook);
            view.showToast(AppContext.getString(R.string.toast_save_addr_succes));
            SyncScheduler.startAddressSync();
        }
        addressBook.setSaved2Db(view.isNewAddress());

        // Publishes the record before notifying the view, so observers have the data by the time
        // the view reacts to the save.
        addressRepository.setLiveData(addressBook);
        view.onAddressSaved();
    }

    /**
     * Maps the role to the stored tag; any other addressType gives an empty tag.
     */
    String getAddressTag() {
        //1-寄件人 2-收件人
        if ("receiver".equals(addressType)) {
            return "2";
        } else if ("send".equals(addressType)) {
            return "1";
        }
        return "";
    }

    /**
     * Gives the role word used inside validation messages, or an empty string for unknown roles.
     */
    private String getPersonLabel2() {
        if ("receiver".equals(addressType)) {
            return "收件人";
        } else if ("send".equals(addressType)) {
            return "寄件人";
        }
        return "";

    }

    @Override
    public void locateCurrentPosition() {
        // Uses the typed detail address as the keyword and limits the search to the city part of
        // the current region; the matches arrive later in callBack.
        locationHelper.searchPoisInCity(view.getActivity(), view.getDetailAddressText(), "",
                AddressHelper.getCityPart(view.getRegionName()));
    }

    @Override
    public void callBack(Object o) {
        // Unchecked cast: the search service registered in the constructor delivers a List of
        // LandMark.
        List<LandMark> list = (List<LandMark>) o;
        onLandMarksLoaded(list);
    }

    @Override
    public void onViewResumed() {
        // Nothing to do here.
    }

    @Override
    public void onViewPaused() {
        // Nothing to do here.
    }

    public void onLandMarksLoaded(List<LandMark> list) {
        view.showLandMarks(list);
    }

    @Override
    public void selectLandMark() {
        Intent hostIntent =
                new Intent(view.getActivity(), LandSelectFromInnerAddressActivity.class);
        // The selected landmark comes back in the REQUEST_PICK_LANDMARK branch of
        // handleActivityResult.
        view.getFragment().startActivityForResult(hostIntent, AddressEditFragment.REQUEST_PICK_LANDMARK);
    }

    @Override
    public void selectRegion() {
        // Hides the keyboard so it does not cover the wheel. The picker is seeded from the current
        // region and answers with request code 4.
        KeyboardUtils.hideKeyboard(view.getActivity());
        Bundle bundle = AddressHelper.toCityBundle(view.getRegionName());
        bundle.putString("title", "选择地区");
        bundle.putBoolean("showForeignAddress", false);
        RegionPicker.openCityWheel(view.getFragment(), bundle, 4);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4) {
            // The "LandMark" extra must be present. The region becomes
            // "province,city" or "province,city,area".
            if (resultCode == Activity.RESULT_OK && data != null) {
                LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
                String area = landMark.getProvinceName() + "," + landMark.getCityName();
                if (StringUtils.isNotEmpty(landMark.getAreaName())) {
                    area = area + "," + landMark.getAreaName();
                }
                view.setRegion(area);
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Reads the picked contact's id, name and has-phone flag, then queries every phone
                // row of that contact.
                Uri contactData = data.getData();
                Cursor cursor = AppContext.getContext().getContentResolver()
                        .query(contactData, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    String phone = "";
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = AppContext.getContext().getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                "contact_id = ?", new String[]{String.valueOf(contactId)}, null);
                        if (phones != null) {
                            // Each row overwrites the previous one, so the contact's last listed
                            // number is used.
                            while (phones.moveToNext()) {
                                phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            phones.close();
                        }
                    }
                    view.setName(name);
                    if (StringUtils.isNotEmpty(phone)) {
                        // Normalizes the number, so "+86 138-0000-0000" becomes "13800000000".
                        phone = phone.replaceAll(" ", "").replaceAll("-", "");
                        if (phone.startsWith("+86")) {
                            phone = phone.substring(3);
                        }
                        // The name is always filled in. A sender only takes the number if it is a
                        // mobile number and otherwise gets a toast, while a receiver takes any
                        // number.
                        if ("send".equalsIgnoreCase(addressType)) {
                            if (PhoneUtils.isMobileNumber(phone)) {
                                view.setPhone(phone);
                                view.setMobile(phone);
                            } else {
                                ToastUtil.show("寄件人只能输入手机号");
                            }
                        } else {
                            view.setPhone(phone);
                            view.setMobile(phone);
                        }
                    }
                }
                // Closes the cursor whether or not it held a row.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataStr = data.getStringExtra("result");
                // The trailing space keeps successive recognitions apart when they are appended.
                view.appendVoiceText(dataStr + " ");
            }
        } else if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The camera result is a JSON array of parsed entries. The entry whose "type"
                // matches the role ("sender" for send, "receive" for receiver) is used, or the
                // first entry when none matches. The captured image path, if present, is shown
                // first.
                view.showProgress();
                String subName = null;
                String result = data.getStringExtra("result");
                if (data.hasExtra("filePath")) {
                    String imagePath = data.getStringExtra("filePath");
                    view.showPhotoPath(imagePath);
                }

                try {
                    JSONArray document = new JSONArray(result);
                    if ("send".equals(addressType)) {
                        subName = "sender";
                    } else if ("receiver".equals(addressType)) {
                        subName = "receive";
                    }
                    if (document.length() > 0) {
                        for (int i = 0; i < document.length(); i++) {
                            JSONObject jb = document.optJSONObject(i);
                            String dataType = jb.optString("type");
                            // Returns on the first match, so the fallback to entry 0 below is
                            // skipped.
                            if (subName != null && subName.equals(dataType)) {
                                fillFromJson(jb);
                                return;
                            }
                        }
                        fillFromJson(document.optJSONObject(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == AddressEditFragment.REQUEST_PICK_LANDMARK) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
                // A missing landmark is ignored. Otherwise the full address is the landmark's
                // region name followed directly by its name, and the view then resets its address
                // fields.
                if (landMark == null) return;
                String address = landMark.getXzqName() + landMark.getName();

                view.setLandMark(landMark);
                view.setFullAddress(address);
                view.resetAddressFields();
            }
        }
    }

    /**
     * 从json结果显示到相应文本框内
     *
     * @param jsonObject json结果数据
     */
    private void fillFromJson(JSONObject jsonObject) {
        // Clears the address fields first. When "areainfo" is present, its "fullName" becomes the
        // region and its "subarea" replaces the top-level address.
        view.resetAddressFields();
        String name, phone, areaName = null, address;
        name = jsonObject.optString("name");
        phone = jsonObject.optString("mobile");
        address = jsonObject.optString("address");
        JSONObject areaInfo = jsonObject.optJSONObject("areainfo");
        if (areaInfo != null) {
            areaName = areaInfo.optString("fullName");
            address = areaInfo.optString("subarea");
        }

        view.setName(name);
        phone = StringUtils.nullToEmpty(phone)
                .trim()
                .replaceAll(" ", "")
                .replaceAll("-", "");
        view.setPhone(phone);
        view.setMobile(phone);
        view.setRegion(StringUtils.nullToEmpty(areaName));
        view.setDetailAddress(StringUtils.nullToEmpty(address));
        // The combined line joins name, phone, region and address with spaces, for example "N
        // 13800000000 R A".
        String addressStr = name + " " + phone + " " + StringUtils.nullToEmpty(areaName) + " " + address;
        view.setFullAddress(addressStr);
    }

    @Override
    public void loadAddressFromServer() {
        // Sends the view's search keyword for parsing; the reply is applied by
        // fillFromSearchResult.
        ExpressApi.splitExpressInfo(view.getSearchKeyword(), jsonObject -> {
            fillFromSearchResult(jsonObject);
        });
    }

    private void fillFromSearchResult(JSONObject searchResult) {
        // Only a successful reply is used, and only its first data entry. Region and detail come
        // from its "xzq" object. Name and mobile are only filled while no LandMark is selected;
        // when one is selected, it is cleared instead.
        if (KuaidiApi.isSuccess(searchResult)) {
            JSONArray dataArray = searchResult.optJSONArray("data");
            if (dataArray != null && dataArray.length() > 0) {
                JSONObject firstObject = dataArray.optJSONObject(0);
                JSONObject xzqObject = firstObject.optJSONObject("xzq");
                if (xzqObject != null) {
                    String xzqFullNameStr = xzqObject.optString("fullName");
                    xzqObject.optString("code");
                    String subareaStr = xzqObject.optString("subarea");
                    view.setRegion(TextUtils.isEmpty(xzqFullNameStr) ? "" : xzqFullNameStr);
                    view.setDetailAddress(TextUtils.isEmpty(subareaStr) ? "" : subareaStr);
                }
                if (!(view.getSelectedLocation() instanceof LandMark)) {
                    view.setName(StringUtils.nullToEmpty(firstObject.optString("name")));
                    JSONArray mobileArray = firstObject.optJSONArray("mobile");
                    if (mobileArray != null && mobileArray.length() > 0) {
                        String mobileStr = mobileArray.optString(0);
                        view.setPhone(mobileStr);
                        view.setMobile(mobileStr);
                    }
                } else {
                    view.setLandMark(null);
                }
            }
        }
    }

    @Override
    public void openCamera(String type) {

        // A null or empty type does nothing.
        if (StringUtils.isNullOrEmpty(type)) return;

        Intent cameraIntent =
                new Intent(view.getActivity(), CameraActivity2.class);
        // Every capture targets the same file name in the image directory, so a new photo replaces
        // the previous one.
        File imgFile = createPhotoFile();
        cameraIntent.putExtra("outputFilePath", imgFile.getAbsolutePath());
        // The type travels under the "filePath" extra, and the recognition result returns with
        // request code 112.
        cameraIntent.putExtra("filePath", type);
        view.getFragment().startActivityForResult(cameraIntent, 112);
    }

    public File createPhotoFile() {
        return new File(
                FileUtils.getDir(view.getActivity(), FileDirectory.IMAGE_DIR),
                "pic_take_pic.jpg");
    }

    /**
     * These lifecycle hooks do nothing, so the presenter holds no resources that need releasing.
     */
    @Override
    public void onRestart() {
        // Nothing to do here.
    }

    @Override
    public void onPause() {
        // Nothing to do here.
    }

    @Override
    public void onStop() {
        // Nothing to do here.
    }

    @Override
    public void onDestroy() {
        // Nothing to do here.
    }
}
