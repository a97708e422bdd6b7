/*
 * Serializable data holder for one service site or courier entry in a response: contact and
 * location fields, pricing and rating values, tag and label lists, and two lists of nested
 * ComListBean entries. Most members are plain getters and setters that store values as given, with
 * no checks between fields. A few accessors derive their result instead: isCollectCourier and
 * getWishesSentStatus turn int codes into booleans, isControlled turns the control text into a
 * boolean, and getMktids joins the id list into one string. Setters can be called in any order,
 * and nothing is computed when the object is built.
 */
package com.Dornemex.Express.pojo.resp.order.market;

import com.Dornemex.Express.pojo.DispatchBean;

import java.io.Serializable;
import java.util.List;

public class SpecialCourierBean implements Serializable{

	/**
	 * Fixes the serialized form's version, so that instances serialized earlier still deserialize
	 * after the class changes; changing this number makes such data fail to deserialize.
	 */
	private static final long serialVersionUID = -6818494843260503196L;
	private long id;
	private String type;

	private String mktsign; //网点编号
	private String name; //网点名称
	private String contact; //联系人
	private String phone; //电话
	private String remark; //备注
	private String address; //地址
	private String sign; //标志
	private String mktmsg; //消息
	private int lastmkt;
	private int unact;
	/**
	 * No plain getter exists for this field; it is read only through isControlled.
	 */
	private String control; //是否控制方
	private String controlmsg; //控制方消息
	private String province; //所在省
	private String city; //所在市
	private String county; //所在区县
	/**
	 * Read back only as a comma-joined string through getMktids, never as the list itself.
	 */
	private List<Long> mktids;
	private String logo; //logo
	private String footcolor;
	private List<String> taglist;
	private int comlistsize;
	private String isinner;
	/**
	 * Both comlist and comlist2 hold the same nested type and are stored independently; neither is
	 * derived from the other.
	 */
	private List<ComListBean> comlist;
	private List<ComListBean> comlist2;
	private String notice;//业员休息通知
	private String mktName;
	private double lat;//纬度
	private double lon;//经度
	private String defaultAddr;
	private int valinsmin;//保价费。最小
	private int valinsmax;//保价费。最大
	private String status;//快递员是否上班 START， RESET,CLOSE
	private String roletype;//网点角色 site网点 agent代理（目前只有这两个）
	private List<DispatchBean.LabelBean> labelList;//标签数据
	private String discountInfo;//扫码寄件优惠券信息
	/**
	 * Only the value 1 counts as collected in isCollectCourier; 0 and any other code such as 2
	 * read as not collected.
	 */
	private int exclusive;//网点是否收藏 1收藏，0未收藏
	private String score;//5表示5星级快递员，1表示1星级快递员
	/**
	 * ordertotal and ordertotalStr are set separately, and neither is computed from the other, so
	 * setting one leaves the other unchanged.
	 */
	private long ordertotal;//月流水
	private String ordertotalStr;//月流水
	private float acceptrate;//接单率
	private String optor;
	/**
	 * Stored as an int but exposed as a boolean by getWishesSentStatus, which is true only for 1.
	 */
	private int wishesSentStatus; //新年祝福接口 (0 未发送 1已发送)
	private String kuaidicom;
	private String serviceTime;//营业时间
	/**
	 * Held apart from serviceTime; each setter touches only its own field.
	 */
	private String serviceTimeNew;
	private double range;
	private double valinsrate;


	/**
	 * True only when exclusive is exactly 1, so a freshly built object, with exclusive at 0, reads
	 * as not collected.
	 */
	public boolean isCollectCourier(){
		return exclusive == 1;
	}

	/**
	 * Calling equals on the literal means a null control gives false instead of throwing; the
	 * match is exact and case-sensitive, so "y" or "Yes" also give false.
	 */
	public boolean isControlled(){
		return "Y".equals(control);
	}



	public float getAcceptrate() {
		return acceptrate;
	}

	public void setAcceptrate(float acceptrate) {
		this.acceptrate = acceptrate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}


	public List<ComListBean> getComlist() {
		return comlist;
	}

	public void setComlist(List<ComListBean> comlist) {
		this.comlist = comlist;
	}

	public List<ComListBean> getComlist2() {
		return comlist2;
	}

	public void setComlist2(List<ComListBean> comlist2) {
		this.comlist2 = comlist2;
	}

	/**
	 * Stored as given and not recalculated from comlist.size(), so the count can differ from the
	 * list's real length.
	 */
	public void setComlistsize(int comlistsize){
		this.comlistsize = comlistsize;
	}

	public int getComlistsize() {
		return comlistsize;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setControl(String control){
		this.control = control;
	}

	public String getControlmsg() {
		return controlmsg;
	}

	public void setControlmsg(String controlmsg) {
		this.controlmsg = controlmsg;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getDefaultAddr() {
		return defaultAddr;
	}

	public void setDefaultAddr(String defaultAddr) {
		this.defaultAddr = defaultAddr;
	}

	public String getDiscountInfo() {
		return discountInfo;
	}

	public void setDiscountInfo(String discountInfo) {
		this.discountInfo = discountInfo;
	}

	public int getExclusive() {
		return exclusive;
	}

	public void setExclusive(int exclusive) {
		this.exclusive = exclusive;
	}

	public String getFootcolor() {
		return footcolor;
	}

	public void setFootcolor(String footcolor) {
		this.footcolor = footcolor;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}


	public String getIsinner() {
		return isinner;
	}

	public void setIsinner(String isinner) {
		this.isinner = isinner;
	}

	public String getKuaidicom() {
		return kuaidicom;
	}

	public void setKuaidicom(String kuaidicom) {
		this.kuaidicom = kuaidicom;
	}

	public int getLastmkt() {
		return lastmkt;
	}

	public void setLastmkt(int lastmkt) {
		this.lastmkt = lastmkt;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getMktName() {
		return mktName;
	}

	public void setMktName(String mktName) {
		this.mktName = mktName;
	}

	/**
	 * Appends each id followed by a comma, then drops the trailing comma; for ids [3, 17] the
	 * builder holds "3,17," and returns "3,17".
	 */
	public String getMktids() {
		StringBuilder builer = new StringBuilder();
		// A null list skips the loop and returns an empty string.
		if(null != mktids){
			for (Long c : mktids) {
				// A null element in the list is appended as the text "null", since
				// StringBuilder.append treats a null Long as an Object.
				builer.append(c);
				builer.append(",");
			}
			// On an empty list nothing was appended, and deleteCharAt on length 0 would throw
			// StringIndexOutOfBoundsException; this guard makes the result an empty string
			// instead.
			if(builer.length() > 0){
				builer.deleteCharAt(builer.length() - 1);
			}
		}
		return builer.toString();
	}

	public void setMktids(List<Long> mktids) {
		this.mktids = mktids;
	}

	public String getMktmsg() {
		return mktmsg;
	}

	public void setMktmsg(String mktmsg) {
		this.mktmsg = mktmsg;
	}

	public String getMktsign() {
		return mktsign;
	}

	public void setMktsign(String mktsign) {
		this.mktsign = mktsign;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getOptor() {
		return optor;
	}

	public void setOptor(String optor) {
		this.optor = optor;
	}

	public long getOrdertotal() {
		return ordertotal;
	}
	public void setOrdertotal(long ordertotal) {
		this.ordertotal = ordertotal;
	}
	public String getOrdertotalStr() {
		return ordertotalStr;
	}
	public void setOrdertotalStr(String ordertotalStr) {
		this.ordertotalStr = ordertotalStr;
	}
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public double getRange() {
		return range;
	}

	public void setRange(double range) {
		this.range = range;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRoletype() {
		return roletype;
	}
	public void setRoletype(String roletype) {
		this.roletype = roletype;
	}
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}


	public String getServiceTimeNew() {
		return serviceTimeNew;
	}

	public void setServiceTimeNew(String serviceTimeNew) {
		this.serviceTimeNew = serviceTimeNew;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<String> getTaglist() {
		return taglist;
	}

	public void setTaglist(List<String> taglist) {
		this.taglist = taglist;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getUnact() {
		return unact;
	}

	public void setUnact(int unact) {
		this.unact = unact;
	}

	public int getValinsmax() {
		return valinsmax;
	}

	public void setValinsmax(int valinsmax) {
		this.valinsmax = valinsmax;
	}

	public int getValinsmin() {
		return valinsmin;
	}

	public void setValinsmin(int valinsmin) {
		this.valinsmin = valinsmin;
	}


	public List<DispatchBean.LabelBean> getLabelList() {
		return labelList;
	}

	/**
	 * Returns this so that calls can be chained, unlike the other setters, which return void.
	 */
	public SpecialCourierBean setLabelList(List<DispatchBean.LabelBean> labelList) {
		this.labelList = labelList;
		return this;
	}

	public void setValinsrate(double valinsrate) {
		this.valinsrate = valinsrate;
	}

	public double getValinsrate() {
		return valinsrate;
	}

	/**
	 * Maps the stored int to a boolean: 1 gives true, and 0 or any other value gives false.
	 */
	public boolean getWishesSentStatus() {
		return wishesSentStatus == 1;
	}

	public void setWishesSentStatus(int wishesSentStatus) {
		this.wishesSentStatus = wishesSentStatus;
	}

	/**
	 * Static accessor for the class constant; it returns the same value for every instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Static nested so that its instances hold no reference to an outer SpecialCourierBean and
	 * serialize on their own; it has its own version constant, and its fields are plain values
	 * with no derived accessors.
	 */
	public static class ComListBean implements Serializable{

		private static final long serialVersionUID = 563353933310597954L;
		private String logo;
		private String name;
		private String field;
		private int id;
		private int pid;
		private String siteName;
		/**
		 * Plain int with no boolean accessor, so callers must read the raw code themselves.
		 */
		private int lock;
		private int status;
		private String kuaidiCom;
		private int tempId;
		private int userId;

		public String getField() {
			return field;
		}

		public int getId() {
			return id;
		}

		public String getKuaidiCom() {
			return kuaidiCom;
		}

		public int getLock() {
			return lock;
		}

		public String getLogo() {
			return logo;
		}

		public String getName() {
			return name;
		}

		public int getPid() {
			return pid;
		}

		public String getSiteName() {
			return siteName;
		}

		public int getStatus() {
			return status;
		}

		public int getTempId() {
			return tempId;
		}

		public int getUserId() {
			return userId;
		}

		public void setField(String field) {
			this.field = field;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setKuaidiCom(String kuaidiCom) {
			this.kuaidiCom = kuaidiCom;
		}

		public void setLock(int lock) {
			this.lock = lock;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPid(int pid) {
			this.pid = pid;
		}

		public void setSiteName(String siteName) {
			this.siteName = siteName;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setTempId(int tempId) {
			this.tempId = tempId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

	}

}
