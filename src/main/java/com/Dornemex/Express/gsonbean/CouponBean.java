/*
 * A plain data holder for one coupon record: identifiers, status, timestamps, amount and limit
 * numbers, usage flags, display text, and two lists of per-company and per-market entries. Apart
 * from the two nested list-element types, the class is fields with getters and setters only.
 * Nothing checks a value or relates one field to another, so whether a coupon can be used in a
 * given case must be worked out by callers from these values.
 */
package com.Dornemex.Express.gsonbean;

import java.util.List;

public class CouponBean {

    /**
     * Numeric and boolean fields are primitives, so a value never set reads as 0 or false, never
     * null; String, Object and List fields start as null.
     */
    private long id;
    private int status;
    private long createTime;
    private String dateType;
    private int fixed_term;
    private long fixed_end_Timestamp;
    private int fixed_begin_term;
    private String cardType;
    private int top_limit;
    private int discount;
    private int least_cost;
    private int least_Total;
    /**
     * end_Timestamp and begin_Timestamp are set independently; nothing here requires begin to come
     * before end.
     */
    private long end_Timestamp;
    private long begin_Timestamp;
    /**
     * A separate number from id; the nested Card2compBean and Card2mktBean entries each carry a
     * cardId of their own, which is not matched against this one here.
     */
    private long cardId;
    private String cardTypeName;
    private int createby;
    private int use_limit;
    private String description;
    private String use_channel;
    private String use_User_Type;
    /**
     * getTime and sendTime are Strings, while createTime and the *_Timestamp fields are longs, so
     * the two groups need different handling when compared or shown; the accessor for getTime is
     * getGetTime.
     */
    private String getTime;
    private String sendTime;
    private int use_condition;
    private int payway;
    private String notice;
    private String sub_title;
    private String title;
    private long get_limit;
    private String statusName;

    private long quantity;
    private boolean can_give_friend;
    /**
     * Declared as Object, so getTime_limit returns whatever was stored and callers must check its
     * runtime type before casting.
     */
    private Object time_limit;
    private boolean use_all_com;
    private boolean use_all_mkt;
    private boolean can_use_with_other_discount;
    private String useabletime;
    /**
     * A stored flag read through isValId; it is not computed from the timestamps or status.
     */
    private boolean valId;
    /**
     * A stored value, not derived from end_Timestamp or the current time, so it reflects whatever
     * was last set.
     */
    private long remaintime;
    /**
     * Either list may be null; the getters return the stored reference, so changes made through a
     * returned list alter this bean.
     */
    private List<Card2compBean> card2comp;
    private List<Card2mktBean> card2mkt;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUse_channel() {
        return use_channel;
    }

    public void setUse_channel(String use_channel) {
        this.use_channel = use_channel;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getFixed_term() {
        return fixed_term;
    }

    public void setFixed_term(int fixed_term) {
        this.fixed_term = fixed_term;
    }

    public boolean isUse_all_com() {
        return use_all_com;
    }

    public void setUse_all_com(boolean use_all_com) {
        this.use_all_com = use_all_com;
    }

    public int getUse_limit() {
        return use_limit;
    }

    public void setUse_limit(int use_limit) {
        this.use_limit = use_limit;
    }

    public boolean isUse_all_mkt() {
        return use_all_mkt;
    }

    public void setUse_all_mkt(boolean use_all_mkt) {
        this.use_all_mkt = use_all_mkt;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public boolean isCan_use_with_other_discount() {
        return can_use_with_other_discount;
    }

    public void setCan_use_with_other_discount(boolean can_use_with_other_discount) {
        this.can_use_with_other_discount = can_use_with_other_discount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public Object getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(Object time_limit) {
        this.time_limit = time_limit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isValId() {
        return valId;
    }

    public void setValId(boolean valId) {
        this.valId = valId;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getBegin_Timestamp() {
        return begin_Timestamp;
    }

    public void setBegin_Timestamp(long begin_Timestamp) {
        this.begin_Timestamp = begin_Timestamp;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public long getFixed_end_Timestamp() {
        return fixed_end_Timestamp;
    }

    public void setFixed_end_Timestamp(long fixed_end_Timestamp) {
        this.fixed_end_Timestamp = fixed_end_Timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getGet_limit() {
        return get_limit;
    }

    public void setGet_limit(long get_limit) {
        this.get_limit = get_limit;
    }

    public String getUseabletime() {
        return useabletime;
    }

    public void setUseabletime(String useabletime) {
        this.useabletime = useabletime;
    }

    public int getCreateby() {
        return createby;
    }

    public void setCreateby(int createby) {
        this.createby = createby;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public int getTop_limit() {
        return top_limit;
    }

    public void setTop_limit(int top_limit) {
        this.top_limit = top_limit;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getFixed_begin_term() {
        return fixed_begin_term;
    }

    public void setFixed_begin_term(int fixed_begin_term) {
        this.fixed_begin_term = fixed_begin_term;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getLeast_cost() {
        return least_cost;
    }

    public void setLeast_cost(int least_cost) {
        this.least_cost = least_cost;
    }

    public int getLeast_Total() {
        return least_Total;
    }

    public void setLeast_Total(int least_Total) {
        this.least_Total = least_Total;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getUse_User_Type() {
        return use_User_Type;
    }

    public void setUse_User_Type(String use_User_Type) {
        this.use_User_Type = use_User_Type;
    }

    public int getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(int use_condition) {
        this.use_condition = use_condition;
    }

    public long getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(long remaintime) {
        this.remaintime = remaintime;
    }

    public boolean isCan_give_friend() {
        return can_give_friend;
    }

    public void setCan_give_friend(boolean can_give_friend) {
        this.can_give_friend = can_give_friend;
    }

    public long getEnd_Timestamp() {
        return end_Timestamp;
    }

    public void setEnd_Timestamp(long end_Timestamp) {
        this.end_Timestamp = end_Timestamp;
    }

    public List<Card2compBean> getCard2comp() {
        return card2comp;
    }

    public void setCard2comp(List<Card2compBean> card2comp) {
        this.card2comp = card2comp;
    }

    public List<Card2mktBean> getCard2mkt() {
        return card2mkt;
    }

    public void setCard2mkt(List<Card2mktBean> card2mkt) {
        this.card2mkt = card2mkt;
    }

    /**
     * One applicability entry with its own cardId, a per-entry useAble flag, a code and a type; it
     * has the same four fields as Card2mktBean but is a separate type, so the two lists are not
     * interchangeable.
     */
    public static class Card2compBean {

        private long cardId;
        private boolean useAble;
        private String code;
        private String type;

        public long getCardId() {
            return cardId;
        }

        public void setCardId(long cardId) {
            this.cardId = cardId;
        }

        public boolean isUseAble() {
            return useAble;
        }

        public void setUseAble(boolean useAble) {
            this.useAble = useAble;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Same shape as Card2compBean, used only for the card2mkt list.
     */
    public static class Card2mktBean {

        private long cardId;
        private boolean useAble;
        private String code;
        private String type;

        public long getCardId() {
            return cardId;
        }

        public void setCardId(long cardId) {
            this.cardId = cardId;
        }

        public boolean isUseAble() {
            return useAble;
        }

        public void setUseAble(boolean useAble) {
            this.useAble = useAble;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
