/*
 * Shows a bottom dialog that lists billing coupons in a RecyclerView and leaves fetching, click
 * handling and title text to subclasses. Arguments are read first, then initContent wires the
 * list, title, tip text and done button before calling loadData. A subclass fills the shared
 * billingList, calls findCheckedItem to mark the coupon matching couponId, and then refreshList to
 * redraw. The adapter holds the same list instance as billingList, so the list must be changed in
 * place rather than replaced.
 */
package com.Dornemex.Express.module.pay.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.adapter.DispatchCouponDialogAdapter;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public abstract class CouponDialog extends ContainerDialogFragment {

    /**
     * Id of the coupon to show as checked once data arrives; values of zero or below turn off
     * preselection.
     */
    private long couponId;
    /**
     * 提示文案
     */
    private String subTitle;

    private CouponRouteBean routeBean;

    private DispatchCouponDialogAdapter adapter = null;

    /**
     * Created in initContent and handed to the adapter as-is, so subclasses must clear and add to
     * it rather than assign a new list.
     */
    protected List<BillingDetailBean> billingList = null;


    @Override
    protected void parseArguments(Bundle arguments) {

        // A parcelled route bean under "data" wins; the loose "couponId" and "subTitleTips" keys
        // are only read when it is missing, and Bundle.getLong gives 0 for an absent key, which
        // leaves nothing preselected.
        routeBean = arguments.getParcelable("data");
        if (routeBean != null) {
            couponId = routeBean.getCouponId();
            subTitle = routeBean.getSubTitle();
        } else {
            couponId = arguments.getLong("couponId");
            subTitle = arguments.getString("subTitleTips");
        }

    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(activity)
                .inflate(R.layout.dialog_global_sent_dialog, container, true);
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams containerParams = super.getContainerParams();
        // Fixes the dialog height at 472dp, converted to pixels for the current screen density.
        containerParams.height = DensityUtils.dp2px(472f);
        return containerParams;
    }

    @Override
    protected void initContent(View rootView) {

        // Built before the adapter so both refer to the same list object.
        billingList = new ArrayList<>();

        RecyclerView rvList = rootView.findViewById(R.id.rv_coupon_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        adapter = new DispatchCouponDialogAdapter(billingList,
                isSingleSelect());
        rvList.setAdapter(adapter);
        //添加分割线
        rvList.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(20f)));
        // Looks up the tapped row's bean through the adapter and hands it, with its position, to
        // the subclass's selection logic.
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BillingDetailBean bean = (BillingDetailBean) adapter.getItem(position);
                onItemSelected(adapter, bean, position);
            }
        });

        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(getTitle());

        TextView tvTips = rootView.findViewById(R.id.tv_coupon_tips);
        tvTips.setText(getSubTitle());


        TextView tvButtonDone = rootView.findViewById(R.id.tv_button_done);
        tvButtonDone.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Dismissing with state loss allowed avoids an exception if the host has already
                // saved its state.
                dismissAllowingStateLoss();
            }
        });

        // Runs last, so the adapter and views exist by the time a subclass fills the list and
        // refreshes it.
        loadData();

    }

    /**
     * Walks the whole list, checking the bean whose id equals couponId and unchecking every other
     * one, and returns the match; e.g. couponId 7 over ids [3, 7, 9] checks the second bean and
     * returns it. Returns null, touching no flags, when the list is empty or couponId is zero or
     * less.
     */
    protected BillingDetailBean findCheckedItem() {
        BillingDetailBean result = null;
        if (billingList != null && !billingList.isEmpty()
                && couponId > 0L) {
            for (BillingDetailBean bean : billingList) {
                if (bean.getId() == couponId) {
                    result = bean;
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
            }
        }
        return result;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Finds a bean's position by comparing ids; a null argument and a bean not in the list both
     * give 0.
     */
    public int indexOf(BillingDetailBean selectBean) {
        if (selectBean == null) {
            return 0;
        }
        for (int i = 0, size = billingList.size(); i < size; i++) {
            BillingDetailBean bean = billingList.get(i);
            if (selectBean.getId() == bean.getId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Needs initContent to have run first, since the adapter is created there.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 选中
     */
    public abstract void onItemSelected(BaseQuickAdapter adapter, BillingDetailBean bean, int position);

    protected abstract void loadData();

    public abstract boolean isSingleSelect();

    public abstract String getTitle();

    public CouponRouteBean getRouteBean() {
        return routeBean;
    }

    public void setRouteBean(CouponRouteBean routeBean) {
        this.routeBean = routeBean;
    }
}
