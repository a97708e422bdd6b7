/*
 * Holds one address record in memory: the contact's name and phones, region name and number,
 * address text, tag, post code, two separate coordinate pairs, a linked reference place, and
 * integer flags for deletion, default and modification. The latitude and longitude getters replace
 * null or NaN with 0.0, while lon and lat are returned as stored, and only lon and lat decide
 * isLocated and are reset by clearAssociateAddress. Masking has two views: the showDesensitized
 * flag, switched through the interface methods, and isDataDesensitized, which looks for '*' in the
 * phone text. isSaved2Db and isNeed2Save2Db start true and change only through their setters.
 */
package com.eltara.common.database.table;

import java.io.Serializable;

import com.eltara.text.StringUtils;

public class AddressBook implements Serializable, Cloneable, IAddress {
    private static final long serialVersionUID = 8154412936533795710L;
    /**
     * Starts true in both constructors and changes only through changeDesensitizedState; it is
     * independent of isDataDesensitized, which reads the phone text instead.
     */
    private     boolean         showDesensitized   = true;
    private     Long         id;
    private     String         guid;
    private     long    serverId;
    private     String        name;
    private     String        phone;
    private     String        fixedPhone;
    private     String        xzqName;
    private     String        xzqNumber;
    private     String      address;
    private     String        tag; //地址的标签
    private     String        postCode;
    /**
     * latitude and longitude are read through getters that replace null or NaN with 0.0; lon and
     * lat below are a second pair that is returned raw.
     */
    private     Double         latitude;
    private     Double         longitude;
    private     Double        lon;
    private     Double        lat;
    private     String         referAddress;
    private     String         referName;
    private     String         referType;
    private     String         businessArea;
    private     String         coverType;
    private     String        userId;
    private     int         isDelete;
    private     int         isDefault;  //默认地址标识, 0-非默认地址, 1-默认地址
    /**
     * Neither constructor sets this, so it stays null until setSourcePhoneData is called.
     */
    private     String      sourcePhoneData;    //保存原始的手机号
    private     int isModified;         // 对地址数据的修改, 0-未修改, 1-已修改
    private     long        lastModify;         // 上一次修改的时间, 用于记录修改时间

    /**
     * Sets every persisted field except sourcePhoneData and addressAttr, which stay null;
     * showDesensitized, isSaved2Db and isNeed2Save2Db keep their true initial values.
     */
    public AddressBook(Long id, String guid, long serverId, String name, String phone, String fixedPhone, String xzqName, String xzqNumber, String address, String tag, String postCode, Double latitude, Double longitude, Double lon, Double lat, String referAddress, String referName, String referType, String businessArea, String coverType, String userId, int isDelete, int isDefault, int isModified, long lastModify) {
        this.id = id;
        this.guid = guid;
        this.serverId = serverId;
        this.name = name;
        this.phone = phone;
        this.fixedPhone = fixedPhone;
        this.xzqName = xzqName;
        this.xzqNumber = xzqNumber;
        this.address = address;
        this.tag = tag;
        this.postCode = postCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.lon = lon;
        this.lat = lat;
        this.referAddress = referAddress;
        this.referName = referName;
        this.referType = referType;
        this.businessArea = businessArea;
        this.coverType = coverType;
        this.userId = userId;
        this.isDelete = isDelete;
        this.isDefault = isDefault;
        this.isModified = isModified;
        this.lastModify = lastModify;
    }

    /**
     * Leaves all references null and the int flags at 0, so a fresh record is not default and not
     * modified.
     */
    public AddressBook() {

    }


    private boolean isSaved2Db = true;      // 是否已经保存到数据库, 用于标记这条记录是否已经保存到数据库中.

    private boolean isNeed2Save2Db = true;  // 是否需要保存到数据库.

    /**
     * 地址信息的属性描述
     */

    private String addressAttr;

    @Override
    public void changeDesensitizedState(boolean boo) {
        this.showDesensitized = boo;
    }

    /**
     * 清空关联地址数据
     */
    public void clearAssociateAddress()
    {
        // The chained assignment boxes 0.0 into both fields, so afterwards isLocated returns false
        // because 0.0 is not greater than zero.
        lon = lat = 0.0;
        // The text fields become empty strings rather than null, and coverType becomes "0".
        referAddress = "";
        businessArea = "";
        referType = "";
        referName = "";
        coverType = "0";
        // Stamping the time and setting isModified to 1 marks the record as changed after the
        // reference data is cleared.
        lastModify = System.currentTimeMillis();
        isModified = 1;
    }

    @Override
    public boolean desensitizedState() {
        return showDesensitized;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    /**
     * Returns serverId for the interface method.
     */
    @Override
    public long getCouldId() {
        return this.getServerId();
    }

    public String getCoverType() {
        return coverType;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public String getGuid() {
        return guid;
    }

    public Long getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsModified() {
        return isModified;
    }

    public long getLastModify() {
        return lastModify;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLatitude() {
        // A null or NaN field yields 0.0, so callers always get a number; the stored value itself
        // is left unchanged and still shows in toString.
        if (latitude == null||latitude.isNaN()) {
            return 0.0;
        } else {
            return latitude;
        }
    }

    /**
     * Unlike getLongitude, this may return null.
     */
    public Double getLon() {
        return lon;
    }

    public Double getLongitude() {
        if (longitude == null||longitude.isNaN()) {
            return 0.0;
        } else {
            return longitude;
        }
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getReferAddress() {
        return referAddress;
    }

    public String getReferName() {
        return referName;
    }

    public String getReferType() {
        return referType;
    }

    public long getServerId() {
        return serverId;
    }

    @Override
    public String getSourcePhoneData() {
        return sourcePhoneData;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public String getXzqName() {
        return xzqName;
    }

    public String getXzqNumber() {
        return xzqNumber;
    }

    @Override
    public boolean isDataDesensitized() {
        // Only the first non-empty phone is examined: phone "12*4" gives true; phone "1234" gives
        // false even if fixedPhone contains '*', since fixedPhone is then never read. With both
        // phones empty the method returns true.
        if (StringUtils.isNotEmpty(getPhone())) {
            return this.getPhone().contains("*");
        } else if (StringUtils.isNotEmpty(getFixedPhone())) {
            return this.getFixedPhone().contains("*");
        }
        return true;
    }

    public boolean isDefaultAddress() {
        // Any value other than 1, such as 0 or 2, counts as not default.
        return 1 == this.isDefault;
    }

    public boolean isLocated() {
        // Each value is null-checked before unboxing, so a null never throws here. Both must be
        // strictly positive: lon 116.4 and lat 39.9 give true, while a negative coordinate or the
        // 0.0 written by clearAssociateAddress gives false.
        if (this.lon != null && this.lon > 0 && this.lat != null && this.lat > 0) {
            return true;
        }
        return false;
    }

    public boolean isNeed2Save2Db() {
        return isNeed2Save2Db;
    }

    public boolean isSaved2Db() {
        return isSaved2Db;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsModified(int isModified) {
        this.isModified = isModified;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed2Save2Db(boolean isNeed2Save2Db) {
        this.isNeed2Save2Db = isNeed2Save2Db;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setReferAddress(String referAddress) {
        this.referAddress = referAddress;
    }

    public void setReferName(String referName) {
        this.referName = referName;
    }

    public void setReferType(String referType) {
        this.referType = referType;
    }

    public void setSaved2Db(boolean isSaved2Db) {
        this.isSaved2Db = isSaved2Db;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public void setSourcePhoneData(String sourcePhoneData) {
        this.sourcePhoneData = sourcePhoneData;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setXzqName(String xzqName) {
        this.xzqName = xzqName;
    }

    public void setXzqNumber(String xzqNumber) {
        this.xzqNumber = xzqNumber;
    }

    @Override
    public String toString() {
        // Fields are read directly, so phone and sourcePhoneData print as stored whatever
        // showDesensitized is, and latitude prints null or NaN rather than the getter's 0.0.
        return "AddressBook{" +
                "showDesensitized=" + showDesensitized +
                ", id=" + id +
                ", guid='" + guid + '\'' +
                ", serverId=" + serverId +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", fixedPhone='" + fixedPhone + '\'' +
                ", xzqName='" + xzqName + '\'' +
                ", xzqNumber='" + xzqNumber + '\'' +
                ", address='" + address + '\'' +
                ", tag='" + tag + '\'' +
                ", postCode='" + postCode + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", lon=" + lon +
                ", lat=" + lat +
                ", referAddress='" + referAddress + '\'' +
                ", referName='" + referName + '\'' +
                ", referType='" + referType + '\'' +
                ", businessArea='" + businessArea + '\'' +
                ", coverType='" + coverType + '\'' +
                ", userId='" + userId + '\'' +
                ", isDelete=" + isDelete +
                ", isDefault=" + isDefault +
                ", sourcePhoneData='" + sourcePhoneData + '\'' +
                ", isModified=" + isModified +
                ", lastModify=" + lastModify +
                ", isSaved2Db=" + isSaved2Db +
                ", isNeed2Save2Db=" + isNeed2Save2Db +
                ", addressAttr='" + addressAttr + '\'' +
                '}';
    }

    @Override
    public AddressBook clone() throws CloneNotSupportedException {
        // Object.clone makes a field-by-field shallow copy; every field is a primitive or an
        // immutable wrapper or String, so setters on the copy do not change the original. The
        // class implements Cloneable, so super.clone succeeds here.
        return (AddressBook) super.clone();
    }
}
