/*
 * Adapts a GlobalAddressBook to the GlobalAddressContract.FormData view of an address form. Every
 * contract getter returns null while no address book is set, and otherwise reads through to the
 * book. The phone may be stored as "+code", two spaces, then the number; getPhone and
 * getPhoneAreaCode split that form into its two parts. The other fields hold form-side state: a
 * CityBean created on first use, an auto-save flag, the chosen country whose qFlag is tested, and
 * a free tag string.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import com.Dornemex.Express.module.address.globaladdress.contract.GlobalAddressContract;

public class GlobalAddressFormData implements GlobalAddressContract.FormData {
    /**
     * 国际地址
     */
    private GlobalAddressBook addressBook;
    /**
     * 城市
     */
    private CityBean cityBean;
    /**
     * Starts as true, so saving is on unless setAutoSave(false) is called.
     */
    private boolean autoSave = true;
    /**
     * 当前地址的国家
     */
    private CountryInfo country;

    private String tag;

    public void setAddressBook(GlobalAddressBook addressBook) {
        this.addressBook = addressBook;
    }

    public GlobalAddressBook getAddressBook() {
        return addressBook;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness depends only on whether a book is set; the book's own fields may still all be
        // null.
        if (addressBook == null) {
            return true;
        }

        return false;
    }

    @Override
    public String getName() {
        return isEmpty() ? null : addressBook.getName();
    }

    @Override
    public String getPhone() {
        if (isEmpty()) {
            return null;
        }

        // 带区号的电话以两个空格分隔区号与号码
        String phone = addressBook.getPhone();
        // For "+44  2071234567" the split on two spaces gives ["+44", "2071234567"] and the number
        // part is returned. A phone without a leading "+", or with only a single space, falls
        // through and is returned whole.
        if (phone != null && phone.startsWith("+")) {
            String[] phones = phone.split("  ");
            if (phones.length >= 2) {
                return phones[1];
            }
        }
        return addressBook.getPhone();
    }

    @Override
    public String getCountry() {
        return isEmpty() ? null : addressBook.getCountry();
    }

    @Override
    public String getPhoneAreaCode() {
        if (isEmpty()) {
            return null;
        }

        String phone = addressBook.getPhone();
        // This is the same split as getPhone but keeps the first part, so "+44  2071234567" yields
        // "+44" with the plus sign.
        if (phone != null && phone.startsWith("+")) {
            String[] phones = phone.split("  ");
            if (phones.length >= 2) {
                return phones[0];
            }
        }
        // Null here means the phone had no "+" prefix or no two-space separator, so callers must
        // handle a missing area code.
        return null;
    }

    @Override
    public String getPostcode() {
        return isEmpty() ? null : addressBook.getPostcode();
    }

    @Override
    public String getCity() {
        return isEmpty() ? null : addressBook.getCity();
    }

    @Override
    public String getAddress() {
        return isEmpty() ? null : addressBook.getAddress();
    }

    @Override
    public String getProvince() {
        return isEmpty() ? null : addressBook.getProvince();
    }

    @Override
    public String getCounty() {
        return isEmpty() ? null : addressBook.getCounty();
    }

    @Override
    public String getCommunity() {
        return isEmpty() ? null : addressBook.getCommunity();
    }

    @Override
    public String getCompany() {
        return isEmpty() ? null : addressBook.getCompany();
    }

    @Override
    public String getEmail() {
        return isEmpty() ? null : addressBook.getEmail();
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    /**
     * The CityBean is built once, on the first call, and takes the book's record id at that
     * moment, or "" when no book is set. A later setAddressBook does not update it; only
     * setCityBean replaces it.
     */
    public CityBean getOrCreateCityBean() {
        if (cityBean == null) {
            cityBean = new CityBean();
            cityBean.setRecordId(addressBook != null ? addressBook.getRecordId() : "");
        }
        return cityBean;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    public void setCountry(CountryInfo countryInfo) {
        country = countryInfo;
    }

    /**
     * This is false when no country is set, and false for a null or non-"1" flag.
     */
    public boolean isQFlagSet() {
        return country != null && "1".equals(country.getQFlag());
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
