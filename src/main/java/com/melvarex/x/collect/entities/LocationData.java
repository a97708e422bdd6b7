/*
 * Carries one place record (coordinates, city, region, street, zone, area, building and floor,
 * point-of-interest and category codes, a result code and message, confidence values and optional
 * nested nearby records) between Android components as a Parcelable, and through the db package
 * annotations as a row of table "DL" linked to table "GC". The Parcel constructor and
 * writeToParcel must handle fields in the same order, because Parcel reads values by position. The
 * extendParameter bytes and the nearPois list need special handling in that pair.
 * setForeign_config_id pushes one config id down into every nested record.
 */
package com.melvarex.x.collect.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.shuwei.logcollection.log.SWLog;
import com.melvarex.x.db.ForeignKey;
import com.melvarex.x.db.Id;
import com.melvarex.x.db.Ignore;
import com.melvarex.x.db.Table;

import java.io.UnsupportedEncodingException;
import java.util.List;

@Table(name = "DL")
public class LocationData implements Parcelable {
    /**
     * Parcel uses this to rebuild instances, including each element of nearPois through
     * createTypedArrayList in the Parcel constructor.
     */
    public static final Parcelable.Creator<LocationData> CREATOR = new Parcelable.Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel parcel) {
            return new LocationData(parcel);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };
    @Id(
            autoIncrement = true
    )
    private long _id;
    /**
     * Id of the owning row in table GC; setForeign_config_id also copies it into each nested
     * nearPois record.
     */
    @ForeignKey(
            table = "GC"
    )
    private long foreign_config_id;
    /**
     * Set only through setJsonString and returned by toString; it is not part of the parcel, so a
     * copy rebuilt from a Parcel has it null.
     */
    private String jsonString;
    private String oid;
    private String oidType;
    private long timestamp;
    private String city;
    private String cityCode;
    private String cityRegionId;
    private String region;
    private String regionId;
    private String street;
    private String streetId;
    private String zone;
    private String zoneCode;
    private String area;
    private String areaCode;
    private String building;
    private String buildingCode;
    private int floor;
    private String name;
    private String cpCode;
    private String poiCode;
    private String cpTypeCode;
    private String cpTypeName;
    private String industry;
    private String industryCode;
    private String brand;
    private String poiName;
    private int locationType;
    private double longitude;
    private double latitude;
    private String tag;
    private String areaCategory;
    private String areaCategoryCode;
    private String areaAttribute;
    private String poiCategory;
    private String poiCategoryCode;
    private String poiAttribute;
    private int retCode;
    private String msg;
    private double confidence;
    private double indoorConfidence;
    @Ignore
    private String rs;
    private int isNear;
    private String floorName;
    private String address;
    private String collectExt;
    /**
     * Holds the UTF-8 bytes of the string given to setExtendParameter; null means no value, and
     * getExtendParameter decodes it back.
     */
    @Ignore
    private byte[] extendParameter;
    /**
     * Byte count of extendParameter, or -1 while the array is null; writeToParcel uses it to
     * decide whether a second copy of the bytes is written, so it must stay in step with the
     * array.
     */
    @Ignore
    private int extendParameterLen = -1;
    private int callType = 0;
    /**
     * Nested records of this same type, parceled recursively with writeTypedList and rebuilt with
     * CREATOR; the list may be null.
     */
    @Ignore
    private List<LocationData> nearPois;
    private double accuracy;
    private String poiId;
    private String locationTrace;

    /**
     * Leaves extendParameterLen at -1, callType at 0 and every other field at its Java default.
     */
    public LocationData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later value and corrupts the record.
     */
    protected LocationData(Parcel parcel) {
        this._id = parcel.readLong();
        this.foreign_config_id = parcel.readLong();
        this.oid = parcel.readString();
        this.oidType = parcel.readString();
        this.timestamp = parcel.readLong();
        this.city = parcel.readString();
        this.cityCode = parcel.readString();
        this.cityRegionId = parcel.readString();
        this.region = parcel.readString();
        this.regionId = parcel.readString();
        this.street = parcel.readString();
        this.streetId = parcel.readString();
        this.zone = parcel.readString();
        this.zoneCode = parcel.readString();
        this.area = parcel.readString();
        this.areaCode = parcel.readString();
        this.building = parcel.readString();
        this.buildingCode = parcel.readString();
        this.floor = parcel.readInt();
        this.name = parcel.readString();
        this.cpCode = parcel.readString();
        this.poiCode = parcel.readString();
        this.cpTypeCode = parcel.readString();
        this.cpTypeName = parcel.readString();
        this.industry = parcel.readString();
        this.industryCode = parcel.readString();
        this.brand = parcel.readString();
        this.poiName = parcel.readString();
        this.locationType = parcel.readInt();
        this.longitude = parcel.readDouble();
        this.latitude = parcel.readDouble();
        this.tag = parcel.readString();
        this.areaCategory = parcel.readString();
        this.areaCategoryCode = parcel.readString();
        this.areaAttribute = parcel.readString();
        this.poiCategory = parcel.readString();
        this.poiCategoryCode = parcel.readString();
        this.poiAttribute = parcel.readString();
        this.retCode = parcel.readInt();
        this.msg = parcel.readString();
        this.confidence = parcel.readDouble();
        this.indoorConfidence = parcel.readDouble();
        this.rs = parcel.readString();
        this.isNear = parcel.readInt();
        this.floorName = parcel.readString();
        this.address = parcel.readString();
        this.collectExt = parcel.readString();
        // createByteArray reads a length prefix and returns null when the writer stored a null
        // array (length -1).
        this.extendParameter = parcel.createByteArray();
        // The length is derived from the array rather than read, matching the writer, which never
        // writes extendParameterLen itself.
        this.extendParameterLen = this.extendParameter != null ? this.extendParameter.length : -1;
        // writeToParcel writes the same bytes a second time whenever the length is not -1, so that
        // copy must be consumed here to keep later fields aligned. Example: for the two-byte value
        // "ab" the parcel holds length 2 and the bytes, then length 2 and the bytes again;
        // createByteArray takes the first block and readByteArray fills a new 2-byte array from
        // the second, which requires the stored length to match.
        if (this.extendParameterLen != -1) {
            this.extendParameter = new byte[this.extendParameterLen];
            parcel.readByteArray(this.extendParameter);
        }

        // Returns null when the writer passed a null list; otherwise each element is read with
        // CREATOR, which recurses into this constructor.
        this.nearPois = parcel.createTypedArrayList(CREATOR);

        this.callType = parcel.readInt();
        this.accuracy = parcel.readDouble();
        this.poiId = parcel.readString();
        this.locationTrace = parcel.readString();
    }

    /**
     * 0 means no file descriptors are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    public String getAddress() {
        return this.address;
    }

    public String getArea() {
        return this.area;
    }

    public String getAreaAttribute() {
        return this.areaAttribute;
    }

    public String getAreaCategory() {
        return this.areaCategory;
    }

    public String getAreaCategoryCode() {
        return this.areaCategoryCode;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getBuilding() {
        return this.building;
    }

    public String getBuildingCode() {
        return this.buildingCode;
    }

    public int getCallType() {
        return this.callType;
    }

    public String getCity() {
        return this.city;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCityRegionId() {
        return this.cityRegionId;
    }

    public String getCollectExt() {
        return this.collectExt;
    }

    public double getConfidence() {
        return this.confidence;
    }

    public String getCpCode() {
        return this.cpCode;
    }

    public String getCpTypeCode() {
        return this.cpTypeCode;
    }

    public String getCpTypeName() {
        return this.cpTypeName;
    }

    /**
     * Decodes the stored bytes as UTF-8; a null array and an empty array both yield null. The
     * catch branch logs through SWLog and also returns null.
     */
    public String getExtendParameter() {
        if (this.extendParameter != null && this.extendParameter.length > 0) {
            try {
                return new String(this.extendParameter, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                SWLog.d(e, "failed with UnsupportedEncodingException");

                return null;
            }
        } else {
            return null;
        }
    }

    public int getFloor() {
        return this.floor;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public long getForeign_config_id() {
        return this.foreign_config_id;
    }

    /**
     * Boxes the primitive field, so the result is never null; getLatitude and getLongitude do the
     * same.
     */
    public Double getIndoorConfidence() {
        return this.indoorConfidence;
    }

    public String getIndustry() {
        return this.industry;
    }

    public String getIndustryCode() {
        return this.industryCode;
    }

    public int getIsNear() {
        return this.isNear;
    }

    public String getJsonString() {
        return this.jsonString;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public String getLocationTrace() {
        return this.locationTrace;
    }

    public int getLocationType() {
        return this.locationType;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getName() {
        return this.name;
    }

    public List<LocationData> getNearPois() {
        return this.nearPois;
    }

    public String getOid() {
        return this.oid;
    }

    public String getOidType() {
        return this.oidType;
    }

    public String getPoiAttribute() {
        return this.poiAttribute;
    }

    public String getPoiCategory() {
        return this.poiCategory;
    }

    public String getPoiCategoryCode() {
        return this.poiCategoryCode;
    }

    public String getPoiCode() {
        return this.poiCode;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public String getPoiName() {
        return this.poiName;
    }

    public String getRegion() {
        return this.region;
    }

    public String getRegionId() {
        return this.regionId;
    }

    public int getRetCode() {
        return this.retCode;
    }

    public String getRs() {
        return this.rs;
    }

    public String getStreet() {
        return this.street;
    }

    public String getStreetId() {
        return this.streetId;
    }

    public String getTag() {
        return this.tag;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getZone() {
        return this.zone;
    }

    public String getZoneCode() {
        return this.zoneCode;
    }

    public long get_id() {
        return this._id;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaAttribute(String areaAttribute) {
        this.areaAttribute = areaAttribute;
    }

    public void setAreaCategory(String areaCategory) {
        this.areaCategory = areaCategory;
    }

    public void setAreaCategoryCode(String areaCategoryCode) {
        this.areaCategoryCode = areaCategoryCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityRegionId(String cityRegionId) {
        this.cityRegionId = cityRegionId;
    }

    public void setCollectExt(String collectExt) {
        this.collectExt = collectExt;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    /**
     * Unboxes into the primitive field, so a null argument throws NullPointerException;
     * setIndoorConfidence, setLatitude, setLongitude and setFloor(Integer) behave the same way.
     */
    public void setConfidence(Double confidence) {
        this.confidence = confidence;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setCpTypeCode(String cpTypeCode) {
        this.cpTypeCode = cpTypeCode;
    }

    public void setCpTypeName(String cpTypeName) {
        this.cpTypeName = cpTypeName;
    }

    /**
     * Null or empty input changes nothing, so a previously stored value is kept rather than
     * cleared. Otherwise the bytes and extendParameterLen are updated together, which keeps the
     * length in step for writeToParcel. Example: "é" encodes to 2 UTF-8 bytes, so
     * extendParameterLen becomes 2, not the string length 1.
     */
    public void setExtendParameter(String extendParameter) {
        try {
            if (extendParameter != null && !"".equals(extendParameter)) {
                this.extendParameter = extendParameter.getBytes("UTF-8");
                this.extendParameterLen = this.extendParameter.length;
            }
        } catch (UnsupportedEncodingException e) {
            SWLog.d(e, "failed with UnsupportedEncodingException");
        }

    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * The id is applied depth-first: each nested record passes it on to its own nearPois, so one
     * call tags the whole tree. Each element is dereferenced, so a null element in the list throws
     * NullPointerException.
     */
    public void setForeign_config_id(long foreign_config_id) {
        this.foreign_config_id = foreign_config_id;
        if (this.nearPois != null && !this.nearPois.isEmpty()) {
            for (int i = 0; i < this.nearPois.size(); ++i) {
                this.nearPois.get(i).setForeign_config_id(foreign_config_id);
            }
        }

    }

    public void setIndoorConfidence(Double indoorConfidence) {
        this.indoorConfidence = indoorConfidence;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public void setIsNear(int isNear) {
        this.isNear = isNear;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocationTrace(String locationTrace) {
        this.locationTrace = locationTrace;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show here. The config
     * id is not applied to the new elements; call setForeign_config_id afterwards to tag them.
     */
    public void setNearPois(List<LocationData> nearPois) {
        this.nearPois = nearPois;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOidType(String oidType) {
        this.oidType = oidType;
    }

    public void setPoiAttribute(String poiAttribute) {
        this.poiAttribute = poiAttribute;
    }

    public void setPoiCategory(String poiCategory) {
        this.poiCategory = poiCategory;
    }

    public void setPoiCategoryCode(String poiCategoryCode) {
        this.poiCategoryCode = poiCategoryCode;
    }

    public void setPoiCode(String poiCode) {
        this.poiCode = poiCode;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public void set_id(long id) {
        this._id = id;
    }

    /**
     * Returns jsonString, which is null unless setJsonString was called on this instance.
     */
    @Override
    public String toString() {
        return this.getJsonString();
    }

    /**
     * The order here defines the layout that the Parcel constructor reads back; jsonString is not
     * written, and extendParameterLen is rebuilt from the array on read rather than written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this._id);
        parcel.writeLong(this.foreign_config_id);
        parcel.writeString(this.oid);
        parcel.writeString(this.oidType);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.city);
        parcel.writeString(this.cityCode);
        parcel.writeString(this.cityRegionId);
        parcel.writeString(this.region);
        parcel.writeString(this.regionId);
        parcel.writeString(this.street);
        parcel.writeString(this.streetId);
        parcel.writeString(this.zone);
        parcel.writeString(this.zoneCode);
        parcel.writeString(this.area);
        parcel.writeString(this.areaCode);
        parcel.writeString(this.building);
        parcel.writeString(this.buildingCode);
        parcel.writeInt(this.floor);
        parcel.writeString(this.name);
        parcel.writeString(this.cpCode);
        parcel.writeString(this.poiCode);
        parcel.writeString(this.cpTypeCode);
        parcel.writeString(this.cpTypeName);
        parcel.writeString(this.industry);
        parcel.writeString(this.industryCode);
        parcel.writeString(this.brand);
        parcel.writeString(this.poiName);
        parcel.writeInt(this.locationType);
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.latitude);
        parcel.writeString(this.tag);
        parcel.writeString(this.areaCategory);
        parcel.writeString(this.areaCategoryCode);
        parcel.writeString(this.areaAttribute);
        parcel.writeString(this.poiCategory);
        parcel.writeString(this.poiCategoryCode);
        parcel.writeString(this.poiAttribute);
        parcel.writeInt(this.retCode);
        parcel.writeString(this.msg);
        parcel.writeDouble(this.confidence);
        parcel.writeDouble(this.indoorConfidence);
        parcel.writeString(this.rs);
        parcel.writeInt(this.isNear);
        parcel.writeString(this.floorName);
        parcel.writeString(this.address);
        parcel.writeString(this.collectExt);
        // Writes a length prefix (-1 for null) followed by the bytes.
        parcel.writeByteArray(this.extendParameter);
        // This second copy is consumed by readByteArray when reading. The setter and the Parcel
        // constructor keep the length at -1 only while the array is null, so both sides agree on
        // whether this copy is present.
        if (this.extendParameterLen != -1) {
            parcel.writeByteArray(this.extendParameter);
        }

        // writeTypedList writes -1 for a null list; otherwise it writes the count and then each
        // element through its own writeToParcel.
        parcel.writeTypedList(this.nearPois);

        parcel.writeInt(this.callType);
        parcel.writeDouble(this.accuracy);
        parcel.writeString(this.poiId);
        parcel.writeString(this.locationTrace);
    }
}
