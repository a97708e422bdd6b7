/*
 * Offers a single-select coupon picker over the billing list held by the activity's
 * BillingViewModel. loadData copies that list, and findCheckedItem caches any preselected coupon
 * in selectedCoupon. onItemSelected toggles or moves the check mark, and onDismiss reports the
 * final choice, or null, to the callback.
 */
package com.Dornemex.Express.module.globalsents.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.globalsents.billing.BillingViewModel;
import com.Dornemex.Express.module.pay.coupon.CouponDialog;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;

/**
 * 跨国件优惠券选择
 */
public class GlobalCouponDialog extends CouponDialog {


    /**
     * The current choice, which can be non-null yet unchecked after a second tap on it; onDismiss
     * treats that case as no coupon.
     */
    private BillingDetailBean selectedCoupon;
    private Callback<BillingDetailBean> callback;

    public static GlobalCouponDialog newInstance(long id) {

        Bundle args = new Bundle();
        // The id is stored under "couponId"; this class does not read it back.
        args.putLong("couponId",id);
        GlobalCouponDialog fragment = new GlobalCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }


    public void setCallback(Callback<BillingDetailBean> callback) {
        this.callback = callback;
    }

    @Override
    protected void loadData() {

        // Scoping the provider to the activity returns the BillingViewModel that the activity
        // uses. If its value is null, nothing is added and the list stays empty.
        BillingViewModel model = new ViewModelProvider(activity).get(BillingViewModel.class);

        if (model.getBillingList().getValue()!=null) {
            billingList.addAll(model.getBillingList().getValue());
            findCheckedItem();
            refreshList();
        }

    }

    @Nullable
    @Override
    protected BillingDetailBean findCheckedItem() {
        // Caches the base result, so a preselected coupon becomes the starting point for toggling
        // in onItemSelected.
        selectedCoupon =  super.findCheckedItem();
        return selectedCoupon;
    }

    @Override
    public void onItemSelected(BaseQuickAdapter adapter, BillingDetailBean billingDetailBean, int position) {
        if (billingDetailBean==null){
            ToastUtil.show("数据异常");
            return;
        }
        // A disabled coupon shows its own message and leaves the current selection untouched.
        if (billingDetailBean.isUnable()) {
            ToastUtil.show(billingDetailBean.getUnableMsg());
            return;
        }
        //原来是否有选中的
        if (selectedCoupon != null) {
            // Suppose A at position 2 is checked. Tapping 2 again unchecks A, while tapping B at 4
            // unchecks A, checks B and makes B the selection. The header count is added because
            // adapter positions include header rows.
            int checkedPosition = indexOf(selectedCoupon);
            if (checkedPosition == position) {
                selectedCoupon.setChecked(!selectedCoupon.isChecked());
                adapter.notifyItemChanged(checkedPosition + adapter.getHeaderLayoutCount());
            } else {
                selectedCoupon.setChecked(false);
                adapter.notifyItemChanged(checkedPosition + adapter.getHeaderLayoutCount());

                billingDetailBean.setChecked(true);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                selectedCoupon = billingDetailBean;
            }

        } else {
            // With no earlier choice, the tapped coupon is toggled and remembered.
            billingDetailBean.setChecked(!billingDetailBean.isChecked());
            selectedCoupon = billingDetailBean;
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }

    @Override
    public boolean isSingleSelect() {
        return true;
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    @Override
    public String getSubTitle() {
        return "国际件优惠券使用说明：下单时可预览可用优惠券，下单成功后到支付运费时可重新选择并使用优惠券";
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (callback!=null){
            // The callback always fires on dismissal, with null whenever no coupon is left
            // checked.
            if (selectedCoupon!=null && selectedCoupon.isChecked()){
                callback.callBack(selectedCoupon);
            }else{
                callback.callBack(null);
            }
        }
        super.onDismiss(dialog);
    }
}
