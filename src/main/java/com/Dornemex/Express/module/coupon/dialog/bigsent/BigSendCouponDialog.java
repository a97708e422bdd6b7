/*
 * Read-only coupon list for a bulky send. It sends the same signed bulkycoupon request as the
 * checking dialog, built from the parcelled KdBestCouponParams, but reports no selection:
 * isSelectable returns false, nothing is changed when coupons load, and tapping any coupon simply
 * closes the dialog. Because no listener call is made here, it suits showing available coupons
 * without attaching one to an order.
 */
package com.Dornemex.Express.module.coupon.dialog.bigsent;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BigSendCouponDialog extends BaseCouponDialog {
    protected KdBestCouponParams couponParams;

    public static BigSendCouponDialog newInstance(KdBestCouponParams couponParams) {
        Bundle args = new Bundle();
        args.putParcelable("data", couponParams);
        BigSendCouponDialog fragment = new BigSendCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(@NonNull Bundle bundle) {
        // Unlike the checking dialog, no preselected id is read, since nothing can be chosen here.
        couponParams = bundle.getParcelable("data");
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("sendxzq", couponParams.getSendXzq());
            param.put("recxzq", couponParams.getRecXzq());
            param.put("totalprice", couponParams.getTotalPrice());
            param.put("needunable", couponParams.getNeedUnable());
            param.put("comlist",couponParams.getComList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same keys and method name as BigSendCheckCouponDialog, so both dialogs list the same
        // coupons for the same params.
        return MessageRequestParams.buildSignedBody("bulkycoupon", param);
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> billingDetailBeans) {

    }

    @Override
    protected void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Allowing state loss lets the dialog close even after the host has saved its instance
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
