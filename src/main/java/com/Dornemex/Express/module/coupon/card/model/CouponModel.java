/*
 * Wraps one card-package bean and turns its fields into display text for the presenter. Every
 * getter except getCard dereferences card, so setCard must be called with a non-null bean first.
 */
package com.Dornemex.Express.module.coupon.card.model;

import com.Dornemex.Express.pojo.FetchCardPageBean;

import java.util.List;

public class CouponModel {
    private FetchCardPageBean card;

    public FetchCardPageBean getCard() {
        return card;
    }

    /**
     * Notes are split on "||" and numbered from 1, with each entry on its own line. For example,
     * "a||b" becomes "1. a\n2. b\n". Null notes return null.
     */
    public String getFormattedNotes() {
        String notes=card.getNotes();
        if(notes==null)return null;
        String[] notesArray = notes.split("\\|\\|");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < notesArray.length; i++) {
            result.append(i + 1).append(". ").append(notesArray[i]).append("\n");
        }
        return result.toString();
    }

    public String getImageUrl(){
        return card.getImage();
    }

    public List<FetchCardPageBean.CardBean> getCardList() {
        return card.getCardList();
    }

    public String getTotalFeeText(){
        // The yuan sign is prefixed to the raw fee value, with no rounding or formatting.
        return "￥"+card.getTotalFee();
    }

    public String getCostPriceText(){
        return "￥"+card.getCostPrice();
    }

    public String getTitle(){
        return card.getTitle();
    }

    public String getValidityDesc(){
        return card.getValIdityDesc();
    }

    public String getTags(){
        return card.getTags();
    }

    public long getId(){
        return card.getId();
    }

    public void setCard(FetchCardPageBean card) {
        this.card = card;
    }
}
