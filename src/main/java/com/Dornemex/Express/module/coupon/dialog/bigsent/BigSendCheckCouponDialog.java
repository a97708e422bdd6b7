/*
 * Coupon picker for a bulky send that lets the user check one coupon for the current order.
 * newInstance stores the params in the arguments, parseArguments reads them back along with the
 * preselected id, and getRequestParams builds the signed bulkycoupon request. When coupons load,
 * ones already used by other orders are marked unable and the preselected one is checked. Taps
 * then move or toggle the check. On dismiss, the chosen coupon and the count of still usable ones
 * go to the listener.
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
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BigSendCheckCouponDialog extends BaseCouponDialog {
    protected KdBestCouponParams couponParams;
    /**
     * Preselected coupon id, taken from couponParams.getOrderId(); it stays 0 when no params were
     * passed.
     */
    private long selectedCouponId;
    private BillingDetailBean selectedCoupon;

    /**
     * Returns the index in couponList of the coupon with the same id. A null argument or no match
     * gives 0, so a missing coupon maps to the first row.
     */
    private int findCouponIndex(BillingDetailBean checkedCoupon) {
        if (checkedCoupon == null) {
            return 0;
        }
        int size = couponList.size();
        for (int i = 0; i < size; i++) {
            BillingDetailBean couponBean = couponList.get(i);
            if (checkedCoupon.getId() == couponBean.getId()) {
                return i;
            }
        }
        return 0;
    }

    public static BigSendCheckCouponDialog newInstance(KdBestCouponParams couponParams) {
        Bundle args = new Bundle();
        args.putParcelable("data", couponParams);
        BigSendCheckCouponDialog fragment = new BigSendCheckCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(@NonNull Bundle bundle) {
        couponParams = bundle.getParcelable("data");
        if (couponParams != null) {
            selectedCouponId = couponParams.getOrderId();
        }
    }

    @Override
    protected void dismissDialog() {
        super.dismissDialog();
        if (listener != null) {
            if (selectedCoupon != null) {
                listener.onCouponSelected(selectedCoupon.getId(), selectedCoupon, getRemainingCount());
            } else {
                // With nothing chosen, the listener gets id 0 and a null coupon, still with the
                // remaining count.
                listener.onCouponSelected(0, null, getRemainingCount());
            }
        }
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
        // Wraps the JSON under the bulkycoupon method name; a JSONException while filling it
        // leaves the remaining keys out.
        return MessageRequestParams.buildSignedBody("bulkycoupon", param);
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> billingDetailBeans) {
        // getSelectedCoupons is keyed by the coupon id as a string, hence the id + "" lookup
        // below.
        boolean hasUsedCoupons = couponParams.getSelectedCoupons() != null && couponParams.getSelectedCoupons().size() > 0;
        if (hasUsedCoupons) {
            for (BillingDetailBean bean : billingDetailBeans) {
                // A coupon in that map is disabled unless it is this order's own, e.g. map keys
                // "12" and "15" with selectedCouponId 12 disables 15 and checks 12.
                if (couponParams.getSelectedCoupons().get(bean.getId() + "") != null && bean.getId() != selectedCouponId) {
                    bean.setUnable(true);
                    bean.setUnableMsg("已用于其他订单");
                }
                if (bean.getId() == selectedCouponId) {
                    bean.setChecked(true);
                    selectedCoupon = bean;
                }
            }
        } else {
            for (BillingDetailBean bean : billingDetailBeans) {
                if (bean.getId() == selectedCouponId) {
                    bean.setChecked(true);
                    selectedCoupon = bean;
                    // Here no coupon can be disabled, so the loop stops at the first id match; the
                    // branch above must visit every coupon to mark the unable ones.
                    break;
                }
            }
        }
    }

    @Override
    public void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        BillingDetailBean clickedCoupon = (BillingDetailBean) adapter.getItem(position);
        if (clickedCoupon == null) {
            return;
        }
        // A disabled coupon only shows its reason and leaves the current selection untouched.
        if (clickedCoupon.isUnable()) {
            ToastUtil.show(clickedCoupon.getUnableMsg());
            return;
        }
        if (selectedCoupon != null) {
            int index = findCouponIndex(selectedCoupon);
            if (index == position) {
                // Tapping the row that is already selected toggles its check on or off.
                selectedCoupon.setChecked(!selectedCoupon.isChecked());
                // position is a data index; adding the header count gives the adapter position,
                // e.g. one header and data index 2 refreshes row 3.
                adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
            } else {
                selectedCoupon.setChecked(false);
                adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
                clickedCoupon.setChecked(true);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                selectedCoupon = clickedCoupon;
            }
        } else {
            // First pick: the tapped coupon becomes the selection and its check is toggled.
            clickedCoupon.setChecked(!clickedCoupon.isChecked());
            selectedCoupon = clickedCoupon;
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }

    /**
     * Counts loaded coupons that are neither disabled nor checked, e.g. five coupons with one
     * disabled and one checked gives 3. The result is floored at 0.
     */
    public int getRemainingCount() {
        int totalCount = adapter.getData().size();
        for (BillingDetailBean couponBean : adapter.getData()) {
            if (couponBean.isUnable() || couponBean.isChecked()) {
                totalCount--;
            }
        }
        return Math.max(0, totalCount);
    }
}
