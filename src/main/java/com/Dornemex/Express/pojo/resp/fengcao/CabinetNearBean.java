/*
 * Serializable record of one cabinet site, holding address parts, coordinates kept as strings, a
 * device code, per-size box counts, a distance and a last-selected flag. All access is through
 * plain getters and setters.
 */
package com.Dornemex.Express.pojo.resp.fengcao;

import java.io.Serializable;

public class CabinetNearBean implements Serializable {
	private static final long serialVersionUID = -1625601126953180152L;
	private String province;//省份
	private String city; //城市
	private String district;// 区县
	private String address;//详细地址
	/**
	 * Coordinates are held as text, so callers must parse them, for example with
	 * Double.parseDouble, before doing any math with them.
	 */
	private String longitude;//经度
	private String latitude;//维度
	private String edCode;// 设备编号
	/**
	 * Box counts are longs that default to 0, so an unset count reads the same as having no boxes
	 * of that size.
	 */
	private long bigBoxCount;
	private long middleBoxCount;
	private long smallBoxCount;
	/**
	 * Whole-number long, so any fractional distance is lost when it is set.
	 */
	private long distance; // 距离
	
	private String bulidingName;
	
	/**
	 * Starts false on each new instance; the accessors isLastSelect and setLastSelect expose it
	 * under the bean property name lastSelect.
	 */
	private boolean isLastSelect = false;
	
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

	public boolean isLastSelect() {
		return isLastSelect;
	}

	public void setLastSelect(boolean isLastSelect) {
		this.isLastSelect = isLastSelect;
	}
	
	
}
