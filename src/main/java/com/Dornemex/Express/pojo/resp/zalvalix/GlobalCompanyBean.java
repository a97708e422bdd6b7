/*
 * Describes one courier company quote read from JSON by Gson, with prices, coupon amounts and
 * assorted fee fields. isReChoose decides which coupon amount applies: getNewCouponPrice returns
 * changeCouponPrice when it is true and couponPrice when it is false, and isCoponBest compares the
 * two under the same flag. The check flag is written by both setCheck and setChecked and read by
 * isChecked. The other members are plain accessors.
 */
package com.Dornemex.Express.pojo.resp.zalvalix;

import com.google.gson.annotations.SerializedName;

public class GlobalCompanyBean {

    /**
     * Has no getter of its own; it is read only through isCoponBest and getNewCouponPrice, and set
     * from JSON or setReChoose.
     */
    @SerializedName("isReChoose")
    private boolean isReChoose;
    /**
     * With isReChoose false it is always true; with it true, changeCouponPrice 5 and couponPrice 8
     * give false, while 8 and 8 give true because the test is >=.
     */
    public boolean isCoponBest()
    {
        if(!isReChoose)
            return true;
        else
            return changeCouponPrice >= couponPrice;
    }

    /**
     * Example: isReChoose true, changeCouponPrice 5 and couponPrice 8 return 5; with isReChoose
     * false the same values return 8.
     */
    public double getNewCouponPrice() {
        if(isReChoose)
            return changeCouponPrice;
        else
            return couponPrice;
    }
    public void setReChoose(boolean reChoose) {
        isReChoose = reChoose;
    }

    @SerializedName("changeCouponPrice")
    private double changeCouponPrice;
    @SerializedName("priceTimeInfo")
    private String priceTimeInfo;
    public String getPriceTimeInfo() {
        return priceTimeInfo;
    }
    public void setPriceTimeInfo(String priceTimeInfo) {
        this.priceTimeInfo = priceTimeInfo;
    }

    /**
     * Ignores every field and returns true for every instance.
     */
    public boolean isSupport()
    {
        return true;
    }

    public double getChangeCouponPrice() {
        return changeCouponPrice;
    }

    public void setChangeCouponPrice(double Price) {
        changeCouponPrice = Price;
    }

    private double oilTax;
    public void setOilTax(double tax)
    {
        oilTax = tax;
    }
    public double getOilTax()
    {
        return oilTax;
    }
    /**
     * wishesFee and overpriceunit are ints while the other fee fields are doubles, so their
     * accessors take and return whole numbers only.
     */
    private int wishesFee;
    public void setWishesFee(int wishesFee)
    {
        this.wishesFee = wishesFee;
    }
    public int getWishesFee()
    {
        return this.wishesFee;
    }
    private int overpriceunit;
    public void setOverpriceunit(int overpriceunit)
    {
        this.overpriceunit = overpriceunit;
    }
    public int getOverpriceunit()
    {
        return this.overpriceunit;
    }
    private String addr;
    public void setAddr(String addr)
    {
        this.addr = addr;
    }
    public String getAddr()
    {
        return this.addr;
    }
    private double overpriceunitshow;
    public void setOverpriceunitshow(double  overpriceunitshow)
    {
        this.overpriceunitshow = overpriceunitshow;
    }
    public double getOverpriceunitshow() {
        return this.overpriceunitshow;
    }
    private double transfee;
    /**
     * The setter takes an int while the field and getter are double, so values set here are whole
     * numbers; Gson fills fields by reflection and can still store fractions. The same holds for
     * setVisitfee and setOverprice.
     */
    public void setTransfee(int transfee)
    {
        this.transfee = transfee;
    }
    public double getTransfee()
    {
        return this.transfee;
    }
    private double overweight;
    public void setOverweight(double overweight)
    {
        this.overweight = overweight;
    }
    public double getOverweight()
    {
        return this.overweight;
    }
    private double visitfee;
    public void setVisitfee(int visitfee)
    {
        this.visitfee = visitfee;
    }
    public double getVisitfee()
    {
        return this.visitfee;
    }
    private double overprice;
    public void setOverprice(int overprice)
    {
        this.overprice = overprice;
    }
    public double getOverprice()
    {
        return this.overprice;
    }

    /**
     * kuaidicom is a separate field from com; the two are set and read independently and never
     * copied into each other.
     */
    private String kuaidicom;
    private double firstprice;
    private double overweightunit;
    private String service;

    @SerializedName("couponPrice")
    private double couponPrice;

    @SerializedName("com")
    private String com;
    @SerializedName("logo")
    private String logo;
    @SerializedName("recommend")
    private int recommend;
    @SerializedName("couponId")
    private long couponId;
    @SerializedName("cheap")
    private int cheap;
    private boolean check;

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Filled only through setIdxChar; nothing here derives it from name.
     */
    private String idxChar;//名称对应的首拼音

    @SerializedName("originPrice")
    private double originPrice;

    @SerializedName("price")
    private double price;
    @SerializedName("name")
    private String name;
    @SerializedName("servicetype")
    private String servicetype;
    private String tabTips;
    private String arrivalDay;


    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCheap() {
        return cheap;
    }

    public void setCheap(int cheap) {
        this.cheap = cheap;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;

    }


    /**
     * Does the same as setCheck, so either setter changes what isChecked returns.
     */
    public void setChecked(boolean isChecked) {
        this.check = isChecked;
    }

    public boolean isChecked() {
        return this.check;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }


    public void setKuaidicom(String kuaidicom)
    {
        this.kuaidicom = kuaidicom;
    }
    public String getKuaidicom()
    {
        return kuaidicom;
    }
    public void setFirstprice(double firstprice)
    {
        this.firstprice = firstprice;
    }
    public double getFirstprice()
    {
        return firstprice;
    }
    public void setOverweightunit(double overweightunit)
    {
        this.overweightunit = overweightunit;
    }
    public double getOverweightunit()
    {
        return overweightunit;
    }
    public void setService(String service)
    {
        this.service = service;
    }
    public String getService()
    {
        return service;
    }

    public String getTabTips() {
        return tabTips;
    }

    public void setTabTips(String tabTips) {
        this.tabTips = tabTips;
    }

    public String getIdxChar() {
        return idxChar;
    }

    public void setIdxChar(String idxChar) {
        this.idxChar = idxChar;
    }

    public String getArrivalDay() {
        return arrivalDay;
    }

    public void setArrivalDay(String arrivalDay) {
        this.arrivalDay = arrivalDay;
    }
}
