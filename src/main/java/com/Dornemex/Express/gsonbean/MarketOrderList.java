/*
 * Models a page of market orders: the outer class holds two counts and the list of orders. Each
 * MarkerOrder holds one order's sender, receiver, carrier, price, payment and status values, all
 * as Strings except expid. MarkerOrder adds read-only checks that classify the order by tabId, or
 * by paystatus with payment, and getKuaidiNum hides placeholder tracking numbers. Only MarkerOrder
 * is Parcelable, so a single order can be passed between Android components but the outer wrapper
 * cannot be parcelled as a whole.
 */
package com.Dornemex.Express.gsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltara.utils.string.StringUtils;

import java.util.List;

public class MarketOrderList {

    private int total;
    /**
     * May be null; getData returns the stored list itself, not a copy, so callers share it with
     * this object.
     */
    private List<MarkerOrder> data;
    private int count;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MarkerOrder> getData() {
        return data;
    }

    public void setData(List<MarkerOrder> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public static class MarkerOrder implements Parcelable {

        private String recxzq;
        private String recaddr;
        private String tabIdName;
        private String transStatus;//运输状态
        private String sendaddr;
        private String sentunit;
        private String created;
        private String paystatus;

        public String getOptor() {
            return optor;
        }

        public void setOptor(String optor) {
            this.optor = optor;
        }

        public String getRecxzq() {
            return recxzq;
        }

        public void setRecxzq(String recxzq) {
            this.recxzq = recxzq;
        }

        public String getRecaddr() {
            return recaddr;
        }

        public void setRecaddr(String recaddr) {
            this.recaddr = recaddr;
        }

        public String getTabIdName() {
            return tabIdName;
        }

        public void setTabIdName(String tabIdName) {
            this.tabIdName = tabIdName;
        }

        public String getTransStatus() {
            return transStatus;
        }

        public void setTransStatus(String transStatus) {
            this.transStatus = transStatus;
        }

        public String getSendaddr() {
            return sendaddr;
        }

        public void setSendaddr(String sendaddr) {
            this.sendaddr = sendaddr;
        }

        public String getSentunit() {
            return sentunit;
        }

        public void setSentunit(String sentunit) {
            this.sentunit = sentunit;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public String getRecCity() {
            return recCity;
        }

        public void setRecCity(String recCity) {
            this.recCity = recCity;
        }

        public String getSendmobile() {
            return sendmobile;
        }

        public void setSendmobile(String sendmobile) {
            this.sendmobile = sendmobile;
        }

        public int getExpid() {
            return expid;
        }

        public void setExpid(int expid) {
            this.expid = expid;
        }

        // 空单号或以 UNKNOWN 开头的占位单号返回 null
        public String getKuaidiNum() {

            // For example, "UNKNOWN" and "UNKNOWN01" return null while "SF123" is returned
            // unchanged; startsWith is case-sensitive, so "unknown01" is passed through. Only this
            // getter filters: the field keeps the raw value and writeToParcel writes it raw.
            return !(StringUtils.isEmpty(kuaidiNum) || kuaidiNum.startsWith("UNKNOWN")) ? kuaidiNum : null;
        }

        public void setKuaidiNum(String kuaidiNum) {
            this.kuaidiNum = kuaidiNum;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSendCity() {
            return sendCity;
        }

        public void setSendCity(String sendCity) {
            this.sendCity = sendCity;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSendxzq() {
            return sendxzq;
        }

        public void setSendxzq(String sendxzq) {
            this.sendxzq = sendxzq;
        }

        public String getMktName() {
            return mktName;
        }

        public void setMktName(String mktName) {
            this.mktName = mktName;
        }

        public String getRecName() {
            return recName;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        public String getTransStatusName() {
            return transStatusName;
        }

        public void setTransStatusName(String transStatusName) {
            this.transStatusName = transStatusName;
        }

        public String getRecmobile() {
            return recmobile;
        }

        public void setRecmobile(String recmobile) {
            this.recmobile = recmobile;
        }

        /**
         * Together with the eight fields declared at the top of the class, these make up the 28
         * values written by writeToParcel.
         */
        private String recCity;
        private String sendmobile;
        private String tradeTime;
        private String tabId;
        private String sendCity;
        private String sendName;
        private String price;
        private String mktName;
        private String kuaidiNum;
        private String logo;
        private String sign;
        private String payment;
        private int expid;
        private String tradeDate;
        private String sendxzq;
        private String optor;
        private String recName;
        private String transStatusName;
        private String kuaidiCom;
        private String recmobile;


        /*****************
         *       状态判断方法
         ***************/

        /**
         * 订单是否已确认，即不处于 SENTWAIT、PRINTWAIT、GOTWAIT 状态
         */
        public boolean isOrderConfirmed() {
            // Any tabId outside the three listed, including null, counts as confirmed; for
            // example, "CHECKWAIT" gives true and "GOTWAIT" gives false.
            return ("SENTWAIT".equals(tabId) || "PRINTWAIT".equals(tabId) || "GOTWAIT".equals(tabId))
                    ? false : true;
        }

        /**
         * 下单循环按钮--显示条件：不处于 PRINTWAIT、CHECKWAIT 状态
         */
        public boolean showPlaceOrderAgain() {
            // Exact, case-sensitive matches; "UNPASS" or null returns true, so an order can show
            // this button while unPassOrder is also true.
            return "PRINTWAIT".equals(tabId) || "CHECKWAIT".equals(tabId) ? false : true;
        }

        /**
         * 订单是否是下单不成功状态
         */
        public boolean unPassOrder() {
            // Case-sensitive, so "unpass" is not treated as unpassed.
            return "UNPASS".equals(tabId) ? true : false;
        }

        /**
         * 订单处于待审核状态
         */
        public boolean checkWait() {
            // A CHECKWAIT order is reported as confirmed by isOrderConfirmed, since CHECKWAIT is
            // not in that list, yet showPlaceOrderAgain returns false for it.
            return "CHECKWAIT".equals(tabId) ? true : false;
        }

        /**
         * 寄付--待支付
         */
        public boolean isPersionalWaitPay() {
            // Both must match exactly; paystatus "WAITPAY" with payment "CONSIGNEE" gives false.
            // The literals equal MarketOrderPayInfo's WAITPAY_STATUS and SHIPPER_PAYMENT but do
            // not refer to them, so changing those constants does not change this check.
            return "WAITPAY".equals(paystatus) && "SHIPPER".equals(payment);
        }

        @Override
        public int describeContents() {
            // 0 means the parcelled data contains no file descriptors.
            return 0;
        }

        /**
         * This write order is the parcel layout. The Parcel constructor must read the same 28
         * values in the same order, and expid is the only int among them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(recxzq);
            dest.writeString(recaddr);
            dest.writeString(tabIdName);
            dest.writeString(transStatus);
            dest.writeString(sendaddr);
            dest.writeString(sentunit);
            dest.writeString(created);
            dest.writeString(paystatus);
            dest.writeString(recCity);
            dest.writeString(sendmobile);
            dest.writeInt(expid);
            dest.writeString(kuaidiNum);
            dest.writeString(logo);
            dest.writeString(sendCity);
            dest.writeString(sendName);
            dest.writeString(payment);
            dest.writeString(tradeTime);
            dest.writeString(tabId);
            dest.writeString(kuaidiCom);
            dest.writeString(sign);
            dest.writeString(tradeDate);
            dest.writeString(price);
            dest.writeString(sendxzq);
            dest.writeString(mktName);
            dest.writeString(recName);
            dest.writeString(transStatusName);
            dest.writeString(recmobile);
            // optor is written last, even though its accessor appears first in the class; the read
            // order must keep it last too.
            dest.writeString(optor);
        }

        /**
         * Leaves every String null and expid 0 until setters fill them.
         */
        public MarkerOrder() {
        }

        /**
         * Reads must follow writeToParcel exactly. Moving one read shifts every later field onto
         * the wrong value, and moving expid's readInt puts an int read where a string was written.
         */
        protected MarkerOrder(Parcel in) {
            recxzq = in.readString();
            recaddr = in.readString();
            tabIdName = in.readString();
            transStatus = in.readString();
            sendaddr = in.readString();
            sentunit = in.readString();
            created = in.readString();
            paystatus = in.readString();
            recCity = in.readString();
            sendmobile = in.readString();
            expid = in.readInt();
            kuaidiNum = in.readString();
            logo = in.readString();
            sendCity = in.readString();
            sendName = in.readString();
            payment = in.readString();
            tradeTime = in.readString();
            tabId = in.readString();
            kuaidiCom = in.readString();
            sign = in.readString();
            tradeDate = in.readString();
            price = in.readString();
            sendxzq = in.readString();
            mktName = in.readString();
            recName = in.readString();
            transStatusName = in.readString();
            recmobile = in.readString();
            optor = in.readString();
        }


        /**
         * Android finds this by the field name CREATOR to rebuild a MarkerOrder from a Parcel;
         * newArray returns an array of nulls for the framework to fill.
         */
        public static final Creator<MarkerOrder> CREATOR = new Creator<MarkerOrder>() {
            @Override
            public MarkerOrder createFromParcel(Parcel source) {
                return new MarkerOrder(source);
            }

            @Override
            public MarkerOrder[] newArray(int size) {
                return new MarkerOrder[size];
            }
        };
    }
}
