/*
 * Holds the data of one send order in a mutable bean: sender and receiver addresses, fees, payment
 * and transport state, the courier who took the order, and cancellation and complaint marks.
 * Nearly every field has a plain getter and setter, so a string that was never set reads back as
 * null and a number as zero. A few getters put a placeholder ("-" or "") in place of empty text.
 * The boolean helpers derive states by comparing stored string codes with literals or by passing
 * them to OrderType. canceltype, costcomplain and complaint are read back only through those
 * boolean checks, and no call order is required.
 */
package com.Dornemex.Express.pojo.resp.order;

import com.Dornemex.Express.module.ordertype.OrderType;
import com.eltara.session.EmptyChecker;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;

/**
 * 寄件订单
 */
public class BaseOrderInfoBean {

    private double otherfee;
    private double transfee;//运费
    private double visitfee;//上门费
    private double weight;
    private int count;
    private double backamount;
    private double freight;// 快递费用
    /**
     * Kept as text, unlike the double fee fields around it. Nothing in this class parses it or
     * relates it to freight, transfee or visitfee.
     */
    private String feePrice;//费用
    private String servicetype;//服务类型
    private String recxzq;
    private String recprovince;
    private String reccity;
    private String recdistrict;
    private String recaddr;
    private String recmobile;
    private String reccountry;
    private String gotaddr;
    private String gotcode;
    private String sendxzq;
    private String sendprovince;
    private String sendcity;
    private String senddistrict;
    private String sendaddr;
    private String sendmobile;
    private String cargo;
    private String created;
    private long createtime;
    private String tradeTime;
    private String recName;
    private String sendName;
    /**
     * 支付方式
     * 0-微信支付
     */
    private String paytype;
    /**
     * Treated as a code, not free text. isWaitPay and isPayed match "WAITPAY" and "PAYED" exactly,
     * and the same value goes to OrderType for both WeChat score checks, so changing the stored
     * codes changes all four results.
     */
    private String paystatus;//支付状态
    /**
     * 支付渠道
     */
    private String payway;
    /**
     * The only input to isWechatScores. payway itself is not consulted by any check in this class.
     */
    private String paywayen;

    private String sentOrderType;//寄件类型
    private String payment;
    private String payamount;// 实付金额
    private String notice;// 提醒信息
    /**
     * The raw value stays as set. getPriceTimeInfo returns "" in its place when the EmptyChecker
     * reports it empty.
     */
    private String priceTimeInfo;
    private double price;
    private double valins;
    // 保价费用
    private double valinspay;
    private double payedprice;
    private double pprice;
    private String ppaystatus;
    private String ppaytime;
    private double paycost;
    private float costprice;
    /**
     * Has no getter. It is read only through isFeedComplainting, where exactly "Y" means true, and
     * null, "y" or "N" mean false.
     */
    private String costcomplain;
    /**
     * Has no getter. It is read only through isComplainted, which uses the same case-sensitive "Y"
     * match as costcomplain.
     */
    private String complaint;
    // 取消类型 courier快递员取消
    private String canceltype;
    // 取消原因
    private String cancelmsg;
    private String gottime;
    // 接单快递员id
    private long gotcourier;
    private String gotcouriername;

    private String doorTime;
    private int premanenttime;
    /**
     * Stored as an int but read as a flag. isFilldoortime treats only the value 1 as true, so 0, 2
     * or -1 all read as false.
     */
    private int filldoortime;
    private long waittime;
    // 快递公司
    private String kuaidiCom;
    private String kuaidiComName;
    private String kuaidiComLogo;
    private String comName;

    private long id;
    //下单人id
    private long userId;
    private String openid;
    private long lastModifiedTime;
    private String role;
    private int orderType;
    private String comment;//留言
    private int status;
    /**
     * Declared as Object, so whatever value is set is stored and handed back as the same
     * reference, with no type check or conversion.
     */
    private Object subprice;
    private String recordType;
    private int iseval;
    private double optor;
    private double optStatus;

    /**
     * 用于判断记录来源
     */
    private String source;
    private long expid;
    private boolean sentfinish;
    private String sentunit;
    //快递单号
    private String kuaidiNum;
    private String upDateTime;
    private String payaccount;
    private  String lastupDate;
    private double    flag;
    private  String sign;
    private double    shareorderid;
    //发单人id
    private long    senderUserid;
    private String evalmsg;
    private String mktid;
    private String department;
    private String sendcompany;
    private String tabId;
    private String tabIdName;

    private String disdoortime;
    // 夜间接单收取费用
    private double nightFee;
    private String cancelbeccer;
    private String payStatusText;

    private String payCostType;
    // 可以提交投诉的标记字段 Y-可投诉
    private String complainable;

    /**
     * Read only by isWechatPayFail, which compares it case-insensitively, unlike the other "Y"
     * flags in this class.
     */
    private String wechatpayfail;

    private String cargoDesc;
    private String transStatus;
    private String transStatusName;
    private String sentStatusName;
    private String sentStatus;
    private String sentType;
    private String valueAddedServiceDesc;


    public String getValueAddedServiceDesc() {
        return valueAddedServiceDesc;
    }

    public void setValueAddedServiceDesc(String valueAddedServiceDesc) {
        this.valueAddedServiceDesc = valueAddedServiceDesc;
    }

    public String getSentOrderType() {
        return sentOrderType;
    }

    public void setSentOrderType(String sentOrderType) {
        this.sentOrderType = sentOrderType;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public double getNightFee() {
        return nightFee;
    }

    // 判断是否夜间单
    public boolean isNightGotOrder() {
        // Only a strictly positive fee counts. For example, 3.0 gives true, while 0 (the default
        // when never set), -1.0 and NaN give false, because any comparison with NaN is false in
        // Java.
        return nightFee > 0;
    }

    public void setNightFee(double nightFee) {
        this.nightFee = nightFee;
    }

    /**
     * Returned as the raw int. No mapping to OrderType happens in this class.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPriceTimeInfo() {
        EmptyChecker checker = new EmptyChecker();
        // A new EmptyChecker is built on each call, so the getter keeps no state. When the checker
        // reports priceTimeInfo empty, "" is returned in its place; otherwise the stored text
        // comes back unchanged.
        return checker.check(priceTimeInfo) ? "" : priceTimeInfo;
    }

    public void setPriceTimeInfo(String priceTimeInfo) {
        this.priceTimeInfo = priceTimeInfo;
    }

    /**
     * When this holds non-empty text it takes priority over valinspay in geValinsPayStr, so the
     * amount is then not shown at all.
     */
    private String otherValins;// 价保费用说明。
    /**
     * Stored and returned as given. No code in this class interprets its value.
     */
    private String hasBill;

    public String getOtherValins() {
        return otherValins;
    }

    public void setOtherValins(String otherValins) {
        this.otherValins = otherValins;
    }

    public boolean isCourierCancel() {
        // Putting the literal first means a null canceltype yields false instead of throwing. The
        // match is case-sensitive, so "Courier" is false.
        return "courier".equals(canceltype);
    }

    /**
     * The only way to set canceltype. The value is read back only through isCourierCancel, never
     * as raw text.
     */
    public void setCanceltype(String canceltype) {
        this.canceltype = canceltype;
    }

    public boolean isFeedComplainting() {
        // True only for exactly "Y" in costcomplain, which is set through setCostcomplain near the
        // end of the class.
        return "Y".equals(costcomplain);
    }



    public String getComplainable() {
        return complainable;
    }

    public boolean canFeedComplaint() {
        // Reads the same field that getComplainable returns raw, but reduces it to a
        // case-sensitive "Y" test, so a null value gives false.
        return "Y".equals(complainable);
    }

    /**
     * One of three separately stored update values, along with upDateTime and lastupDate. Nothing
     * here keeps them consistent with each other.
     */
    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getCargoDesc() {
        return cargoDesc;
    }

    public void setCargoDesc(String cargoDesc) {
        this.cargoDesc = cargoDesc;
    }

    public String getTabIdName() {
        return tabIdName;
    }

    public void setTabIdName(String tabIdName) {
        this.tabIdName = tabIdName;
    }

    public String getSendaddr() {
        return sendaddr;
    }

    public void setSendaddr(String sendaddr) {
        this.sendaddr = sendaddr;
    }

    public double getTransfee() {
        return transfee;
    }

    public void setTransfee(double transfee) {
        this.transfee = transfee;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getFeePrice() {
        return feePrice;
    }

    public void setFeePrice(String feePrice) {
        this.feePrice = feePrice;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public double getVisitfee() {
        return visitfee;
    }

    public void setVisitfee(double visitfee) {
        this.visitfee = visitfee;
    }

    public Object getSubprice() {
        return subprice;
    }

    public void setSubprice(Object subprice) {
        this.subprice = subprice;
    }

    public String getSendmobile() {
        return sendmobile;
    }

    public void setSendmobile(String sendmobile) {
        this.sendmobile = sendmobile;
    }

    public String getGotaddr() {
        EmptyChecker checker = new EmptyChecker();
        // Substitutes "-" rather than "" when the checker reports the address empty. This differs
        // from getPriceTimeInfo, so callers see a different placeholder for each field.
        return checker.check(gotaddr) ? "-" : gotaddr;
    }

    public void setGotaddr(String gotaddr) {
        this.gotaddr = gotaddr;
    }

    public String getGotcouriername() {
        return gotcouriername;
    }

    public void setGotcouriername(String gotcouriername) {
        this.gotcouriername = gotcouriername;
    }

    public double getOptor() {
        return optor;
    }

    public void setOptor(double optor) {
        this.optor = optor;
    }

    public String getMktid() {
        return mktid;
    }

    public void setMktid(String mktid) {
        this.mktid = mktid;
    }

    public double getValinspay() {
        return valinspay;
    }

    public void setValinspay(double valinspay) {
        this.valinspay = valinspay;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPprice() {
        return pprice;
    }

    public void setPprice(double pprice) {
        this.pprice = pprice;
    }

    public double getPayedprice() {
        return payedprice;
    }

    public void setPayedprice(double payedprice) {
        this.payedprice = payedprice;
    }

    public String getPpaytime() {
        return ppaytime;
    }

    public void setPpaytime(String ppaytime) {
        this.ppaytime = ppaytime;
    }

    public String getComment() {
        EmptyChecker checker = new EmptyChecker();
        // Uses the same "-" placeholder rule as getGotaddr, so an empty message never reaches the
        // caller as empty text.
        return checker.check(comment) ? "-" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getPpaystatus() {
        return ppaystatus;
    }

    public void setPpaystatus(String ppaystatus) {
        this.ppaystatus = ppaystatus;
    }

    public String getUpDateTime() {
        return upDateTime;
    }

    public void setUpDateTime(String upDateTime) {
        this.upDateTime = upDateTime;
    }

    public String getRecdistrict() {
        return recdistrict;
    }

    public void setRecdistrict(String recdistrict) {
        this.recdistrict = recdistrict;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getSendxzq() {
        return sendxzq;
    }

    public void setSendxzq(String sendxzq) {
        this.sendxzq = sendxzq;
    }

    public String getSendprovince() {
        return sendprovince;
    }

    public void setSendprovince(String sendprovince) {
        this.sendprovince = sendprovince;
    }

    public String getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(String sentStatus) {
        this.sentStatus = sentStatus;
    }

    /**
     * A long id, returned as stored. It is 0 when no courier id has been set.
     */
    public long getGotcourier() {
        return gotcourier;
    }

    public void setGotcourier(long gotcourier) {
        this.gotcourier = gotcourier;
    }

    public String getSentType() {
        return sentType;
    }

    public void setSentType(String sentType) {
        this.sentType = sentType;
    }

    public double getOptStatus() {
        return optStatus;
    }

    public void setOptStatus(double optStatus) {
        this.optStatus = optStatus;
    }

    public String getRecxzq() {
        return recxzq;
    }

    public void setRecxzq(String recxzq) {
        this.recxzq = recxzq;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRecaddr() {
        return recaddr;
    }

    public void setRecaddr(String recaddr) {
        this.recaddr = recaddr;
    }

    public double getValins() {
        return valins;
    }

    public void setValins(double valins) {
        this.valins = valins;
    }

    public String getSentStatusName() {
        return sentStatusName;
    }

    public void setSentStatusName(String sentStatusName) {
        this.sentStatusName = sentStatusName;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public String getSentunit() {
        return sentunit;
    }

    public void setSentunit(String sentunit) {
        this.sentunit = sentunit;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getKuaidiComName() {
        return kuaidiComName;
    }

    public void setKuaidiComName(String kuaidiComName) {
        this.kuaidiComName = kuaidiComName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public double getShareorderid() {
        return shareorderid;
    }

    public void setShareorderid(double shareorderid) {
        this.shareorderid = shareorderid;
    }

    public String getKuaidiNum() {
        return kuaidiNum;
    }

    public void setKuaidiNum(String kuaidiNum) {
        this.kuaidiNum = kuaidiNum;
    }

    public String getReccountry() {
        return reccountry;
    }

    public void setReccountry(String reccountry) {
        this.reccountry = reccountry;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKuaidiComLogo() {
        return kuaidiComLogo;
    }

    public void setKuaidiComLogo(String kuaidiComLogo) {
        this.kuaidiComLogo = kuaidiComLogo;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getSendcity() {
        return sendcity;
    }

    public void setSendcity(String sendcity) {
        this.sendcity = sendcity;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public double getFlag() {
        return flag;
    }

    public void setFlag(double flag) {
        this.flag = flag;
    }

    public String getLastupDate() {
        return lastupDate;
    }

    public void setLastupDate(String lastupDate) {
        this.lastupDate = lastupDate;
    }

    public double getPaycost() {
        return paycost;
    }

    public void setPaycost(double paycost) {
        this.paycost = paycost;
    }

    public String getReccity() {
        return reccity;
    }

    public void setReccity(String reccity) {
        this.reccity = reccity;
    }

    public String getPayCostType() {
        return payCostType;
    }

    public void setPayCostType(String payCostType) {
        this.payCostType = payCostType;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getCancelmsg() {
        // Routes the stored reason through StringUtils.nullToEmpty rather than returning the field
        // directly. setCancelmsg stores the value untouched.
        return StringUtils.nullToEmpty(cancelmsg);
    }

    public void setCancelmsg(String cancelmsg) {
        this.cancelmsg = cancelmsg;
    }

    public String getRecprovince() {
        return recprovince;
    }

    public void setRecprovince(String recprovince) {
        this.recprovince = recprovince;
    }

    /**
     * The numeric creation time is stored apart from the created text. Setting one does not update
     * the other.
     */
    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getOtherfee() {
        return otherfee;
    }

    public void setOtherfee(double otherfee) {
        this.otherfee = otherfee;
    }

    public int getIseval() {
        return iseval;
    }

    public void setIseval(int iseval) {
        this.iseval = iseval;
    }

    public String getSenddistrict() {
        return senddistrict;
    }

    public void setSenddistrict(String senddistrict) {
        this.senddistrict = senddistrict;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    /**
     * A primitive boolean, so it reads false until setSentfinish(true) is called.
     */
    public boolean isSentfinish() {
        return sentfinish;
    }

    public void setSentfinish(boolean sentfinish) {
        this.sentfinish = sentfinish;
    }

    public long getSenderUserid() {
        return senderUserid;
    }

    public void setSenderUserid(long senderUserid) {
        this.senderUserid = senderUserid;
    }

    public String getRecmobile() {
        return recmobile;
    }

    public void setRecmobile(String recmobile) {
        this.recmobile = recmobile;
    }

    public String getTransStatusName() {
        return transStatusName;
    }

    public void setTransStatusName(String transStatusName) {
        this.transStatusName = transStatusName;
    }

    public String getGotcode() {
        return gotcode;
    }

    public void setGotcode(String gotcode) {
        this.gotcode = gotcode;
    }

    public String getDisdoortime() {
        return disdoortime;
    }

    public void setDisdoortime(String disdoortime) {
        this.disdoortime = disdoortime;
    }

    public double getBackamount() {
        return backamount;
    }

    public void setBackamount(double backamount) {
        this.backamount = backamount;
    }

    public long getWaittime() {
        return waittime;
    }

    public void setWaittime(long waittime) {
        this.waittime = waittime;
    }

    public String getEvalmsg() {
        return evalmsg;
    }

    public void setEvalmsg(String evalmsg) {
        this.evalmsg = evalmsg;
    }

    public int getPremanenttime() {
        return premanenttime;
    }

    public void setPremanenttime(int premanenttime) {
        this.premanenttime = premanenttime;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public boolean isComplainted() {
        // Returns true only for exactly "Y" in complaint. Because the literal comes first, a null
        // complaint gives false.
        return "Y".equals(complaint);
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public boolean isFilldoortime() {
        // Any int is accepted by setFilldoortime. Only exactly 1 turns this check on.
        return filldoortime == 1;
    }

    public void setFilldoortime(int filldoortime) {
        this.filldoortime = filldoortime;
    }

    public String getGottime() {
        return gottime;
    }

    public void setGottime(String gottime) {
        this.gottime = gottime;
    }

    public void setCostcomplain(String costcomplain) {
        this.costcomplain = costcomplain;
    }

    public boolean isWaitPay() {
        // Case-sensitive exact match. A status such as null or "waitpay" makes both this and
        // isPayed return false.
        return "WAITPAY".equals(paystatus);
    }

    public boolean isPayed() {
        // Exclusive with isWaitPay, since one string cannot equal both literals, but both can be
        // false at the same time.
        return "PAYED".equals(paystatus);
    }

    public boolean isWechatScores() {
        // Passes paywayen, not paystatus, to OrderType. The result therefore depends entirely on
        // that helper and on the English pay-way code.
        return OrderType.isWechatScores(paywayen);
    }


    public boolean isWechatPay() {
        // Compares paytype as a string, so only exactly "0" matches. Values such as "00" or " 0"
        // give false.
        return "0".equals(paytype);
    }

    public String getPaywayen() {
        return paywayen;
    }

    public void setPaywayen(String paywayen) {
        this.paywayen = paywayen;
    }

    public boolean isWechatPayFail() {
        // Uses equalsIgnoreCase, so "y" also counts as a failure. The "Y" checks elsewhere in this
        // class are case-sensitive, and a null value gives false.
        return "Y".equalsIgnoreCase(wechatpayfail);
    }

    public String getPayStatusText() {
        return payStatusText;
    }

    public void setPayStatusText(String payStatusText) {
        this.payStatusText = payStatusText;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSendcompany() {
        return sendcompany;
    }

    public void setSendcompany(String sendcompany) {
        this.sendcompany = sendcompany;
    }

    public String getPayaccount() {
        return payaccount;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
    }

    public boolean isWetchatScorePayLater() {
        // Unlike isWechatScores, this reads paystatus. The pay-later decision is left to
        // OrderType.
        return OrderType.isWechatScorePayLater(paystatus);
    }

    public boolean isWechatScorePayWaitConfirm() {
        // Also passes paystatus to OrderType, so it and isWetchatScorePayLater both change
        // whenever setPaystatus is called.
        return OrderType.isWechatScorePayWaitConfirm(paystatus);
    }

    // 价保支付字符串
    public String geValinsPayStr() {
        // A non-empty otherValins wins outright. Its text is returned as the description without
        // looking at valinspay.
        if (StringUtils.isNotEmpty(otherValins))
            return otherValins;

        // The amount is concatenated to a String before formatting. MessageFormat therefore
        // inserts it as given instead of applying its number format: 12.5 gives "12.5元" and 1234.0
        // gives "1234.0元", not "1,234". A valinspay of 0 or less gives "不保价".
        return valinspay > 0 ? MessageFormat.format("{0}元", "" + valinspay) : "不保价";
    }

    public String getPaytype() {
        return paytype;
    }

    /**
     * The stored value is what isWechatPay compares against "0".
     */
    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * A float, while the other amounts in this class are double. A caller holding a double must
     * narrow it before calling setCostprice.
     */
    public float getCostprice() {
        return costprice;
    }

    public void setCostprice(float costprice) {
        this.costprice = costprice;
    }

    public String getHasBill() {
        return hasBill;
    }

    public void setHasBill(String hasBill) {
        this.hasBill = hasBill;
    }
}
