/*
 * Adds single selection to the dispatch coupon list. It reuses the parent's "kdbestcoupon" request
 * and params, and adds an orderId taken from those params. onCouponsLoaded disables coupons
 * already used by other orders and pre-checks the coupon whose id equals orderId. Taps move or
 * toggle the check held in selectedBean. When the dialog is dismissed, onDismiss reports the
 * result to the listener before the base dismissal runs.
 */
package com.Dornemex.Express.module.coupon.dialog.dispatch;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;

/**
 * @desc : 智能下单中获取智能券的dialog
 */
public class DispatchCouponDialog extends DispatchCouponSimpleDialog {

    /**
     * Read from params.getOrderId(). It is matched against coupon ids for pre-checking and is the
     * id handed to the listener.
     */
    private long orderId;

    /**
     * The last coupon checked or tapped; it stays set after a second tap unchecks it.
     */
    private BillingDetailBean selectedBean;


    public static DispatchCouponDialog newSelectableInstance(KdBestCouponParams params) {
        Bundle args = new Bundle();
        args.putParcelable("data", params);
        DispatchCouponDialog fragment = new DispatchCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        // The parent fills params, so it must run before params is read here.
        super.parseArguments(args);
        if (params != null) {
            orderId = params.getOrderId();
        }
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    /**
     * Linear search by id in couponList. It returns 0 for null or no match, the same value as a
     * real match at index 0.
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
        // A second tap on the selected item toggles it, and a tap elsewhere unchecks the old item
        // and checks the new one. The header count is added when notifying.
        if (selectedBean != null) {
            int oldIndex = indexOfBean(selectedBean);
            if (oldIndex == position) {
                //再次点击已选中过的项，切换它的选中状态
                selectedBean.setChecked(!selectedBean.isChecked());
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
            clickBean.setChecked(!clickBean.isChecked());
            selectedBean = clickBean;
            quickAdapter.notifyItemChanged((position + quickAdapter.getHeaderLayoutCount()));
        }
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> billingDetailBeans) {
        if (params.getSelectedCoupons() != null && params.getSelectedCoupons().size() > 0) {
            //将已用于其他订单的优惠券设为不可用状态
            for (BillingDetailBean bean : billingDetailBeans) {
                // A coupon whose id is a key with a non-null value in selectedCoupons becomes
                // unable, unless it is the pre-selected one. Example: keys "3" and "9" with
                // orderId 9 disable coupon 3 and check coupon 9.
                if (params.getSelectedCoupons().get(bean.getId() + "") != null && bean.getId() != orderId) {
                    bean.setUnable(true);
                    bean.setUnableMsg("已用于其他订单");
                }
                if (bean.getId() == orderId) {
                    bean.setChecked(true);
                    this.selectedBean = bean;
                }
            }
        } else {
            for (BillingDetailBean bean : billingDetailBeans) {
                if (bean.getId() == orderId) {
                    bean.setChecked(true);
                    selectedBean = bean;
                    break;
                }
            }
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            if (selectedBean != null) {
                // The id passed is orderId from the params, not the id of the tapped coupon.
                listener.onCouponSelected(orderId, selectedBean, countAvailable());
            } else {
                listener.onCouponSelected(0, null, countAvailable());
            }
        }
        super.onDismiss(dialog);
    }

    /**
     * Returns the number of coupons that are neither unable nor checked, never below 0. Example: 4
     * coupons, 2 unable and none checked give 2.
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
