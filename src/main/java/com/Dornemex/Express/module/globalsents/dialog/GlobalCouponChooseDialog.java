/*
 * Coupon dialog that lets the user pick at most one coupon from the list kept in the activity's
 * shared CouponViewModel. On load, the coupon the base class reports as checked becomes the
 * remembered selection. Each tap then toggles or moves the check mark and refreshes the affected
 * rows. On any dismissal, the callback receives the remembered coupon if it is still checked,
 * otherwise null.
 */
package com.Dornemex.Express.module.globalsents.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.globalsents.coupon.CouponViewModel;
import com.Dornemex.Express.module.pay.coupon.BaseZalvaLixCouponDialog;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Collection;

public class GlobalCouponChooseDialog extends BaseZalvaLixCouponDialog {

    private ResultCallback2<BillingDetailBean> callback;

    /**
     * Remembered selection; it can still point at a coupon whose check was toggled off, which is
     * why onDismiss checks isChecked.
     */
    private BillingDetailBean selectedCoupon;

    public static GlobalCouponChooseDialog newInstance(long couponId) {
        GlobalCouponChooseDialog dialog = new GlobalCouponChooseDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("couponId", couponId);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    protected BillingDetailBean findCheckedCoupon() {
        // Caches the base class's result so that loading seeds the current selection.
        selectedCoupon = super.findCheckedCoupon();
        return selectedCoupon;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (callback != null) {
            // Runs on every dismissal, so closing the dialog by any route reports the current
            // choice or null.
            if (selectedCoupon != null && selectedCoupon.isChecked())
                callback.callBack(selectedCoupon);
            else
                callback.callBack(null);
        }
        super.onDismiss(dialog);
    }

    @Override
    protected void loadCoupons() {
        // Scoped to the activity, so this is the same ViewModel instance that the activity's other
        // components use; if it holds no value, the list stays empty.
        CouponViewModel couponViewModel = new ViewModelProvider(activity).get(CouponViewModel.class);
        if (couponViewModel.getCoupons().getValue() != null) {
            couponList.addAll((Collection) couponViewModel.getCoupons().getValue());
            findCheckedCoupon();
            refreshList();
        }
    }

    @Override
    public void onCouponClick(BaseQuickAdapter adapter, BillingDetailBean bean, int position) {
        if (bean == null) {
            ToastUtil.show("数据异常");
            return;
        }
        // Unusable coupons only show their message and leave the selection unchanged.
        if (bean.isUnable()) {
            ToastUtil.show(bean.getUnableMsg());
            return;
        }
        if (selectedCoupon != null) {
            int selectedIndex = indexOfCoupon(selectedCoupon);
            // Tapping the remembered coupon toggles it; tapping another one unchecks the old
            // coupon and checks the new one, so at most one coupon stays checked.
            if (selectedIndex == position) {
                selectedCoupon.setChecked(!selectedCoupon.isChecked());
                // The adapter's header count is added because adapter rows sit below any headers.
                adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
            } else {
                selectedCoupon.setChecked(false);
                adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
                bean.setChecked(true);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                selectedCoupon = bean;
            }
        } else {
            // With no prior selection, the tapped coupon toggles and is remembered even if that
            // toggle leaves it unchecked.
            bean.setChecked(!bean.isChecked());
            selectedCoupon = bean;
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }

    public void setCallback(ResultCallback2<BillingDetailBean> callback) {
        this.callback = callback;
    }

    @Override
    public String getSubTitle() {
        return "国际件优惠券使用说明：下单时可预览可用优惠券，下单成功后到支付运费时可重新选择并使用优惠券";
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
