/*
 * Holds a batch price result: a shipment count, a batch total and a list of per-shipment entries.
 * Each entry, BatchDataBean, carries one shipment's cities, cargo, weight, its price and the parts
 * of that price, plus a UI expand flag. Entries implement Android's Parcelable: writeToParcel
 * writes the fields in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR is what Android calls to rebuild them. The expand flag is not written, so rebuilt
 * entries start collapsed. The outer bean only stores values; it computes nothing from its
 * entries.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BatchPriceBean {

    /**
     * expCount : 1
     * totalPrice : 12.00
     * data : [{"expid":123123,"sendCity":"北京市 北京市"
     * ,"recCity":"广东省 深圳市 南山区","cargo":"文件","weight":"0.2","price":12,
     * "prepayPrice":0,"couponPrice":0,"disparityPrice":0,"firstFreight":0,"overPrice":0,
     * "valinsPrice":0,"baggingPrice":0,"otherPrice":0,"nightFee":0,"nightFeeStatus":"UN_ACTIVITY",
     * "kd100Free":0}]
     */

    private long expCount;
    /**
     * Not derived from the entries in data; it is whatever value was set or parsed in, and may
     * differ from their sum.
     */
    private double totalPrice;

    /**
     * Stays null when no list was set, so callers iterating it must check for null first.
     */
    private List<BatchDataBean> data;

    public List<BatchDataBean> getData() {
        return data;
    }

    public void setData(List<BatchDataBean> data) {
        this.data = data;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getExpCount() {
        return expCount;
    }

    public void setExpCount(long expCount) {
        this.expCount = expCount;
    }

    /**
     * One shipment's price breakdown within the batch; being Parcelable lets it travel inside a
     * Parcel, for example in an Intent or a Bundle.
     */
    public static class BatchDataBean implements Parcelable {
        /**
         * expid : 123123
         * sendCity : 北京市 北京市
         * recCity : 广东省 深圳市 南山区
         * cargo : 文件
         * weight : 0.2
         * price : 12.0
         * prepayPrice : 0.0
         * couponPrice : 0.0
         * disparityPrice : 0.0
         * firstFreight : 0.0
         * overPrice : 0.0
         * valinsPrice : 0.0
         * baggingPrice : 0.0
         * otherPrice : 0.0
         * nightFee : 0.0
         * nightFeeStatus : UN_ACTIVITY
         * kd100Free : 0.0
         */

        private double price;
        private double prepayPrice;
        private double couponPrice;
        private double disparityPrice;
        private double firstFreight;
        private double overPrice;
        private double valinsPrice;
        private double baggingPrice;
        private double otherPrice;
        private double nightFee;
        private String nightFeeStatus;
        private double kd100Free;
        /**
         * Stays 0 when absent, the default for long.
         */
        private long expid;
        private String sendCity;
        private String recCity;
        private String cargo;
        private String weight;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPrepayPrice() {
            return prepayPrice;
        }

        public void setPrepayPrice(double prepayPrice) {
            this.prepayPrice = prepayPrice;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public double getDisparityPrice() {
            return disparityPrice;
        }

        public void setDisparityPrice(double disparityPrice) {
            this.disparityPrice = disparityPrice;
        }

        public double getFirstFreight() {
            return firstFreight;
        }

        public void setFirstFreight(double firstFreight) {
            this.firstFreight = firstFreight;
        }

        public double getOverPrice() {
            return overPrice;
        }

        public void setOverPrice(double overPrice) {
            this.overPrice = overPrice;
        }

        public double getValinsPrice() {
            return valinsPrice;
        }

        public void setValinsPrice(double valinsPrice) {
            this.valinsPrice = valinsPrice;
        }

        public double getBaggingPrice() {
            return baggingPrice;
        }

        public void setBaggingPrice(double baggingPrice) {
            this.baggingPrice = baggingPrice;
        }

        public double getOtherPrice() {
            return otherPrice;
        }

        public void setOtherPrice(double otherPrice) {
            this.otherPrice = otherPrice;
        }

        public double getNightFee() {
            return nightFee;
        }

        public void setNightFee(double nightFee) {
            this.nightFee = nightFee;
        }

        public String getNightFeeStatus() {
            return nightFeeStatus;
        }

        public void setNightFeeStatus(String nightFeeStatus) {
            this.nightFeeStatus = nightFeeStatus;
        }

        public double getKd100Free() {
            return kd100Free;
        }

        public void setKd100Free(double kd100Free) {
            this.kd100Free = kd100Free;
        }

        public long getExpid() {
            return expid;
        }

        public void setExpid(long expid) {
            this.expid = expid;
        }

        public String getSendCity() {
            return sendCity;
        }

        public void setSendCity(String sendCity) {
            this.sendCity = sendCity;
        }

        public String getRecCity() {
            return recCity;
        }

        public void setRecCity(String recCity) {
            this.recCity = recCity;
        }

        public String getCargo() {
            return cargo;
        }

        public void setCargo(String cargo) {
            this.cargo = cargo;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is a contract with the Parcel constructor: 10 doubles, a string, a
            // double, a long and 4 strings. Inserting, removing or reordering a field on one side
            // only shifts every later read and corrupts the rebuilt entry.
            dest.writeDouble(this.price);
            dest.writeDouble(this.prepayPrice);
            dest.writeDouble(this.couponPrice);
            dest.writeDouble(this.disparityPrice);
            dest.writeDouble(this.firstFreight);
            dest.writeDouble(this.overPrice);
            dest.writeDouble(this.valinsPrice);
            dest.writeDouble(this.baggingPrice);
            dest.writeDouble(this.otherPrice);
            dest.writeDouble(this.nightFee);
            // Parcel.writeString accepts null and readString then returns null, so missing text
            // fields survive the round trip.
            dest.writeString(this.nightFeeStatus);
            dest.writeDouble(this.kd100Free);
            dest.writeLong(this.expid);
            dest.writeString(this.sendCity);
            dest.writeString(this.recCity);
            dest.writeString(this.cargo);
            dest.writeString(this.weight);
        }

        /**
         * Leaves every number at 0, every string null and the expand flag false.
         */
        public BatchDataBean() {
        }

        /**
         * Reads back what writeToParcel wrote, field by field in the same order; within this file
         * only CREATOR calls it.
         */
        protected BatchDataBean(Parcel in) {
            this.price = in.readDouble();
            this.prepayPrice = in.readDouble();
            this.couponPrice = in.readDouble();
            this.disparityPrice = in.readDouble();
            this.firstFreight = in.readDouble();
            this.overPrice = in.readDouble();
            this.valinsPrice = in.readDouble();
            this.baggingPrice = in.readDouble();
            this.otherPrice = in.readDouble();
            this.nightFee = in.readDouble();
            this.nightFeeStatus = in.readString();
            this.kd100Free = in.readDouble();
            this.expid = in.readLong();
            this.sendCity = in.readString();
            this.recCity = in.readString();
            this.cargo = in.readString();
            this.weight = in.readString();
        }

        /**
         * Android looks up this static field to rebuild entries from a Parcel, so it must stay
         * public, static and named CREATOR.
         */
        public static final Parcelable.Creator<BatchDataBean> CREATOR = new Parcelable.Creator<BatchDataBean>() {
            @Override
            public BatchDataBean createFromParcel(Parcel source) {
                return new BatchDataBean(source);
            }

            @Override
            public BatchDataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new BatchDataBean[size];
            }
        };

        /**
         * Expanded or collapsed state that writeToParcel does not write, so an entry rebuilt from
         * a Parcel always starts with it false.
         */
        private boolean isExpand;

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }
    }
}
