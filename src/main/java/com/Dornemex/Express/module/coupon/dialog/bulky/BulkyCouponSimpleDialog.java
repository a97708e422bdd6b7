/*
 * Shows the same "bulkycoupon" list as the selectable dialog but in read-only form.
 * onCouponsLoaded leaves the coupons unchanged, so none is pre-checked or disabled. Tapping any
 * item just closes the dialog.
 */
package com.Dornemex.Express.module.coupon.dialog.bulky;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : 大件寄快递优惠卷列表,不可选择
 */
public class BulkyCouponSimpleDialog extends BaseCouponDialog {

    /**
     * Filled only by parseArguments, so getRequestParams depends on that having run first.
     */
    protected KdBestCouponParams params;

    public static BulkyCouponSimpleDialog newInstance(KdBestCouponParams params) {
        Bundle args = new Bundle();
        args.putParcelable("data", params);
        BulkyCouponSimpleDialog fragment = new BulkyCouponSimpleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

    @Override
    protected void onCouponItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Closes even after the host's state has been saved, which a plain dismiss would not
        // allow.
        dismissAllowingStateLoss();
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> billingDetailBeans) {

    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // Builds the same fields and method name as BulkyCouponDialog; on JSONException, the
        // fields added so far are still signed and sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sendxzq", params.getSendXzq());
            jsonObject.put("recxzq", params.getRecXzq());
            jsonObject.put("totalprice", params.getTotalPrice());
            jsonObject.put("needunable", params.getNeedUnable());
            jsonObject.put("comlist",params.getComList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MessageParams.buildSignedParams("bulkycoupon", jsonObject);
    }

    @Override
    protected void parseArguments(Bundle args) {
        params = args.getParcelable("data");
    }
}
