/*
 * Holds one dispatch order's data as a mutable bean, filled field by field through setters, with
 * no constructor logic, validation or cross-field checks. Unset fields keep Java defaults: null
 * for text and Object, 0 or 0.0 for numbers, false for the boolean. Most getters hand back the
 * stored value unchanged. getComment and getGotaddr return "-" and getPriceTimeInfo returns ""
 * whenever EmptyChecker.check accepts the stored text. A group of boolean helpers turns string or
 * int codes into yes/no answers by exact, case-sensitive comparison; canceltype, complaint and
 * costcomplain have no getter and are read only through those helpers.
 */
package com.eltara.kd100app.pojo.dispatch;

import com.eltara.session.EmptyChecker;

public class OrderInfoBean {
	private double backamount;
	private String cancelmsg;
	/**
	 * Read only by isCourierCancel, which matches the exact lowercase literal; "Courier" or null
	 * both give false.
	 */
	private String canceltype;
	private String cargo;
	private String cargoDesc;
	/**
	 * Stored raw; the placeholder substitution happens only in getComment, so the field itself
	 * never holds "-" unless a caller writes it back.
	 */
	private String comment;
	/**
	 * Has no getter; isComplainted is the only reader and treats only the exact value "Y" as true.
	 */
	private String complaint;
	private String created;
	private long createtime;
	private String disdoortime;
	private String doorTime;
	private String evalmsg;
	/**
	 * Kept as a double although it is set and read as a plain number, so callers comparing it to
	 * an integer code should allow for floating-point equality.
	 */
	private double flag;
	private double freight;
	/**
	 * Like comment, read through a getter that swaps in "-" when EmptyChecker.check accepts the
	 * stored text.
	 */
	private String gotaddr;
	private String gotcode;
	private long gotcourier;
	private String gotcouriername;
	private String gottime;
	private long id;
	private int iseval;
	private String lastupDate;
	private String mktid;
	private String openid;
	private double optStatus;
	private double optor;
	private double otherfee;
	private String payment;
	/**
	 * Shared by isPayed and isWaitPay; at most one of the two can be true, and any value other
	 * than the two literals, including null, makes both false.
	 */
	private String paystatus;
	private String payway;
	private String ppaystatus;
	private String ppaytime;
	private double pprice;
	private int premanenttime;
	private double price;
	/**
	 * Its getter falls back to "" rather than "-", unlike comment and gotaddr.
	 */
	private String priceTimeInfo;
	private String recName;
	private String recaddr;
	private String reccity;
	private String reccountry;
	private String recprovince;
	private String recmobile;
	private String servicetype;
	private double shareorderid;
	private String sign;
	private String source;
	private int status;
	private String tabId;
	private String tabIdName;
	private String tradeTime;
	private String transStatus;
	private String transStatusName;
	private double transfee;
	private String upDateTime;
	private long userId;
	private String sendName;
	private String sendaddr;
	private String sendmobile;
	private String sendprovince;
	/**
	 * Read both by getComplainable and by canFeedComplaint, which accepts only "Y".
	 */
	private String complainable;

	private String sentunit;
	private long waittime;
	private double weight;
	private String recdistrict;
	private String recxzq;
	private String senddistrict;
	private String sendcity;
	private String sendxzq;
	private String sentType;
	private long senderUserid;
	private String recordType;
	private String sentStatus;
	private String sentStatusName;
	private double valinspay;
	private double valins;
	/**
	 * Has no getter; only isFeedComplainting reads it.
	 */
	private String costcomplain;
	private String cancelbeccer;
	private String kuaidiNum;
	private long expid;
	/**
	 * Stored as an int but exposed only as a boolean through isFilldoortime, which is true for 1
	 * alone.
	 */
	private int filldoortime;
	private double visitfee;
	private String comName;
	private String payCostType;
	private String kuaidiCom;
	private String role;


	private String kuaidiComLogo;
	private String kuaidiComName;
	private String feePrice;
	/**
	 * Typed as Object, so whatever a setter or binder puts here comes back unchanged and the
	 * caller must cast it.
	 */
	private Object subprice;
	private long lastModifiedTime;
	private boolean sentfinish;
	private int count;
	private double payedprice;
	private double paycost;


	/**
	 * "Y".equals is called on the literal, so a null complainable yields false instead of
	 * throwing; "y" or "YES" also yield false.
	 */
	public boolean canFeedComplaint(){
		return "Y".equals(this.complainable);
	}

	public double getBackamount() {
		return backamount;
	}

	public String getCancelmsg() {
		return cancelmsg;
	}

	public String getCargo() {
		return cargo;
	}

	public String getCargoDesc() {
		return cargoDesc;
	}

	public String getComName() {
		return comName;
	}

	/**
	 * Returns "-" instead of the stored text whenever the EmptyChecker check accepts it. A get-then-set
	 * round trip can therefore replace the stored value with "-".
	 */
	public String getComment() {
		// A new EmptyChecker is built on every call, so repeated reads repeat the check.
		if (!new EmptyChecker().check(comment)){
			// Reached only when EmptyChecker.check returns false for the stored text.
			return comment;
		}
		return "-";
	}

	public String getComplainable() {
		return complainable;
	}

	public int getCount() {
		return count;
	}

	public String getCreated() {
		return created;
	}

	public long getCreatetime() {
		return createtime;
	}

	public String getDisdoortime() {
		return disdoortime;
	}

	public String getDoorTime() {
		return doorTime;
	}

	public String getEvalmsg() {
		return evalmsg;
	}

	public long getExpid() {
		return expid;
	}

	public String getFeePrice() {
		return feePrice;
	}

	public double getFlag() {
		return flag;
	}

	public double getFreight() {
		return freight;
	}

	public String getGotaddr() {
		// Same pattern as getComment: the raw address is returned only when EmptyChecker.check
		// returns false, otherwise "-".
		if (!new EmptyChecker().check(gotaddr)){
			return gotaddr;
		}
		return "-";
	}

	public String getGotcode() {
		return gotcode;
	}

	public long getGotcourier() {
		return gotcourier;
	}

	public String getGotcouriername() {
		return gotcouriername;
	}

	public String getGottime() {
		return gottime;
	}

	public long getId() {
		return id;
	}

	public int getIseval() {
		return iseval;
	}

	public String getKuaidiCom() {
		return kuaidiCom;
	}

	public String getKuaidiComLogo() {
		return kuaidiComLogo;
	}

	public String getKuaidiComName() {
		return kuaidiComName;
	}

	public String getKuaidiNum() {
		return kuaidiNum;
	}

	public long getLastModifiedTime() {
		return lastModifiedTime;
	}

	public String getLastupDate() {
		return lastupDate;
	}

	public String getMktid() {
		return mktid;
	}

	public String getOpenid() {
		return openid;
	}

	public double getOptStatus() {
		return optStatus;
	}

	public double getOptor() {
		return optor;
	}

	public double getOtherfee() {
		return otherfee;
	}

	public String getPayCostType() {
		return payCostType;
	}

	public double getPaycost() {
		return paycost;
	}

	public double getPayedprice() {
		return payedprice;
	}

	public String getPayment() {
		return payment;
	}

	public String getPaystatus() {
		return paystatus;
	}

	public String getPayway() {
		return payway;
	}

	public String getPpaystatus() {
		return ppaystatus;
	}

	public String getPpaytime() {
		return ppaytime;
	}

	public double getPprice() {
		return pprice;
	}

	public int getPremanenttime() {
		return premanenttime;
	}

	public double getPrice() {
		return price;
	}

	public String getPriceTimeInfo() {
		// Same check as getComment and getGotaddr, but the fallback is the empty string, so
		// callers can concatenate the result without showing a dash.
		if (!new EmptyChecker().check(priceTimeInfo)){
			return priceTimeInfo;
		}
		return "";
	}

	public String getRecName() {
		return recName;
	}

	public String getRecaddr() {
		return recaddr;
	}

	public String getReccity() {
		return reccity;
	}

	public String getReccountry() {
		return reccountry;
	}

	public String getRecdistrict() {
		return recdistrict;
	}

	public String getRecmobile() {
		return recmobile;
	}

	public String getRecordType() {
		return recordType;
	}

	public String getRecprovince() {
		return recprovince;
	}

	public String getRecxzq() {
		return recxzq;
	}

	public String getRole() {
		return role;
	}

	public String getSendName() {
		return sendName;
	}

	public String getSendaddr() {
		return sendaddr;
	}

	public String getSendcity() {
		return sendcity;
	}

	public String getSenddistrict() {
		return senddistrict;
	}

	public long getSenderUserid() {
		return senderUserid;
	}

	public String getSendmobile() {
		return sendmobile;
	}

	public String getSendprovince() {
		return sendprovince;
	}

	public String getSendxzq() {
		return sendxzq;
	}

	public String getSentStatus() {
		return sentStatus;
	}

	public String getSentStatusName() {
		return sentStatusName;
	}

	public String getSentType() {
		return sentType;
	}

	public String getSentunit() {
		return sentunit;
	}

	public String getServicetype() {
		return servicetype;
	}

	public double getShareorderid() {
		return shareorderid;
	}

	public String getSign() {
		return sign;
	}

	public String getSource() {
		return source;
	}

	public int getStatus() {
		return status;
	}

	public Object getSubprice() {
		return subprice;
	}

	public String getTabId() {
		return tabId;
	}

	public String getTabIdName() {
		return tabIdName;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public String getTransStatus() {
		return transStatus;
	}

	public String getTransStatusName() {
		return transStatusName;
	}

	public double getTransfee() {
		return transfee;
	}

	public String getUpDateTime() {
		return upDateTime;
	}

	public long getUserId() {
		return userId;
	}

	public double getValins() {
		return valins;
	}

	public double getValinspay() {
		return valinspay;
	}

	public double getVisitfee() {
		return visitfee;
	}

	public long getWaittime() {
		return waittime;
	}

	public double getWeight() {
		return weight;
	}

	/**
	 * Case-sensitive match on the literal "Y"; a null complaint gives false.
	 */
	public boolean isComplainted(){
		return "Y".equals(this.complaint);
	}

	/**
	 * Compares against the literal "courier"; any other cancel type, including null, is reported
	 * as not a courier cancel.
	 */
	public boolean isCourierCancel(){
		return "courier".equals(this.canceltype);
	}

	/**
	 * Reads costcomplain, not complaint, so it is independent of isComplainted; true only for the
	 * exact value "Y".
	 */
	public boolean isFeedComplainting(){
		return "Y".equals(this.costcomplain);
	}

	/**
	 * Example: setFilldoortime(1) makes this true, while 0, 2 or -1 all make it false.
	 */
	public boolean isFilldoortime() {
		return filldoortime == 1;
	}

	/**
	 * Example: paystatus "PAYED" gives true here and false from isWaitPay; "payed" in lowercase
	 * gives false from both.
	 */
	public boolean isPayed(){
		return "PAYED".equals(this.paystatus);
	}

	/**
	 * Uses the is-prefix accessor for the boolean field, so bean tools pair it with setSentfinish
	 * as the property sentfinish.
	 */
	public boolean isSentfinish() {
		return this.sentfinish;
	}

	/**
	 * Exact match on "WAITPAY"; a null paystatus gives false, not an exception.
	 */
	public boolean isWaitPay(){
		return "WAITPAY".equals(this.paystatus);
	}

	public void setBackamount(double backamount) {
		this.backamount = backamount;
	}

	public void setCancelmsg(String cancelmsg) {
		this.cancelmsg = cancelmsg;
	}

	public void setCanceltype(String canceltype) {
		this.canceltype = canceltype;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	public void setCargoDesc(String cargodesc) {
		this.cargoDesc = cargodesc;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	/**
	 * The stored value is kept as given, so a later getComment may still return "-" for it.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setComplaint(String complaint) {
		this.complaint = complaint;
	}

	public void setCostcomplain(String costcomplain) {
		this.costcomplain = costcomplain;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public void setDisdoortime(String disdoortime) {
		this.disdoortime = disdoortime;
	}

	public void setDoorTime(String doorTime) {
		this.doorTime = doorTime;
	}

	public void setEvalmsg(String evalmsg) {
		this.evalmsg = evalmsg;
	}

	public void setExpid(long expid) {
		this.expid = expid;
	}

	public void setFeePrice(String feePrice) {
		this.feePrice = feePrice;
	}

	/**
	 * Any int is accepted; only 1 reads back as true through isFilldoortime.
	 */
	public void setFilldoortime(int filldoortime) {
		this.filldoortime = filldoortime;
	}

	public void setFlag(double flag) {
		this.flag = flag;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	public void setGotaddr(String gotaddr) {
		this.gotaddr = gotaddr;
	}

	public void setGotcode(String gotcode) {
		this.gotcode = gotcode;
	}

	public void setGotcourier(long gotcourier) {
		this.gotcourier = gotcourier;
	}

	public void setGotcouriername(String gotcouriername) {
		this.gotcouriername = gotcouriername;
	}

	public void setGottime(String gottime) {
		this.gottime = gottime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIseval(int iseval) {
		this.iseval = iseval;
	}

	public void setKuaidiCom(String kuaidiCom) {
		this.kuaidiCom = kuaidiCom;
	}

	public void setKuaidiComLogo(String kuaidiComLogo) {
		this.kuaidiComLogo = kuaidiComLogo;
	}

	public void setKuaidiComName(String kuaidiComName) {
		this.kuaidiComName = kuaidiComName;
	}

	public void setKuaidiNum(String kuaidiNum) {
		this.kuaidiNum = kuaidiNum;
	}

	public void setLastModifiedTime(long lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public void setLastupDate(String lastupDate) {
		this.lastupDate = lastupDate;
	}

	public void setMktid(String mktid) {
		this.mktid = mktid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setOptStatus(double optStatus) {
		this.optStatus = optStatus;
	}

	public void setOptor(double optor) {
		this.optor = optor;
	}

	public void setOtherfee(double otherfee) {
		this.otherfee = otherfee;
	}

	public void setPayCostType(String payCostType) {
		this.payCostType = payCostType;
	}

	public void setPaycost(double paycost) {
		this.paycost = paycost;
	}

	public void setPayedprice(double payedprice) {
		this.payedprice = payedprice;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	/**
	 * Values are case-sensitive for isPayed and isWaitPay, so only "PAYED" and "WAITPAY" register
	 * as known states.
	 */
	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}

	public void setPayway(String payway) {
		this.payway = payway;
	}

	public void setPpaystatus(String ppaystatus) {
		this.ppaystatus = ppaystatus;
	}

	public void setPpaytime(String ppaytime) {
		this.ppaytime = ppaytime;
	}

	public void setPprice(double pprice) {
		this.pprice = pprice;
	}

	public void setPremanenttime(int premanenttime) {
		this.premanenttime = premanenttime;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * No trimming or substitution on write; the "" fallback is applied only when read.
	 */
	public void setPriceTimeInfo(String priceTimeInfo) {
		this.priceTimeInfo = priceTimeInfo;
	}

	public void setRecName(String recName) {
		this.recName = recName;
	}

	public void setRecaddr(String recaddr) {
		this.recaddr = recaddr;
	}

	public void setReccity(String reccity) {
		this.reccity = reccity;
	}

	public void setReccountry(String reccountry) {
		this.reccountry = reccountry;
	}

	public void setRecdistrict(String recdistrict) {
		this.recdistrict = recdistrict;
	}

	public void setRecmobile(String recmobile) {
		this.recmobile = recmobile;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public void setRecprovince(String recprovince) {
		this.recprovince = recprovince;
	}

	public void setRecxzq(String recxzq) {
		this.recxzq = recxzq;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public void setSendaddr(String sendaddr) {
		this.sendaddr = sendaddr;
	}

	public void setSendcity(String sendcity) {
		this.sendcity = sendcity;
	}

	public void setSenddistrict(String senddistrict) {
		this.senddistrict = senddistrict;
	}

	public void setSenderUserid(long senderUserid) {
		this.senderUserid = senderUserid;
	}

	public void setSendmobile(String sendmobile) {
		this.sendmobile = sendmobile;
	}

	public void setSendprovince(String sendprovince) {
		this.sendprovince = sendprovince;
	}

	public void setSendxzq(String sendxzq) {
		this.sendxzq = sendxzq;
	}

	public void setSentStatus(String sentStatus) {
		this.sentStatus = sentStatus;
	}

	public void setSentStatusName(String sentStatusName) {
		this.sentStatusName = sentStatusName;
	}

	public void setSentType(String sentType) {
		this.sentType = sentType;
	}

	public void setSentfinish(boolean sentfinish) {
		this.sentfinish = sentfinish;
	}

	public void setSentunit(String sentunit) {
		this.sentunit = sentunit;
	}

	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}

	public void setShareorderid(double shareorderid) {
		this.shareorderid = shareorderid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * No type check on write; the reference is stored as passed and returned as is by getSubprice.
	 */
	public void setSubprice(Object subprice) {
		this.subprice = subprice;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public void setTabIdName(String tabIdName) {
		this.tabIdName = tabIdName;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}

	public void setTransStatusName(String transStatusName) {
		this.transStatusName = transStatusName;
	}

	public void setTransfee(double transfee) {
		this.transfee = transfee;
	}

	public void setUpDateTime(String upDateTime) {
		this.upDateTime = upDateTime;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setValins(double valins) {
		this.valins = valins;
	}

	public void setValinspay(double valinspay) {
		this.valinspay = valinspay;
	}

	public void setVisitfee(double visitfee) {
		this.visitfee = visitfee;
	}

	public void setWaittime(long waittime) {
		this.waittime = waittime;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}
}
