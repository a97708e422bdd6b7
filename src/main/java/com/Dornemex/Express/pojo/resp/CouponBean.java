/*
 * Holds one coupon record for a list screen, with its titles, usage rules, limits, timestamps,
 * channel code and the entries it applies to. Most members are plain accessors. The derived
 * methods read ruleOfUse to decide whether the usage notes are empty, whether more than one note
 * exists, and to return the first note or all notes joined by newlines. convertUserChannel2Name
 * maps the use_channel code to a display label, and getItemType classifies the coupon by its title
 * so a multi-item list adapter can pick a layout. Two nested static types describe the entries
 * held in card2comp and card2mkt, each with a card id, code, type and usable flag.
 */
package com.Dornemex.Express.pojo.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, so a multi-item
 * adapter asks getItemType which layout to use for each coupon.
 */
public class CouponBean implements MultiItemEntity {

    private String shareUserId;
    private String orderType;
    private String orderTypeName;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text; getUseable is
     * public while its setter and both unablemsg accessors are protected.
     */
    private String useable;
    private String getchannnel;
    private String unablemsg;

    private String use_channel_name;
    /**
     * List of Card2compBean entries; it stays null until setCard2comp is called, so callers should
     * check for null before iterating.
     */
    private List<Card2compBean> card2comp;
    /**
     * List of Card2mktBean entries, built the same way as card2comp but with its own nested type.
     */
    private List<Card2mktBean> card2mkt;
    private boolean use_all_com;
    private int use_limit;
    private boolean use_all_mkt;
    private String sub_title;
    private boolean can_use_with_other_discount;
    private long quantity;
    private String notice;
    private String getTime;
    /**
     * The begin, fixed end and end timestamps are longs that stay 0 until their setters run, so 0
     * can mean unset.
     */
    private long begin_Timestamp;
    private long cardId;
    private long fixed_end_Timestamp;
    private long end_Timestamp;
    private int status;
    private String statusName;
    private String message;
    private long get_limit;
    private String useabletime;// 优惠券使用时间范围
    private long createby;
    private String sendTime;
    private int payway;
    private double top_limit;
    private String dateType;
    private String cardType;
    private String cardTypeName;
    private int fixed_begin_term;
    private int fixed_term;
    private int discount;
    private int least_cost;
    private int least_Total;
    /**
     * Typed as Object, so nothing here fixes what it holds; callers must check its runtime type
     * before casting the value returned by getTime_limit.
     */
    private Object time_limit;
    private String use_User_Type;
    private int use_condition;
    private long remaintime;
    private boolean can_give_friend;
    private long id;
    private String title;
    private String description;
    private boolean valId;
    private long createTime; //优惠券发布时间

    private String timeoutdays;//红包领取后还剩xx天过期

    public String getUse_channel_name() {
        return use_channel_name;
    }

    public void setUse_channel_name(String use_channel_name) {
        this.use_channel_name = use_channel_name;
    }

    public String getUseable() {
        return useable;
    }

    /**
     * Protected, so only subclasses and classes in this package can change useable or read and
     * write unablemsg.
     */
    protected void setUseable(String useable) {
        this.useable = useable;
    }

    protected String getUnablemsg() {
        return unablemsg;
    }

    protected void setUnablemsg(String unablemsg) {
        this.unablemsg = unablemsg;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }


    /**
     * 使用说明数组，逐项展示
     */
    private List<String> ruleOfUse;

    public String getTimeoutdays() {
        return timeoutdays;
    }


    /**
     * Returns the list reference itself, so changes a caller makes to it are seen by isDescEmpty,
     * getFirstDesc and getAllDesc.
     */
    public List<String> getRuleOfUse() {
        return ruleOfUse;
    }

    /**
     * Treats a null list and an empty list alike; the other ruleOfUse helpers call this first so
     * that they never index into a missing list.
     */
    public boolean isDescEmpty(){
        return ruleOfUse==null||ruleOfUse.isEmpty();
    }

    /**
     * True only with at least two notes: zero notes or a null list give false, one note gives
     * false, two notes give true.
     */
    public boolean isNeedShowDescMore(){
        return isDescEmpty()?false:ruleOfUse.size()>1;
    }

    /**
     * Returns null instead of throwing when there are no notes; otherwise returns the first entry,
     * which may itself be null.
     */
    public String getFirstDesc(){
        return isDescEmpty()?null:ruleOfUse.get(0);
    }
    public String getAllDesc(){
        // This check is needed because with no notes the builder would be empty and the
        // deleteCharAt below would throw StringIndexOutOfBoundsException.
        if(ruleOfUse==null||ruleOfUse.isEmpty()){
            return null;
        }else {
            StringBuilder builder = new StringBuilder();
            // Every note is followed by a newline, so ["a","b"] first builds "a\nb\n"; a null note
            // is appended as the text "null".
            for (String s : ruleOfUse) {
                builder.append(s);
                builder.append("\n");
            }
            // Drops the trailing newline, turning "a\nb\n" into "a\nb"; a single note "a" comes
            // back as "a".
            builder.deleteCharAt(builder.length()-1);
            return builder.toString();
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw channel code; convertUserChannel2Name turns the same field into a display
     * label.
     */
    public String getUse_channel() {
        return use_channel;
    }
    public String convertUserChannel2Name(){
        // A switch on a String throws NullPointerException when use_channel is null, so the field
        // must be set before this is called; matching is exact and case-sensitive, so "app" does
        // not match "APP".
        switch (use_channel){
            case "WWW":
                return "PC官网";
            case "APP":
                return "APP";
            case "WEIXINAPP":
                return "微信小程序";
            case "WAP":
                return "H5页面";
            case "ALIPAYMINI":
                return "支付宝小程序";
            case "TOUTIAOMINI":
                return "头条小程序";
            case "QQMINI":
                return "qq小程序";
            case "BAIDUMINI":
                return "百度小程序";
            case "QUICKAPP":
                return "快应用";
            // Any code not listed, including an empty string, gets the generic fallback label.
            default:return "其他";
        }
    }

    public void setUse_channel(String use_channel) {
        this.use_channel = use_channel;
    }

    /**
     * Declared after the methods that read it, which Java allows for fields; it starts as null
     * until setUse_channel assigns it.
     */
    private String use_channel;
    /**
     * top_limit_fee is a double while totalcost_fee is a String, so comparing the two needs
     * parsing first.
     */
    private double top_limit_fee;
    private String tips;
    private String totalcost_fee;
    private int orderPage;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getMessage() {
        return message;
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

    /**
     * An int overload that widens to the long field, so setCardId(5) and setCardId(5L) store the
     * same value and getCardId always returns a long.
     */
    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardId(long cardId) {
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

    public long getCreateby() {
        return createby;
    }

    public void setCreateby(long createby) {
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

    public double getTop_limit() {
        return top_limit;
    }

    public void setTop_limit(double top_limit) {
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

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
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

    public String getGetchannnel() {
        return getchannnel;
    }


    /**
     * Returns 1 when the title equals the marker text ignoring case and 0 otherwise; a null title
     * gives 0 because equalsIgnoreCase(null) is false. Only 0 and 1 are ever returned, so an
     * adapter using this type needs a layout registered for each.
     */
    @Override
    public int getItemType() {
        if ("不可使用优惠券".equalsIgnoreCase(title)) {
            return 1;
        }
        return 0;
    }

    /**
     * Static nested type, so it can be created without an enclosing CouponBean; each instance is
     * one element of card2comp.
     */
    public static class Card2compBean {
        private long cardId;
        private String code;
        private String type;
        private boolean useAble;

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
     * Has the same four fields as Card2compBean but is a separate type for card2mkt elements, so a
     * change to one does not affect the other.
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

    public double getTop_limit_fee() {
        return top_limit_fee;
    }

    public void setTop_limit_fee(double top_limit_fee) {
        this.top_limit_fee = top_limit_fee;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTotalcost_fee() {
        return totalcost_fee;
    }

    public void setTotalcost_fee(String totalcost_fee) {
        this.totalcost_fee = totalcost_fee;
    }

    public int getOrderPage() {
        return orderPage;
    }

    public void setOrderPage(int orderPage) {
        this.orderPage = orderPage;
    }

    /**
     * End time of the coupon in milliseconds (end_Timestamp).
     */
    public long getEndtimestamp() {
        // Reads the same end_Timestamp field as getEnd_Timestamp, so the two getters always return
        // the same value.
        return end_Timestamp;
    }
}
