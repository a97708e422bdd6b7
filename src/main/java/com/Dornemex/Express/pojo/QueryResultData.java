/*
 * Holds one entry of a logistics query result (time, detail text, area code and name, and status)
 * plus two local push fields.
 */
package com.Dornemex.Express.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * 查询物流结果data节点的内容信息描述
 *
 */
public class QueryResultData {
	@SerializedName("ftime")
	private String ftime;//时间
	/**
	 * Gson fills this from the JSON key context and logisticStatus from status; the push fields
	 * use their own names as keys.
	 */
	@SerializedName("context")
	private String logisticsDetail;//详情
	@SerializedName("areaCode")
	private String areaCode;//区域编码
	@SerializedName("areaName")
	private String areaName;//区域名称
	@SerializedName("status")
	private String logisticStatus;//物流状态
    private int pushState;
	private int pushDrawableId;
	
	/**
	 * Gson finds no no-argument constructor, so it builds instances without running either
	 * constructor, and keys missing from the JSON leave fields null.
	 */
	public QueryResultData(String ftime, String logisticsDetail, String areaCode, String areaName, String logisticStatus) {
		super();
		this.ftime = ftime;
		this.logisticsDetail = logisticsDetail;
		this.areaCode = areaCode;
		this.areaName = areaName;
		this.logisticStatus = logisticStatus;
	}

	/**
	 * Sets the area and status strings to empty rather than null, so callers can use them without
	 * null checks. The five-argument constructor leaves both push fields at their default of 0.
	 */
	public QueryResultData(String ftime, String logisticsDetail) {
		super();
		this.ftime = ftime;
		this.logisticsDetail = logisticsDetail;
		this.areaCode = "";
		this.areaName = "";
		this.logisticStatus = "";
		pushState = 0;
		pushDrawableId =0;
	}

	public String getFtime() {
		return ftime;
	}

	public String getLogisticsDetail() {
		return logisticsDetail;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getLogisticStatus() {
		return logisticStatus;
	}

	public int getPushState() {
		return pushState;
	}

	public void setPushState(int pushState) {
		this.pushState = pushState;
	}

	public int getPushDrawableId() {
		return pushDrawableId;
	}

	public void setPushDrawableId(int pushDrawableId) {
		this.pushDrawableId = pushDrawableId;
	}
}
