/*
 * Shows the fresh-goods coupon list with single selection. It fetches coupons through a signed
 * "queryCouponByType" request built from the params' sign and superType "102". After loading,
 * onCouponsLoaded pre-checks the coupon whose id matches selectedId. onCouponItemClick moves or
 * toggles the check held in selectedBean. onDismiss then reports selectedId, the chosen bean and
 * countAvailable to the listener. Unlike the other selectable dialogs, it disables no coupons
 * after loading.
 */
package com.Dornemex.Express.module.coupon.dialog.fresh;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.jalviBex.model.FreshCouponParams;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : 生鲜优惠券列表
 */
public class FreshCouponDialog extends BaseCouponDialog {

    /**
     * Set from the "data" argument in parseArguments; getRequestParams reads its sign.
     */
    protected FreshCouponParams params;
    /**
     * Set from the params' coupon id (the coupon the price applies) and matched against coupon ids.
     * It is also the id reported to the listener.
     */
    private long selectedId;

    /**
     * The last coupon checked or tapped; it can be unchecked and still be set.
     */
    private BillingDetailBean selectedBean;

    public static FreshCouponDialog newInstance(FreshCouponParams params) {
        Bundle args = new Bundle();
        args.putParcelable("data", params);
        FreshCouponDialog fragment = new FreshCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    /**
     * Only the first coupon whose id equals selectedId is checked; with no match, nothing is
     * pre-selected.
     */
    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> billingDetailBeans) {
        //选中的项
        for (BillingDetailBean couponBean : billingDetailBeans) {
            if (couponBean.getId() == selectedId) {
                couponBean.setChecked(true);
                selectedBean = couponBean;
                break;
            }
        }

    }


    /**
     * Finds the coupon's index in couponList by id. It returns 0 when the bean is null or absent,
     * the same as a real first-item match.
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
    protected void onCouponItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        BillingDetailBean clickBean = (BillingDetailBean) quickAdapter.getItem(position);
        // A disabled coupon shows its message and leaves the current selection unchanged.
        if (clickBean.isUnable() ) {
            ToastUtil.show(clickBean.getUnableMsg());
            return;
        }
        try {
            if (selectedBean != null) {
                int oldIndex = indexOfBean(selectedBean);
                // Both branches together toggle the selected item's checked state and refresh its
                // row, offset by the header count.
                if (oldIndex == position) {
                    //再次点击已选中过的项，切换它的选中状态
                    if (selectedBean.isChecked()){
                        selectedBean.setChecked(false);
                        quickAdapter.notifyItemChanged((oldIndex + quickAdapter.getHeaderLayoutCount()));
                    }else {
                        selectedBean.setChecked(true);
                        quickAdapter.notifyItemChanged((oldIndex + quickAdapter.getHeaderLayoutCount()));
                    }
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
                // With no selection yet, the tapped coupon is toggled and becomes the selection.
                clickBean.setChecked(!clickBean.isChecked());
                selectedBean = clickBean;
                quickAdapter.notifyItemChanged((position + quickAdapter.getHeaderLayoutCount()));
            }
        }finally {
            //选中类型为 0 的券时直接返回，期间抛出的异常不再向外传递
            if (selectedBean!=null&&selectedBean.isChecked()&&NumberUtils.parseIntSafe(selectedBean.getOrderType())==0){
                return;
            }
        }

    }

    /**
     * Queries coupons by type with the fixed superType "102" and the chosen company's sign.
     */
    @Override
    protected Map<String, Object> getRequestParams() {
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
    public void onDismiss(DialogInterface dialog) {
        // The listener is called before the base dismissal and receives selectedId, the id from
        // the params, rather than the tapped bean's id.
        if (listener != null) {
            if (selectedBean != null) {
                listener.onCouponSelected(selectedId, selectedBean, countAvailable());
            } else {
                listener.onCouponSelected(0, null, countAvailable());
            }
        }
        super.onDismiss(dialog);
    }

    /**
     * Counts coupons that are neither unable nor checked, floored at 0. Example: 6 coupons with 1
     * checked give 5.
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

    @Override
    protected void parseArguments(Bundle args) {
        params = args.getParcelable("data");
        if (params != null) {
            // Without params, selectedId stays 0, and only a coupon with id 0 would be
            // pre-checked.
            selectedId = params.getCouponId();
        }
    }
}
