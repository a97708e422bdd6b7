/*
 * A landmark location record (id, name, city, xzq number and name) that converts to and from JSON
 * using the same five keys. toJson output can therefore be read back by fromJson, apart from the
 * null handling noted on each.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LandAround  implements Serializable {

	/**
	 * Fixed serialization version; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 3254723123687138722L;

	/**
	 * 表名
	 */
	public static final String FIELD_TABLE = "landAround";

	/**
	 * 所属小区id
	 */
	public static final String FIELD_LANDMARKID = "landMarkId";

	/**
	 * 名称
	 */
	public static final String FIELD_NAME = "name";

	/**
	 * 城市
	 */
	public static final String FIELD_CITY_NAME = "cityName";
	/**
	 * 类型
	 */
	public static final String TYPE = "type";

	/**
	 * 小区行政区编码
	 */
	public static final String FIELD_XZQNUMBER = "xzqNumber";
	/**
	 * 小区行政区名称
	 */
	public static final String FIELD_XZQNAME = "xzqName";

	
	/**
	 * Boxed, so it can be null here, while fromJson always yields a number. An unset id is dropped
	 * by toJson, since org.json removes a key put with null, and reads back as 0.
	 */
	private Long landMarkId;
	private String name;
	
	private String cityName;
	private String xzqNumber; // 所属小区号
	private String xzqName;// 下辖小区名称
	
	
	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getXzqName() {
		return xzqName;
	}

	public void setXzqName(String xzqName) {
		this.xzqName = xzqName;
	}

	public Long getLandMarkId() {
		return landMarkId;
	}

	public void setLandMarkId(Long landMarkId) {
		this.landMarkId = landMarkId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getXzqNumber() {
		return xzqNumber;
	}

	public void setXzqNumber(String xzqNumber) {
		this.xzqNumber = xzqNumber;
	}

	/**
	 * Requires a non-null argument, since there is no null check. Missing string keys become empty
	 * strings and a missing "landMarkId" becomes 0.
	 */
	public static LandAround fromJson(JSONObject json) {

		LandAround around = new LandAround();
		around.landMarkId = json.optLong("landMarkId");
		around.name = json.optString("name");
		around.cityName = json.optString("cityName");
		around.xzqNumber = json.optString("xzqNumber");
		around.xzqName = json.optString("xzqName");
		return around;
	}

	/**
	 * Null fields are omitted from the output rather than written as JSON null. Any JSONException
	 * is printed, and whatever was put before it is still returned.
	 */
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {
			json.put("landMarkId", landMarkId);
			json.put("name", name);
			json.put("cityName", cityName);
			json.put("xzqNumber", xzqNumber);
			json.put("xzqName", xzqName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
