/*
 * Holds the first carrier chosen for a dispatch order, with its dispatch id, sign, payment,
 * marketing id, service time, insurance rate and limits. The carrier checks each compare kuaidiCom
 * with one fixed, case-sensitive code, so a null or differently cased value makes them false. The
 * "Y"/"N" strings for best price and insurance support become booleans the same way, true only for
 * "Y".
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import com.google.gson.annotations.SerializedName;

public class QueryFirstKuaidiComBean {
    private long dispatchId;
    private String kuaidiCom;
    private String payment;
    private int payway;
    private String sign;

    private String kdbest;// 是否最优快递费用
    private String serviceTime;// 配送时间
    /**
     * These annotations name the same keys as the fields, so Gson maps them the same way either
     * way; only after a field rename would they keep the old key.
     */
    @SerializedName("valinsrate")
    private double valinsrate;//保价费率，无需再除以100
    @SerializedName("valinsmin")
    private int valinsmin;//保价费用下限
    @SerializedName("valinsmax")
    private int valinsmax;//保价费用上限

    private String valinsable;//N不支持保价，Y支持保价
    private String mktid;//营销ID
    private String kuaidiComName;

    public String getValinsable() {
        return valinsable;
    }

    public void setValinsable(String valinsable) {
        this.valinsable = valinsable;
    }

    /**
     * True only for exactly "Y"; null, "N" and any other value give false.
     */
    public boolean isSupportValinsAble() {
        return "Y".equals(valinsable);
    }

    public String getMktid() {
        return mktid;
    }

    public void setMktid(String mktid) {
        this.mktid = mktid;
    }

    public long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getKdbest() {
        return kdbest;
    }

    /**
     * Same exact "Y" test applied to kdbest; null gives false.
     */
    public boolean isKdBest() {
        return "Y".equals(kdbest);
    }

    public void setKdbest(String kdbest) {
        this.kdbest = kdbest;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public double getValinsrate() {
        return valinsrate;
    }

    public void setValinsrate(double valinsrate) {
        this.valinsrate = valinsrate;
    }

    public int getValinsmin() {
        return valinsmin;
    }

    public void setValinsmin(int valinsmin) {
        this.valinsmin = valinsmin;
    }

    public int getValinsmax() {
        return valinsmax;
    }

    public void setValinsmax(int valinsmax) {
        this.valinsmax = valinsmax;
    }

    public boolean isDebangKuaidi() {
        return "debangkuaidi".equals(kuaidiCom);
    }

    public boolean isJd() {
        return "jd".equals(kuaidiCom);
    }

    /**
     * isSFSD and isSFSY test the same code, "shunfeng", so they always return the same value.
     */
    public boolean isSFSD() {
        return "shunfeng".equals(kuaidiCom);
    }

    public boolean isSFSY() {//标准快递
        return "shunfeng".equals(kuaidiCom);
    }

    /**
     * Tests "ytchengnuoda", a different code from the "yuantong" that isYuanTong tests, so at most
     * one of the two is true.
     */
    public boolean isYTO() {
        return "ytchengnuoda".equals(kuaidiCom);
    }

    public boolean isYuanTong() {
        return "yuantong".equals(kuaidiCom);
    }

    public boolean isZTO() {
        return "zhongtong".equals(kuaidiCom);
    }

    public String getKuaidiComName() {
        return kuaidiComName;
    }

    public void setKuaidiComName(String kuaidiComName) {
        this.kuaidiComName = kuaidiComName;
    }
}
