/*
 * Form for adding or editing an address that ties the typed address to a landmark (coordinates,
 * reference name, business area) before it is stored. The landmark is held in
 * addressAssociateEvent and comes from the current located landmark or a located existing book in
 * setupViews, from a location fix in initLocationInfo, or from an AddressResultEvent delivered
 * over EventBus. onSaveClicked validates name, phone, area and detail, and asks the user to
 * confirm when the area differs from lastXzqName. It then copies the form and landmark into
 * addressBook and hands the text to checkHelper's multi-address dialog. That dialog's callbacks
 * either save directly or apply a corrected area and address first; saving writes through
 * AddressBookDao, syncs on success and finishes with the book as result.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressResultEvent;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.add.InnerAddressAddFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.CheckMultiAddressData;
import com.Dornemex.Express.sync.SyncManager;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.UUID;

import checker.NameChecker;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eltara.text.StringUtils;

public class AssociateAddressInnAddressAddFragment extends InnerAddressAddFragment implements AddressAssociateContract.AssociateAddressView {

    /**
     * 上次识别到的行政区名称，用来判断用户改了输入后的行政区是否和他定位的不一样
     */
    String lastXzqName;

    /**
     * Set when the user declines the area correction in onSaveClicked; from then on
     * goToEditAddress no longer passes the existing book's guid to the associate screen.
     */
    boolean ignoreLocated = false;

    /**
     * 地址关联的结果事件
     */
    AddressResultEvent addressAssociateEvent;


    /**
     * All options travel as fragment arguments under fixed key strings, so they survive the
     * framework recreating the fragment; the keys must match what reads them back.
     */
    public static AssociateAddressInnAddressAddFragment newInstance(AddressBook book,
                                                                    boolean showTitleRightText,
                                                                    String addressType,
                                                                    boolean needLocate,
                                                                    boolean needCheckOnMap,
                                                                    boolean needCheckFixedPhonePattern,
                                                                    String gotXzq,
                                                                    String gotAddress) {

        AssociateAddressInnAddressAddFragment fragment = new AssociateAddressInnAddressAddFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBook", book);
        bundle.putBoolean("needCheckOnMap", needCheckOnMap);
        bundle.putBoolean("showTitleBarTextRight", showTitleRightText);
        bundle.putString("addressType", addressType);
        bundle.putBoolean("needLocate", needLocate);
        bundle.putString("gotxzq", gotXzq);
        bundle.putString("gotAddress", gotAddress);
        bundle.putBoolean("needCheckFixedPhonePattern", needCheckFixedPhonePattern);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * 打开编辑地址的UI
     */
    private void goToEditAddress() {
        // The area must have exactly three comma-separated parts, e.g. "P,C,D" splits into 3 and
        // passes, while "P,C" splits into 2 and stops here with a toast.
        if (StringUtils.isEmpty(getAreaName()) || getAreaName().split(",").length != 3) {
            showToast("请先完善省市区");
            return;
        }
        AddressAssociateParameters parameters = new AddressAssociateParameters();
        parameters.setAddress(getDetailAddress());
        parameters.setXzqName(getAreaName());
        // The guid is sent only for an existing book that was located, and only while the user has
        // not declined an area correction.
        if (!ignoreLocated && addressBook != null && addressBook.isLocated()) {
            parameters.setGuid(this.addressBook.getGuid());
        }
        // Carries the last known landmark over, so the associate screen starts from that point
        // rather than from nothing.
        if (addressAssociateEvent != null && addressAssociateEvent.getLandMark() != null) {
            parameters.setLandMark(addressAssociateEvent.getLandMark());
        }
        addFragmentSlideRight(R.id.content_frame, EditAddressAssociateFragment.newInstance(parameters));
    }

    /**
     * 根据当前定位或已有地址初始化地标信息
     */
    @Override
    protected void setupViews(View mRoot) {
        super.setupViews(mRoot);
        // For a book without an address, the current landmark is used only when located and both
        // coordinates are strictly positive; a zero coordinate counts as no fix.
        if (!AddressUtils.hasAddress(addressBook)) {
            LandMark landMark = LandMarkHelper.getCurrentLandMark();
            if (landMark.isLocated() && landMark.getGpsLat() > 0 && landMark.getGpsLng() > 0) {
                addressAssociateEvent = new AddressResultEvent();
                addressAssociateEvent.setAddressText(getDetailAddress());
                addressAssociateEvent.setLandMark(landMark);
            }
        }
        // A located existing book replaces any association set above, rebuilding the landmark from
        // the book's stored coordinates and reference fields so editing keeps its earlier
        // association.
        if (addressBook != null && addressBook.isLocated()) {
            addressAssociateEvent = new AddressResultEvent();
            addressAssociateEvent.setAddressText(addressBook.getAddress());
            LandMark landMark = new LandMark();
            landMark.setGpsLat(addressBook.getLat());
            landMark.setGpsLng(addressBook.getLon());
            landMark.setBusinessArea(addressBook.getBusinessArea());
            landMark.setStreetInfo(addressBook.getReferAddress());
            landMark.setName(addressBook.getReferName());
            landMark.setXzqName(addressBook.getXzqName());
            landMark.setType(addressBook.getReferType());
            addressAssociateEvent.setLandMark(landMark);
        }
        // Baseline for the district comparison made when saving.
        lastXzqName = getAreaName();
    }

    /**
     * Needed so onEventEditAddressAssociateSuccess receives results from the associate screen.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditAddressAssociateSuccess(AddressResultEvent event) {
        // Replaces the whole association and overwrites both the detail text and the area text;
        // the event's landmark must be non-null. lastXzqName follows the landmark, so a later
        // manual area change triggers the mismatch dialog on save.
        addressAssociateEvent = event;
        addressDetailEdit.setText(event.getAddressText());
        areaTextView.setText(event.getLandMark().getXzqName());
        lastXzqName = event.getLandMark().getXzqName();
    }


    @Override
    public void initLocationInfo(AMapLocation aMapLocation) {
        // Written as !(x > 0) so that NaN, zero and negative coordinates are all rejected, leaving
        // any earlier association untouched.
        if (aMapLocation == null || !(aMapLocation.getLatitude() > 0) || !(aMapLocation.getLongitude() > 0)) {
            return;
        }
        addressAssociateEvent = new AddressResultEvent();
        // The fix's area-of-interest name becomes the association's address text.
        addressAssociateEvent.setAddressText(aMapLocation.getAoiName());

        LandMark landMark = new LandMark();

        landMark.setGpsLat(aMapLocation.getLatitude());
        landMark.setGpsLng(aMapLocation.getLongitude());

        landMark.setXzqNumber(aMapLocation.getAdCode());
        landMark.setProvinceName(aMapLocation.getProvince());
        landMark.setCityName(aMapLocation.getCity());
        landMark.setAreaName(aMapLocation.getDistrict());
        landMark.setStreetInfo(aMapLocation.getStreet());
        // Builds "province,city,district", the three-part form that goToEditAddress checks for.
        landMark.setXzqName(String.format("%s,%s,%s",
                aMapLocation.getProvince(),
                aMapLocation.getCity(),
                aMapLocation.getDistrict()));

        addressAssociateEvent.setLandMark(landMark);

        // Baseline is the area currently shown in the form, not the area name built from the fix.
        lastXzqName = getAreaName();
    }

    @Override
    protected void onSaveClicked() {
        // 没有联想过，打开编辑地址界面
        if (addressAssociateEvent == null) {
            goToEditAddress();
            return;
        }
        String detail = addressDetailEdit.getText().toString().trim().replaceAll("\n", "");
        String tel;
        String fixTel;
        // The phone field's tag picks the kind of number: "mobile" yields a formatted mobile in
        // tel, anything else a fixed line in fixTel; the other variable is set empty.
        if ("mobile".equals(String.valueOf(phoneEdit.getTag()))) {
            tel = StringUtils.formatPhone(getPhone());
            fixTel = "";
        } else {
            fixTel = getPhone();
            tel = "";
        }
        String name = nameEdit.getText().toString().trim();

        // 姓名检查
        if (StringUtils.isEmpty(name) || name.length() <= 1 || name.length() > 20) {
            // Length must be 2 to 20 characters; a one-character name or a 21-character name is
            // rejected.
            showToast(MessageFormat.format("请输入2-20字的{0}姓名", getPersonLabel()));
            return;
        }

        NameChecker checker = new NameChecker();
        if (checker.hasInvalidChars(name)) {
            ToastUtil.showToast("姓名仅支持中文、英文、数字及普通符号，不支持表情等特殊符号！");
            return;
        }

        // The wording depends on whether the mobile/fixed switch is visible, i.e. whether a fixed
        // line is an allowed choice.
        if (StringUtils.isEmpty(tel) && StringUtils.isEmpty(fixTel)) {
            if (exchangeTextView.getVisibility() == View.VISIBLE) {
                showToast("请输入正确的手机号或座机");
            } else {
                showToast("请输入正确的11位数手机号");
            }
            return;
        } else if (!StringUtils.isEmpty(tel) && !StringUtils.isEmpty(fixTel)) {
            if (!PhoneRegex.isMobile(tel)) {
                showToast("请输入正确的11位数手机号");
                return;
            } else if (!PhoneRegex.isTelephone(fixTel)) {
                showToast("请输入正确的座机号");
                return;
            }
        } else {
            if (!StringUtils.isEmpty(tel) && !PhoneRegex.isMobile(tel)) {
                showToast("请输入正确的11位数手机号");
                return;
            }
            if (!StringUtils.isEmpty(fixTel) && !PhoneRegex.isTelephone(fixTel)) {
                showToast("请输入正确的座机号");
                return;
            }
        }
        // With needCheckFixedPhone set, a fixed number needs a hyphen between area code and
        // number: "0571-1234567" passes, "05711234567" is rejected.
        if (needCheckFixedPhone && !StringUtils.isEmpty(fixTel) && !fixTel.contains("-")) {
            showToast("该座机号格式不正确，请用\"-\"将区号、座机号区分开");
            return;
        }

        if (StringUtils.isEmpty(getAreaName())) {
            showToast("请选择行政区");
            return;
        }

        if (StringUtils.isXzqFormatInvalid(getAreaName())) {
            showToast("行政区格式不正确，请重新选择");
            return;
        }

        // Area name plus detail, commas included, may not exceed 100 characters; this runs before
        // the detail's own 3 to 100 range check.
        if ((getAreaName() + detail).length() > 100) {
            showToast("地址不能超过100字");
            return;
        }

        // 详细地址检查
        if (StringUtils.isEmpty(detail) || detail.length() < 3 || detail.length() > 100) {
            showToast(MessageFormat.format("请输入3-100字的{0}详细地址",
                    getPersonLabel()));
            return;
        }

        // A new book gets a random UUID guid so it has a key when stored; the current user id is
        // set on every save.
        if (addressBook == null)
            addressBook = new AddressBook();
        if (addressBook.getGuid() == null)
            addressBook.setGuid(UUID.randomUUID().toString());
        addressBook.setUserId(Account.getUserId());

        // 行政区与识别结果不一致时提示修改
        if (!AddressUtils.isSameDistrict(getAreaName(), lastXzqName)) {
            // Either choice ends this save attempt. "Yes" resets the area to lastXzqName; "No"
            // sets ignoreLocated and clears the association, so the next save goes to
            // goToEditAddress instead.
            DialogUtils.showConfirmDialog(activity, "提示", String.format("系统识别您的地址属于\n%s\n是否修改", lastXzqName),
                    "是", "否", new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onPositiveClick() {
                            setAreaText(lastXzqName);
                        }

                        @Override
                        public void onNegativeClick() {
                            ignoreLocated = true;
                            addressAssociateEvent = null;
                        }
                    });
            return;
        }

        addressBook.setXzqName(getAreaName());
        String address = StringUtils.cleanAddress(detail);
        addressBook.setAddress(address);
        addressBook.setPhone(tel);
        addressBook.setFixedPhone(fixTel);
        addressBook.setName(StringUtils.cleanName(name));
        // Marks the book as changed and stamps the current time in milliseconds along with the
        // area code held in xzqCode.
        addressBook.setIsModified(1);
        addressBook.setXzqNumber(xzqCode);
        addressBook.setLastModify(System.currentTimeMillis());

        // 完善坐标、地标、小区信息等
        addressBook.setTag(getAddressTypeTag());
        // Coordinates and reference fields from the landmark are copied; without a landmark the
        // book keeps whatever values it already had.
        if (addressAssociateEvent != null && addressAssociateEvent.getLandMark() != null) {
            LandMark landMark = addressAssociateEvent.getLandMark();
            addressBook.setLat(landMark.getGpsLat());
            addressBook.setLon(landMark.getGpsLng());
            addressBook.setReferType(landMark.getType());
            addressBook.setReferAddress(landMark.getStreetInfo());
            addressBook.setBusinessArea(landMark.getBusinessArea());
            addressBook.setReferName(landMark.getName());
        }

        // The checkbox maps to 1 for default and 0 otherwise.
        addressBook.setIsDefault(saveAddressCheckBox.isChecked() ? 1 : 0);

        // Storing happens only through these callbacks; with no checkHelper nothing is
        // saved. The checked text is the area name with commas and spaces removed, followed by the
        // detail.
        if (checkHelper != null) {
            checkHelper.showMultiAddressDialog(
                    getAreaName().replaceAll(",", "").replaceAll(" ", "") + getDetailAddress(),
                    true,
                    () -> saveAddressAfterCheck(),
                    true,
                    null,
                    (data, addr) -> onMultiAddressChecked(data, addr));
        }
    }


    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Tapping the detail field opens the associate screen instead of the keyboard, because it
        // is clickable but not focusable in touch mode; its text then changes only through
        // association results.
        addressDetailEdit.setClickable(true);
        addressDetailEdit.setFocusableInTouchMode(false);
        addressDetailEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToEditAddress();
            }
        });
        phoneEdit.clearFocus();
    }


    // 多地址校验通过 → 直接保存
    private Unit saveAddressAfterCheck() {
        // Return type is Kotlin Unit because these methods back function-typed callbacks passed to
        // checkHelper.
        saveAddress();
        return null;
    }
    // 多地址校验修正完成 → 更新字段 → 再保存
    private Unit onMultiAddressChecked(CheckMultiAddressData data, String addr) {
        // The corrected area and address replace what onSaveClicked already wrote into the book,
        // including the area code from data, before the book is stored.
        addressDetailEdit.setText(addr);
        areaTextView.setText(data.getXzq(","));
        addressBook.setXzqName(data.getXzq(","));
        addressBook.setAddress(addr);
        addressBook.setXzqNumber(data.getCode());
        saveAddress();
        return null;
    }

    // 真正保存地址到数据库
    private void saveAddress() {
        // The toast and sync request run only when the DAO reports success, but finishWithResult
        // returns the book either way.
        boolean saved = AddressBookDao.getInstance().save(addressBook);
        if (saved) {
            ToastUtil.show(activity, R.string.toast_save_addr_succes);
            SyncManager.notifySyncAddress();
        }
        finishWithResult(addressBook);
    }



}
