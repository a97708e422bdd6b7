/*
 * Shows the bulky-item coupon list and lets the user pick at most one coupon. parseArguments reads
 * the parcelled KdBestCouponParams, and getRequestParams turns them into a signed "bulkycoupon"
 * request. When the coupons arrive, onCouponsLoaded disables coupons already taken by other orders
 * and pre-checks the one whose id matches selectedId. Taps then move or toggle the check through
 * selectedBean, which holds the current choice. On dismiss, that choice and the count from
 * countAvailable go to the listener.
 */
package com.Dornemex.Express.module.coupon.dialog.bulky;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : 大件寄快递优惠卷列表
 */
public class BulkyCouponDialog extends BaseCouponDialog {

    /**
     * Request parameters read from the "data" argument; they give both the request body and the
     * map of coupons used by other orders.
     */
    protected KdBestCouponParams params;
    /**
     * Id of the coupon to pre-check, taken from the params' order id.
     */
    private long selectedId;

    /**
     * The coupon that was last checked or tapped; it stays set even after a second tap unchecks
     * it.
     */
    private BillingDetailBean selectedBean;

    public static BulkyCouponDialog newInstance(KdBestCouponParams params) {
        Bundle args = new Bundle();
        args.putParcelable("data", params);
        BulkyCouponDialog fragment = new BulkyCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        params = args.getParcelable("data");
        if (params != null) {
            selectedId = params.getOrderId();
        }
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // If put throws JSONException, only the fields added before the failure are sent, and the
        // object is still signed and returned.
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
    protected void onCouponsLoaded(List<BillingDetailBean> billingDetailBeans) {
        // Keys of selectedCoupons are coupon ids as strings, and a key counts only when its value
        // is non-null. Example: with keys "5" and "7" and selectedId 7, coupon 5 is marked unable
        // and coupon 7 is checked.
        if (params.getSelectedCoupons() != null && params.getSelectedCoupons().size() > 0) {
            //将已用于其他订单的优惠券设为不可用状态
            for (BillingDetailBean bean : billingDetailBeans) {
                if (params.getSelectedCoupons().get(bean.getId() + "") != null && bean.getId() != selectedId) {
                    bean.setUnable(true);
                    bean.setUnableMsg("已用于其他订单");
                }
                if (bean.getId() == selectedId) {
                    bean.setChecked(true);
                    selectedBean = bean;
                }
            }
        } else {
            // No coupons are held by other orders, so the loop only pre-checks and stops at the
            // first id match.
            for (BillingDetailBean bean : billingDetailBeans) {
                if (bean.getId() == selectedId) {
                    bean.setChecked(true);
                    selectedBean = bean;
                    break;
                }
            }
        }
    }

    /**
     * Searches couponList by id. It returns 0 both for null and for no match, which cannot be told
     * apart from a real match at index 0.
     */
    private int indexOfBean(BillingDetailBean bean) {
        if (bean == null) {
            return 0;
        }
        int size = couponList.size();
        for (int i = 0; i < size; i++) {
            BillingDetailBean couponBean = couponList.get(i);
            if (bean.getId() == couponBean.getId()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onCouponItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        BillingDetailBean clickBean = (BillingDetailBean) quickAdapter.getItem(position);
        if (clickBean == null) {
            return;
        }

        if (clickBean.isUnable()) {
            ToastUtil.show(clickBean.getUnableMsg());
            return;
        }
        // Tapping the selected item again toggles it, and tapping another item moves the check to
        // it. Both steps compare position with the index found by indexOfBean.
        if (selectedBean != null) {
            int oldIndex = indexOfBean(selectedBean);
            if (oldIndex == position) {
                //再次点击已选中过的项，切换它的选中状态
                selectedBean.setChecked(!selectedBean.isChecked());
                // Adapter rows include header views, so the header count is added to turn a data
                // index into a row position.
                quickAdapter.notifyItemChanged((oldIndex + quickAdapter.getHeaderLayoutCount()));
            } else {
                //取消之前选中的值
                selectedBean.setChecked(false);
                quickAdapter.notifyItemChanged((oldIndex + quickAdapter.getHeaderLayoutCount()));
                //选中当前的项
                clickBean.setChecked(true);
                quickAdapter.notifyItemChanged((position + quickAdapter.getHeaderLayoutCount()));
                selectedBean = clickBean;
            }
        } else {
            // Nothing has been selected yet, so the tapped coupon is toggled (normally to checked)
            // and becomes the selection.
            clickBean.setChecked(!clickBean.isChecked());
            selectedBean = clickBean;
            quickAdapter.notifyItemChanged((position + quickAdapter.getHeaderLayoutCount()));
        }
    }


    @Override
    protected void dismissDialog() {
        // The base dismissal runs before the listener is told of the result.
        super.dismissDialog();
        if (listener != null) {
            if (selectedBean != null) {
                // The id sent is the id of the chosen coupon. selectedBean is still reported
                // after a second tap has unchecked it; the caller reads that as no coupon.
                listener.onCouponSelected(selectedBean.getId(), selectedBean, countAvailable());
            } else {
                listener.onCouponSelected(0L, null, countAvailable());
            }
        }
    }

    /**
     * Counts the coupons that are neither unable nor checked, clamped at 0. Example: with 5
     * coupons, 1 unable and 1 checked, it returns 3.
     */
    public int countAvailable() {
        int result = adapter.getData().size();
        for (BillingDetailBean bean : adapter.getData()) {
            if (bean.isUnable() || bean.isChecked()) {
                result--;
            }
        }
        return Math.max(0, result);
    }
}
