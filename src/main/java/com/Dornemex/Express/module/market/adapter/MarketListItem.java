/*
 * Holds one row of the market order screen's multi-type list. Each payload setter stores its value
 * and switches the row's type code, and getItemType reports that code so a multi-item adapter can
 * pick a layout. Only the payload that matches the current type is meant to be read. The other
 * fields keep whatever was set earlier, so the last type-changing setter called decides what the
 * row is.
 */
package com.Dornemex.Express.module.market.adapter;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.pojo.market.CompanyPayBean;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketSpecialTips;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.Dornemex.Express.pojo.market.RecPeopleBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MarketListItem implements MultiItemEntity {
    /**
     * Type codes 0 to 14 returned by getItemType. TYPE_RESERVED has no payload setter, so it can
     * only be chosen through setItemType.
     */
    public static final int TYPE_TITLE=0;
    public static final int TYPE_SPECIAL_TIPS=1;
    public static final int TYPE_MARKET_INFO=2;
    public static final int TYPE_SEND_PEOPLE=3;
    public static final int TYPE_SPANNABLE=4;
    public static final int TYPE_TEXT=5;
    public static final int TYPE_REC_PEOPLE=6;
    public static final int TYPE_COMPANY_PAY=7;
    public static final int TYPE_GOODS=8;
    public static final int TYPE_REMARK=9;
    public static final int TYPE_COURIER_AUTH=10;
    public static final int TYPE_WEIGHT_COUNT=11;
    public static final int TYPE_TAGS=12;
    public static final int TYPE_REAL_NAME_AUTH=13;
    public static final int TYPE_RESERVED=14;
    
    /**
     * Starts at 0, so a fresh item reports TYPE_TITLE until a setter runs.
     */
    private int itemType;
    
    private boolean courierAuth =false;
    
    private boolean realNameAuth =false;
    /**
     * Unlike the other setters, setThirdParty leaves itemType unchanged, so this flag can sit on a
     * row of any type.
     */
    private boolean thirdParty=false;

    public boolean isThirdParty() {
        return thirdParty;
    }

    public void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    private String title;
    private MarketSpecialTips specialTips;
    private MarketInfo marketInfo;
    private SendPeopleBean sendPeople;
    private RecPeopleBean recPeople;
    private SpannableStringBuilder spannableText;
    private String text;
    private CompanyPayBean companyPay;
    private NewMarketGoodsBean goods;
    private String remark;
    private WeightCountRemarkBean weightCountRemark;
    
    private String[] tags;
    /**
     * The payload here is the boolean itself, read back with isRealNameAuth. Passing false still
     * turns the row into TYPE_REAL_NAME_AUTH.
     */
    public void setRealNameAuth(boolean auth){
        itemType=TYPE_REAL_NAME_AUTH;
        realNameAuth=auth;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.itemType = TYPE_TAGS;
        this.tags = tags;
    }

    /**
     * Changes only the type code and leaves every payload alone. Use it to pick TYPE_RESERVED, or
     * to re-tag a row whose data was set earlier.
     */
    public void setItemType(int itemType) {
        this.itemType=itemType;
    }

    public void setTitle(String title){
        this.title=title;
        this.itemType=TYPE_TITLE;
    }
    public void setSpecialTips(MarketSpecialTips tips){
        this.specialTips=tips;
        this.itemType=TYPE_SPECIAL_TIPS;
    }
    public void setMarketInfo(MarketInfo marketInfo){
        this.marketInfo=marketInfo;
        this.itemType=TYPE_MARKET_INFO;
    }
    public void setSendPeople(SendPeopleBean sendPeople){
        this.sendPeople=sendPeople;
        this.itemType=TYPE_SEND_PEOPLE;
    }
    public void setRecPeople(RecPeopleBean recPeople){
        this.recPeople=recPeople;
        this.itemType=TYPE_REC_PEOPLE;
    }
    /**
     * Stores the builder by reference, so later edits to that builder show in this row.
     */
    public void setSpannableText(SpannableStringBuilder text){
        this.spannableText=text;
        this.itemType=TYPE_SPANNABLE;
    }
    public void setText(String text){
        this.text=text;
        this.itemType=TYPE_TEXT;
    }
    public void setCompanyPay(CompanyPayBean companyPay){
        this.companyPay=companyPay;
        this.itemType=TYPE_COMPANY_PAY;
    }
    public void setGoods(NewMarketGoodsBean goods){
        this.goods=goods;
        this.itemType=TYPE_GOODS;
    }
    public void setRemark(String remark){
        this.remark=remark;
        this.itemType=TYPE_REMARK;
    }
    /**
     * As with real-name auth, the boolean is the payload and either value sets TYPE_COURIER_AUTH.
     */
    public void setCourierAuth(boolean courierAuth){
        this.courierAuth =courierAuth;
        this.itemType=TYPE_COURIER_AUTH;
    }

    public String getTitle() {
        return title;
    }

    public MarketSpecialTips getSpecialTips() {
        return specialTips;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public SendPeopleBean getSendPeople() {
        return sendPeople;
    }

    public RecPeopleBean getRecPeople() {
        return recPeople;
    }

    public SpannableStringBuilder getSpannableText() {
        return spannableText;
    }

    public String getText() {
        return text;
    }

    public CompanyPayBean getCompanyPay() {
        return companyPay;
    }

    public NewMarketGoodsBean getGoods() {
        return goods;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isCourierAuth() {
        return courierAuth;
    }

    /**
     * Read by the adapter to choose the row layout. Returns the code from the last type-changing
     * setter, or 0 if none ran.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public WeightCountRemarkBean getWeightCountRemark() {
        return weightCountRemark;
    }

    public void setWeightCountRemark(WeightCountRemarkBean weightCountRemark) {
        this.weightCountRemark = weightCountRemark;
        this.itemType=TYPE_WEIGHT_COUNT;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }
}
