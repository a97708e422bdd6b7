/*
 * Adapts a GlobalAddressBook to the HomeContract.HomeItem interface so an address can be shown
 * where home items are expected, with an optional CityBean and CountryCode kept alongside. Each
 * HomeItem getter returns null while no address book is set. Otherwise it hands back one address
 * field, often under a slot whose name differs from that field: getCode gives the street address
 * and getHint the postcode. getSubtitle and getIcon split the phone text into its prefix and
 * number, and the country checks read the CountryCode set through setCountryCode.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import app.home.HomeContract;

public class AddressWrapper implements HomeContract.HomeItem {
    private static final String HONG_KONG_CODE = "852";
    private GlobalAddressBook addressBook;
    private CityBean cityBean;
    /**
     * Only isEnabled2 reads this; isEnabled ignores it and instead checks whether an address book
     * is set.
     */
    private boolean enabled = true;

    /**
     * Held for callers; none of the display getters here read it.
     */
    private String phoneNumber;

    private CountryCode countryCode;

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public CityBean getCityBean() {
        // Created lazily and kept, so later calls return the same instance; its record id comes
        // from the address book, or is empty when none is set yet.
        if (cityBean == null) {
            cityBean = new CityBean();
            cityBean.setRecordId(addressBook != null ? addressBook.getRecordId() : "");
        }
        return cityBean;
    }

    @Override
    public String getIcon() {
        if (isEnabled())
            return null;
        // A phone such as "+852  12345678", split on two spaces, yields "12345678" here; a value
        // without a leading plus or without that separator is returned whole.
        String data = addressBook.getPhone();
        if (data != null && data.startsWith("+")) {
            String[] splits = data.split("  ");
            if (splits.length >= 2) {
                return splits[1];
            }
        }
        return addressBook.getPhone();
    }

    public GlobalAddressBook getAddressBook() {
        return addressBook;
    }

    public boolean isEnabled2() {
        return enabled;
    }

    /**
     * True only when a country code is set, its area code is not HONG_KONG_CODE, and its q flag is
     * exactly "1".
     */
    public boolean isHongKong() {
        if (isForeignCountry()) {
            return "1".equals(countryCode.getQFlag());
        } else
            return false;
    }

    public boolean isForeignCountry() {
        // With no country code set this reports false rather than failing.
        if (countryCode != null) {
            return !HONG_KONG_CODE.equals(countryCode.getAreaCode());
        } else
            return false;
    }

    @Override
    public String getName() {
        if (isEnabled())
            return null;
        return addressBook.getName();
    }

    public void setAddressBook(GlobalAddressBook addressBook) {
        this.addressBook = addressBook;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String getSubtitle() {
        if (isEnabled())
            return null;
        String data = addressBook.getPhone();
        // Counterpart of getIcon: for "+852  12345678" this returns "+852"; without the plus
        // prefix or the two-space separator there is no subtitle.
        if (data != null && data.startsWith("+")) {
            String[] splits = data.split("  ");
            if (splits.length >= 2) {
                return splits[0];
            }
        }
        return null;

    }

    @Override
    public boolean isEnabled() {
        // True exactly when no address book is set; every HomeItem getter checks this first, so
        // none of them dereferences a null address book.
        return addressBook == null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getDescription() {
        if (isEnabled())
            return null;
        return addressBook.getEmail();
    }

    @Override
    public String getTrackingNo() {
        if (isEnabled())
            return null;
        return addressBook.getComTaxNumber();
    }

    @Override
    public String getCompany() {
        if (isEnabled())
            return null;
        return addressBook.getCommunity();
    }

    @Override
    public String getCode() {
        if (isEnabled())
            return null;
        return addressBook.getAddress();
    }

    @Override
    public String getLogo() {
        if (isEnabled())
            return null;
        return addressBook.getCompany();
    }

    @Override
    public String getUrl() {
        if (isEnabled())
            return null;
        return addressBook.getCounty();
    }

    @Override
    public String getTitle() {
        if (isEnabled())
            return null;
        return addressBook.getProvince();
    }

    @Override
    public String getSummary() {
        if (isEnabled())
            return null;
        return addressBook.getCity();
    }

    @Override
    public String getContent() {
        if (isEnabled())
            return null;
        return addressBook.getCountry();
    }

    @Override
    public String getHint() {
        if (isEnabled())
            return null;
        return addressBook.getPostcode();
    }
}
