/*
 * Turns the dispatch coupon dialog into a single-choice picker. After the parent's argument
 * parsing, the coupon to preselect is read from params.getOrderId. onCouponsLoaded checks that
 * coupon and marks coupons found in params.getSelectedCoupons as unable, with a message. Clicks
 * move the one tracked selection, while unable coupons only show their message. Dismissing passes
 * the preselected id, the tracked bean and the countUnchecked total to the listener.
 */
package com.Dornemex.Express.module.coupon.dialog.dispatch;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;

/**
 * 寄件可选优惠券弹窗
 *
 * 数据来源：kdbestcoupon（沿用 DispatchCouponDialog 的请求参数）
 * 已用于其他订单的优惠券标记为不可用
 * 可选模式：点击切换选中，关闭时回调选择结果
 */
public class DispatchCheckCouponDialog extends DispatchCouponDialog {
    private BillingDetailBean selectedCoupon;
    private long preselectedId;

    // 辅助：找到与所选项同 id 的元素下标
    private int indexOfCoupon(BillingDetailBean coupon) {
        if (coupon == null)
            return 0;
        int size = couponList.size();
        for (int i = 0; i < size; i++) {
            BillingDetailBean item = couponList.get(i);
            if (coupon.getId() == item.getId()) {
                return i;
            }
        }
        return 0;
    }

    public static DispatchCheckCouponDialog newCheckInstance(KdBestCouponParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", params);
        DispatchCheckCouponDialog fragment = new DispatchCheckCouponDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(@NonNull Bundle arguments) {
        // params is read only after the parent parse has run; if it is null, preselectedId stays
        // 0.
        super.parseArguments(arguments);
        if (params != null) {
            preselectedId = params.getOrderId();
        }
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> resultAll) {
        if (params.getSelectedCoupons() != null && params.getSelectedCoupons().size() > 0) {
            for (BillingDetailBean item : resultAll) {
                // The map is keyed by the id as a string, so coupon 12 is looked up as "12". The
                // preselected id is exempt: with keys "7" and "12" and preselectedId 7, coupon 12
                // becomes unable and 7 is checked. There is no break because every item has to be
                // tested for the unable mark.
                if (params.getSelectedCoupons().get("" + item.getId()) != null && item.getId() != preselectedId) {
                    item.setUnable(true);
                    item.setUnableMsg("已用于其他订单");
                }
                if (item.getId() == preselectedId) {
                    item.setChecked(true);
                    selectedCoupon = item;
                }
            }
        } else {
            for (BillingDetailBean item : resultAll) {
                if (item.getId() == preselectedId) {
                    item.setChecked(true);
                    selectedCoupon = item;
                    break;
                }
            }
        }
    }

    @Override
    public void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        BillingDetailBean clicked = (BillingDetailBean) adapter.getItem(position);
        if (clicked == null)
            return;
        if (clicked.isUnable()) {
            ToastUtil.show(clicked.getUnableMsg());
            return;
        }

        if (selectedCoupon != null) {
            int oldIndex = indexOfCoupon(selectedCoupon);
            // Clicking the tracked coupon again only flips its checked flag. selectedCoupon keeps
            // pointing at it, so a later dismiss still passes that bean even when it is unchecked.
            if (oldIndex == position) {
                selectedCoupon.setChecked(!selectedCoupon.isChecked());
                adapter.notifyItemChanged(oldIndex + adapter.getHeaderLayoutCount());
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
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            if (selectedCoupon != null) {
                // The first argument is preselectedId, while the bean is whichever coupon is
                // currently tracked.
                listener.onCouponSelected(preselectedId, selectedCoupon, countUnchecked());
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
        // Counts the adapter's current data, so the unable marks set in onCouponsLoaded lower the
        // total as well.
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
