/*
 * Holds a shared shipment for display: the sender's and receiver's name, mobile, province, city,
 * district and address, the carrier and tracking number, the cargo, the creation time and share
 * ids. Setters store values exactly as given. Five getters pass the stored value through
 * StringUtils.nullToEmpty instead of returning it directly: company name, sender mobile, sender
 * name, receiver name and receiver address. Callers should not assume the other fields get the
 * same treatment.
 */
package com.Dornemex.Express.pojo.resp.shareorder;

import com.eltara.text.StringUtils;

public class ShareOrderBean {
	private String shareId;
	private String sendcity;
	private String recprovince;
	/**
	 * A String, while expid below is a primitive long that reads 0 when unset, so the two ids
	 * cannot be compared without converting one of them.
	 */
	private String shareExpid;
	private String comName;
	private String recdistrict;
	private String kuaidiComName;
	private String recaddr;
	private String reccity;
	private String sendmobile;
	private String sign;
	private String kuaidiNum;
	private String cargo;
	private String kuaidiCom;
	private long expid;
	private String senddistrict;
	private String sendName;
	private String sendaddr;
	private String recmobile;
	/**
	 * Kept as the raw string that was received; no date parsing or validation happens here.
	 */
	private String createtime;
	private String sendprovince;
	private String recName;
	/**
	 * Paired with tabIdName, and the two are set independently, so nothing keeps them consistent.
	 */
	private String tabId;
	private String tabIdName;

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * The raw field can still hold null; only reads through this getter go through nullToEmpty.
     */
    public String getComName() {
        return StringUtils.nullToEmpty(comName);
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    /**
     * Treated differently from getRecmobile, which returns its field unchanged.
     */
    public String getSendmobile() {
        return StringUtils.nullToEmpty(sendmobile);
    }

    public void setSendmobile(String sendmobile) {
        this.sendmobile = sendmobile;
    }

    /**
     * Returns the raw field, unlike getComName, so callers reading the carrier code must handle a
     * possible null themselves.
     */
    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public String getRecName() {
        return StringUtils.nullToEmpty(recName);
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

    public String getRecdistrict() {
        return recdistrict;
    }

    public void setRecdistrict(String recdistrict) {
        this.recdistrict = recdistrict;
    }

    /**
     * Sender and receiver names are both routed through nullToEmpty, so code that builds display
     * text can use either name in the same way.
     */
    public String getSendName() {
        return StringUtils.nullToEmpty(sendName);
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendprovince() {
        return sendprovince;
    }

    public void setSendprovince(String sendprovince) {
        this.sendprovince = sendprovince;
    }

    /**
     * Only the receiver's street address gets this treatment; sendaddr and the province, city and
     * district fields on both sides are returned raw.
     */
    public String getRecaddr() {
        return StringUtils.nullToEmpty(recaddr);
    }

    public void setRecaddr(String recaddr) {
        this.recaddr = recaddr;
    }

    public String getKuaidiComName() {
        return kuaidiComName;
    }

    public void setKuaidiComName(String kuaidiComName) {
        this.kuaidiComName = kuaidiComName;
    }

    public String getKuaidiNum() {
        return kuaidiNum;
    }

    public void setKuaidiNum(String kuaidiNum) {
        this.kuaidiNum = kuaidiNum;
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

    public String getReccity() {
        return reccity;
    }

    public void setReccity(String reccity) {
        this.reccity = reccity;
    }

    public String getRecprovince() {
        return recprovince;
    }

    public void setRecprovince(String recprovince) {
        this.recprovince = recprovince;
    }

    public String getSenddistrict() {
        return senddistrict;
    }

    public void setSenddistrict(String senddistrict) {
        this.senddistrict = senddistrict;
    }

    /**
     * Can return null, unlike getSendmobile.
     */
    public String getRecmobile() {
        return recmobile;
    }

    public void setRecmobile(String recmobile) {
        this.recmobile = recmobile;
    }

    public String getShareExpid() {
        return shareExpid;
    }

    public void setShareExpid(String shareExpid) {
        this.shareExpid = shareExpid;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * Reads 0 if setExpid was never called.
     */
    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }
}
