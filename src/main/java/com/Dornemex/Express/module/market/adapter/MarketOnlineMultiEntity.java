/*
 * Models one row of a multi-type list and implements the adapter library's MultiItemEntity, so
 * getItemType tells the adapter which layout to bind. Each payload setter stores its value and
 * also sets itemType to the matching TYPE_ constant, so the last such setter called decides what
 * kind of row the object is. Payloads for other kinds are left as they were. setItemType sets the
 * kind without a payload, and setLastRec does not change the kind.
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

/**
 * The TYPE_ values run from 0 to 14 with no gaps and each serves as a view type, so a new kind
 * needs its own unique value or it will bind to another kind's layout.
 */
public class MarketOnlineMultiEntity implements MultiItemEntity {
    //市场公告
    public static final int TYPE_MARKET_NOTICE = 0;
    //市场特殊提示
    public static final int TYPE_MARKET_SPECIAL_TIPS = 1;
    //市场信息
    public static final int TYPE_MARKET = 2;
    //寄件人
    public static final int TYPE_SEND_PEOPLE = 3;
    //收件人列表头部
    public static final int TYPE_REC_PEOPLE_HEADER = 4;
    //清空收件人
    public static final int TYPE_REC_PEOPLE_CLEAR = 5;
    //收件人
    public static final int TYPE_REC_PEOPLE = 6;
    //公司信息
    public static final int TYPE_COMPANY_INFO = 7;
    //寄件物品描述
    public static final int TYPE_GOODS_NAME = 8;
    //货到地址
    public static final int TYPE_GET_ADDRESS = 9;
    //实名认证
    public static final int TYPE_REALNAME_AUTH = 10;
    //寄件备注（给快递员看）
    public static final int TYPE_REMARK_2_COURIER = 11;
    /**
     * Kind assigned by setGotTime, whose payload is the gotTime array.
     */
    public static final int TYPE_EXPECT_GOT_TIME = 12;
    //期望寄件，可选择
    public static final int TYPE_WISH_SENTS_CAN_CHOICE = 13;
    //期望寄件，不可选择
    public static final int TYPE_WISH_SENTS_NO_CHOICE = 14;

    /**
     * Payload fields, one per row kind; only the one whose setter ran last matches itemType, and
     * the others stay null unless they were set earlier.
     */
    private String marketNotice;
    private MarketSpecialTips marketSpecialTips;
    private MarketInfo marketInfo;
    private SendPeopleBean sendPeopleBean;
    private SpannableStringBuilder recTypeHeader;
    private String clearRecPeopleData;
    private RecPeopleBean recPeopleBean;
    private CompanyPayBean companyPayBean;
    private NewMarketGoodsBean goodsBean;
    private String gotAddress;
    private WeightCountRemarkBean remark2Courier;

    /**
     * Flags the final receiver row; setLastRec leaves itemType alone, so it can mark a
     * TYPE_REC_PEOPLE row without changing its kind.
     */
    private boolean isLastRec = false;

    //是否实名认证
    private boolean isRealNameAuth = false;
    /**
     * Defaults to 0, which is TYPE_MARKET_NOTICE, if no setter has run.
     */
    private int itemType;
    private String[] gotTime;

    /**
     * Selection state of the wish-sent row.
     */
    private boolean checkWishSent = false;

    public boolean isLastRec() {
        return isLastRec;
    }

    public void setLastRec(boolean lastRec) {
        isLastRec = lastRec;
    }

    /**
     * Always switches the row to TYPE_WISH_SENTS_CAN_CHOICE, so a row meant for
     * TYPE_WISH_SENTS_NO_CHOICE must call setItemType after this to keep that kind.
     */
    public void setCheckWishSent(boolean checkWishSent) {
        this.itemType = TYPE_WISH_SENTS_CAN_CHOICE;
        this.checkWishSent = checkWishSent;
    }

    public String[] getGotTime() {
        return gotTime;
    }

    /**
     * Keeps the caller's array reference, so the caller's later changes to its elements show up in
     * this row.
     */
    public void setGotTime(String[] gotTime) {
        this.itemType = TYPE_EXPECT_GOT_TIME;
        this.gotTime = gotTime;
    }

    /**
     * This is the only way to reach TYPE_WISH_SENTS_NO_CHOICE, because no payload setter assigns
     * it; stored payloads are left untouched.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMarketNotice(String marketNotice) {
        this.itemType = TYPE_MARKET_NOTICE;
        this.marketNotice = marketNotice;
    }

    public void setMarketSpecialTips(MarketSpecialTips marketSpecialTips) {
        this.itemType = TYPE_MARKET_SPECIAL_TIPS;
        this.marketSpecialTips = marketSpecialTips;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.itemType = TYPE_MARKET;
        this.marketInfo = marketInfo;
    }

    public void setSendPeopleBean(SendPeopleBean sendPeopleBean) {
        this.itemType = TYPE_SEND_PEOPLE;
        this.sendPeopleBean = sendPeopleBean;
    }

    /**
     * Order matters when setters are combined: setRecPeopleBean then setLastRec(true) gives a
     * TYPE_REC_PEOPLE (6) row flagged last, while setRecPeopleBean then setRecTypeHeader gives a
     * TYPE_REC_PEOPLE_HEADER (4) row that still holds the receiver bean.
     */
    public void setRecPeopleBean(RecPeopleBean recPeopleBean) {
        this.itemType = TYPE_REC_PEOPLE;
        this.recPeopleBean = recPeopleBean;
    }

    public void setRecTypeHeader(SpannableStringBuilder recTypeHeader) {
        this.itemType = TYPE_REC_PEOPLE_HEADER;
        this.recTypeHeader = recTypeHeader;
    }

    public void setClearRecPeopleData(String clearRecPeopleData) {
        this.itemType = TYPE_REC_PEOPLE_CLEAR;
        this.clearRecPeopleData = clearRecPeopleData;
    }

    public void setCompanyPayBean(CompanyPayBean companyPayBean) {
        this.itemType = TYPE_COMPANY_INFO;
        this.companyPayBean = companyPayBean;
    }

    public void setGoodsBean(NewMarketGoodsBean goodsBean) {
        this.itemType = TYPE_GOODS_NAME;
        this.goodsBean = goodsBean;
    }

    public void setGotAddress(String gotAddress) {
        this.itemType = TYPE_GET_ADDRESS;
        this.gotAddress = gotAddress;
    }

    /**
     * Passing false still makes this a TYPE_REALNAME_AUTH row; the flag is stored separately from
     * the kind.
     */
    public void setRealNameAuth(boolean realNameAuth) {
        this.itemType = TYPE_REALNAME_AUTH;
        this.isRealNameAuth = realNameAuth;
    }

    public String getMarketNotice() {
        return marketNotice;
    }

    public MarketSpecialTips getMarketSpecialTips() {
        return marketSpecialTips;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public SendPeopleBean getSendPeopleBean() {
        return sendPeopleBean;
    }

    public RecPeopleBean getRecPeopleBean() {
        return recPeopleBean;
    }

    public SpannableStringBuilder getRecTypeHeader() {
        return recTypeHeader;
    }

    public String getClearRecPeopleData() {
        return clearRecPeopleData;
    }

    public CompanyPayBean getCompanyPayBean() {
        return companyPayBean;
    }

    public NewMarketGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public String getGotAddress() {
        return gotAddress;
    }

    public boolean isRealNameAuth() {
        return isRealNameAuth;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public WeightCountRemarkBean getRemark2Courier() {
        return remark2Courier;
    }

    public void setRemark2Courier(WeightCountRemarkBean remark2Courier) {
        this.itemType = TYPE_REMARK_2_COURIER;
        this.remark2Courier = remark2Courier;
    }

    public boolean isCheckWishSent() {
        return checkWishSent;
    }
}
