/*
 * Describes one market outlet, with location, contact, ratings, service hours, pickup options,
 * tags and supported courier companies. paraseMarketInfo fills the current instance from a JSON
 * object and returns it, and getters expose the result. Int flags are read as booleans that are
 * true only for 1. The service time string is split at "-" into start and end times. Two company
 * lists exist: parsing fills comlist2 from the JSON key "comlist", while comlist is set only
 * through setComlist.
 */
package com.Dornemex.Express.pojo.market;

import com.eltara.session.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 市场联盟网点基本信息
 */
public class MarketInfo {
    private String remark;
    private String roletype;
    private String manatype;
    private String expgottime;
    private String type;//网点类型
    private Long id;
    private double lat;//纬度
    private double lon;//经度
    private String acceptrate;//接单率
    private String score;//服务评级

    private String likeRate;
    private String address;//地址
    private String defaultAddr;//网点简地址

    private String phone;//手机号

    private String logo;//网点logo

    private String notice;//公告
    private String mktName;
    private String distanceInfo;//距离

    private String serviceTime;    //服务时间(即：揽件时间)

    private String status; //开门还是关门：open、close

    private String mktmsg;

    /**
     * Never written by paraseMarketInfo; only setComlist assigns it.
     */
    private List<ComBean> comlist;


    /**
     * Filled only by paraseMarketInfo and has no setter, so it stays null until a JSON object with
     * a "comlist" array has been parsed.
     */
    private List<ComBean> comlist2;// 服务包括的快递公司
    private int exclusive;//专属揽件 1, 非专属0
    private int unact;

    private String city;//市
    private String province;//省

    private int visitService;//是否开通上门揽件
    private int visitTime;//是否开通预约上门

    /*标签列表*/
    private List<String> taglist;

    private String joinName;//加盟人名字
    private String sign; //个人市场标识
    private String joinSign; //联盟标志

    private String needDeclare;





    public String getNeedDeclare() {
        return needDeclare;
    }

    public void setNeedDeclare(String needDeclare) {
        this.needDeclare = needDeclare;
    }

    /**
     * Reference value for comparisons with roletype, which paraseMarketInfo copies as a raw
     * string.
     */
    public static final String ROLE_TYPE_THRID="THRID";// 三方商家

    /**
     * Reference value for comparisons with manatype.
     */
    public static final String MANATYPE_JD_SEND="JDSEND";// 是否是京东到家


    public String getMktmsg() {
        return mktmsg;
    }

    public void setMktmsg(String mktmsg) {
        this.mktmsg = mktmsg;
    }

    public static final String MKT_OWN = "MARKET";
    public static final String MKT_PERSONAL = "PERSONAL";

    public String getJoinName() {
        return joinName;
    }

    public void setJoinName(String joinName) {
        this.joinName = joinName;
    }

    /**
     * The three int flags below are stored as given, and their boolean accessors are true only
     * when the value equals 1.
     */
    private int coutierAuth;//是否是认证快递员，1是，0不是
    private int realNameAuth;//是否是实名认证商家，1是，0不是
    private int wishesSentStatus; //1:有心愿单下单， 0 无心愿单下单
    public boolean isCoutierAuth() {
        return coutierAuth==1;
    }

    public void setCoutierAuth(int coutierAuth) {
        this.coutierAuth = coutierAuth;
    }

    public boolean isRealNameAuth() {
        return realNameAuth==1;
    }

    public void setRealNameAuth(int realNameAuth) {
        this.realNameAuth = realNameAuth;
    }


    /**
     * Returns a boolean despite the get prefix: true only when wishesSentStatus is 1.
     */
    public boolean getWishesSentStatus(){

        return wishesSentStatus==1;
    }
    public void setWishesSentStatus(int wishesSentStatus) {
        this.wishesSentStatus = wishesSentStatus;
    }

    public String getLikeRate() {
        return likeRate;
    }

    public void setLikeRate(String likeRate) {
        this.likeRate = likeRate;
    }

    public boolean isUnact() {
        return unact==1;
    }

    public String getDefaultAddr() {
        return defaultAddr;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public MarketInfo setDefaultAddr(String defaultAddr) {
        this.defaultAddr = defaultAddr;
        return this;
    }

    public String getExpgottime() {
        return expgottime;
    }

    public void setExpgottime(String expgottime) {
        this.expgottime = expgottime;
    }

    public String getManatype() {
        return manatype;
    }

    public void setManatype(String manatype) {
        this.manatype = manatype;
    }

    public String getRoletype() {
        return roletype;
    }

    public void setRoletype(String roletype) {
        this.roletype = roletype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    private long gottime; // 揽收时间

    public long getGottime() {
        return gottime;
    }

    public void setGottime(long gottime) {
        this.gottime = gottime;
    }

    public String getAcceptrate() {
        return acceptrate;
    }

    public void setAcceptrate(String acceptrate) {
        this.acceptrate = acceptrate;
    }

    public String getOrdertotalStr() {
        return ordertotalStr;
    }

    public void setOrdertotalStr(String ordertotalStr) {
        this.ordertotalStr = ordertotalStr;
    }

    /**
     * Declared after its accessors; field position in the class has no effect on Java.
     */
    private String ordertotalStr;// 接单总数





    public List<ComBean> getComlist2() {
        return comlist2;
    }




    public List<ComBean> getComlist() {
        return comlist;
    }

    public void setComlist(List<ComBean> comlist) {
        this.comlist = comlist;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<String> getTaglist() {
        return taglist;
    }

    public void setTaglist(List<String> taglist) {
        this.taglist = taglist;
    }

    public String getNotice() {
        return notice;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getLogo() {
        return logo;
    }


    public String getMktName() {
        return mktName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getScore() {
        return score;
    }

    public String getDistanceInfo() {
        return distanceInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getJoinSign() {
        return joinSign;
    }

    /**
     * True only when exclusive is 1, the value paraseMarketInfo reads from the JSON key
     * "exclusive".
     */
    public boolean isCollectCourier(){
        return exclusive==1;
    }



    //解析市场信息，填入当前对象并返回
    public MarketInfo paraseMarketInfo(JSONObject jsonObject){
        // Mutates and returns this same instance, so calling it again overwrites earlier values.
        // The opt methods of org.json supply defaults for missing keys: "" for strings, 0 for ints
        // and longs, NaN for doubles. Example: a JSON object with no "id" key leaves id as Long 0,
        // not null.
        MarketInfo marketInfo = this;
        marketInfo.id = jsonObject.optLong("id");
        marketInfo.address= jsonObject.optString("address");
        marketInfo.defaultAddr= jsonObject.optString("defaultAddr");
        marketInfo.mktName= jsonObject.optString("mktName");
        // Set only when the key exists, with a prefix added, so "1.2km" becomes "距离你 1.2km".
        // Without the key, the previous value, null on a fresh object, is kept.
        if(jsonObject.has("distanceInfo")){
            marketInfo.distanceInfo = "距离你 "+ jsonObject.optString("distanceInfo");
        }
        marketInfo.type = jsonObject.optString("type");
        marketInfo.phone= jsonObject.optString("phone");
        marketInfo.logo= jsonObject.optString("logo");
        marketInfo.joinSign= jsonObject.optString("joinSign");
        marketInfo.sign= jsonObject.optString("sign");
        // Missing or non-numeric lat and lon become NaN, not 0.
        marketInfo.lat = jsonObject.optDouble("lat");
        marketInfo.lon = jsonObject.optDouble("lon");
        marketInfo.score= jsonObject.optString("score");
        marketInfo.notice= jsonObject.optString("notice");
        marketInfo.serviceTime = jsonObject.optString("serviceTime");
        marketInfo.visitService = jsonObject.optInt("visitService");
        marketInfo.visitTime = jsonObject.optInt("visitTime");
        marketInfo.status= jsonObject.optString("status");
        // Read from the JSON key "provice", exactly as written here.
        marketInfo.province= jsonObject.optString("provice");
        marketInfo.city = jsonObject.optString("city");
        marketInfo.exclusive= jsonObject.optInt("exclusive");
        marketInfo.manatype= jsonObject.optString("manatype");
        marketInfo.roletype= jsonObject.optString("roletype");
        marketInfo.expgottime= jsonObject.optString("expgottime");

        // When the key exists, any earlier tags are replaced with a fresh list. If the value is
        // not an array, optJSONArray returns null and the list stays empty. Each element is
        // converted to a string by optString.
        if(jsonObject.has("taglist")){
            JSONArray tagArray = jsonObject.optJSONArray("taglist");
            marketInfo.taglist=new ArrayList<>();
            for(int j=0;tagArray!=null && j<tagArray.length();j++){
                marketInfo.taglist.add(tagArray.optString(j));
            }
        }

        // When the key is absent, or its value is not an array, comlist2 keeps its earlier value.
        // Otherwise a fresh list is built, and only logo, kuaidiCom and name are copied into each
        // ComBean.
        if(jsonObject.has("comlist")){
            JSONArray comlist = jsonObject.optJSONArray("comlist");
            if(comlist!=null){
                marketInfo.comlist2 = new ArrayList<>();
                for(int n = 0;n<comlist.length();n++){
                    JSONObject cObject = comlist.optJSONObject(n);
                    ComBean comBean = new ComBean();
                    comBean.setLogo(cObject.optString("logo"));
                    comBean.setKuaidiCom(cObject.optString("kuaidiCom"));
                    comBean.setName(cObject.optString("name"));
                    marketInfo.comlist2.add(comBean);
                }
            }
        }

        return marketInfo;

    }




    public String getServiceTime() {
        return serviceTime;
    }

    public String getServiceStartTime(){
        // Returns null when EmptyChecker's check on serviceTime is true, or when there is no "-".
        // Example: "08:00-18:00" gives "08:00".
        if(new EmptyChecker().check(serviceTime))
            return null;
        if(serviceTime.contains("-")){
            return serviceTime.split("-")[0];
        }else{
            return null;
        }
    }
    /**
     * Splits with limit -1 so trailing empty parts are kept: "08:00-" gives "" at index 1 where
     * the default split would leave one element. Example: "08:00-18:00" gives "18:00", and with
     * more dashes only the second segment is returned.
     */
    public String getServiceEndTime(){
        if(new EmptyChecker().check(serviceTime))
            return null;
        if(serviceTime.contains("-")){
            return serviceTime.split("-", -1)[1];
        }else{
            return null;
        }
    }

    public int getVisitService(){
        return visitService;
    }

    public int getVisitTime(){
        return visitTime;
    }

    /**
     * Compares case-insensitively, so "OPEN" also counts, and a null status gives false without
     * throwing.
     */
    public boolean isOpen(){
        return "open".equalsIgnoreCase(status);
    }


    /**
     * The two discount messages are not read from JSON by paraseMarketInfo; only their setters
     * assign them.
     */
    private String unselectedDiscountMsg;//未选中时的折扣描述
    private String selectedDiscountMsg;//选中时的折扣描述

    public String getSelectedDiscountMsg() {
        return selectedDiscountMsg;
    }

    public void setSelectedDiscountMsg(String selectedDiscountMsg) {
        this.selectedDiscountMsg = selectedDiscountMsg;
    }

    public String getUnselectedDiscountMsg() {
        return unselectedDiscountMsg;
    }

    public void setUnselectedDiscountMsg(String unselectedDiscountMsg) {
        this.unselectedDiscountMsg = unselectedDiscountMsg;
    }
}
