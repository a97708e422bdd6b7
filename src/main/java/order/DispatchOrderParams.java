/*
 * A Serializable holder for the ids, sign, sub-order type, average total and an origin flag that
 * open a dispatch order detail. It only stores values and checks none of them. SubOrderType is an
 * enum, so Java serialization writes it by name and needs nothing extra.
 */
package order;

import java.io.Serializable;

public class DispatchOrderParams implements Serializable {

    private long expid;

    private long dispatchId;

    private String sign;
 private SubOrderType subOrderType;
    private String totalAvg;
    /**
     * False unless a caller marks that the page was reached by submitting an order.
     */
    private boolean fromSubmitOrder = false;

    public long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }


    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isFromSubmitOrder() {
        return fromSubmitOrder;
    }

    public void setFromSubmitOrder(boolean fromSubmitOrder) {
        this.fromSubmitOrder = fromSubmitOrder;
    }

    public SubOrderType getSubOrderType() {
        return subOrderType;
    }

    public void setSubOrderType(SubOrderType subOrderType) {
        this.subOrderType = subOrderType;
    }




    public String getTotalAvg() {
        return totalAvg;
    }

    public void setTotalAvg(String totalAvg) {
        this.totalAvg = totalAvg;
    }
}
