/*
 * Records one membership payment and decides whether it may be refunded. refundLogic joins three
 * checks: refundType equals UNREFUND, pay_time parses and lies less than one week before now, and
 * payway is not OAK_PAY.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 开通会员记录
 */
public class MemberHistoryBean implements Serializable{
    private long orderPayId;
    private String totalprice;
    private String pay_time;
    private String payway;
    private String refundType;

    public long getOrderPayId() {
        return orderPayId;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPayway() {
        return payway;
    }

    public String getRefundType() {
        return refundType;
    }

    /**
     * Parses pay_time as yyyy-MM-dd HH:mm:ss on every call. A string that does not parse gives
     * false. A pay time in the future gives a negative difference, so it also passes.
     */
    private boolean isInWeekRange(){
        boolean result = false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(pay_time);
            if (date != null) {
                long timestam = date.getTime();
                // 604800000 ms is 7 × 24 × 3600 × 1000. A payment made 6 days ago passes and one
                // made 8 days ago does not.
                result = System.currentTimeMillis() - timestam < 604800000L;//一周范围内
            }
        } catch (ParseException e) {}
        return result;
    }

    /**
     * 判断支付方式是否为OAK_PAY
     * @return
     */
    private boolean isOakPay() {
        return "OAK_PAY".equals(payway);
    }

    public boolean canRefund() {
        return "UNREFUND".equals(refundType);
    }

    /**
     * canRefund is checked first, so the date is parsed only when refundType is UNREFUND.
     */
    public boolean refundLogic() {
        return canRefund()&&isInWeekRange()&&!isOakPay();
    }

    public void setOrderPayId(long orderPayId) {
        this.orderPayId = orderPayId;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }
}
