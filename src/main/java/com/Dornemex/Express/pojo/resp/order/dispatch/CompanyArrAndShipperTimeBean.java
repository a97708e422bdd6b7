/*
 * Holds a route's sender and recipient province and city, two flags saying whether both ends share
 * a province or a city, and a list of per-company arrival estimates. Nothing here derives the
 * flags from the four place strings, so whoever fills the bean must keep them consistent. The
 * nested class is a plain holder for one company's entry.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import java.util.List;

public class CompanyArrAndShipperTimeBean {
    private String sendProvince;
    private String sendCity;
    private String recProvince;
    private String recCity;
    /**
     * The field is named isSameProvince but its accessors are isSameProvince() and
     * setSameProvince. JavaBeans introspection therefore names the property sameProvince, and
     * accessor-based serializers show that name rather than the field name. The same holds for
     * isSameCity.
     */
    private boolean isSameProvince;
    private boolean isSameCity;
    /**
     * Stays null until setComList is called; the getter returns the stored list itself, so changes
     * made by a caller show up in this bean.
     */
    private List<CompanyShipperTimeBean> comList;

    public List<CompanyShipperTimeBean> getComList() {
        return comList;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getRecProvince() {
        return recProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public boolean isSameCity() {
        return isSameCity;
    }

    public boolean isSameProvince() {
        return isSameProvince;
    }

    public void setComList(List<CompanyShipperTimeBean> comList) {
        this.comList = comList;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public void setRecProvince(String recProvince) {
        this.recProvince = recProvince;
    }

    public void setSameCity(boolean sameCity) {
        isSameCity = sameCity;
    }

    public void setSameProvince(boolean sameProvince) {
        isSameProvince = sameProvince;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    /**
     * Static, so entries can be built without an outer instance and filled in one by one through
     * setters.
     */
    public static class CompanyShipperTimeBean{
        private String com;//快递公司
        /**
         * An int that defaults to 0, so an unset estimate cannot be told apart from an explicit
         * zero.
         */
        private int predictArriveDay;//预计送达时间
        /**
         * The date and time values here are kept as raw strings and are never parsed or checked in
         * this class.
         */
        private String tipsDate;
        private String kdbestTime;
        private String thirdTime;

        /**
         * Kept apart from tipsDate, so the two tips can hold different text.
         */
        private String arriveTipsDate;//预计派送时间提示

        public String getArriveTipsDate() {
            return arriveTipsDate;
        }

        public String getCom() {
            return com;
        }

        public String getKdbestTime() {
            return kdbestTime;
        }

        public int getPredictArriveDay() {
            return predictArriveDay;
        }

        public String getThirdTime() {
            return thirdTime;
        }

        public String getTipsDate() {
            return tipsDate;
        }

        public void setArriveTipsDate(String arriveTipsDate) {
            this.arriveTipsDate = arriveTipsDate;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setKdbestTime(String kdbestTime) {
            this.kdbestTime = kdbestTime;
        }

        public void setPredictArriveDay(int predictArriveDay) {
            this.predictArriveDay = predictArriveDay;
        }

        public void setThirdTime(String thirdTime) {
            this.thirdTime = thirdTime;
        }

        public void setTipsDate(String tipsDate) {
            this.tipsDate = tipsDate;
        }
    }
}
