/*
 * Single-choice coupon picker: it fetches the coupons usable for an order, checks the one named in
 * the route bean, lets the user switch or clear the choice, and reports the result when the dialog
 * closes. selectedBean is the shared state, set first by the preselection in findCheckedItem, then
 * updated by each tap in onItemSelected and read in onDismiss.
 */
package com.Dornemex.Express.module.pay.coupon;

import android.content.DialogInterface;
import android.os.Bundle;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONObject;

public class CouponSelectDialog extends CouponDialog {

    /**
     * The bean most recently picked; it may remain set while unchecked, so onDismiss also checks
     * its flag.
     */
    private BillingDetailBean selectedBean;


    /**
     * 回调函数，有选择，回传选择的优惠券对象，无则回传NULL
     */
    private Callback<BillingDetailBean> callback;

    public void setCallback(Callback<BillingDetailBean> callback) {
        this.callback = callback;
    }

    /**
     * Puts the bean under "data", the key parseArguments reads first.
     */
    public static CouponSelectDialog newInstance(CouponRouteBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        CouponSelectDialog dialog = new CouponSelectDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void loadData() {
        // Request body holds the order's expid and sign from the route bean, which is then signed
        // under the queryCoupon4OrderV2 method name.
        JSONObject object = new JSONObject();
        try {
            //下单参数
            object.put("expid", getRouteBean().getExpid());
            object.put("sign", getRouteBean().getSign());
        } catch (Exception e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .queryCoupon4OrderV2(MessageParams.buildSignedParams("queryCoupon4OrderV2", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The response body is cast straight to a list of coupon beans.
                        onListLoaded((List) data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.showToast("");
                    }

                    protected void onListLoaded(List<BillingDetailBean> list) {
                        // An empty or null result shows a toast and keeps whatever the list
                        // already held.
                        if (list == null || list.isEmpty()) {
                            ToastUtil.showToast("");
                            return;
                        }
                        // Clears and refills the shared list in place, then marks the preselected
                        // coupon before redrawing.
                        billingList.clear();
                        billingList.addAll(list);
                        findCheckedItem();
                        refreshList();
                    }
                });
    }

    /**
     * Keeps the preselected bean in selectedBean so the first tap toggles from the right starting
     * point.
     */
    @Override
    protected BillingDetailBean findCheckedItem() {
        selectedBean = super.findCheckedItem();
        return selectedBean;
    }

    /**
     * Disabled coupons show their own message and change nothing. With no prior pick, the tapped
     * bean is toggled and remembered. Tapping the current pick again toggles it off or on. Tapping
     * another row unchecks the old one and checks the new one. Each notify adds the header count
     * because adapter positions include headers; with one header, list position 2 refreshes
     * adapter row 3.
     */
    @Override
    public void onItemSelected(BaseQuickAdapter adapter, BillingDetailBean bean, int position) {
        if (bean == null) {
            ToastUtil.showToast("");
            return;
        }

        if (bean.isUnable()) {
            ToastUtil.showToast(bean.getUnableMsg());
            return;
        }

        if (selectedBean == null) {
            bean.setChecked(!bean.isChecked());
            selectedBean = bean;
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        } else {

            // Position of the old pick, found by id, so the old row can be redrawn.
            int index = indexOf(selectedBean);
            if (index == position) {
                //切换选中状态
                selectedBean.setChecked(!selectedBean.isChecked());
                adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
            } else {

                //先刷新原选中状态
                selectedBean.setChecked(false);
                adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
                //选择当前点击
                bean.setChecked(true);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                selectedBean = bean;
            }
        }
    }

    /**
     * Reports before the base dismissal runs: the picked bean only if it is still checked,
     * otherwise null, so clearing the choice sends null.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            if (selectedBean != null && selectedBean.isChecked()) {
                callback.callBack(selectedBean);
            } else {
                callback.callBack(null);
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public boolean isSingleSelect() {
        return true;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
