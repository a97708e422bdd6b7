/*
 * Read-only fresh-goods coupon list: it sends the same signed "queryCouponByType" request as
 * FreshCouponDialog, leaves the loaded coupons unchanged, and closes on any tap.
 */
package com.Dornemex.Express.module.coupon.dialog.fresh;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.jalviBex.model.FreshCouponParams;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : 生鲜优惠券列表,不可选择
 */
public class FreshCouponSimpleDialog extends BaseCouponDialog {

    protected FreshCouponParams params;

    public static FreshCouponSimpleDialog newInstance(FreshCouponParams params) {
        Bundle args = new Bundle();
        args.putParcelable("data", params);
        FreshCouponSimpleDialog fragment = new FreshCouponSimpleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

    @Override
    protected void onCouponItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Any tap closes the dialog, even after the host's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> billingDetailBeans) {

    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // Uses the params' sign and the fixed superType "102"; if put throws, the fields added so
        // far are still signed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", params.getSign());
            jsonObject.put("superType", "102");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MessageParams.buildSignedParams("queryCouponByType", jsonObject);
    }

    @Override
    protected void parseArguments(Bundle args) {
        // Only stores the params; no coupon id is read because nothing is pre-checked.
        params = args.getParcelable("data");
    }
}
