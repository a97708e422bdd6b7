/*
 * One entry of a list built from a server JSON object. The entry is either a promotional card or a
 * courier/station record. fromJson chooses the shape from the "t" key. When t is 1, only the
 * display fields are filled (background, icon, title, description, link) and type becomes 1.
 * Otherwise the courier fields and the landmark and label lists are read, and type stays 0.
 * sortLandMarkList later reorders that landmark list in place by distance to a given landmark; the
 * other members are plain accessors over the same fields.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierAround implements Serializable {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 名称
	 */
	public static final String FIELD_NAME = "name";

	/**
	 * Same key that fromJson reads into id in the courier branch; FIELD_NAME is not read by
	 * fromJson.
	 */
	public static final String FIELD_ID = "id";

	/**
	 * Boxed, so a new instance holds null, but fromJson's optLong turns a missing "id" into 0,
	 * never null.
	 */
	private Long id;
	private String guid;
	private int netId;
	private String courierName;
	private String courierTel;
	private int total;
	private int totalLandMark;
	private boolean lock;
	private long lastDate;
	/**
	 * Stays 0 unless fromJson takes the t == 1 branch, which copies "t" here, so readers can
	 * branch on 0 versus 1.
	 */
	private int type = 0;// 显示样式
	private long createDate;
	private long lockDate;
	/**
	 * fromJson's courier branch always assigns a non-null list, possibly empty; card entries and
	 * new instances keep null, and sortLandMarkList reorders it in place.
	 */
	private List<LandMark> landMarkList;
	private String xzqNumber; // 所属小区号
	private String companyCode;
	private String companyName;// 公司名称
	private String netTel;// 驿站的电话
	/**
	 * fromJson never writes this field; the "logo" key goes into logoUrl, so logo only changes
	 * through setLogo.
	 */
	private String logo;
	private boolean login;
	private double price;
	private double time;
	/**
	 * Both are filled from same-named keys in the courier branch only.
	 */
	private String workArea, workTime;
	private String defaultWorkTime;
	private String followCount;// 被关注数量
	private String doneCount;
	private String doorService;// 是否上门取件
	private String benefitInfo;// 优惠（折）
	private long areaTime;// 上门取件时间

	// 小区的急速达的上门取件
	private boolean working;
	private String logoUrl;
	private String  url;
	private String  urlName;
	private long callTime;
	private String forbitUrl;//畅享我的权益跳转链接
	private String forbitText;//畅享我的权益文字
	/**
	 * Built from the "labels" array; entries that fail to parse are dropped, so its size can be
	 * smaller than the array's.
	 */
	private List<CourierCommentItem> labelItems;//驿站标签列表
	private String tipcolor;//小区通告覆盖默认颜色

	// 0 表示 普通数据，
	// 1 广告位。
	private String bgImageUrl;
	private String title;
	private long showAfterWorkTime;
	private String desc;
	private int bgColor;
	/**
	 * Boxed and not set by fromJson, so it stays null until setSaveTime is called.
	 */
	private Long saveTime;


	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getTime() {
		return time;
	}

	public void setTime(double time) {
		this.time = time;
	}

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBgImageUrl() {
		return bgImageUrl;
	}

	public void setBgImageUrl(String bgImageUrl) {
		this.bgImageUrl = bgImageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getBgColor() {
		return bgColor;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getShowAfterWorkTime() {
		return showAfterWorkTime;
	}

	public void setShowAfterWorkTime(long showAfterWorkTime) {
		this.showAfterWorkTime = showAfterWorkTime;
	}

	public boolean isWorking() {
		return working;
	}

	public void setWorking(boolean working) {
		this.working = working;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public long getAreaTime() {
		return areaTime;
	}

	public void setAreaTime(long areaTime) {
		this.areaTime = areaTime;
	}

	public String getNetTel() {
		return netTel;
	}

	public void setNetTel(String netTel) {
		this.netTel = netTel;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public Long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(Long saveTime) {
		this.saveTime = saveTime;
	}

	public long getCallTime() {
		return callTime;
	}

	public void setCallTime(long callTime) {
		this.callTime = callTime;
	}

	public String getForbitUrl() {
		return forbitUrl;
	}

	public void setForbitUrl(String forbitUrl) {
		this.forbitUrl = forbitUrl;
	}

	public String getForbitText() {
		return forbitText;
	}

	public void setForbitText(String forbitText) {
		this.forbitText = forbitText;
	}

	public String getDoneCount() {
		return doneCount;
	}

	public void setDoneCount(String doneCount) {
		this.doneCount = doneCount;
	}

	public List<CourierCommentItem> getLabelItems() {
		return labelItems;
	}

	public void setLabelItems(List<CourierCommentItem> labelItems) {
		this.labelItems = labelItems;
	}

	public String getWorkArea() {
		return workArea;
	}

	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}

	public String getDefaultWorkTime() {
		return defaultWorkTime;
	}

	public void setDefaultWorkTime(String defaultWorkTime) {
		this.defaultWorkTime = defaultWorkTime;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getFollowCount() {
		return followCount;
	}

	public void setFollowCount(String followCount) {
		this.followCount = followCount;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public List<LandMark> getLandMarkList() {
		return landMarkList;
	}

	public void setLandMarkList(List<LandMark> landMarkList) {
		this.landMarkList = landMarkList;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCourierName() {
		return courierName;
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCourierTel() {
		return courierTel;
	}

	public void setCourierTel(String courierTel) {
		this.courierTel = courierTel;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotalLandMark() {
		return totalLandMark;
	}

	public void setTotalLandMark(int totalLandMark) {
		this.totalLandMark = totalLandMark;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public long getLastDate() {
		return lastDate;
	}

	public void setLastDate(long lastDate) {
		this.lastDate = lastDate;
	}

	public int getNetId() {
		return netId;
	}

	public void setNetId(int netId) {
		this.netId = netId;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getLockDate() {
		return lockDate;
	}

	public void setLockDate(long lockDate) {
		this.lockDate = lockDate;
	}

	public String getXzqNumber() {
		return xzqNumber;
	}

	public void setXzqNumber(String xzqNumber) {
		this.xzqNumber = xzqNumber;
	}

	/**
	 * Returns null for null input. Missing keys fall back to org.json opt defaults: 0 or false for
	 * numbers and flags, an empty string for text, and NaN for optDouble, so price and time are
	 * NaN when absent.
	 */
	public static CourierAround fromJson(JSONObject json) {
		CourierAround around = new CourierAround();
		List<LandMark> landMarkList = null;
		List<CourierCommentItem> labelItemList = null;
		if (json == null) {
			return null;
		}

		// Only a "t" of exactly 1 selects the card shape; a missing "t" gives optInt 0 and takes
		// the courier branch. Example: {"t":1,"icon":"a.png"} yields type 1 and logoUrl "a.png",
		// with every courier field left at its default.
		if (json.optInt("t") == 1) {
			around.bgColor = json.optInt("bgcolor");
			around.bgImageUrl = json.optString("bgimage");
			around.desc = json.optString("description");
			around.url = json.optString("url");
			around.logoUrl = json.optString("icon");
			around.title = json.optString("title");
			// Always 1 here, since this branch runs only when t is 1.
			around.type = json.optInt("t");



		} else {

			// Courier branch: type is not assigned, so it keeps its initial 0.
			around.price = json.optDouble("price");
			around.time = json.optDouble("avgTime");
			around.workArea = json.optString("workArea");
			around.defaultWorkTime = json
					.optString("defaultWorkTime");
			around.workTime = json.optString("workTime");
			around.followCount = json.optString("followCount");
			around.guid = json.optString("guid");
			around.id = json.optLong("id");
			around.doneCount = json.optString("doneCount");
			around.courierName = json.optString("courierName");
			around.companyCode = json.optString("companyCode");
			around.courierTel = json.optString("courierTel");
			around.total = json.optInt("total");
			around.totalLandMark = json.optInt("totalLandMark");

			around.lock = json.optBoolean("lock");
			around.lastDate = json.optLong("lastDate");
			around.netId = json.optInt("netId");
			around.createDate = json.optLong("createDate");
			around.lockDate = json.optLong("lockDate");
			around.xzqNumber = json.optString("xzqNumber");

			around.forbitText = json.optString("forbitText");
			around.forbitUrl = json.optString("forbitUrl");
			// The "logo" key lands in logoUrl, the same field the card branch fills from "icon",
			// so getLogoUrl serves both shapes.
			around.logoUrl = json.optString("logo");
			around.companyName = json.optString("companyName");
			around.netTel = json.optString("netTel");
			around.login = json.optBoolean("login");
			around.areaTime = json.optLong("areaTime");
			around.working = json.optBoolean("working");
			around.url = json.optString("url");
			around.urlName = json.optString("urlName");
			around.doorService = json.optString("doorService");
			around.benefitInfo = json.optString("benefitInfo");
			// optJSONArray gives null when the key is missing or not an array; the null checks
			// below cover both cases.
			JSONArray landMarkArray = json.optJSONArray("landMarkList");
			JSONArray labelArray = json.optJSONArray("labels");
			around.tipcolor = json.optString("tipcolor");

			// Created even when the array is absent, so courier entries get an empty list rather
			// than null.
			landMarkList = new ArrayList<>();
			if (landMarkArray != null && landMarkArray.length() > 0) {
				for (int i = 0; i < landMarkArray.length(); i++) {
					// getJSONObject throws JSONException for an element that is not an object; it
					// is printed and that element skipped, while later elements are still read.
					try {
						landMarkList.add(LandMark.fromJson(landMarkArray
								.getJSONObject(i)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			labelItemList = new ArrayList<>();
			if (labelArray != null && labelArray.length() > 0) {
				for (int i = 0; i < labelArray.length(); i++) {
					// Any exception from an element, including from CourierCommentItem.fromJson,
					// is swallowed silently and that label skipped.
					try {
						labelItemList.add(CourierCommentItem.fromJson(labelArray
								.getJSONObject(i)));
					} catch (Exception ignore) {
					}
				}
			}

			around.landMarkList = landMarkList;
			around.labelItems = labelItemList;

		}

		return around;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * Bubble sort, ascending, by the sum of absolute latitude and longitude differences to
	 * currentLandMark, in degrees. Because the comparison is strict, equal distances keep their
	 * order. Example: current at (30, 120), A at (30.2, 120.1) gives 0.3, and B at (30.05, 120)
	 * gives 0.05, so B moves ahead of A. If the list is null or empty, or the argument is null,
	 * nothing changes.
	 */
	public void sortLandMarkList(LandMark currentLandMark) {
		if (landMarkList == null || landMarkList.isEmpty()
				|| currentLandMark == null)
			return;
		// 按与当前小区的经纬度距离重新排序：
		for (int i = 0; i < landMarkList.size(); i++) {
			// After pass i the i largest distances already sit at the end, so the inner bound
			// shrinks by i.
			for (int j = 0; j < landMarkList.size() - 1 - i; j++) {
				if ((Math.abs(landMarkList.get(j).getGpsLat()
						- currentLandMark.getGpsLat()) + Math
						.abs(landMarkList.get(j).getGpsLng()
								- currentLandMark.getGpsLng())) > (Math
						.abs(landMarkList.get(j + 1).getGpsLat()
								- currentLandMark.getGpsLat()) + Math
						.abs(landMarkList.get(j + 1).getGpsLng()
								- currentLandMark.getGpsLng()))) {
					LandMark temp = landMarkList.get(j);
					landMarkList.set(j, landMarkList.get(j + 1));
					landMarkList.set(j + 1, temp);
				}
			}
		}

	}

	/**
	 * doorService and benefitInfo have no setters; only fromJson's courier branch fills them.
	 */
	public String getDoorService() {
		return doorService;
	}

	public String getBenefitInfo() {
		return benefitInfo;
	}

	/**
	 * Backed by tipcolor, filled from the "tipcolor" key in the courier branch only.
	 */
	public String  getTipColor() {
		return this.tipcolor;
	}

	public void setTipColor(String tipColor) {
		this.tipcolor = tipColor;
	}
}
