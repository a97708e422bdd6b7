/*
 * Shows the fresh-send coupon list for viewing only. getRequestParams builds a signed
 * queryCouponByType request from the sign in the FreshCouponParams argument, and onCouponsLoaded
 * leaves every coupon unchecked. isSelectable returns false, and tapping any row just closes the
 * dialog.
 */
package com.Dornemex.Express.module.coupon.dialog.fresh;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.jalviBex.model.FreshCouponParams;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生鲜寄件优惠券展示弹窗
 * 通过 sign + superType 查询优惠券列表（queryCouponByType）
 *
 * 仅展示，点击任意条目即关闭弹窗
 */
public class FreshSendCouponDialog extends BaseCouponDialog {
    protected FreshCouponParams params;

    public static FreshSendCouponDialog newInstance(FreshCouponParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", params);
        FreshSendCouponDialog fragment = new FreshSendCouponDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(@NonNull Bundle arguments) {
        params = arguments.getParcelable("data");
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        JSONObject queryCouponBiz = new JSONObject();
        String couponApiId;
        try {
            // Same body as the selectable fresh dialog: sign from params and superType "102". The
            // request name is queryCouponByType on both the normal and the exception path.
            queryCouponBiz.put("sign", params.getSign());
            queryCouponBiz.put("superType", "102");
            couponApiId = "queryCouponByType";
        } catch (JSONException e) {
            e.printStackTrace();
            couponApiId = "queryCouponByType";
        }
        return MessageRequestParams.buildSignedBody(couponApiId, queryCouponBiz);
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> resultAll) {
    }

    @Override
    protected void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        // dismissAllowingStateLoss lets the tap close the dialog even after the host's state has
        // been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
    
    @Override
    protected boolean isSelectable() {
        return false;
    }
}
