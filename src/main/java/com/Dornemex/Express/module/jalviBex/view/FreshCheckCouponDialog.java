/*
 * Shows a bottom dialog of coupons of one type for an order and lets the user check at most one.
 * initView reads the parcelled params, dismissing at once if there are none, sets up the list,
 * then calls loadCoupons. When loadCoupons succeeds, markSelected pre-checks the coupon whose id
 * matches the preset couponId before the list is shown. Taps in onCouponClick move the single
 * check mark and keep selectedCoupon pointing at the last chosen bean. When the dialog closes,
 * onDismiss reports that choice and a count of coupons that are still usable and unchecked.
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
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.dispatch.adapter.DispatchCouponDialogAdapter;
import com.Dornemex.Express.module.jalviBex.model.FreshCouponParams;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.number.NumberUtils;

public class FreshCheckCouponDialog extends BaseDialogFragment {
    TextView closeView;
    RecyclerView recyclerView;
    /**
     * Read from the "data" argument; the request sign, the selectable flag and the preset coupon
     * id all come from it.
     */
    protected FreshCouponParams params;

    public BaseCouponDialog.OnCouponSelectListener listener;

    protected DispatchCouponDialogAdapter adapter;

    /**
     * The list given to the adapter; loadCoupons refills it in place.
     */
    protected List<BillingDetailBean> coupons;

    /**
     * The bean last chosen or pre-checked; it stays set even after its row is unchecked again.
     */
    private BillingDetailBean selectedCoupon;
    /**
     * The preset coupon id from params, used both to pre-check a row and as the id reported in
     * onDismiss.
     */
    private long couponId;


    public static FreshCheckCouponDialog newInstance(FreshCouponParams params) {
        Bundle args = new Bundle();
        args.putParcelable("data", params);
        FreshCheckCouponDialog fragment = new FreshCheckCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragmeng_dispatch_coupon;
    }

    @Override
    protected int getDialogHeight() {
        return DensityUtils.dp2px(320);
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;

    }

    @Override
    public void initView(View containerView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            params = getArguments().getParcelable("data");
        }
        // Everything below needs params, so without them the dialog closes before any view is
        // wired.
        if (params == null) {
            dismissAllowingStateLoss();
            return;
        }
        recyclerView = containerView.findViewById(R.id.rv_coupon_list);
        closeView = containerView.findViewById(R.id.tv_dispatch_close);

        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        coupons = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        int spacing = DensityUtils.dp2px(20);
        recyclerView.addItemDecoration(new MarketItemDecoration(spacing));

        // The selectable flag from params is passed to the adapter, which decides how the rows
        // allow selection.
        adapter = new DispatchCouponDialogAdapter(coupons, params.isSelectEnable());
        recyclerView.setAdapter(adapter);

        OnItemClickListener clickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCouponClick(adapter, view, position);
            }
        };
        recyclerView.addOnItemTouchListener(clickListener);
        loadCoupons();

        // couponId is taken from params here; markSelected reads it only once the coupon list
        // comes back.
        if (params != null) {
            couponId = params.getCouponId();
        }
    }

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    /**
     * 获取有效优惠券数量
     */
    public int getAvailableCount() {
        // Starts from the total and subtracts each row that is unusable or already checked, never
        // going below zero; for example, 5 rows with 1 unusable and 1 checked give 3.
        int basicCount = adapter.getData().size();
        for (BillingDetailBean bean : adapter.getData()) {
            // 不可用
            if (bean.isUnable()) {
                basicCount--;
            } else if (bean.isChecked()) {
                // 已选中
                basicCount--;
            }
        }
        return Math.max(0, basicCount);
    }

    /**
     * 默认高亮选定优惠券
     *
     * @param totalCoupons
     */
    protected void markSelected(List<BillingDetailBean> totalCoupons) {
        // Only the first row whose id equals couponId is checked, and it also becomes
        // selectedCoupon; if no id matches, nothing is pre-checked.
        for (BillingDetailBean temp : totalCoupons) {
            if (temp.getId() == couponId) {
                temp.setChecked(true);
                selectedCoupon = temp;
                break;
            }
        }
    }


    public void onCouponClick(BaseQuickAdapter adapter, View view, int position) {
        BillingDetailBean coupon = (BillingDetailBean) adapter.getItem(position);
        // Unusable coupons only show their own message and never change selection.
        if (coupon.isUnable()) {
            ToastUtil.show(coupon.getUnableMsg());
            return;
        }
        try {
            // With no earlier selection, the tapped row is toggled and remembered.
            if (selectedCoupon == null) {
                coupon.setChecked(!coupon.isChecked());
                selectedCoupon = coupon;
                // Item positions are shifted by the header count, because notifyItemChanged counts
                // header rows as well.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            } else {
                int newIndex = indexOfCoupon(selectedCoupon);
                // Tapping the row that is already remembered flips its check mark, so a second tap
                // clears it and a third restores it.
                if (newIndex == position) {
                    if (selectedCoupon.isChecked()) {
                        selectedCoupon.setChecked(false);
                        adapter.notifyItemChanged(newIndex + adapter.getHeaderLayoutCount());
                    } else {
                        selectedCoupon.setChecked(true);
                        adapter.notifyItemChanged(newIndex + adapter.getHeaderLayoutCount());
                    }
                } else {
                    // Tapping a different row unchecks the old one and checks the new one, so at
                    // most one row is checked at a time.
                    selectedCoupon.setChecked(false);
                    adapter.notifyItemChanged(newIndex + adapter.getHeaderLayoutCount());
                    coupon.setChecked(true);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    selectedCoupon = coupon;
                }
            }
        } finally {
            if ((selectedCoupon != null && selectedCoupon.isChecked() && NumberUtils.parseInt(selectedCoupon.getOrderType()) == 0)) {
                return;
            }
        }
    }

    /**
     * Finds the position of the bean in coupons by id; a null bean or an id that is not found
     * yields 0, the first row.
     */
    private int indexOfCoupon(BillingDetailBean selectedCoupon) {
        if (selectedCoupon == null) {
            return 0;
        }
        int count = coupons.size();
        for (int i = 0; i < count; i++) {
            CouponBean couponBean = (CouponBean) coupons.get(i);
            if (selectedCoupon.getId() == couponBean.getId()) {
                return i;
            }
        }
        return 0;
    }


    public void loadCoupons() {
        JSONObject object = new JSONObject();
        try {
            // The request asks for coupons of super type "102", tied to this order by the sign
            // from params.
            object.put("sign", params.getSign());
            object.put("superType", "102");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .getCouponByType(ReqParamsHelper.getRequestParams("queryCouponByType", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<BillingDetailBean>>() {
                    @Override
                    protected void onSuccess(List<BillingDetailBean> data) {
                        // An empty or missing result only shows a toast, so the list keeps its
                        // earlier contents.
                        if (data == null || data.isEmpty()) {
                            ToastUtil.show("获取优惠券数据失败");
                            return;
                        }
                        // Marking runs before the copy, so the preset coupon is already checked on
                        // the first bind.
                        markSelected(data);
                        coupons.clear();
                        coupons.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("服务器异常，获取优惠券数据失败");
                    }

                    @Override
                    protected String setTag() {
                        // The tag names this request so it can be identified by the HTTP layer.
                        return "kdbestcoupon";
                    }
                });
    }

    public void setSelectListener(BaseCouponDialog.OnCouponSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // With a remembered bean, the couponId field and that bean are reported; otherwise id 0
        // and null. The count is recomputed from the adapter data on every dismiss.
        if (listener != null) {
            if (selectedCoupon != null) {
                listener.onCouponSelected(couponId, selectedCoupon, getAvailableCount());
            } else {
                listener.onCouponSelected(0, null, getAvailableCount());
            }
        }
        super.onDismiss(dialog);
    }


    public interface CouponSelectListener {
        void onCouponSelected(long couponId, BillingDetailBean kuaidiCoupon, int count);
    }
}
