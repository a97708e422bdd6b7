/*
 * Carries one coupon's data as plain fields with a getter and setter each, plus two lists of
 * nested entries, Card2compBean and Card2mktBean, which share one shape. Nothing here validates,
 * converts or links values: each setter stores its argument and each getter hands it back, so
 * callers fill the bean first and read it afterwards. Primitive fields start at 0 or false, so an
 * unset value cannot be told apart from an explicit zero or false. No field is final and no method
 * synchronizes, so sharing one instance across threads needs outside coordination.
 */
package com.eltara.kd100app.pojo.resp;

import java.util.List;

/**
 * 优惠券
 */
public class CouponBean {

    /**
     * Several fields share a name root, such as begin_Timestamp and end_Timestamp, or fixed_term
     * and fixed_begin_term; the class never compares or orders them, so any relation between them
     * is up to the code that fills and reads the bean.
     */
    private long begin_Timestamp;
    private boolean can_give_friend;
    private boolean can_use_with_other_discount;
    private long cardId;
    /**
     * cardType and cardTypeName are stored independently, as are status and statusName; setting
     * one never updates the other, so keeping each pair consistent is up to whoever fills the
     * bean.
     */
    private String cardType;
    private String cardTypeName;
    private long createTime;
    private int createby;
    private String dateType;
    private String description;
    private int discount;
    private long end_Timestamp;
    private int fixed_begin_term;
    private long fixed_end_Timestamp;
    private int fixed_term;
    private String getTime;
    private long get_limit;
    private long id;
    private int least_Total;
    private int least_cost;
    private String notice;
    private int payway;
    private long quantity;
    private long remaintime;
    private String sendTime;
    private int status;
    private String statusName;
    private String sub_title;
    /**
     * Typed Object, so the setter accepts any value, including null, and readers must check its
     * runtime type before casting; a wrong cast fails only at the reader, with ClassCastException.
     */
    private Object time_limit;
    private String title;
    private int top_limit;
    private String use_User_Type;
    private boolean use_all_com;
    private boolean use_all_mkt;
    private String use_channel;
    private int use_condition;
    private int use_limit;
    private String useabletime;
    /**
     * Its boolean getter is isValId, keeping the field's capitalization, so any code that maps
     * names onto these accessors must use that exact spelling.
     */
    private boolean valId;

    /**
     * Both lists are null until their setters run, because no empty default is created; callers
     * should check for null before iterating.
     */
    private List<Card2compBean> card2comp;

    private List<Card2mktBean> card2mkt;

    public long getBegin_Timestamp() {
        return begin_Timestamp;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean's contents.
     */
    public List<Card2compBean> getCard2comp() {
        return card2comp;
    }

    public List<Card2mktBean> getCard2mkt() {
        return card2mkt;
    }

    public long getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCreateby() {
        return createby;
    }

    public String getDateType() {
        return dateType;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    public long getEnd_Timestamp() {
        return end_Timestamp;
    }

    public int getFixed_begin_term() {
        return fixed_begin_term;
    }

    public long getFixed_end_Timestamp() {
        return fixed_end_Timestamp;
    }

    public int getFixed_term() {
        return fixed_term;
    }

    public String getGetTime() {
        return getTime;
    }

    public long getGet_limit() {
        return get_limit;
    }

    public long getId() {
        return id;
    }

    public int getLeast_Total() {
        return least_Total;
    }

    public int getLeast_cost() {
        return least_cost;
    }

    public String getNotice() {
        return notice;
    }

    public int getPayway() {
        return payway;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getRemaintime() {
        return remaintime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSub_title() {
        return sub_title;
    }

    public Object getTime_limit() {
        return time_limit;
    }

    public String getTitle() {
        return title;
    }

    public int getTop_limit() {
        return top_limit;
    }

    public String getUse_User_Type() {
        return use_User_Type;
    }

    public String getUse_channel() {
        return use_channel;
    }

    public int getUse_condition() {
        return use_condition;
    }

    public int getUse_limit() {
        return use_limit;
    }

    public String getUseabletime() {
        return useabletime;
    }

    /**
     * Boolean fields use is-prefixed getters; each returns false until its setter stores true.
     */
    public boolean isCan_give_friend() {
        return can_give_friend;
    }

    public boolean isCan_use_with_other_discount() {
        return can_use_with_other_discount;
    }

    public boolean isUse_all_com() {
        return use_all_com;
    }

    public boolean isUse_all_mkt() {
        return use_all_mkt;
    }

    public boolean isValId() {
        return valId;
    }

    public void setBegin_Timestamp(long begin_Timestamp) {
        this.begin_Timestamp = begin_Timestamp;
    }

    public void setCan_give_friend(boolean can_give_friend) {
        this.can_give_friend = can_give_friend;
    }

    public void setCan_use_with_other_discount(boolean can_use_with_other_discount) {
        this.can_use_with_other_discount = can_use_with_other_discount;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getCard2comp.
     */
    public void setCard2comp(List<Card2compBean> card2comp) {
        this.card2comp = card2comp;
    }

    /**
     * Keeps the caller's list reference, so the caller's later edits show up through getCard2mkt.
     */
    public void setCard2mkt(List<Card2mktBean> card2mkt) {
        this.card2mkt = card2mkt;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateby(int createby) {
        this.createby = createby;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEnd_Timestamp(long end_Timestamp) {
        this.end_Timestamp = end_Timestamp;
    }

    public void setFixed_begin_term(int fixed_begin_term) {
        this.fixed_begin_term = fixed_begin_term;
    }

    public void setFixed_end_Timestamp(long fixed_end_Timestamp) {
        this.fixed_end_Timestamp = fixed_end_Timestamp;
    }

    public void setFixed_term(int fixed_term) {
        this.fixed_term = fixed_term;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public void setGet_limit(long get_limit) {
        this.get_limit = get_limit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLeast_Total(int least_Total) {
        this.least_Total = least_Total;
    }

    public void setLeast_cost(int least_cost) {
        this.least_cost = least_cost;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setRemaintime(long remaintime) {
        this.remaintime = remaintime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    /**
     * Stores any object unchecked; passing null clears the value, so getTime_limit then returns
     * null.
     */
    public void setTime_limit(Object time_limit) {
        this.time_limit = time_limit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_limit(int top_limit) {
        this.top_limit = top_limit;
    }

    public void setUse_User_Type(String use_User_Type) {
        this.use_User_Type = use_User_Type;
    }

    public void setUse_all_com(boolean use_all_com) {
        this.use_all_com = use_all_com;
    }

    public void setUse_all_mkt(boolean use_all_mkt) {
        this.use_all_mkt = use_all_mkt;
    }

    public void setUse_channel(String use_channel) {
        this.use_channel = use_channel;
    }

    public void setUse_condition(int use_condition) {
        this.use_condition = use_condition;
    }

    public void setUse_limit(int use_limit) {
        this.use_limit = use_limit;
    }

    public void setUseabletime(String useabletime) {
        this.useabletime = useabletime;
    }

    public void setValId(boolean valId) {
        this.valId = valId;
    }

    /**
     * Nested entry type for card2comp; each instance holds one cardId, code, type and useAble flag
     * with plain accessors, and nothing checks that its cardId matches the outer coupon's cardId.
     */
    public static class Card2compBean {
        private long cardId;
        private String code;
        private String type;
        private boolean useAble;

        public long getCardId() {
            return cardId;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        /**
         * useAble defaults to false, so an entry whose flag was never set reads as not usable.
         */
        public boolean isUseAble() {
            return useAble;
        }

        public void setCardId(long cardId) {
            this.cardId = cardId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUseAble(boolean useAble) {
            this.useAble = useAble;
        }
    }

    /**
     * Same four fields and accessors as Card2compBean but a separate type, so the two lists cannot
     * be mixed: putting a Card2compBean into card2mkt is a compile error.
     */
    public static class Card2mktBean {
        private long cardId;
        private String code;
        private String type;
        private boolean useAble;

        public long getCardId() {
            return cardId;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns false for an entry whose flag was never set.
         */
        public boolean isUseAble() {
            return useAble;
        }

        public void setCardId(long cardId) {
            this.cardId = cardId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUseAble(boolean useAble) {
            this.useAble = useAble;
        }
    }
}
