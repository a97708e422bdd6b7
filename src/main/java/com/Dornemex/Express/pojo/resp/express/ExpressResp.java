/*
 * Carries a list response for express records: a string status code and message, the int
 * maxinlist, and a list of ExpressDataBean rows. The three boolean checks each compare status
 * against one fixed code, so callers branch on them rather than reading status. ExpressDataBean is
 * a flat holder whose fields are filled one by one through its setters. Nothing here parses or
 * validates the values.
 */
package com.Dornemex.Express.pojo.resp.express;

import java.util.ArrayList;
import java.util.List;

public class ExpressResp {

    /**
     * Codes are kept as strings and matched with equals, so a status of " 200" or "200.0" counts
     * as none of the three.
     */
    private static final String SUCCESS = "200";        //成功
    private static final String SERVER_ERROR = "500";   //服务器内部异常
    private static final String TOKEN_INVALIDE = "403"; //token失效

    /**
     * 请求是否成功，根据结果码判断
     *
     * @return true 成功
     */
    public boolean isSuccess() {
        // Calling equals on the constant rather than on status makes a null status return false
        // instead of throwing.
        return SUCCESS.equals(status);
    }

    /**
     * 是否服务端错误，根据结果码判断
     *
     * @return true 是
     */
    public boolean isServerError() {
        // A status outside the three codes, for example "404", makes all three checks false, so a
        // false isSuccess does not imply isServerError.
        return SERVER_ERROR.equals(status);
    }

    /**
     * The three codes differ, so for any status at most one of isSuccess, isServerError and
     * isTokenInvalide is true.
     */
    public boolean isTokenInvalide() {
        return TOKEN_INVALIDE.equals(status);
    }

    private String message;

    /**
     * This String status is separate from the int status inside ExpressDataBean; the two are never
     * compared or copied.
     */
    private String status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A plain int, so it reads 0 until setMaxinlist is called.
     */
    private int maxinlist;

    public int getMaxinlist() {
        return maxinlist;
    }

    public void setMaxinlist(int maxinlist) {
        this.maxinlist = maxinlist;
    }

    /**
     * The page of records; stays empty when the response leaves the field out.
     */
    private List<ExpressDataBean> list = new ArrayList<>();

    /**
     * Returns the field itself and there is no setter, so adding to or clearing the returned list
     * changes this response's list.
     */
    public List<ExpressDataBean> getList() {
        return list;
    }

    /**
     * One row of the list; numeric fields read 0 and String fields read null until their setters
     * are called.
     */
    public static class ExpressDataBean {

        private String kuaidiNum;

        public String getKuaidiNum() {
            return kuaidiNum;
        }

        public void setKuaidiNum(String kuaidiNum) {
            this.kuaidiNum = kuaidiNum;
        }

        private long createTime;

        private long updateTime;

        private String recMobile;

        /**
         * An int, unlike the outer String status and the String transStatus of the same row; each
         * is read and written on its own.
         */
        private int status;

        private String rssType;

        private int smsType;

        private String recaddr;

        private String tabId;

        private String kuaidiCom;

        private long id;

        private String source;

        private long userId;

        private String sendMobile;

        private String comment;

        private String cargo;

        private String transStatus;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getRecMobile() {
            return recMobile;
        }

        public void setRecMobile(String recMobile) {
            this.recMobile = recMobile;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTransStatus() {
            return transStatus;
        }

        public void setTransStatus(String transStatus) {
            this.transStatus = transStatus;
        }

        public String getRssType() {
            return rssType;
        }

        public void setRssType(String rssType) {
            this.rssType = rssType;
        }

        public int getSmsType() {
            return smsType;
        }

        public void setSmsType(int smsType) {
            this.smsType = smsType;
        }

        public String getRecaddr() {
            return recaddr;
        }

        public void setRecaddr(String recaddr) {
            this.recaddr = recaddr;
        }

        public String getTabId() {
            return tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public String getKuaidiCom() {
            return kuaidiCom;
        }

        public void setKuaidiCom(String kuaidiCom) {
            this.kuaidiCom = kuaidiCom;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getSendMobile() {
            return sendMobile;
        }

        public void setSendMobile(String sendMobile) {
            this.sendMobile = sendMobile;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCargo() {
            return cargo;
        }

        public void setCargo(String cargo) {
            this.cargo = cargo;
        }


    }
}
