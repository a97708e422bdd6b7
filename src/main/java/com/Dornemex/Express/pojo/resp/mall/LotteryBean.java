/*
 * Carries one lottery result: top-level counters and messages, plus a nested LotteryGoodBean in
 * data describing the item. The outer and nested classes are plain holders whose setters store
 * values as given and whose getters return them unchanged, with no checks or computed fields.
 * LotteryGoodBean is a static nested class, so it can be created without an outer LotteryBean, and
 * LotteryListBean reuses it as the element type of its list. Unset int fields read 0 and unset
 * references read null, including data.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class LotteryBean {

    private int credits;
    /**
     * Holds a single nested item; data stays null until setData is called, so callers must check
     * it before reading its fields.
     */
    private LotteryGoodBean data;
    private int leftover;
    private int luckScore;
    private String message;
    private String resultMsg;
    /**
     * status and winPrize are plain ints with no constants or range checks here, so any value
     * passes through unchanged, including 0 for a field that was never set.
     */
    private int status;
    private int winPrize;

    public int getCredits() {
        return credits;
    }

    public LotteryGoodBean getData() {
        return data;
    }

    public int getLeftover() {
        return leftover;
    }

    public int getLuckScore() {
        return luckScore;
    }

    public String getMessage() {
        return message;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public int getStatus() {
        return status;
    }

    public int getWinPrize() {
        return winPrize;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setData(LotteryGoodBean data) {
        this.data = data;
    }

    public void setLeftover(int leftover) {
        this.leftover = leftover;
    }

    public void setLuckScore(int luckScore) {
        this.luckScore = luckScore;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWinPrize(int winPrize) {
        this.winPrize = winPrize;
    }

    /**
     * Declared static so it has no link to an enclosing LotteryBean instance; this lets the same
     * type serve both as the single data of a LotteryBean and as the list elements of
     * LotteryListBean.
     */
    public static class LotteryGoodBean {

        private String description;
        /**
         * Identifiers here, including id and lotteryId, are Strings, unlike the long ids of
         * IntegralRecodsBean, so comparing them needs equals rather than ==.
         */
        private String id;
        private String imgurl;
        private String itemCode;
        private String linkurl;
        private String lotteryId;
        private String lotteryno;
        private String operation;
        private String pagePath;
        /**
         * sort is the only numeric field of the nested bean, and nothing in this class orders
         * items by it.
         */
        private int sort;
        private String thumbnail;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getLotteryId() {
            return lotteryId;
        }

        public String getLotteryno() {
            return lotteryno;
        }

        public String getOperation() {
            return operation;
        }

        public String getPagePath() {
            return pagePath;
        }

        public int getSort() {
            return sort;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setLotteryId(String lotteryId) {
            this.lotteryId = lotteryId;
        }

        public void setLotteryno(String lotteryno) {
            this.lotteryno = lotteryno;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setPagePath(String pagePath) {
            this.pagePath = pagePath;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
