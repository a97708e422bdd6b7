/*
 * Checks the address form read from the view in a fixed order: name, phone or landline, area, then
 * detailed address. It stops at the first failed check with a toast. Only when every check passes
 * does it fill an AddressBook, creating one when none was given, and pass it to shareAddressModel.
 */
package com.Dornemex.Express.module.address.add;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.regex.PhoneUtils;

import app.util.StringUtils;

import java.text.MessageFormat;
import java.util.UUID;

public class InnerAddressModifyPresenter extends InnerAddressAddPresenter {


  public InnerAddressModifyPresenter(InnerAddressContract.AddressAddView view,
                                     AddressBook addressBook,
                                     String type,
                                     boolean checkLandlineFormat,
                                     String source) {
    super(view, addressBook, type, checkLandlineFormat, source);
  }
  /**
   * Any addressType other than receiver or send gives an empty label, so the toasts then read
   * without a person word.
   */
  private String getPersonLabel() {
    if ("receiver".equals(addressType)) {
      return "收件人";
    } else if ("send".equals(addressType)) {
      return "寄件人";
    }
    return "";
  }

  @Override
  public void saveAddress() {
    String detail = view.getDetailAddress().trim();
    // Newlines are removed after trimming, so the 3-80 length check counts only visible text; for
    // example "ab\nc" becomes "abc", length 3, and passes.
    String address = detail.replaceAll("\n", "");

    String phone = "";
    String landline = null;
    // With the mobile tag only phone is filled, keeping digits only, and landline is empty;
    // otherwise phone stays empty and landline holds the raw input.
    if ("mobile".equals(view.getPhoneTag())) {
      phone = StringUtils.extractDigits(view.getPhone());
      landline = "";
    } else {
      landline = view.getPhone();
    }
    String name = view.getName();

    // 根据昵称名称和联系方式仅本地校验
    if (StringUtils.isBlank(name) || name.length() <= 1 || name.length() > 20) {
      // The name must be 2 to 20 characters, so a one-letter name like "A" is rejected here.
      view.showToast(MessageFormat.format("请输入2-20字的{0}姓名", getPersonLabel()));
      return;
    }

    boolean isPhoneNull = StringUtils.isBlank(phone);
    boolean isFixedPhoneNull = StringUtils.isBlank(landline);

    // When both numbers are blank, send addresses get the mobile message, since only receivers may
    // fall back to a landline.
    if (isPhoneNull && isFixedPhoneNull) {
      if ("send".equals(addressType)) {
        view.showToast("请输入正确的11位数手机号");
      } else {
        view.showToast("手机号码或座机至少填写一项");
      }
      return;
    } else if (!isPhoneNull && !isFixedPhoneNull) {
      // 手机和座机同时填写了
      if (!PhoneUtils.isMobile(phone)) {
        view.showToast("请输入正确的11位数手机号");
        return;
      } else if (!PhoneUtils.isLooseLandline(landline)) {
        view.showToast("请输入正确的座机号");
        return;
      }
    } else {
      // 手机号或者座机填写了一项，需要去校验填写了（不为空）的那一项是否符合
      if (!isPhoneNull && !PhoneUtils.isMobile(phone)) {
        view.showToast("请输入正确的11位数手机号");
        return;
      } else if (!isFixedPhoneNull && !PhoneUtils.isLooseLandline(landline)) {
        view.showToast("请输入正确的座机号");
        return;
      }
    }

    // This runs after the loose landline check, so a landline can pass that check and still be
    // rejected here for having no "-".
    if (useAreaCodeFormat
            // 如果填写了座机号码
            && !isFixedPhoneNull
            // 没用 - 分隔
            && !landline.contains("-")) {
      view.showToast("该座机号格式不正确，请用\"-\"将区号、座机号区分开");
      return;
    }

    // 根据行政区仅本地校验
    if (StringUtils.isBlank(view.getArea())) {
      view.showToast("请选择行政区");
      return;
    }
    if (StringUtils.isSingleCsvItem(view.getArea())) {
      view.showToast("行政区格式不正确，请重新选择");
      return;
    }

    // 根据完整地址仅本地校验
    // 详细地址 3-80 个字
    if (StringUtils.isBlank(address) || address.length() < 3 || address.length() > 80) {
      view.showToast(MessageFormat.format("请输入3-80字的{0}详细地址", getPersonLabel()));
      return;
    }

    // An existing GUID is kept, so editing a stored entry keeps its identity; a new entry gets a
    // random UUID.
    if (addressBook == null) {
      addressBook = new AddressBook();
    }
    if (addressBook.getGuid() == null) {
      addressBook.setGuid(UUID.randomUUID().toString());
    }
    addressBook.setUserId(Account.getUserId());
    addressBook.setXzqName(view.getArea());
     String formattedAddress = StringUtils.angleToParens(address);
    addressBook.setAddress(formattedAddress);
    addressBook.setPhone(phone);
    addressBook.setFixedPhone(landline);
    String pureName =  StringUtils.stripAngleBrackets(name);
    addressBook.setName(pureName);
    // The entry is flagged as modified and stamped with the current time in milliseconds.
    addressBook.setIsModified(1);
    addressBook.setLastModify(System.currentTimeMillis());
    Object extraData = view.getAddressTag();
    // Coordinates change only when the view tag is a LandMark; otherwise the book keeps whatever
    // latitude and longitude it already had.
    if (extraData instanceof LandMark) {
      addressBook.setLatitude(((LandMark) extraData).getGpsLat());
      addressBook.setLongitude(((LandMark) extraData).getGpsLng());
    }

    // Nothing is written to the database here. Tag, default flag and sync are left to whoever
    // reads shareAddressModel.
    shareAddressModel.setData(addressBook);
  }
}
