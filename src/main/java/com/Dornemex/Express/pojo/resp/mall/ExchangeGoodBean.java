/*
 * Carries the result of one exchange as ten independent fields: an int status, plus strings for
 * message, isFree, url, cdkey, data, appid, crecordId, recordId and goodsType. Each setter stores
 * its argument with no parsing or checks. The string fields stay null until set, and status reads
 * 0 until set.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class ExchangeGoodBean {

    /**
     * Status is an int here, while GoodDetailBean, IntegralAccountBean and BindThirdBean keep
     * status as a String. Any comparison has to match the type used by each class.
     */
    private int status;
    private String message;
    private String isFree;
    private String url;
    private String cdkey;
    private String data;

    /**
     * These four fields are declared apart from the first six, and their accessors come after the
     * others. They are just as independent and have no link to status or message.
     */
    private String appid;
    private String crecordId;
    private String recordId;
    private String goodsType;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getUrl() {
        return url;
    }

    public String getCdkey() {
        return cdkey;
    }

    public String getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAppid() {
        return appid;
    }

    public String getCrecordId() {
        return crecordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCrecordId(String crecordId) {
        this.crecordId = crecordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
