/*
 * Holds one location record (names, administrative-area fields, street text, two coordinate pairs,
 * distance and two flags) and converts it to and from org.json objects. fromJson fills twelve
 * fields from a JSONObject, toJson writes back a subset of eight, and clone gives a field-by-field
 * copy. The remaining fields are set only through setters. A toJson then fromJson round trip keeps
 * landMarkId, the names, street info and GPS coordinates. It loses id, distance, the mars pair,
 * province, area, type, business area and both flags.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置对象
 * 
 */
public class LandMark implements Serializable,Cloneable {

	/**
	 * Fixed version for Java serialization; changing it makes previously serialized LandMark
	 * objects unreadable.
	 */
	private static final long serialVersionUID = 2L;

	// 属性字段
	public static final String FIELD_LANDMARKID = "landMarkId";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_XZQNAME = "xzqName";
	public static final String FIELD_GPS_LAT = "gpsLat";
	public static final String FIELD_GPS_LNG = "gpsLng";
	public static final String FIELD_CITY_NAME = "cityName";
	public static final String FIELD_XZQNUMBER = "xzqNumber";//行政区号码
	/**
	 * The key is all lower case, streetinfo, matching the literal fromJson reads, unlike the field
	 * name streetInfo.
	 */
	public static final String FIELD_STREETINFO = "streetinfo";

	public static final String FIELD_TABLE = "LandMark";

	public static final String TYPE = "type";

	private String id;
	private double marsLat;
	private double marsLng;
	private long distance;//距离
	private double gpsLat;//纬度
	private double gpsLng;//经度
	private String name;//名称
	private String landMarkId;//唯一ID
	private String xzqName;//行政区名称
	private String xzqNumber;//行政区号码
	private String cityName;//城市名称
	private String provinceName;//省份名称
	private String areaName;//区县名称
	private boolean isSeleted;//是否选中
	private boolean isLocated;//是否可定位
	private String streetInfo;
	private String type;
	private String businessArea;
	
	public String getStreetInfo() {
		return streetInfo;
	}

	/**
	 * Returns this so calls can be chained, unlike the other setters, which return void.
	 */
	public LandMark setStreetInfo(String streetInfo) {
		this.streetInfo = streetInfo;
		return this;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}



	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public boolean isSeleted() {
		return isSeleted;
	}

	public void setSeleted(boolean isSeleted) {
		this.isSeleted = isSeleted;
	}

	public boolean isLocated() {
		return isLocated;
	}

	public void setLocated(boolean isLocated) {
		this.isLocated = isLocated;
	}

	public String getLandMarkId() {
		return landMarkId;
	}

	public void setLandMarkId(String landMarkId) {
		this.landMarkId = landMarkId;
	}

	public String getXzqNumber() {
		return xzqNumber;
	}

	public void setXzqNumber(String xzqNumber) {
		this.xzqNumber = xzqNumber;
	}

	public String getXzqName() {
		return xzqName;
	}

	public void setXzqName(String xzqName) {
		this.xzqName = xzqName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getMarsLat() {
		return marsLat;
	}

	public void setMarsLat(double marsLat) {
		this.marsLat = marsLat;
	}

	public long getDistance() {
		return distance;
	}

	public void setDistance(long distance) {
		this.distance = distance;
	}

	public double getGpsLng() {
		return gpsLng;
	}

	public void setGpsLng(double gpsLng) {
		this.gpsLng = gpsLng;
	}

	public double getGpsLat() {
		return gpsLat;
	}

	public void setGpsLat(double gpsLat) {
		this.gpsLat = gpsLat;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getMarsLng() {
		return marsLng;
	}

	public void setMarsLng(double marsLng) {
		this.marsLng = marsLng;
	}

	public LandMark() {
	}

	/**
	 * Returns null for a null argument. Missing keys do not throw: optString gives an empty
	 * string, optLong gives 0 and optDouble gives NaN, so a missing coordinate arrives as NaN
	 * rather than 0.
	 */
	public static LandMark fromJson(org.json.JSONObject json) {

		if (json == null) {
			return null;
		}

		LandMark landMark = new LandMark();
		landMark.setId(json.optString("id"));
		landMark.setLandMarkId(json.optString("landMarkId"));
		landMark.setDistance(json.optLong("distance"));
		landMark.setGpsLng(json.optDouble("gpsLng"));
		landMark.setGpsLat(json.optDouble("gpsLat"));
		landMark.setMarsLat(json.optDouble("marsLat"));
		landMark.setMarsLng(json.optDouble("marsLng"));
		landMark.setName(json.optString("name"));
		landMark.setXzqName(json.optString("xzqName"));
		landMark.setXzqNumber(json.optString("xzqNumber"));
		landMark.setCityName(json.optString("cityName"));
		// Reads the lower-case key streetinfo, the same key toJson writes through
		// FIELD_STREETINFO.
		landMark.setStreetInfo(json.optString("streetinfo"));
		return landMark;
	}

	/**
	 * A null String field is left out of the result, since org.json put removes the key when given
	 * a null value.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put(LandMark.FIELD_LANDMARKID, landMarkId);
			json.put(LandMark.FIELD_NAME, name);
			json.put(LandMark.FIELD_STREETINFO, streetInfo);
			json.put(LandMark.FIELD_XZQNAME, xzqName);
			json.put(LandMark.FIELD_XZQNUMBER, xzqNumber);
			json.put(LandMark.FIELD_CITY_NAME, cityName);
			// org.json rejects NaN and infinite doubles, so a coordinate read as NaN by fromJson
			// throws here. The exception is printed, and the keys put before it remain in the
			// returned object.
			json.put(LandMark.FIELD_GPS_LAT, gpsLat);
			json.put(LandMark.FIELD_GPS_LNG, gpsLng);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	@Override
	public Object clone() {
		LandMark mark =null;
		try {
			// Shallow copy through Object.clone. Every field is a primitive or an immutable
			// String, so the copy shares no mutable state. Because the class implements Cloneable,
			// the exception does not occur and mark is not left null.
			mark=(LandMark)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		return mark;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBusinessArea() {
		return businessArea;
	}

	public void setBusinessArea(String businessArea) {
		this.businessArea = businessArea;
	}

	/**
	 * The street text for display: streetInfo, or "" when there is none.
	 */
	public String getShowStreetInfo() {
		return streetInfo == null ? "" : streetInfo;
	}
}
