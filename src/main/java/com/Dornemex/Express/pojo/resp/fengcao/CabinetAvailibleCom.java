/*
 * Serializable data holder for one company entry: identity and display fields, payment and service
 * codes, timing text and per-size box prices. Every member is a plain field with a getter and
 * setter. Nothing validates or converts values, so codes kept as strings (payway, service,
 * servicetype) must be compared as text by callers.
 */
package com.Dornemex.Express.pojo.resp.fengcao;

import java.io.Serializable;

public class CabinetAvailibleCom implements Serializable{
	/**
	 * A fixed version id keeps previously serialized instances readable after edits that leave the
	 * field layout compatible; changing it makes older streams fail to deserialize.
	 */
	private static final long serialVersionUID = -5791161416490858927L;
	private String name;          //公司描述
	private String com;          //公司code
	private String idxChar;          //公司名首字母
	private String payway;          //支付方式: //1.线上支付2.线下支付3.现付空格线上支付
	/**
	 * Stored as the text true or false rather than a boolean, so callers must test it with
	 * Boolean.parseBoolean or a string comparison.
	 */
	private String service;          //是否支持上门服务    true:支持  false:不支持
	private String arriveTime;          //预计到达时间
	/**
	 * Numeric fields like this one are primitive longs, so an unset value reads as 0 rather than
	 * null and cannot be told apart from a real 0.
	 */
	private long arrival;          //到达率优选用此字段展示
	private String logo;          //logo
	/**
	 * An unset value of 0 fails the greater-than-zero rule and so reads as not supported.
	 */
	private long isArrive;          // 是否支持预计到达时间 大于0表示支持
	private String servicetype;          //1.可免费上门寄件2.一小时内可上门收件3.一小时内可上门派件
	/**
	 * Box prices are whole minor currency units: a stored 1250 stands for 12.50.
	 */
	private long middleboxprice;          //顺丰中盒价格单位分
	private long smallboxprice;          //顺丰小盒价格单位分
	private long totalAvg;          //均标（价格）
	private String kuaidiCom;          //名称标志物
	private String code;          //综合字段标志物
	private long bigboxprice;          //顺丰大盒价格单位分
	private String cutOffTime;          //截单时间
	private String expressComanyId;          //公司id
	private String expressCompanyName;          //公司名称
	/**
	 * Only the numeric code is stored; the display order noted here is not applied anywhere in
	 * this class.
	 */
	private long expressProductCode;          //收件产品类型    显示的顺序是时效件-》经济件-》生鲜冷运件
	private String expressProductName;          //收件产品名称
	
	
	public String getExpressCompanyName() {
		return expressCompanyName;
	}
	public void setExpressCompanyName(String expressCompanyName) {
		this.expressCompanyName = expressCompanyName;
	}
	
	public String getExpressComanyId() {
		return expressComanyId;
	}
	public void setExpressComanyId(String expressComanyId) {
		this.expressComanyId = expressComanyId;
	}
	
	public String getCutOffTime() {
		return cutOffTime;
	}
	public void setCutOffTime(String cutOffTime) {
		this.cutOffTime = cutOffTime;
	}
	public long getBigboxprice() {
		return bigboxprice;
	}
	public void setBigboxprice(long bigboxprice) {
		this.bigboxprice = bigboxprice;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public long getExpressProductCode() {
		return expressProductCode;
	}
	public void setExpressProductCode(long expressProductCode) {
		this.expressProductCode = expressProductCode;
	}
	
	public String getKuaidiCom() {
		return kuaidiCom;
	}
	public void setKuaidiCom(String kuaidiCom) {
		this.kuaidiCom = kuaidiCom;
	}
	public long getTotalAvg() {
		return totalAvg;
	}
	public void setTotalAvg(long totalAvg) {
		this.totalAvg = totalAvg;
	}
	public long getMiddleboxprice() {
		return middleboxprice;
	}
	public void setMiddleboxprice(long middleboxprice) {
		this.middleboxprice = middleboxprice;
	}
	public long getIsArrive() {
		return isArrive;
	}
	public void setIsArrive(long isArrive) {
		this.isArrive = isArrive;
	}
	public long getSmallboxprice() {
		return smallboxprice;
	}
	public void setSmallboxprice(long smallboxprice) {
		this.smallboxprice = smallboxprice;
	}
	public String getArriveTime() {
		return arriveTime;
	}
	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long getArrival() {
		return arrival;
	}
	public void setArrival(long arrival) {
		this.arrival = arrival;
	}
	public String getExpressProductName() {
		return expressProductName;
	}
	public void setExpressProductName(String expressProductName) {
		this.expressProductName = expressProductName;
	}
	
	public String getIdxChar() {
		return idxChar;
	}
	public void setIdxChar(String idxChar) {
		this.idxChar = idxChar;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	public String getCom() {
		return com;
	}
	public void setCom(String com) {
		this.com = com;
	}
	public String getPayway() {
		return payway;
	}
	public void setPayway(String payway) {
		this.payway = payway;
	}
	public String getServicetype() {
		return servicetype;
	}
	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
}
