/*
 * Models one page of an order-list response: three order counters, an overall total, a
 * per-response count, and a list of MarkerOrder rows. Each MarkerOrder is a serializable row that
 * a multi-item list adapter can render, with getItemType picking the view type from the numeric
 * order type. Most derived booleans on a row compare tabId, paystatus or payment with fixed codes
 * and never change state. A null field makes every such equals test false, so the negated checks
 * such as isOrderConfirmed return true for it.
 */
package com.Dornemex.Express.pojo.resp;

import com.Dornemex.Express.module.ordertype.OrderType;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltara.text.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * count holds the number of entries in this response, and total holds the number of orders
 * overall; nothing here checks either counter, or the three others, against the size of data.
 */
public class MarketOrderList extends BaseData {

	/**
     * 可批量支付的订单总数
     */
    private int ableBatchPayTotal;

    public int getAbleBatchPayTotal() {
        return ableBatchPayTotal;
    }

    public void setAbleBatchPayTotal(int ableBatchPayTotal) {
        this.ableBatchPayTotal = ableBatchPayTotal;
    }

    /**
	 * 待支付订单总数
	 */
	private int notpaytotal;

	/**
	 * 预下单订单总数
	 */
	private int prepordertotal;

	/**
	 * 订单总数
	 */
	private int total;

    public int getNotpaytotal() {
		return notpaytotal;
	}

	public void setNotpaytotal(int notpaytotal) {
		this.notpaytotal = notpaytotal;
	}

	public int getPrepordertotal() {
		return prepordertotal;
	}

	public void setPrepordertotal(int prepordertotal) {
		this.prepordertotal = prepordertotal;
	}

	/**
	 * 总量
	 * 本次返回对象中总共包含对象数量
	 */
	private int count;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * getData hands back the stored reference itself, so callers that edit it edit this object's
     * list; it stays null until setData is called.
     */
    private List<MarkerOrder> data;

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

    /**
     * The fixed serialVersionUID keeps serialized rows readable after fields are added, as long as
     * existing field types stay compatible; NORMAL and CITY_SEND are the only values getItemType
     * can return.
     */
    public static class MarkerOrder implements MultiItemEntity, Serializable {

        public static final int NORMAL = 0;
        public static final int CITY_SEND = 2;
        private static final long serialVersionUID = 1L;

        private String current_type;

        public String getCurrent_type() {
            return current_type;
        }

        public void setCurrent_type(String current_type) {
            this.current_type = current_type;
        }

        /**
         * modifyable has no setter here and is read only by isModifyAble, which is true for
         * exactly "Y"; "y", null or any other value gives false.
         */
        private String modifyable, role, optor;

        public boolean isModifyAble() {
            return "Y".equals(modifyable);
        }

        /**
         * checked is set and read only through setChecked and isChecked; no other method in the
         * class consults it.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        private String sentOrderType;

        public String getSentOrderType() {
            return sentOrderType;
        }

        public void setSentOrderType(String sentOrderType) {
            this.sentOrderType = sentOrderType;
        }

        /**
         * 订单类型
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Only the value 1 counts as timed out, so 0, 2 or a negative number all give false; the
         * field defaults to 0.
         */
        public boolean istimeout() {
            return istimeout == 1;
        }

        public void setIstimeout(int istimeout) {
            this.istimeout = istimeout;
        }

        public String getCouriertel() {
            return couriertel;
        }

        public void setCouriertel(String couriertel) {
            this.couriertel = couriertel;
        }

        public long getDispatchId() {
            return dispatchId;
        }

        public void setDispatchId(long dispatchId) {
            this.dispatchId = dispatchId;
        }

        private long dispatchId;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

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
            return StringUtils.nullToEmpty(tabIdName);
        }

        public void setTabIdName(String tabIdName) {
            this.tabIdName = tabIdName;
        }

        private String transStatus;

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

        public long getExpid() {
            return expid;
        }

        public void setExpid(long expid) {
            this.expid = expid;
        }

        /**
         * Filters the stored number instead of returning it raw: null, "", the text "null" and
         * anything starting with "UNKNOWN" (case-sensitive) all give null, so "UNKNOWN_1" gives
         * null and "SF123" gives "SF123". Callers must null-check, and the field can hold a value
         * this getter hides.
         */
        public String getKuaidiNum() {
            if (kuaidiNum != null && kuaidiNum.length() > 0 && !"null".equals(kuaidiNum) && !kuaidiNum.startsWith("UNKNOWN")) {
                return kuaidiNum;
            }
            return null;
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

        public String getKuaidiComName() {
            return StringUtils.nullToEmpty(kuaidiComName);
        }

        public void setKuaidiComName(String kuaidiComName) {
            this.kuaidiComName = kuaidiComName;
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
         * False only when tabId is SENTWAIT, PRINTWAIT or GOTWAIT; null or any other tab gives
         * true.
         */
        public boolean isOrderConfirmed() {
            return !("SENTWAIT".equals(tabId)
                    || "PRINTWAIT".equals(tabId)
                    || "GOTWAIT".equals(tabId));
        }

        /**
         * False for PRINTWAIT, CHECKWAIT or the code "0". Since PRINTWAIT is also in
         * isOrderConfirmed's list, a PRINTWAIT order is reported as neither confirmed nor offered
         * for placing again.
         */
        public boolean showPlaceOrderAgain() {
            return !("PRINTWAIT".equals(tabId)
                            || "CHECKWAIT".equals(tabId)
                            || "0".equals(tabId));
        }

        public boolean unPassOrder() {
            return "UNPASS".equals(tabId);
        }

        public boolean checkWait() {
            return "CHECKWAIT".equals(tabId);
        }

        /**
         * Needs both conditions: paystatus WAITPAY and payment SHIPPER, so a WAITPAY order with
         * any other payment value gives false.
         */
        public boolean isPersionalWaitPay() {
            return isWaitPay() && "SHIPPER".equals(payment);
        }

        public boolean isWaitPay() {
            return "WAITPAY".equals(paystatus);
        }

        public boolean isPayed() {
            return "PAYED".equals(paystatus);
        }

        /**
         * tabId mixes text and numeric codes: CANCEL must match case exactly, while "4" and "7"
         * pass through equalsIgnoreCase, which acts like equals on digits.
         */
        public boolean isCanceledOrder() {
            return "CANCEL".equals(tabId) || "4".equalsIgnoreCase(tabId) || "7".equalsIgnoreCase(tabId);
        }

        public boolean isPersionalPayed() {
            return isPayed() && "SHIPPER".equals(payment);
        }

        private String payway;

        public String getPayway() {
            return payway;
        }

        public void setPayway(String payway) {
            this.payway = payway;
        }

        /**
         * These fields are declared after the accessors that use them, which Java allows for
         * instance fields read inside methods.
         */
        private String kuaidiNum;
        private String tabId;
        private String logo;
        private String kuaidiCom, kuaidiComName;
        private String sign;
        private String tradeTime, tradeDate;
        private String payment;
        /**
         * 邮费
         */
        private String price;
        private String sendName, sendmobile, sendCity, sendxzq, sendaddr;
        private String recName, recmobile, recCity, recxzq, recaddr;
        private long expid;


        /**
         * 下单时间
         */
        private String created;


        /**
         * 是否已支付
         */
        private String paystatus;


        private String mktName;


        /**
         * 运单状态名
         */
        private String transStatusName;


        private String tabIdName;


        /**
         * 派件公司
         */
        private String sentunit;

        private int istimeout;
        private String couriertel;

        /**
         * Gives the adapter its view type: CITY_SEND (2) when OrderType.isCitySend accepts type,
         * otherwise NORMAL (0). Since type defaults to 0, a row whose type was never set takes
         * whatever isCitySend returns for 0.
         */
        @Override
        public int getItemType() {
            return OrderType.isCitySend(type) ? CITY_SEND : NORMAL;
        }

        /**
         * Compares the display name tabIdName, not tabId, with a fixed Chinese label. Ignoring
         * case has no effect on those characters, and a null tabIdName gives false.
         */
        public boolean isWechatPayFail() {
            return "扣款中".equalsIgnoreCase(tabIdName);
        }

        /**
         * isJdCanCancel, isSFSYCanCancel and isSFKYCanCancel share one tab rule, PRINTWAIT or
         * GOTWAIT; only the OrderType predicate applied to type differs.
         */
        public boolean isJdCanCancel() {
            return ("PRINTWAIT".equals(tabId)
                    || "GOTWAIT".equals(tabId)) && OrderType.isJd(type);
        }

        public boolean isSFSYCanCancel() {
            return ("PRINTWAIT".equals(tabId)
                    || "GOTWAIT".equals(tabId)) && OrderType.isSfsy(type);
        }

        public boolean isSFKYCanCancel() {
            return ("PRINTWAIT".equals(tabId)
                    || "GOTWAIT".equals(tabId)) && OrderType.isSfky(type);
        }

        /**
         * The branches are tried in order, and the first OrderType predicate that accepts type
         * decides. The second and fourth branches give the same result: "signed" in any case, so
         * "SIGNED" counts. Every other branch needs "6". For a type that no predicate accepts,
         * tabId "6" gives true and "signed" gives false.
         */
        public boolean isOrderSigned() {
            if (OrderType.isCaseInsensitiveSignCode(type)) {
                return "6".equalsIgnoreCase(tabId);
            } else if (OrderType.isSignedTextType(type)) {
                return "signed".equalsIgnoreCase(tabId);
            } else if (OrderType.isSignCodeType(type)) {
                return "6".equals(tabId);
            } else if (OrderType.isSignedTextDefaultType(type)) {
                return "signed".equalsIgnoreCase(tabId);
            }
            return "6".equals(tabId);
        }
    }

}
