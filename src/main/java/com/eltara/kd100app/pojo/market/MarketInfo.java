/*
 * Models one pickup market or outlet. paraseMarketInfo fills it from a server JSON object, sets
 * almost every field and returns the same instance. getServiceStartTime and getServiceEndTime
 * split the serviceTime range, and isOpen and isCollectCourier turn the status and exclusive
 * fields into booleans. Some fields, such as gottime, remark and comlist, are filled only through
 * setters.
 */
package com.eltara.kd100app.pojo.market;

import com.Dornemex.Express.pojo.market.ComBean;
import com.eltara.session.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketInfo {

    private Long id;

    private String address;

    private String mktName;

    private String manatype;

    private String roletype;

    private String type;

    private String phone;

    private String logo;

    private String joinSign;

    private String sign;

    private double lon;

    private double lat;

    private String score;

    private String notice;

    private String serviceTime;

    private String status;

    private String province;

    private String city;

    /**
     * comlist is set only through setComlist; the JSON "comlist" array is parsed into comlist2
     * instead, so the two lists are independent.
     */
    private List<ComBean> comlist;
    private String remark;

    private List<ComBean> comlist2;

    private String expgottime;//可揽时间

    private long gottime;

    private int visitService;

    private int visitTime;

    private String distanceInfo;

    private List<String> taglist;
    private int exclusive;


    /**
     * Public string constants; no method in this class reads them.
     */
    public final static String MKT_PERSONAL = "PERSONAL";//个人
    public final static String MKT_OWN = "MARKET";//网点
    public final static String MANATYPE_JD_SEND = "JDSEND";
    public final static String ROLE_TYPE_THRID = "THRID"; //第三方类型；

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public List<ComBean> getComlist(){
        return comlist;
    }

    public List<ComBean> getComlist2() {
        return comlist2;
    }

    public String getDistanceInfo() {
        return distanceInfo;
    }

    public String getExpgottime() {
        return expgottime;
    }

    public long getGottime() {
        return gottime;
    }

    public Long getId() {
        return id;
    }

    public String getJoinSign() {
        return joinSign;
    }

    public double getLat() {
        return lat;
    }

    public String getLogo() {
        return logo;
    }

    public double getLon() {
        return lon;
    }

    public String getManatype() {
        return manatype;
    }

    public String getMktName() {
        return mktName;
    }

    public String getNotice() {
        return notice;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoletype() {
        return roletype;
    }

    public String getScore() {
        return score;
    }

    /**
     * Splits serviceTime on "-" and returns the part after it, so "08:00-18:00" gives "18:00".
     * Returns null when checker.check(serviceTime) is true or there is no "-".
     */
    public String getServiceEndTime(){
        EmptyChecker checker = new EmptyChecker();
        if(!checker.check(serviceTime)&&serviceTime.contains("-")){
            String[] ss = serviceTime.split("-", -1);
            return ss[1];
        }else {
            return null;
        }
    }
    /**
     * Returns the text before the first "-", so "08:00-18:00" gives "08:00". Returns null when
     * checker.check(serviceTime) is true or the value has no "-".
     */
    public String getServiceStartTime(){
        EmptyChecker checker = new EmptyChecker();
        if(!checker.check(serviceTime)&&serviceTime.contains("-")){
            String[] ss = serviceTime.split("-");
            return ss[0];
        }else {
            return null;
        }
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getSign() {
        return sign;
    }

    public List<String> getTaglist() {
        return taglist;
    }

    public String getType() {
        return type;
    }

    public int getVisitService() {
        return visitService;
    }

    public int getVisitTime() {
        return visitTime;
    }

    /**
     * True only when the JSON "exclusive" value was 1; a missing key parses as 0 through optInt
     * and so reads as false.
     */
    public boolean isCollectCourier(){
        return (exclusive==1);
    }

    /**
     * The comparison ignores case, so "OPEN" also counts, and a null status gives false without
     * throwing because the literal is the receiver.
     */
    public boolean isOpen() {
        return "open".equalsIgnoreCase(status);
    }

    /**
     * 解析返回的网点数据
     */
    public MarketInfo paraseMarketInfo(JSONObject data) {
        // org.json opt* calls do not throw on a missing key: optLong and optInt give 0, optString
        // gives "" and optDouble gives NaN, so lat and lon are NaN when absent.
        id = data.optLong("id");
        address = data.optString("address");

        mktName = data.optString("mktName");
        // Only distanceInfo, taglist and comlist2 are guarded by has(), so they keep their earlier
        // values when their keys are missing. For example, "1.2km" is stored as "距离你 1.2km".
        if(data.has("distanceInfo")){
            distanceInfo = "距离你 "+data.optString("distanceInfo");
        }

        type = data.optString("type");
        phone = data.optString("phone");
        logo = data.optString("logo");
        joinSign = data.optString("joinSign");
        sign = data.optString("sign");

        lat = data.optDouble("lat");
        lon = data.optDouble("lon");

        score = data.optString("score");
        notice = data.optString("notice");

        serviceTime = data.optString("serviceTime");

        visitService = data.optInt("visitService");
        visitTime = data.optInt("visitTime");

        status = data.optString("status");

        // The value is read from the JSON key "provice".
        province = data.optString("provice");
        city = data.optString("city");

        exclusive = data.optInt("exclusive");

        manatype = data.optString("manatype");
        roletype = data.optString("roletype");

        expgottime = data.optString("expgottime");

        // When "taglist" is present but is not an array, optJSONArray returns null and taglist
        // becomes an empty list rather than null.
        if (data.has("taglist")) {
            JSONArray array = data.optJSONArray("taglist");
            taglist = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    taglist.add(array.optString(i));
                }
            }
        }

        if(data.has("comlist")){
            JSONArray array = data.optJSONArray("comlist");
            // A new comlist2 replaces any earlier one, and each element keeps only logo, kuaidiCom
            // and name, with missing keys read as "".
            if(array!=null){
                comlist2 = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    ComBean comBean = new ComBean();
                    comBean.setLogo(jsonObject.optString("logo"));
                    comBean.setKuaidiCom(jsonObject.optString("kuaidiCom"));
                    comBean.setName(jsonObject.optString("name"));
                    comlist2.add(comBean);
                }
            }
        }

        // Returning this lets a caller write new MarketInfo().paraseMarketInfo(json).
        return this;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The setter stores into comlist, the list that getComlist returns, despite the parameter
     * name.
     */
    public void setComlist(List<ComBean> comlist2) {
        this.comlist = comlist2;
    }

    public void setExpgottime(String expgottime) {
        this.expgottime = expgottime;
    }

    public void setGottime(long gottime) {
        this.gottime = gottime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setManatype(String manatype) {
        this.manatype = manatype;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoletype(String roletype) {
        this.roletype = roletype;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTaglist(List<String> taglist) {
        this.taglist = taglist;
    }

    public void setType(String type) {
        this.type = type;
    }
}
