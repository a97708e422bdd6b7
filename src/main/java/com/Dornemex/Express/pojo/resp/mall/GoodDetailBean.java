/*
 * Wraps one item's detail in a nested DataBean, alongside message and status strings. The outer
 * bean only holds the reference: data stays null until setData is called, so readers must
 * null-check it before calling any DataBean getter. DataBean is a flat set of seventeen fields,
 * fifteen strings plus the ints itemId and credits. Each field is written and read through its own
 * setter and getter with no checks or conversion.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class GoodDetailBean {

    private DataBean data;
    private String message;
    /**
     * Kept as a String, unlike ExchangeGoodBean and IntegralDetailBean where status is an int.
     * Callers comparing it need string equality, not a numeric comparison.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class, so an instance can be built on its own and then attached to a
     * GoodDetailBean with setData.
     */
    public static class DataBean {
        private String exchangeProcess;
        /**
         * Held as raw text. Nothing here parses it or checks that it forms a valid date.
         */
        private String expireDate;
        private String useIntroduce;
        /**
         * The snake_case fields small_image, introduce_image and head_image are paired with
         * accessors of the same spelling, such as getSmall_image and setSmall_image. Renaming a
         * field means renaming both of its accessors to keep the pairs in step.
         */
        private String small_image;
        private String introduce_image;
        private String itemCode;
        private String ableexc;
        private String description;
        /**
         * An int here, whereas IntegralDataBean keeps itemId as a String. Moving an id between the
         * two classes needs an explicit conversion such as String.valueOf or Integer.parseInt.
         */
        private int itemId;
        private String status;
        /**
         * Credits is a numeric int, while facePrice beside it is kept as a String. The two cannot
         * be compared or combined without parsing.
         */
        private int credits;
        private String facePrice;
        private String head_image;
        /**
         * A String rather than a boolean, so any flag test has to compare text. An unset value is
         * null, not false.
         */
        private String isFree;
        private String title;
        private String redeemCode;
        private String tag;

        public String getExchangeProcess() {
            return exchangeProcess;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getUseIntroduce() {
            return useIntroduce;
        }

        public String getSmall_image() {
            return small_image;
        }

        public String getIntroduce_image() {
            return introduce_image;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getAbleexc() {
            return ableexc;
        }

        public String getDescription() {
            return description;
        }

        public int getItemId() {
            return itemId;
        }

        public String getStatus() {
            return status;
        }

        public int getCredits() {
            return credits;
        }

        public String getFacePrice() {
            return facePrice;
        }

        public String getHead_image() {
            return head_image;
        }

        public String getIsFree() {
            return isFree;
        }

        public String getTitle() {
            return title;
        }

        public String getRedeemCode() {
            return redeemCode;
        }

        public String getTag() {
            return tag;
        }

        public void setExchangeProcess(String exchangeProcess) {
            this.exchangeProcess = exchangeProcess;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setUseIntroduce(String useIntroduce) {
            this.useIntroduce = useIntroduce;
        }

        public void setSmall_image(String small_image) {
            this.small_image = small_image;
        }

        public void setIntroduce_image(String introduce_image) {
            this.introduce_image = introduce_image;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setAbleexc(String ableexc) {
            this.ableexc = ableexc;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public void setFacePrice(String facePrice) {
            this.facePrice = facePrice;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRedeemCode(String redeemCode) {
            this.redeemCode = redeemCode;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
