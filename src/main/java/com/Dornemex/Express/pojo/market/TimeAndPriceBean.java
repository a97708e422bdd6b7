/*
 * Pairs an appointment time and a sign string with a nested PriceBean describing a courier's
 * quote; the beans only store values and do no pricing themselves.
 */
package com.Dornemex.Express.pojo.market;

/*
 * 存放预约时间和报价的实体类
 */
public class TimeAndPriceBean {
    //预约时间
    private String time;
    //是否需要签字
    private String sign;
    //公司报价实体类
    private PriceBean price;

    /**
     * Stored as a String, not a boolean; nothing in this class parses it.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns null until setPrice is called, so callers reading quote fields must check it first.
     */
    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    /**
     * Static nested, so it can be created without a TimeAndPriceBean. Its fields follow the table
     * below, and no setter validates its range.
     */
    public static class PriceBean {

        /*
         * overprice	    Int	                    首重续重单位，单位：克
         * kuaidicom	    String	                快递公司代号，如顺丰速运为SF
         * overpriceunit    String	                续重价格单位，CNY:元
         * valinsmax	    Int	                    代收金额：最大可输入数值，单位：元
         * valinsrate	    Double	                代收金额：可输入代收时免单金额比例
         * firstprice	    Double	                首重价格，CNY:元
         * service	        String	                快递公司中文名称
         * overweightunit	String	                首重重量单位，单位：克
         * visitfee	        Int	                    上门费用，单位：元
         * minprice	        Int	                    最低消费：订单支付金额需大于等于该金额
         * otherPrice       Double                  其他费用
         */
        private int wishFlag;//智能求代寄标志
        /**
         * overprice, minprice, valinsmax and visitfee are ints, while firstprice, valinsrate and
         * otherPrice are doubles, matching the types listed in the table.
         */
        private int overprice;
        /**
         * Per the table, the order payment must be at least this amount; this bean does not
         * enforce that.
         */
        private int minprice;
        private String overpriceunit;
        private int valinsmax;
        private double valinsrate;
        private double firstprice;
        private String service;
        private String overweightunit;
        private String kuaidicom;
        private int visitfee;
        /**
         * Starts at 1.0 instead of 0, so a bean that never received this value reports 1.0.
         */
        private double otherPrice=1.0;

        /**
         * An int that reads 0 until set.
         */
        public int getWishFlag() {
            return wishFlag;
        }

        public void setWishFlag(int wishFlag) {
            this.wishFlag = wishFlag;
        }

        public double getOtherPrice() {
            return otherPrice;
        }

        public void setOtherPrice(double otherPrice) {
            this.otherPrice = otherPrice;
        }

        public int getOverprice() {
            return overprice;
        }

        public void setOverprice(int overprice) {
            this.overprice = overprice;
        }

        public String getKuaidicom() {
            return kuaidicom;
        }

        public void setKuaidicom(String kuaidicom) {
            this.kuaidicom = kuaidicom;
        }

        public String getOverpriceunit() {
            return overpriceunit;
        }

        public void setOverpriceunit(String overpriceunit) {
            this.overpriceunit = overpriceunit;
        }

        public int getValinsmax() {
            return valinsmax;
        }

        public void setValinsmax(int valinsmax) {
            this.valinsmax = valinsmax;
        }

        public double getValinsrate() {
            return valinsrate;
        }

        public void setValinsrate(double valinsrate) {
            this.valinsrate = valinsrate;
        }

        public double getFirstprice() {
            return firstprice;
        }

        public void setFirstprice(double firstprice) {
            this.firstprice = firstprice;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getOverweightunit() {
            return overweightunit;
        }

        public void setOverweightunit(String overweightunit) {
            this.overweightunit = overweightunit;
        }

        public int getVisitfee() {
            return visitfee;
        }

        public void setVisitfee(int visitfee) {
            this.visitfee = visitfee;
        }

        public int getMinprice() {
            return minprice;
        }

        public void setMinprice(int minprice) {
            this.minprice = minprice;
        }
    }
}
