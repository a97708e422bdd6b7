/*
 * Holds one same-city address (district name, detail address, house and building text, longitude
 * and latitude, mobile and fixed phones, name, extra text, local id) and implements IAddress so
 * shared address code can read it. It can cross Android component boundaries through writeToParcel
 * and the Parcel constructor, which must keep one field order. It can also go through Java
 * serialization. The IAddress methods add a desensitized display flag, a held source phone string
 * and a check for masked phone data.
 */
package com.Dornemex.Express.pojo.resp.citysend;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltara.common.database.table.IAddress;

import java.io.Serializable;

import app.util.StringUtils;

/**
 * <p>同城地址
 */
public class CitySendAddress implements Parcelable,Serializable,IAddress {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -7333634618245755760L;
    private String xzqName;//  行政区name    (xzqName)
    private String detailaddress;// 	详细地址
    private String house;// 门牌号
    private double longitude;// 	经度
    private double latitude;// 	纬度
    private String phone;// 	移动电话  phone
    private String fixedPhone;//  座机电话 fixedPhone
    private String name;// 	姓名    name
    private String ext;// 扩展信息 ext
    /**
     * Local database key; getCouldId returns this same value to IAddress callers.
     */
    private long id; // 本地数据库主键id
    private String building;//楼栋苑号

    public CitySendAddress(){

    }

    @Override
    public void changeDesensitizedState(boolean b) {
        // Only the flag is stored; desensitizedState returns whatever was last set here.
        this.showDesensitized = b;
    }

    /**
     * Starts true, so a new address reports the desensitized state until
     * changeDesensitizedState(false) is called.
     */
    private boolean showDesensitized = true;

    @Override
    public boolean desensitizedState() {
        return showDesensitized;
    }

    public String getBuilding() {
        return building;
    }

    @Override
    public boolean isLocated() {
        // Returns false for every instance, whatever its coordinates hold.
        return false;
    }

    @Override
    public long getCouldId() {
        // Delegates to getId, so the IAddress id and the local key are always the same number.
        return getId();
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public String getExt() {
        return ext;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public String getHouse() {
        return house;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getXzqName() {
        return xzqName;
    }

    @Override
    public boolean isDataDesensitized() {

        // The mobile phone wins: when it passes notBlank, only its '*' decides the answer and
        // fixedPhone is never read. For example, phone "138****0000" gives true, while phone
        // "13800000000" with fixedPhone "010-****" gives false.
        if (StringUtils.notBlank(getPhone())){
            return getPhone().contains("*");
        }
        if (StringUtils.notBlank(getFixedPhone())){
            return getFixedPhone().contains("*");
        }
        // With neither phone passing notBlank, the address counts as desensitized.
        return true;
    }

    /**
     * Set and read only through the IAddress accessors; it is not written to the parcel.
     */
    private String sourcePhoneData;
    @Override
    public String getSourcePhoneData() {
        return sourcePhoneData;
    }
    @Override
    public void setSourcePhoneData(String phone) {
        this.sourcePhoneData = phone;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setDetailaddress(String detailaddress) {
        this.detailaddress = detailaddress;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setXzqName(String xzqName) {
        this.xzqName = xzqName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xzqName);
        dest.writeString(this.detailaddress);
        dest.writeString(this.house);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.phone);
        dest.writeString(this.fixedPhone);
        dest.writeString(this.name);
        dest.writeString(this.ext);
        dest.writeLong(this.id);
        dest.writeString(this.building);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; adding a field means adding it at
     * the same place in both methods.
     */
    protected CitySendAddress(Parcel in) {
        this.xzqName = in.readString();
        this.detailaddress = in.readString();
        this.house = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.phone = in.readString();
        this.fixedPhone = in.readString();
        this.name = in.readString();
        this.ext = in.readString();
        this.id = in.readLong();
        this.building = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CitySendAddress> CREATOR = new Creator<CitySendAddress>() {
        @Override
        public CitySendAddress createFromParcel(Parcel source) {
            return new CitySendAddress(source);
        }

        @Override
        public CitySendAddress[] newArray(int size) {
            return new CitySendAddress[size];
        }
    };
}
