/*
 * Wraps one FetchCardPageBean and formats its fields for the card package page. Every getter
 * except getData dereferences the bean directly, so setmFetchCardPageBean must be given a non-null
 * bean first; the presenter checks getData for null before calling the others. Both prices gain a
 * leading ￥ sign.
 */
package com.Dornemex.Express.module.coupon.cardpackage.model;

import com.Dornemex.Express.pojo.FetchCardPageBean;

import java.util.List;

public class CardPackageModel {
    private FetchCardPageBean mFetchCardPageBean;

    public FetchCardPageBean getData() {
        return mFetchCardPageBean;
    }

    public String getDescription(){
        String notes = mFetchCardPageBean.getNotes();
        if (notes == null)
            return null;
        // Notes are split on the literal "||" and numbered: "a||b" becomes "1. a\n2. b\n". split
        // drops trailing empty parts, so "a||" yields only "1. a\n", while empty notes yield "1.
        // \n".
        String[] subDesc = notes.split("\\|\\|");
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = subDesc.length; i < length; i++) {
            sb.append(i + 1);
            sb.append(". ");
            sb.append(subDesc[i]);
            sb.append("\n");
        }
        return sb.toString();
    }

    public String getImage(){
        return mFetchCardPageBean.getImage();
    }

    public List<FetchCardPageBean.CardBean> getDetailList() {
        return mFetchCardPageBean.getCardList();
    }

    public String getExpectPrice() {
        return "￥" + mFetchCardPageBean.getTotalFee();
    }

    public String getRealPrice() {
        return "￥" + mFetchCardPageBean.getCostPrice();
    }

    public String getTitle() {
        return mFetchCardPageBean.getTitle();
    }

    public String getValidateStr() {
        return mFetchCardPageBean.getValIdityDesc();
    }

    public String getTags() {
        return mFetchCardPageBean.getTags();
    }

    public long getId(){
        return mFetchCardPageBean.getId();
    }

    public void setmFetchCardPageBean(FetchCardPageBean fetchCardPageBean) {
        this.mFetchCardPageBean = fetchCardPageBean;
    }
}
