/*
 * Holds a list of MarkerOrder entries plus four int counters, and each entry carries one order's
 * fields as strings and numbers. MarkerOrder adds derived checks that turn its tabId, paystatus,
 * payment and istimeout values into booleans by exact, case-sensitive comparison with fixed codes,
 * so callers can branch on those methods instead of raw codes. The counters and the list are
 * stored independently, and nothing here checks that count or total matches the list size. Only
 * MarkerOrder implements Serializable; the outer class does not.
 */
package com.eltara.kd100app.pojo.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 地推 : 订单列表
 */
public class MarketOrderList {

    /**
     * The four counters have no computed relation to each other; each stays 0 until its setter
     * runs.
     */
    private int count;
    private int notpaytotal;
    private int prepordertotal;
    private int total;

    /**
     * Null until setData runs; getData returns this same list, not a copy.
     */
    private List<MarkerOrder> data;

    public int getCount() {
        return count;
    }

    public List<MarkerOrder> getData() {
        return data;
    }

    public int getNotpaytotal() {
        return notpaytotal;
    }

    public int getPrepordertotal() {
        return prepordertotal;
    }

    public int getTotal() {
        return total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<MarkerOrder> data) {
        this.data = data;
    }

    public void setNotpaytotal(int notpaytotal) {
        this.notpaytotal = notpaytotal;
    }

    public void setPrepordertotal(int prepordertotal) {
        this.prepordertotal = prepordertotal;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * POJO : 地推订单
     */
    public static class MarkerOrder implements Serializable {

        /**
         * Fixed at 1L, so Java serialization matches stored or sent MarkerOrder data by this
         * number rather than by a computed class hash; changing it makes earlier serialized forms
         * fail to load with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;
        /**
         * 快递员电话
         */
        private String couriertel;
        private String created;
        private long dispatchId;
        private long expid;
        /**
         * Kept as an int, but read only through istimeout(), which turns it into a boolean; there
         * is no int getter.
         */
        private int istimeout;
        /**
         * 运单号的公司编码
         */
        private String kuaidiCom;
        /**
         * Stored raw by setKuaidiNum, while getKuaidiNum filters placeholder values on read, so
         * the field can hold text the getter will not return.
         */
        private String kuaidiNum;
        private String logo;
        private String mktName;
        private String optor;
        /**
         * 支付方式
         */
        private String payment;
        /**
         * 支付状态
         */
        private String paystatus;
        private String price;
        private String recCity;
        private String recName;
        private String recaddr;
        private String recmobile;
        private String recxzq;
        private String role;
        private String sendCity;
        private String sendName;
        private String sendaddr;
        private String sendmobile;
        private String sendxzq;
        private String sentunit;
        private String sign;
        /**
         * Most of the boolean checks below read tabId, and each compares it by exact,
         * case-sensitive equality, so a null or lowercase value matches none of the fixed codes.
         */
        private String tabId;
        private String tabIdName;
        private String tradeDate;
        private String tradeTime;
        private String transStatus;
        private String transStatusName;

        /**
         * 是否是待审核的订单
         */
        public boolean checkWait() {
            // Calls equals on the constant, so a null tabId gives false instead of throwing.
            return "CHECKWAIT".equals(tabId);
        }

        public String getCouriertel() {
            return couriertel;
        }

        public String getCreated() {
            return created;
        }

        public long getDispatchId() {
            return dispatchId;
        }

        public long getExpid() {
            return expid;
        }

        public String getKuaidiCom() {
            return kuaidiCom;
        }

        public String getKuaidiNum() {
            // Returns null in four cases and the stored number otherwise: null, the empty string,
            // the literal text null, and any value starting with UNKNOWN. For example, UNKNOWN_1
            // gives null, but unknown_1 is returned unchanged because startsWith is
            // case-sensitive, and a value of only spaces also passes through. The null check comes
            // first, so length() and startsWith are never called on null.
            if (kuaidiNum != null
                    && kuaidiNum.length() > 0
                    && !("null").equals(kuaidiNum)
                    && !kuaidiNum.startsWith("UNKNOWN")) {
                return kuaidiNum;
            } else {
                return null;
            }
        }

        public String getLogo() {
            return logo;
        }

        public String getMktName() {
            return mktName;
        }

        public String getOptor() {
            return optor;
        }

        public String getPayment() {
            return payment;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public String getPrice() {
            return price;
        }

        public String getRecCity() {
            return recCity;
        }

        public String getRecName() {
            return recName;
        }

        public String getRecaddr() {
            return recaddr;
        }

        public String getRecmobile() {
            return recmobile;
        }

        public String getRecxzq() {
            return recxzq;
        }

        public String getRole() {
            return role;
        }

        public String getSendCity() {
            return sendCity;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendaddr() {
            return sendaddr;
        }

        public String getSendmobile() {
            return sendmobile;
        }

        public String getSendxzq() {
            return sendxzq;
        }

        public String getSentunit() {
            return sentunit;
        }

        public String getSign() {
            return sign;
        }

        public String getTabId() {
            return tabId;
        }

        public String getTabIdName() {
            return tabIdName;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public String getTransStatus() {
            return transStatus;
        }

        public String getTransStatusName() {
            return transStatusName;
        }

        /**
         * 已取消
         */
        public boolean isCanceledOrder() {
            // CANCEL is not among the codes isOrderConfirmed excludes, so a cancelled order also
            // counts as confirmed there.
            return "CANCEL".equals(tabId);
        }

        /**
         * 订单确认
         */
        public boolean isOrderConfirmed() {
            // True for every tabId except the three waiting codes, including null and any unknown
            // code, so an order whose tabId was never set counts as confirmed.
            return !"SENTWAIT".equals(tabId)
                    && !"PRINTWAIT".equals(tabId)
                    && !"GOTWAIT".equals(tabId);
        }

        /**
         * 已支付
         */
        public boolean isPayed() {
            // paystatus cannot equal both PAYED and WAITPAY, so isPayed and isWaitPay are never
            // both true; any other value, or null, makes both false.
            return "PAYED".equals(paystatus);
        }

        /**
         * 已支付 - 个人支付
         */
        public boolean isPersionalPayed() {
            // Both conditions must hold, paystatus PAYED and payment SHIPPER; a payed order with
            // any other payment value gives false.
            return isPayed()
                    && "SHIPPER".equals(payment);
        }

        /**
         * 待支付 - 个人支付
         */
        public boolean isPersionalWaitPay() {
            // Mirrors isPersionalPayed with WAITPAY in place of PAYED; for example, paystatus
            // WAITPAY with a null payment gives false.
            return isWaitPay()
                    && "SHIPPER".equals(payment);
        }

        /**
         * 待支付
         */
        public boolean isWaitPay() {
            return "WAITPAY".equals(paystatus);
        }

        public boolean istimeout() {
            // Only the value 1 counts, so 0, 2 or -1 all give false.
            return istimeout == 1;
        }

        public void setCouriertel(String couriertel) {
            this.couriertel = couriertel;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDispatchId(long dispatchId) {
            this.dispatchId = dispatchId;
        }

        public void setExpid(long expid) {
            this.expid = expid;
        }

        public void setIstimeout(int istimeout) {
            this.istimeout = istimeout;
        }

        public void setKuaidiCom(String kuaidiCom) {
            this.kuaidiCom = kuaidiCom;
        }

        public void setKuaidiNum(String kuaidiNum) {
            this.kuaidiNum = kuaidiNum;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMktName(String mktName) {
            this.mktName = mktName;
        }

        public void setOptor(String optor) {
            this.optor = optor;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRecCity(String recCity) {
            this.recCity = recCity;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        public void setRecaddr(String recaddr) {
            this.recaddr = recaddr;
        }

        public void setRecmobile(String recmobile) {
            this.recmobile = recmobile;
        }

        public void setRecxzq(String recxzq) {
            this.recxzq = recxzq;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setSendCity(String sendCity) {
            this.sendCity = sendCity;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public void setSendaddr(String sendaddr) {
            this.sendaddr = sendaddr;
        }

        public void setSendmobile(String sendmobile) {
            this.sendmobile = sendmobile;
        }

        public void setSendxzq(String sendxzq) {
            this.sendxzq = sendxzq;
        }

        public void setSentunit(String sentunit) {
            this.sentunit = sentunit;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public void setTabIdName(String tabIdName) {
            this.tabIdName = tabIdName;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public void setTransStatus(String transStatus) {
            this.transStatus = transStatus;
        }

        public void setTransStatusName(String transStatusName) {
            this.transStatusName = transStatusName;
        }

        /**
         * 是否显示 - 再来一单
         */
        public boolean showPlaceOrderAgain() {
            // False only for PRINTWAIT, CHECKWAIT and the string 0, while a null or unknown tabId
            // gives true; an order for which checkWait is true therefore always gets false here.
            return !"PRINTWAIT".equals(tabId)
                    && !"CHECKWAIT".equals(tabId)
                    && !"0".equals(tabId);
        }

        public boolean unPassOrder() {
            // Exact match on UNPASS; a null tabId gives false without throwing.
            return "UNPASS".equals(tabId);
        }
    }
}
