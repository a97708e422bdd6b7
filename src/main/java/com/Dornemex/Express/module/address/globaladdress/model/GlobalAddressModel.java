/*
 * Holds the address record being edited and exposes its fields through getters that return null
 * while no record is stored. It splits a stored phone of the form "+code  number" into its area
 * code and its contact number. It also keeps a lazily created CityBean, the latest
 * postcode-to-city match result and the selected country. The country decides whether postcode and
 * city checks apply.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import com.Dornemex.Express.module.address.globaladdress.contract.GlobalAddressContract;

public class GlobalAddressModel implements GlobalAddressContract.Model {

    private GlobalAddressBook globalAddressBook;
    private CityBean cityBean;
    /**
     * Starts true, so no match failure is reported before any postcode lookup has run.
     */
    private boolean matchSuccess = true;//是否根据邮编匹配到城市(默认true，不需要验证邮编城市匹配信息)
    private String chooseEn;
    private CountryBean mCountryBean;
    private static final String HongKongCode = "852";

    public void saveBook(GlobalAddressBook globalAddressBook) {
        this.globalAddressBook = globalAddressBook;
    }

    public GlobalAddressBook getGlobalAddressBook() {
        return globalAddressBook;
    }

    @Override
    public boolean checkNull() {
        return globalAddressBook == null;
    }

    @Override
    public String getName() {
        return checkNull() ? null : globalAddressBook.getName();
    }

    @Override
    public String getContact() {
        if (checkNull()) {
            return null;
        }
        String bookPhone = globalAddressBook.getPhone();
        // Only a phone starting with "+" is split, and the separator is two spaces. For example,
        // "+44  7700900123" yields "7700900123". With a single space the split has one part, so
        // the whole phone is returned. With more than two parts, only the second part is returned.
        if (bookPhone != null && bookPhone.startsWith("+")) {
            String[] split = bookPhone.split("  ");
            if (split.length >= 2) {
                return split[1];
            }
        }
        return globalAddressBook.getPhone();
    }

    @Override
    public String getCountry() {
        return checkNull() ? null : globalAddressBook.getCountry();
    }

    @Override
    public String getAreaCode() {
        if (checkNull()) {
            return null;
        }
        String bookPhone = globalAddressBook.getPhone();
        // Uses the same split as getContact. The returned code keeps its "+": "+44  7700900123"
        // gives "+44". Null comes back when there is no "+" or no double-space separator.
        if (bookPhone != null && bookPhone.startsWith("+")) {
            String[] split = bookPhone.split("  ");
            if (split.length >= 2) {
                return split[0];
            }
        }
        return null;
    }

    @Override
    public String getPostCode() {
        return checkNull() ? null : globalAddressBook.getPostcode();
    }

    @Override
    public String getCity() {
        return checkNull() ? null : globalAddressBook.getCity();
    }

    @Override
    public String getAddress() {
        return checkNull() ? null : globalAddressBook.getAddress();
    }

    @Override
    public String getProvince() {
        return checkNull() ? null : globalAddressBook.getProvince();
    }

    @Override
    public String getCounty() {
        return checkNull() ? null : globalAddressBook.getCounty();
    }

    @Override
    public String getCommunity() {
        return checkNull() ? null : globalAddressBook.getCommunity();
    }

    @Override
    public String getCompany() {
        return checkNull() ? null : globalAddressBook.getCompany();
    }

    @Override
    public String getTaxNumber() {
        return checkNull() ? null : globalAddressBook.getComTaxNumber();
    }

    @Override
    public String getEmail() {
        return checkNull() ? null : globalAddressBook.getEmail();
    }

    public void cacheCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public CityBean getCityBean() {
        // The CityBean is created once, with the current record's recordId, or "" if no record is
        // stored yet. A later saveBook does not refresh it; only cacheCityBean replaces it.
        if (cityBean == null) {
            cityBean = new CityBean();
            cityBean.setRecordId(globalAddressBook != null ? globalAddressBook.getRecordId() : "");
        }
        return cityBean;
    }

    /**
     * 设置根据邮编匹配城市信息的结果
     *
     * @param result true匹配成功，false匹配失败
     */
    public void setMatchCityByPostCodeResult(boolean result) {
        this.matchSuccess = result;
    }

    /**
     * 根据邮编匹配城市信息的结果
     *
     * @return true匹配成功，false匹配失败
     */
    public boolean isMatchSuccess() {
        return matchSuccess;
    }

    public void setCountryBean(CountryBean mCountryBean) {
        this.mCountryBean = mCountryBean;
    }

    public boolean isNeedCheckPostCode() {
        // Returns false when no country has been set or when the country's areaCode equals
        // HongKongCode; every other country needs a postcode check.
        if (this.mCountryBean == null) {
            return false;
        }
        String areaCode = this.mCountryBean.getAreaCode();
        if (HongKongCode.equals(areaCode)) {
            return false;
        }
        return true;
    }

    public boolean isNeedCheckCity() {
        // The short-circuit ensures mCountryBean is non-null here. The city is checked only when
        // qFlag is exactly "1", so null, "0" or any other value skips the check.
        return isNeedCheckPostCode() && "1".equals(this.mCountryBean.getqFlag());
    }

    public void saveCountryEn(String chooseEn) {
        this.chooseEn = chooseEn;
    }

    public String getChooseEn() {
        return this.chooseEn;
    }

}
