/*
 * Shows a single-choice coupon picker before payment. The coupon list comes either from a list
 * handed in through setPreloadedCoupons or from a queryCouponList call built with
 * getRequestParams. onCouponsLoaded then checks the coupon whose id equals the couponId argument.
 * Clicks move or clear that one checked coupon and redraw the affected rows. Dismissing reports
 * the checked id, the bean and the countUnchecked total to the listener. setPreloadedCoupons has
 * to be called before loadCoupons runs for the network request to be skipped.
 */
package com.Dornemex.Express.module.coupon.dialog.dispatch;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付前选择优惠券弹窗
 *
 * 数据来源：queryCoupon4OrderV2（expid + sign）
 * 可选模式：点击切换选中，关闭时回调选择结果
 */
public class BeforePayCouponDialog extends BaseCouponDialog {
    protected long expId;
    private String sign;
    /**
     * Id to preselect when the list arrives; getLong yields 0 if the key is absent, so then only a
     * coupon whose id is 0 would be preselected.
     */
    private long  couponId;

    // 当前选中的优惠券（可为 null）
    private BillingDetailBean checkedCoupon;
    // 外部预加载的优惠券数据
    private List<BillingDetailBean> preloadedCoupons;

    // 辅助：找到与所选项同 id 的元素下标
    private int indexOfCoupon(BillingDetailBean coupon) {
        // Returns 0 both for a null coupon and for an id not in couponList, so an unmatched coupon
        // is treated as row 0; matching is by getId, not by reference.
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

    public static BeforePayCouponDialog newInstance(long expId, String sign, long couponId) {
        Bundle bundle = new Bundle();
        bundle.putLong("expId", expId);
        bundle.putString("sign", sign);
        bundle.putLong("couponId", couponId);
        BeforePayCouponDialog fragment = new BeforePayCouponDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(@NonNull Bundle arguments) {
        expId = arguments.getLong("expId");
        sign = arguments.getString("sign");
        couponId  = arguments.getLong("couponId");
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // reqId is queryCoupon4OrderV2 on both the normal and the JSONException path, so only the
        // body, not the request name, can differ after an exception.
        String reqId;
        JSONObject biz = new JSONObject();
        try {
            biz.put("expid", expId);
            biz.put("sign", sign);
            biz.put("needunable", "N");
            reqId = "queryCoupon4OrderV2";
        } catch (JSONException e) {
            e.printStackTrace();
            reqId = "queryCoupon4OrderV2";
        }
        return MessageRequestParams.buildSignedBody(reqId, biz);
    }

    @Override
    protected void onCouponsLoaded(List<BillingDetailBean> resultAll) {
        for (BillingDetailBean item : resultAll) {
             // Stops at the first id match, so at most one coupon starts checked; with no match
             // checkedCoupon stays null and nothing is selected.
             if (item.getId() == couponId) {
                 item.setChecked(true);
                 checkedCoupon = item;
                 break;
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

        // 单选逻辑：点击已选项切换选中状态，点击其他项选中
        if (checkedCoupon != null) {
            // Worked example: with index 1 checked, clicking index 3 unchecks 1, checks 3 and
            // tracks it; clicking 3 again takes this branch, unchecks it and clears checkedCoupon,
            // so a dismiss then reports no coupon.
            int oldIndex = indexOfCoupon(checkedCoupon);
            if (oldIndex == position) {
                checkedCoupon.setChecked(!checkedCoupon.isChecked());
                checkedCoupon = null;
                // Adapter positions include header rows, so the data index is shifted by the
                // header count; with one header, data index 2 is redrawn as row 3.
                adapter.notifyItemChanged(oldIndex + adapter.getHeaderLayoutCount());
            } else {
                checkedCoupon.setChecked(false);
                adapter.notifyItemChanged(oldIndex + adapter.getHeaderLayoutCount());
                clicked.setChecked(true);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                checkedCoupon = clicked;
            }
        } else {
            clicked.setChecked(!clicked.isChecked());
            checkedCoupon = clicked;
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            if (checkedCoupon != null) {
                // 回调：选中优惠券id、优惠券bean、剩余可用张数
                listener.onCouponSelected(checkedCoupon.getId(), checkedCoupon, countUnchecked());
            } else {
                // With nothing checked the listener receives id 0 and a null bean.
                listener.onCouponSelected(0, null, countUnchecked());
            }
        }
        super.onDismiss(dialog);
    }

    /**
     * 统计当前选择后剩余可用优惠券数量（不包括不可用以及已被选中的）
     */
    public int countUnchecked() {
        // Worked example: 5 coupons with 1 unable and 1 checked give 5 - 2 = 3; a coupon both
        // unable and checked is subtracted once, and Math.max keeps the result at 0 or more.
        int count = adapter.getData().size();
        // 只要是设置为不可用、已经选择的都减一
        for (BillingDetailBean couponBean : adapter.getData()) {
            if (couponBean.isUnable() || couponBean.isChecked()) {
                count--;
            }
        }
        return Math.max(0, count);
    }

    public void setPreloadedCoupons(List<BillingDetailBean> coupons) {
        this.preloadedCoupons = coupons;
    }

    @Override
    public void loadCoupons(Map<String, Object> params) {
        // 有预加载数据时直接使用，不再请求服务端
        if (preloadedCoupons != null) {
            // onCouponsLoaded marks the beans before they are copied into couponList; addAll adds
            // those same objects, so the checked flag shows in the adapter. This path skips the
            // empty-list toast the network path shows.
            onCouponsLoaded(preloadedCoupons);
            couponList.clear();
            couponList.addAll(preloadedCoupons);
            adapter.notifyDataSetChanged();
            return;
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryCouponList(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<BillingDetailBean>>() {
                    @Override
                    protected void onSuccess(List<BillingDetailBean> data) {
                        // A null or empty result only shows a toast and leaves couponList and
                        // checkedCoupon as they were.
                        if (data == null || data.isEmpty()) {
                            ToastUtil.show("您当前没有优惠券");
                            return;
                        }
                        onCouponsLoaded(data);
                        couponList.clear();
                        couponList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("服务器异常，获取优惠券数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return "kdbestcoupon";
                    }
                });
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }
}
