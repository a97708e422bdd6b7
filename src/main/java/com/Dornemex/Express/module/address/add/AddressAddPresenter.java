/*
 * Checks the add-address form and, when every check passes, writes its values into an AddressBook
 * and publishes it through addressRepository.setLiveData. save() reads all input from the view and
 * runs the checks in a fixed order: name, phones, region, detail address. At the first failure it
 * shows a toast and returns without changing addressBook. getPersonLabel picks the role word that
 * two of those toasts insert, based on addressType.
 */
package com.Dornemex.Express.module.address.add;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.common.database.table.AddressBook;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;
import java.util.UUID;

public class AddressAddPresenter extends AddressEditPresenterImpl{


    public AddressAddPresenter(AddressEditContract.AddressAddView view, AddressBook addressBook,String addressType,boolean requireDashSeparator) {
        super(view, addressBook,addressType, requireDashSeparator);
    }





    @Override
    public void save() {

        // Trimming happens before the newline removal, so interior line breaks are also dropped
        // before the 3–80 length check and before storage.
        String detailAddress = view.getDetailAddressText().trim();
        detailAddress = detailAddress.replaceAll("\n","");
        String mobile = "";
        String fixedPhone = "";
        // Only one of mobile and fixedPhone is filled from the single phone field, chosen by the
        // phone type; the other stays empty. Only the mobile path goes through extractDigits.
        if ("mobile".equals(view.getPhoneType())){
            mobile = StringUtils.extractDigits(view.getPhoneText());
        }else {
            fixedPhone = view.getPhoneText();
        }

        String name = view.getNameText();
        // Accepts 2 to 20 characters inclusive: a one-character name fails, and so does a
        // 21-character one.
        if (StringUtils.isNullOrEmpty(name) || name.length() <= 1 || name.length() > 20) {
            view.showToast(MessageFormat.format("请输入2-20字的{0}姓名", getPersonLabel()));
            return;
        }

        boolean isMobileEmpty = StringUtils.isNullOrEmpty(mobile);
        boolean isFixedPhoneEmpty = StringUtils.isNullOrEmpty(fixedPhone);
        // When no phone is present, the send side gets the mobile-number prompt; every other type
        // is told that either number will do.
        if (isMobileEmpty && isFixedPhoneEmpty){
            if ("send".equals(addressType)){
                view.showToast("请输入正确的11位数手机号");
            }else {
                view.showToast("手机号码或座机至少填写一项");
            }
            return;
        }

        if (!isMobileEmpty && !isFixedPhoneEmpty){//都填了就只校验这两个字段的
            if (!PhoneUtils.isMobileNumber(mobile)) {
                view.showToast("请输入正确的11位数手机号");
                return;
            }
            if (!PhoneUtils.isPhoneLike(fixedPhone)) {
                view.showToast("请输入正确的座机号");
                return;
            }
        }else {//不是都填了  有填写的校验一下
            if (!isMobileEmpty){
                if (!PhoneUtils.isMobileNumber(mobile)) {
                    view.showToast("请输入正确的11位数手机号");
                    return;
                }
            }
            if (!isFixedPhoneEmpty){
                if (!PhoneUtils.isPhoneLike(fixedPhone)) {
                    view.showToast("请输入正确的座机号");
                    return;
                }
            }
        }

        // The dash rule runs only after the fixed number has passed isPhoneLike, and only when the
        // presenter was built with requireDashSeparator; a mobile number is never held to it.
        if (requireDashSeparator && !isFixedPhoneEmpty &&  !fixedPhone.contains("-")){
            view.showToast("该座机号格式不正确，请用\"-\"将区号、座机号区分开");
            return;
        }

        if (StringUtils.isNullOrEmpty(view.getRegionName())) {
            view.showToast("请选择行政区");
            return;
        }

        if (StringUtils.isSingleCommaItem(view.getRegionName())){
            view.showToast("行政区格式不正确，请重新选择");
            return;
        }

        // Length is measured after newline removal: "ab\nc" becomes "abc", length 3, and passes.
        if (StringUtils.isNullOrEmpty(detailAddress)
                || detailAddress.length() < 3
                || detailAddress.length() > 80 ) {
            view.showToast(MessageFormat.format("请输入3-80字的{0}详细地址",
                    getPersonLabel()));
            return;
        }

        // An existing record keeps its GUID, so editing updates the same entry; only a new or
        // GUID-less record gets a random UUID.
        if (addressBook == null) {
            addressBook = new AddressBook();
        }
        if (addressBook.getGuid() == null) {
            addressBook.setGuid(UUID.randomUUID().toString());
        }
        addressBook.setUserId(Account.getUserId());
        addressBook.setXzqName(view.getRegionName());

        detailAddress = StringUtils.replaceAngleBrackets(detailAddress);
        addressBook.setAddress(detailAddress);
        addressBook.setPhone(mobile);
        addressBook.setFixedPhone(fixedPhone);
        addressBook.setName(StringUtils.stripAngleBrackets(name));
        // Marks the record as locally modified, stamped with the current time in milliseconds.
        addressBook.setIsModified(1);
        addressBook.setLastModify(System.currentTimeMillis());
        // getLandMark returns Object, so coordinates are copied only when it really is a LandMark.
        // Otherwise an existing record keeps its earlier latitude and longitude.
        Object landMark = view.getLandMark();
        if (landMark instanceof LandMark){
            addressBook.setLatitude(((LandMark)landMark).getGpsLat());
            addressBook.setLongitude(((LandMark)landMark).getGpsLng());
        }

        // Publishing is the last step, so observers see the record only after every field has been
        // set.
        addressRepository.setLiveData(addressBook);
    }

    /**
     * "receiver" and "send" map to their role words; any other type yields an empty string, and
     * the toast reads without a role.
     */
    private String getPersonLabel() {

        if ("receiver".equals(addressType)) {
            return "收件人";
        } else if ("send".equals(addressType)){
            return "寄件人";
        }else {
            return "";
        }

    }


}
