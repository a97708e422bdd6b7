/*
 * Abstract coupon dialog that lists BillingDetailBean coupons in a 472dp-tall view with a title, a
 * sub-title and a done button that dismisses it. Arguments are read first: a CouponRouteBean under
 * "data" supplies the preselected couponId and sub-title, and the loose keys couponId and
 * subTitleTips are the fallback. initContent creates the shared couponList, binds it to the
 * adapter and then calls loadCoupons. Subclasses fill couponList in place, call findCheckedCoupon
 * to mark the preselection, then call refreshList. They also supply the title, whether items are
 * selectable and what a tap does.
 */
package com.Dornemex.Express.module.pay.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatch.adapter.DispatchCouponDialogAdapter;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示优惠券的弹窗抽象基类
 */
public abstract class BaseZalvaLixCouponDialog extends BaseNewDialog {

    /**
     * Created in initContent, so refreshList may only be called after that.
     */
    private DispatchCouponDialogAdapter adapter = null;

    /**
     * The same instance is handed to the adapter, so subclasses must change it in place rather
     * than replace it for the list to show the change.
     */
    protected List<BillingDetailBean> couponList = null;

    private CouponRouteBean routeBean;

    private String subTitle;


    /**
     * Preselected coupon id; 0 or less means none, and findCheckedCoupon then changes no flags.
     */
    private long couponId;

    /**
     * 根据couponId选中并返回优惠券
     *
     * @return 被选中的优惠券
     */
    protected BillingDetailBean findCheckedCoupon() {
        BillingDetailBean checkedCoupon = null;
        // Checks every entry whose id equals couponId and unchecks all others. A null or empty
        // list, or couponId of 0 or less, changes nothing and returns null. If several entries
        // share the id, the last one is returned.
        if (couponList != null && !couponList.isEmpty() && couponId > 0) {
            for (BillingDetailBean bean : couponList) {
                if (bean.getId() == couponId) {
                    checkedCoupon = bean;
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
            }
        }
        return checkedCoupon;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        params.height = DensityUtils.dp2px(472);
        return params;
    }

    @Override
    protected View createContent(ViewGroup content) {
        // With attachToRoot true the returned view is content itself, which initContent then
        // searches for the list and buttons.
        return LayoutInflater.from(context).inflate(R.layout.dialog_global_sent_dialog, content, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        // A route bean takes priority; the loose keys are read only when no bean was passed.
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
    protected void initContent(View rootView) {
        couponList = new ArrayList<>();

        final RecyclerView rvList = rootView.findViewById(R.id.rv_coupon_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        adapter = new DispatchCouponDialogAdapter(couponList, isSelectable());
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new MarketItemDecoration(DensityUtils.dp2px(20)));
        // Each item tap is passed to onCouponClick with the bean at the tapped position.
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCouponClick(adapter, (BillingDetailBean) adapter.getItem(position), position);
            }
        });

        ((TextView) rootView.findViewById(R.id.tv_title)).setText(getTitle());
        ((TextView) rootView.findViewById(R.id.tv_coupon_tips)).setText(getSubTitle());
        TextView tvDone = rootView.findViewById(R.id.tv_button_done);
        tvDone.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        loadCoupons();

    }

    public CouponRouteBean getRouteBean() {
        return routeBean;
    }

    /**
     * 寻找当前优惠券的index
     *
     * @param checkedCoupon 当前优惠券
     * @return index
     */
    public int indexOfCoupon(BillingDetailBean checkedCoupon) {
        // Matches by id, not by reference. A null coupon or no match also returns 0, the same
        // value as a match at index 0.
        if (checkedCoupon == null)
            return 0;
        for (int i = 0, j = couponList.size(); i < j; i++) {
            CouponBean bean = couponList.get(i);
            if (checkedCoupon.getId() == bean.getId())
                return i;
        }
        return 0;
    }


    public abstract String getTitle();

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * 优惠券是否可选，列表展示为只读
     *
     * @return boolean
     */
    public abstract boolean isSelectable();

    protected abstract void loadCoupons();

    /**
     * 点击事件回调
     */
    public abstract void onCouponClick(BaseQuickAdapter adapter, BillingDetailBean coupon, int position);


    public void refreshList() {
        adapter.notifyDataSetChanged();
    }


    public void setRouteBean(CouponRouteBean routeBean) {
        this.routeBean = routeBean;
    }
}
