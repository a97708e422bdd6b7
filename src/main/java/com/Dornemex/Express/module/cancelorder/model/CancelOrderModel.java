/*
 * Keeps the state of one order cancellation and builds the two signed network calls for it.
 * requestCancelReasons needs only the bussType and orderType given to the constructor.
 * requestCancelOrder reads the ids, sign, batch number and selected reason, so the setters for
 * those must be called first. getTipMessage uses the timeout flag, the order type and bussType to
 * decide whether to warn that the courier is about to arrive.
 */
package com.Dornemex.Express.module.cancelorder.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderModel {

    private long dispatchId;
    private long expId;
    private String sign;
    private CancelReason reason;
    private String cancelMsg;
    /**
     * Set through setTimeoutFlag. When true, getTipMessage returns an empty string whatever the
     * other fields hold.
     */
    private boolean timeoutFlag;
    private String remark;
    private int reasonIndex;
    private String batchNo;
    private boolean modifyAble;
    private boolean showModifyBtn;
    private String bussType;
    private String orderType;

    public boolean isShowModifyBtn() {
        return showModifyBtn;
    }

    public void setShowModifyBtn(boolean showModifyBtn) {
        this.showModifyBtn = showModifyBtn;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public void setSelectedReason(CancelReason reason) {
        this.reason = reason;
    }

    public long getDispatchId() {
        return dispatchId;
    }

    public long getExpId() {
        return expId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public CancelReason getReason() {
        return reason;
    }

    public CancelOrderModel(String bussType, String orderType) {
        this.bussType = bussType;
        this.orderType = orderType;
    }

    /**
     * Both values come from the constructor, so this can run before any id or reason is set. The
     * body is signed under the cancelOrderReasonList action.
     */
    public Observable<BaseDataResult<List<CancelReason>>> requestCancelReasons() {
        JSONObject params = new JSONObject();
        try {
            params.put("bussType", bussType);
            params.put("orderType", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = MessageParams.buildSignedParams("cancelOrderReasonList", params);
        return RxMartinHttp.createApi(MainApiService.class)
                .cancelOrderReasonList(map);
    }

    /**
     * Requires a selected reason. The message joins the reason text and extra with a dash: text
     * "X" with extra "call me" gives "X-call me", and an empty or null extra sends the text alone.
     * The built message is also kept for getCancelMsg.
     */
    public Observable<BaseDataResult> requestCancelOrder(String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dispatchid", dispatchId);
            jsonObject.put("expid", expId);
            jsonObject.put("sign", sign);
            if (StringUtils.isNotEmpty(extra)) {
                cancelMsg = reason.getReasonText() + "-" + extra;
            } else {
                cancelMsg = reason.getReasonText();
            }
            jsonObject.put("cancelmsg", cancelMsg);
            // belongto carries the reason's server type. A null batchNo leaves that key out,
            // because JSONObject.put with null removes the mapping.
            jsonObject.put("belongto", reason.getReasonType());
            jsonObject.put("batchNo", batchNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .cancelOrder(MessageParams.buildSignedParams("cancelOrder", jsonObject));
    }

    public boolean hasReason() {
        return reason != null;
    }

    public boolean isCourierReasonSelected() {
        // True only when a reason is selected and its other field equals 1.
        return reason != null && reason.getReasonOther() == 1;
    }

    public String getTipMessage() {
        String tipMsg = "";
        // Example: bussType RECEIVE_ORDER with a supported order type and no timeout returns the
        // tip. If any one of those conditions fails, the result is an empty string.
        if (timeoutFlag || !isOrderTypeSupported() || !OrderStatusConstants.receiveOrder.equals(bussType)) {
            return tipMsg;
        }
        return "快递小哥就快上门取件了，是否要再等等，免得小哥白跑一趟";
    }

    public void setTimeoutFlag(boolean timeoutFlag) {
        this.timeoutFlag = timeoutFlag;
    }

    /**
     * 判断 orderType 是否支持取消提示
     */
    public boolean isOrderTypeSupported() {
        return OrderType.isSupported(orderType);
    }

    public String getOrderType() {
        return orderType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getCancelMsg() {
        return cancelMsg;
    }

    public void setReasonIndex(int reasonIndex) {
        this.reasonIndex = reasonIndex;
    }

    public int getReasonIndex() {
        return reasonIndex;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setModifyAble(boolean modifyAble) {
        this.modifyAble = modifyAble;
    }
    public boolean isModifyAble(){
        return modifyAble;
    }
}
