/*
 * Lets the user pick one fresh-send coupon. The FreshCouponParams argument supplies the sign for a
 * queryCouponByType request and the couponId to preselect, which onCouponsLoaded checks when the
 * list arrives. Clicks on usable coupons move or toggle a single tracked selection and redraw the
 * affected rows. Dismissing hands the listener the preselected couponId, the tracked bean and the
 * countUnchecked total.
 */
package com.Dornemex.Express.module.coupon.dialog.fresh;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.jalviBex.model.FreshCouponParams;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.number.NumberUtils;

/**
 * 生鲜寄件可选优惠券弹窗
 * 通过 sign + superType 查询优惠券列表（queryCouponByType）
 *
 * 可选模式：可选中与取消，支持预选
 */
public class FreshSendCheckCouponDialog extends BaseCouponDialog {

    protected FreshCouponParams params;

    /**
     * Taken from params in parseArguments; stays 0 when params is null.
     */
    private long  couponId;

    private BillingDetailBean selectedCoupon;

    // 辅助：找到与所选项同 id 的元素下标
    private int indexOfCoupon(BillingDetailBean coupon) {
        // Returns 0 for null or for an id not in couponList, so an unmatched coupon is treated as
        // row 0 in onCouponItemClick.
        if (coupon == null) return 0;
        int size = couponList.size();
        for (int i = 0; i < size; i++) {
            BillingDetailBean item = couponList.get(i);
            if (coupon.getId() == item.getId()) {
                return i;
            }
        }
        return 0;
    }

    public static FreshSendCheckCouponDialog newInstance(FreshCouponParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", params);
        FreshSendCheckCouponDialog fragment = new FreshSendCheckCouponDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(@NonNull Bundle arguments) {
        params = arguments.getParcelable("data");
        if (params != null) {
            couponId = params.getCouponId();
        }
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        JSONObject queryCouponBiz = new JSONObject();
        String couponApiId;
        try {
            // params must already be set by parseArguments, since getSign is called on it;
            // superType is sent as the string "102".
            queryCouponBiz.put("sign", params.getSign());
            queryCouponBiz.put("superType", "102");
            // Both the normal and the JSONException path use queryCouponByType, so only the body
            // can differ.
            couponApiId = "queryCouponByType";
        } catch (JSONException e) {
            e.printStackTrace();
            couponApiId = "queryCouponByType";
        }
        return MessageRequestParams.buildSignedBody(couponApiId, queryCouponBiz);
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> resultAll) {
        for (BillingDetailBean item : resultAll) {
             // Stops at the first match, so at most one coupon starts checked.
             if (item.getId() == couponId) {
                 item.setChecked(true);
                 selectedCoupon = item;
                 break;
             }
        }
    }

    @Override
    protected void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        BillingDetailBean clicked = (BillingDetailBean) adapter.getItem(position);
        // Unable coupons show their message and leave the selection unchanged.
        if(clicked.isUnable()){
            ToastUtil.show(clicked.getUnableMsg());
            return ;
        }

        try {
            // 其他情况做切换操作
            if (selectedCoupon != null) {
                int oldIndex = indexOfCoupon(selectedCoupon);
                // Worked example: with index 0 tracked and checked, clicking 0 unchecks it but
                // keeps it tracked, and clicking 0 again re-checks it. Clicking 2 instead unchecks
                // 0, checks 2 and tracks 2.
                if (oldIndex == position) { // 切换
                    if (selectedCoupon.isChecked()) {
                        selectedCoupon.setChecked(false);
                        adapter.notifyItemChanged(oldIndex + adapter.getHeaderLayoutCount());
                    } else {
                        selectedCoupon.setChecked(true);
                        adapter.notifyItemChanged(oldIndex + adapter.getHeaderLayoutCount());
                    }
                } else {
                    selectedCoupon.setChecked(false);
                    adapter.notifyItemChanged(oldIndex + adapter.getHeaderLayoutCount());
                    clicked.setChecked(true);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    selectedCoupon = clicked;
                }
            } else {
                clicked.setChecked(!clicked.isChecked());
                selectedCoupon = clicked;
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        } finally {
            if (selectedCoupon != null && selectedCoupon.isChecked()) {
                NumberUtils.toInt(this.selectedCoupon.getOrderType());
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            if (selectedCoupon != null) {
                // selectedCoupon is not cleared on a toggle-off, so this branch also runs when the
                // tracked coupon is unchecked; the first argument is the preselected couponId
                // rather than the tracked coupon's id.
                listener.onCouponSelected(couponId, selectedCoupon, countUnchecked());
            } else {
                listener.onCouponSelected(0, null, countUnchecked());
            }
        }
        super.onDismiss(dialog);
    }

    /**
     * 统计当前选择后剩余可用优惠券数量（不包括不可用以及已被选中的）
     */
    public int countUnchecked() {
        // Example: 4 coupons, none unable and one checked, give 3.
        int count = adapter.getData().size();
        // 只要是设置为不可用、已经选择的都减一
        for (BillingDetailBean couponBean : adapter.getData()) {
            if (couponBean.isUnable() || couponBean.isChecked()) {
                count--;
            }
        }
        return Math.max(0, count);
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }
}
