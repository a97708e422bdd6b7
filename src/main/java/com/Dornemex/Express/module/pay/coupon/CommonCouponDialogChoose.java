/*
 * Selectable coupon dialog built from a CouponRouteBean. It loads the order's coupons with a
 * signed queryCoupon4OrderV2 request carrying the route's expid and sign, then marks the route's
 * preselected coupon. selectedCoupon tracks the choice across taps: tapping the same coupon
 * toggles it, and tapping another moves the check. On dismissal the callback, if set, receives the
 * selected coupon when it is still checked and null otherwise.
 */
package com.Dornemex.Express.module.pay.coupon;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONObject;

public class CommonCouponDialogChoose extends BaseZalvaLixCouponDialog {

    /**
     * Set through setCallback before the dialog is dismissed, or the result is not reported.
     */
    private ResultCallback2<BillingDetailBean> callback;

    /**
     * Set on load by findCheckedCoupon and on taps by onCouponClick; it can stay non-null while
     * unchecked after a second tap on the same coupon.
     */
    private BillingDetailBean selectedCoupon;

    public static CommonCouponDialogChoose newInstance(CouponRouteBean routeBean) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("data",routeBean);
        CommonCouponDialogChoose fragment = new CommonCouponDialogChoose();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected BillingDetailBean findCheckedCoupon() {
        // Overridden so the route's preselection also becomes the starting point for tap handling.
        selectedCoupon = super.findCheckedCoupon();
        return selectedCoupon;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Reported before super.onDismiss; a coupon unchecked by a second tap is reported as null.
        if (callback != null) {
            if (selectedCoupon != null && selectedCoupon.isChecked()) {
                callback.callBack(selectedCoupon);
            }else {
                callback.callBack(null);
            }
         }
        super.onDismiss(dialog);
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    protected void loadCoupons() {
        JSONObject json = new JSONObject();
        try {
            // getRouteBean must be non-null here, so the dialog has to be created through
            // newInstance with a route. A failed put is only logged, and the request is still
            // sent.
            json.put("expid", getRouteBean().getExpid());
            json.put("sign", getRouteBean().getSign());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryCouponList(MessageRequestParams.buildSignedBody("queryCoupon4OrderV2", json))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<BillingDetailBean>>() {

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(List<BillingDetailBean> responseData) {
                        // Refills the shared list in place, marks the preselected coupon, then
                        // redraws. A null or empty reply leaves the list unchanged.
                        if (responseData != null && !responseData.isEmpty()) {
                            couponList.clear();
                            couponList.addAll(responseData);
                            findCheckedCoupon();
                            refreshList();
                        } else {
                            ToastUtil.show("");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("优惠券接口异常");
                    }
                });
    }

    @Override
    public void onCouponClick(BaseQuickAdapter adapter, BillingDetailBean coupon, int position) {
        // Null items and coupons flagged unable stop here with a toast and leave the selection
        // unchanged.
        if (coupon == null) {
            ToastUtil.show("数据异常");
            return;
        }
        if (coupon.isUnable()) {
            ToastUtil.show(coupon.getUnableMsg());
            return;
        }

        if (selectedCoupon != null) {
            // Finds the current selection's index by id and offsets adapter positions by the
            // header count. Example: selected at index 2, tap at index 5 with one header; items 3
            // and 6 are refreshed and the selection moves to index 5.
            int selectedIndex = indexOfCoupon(selectedCoupon);
            if (selectedIndex == position) {
                // Tapping the selected coupon again toggles it, so a second tap clears the choice
                // while selectedCoupon still refers to it.
                selectedCoupon.setChecked(!selectedCoupon.isChecked());
                adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
            }else {
                //前一个不同
                selectedCoupon.setChecked(false);
                adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());

                //新的
                coupon.setChecked(true);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());


                selectedCoupon = coupon;
            }
        }else {
            //原来没有，新的
            coupon.setChecked(!coupon.isChecked());
            selectedCoupon = coupon;
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }


    }

    public void setCallback(ResultCallback2<BillingDetailBean> callback) {
        this.callback = callback;
    }


}
