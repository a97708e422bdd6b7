/*
 * Wraps one account record in the nested IntegralAccountData next to a status string. The outer
 * bean holds only the reference, which is null until setData runs. IntegralAccountData mixes
 * types: useable, freeze and signin are ints, id and credits are longs, the sign and time values
 * are strings, and unclaimed is the only boolean. Every setter stores its value unchanged, so no
 * relation between credits, useable and freeze is enforced here.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class IntegralAccountBean {

    private IntegralAccountData data;
    private String status;

    public IntegralAccountData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(IntegralAccountData data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class IntegralAccountData {

        private String signStatus;
        /**
         * Both timestamps here are Strings, whereas InvoiceHistoryBean and IntegralDetailBean keep
         * createTime and lastModifiedTime as long. Values cannot be copied between those classes
         * without conversion.
         */
        private String lastModifiedTime;
        private String remark;
        private String uid;
        private String createTime;
        /**
         * useable and freeze are ints, while credits below is a long. Putting a credits value into
         * either field needs an explicit narrowing cast, which wraps any value outside the int
         * range.
         */
        private int useable;
        private int freeze;
        private int signin;
        private long id;
        private long credits;
        private String tips;
        private String lastSignDate;
        /**
         * A primitive boolean, so it reads false until setUnclaimed(true) is called. An unset
         * value cannot be told apart from an explicit false.
         */
        private boolean unclaimed;

        public String getSignStatus() {
            return signStatus;
        }

        public String getLastModifiedTime() {
            return lastModifiedTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getUid() {
            return uid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getUseable() {
            return useable;
        }

        public int getFreeze() {
            return freeze;
        }

        public int getSignin() {
            return signin;
        }

        public long getId() {
            return id;
        }

        public long getCredits() {
            return credits;
        }

        public String getTips() {
            return tips;
        }

        public String getLastSignDate() {
            return lastSignDate;
        }

        /**
         * Uses the is prefix instead of get, following the JavaBeans naming pattern for a
         * primitive boolean property.
         */
        public boolean isUnclaimed() {
            return unclaimed;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public void setLastModifiedTime(String lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUseable(int useable) {
            this.useable = useable;
        }

        public void setFreeze(int freeze) {
            this.freeze = freeze;
        }

        public void setSignin(int signin) {
            this.signin = signin;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setCredits(long credits) {
            this.credits = credits;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setLastSignDate(String lastSignDate) {
            this.lastSignDate = lastSignDate;
        }

        public void setUnclaimed(boolean unclaimed) {
            this.unclaimed = unclaimed;
        }
    }
}
