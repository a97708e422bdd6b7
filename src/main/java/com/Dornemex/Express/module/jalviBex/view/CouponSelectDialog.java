/*
 * Bottom-sheet dialog that lists coupons for the caller's FreshCouponParams and lets the user
 * check at most one. setupViews reads the params and dismisses at once if they are absent.
 * Otherwise it wires the list and starts loadCoupons, whose response is matched against a
 * preselected id, copied into couponList (the adapter's own data) and redrawn. Clicks move the
 * check mark through selectedCoupon. onDismiss reports the final coupon and the count of
 * still-available coupons to the listener given to setDismissListener, which must be set before
 * dismissal to receive anything.
 */
package com.Dornemex.Express.module.jalviBex.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.dispatch.adapter.DispatchCouponDialogAdapter;
import com.Dornemex.Express.module.jalviBex.model.FreshCouponParams;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生鲜邮优惠券选择弹窗
 */
public class CouponSelectDialog extends CommonDialogFragment {

    RecyclerView recyclerView;
    TextView closeView;

    protected FreshCouponParams couponParams;
    protected DispatchCouponDialogAdapter couponAdapter;
    protected List<BillingDetailBean> couponList;

    /**
     * Read only in onDismiss; when null, the final selection is not reported.
     */
    public BaseCouponDialog.OnCouponSelectListener dismissListener2;
    /**
     * 预选中的优惠券Id
     */
    private long selectedCouponId;
    /**
     * 当前选择的优惠券
     */
    private BillingDetailBean selectedCoupon;

    /**
     * Params travel in the arguments bundle under the key data, where setupViews reads them back.
     */
    public static CouponSelectDialog newInstance(FreshCouponParams params) {
        Bundle args = new Bundle();
        args.putParcelable("data", params);
        CouponSelectDialog fragment = new CouponSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissListener(BaseCouponDialog.OnCouponSelectListener listener) {
        dismissListener2 = listener;
    }

    @Override
    protected float getWidthRatio() {
            // Full screen width.
            return 1.0f;
    }

    @Override
    protected int getWindowHeight() {
        // Fixed height of 320dp converted to pixels.
        return DensityUtils.dp2px(320.0f);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragmeng_dispatch_coupon;
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        // The dialog or its window can be null before it is shown, so the animation is only set
        // when both exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            couponParams = getArguments().getParcelable("data");
        }
        // Without params there is nothing to query, so the dialog closes before any view is bound;
        // the state-loss variant does not fail if state was already saved.
        if (couponParams == null) {
            dismissAllowingStateLoss();
            return;
        }

        recyclerView = view.findViewById(R.id.rv_coupon_list);
        closeView = view.findViewById(R.id.tv_dispatch_close);

        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The adapter is built on this same list, so loaded data refills it in place and is
        // followed by a notify instead of a new adapter.
        couponList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(20.0f)));
        couponAdapter = new DispatchCouponDialogAdapter(couponList, couponParams.isEnabled());
        recyclerView.setAdapter(couponAdapter);
        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCouponItemClick(adapter, view, position);
            }
        };
        // Clicks arrive through an item-touch listener on the RecyclerView, which passes the
        // adapter and position on to onCouponItemClick.
        recyclerView.addOnItemTouchListener(onItemClickListener);

        loadCoupons();
        if (couponParams != null) {
            selectedCouponId = couponParams.getExpireTime();
        }
    }

    /**
     * The body carries the sign from couponParams.getRemark() and the fixed superType "102",
     * wrapped as a signed queryCouponByType call.
     */
    public void loadCoupons() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", couponParams.getRemark());
            jsonObject.put("superType", "102");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .couponList(MessageParams.buildSignedParams("queryCouponByType", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<BillingDetailBean>>() {
                    @Override
                    protected void onSuccess(List<BillingDetailBean> data) {
                        onCouponsLoaded(data);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.show("服务器异常，获取优惠券数据失败");
                    }

                    protected void onCouponsLoaded(List<BillingDetailBean> data) {
                        // A null or empty list only shows a toast and keeps the current rows.
                        if(data == null  || data.isEmpty()){
                            ToastUtil.show("获取优惠券数据失败");
                        }else{
                            // Preselection is applied to the new beans before they are copied in,
                            // so the first redraw already shows the check mark.
                            applyInitialSelection(data);
                            couponList.clear();
                            couponList.addAll(data);
                            couponAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "kdbestcoupon";
                    }
                });
    }

    /**
     * 找到优惠券在列表中的位置
     */
    private int findCouponIndex(BillingDetailBean coupon) {
        // Returns 0 both for a null coupon and when no id matches, so an unknown coupon maps to
        // the first row; ids [7, 9, 12] and a coupon with id 9 give 1.
        if (coupon == null) return 0;
        int index = 0;
        for (int i = 0, size = couponList.size(); i < size; i++) {
            BillingDetailBean billingDetailBean = couponList.get(i);
            if (coupon.getId() == billingDetailBean.getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Coupons marked unable only show their message and never change the selection.
        BillingDetailBean item = (BillingDetailBean) adapter.getItem(position);
        if (item.isUnable()) {
            ToastUtil.show(item.getUnableMsg());
            return;
        }
        try {
            // Three cases: clicking the selected coupon's row toggles its mark; clicking another
            // row unchecks the old one and checks the new one; with no prior selection the clicked
            // item is toggled and becomes selectedCoupon.
            if (selectedCoupon != null) {
                //之前已经选择了优惠券
                int currentCouponIndex = findCouponIndex(selectedCoupon);
                if (currentCouponIndex == position) {
                    //只切换选择状态
                    if (selectedCoupon.isChecked()) {
                        selectedCoupon.setChecked(false);
                        // Adapter positions include header rows, so the data index is offset by
                        // getHeaderLayoutCount before notifying.
                        adapter.notifyItemChanged(currentCouponIndex + adapter.getHeaderLayoutCount());
                    } else {
                        selectedCoupon.setChecked(true);
                        adapter.notifyItemChanged(currentCouponIndex + adapter.getHeaderLayoutCount());
                    }
                } else {
                    //取消老的
                    selectedCoupon.setChecked(false);
                    adapter.notifyItemChanged(currentCouponIndex + adapter.getHeaderLayoutCount());
                    //选中新的
                    item.setChecked(true);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    selectedCoupon = item;
                }
            } else {
                item.setChecked(!item.isChecked());
                selectedCoupon = item;
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        } finally {
            // 已选中且订单类型为0时，点击处理中的异常不再抛出
            if (selectedCoupon != null && selectedCoupon.isChecked() && NumberUtils.parseIntSafe(selectedCoupon.getOrderType()) == 0) {
                return;
            }
        }
    }

    /**
     * Checks the first coupon whose id equals selectedCouponId and stops; with no match nothing is
     * checked and selectedCoupon keeps its earlier value.
     */
    protected void applyInitialSelection(List<BillingDetailBean> list) {
        for (BillingDetailBean item : list) {
            if (item.getId() == selectedCouponId) {
                item.setChecked(true);
                selectedCoupon = item;
                return;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports id 0 and a null bean when no coupon was ever selected; otherwise it passes
        // selectedCouponId together with the selectedCoupon bean, whose isChecked tells whether it
        // is still chosen.
        if (dismissListener2 != null) {
            if (selectedCoupon == null) {
                dismissListener2.onCouponSelected(0, null, getAvailableCount());
            } else {
                //告知调用者最终选择的是谁？
                dismissListener2.onCouponSelected(selectedCouponId, selectedCoupon, getAvailableCount());
            }
        }
        // The listener runs before the base dismissal handling.
        super.onDismiss(dialog);
    }

    /**
     * 优惠券选择回调
     */
    public interface CouponSelectListener {

        /**
         * 选择优惠券
         *
         * @param availableCount    当前可用优惠券数量
         */
        void onCouponSelected(long couponId, BillingDetailBean billingDetailBean, int availableCount);
    }

    /**
     * 统计可用优惠券数量
     */
    public int getAvailableCount() {
        // Counts rows that are neither unable nor checked, so 5 coupons with 1 unable and 1
        // checked give 3; before setupViews builds the adapter it returns 0.
        if (couponAdapter == null) return 0;
        int count = couponAdapter.getData().size();
        for (BillingDetailBean billingDetailBean : couponAdapter.getData()) {
            if (billingDetailBean.isUnable() || billingDetailBean.isChecked()) {
                count -= 1;
            }
        }
        return Math.max(0, count);
    }
}
