/*
 * Wraps one response for a mall order's details: a success flag, an int status and a nested
 * DataBean holding goods, delivery, redeem and button fields. Every member is a plain getter or
 * setter with no validation. The flags and the data object are therefore independent, and any
 * combination of them can be stored.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class GoodOrderInfoBean {

    /**
     * success and status are separate values: nothing here derives one from the other, and they
     * default to false and 0.
     */
    private boolean success;
    private int status;
    /**
     * Null until setData is called, so chaining getData() into a DataBean getter on a fresh
     * instance throws a NullPointerException.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without the outer wrapper. Its accessors appear in a
     * different order from the fields, but each one reads or writes only its own field.
     */
    public static class DataBean {

        /**
         * createTime is a primitive long defaulting to 0, whereas expireDate is kept as an
         * unparsed string, so the two dates need different handling.
         */
        private long createTime;
        private String goodstitle;
        private String description;
        private String smallimg;
        /**
         * credits is a string rather than a number, so any arithmetic on it needs parsing first,
         * and an unset value is null rather than 0.
         */
        private String credits;
        private String expresscom;
        private String expressnum;
        private String receiverName;
        private String receiverphone;
        private String receiveraddress;
        /**
         * type and goodsType are separate ints, both 0 when never set; no method here relates one
         * to the other.
         */
        private int type;
        private String expireDate;
        private String redeemCode;
        private String useIntroduce;
        /**
         * button, buttonurl and buttonTips are three independent strings, and nothing here
         * requires one to be set when another is.
         */
        private String button;
        private String buttonurl;
        /**
         * appid is stored and returned unchanged, with no link to buttonurl or any other field in
         * this class.
         */
        private String appid;
        private String exchangeprocess;
        private String buttonTips;
        private int goodsType;

        public String getButtonTips() {
            return buttonTips;
        }

        public void setButtonTips(String buttonTips) {
            this.buttonTips = buttonTips;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getExpresscom() {
            return expresscom;
        }

        public void setExpresscom(String expresscom) {
            this.expresscom = expresscom;
        }

        public String getReceiveraddress() {
            return receiveraddress;
        }

        public void setReceiveraddress(String receiveraddress) {
            this.receiveraddress = receiveraddress;
        }

        public String getSmallimg() {
            return smallimg;
        }

        public void setSmallimg(String smallimg) {
            this.smallimg = smallimg;
        }

        public String getGoodstitle() {
            return goodstitle;
        }

        public void setGoodstitle(String goodstitle) {
            this.goodstitle = goodstitle;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public String getReceiverphone() {
            return receiverphone;
        }

        public void setReceiverphone(String receiverphone) {
            this.receiverphone = receiverphone;
        }

        public String getExpressnum() {
            return expressnum;
        }

        public void setExpressnum(String expressnum) {
            this.expressnum = expressnum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUseIntroduce() {
            return useIntroduce;
        }

        public void setUseIntroduce(String useIntroduce) {
            this.useIntroduce = useIntroduce;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getRedeemCode() {
            return redeemCode;
        }

        public void setRedeemCode(String redeemCode) {
            this.redeemCode = redeemCode;
        }

        public String getExchangeprocess() {
            return exchangeprocess;
        }

        public void setExchangeprocess(String exchangeprocess) {
            this.exchangeprocess = exchangeprocess;
        }

        public String getButtonurl() {
            return buttonurl;
        }

        public void setButtonurl(String buttonurl) {
            this.buttonurl = buttonurl;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }
    }
}
