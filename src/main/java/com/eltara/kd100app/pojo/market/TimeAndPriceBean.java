/*
 * Pairs a time string and a sign string with a nested PriceBean of pricing fields. Neither class
 * computes anything: values are only stored and returned, so any price arithmetic happens in the
 * callers.
 */
package com.eltara.kd100app.pojo.market;

public class TimeAndPriceBean {

    private String time;
    /**
     * Stays null until it is set, so getPrice() callers must check before reading its fields.
     */
    private PriceBean price;
    private String sign;

    public String getTime() {
        return time;
    }

    public PriceBean getPrice() {
        return price;
    }

    public String getSign() {
        return sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Mixes types: firstprice and the two unit fields are strings, overprice, minprice, valinsmax
     * and visitfee are ints, and valinsrate is a double.
     */
    public static class PriceBean {

        private String kuaidicom;
        private String service;
        private String firstprice;
        /**
         * The int fields default to 0 and valinsrate to 0.0 when they are never set, so a missing
         * value cannot be told apart from a real zero.
         */
        private int overprice;
        private String overpriceunit;
        private String overweightunit;
        private int minprice;
        private double valinsrate;
        private int valinsmax;
        private int visitfee;

        public String getKuaidicom() {
            return kuaidicom;
        }

        public String getService() {
            return service;
        }

        public String getFirstprice() {
            return firstprice;
        }

        public int getOverprice() {
            return overprice;
        }

        public String getOverpriceunit() {
            return overpriceunit;
        }

        public String getOverweightunit() {
            return overweightunit;
        }

        public int getMinprice() {
            return minprice;
        }

        public double getValinsrate() {
            return valinsrate;
        }

        public int getValinsmax() {
            return valinsmax;
        }

        public int getVisitfee() {
            return visitfee;
        }

        public void setKuaidicom(String kuaidicom) {
            this.kuaidicom = kuaidicom;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setFirstprice(String firstprice) {
            this.firstprice = firstprice;
        }

        public void setOverprice(int overprice) {
            this.overprice = overprice;
        }

        public void setOverpriceunit(String overpriceunit) {
            this.overpriceunit = overpriceunit;
        }

        public void setOverweightunit(String overweightunit) {
            this.overweightunit = overweightunit;
        }

        public void setMinprice(int minprice) {
            this.minprice = minprice;
        }

        public void setValinsrate(double valinsrate) {
            this.valinsrate = valinsrate;
        }

        public void setValinsmax(int valinsmax) {
            this.valinsmax = valinsmax;
        }

        public void setVisitfee(int visitfee) {
            this.visitfee = visitfee;
        }
    }
}
