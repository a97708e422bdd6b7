/*
 * Groups the membership data for a user: one VipInfo, one CardInfo, and lists of CardInfo,
 * InviteBean and PrivilegeBean entries. Each nested class is a plain holder whose getters return
 * the stored field directly, so lists passed to the setters are shared and not copied. A field
 * that is never set keeps its Java default: null for objects and lists, 0 for numbers, and false
 * for useable.
 */
package com.Dornemex.Express.pojo;

import java.util.List;

/**
 * 会员信息
 */

public class MemberInfoBean {
    private VipInfo vipInfo;
    /**
     * A single card held apart from cardInfoList; nothing here links it to an entry in that list.
     */
    private CardInfo cardInfo;
    private List<CardInfo> cardInfoList;//可开通会员卡种列表
    private List<InviteBean> inviteList;//推荐人列表
    private List<PrivilegeBean> privilegeList;//专属特权

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public List<CardInfo> getCardInfoList() {
        return cardInfoList;
    }

    public List<InviteBean> getInviteList() {
        return inviteList;
    }

    public List<PrivilegeBean> getPrivilegeList() {
        return privilegeList;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCardInfoList(List<CardInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    public void setInviteList(List<InviteBean> inviteList) {
        this.inviteList = inviteList;
    }

    public void setPrivilegeList(List<PrivilegeBean> privilegeList) {
        this.privilegeList = privilegeList;
    }

    /**
     * Holds four double values for each kuaidiComName, split into comm and vip and into
     * in-province and out-of-province. Doubles keep fractions, so a value such as 8.5 is stored
     * exactly.
     */
    public static class PrivilegeBean {
        private String kuaidiComName;
        private double commInProvince;
        private double commOutProvince;
        private double vipInProvince;
        private double vipOutProvince;

        public String getKuaidiComName() {
            return kuaidiComName;
        }

        public double getCommInProvince() {
            return commInProvince;
        }

        public double getCommOutProvince() {
            return commOutProvince;
        }

        public double getVipInProvince() {
            return vipInProvince;
        }

        public double getVipOutProvince() {
            return vipOutProvince;
        }

        public void setKuaidiComName(String kuaidiComName) {
            this.kuaidiComName = kuaidiComName;
        }

        public void setCommInProvince(double commInProvince) {
            this.commInProvince = commInProvince;
        }

        public void setCommOutProvince(double commOutProvince) {
            this.commOutProvince = commOutProvince;
        }

        public void setVipInProvince(double vipInProvince) {
            this.vipInProvince = vipInProvince;
        }

        public void setVipOutProvince(double vipOutProvince) {
            this.vipOutProvince = vipOutProvince;
        }
    }

    /**
     * Describes one card entry. price and leastCost are ints, so they can hold only whole amounts.
     */
    public static class CardInfo{
        private String description;
        private int price;
        private String cardType;
        private long id;
        private String tips;
        private String title;
        private String notice;
        private int leastCost;
        /**
         * fixedTerm and filterMap have getters but no setters here, so none of this class's
         * methods ever assigns them.
         */
        private String fixedTerm;
        private FilterMap filterMap;

        public String getFixedTerm() {
            return fixedTerm;
        }

        public FilterMap getFilterMap() {
            return filterMap;
        }

        public String getDescription() {
            return description;
        }

        public int getPrice() {
            return price;
        }

        public String getCardType() {
            return cardType;
        }

        public long getId() {
            return id;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getNotice() {
            return notice;
        }

        public int getLeastCost() {
            return leastCost;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setLeastCost(int leastCost) {
            this.leastCost = leastCost;
        }

        /**
         * Hint texts of a card: tips1 for coupons, tips2 for the plus benefit.
         */
        public static class FilterMap {
            /**
             * No setter or constructor in this class assigns tips1 or tips2.
             */
            private String tips1;
            private String tips2;

            public String getTips1() {
                return tips1;
            }

            public String getTips2() {
                return tips2;
            }
        }
    }

    /**
     * Holds one referred user. userId is a String, unlike the long id in CardInfo.
     */
    public static class InviteBean {
        private String nickName;
        private String avatarUrl;
        private String userId;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * id is a String while CardInfo.id is a long, so comparing the two needs a conversion.
     */
    public static class VipInfo {
        private String id;
        private String tips;
        /**
         * level is a short, so it holds only values from -32768 to 32767.
         */
        private short level;
        private long totalPrice;
        /**
         * useable is a primitive boolean, so an unset value reads as false and cannot be told
         * apart from an explicit false.
         */
        private boolean useable;
        private String expireTime;

        public String getId() {
            return id;
        }

        public String getTips() {
            return tips;
        }

        public short getLevel() {
            return level;
        }

        public long getTotalPrice() {
            return totalPrice;
        }

        public boolean isUseable() {
            return useable;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setLevel(short level) {
            this.level = level;
        }

        public void setTotalPrice(long totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setUseable(boolean useable) {
            this.useable = useable;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
