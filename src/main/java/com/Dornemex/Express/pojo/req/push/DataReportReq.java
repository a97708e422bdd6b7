package com.Dornemex.Express.pojo.req.push;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope for a reported data event, serialized with Gson under the short JSON keys given by each
 * SerializedName annotation, so renaming a Java field leaves the wire format unchanged. The
 * payload type T is chosen per use, and every other field is a String.
 */
public class DataReportReq<T> {
    /**
     * Gson writes this generic value using its runtime type, but reading it back needs a TypeToken
     * that names T, because the type argument is erased at runtime.
     */
    @SerializedName("d")
    private T d;
    //时间戳
    @SerializedName("t")
    private String t;
    //统计数据的事件内容
    @SerializedName("c")
    private String c;

    //基本通用参数
    @SerializedName("p")
    private String p;

    @SerializedName("u")
    private String u;
    //用户的登录手机号
    @SerializedName("e")
    private String e;
    //设备号
    @SerializedName("et")
    private String et;

    //数据处理需要依赖的通用参数
    @SerializedName("data")
    private String data;

    public String getC() {
        return c;
    }

    public T getD() {
        return d;
    }

    public String getData() {
        return data;
    }

    public String getE() {
        return e;
    }

    public String getEt() {
        return et;
    }

    public String getP() {
        return p;
    }

    public String getT() {
        return t;
    }

    public String getU() {
        return u;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setD(T d) {
        this.d = d;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setU(String u) {
        this.u = u;
    }
}
