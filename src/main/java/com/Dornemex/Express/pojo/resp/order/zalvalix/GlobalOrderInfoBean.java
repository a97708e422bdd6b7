/*
 * Extends the base order info with fields for an international order that may carry two tracking
 * segments. The first segment's number comes from the base class; the second is kuaidiNum2 with
 * its own company fields. getComPart decides which segment can be queried by testing the second
 * number first and then the base number, both through isExpNumberHave. The remaining fields are
 * plain values with accessor pairs.
 */
package com.Dornemex.Express.pojo.resp.order.zalvalix;

import com.Dornemex.Express.pojo.resp.order.BaseOrderInfoBean;
import com.eltara.text.StringUtils;

public class GlobalOrderInfoBean extends BaseOrderInfoBean {
    private String accepttime;
    private String countryEn;

    private String comName2;
    private String kuaidiCom2;
    private String kuaidiNum2;
    private String kuaidiComName2;
    private String payprice;    //运费

    /**
     * current_type has a getter but no setter in this class, so it cannot be assigned through a
     * setter call.
     */
    private String current_type;   //货币编码
    /**
     * customstart and manifestValue are doubles that read 0.0 when unset, the same as a real zero
     * amount.
     */
    private double customstart;   //实际（估算）关税

    private double manifestValue;

    //标识订单是否填写了申报信息
    private int declareInfo;

    //下单后是否还需要填写其他地址（1：需要，0：不需要）
    private int needFillAddr;

    /**
     * volume is kept as a String, so any numeric use needs parsing first.
     */
    private String volume;

    public double getManifestValue() {
        return manifestValue;
    }

    public void setManifestValue(double manifestValue) {
        this.manifestValue = manifestValue;
    }

    public double getCustomstart() {
        return customstart;
    }

    public void setCustomstart(double customstart) {
        this.customstart = customstart;
    }

    public String getCurrent_type() {
        return current_type;
    }

    public String getPayprice() {
        return payprice;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public void setAccepttime(String accepttime) {
        this.accepttime = accepttime;
    }

    public String getComName2() {
        return comName2;
    }

    public void setComName2(String comName2) {
        this.comName2 = comName2;
    }

    public String getKuaidiCom2() {
        return kuaidiCom2;
    }

    public void setKuaidiCom2(String kuaidiCom2) {
        this.kuaidiCom2 = kuaidiCom2;
    }

    public String getKuaidiComName2() {
        return kuaidiComName2;
    }

    public void setKuaidiComName2(String kuaidiComName2) {
        this.kuaidiComName2 = kuaidiComName2;
    }

    public String getKuaidiNum2() {
        return kuaidiNum2;
    }

    public void setKuaidiNum2(String kuaidiNum2) {
        this.kuaidiNum2 = kuaidiNum2;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }


    public int getDeclareInfo() {
        return declareInfo;
    }

    public void setDeclareInfo(int declareInfo) {
        this.declareInfo = declareInfo;
    }

    public int getNeedFillAddr() {
        return needFillAddr;
    }

    public void setNeedFillAddr(int needFillAddr) {
        this.needFillAddr = needFillAddr;
    }

    /**
     * 当订单出现两段物流信息时，返回当前可查询物流信息的部分：1、城市段；2、境外段
     */
    public int getComPart() {
        // 先判断境外段单号是否为空
        if (isExpNumberHave(kuaidiNum2)) {
            // The second segment wins whenever its number is usable, whatever the base number
            // holds.
            return 2;
        }

        // 判断城市段单号是否为空
        if (isExpNumberHave(getKuaidiNum())) {
            return 1;
        }

        // Worked cases: kuaidiNum2 "UNKNOW" with an empty base number gives 0; kuaidiNum2
        // "UNKNOW01" with base number "A123" gives 1; kuaidiNum2 "LX99" gives 2.
        return 0;
    }

    /**
     * A number counts only when StringUtils.isNotEmpty accepts it and it does not contain
     * "UNKNOW". The emptiness test runs first, so contains is only called on values it accepts.
     * contains is case-sensitive, so "unknow" passes.
     */
    public boolean isExpNumberHave(String num) {
        if (StringUtils.isNotEmpty(num) && !num.contains("UNKNOW")) {
            return true;
        }
        return false;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

}
