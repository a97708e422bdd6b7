/*
 * Holds one row of a multi-type list. A single object has slots for every kind of row content, and
 * the type code it reports to the list adapter decides which slot a row binder reads. Most setters
 * store their value and also switch the type code to the matching constant, so the last such
 * setter called wins. setHideEmpty leaves the type alone, and setItemType sets it directly. Values
 * from earlier setters stay in their fields, so a getter for another slot can still return data
 * after the type has moved on.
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
 * Implements the adapter library's multi-item entity interface, so one adapter can pick a layout
 * for each row from getItemType.
 */
public class MarketItem implements MultiItemEntity {

    /**
     * Type codes run from 0 to 14 with no gaps, and each constant identifies one kind of row
     * content.
     */
    public static final int ITEM_TYPE_NAME = 0;
    /**
     * 特殊提示
     */
    public static final int ITEM_TYPE_SPECIAL_TIPS = 1;
    /**
     * 竞米详情
     */
    public static final int ITEM_TYPE_MARKET_INFO = 2;
    /**
     * 寄件人信息
     */
    public static final int ITEM_TYPE_SEND_PEOPLE = 3;
    /**
     * 富文本
     */
    public static final int ITEM_TYPE_SPANNABLE_TEXT = 4;
    /**
     * 普通文字
     */
    public static final int ITEM_TYPE_TEXT = 5;
    /**
     * 收件人信息
     */
    public static final int ITEM_TYPE_REC_PEOPLE = 6;
    /**
     * 公司寄付
     */
    public static final int ITEM_TYPE_COMPANY_PAY = 7;
    /**
     * 商品信息
     */
    public static final int ITEM_TYPE_GOODS = 8;
    /**
     * 标签文字
     */
    public static final int ITEM_TYPE_TAG_TEXT = 9;
    /**
     * 选择项
     */
    public static final int ITEM_TYPE_SELECTED = 10;
    /**
     * 重量提示
     */
    public static final int ITEM_TYPE_WEIGHT_REMARK = 11;

    /**
     * OPTIONS, OPENED and EXTRA carry no description. setOptions and setOpened set the first two,
     * and EXTRA can only be reached through setItemType.
     */
    public static final int ITEM_TYPE_OPTIONS = 12;

    public static final int ITEM_TYPE_OPENED = 13;

    public static final int ITEM_TYPE_EXTRA = 14;
    /**
     * Starts at 0, which equals ITEM_TYPE_NAME, so an item on which no type-setting setter has run
     * is reported as a name row.
     */
    private int itemType;

    private String name;

    private MarketSpecialTips specialTips;

    private MarketInfo marketInfo;

    private SendPeopleBean sendPeople;

    private RecPeopleBean recPeople;

    private CompanyPayBean companyPay;

    private NewMarketGoodsBean goods;

    private String tagText;

    private WeightCountRemarkBean weightRemark;

    private String[] options;

    private String text;

    private SpannableStringBuilder spannableText;

    private boolean opened = false;

    /**
     * Read and written only through its own getter and setter here, and changing it does not touch
     * itemType.
     */
    private boolean hideEmpty = false;
    /**
     * 是否选中
     */
    private boolean selected = false;

    /**
     * Returns the code from the most recent type-setting setter or setItemType call. For example,
     * setText followed by setGoods yields ITEM_TYPE_GOODS (8), even though text is still stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public MarketSpecialTips getSpecialTips() {
        return specialTips;
    }

    public RecPeopleBean getRecPeople() {
        return recPeople;
    }

    public SpannableStringBuilder getSpannableText() {
        return spannableText;
    }

    public WeightCountRemarkBean getWeightRemark() {
        return weightRemark;
    }

    public SendPeopleBean getSendPeople() {
        return sendPeople;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isHideEmpty() {
        return hideEmpty;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Switches the row to ITEM_TYPE_SELECTED even when passed false, so clearing the flag does not
     * restore the earlier type.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.itemType = ITEM_TYPE_SELECTED;
    }

    public void setRecPeople(RecPeopleBean recPeople) {
        this.recPeople = recPeople;
        this.itemType = ITEM_TYPE_REC_PEOPLE;
    }

    public void setSpannableText(SpannableStringBuilder spannableText) {
        this.spannableText = spannableText;
        this.itemType = ITEM_TYPE_SPANNABLE_TEXT;
    }

    public void setWeightRemark(WeightCountRemarkBean weightRemark) {
        this.weightRemark = weightRemark;
        this.itemType = ITEM_TYPE_WEIGHT_REMARK;
    }

    public void setSendPeople(SendPeopleBean sendPeople) {
        this.sendPeople = sendPeople;
        this.itemType = ITEM_TYPE_SEND_PEOPLE;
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

    public String getTagText() {
        return tagText;
    }

    public String[] getOptions() {
        return options;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public String getName() {
        return name;
    }

    /**
     * Like setSelected, this moves the row to ITEM_TYPE_OPENED whatever flag value is passed.
     */
    public void setOpened(boolean opened) {
        this.itemType = ITEM_TYPE_OPENED;
        this.opened = opened;
    }

    public void setText(String text) {
        this.text = text;
        this.itemType = ITEM_TYPE_TEXT;
    }

    public void setCompanyPay(CompanyPayBean companyPay) {
        this.companyPay = companyPay;
        this.itemType = ITEM_TYPE_COMPANY_PAY;
    }

    public void setGoods(NewMarketGoodsBean goods) {
        this.goods = goods;
        this.itemType = ITEM_TYPE_GOODS;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
        this.itemType = ITEM_TYPE_TAG_TEXT;
    }

    public void setOptions(String[] options) {
        this.itemType = ITEM_TYPE_OPTIONS;
        this.options = options;
    }

    /**
     * Changes the code without touching any content slot, and is the only path to ITEM_TYPE_EXTRA.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setHideEmpty(boolean hideEmpty) {
        this.hideEmpty = hideEmpty;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
        this.itemType = ITEM_TYPE_MARKET_INFO;
    }

    public void setName(String name) {
        this.name = name;
        this.itemType = ITEM_TYPE_NAME;
    }

    public void setSpecialTips(MarketSpecialTips specialTips) {
        this.specialTips = specialTips;
        itemType = ITEM_TYPE_SPECIAL_TIPS;
    }
}
