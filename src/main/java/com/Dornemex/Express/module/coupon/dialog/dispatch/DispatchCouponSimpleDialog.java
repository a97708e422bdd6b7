/*
 * Read-only list of the coupons usable for a dispatch order, and the parent of
 * DispatchCouponDialog. getRequestParams sends the dispatch id, pickup time, sender and receiver
 * regions, addOfficial, price, needunable and comlist as a signed "kdbestcoupon" request.
 * onCouponsLoaded changes nothing, and a tap closes the dialog.
 */
package com.Dornemex.Express.module.coupon.dialog.dispatch;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : 智能下单中可获取智能券的dialog
 */
public class DispatchCouponSimpleDialog extends BaseCouponDialog {


    /**
     * Protected so that DispatchCouponDialog can read orderId and selectedCoupons after this
     * class's parseArguments has set it.
     */
    protected KdBestCouponParams params;

    public static DispatchCouponSimpleDialog newInstance(KdBestCouponParams params) {
        Bundle args = new Bundle();
        args.putParcelable("data", params);
        DispatchCouponSimpleDialog fragment = new DispatchCouponSimpleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

    @Override
    protected void onCouponItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Allows the dialog to close even after the host's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> billingDetailBeans) {

    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // A JSONException is only printed, so the fields put before it are still signed and sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dispatchid", params.getDispatchId());
            jsonObject.put("doortime", params.getDoorTime());
            jsonObject.put("sendxzq", params.getSendXzq());
            jsonObject.put("recxzq", params.getRecXzq());
            jsonObject.put("addOfficial", params.getAddOfficial());
            jsonObject.put("totalprice", params.getTotalPrice());
            jsonObject.put("needunable", params.getNeedUnable());
            jsonObject.put("comlist",params.getComList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MessageParams.buildSignedParams("kdbestcoupon", jsonObject);
    }

    @Override
    protected void parseArguments(Bundle args) {
        // Only stores the parcelled params; subclasses call this first and then read from params.
        params = args.getParcelable("data");
    }
}
