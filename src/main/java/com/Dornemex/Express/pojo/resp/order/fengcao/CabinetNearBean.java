/*
 * Describes one nearby parcel cabinet: address text, province, city and district, coordinates,
 * distance, per-size box counts, an edCode and a building name. It also carries a flag marking the
 * cabinet chosen last time. It is a Serializable bean with one accessor pair per field and no
 * logic, so every value is kept exactly as supplied.
 */
package com.Dornemex.Express.pojo.resp.order.fengcao;

import java.io.Serializable;

public class CabinetNearBean implements Serializable {


    /**
     * edCode :
     * distance : 0
     * middleBoxCount : 2
     * bigBoxCount : 1
     * address : 详细地址
     * province : 北京市
     * longitude :
     * latitude :
     * district :
     * smallBoxCount : 1
     * bulidingName : fengcaokuaidi
     * city :
     */

    private static final long serialVersionUID = -1625601126953180152L;
    /**
     * The fixed serialVersionUID above ties previously serialized cabinets to this field layout.
     * Changing a field's name or type still breaks restoring an older instance.
     */
    private String edCode;
    /**
     * distance and the three box counts are longs that read 0 when never set. A cabinet with no
     * data therefore looks the same as one reporting zero boxes.
     */
    private long distance;
    private long middleBoxCount;
    private long bigBoxCount;
    private String address;
    private String province;
    /**
     * longitude and latitude are kept as strings. Callers must parse them before any distance math
     * and must handle an empty or null value.
     */
    private String longitude;
    private String latitude;
    private String district;
    private long smallBoxCount;
    private String bulidingName;
    private String city;
    /**
     * This class never changes the flag on its own beyond the false default; only setLastSelect
     * changes it. A freshly built or deserialized-without-value bean is therefore never marked as
     * the previous choice.
     */
    private boolean isLastSelect = false;//是否是上次选择的柜子

    public String getEdCode() {
        return edCode;
    }

    public void setEdCode(String edCode) {
        this.edCode = edCode;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public long getMiddleBoxCount() {
        return middleBoxCount;
    }

    public void setMiddleBoxCount(long middleBoxCount) {
        this.middleBoxCount = middleBoxCount;
    }

    public long getBigBoxCount() {
        return bigBoxCount;
    }

    public void setBigBoxCount(long bigBoxCount) {
        this.bigBoxCount = bigBoxCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getSmallBoxCount() {
        return smallBoxCount;
    }

    public void setSmallBoxCount(long smallBoxCount) {
        this.smallBoxCount = smallBoxCount;
    }

    public String getBulidingName() {
        return bulidingName;
    }

    public void setBulidingName(String bulidingName) {
        this.bulidingName = bulidingName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The getter is isLastSelect and the setter is setLastSelect, following the boolean is-prefix
     * pattern where the property name is lastSelect.
     */
    public boolean isLastSelect() {
        return isLastSelect;
    }

    public void setLastSelect(boolean lastSelect) {
        isLastSelect = lastSelect;
    }

}
