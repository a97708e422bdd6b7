/*
 * Dialog base that fetches a coupon list and shows it in a RecyclerView. Subclasses decide whether
 * rows can be picked, what request parameters to send, and what to do on load and on click.
 * initContent builds the views and adapter around one shared list, then starts the request. A
 * successful non-empty response calls onCouponsLoaded, then replaces that list's contents and
 * refreshes the adapter. The close button's label follows isSelectable.
 */
package com.Dornemex.Express.module.coupon.dialog.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.adapter.DispatchCouponDialogAdapter;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 优惠券弹窗
 * 1、展示优惠信息列表    使用接口 获取优惠列表
 * 2、可选择时，点击条目选择优惠
 */
public abstract class BaseCouponDialog extends ContainerDialogFragment {

    protected TextView closeView;
    RecyclerView recyclerView;
    protected DispatchCouponDialogAdapter adapter;
    protected List<BillingDetailBean> couponList;
    public OnCouponSelectListener listener;

    public void setSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(ViewGroup headerContainer) {
        // With attachToRoot true, inflate returns headerContainer itself with the layout added as
        // a child.
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_fragmeng_dispatch_coupon, headerContainer, true);
    }

    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        // The container height is fixed at 520 dp, whatever the list length.
        layoutParams.height = DensityUtils.dp2px(520.0F);
        return layoutParams;
    }

    @Override
    protected void initContent(View view) {
        recyclerView = view.findViewById(R.id.rv_coupon_list);
        closeView = view.findViewById(R.id.tv_dispatch_close);
        // The debounced listener stops rapid repeat taps from closing the dialog more than once.
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                dismissDialog();
            }
        });
        closeView.setText(getCloseText());
        // The adapter is given this same list object, so later clear and addAll calls on it,
        // followed by a notify, update what is shown.
        couponList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(20.0F)));
        adapter = new DispatchCouponDialogAdapter(couponList, isSelectable());
        recyclerView.setAdapter(adapter);
        //给recycler view添加点击事件来监听到底是哪个条目被点击了
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
               if(isSelectable()){
                   onCouponItemClick(adapter,view,position);
               }

            }
        };
        recyclerView.addOnItemTouchListener(listener);
        // The request starts during initContent, so subclass state used by getRequestParams must
        // be ready by then.
        loadCoupons(getRequestParams());
    }

    public void loadCoupons(Map<String, Object> param) {
        RxMartinHttp.createApi(MainApiService.class)
                .couponList(param)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<BillingDetailBean>>() {
                    @Override
                    protected void onSuccess(List<BillingDetailBean> coupons) {
                        showCoupons(coupons);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("服务器异常，获取优惠券数据失败");
                    }

                    protected void showCoupons(List<BillingDetailBean> coupons) {
                        // A null or empty result shows a toast and leaves the current list and
                        // adapter unchanged.
                        if (coupons == null || coupons.isEmpty()) {
                            ToastUtil.show("获取优惠券数据失败");
                            return;
                        }
                        // The subclass hook runs before the list is replaced, so the adapter still
                        // holds the old rows during the call.
                        onCouponsLoaded(coupons);
                        couponList.clear();
                        couponList.addAll(coupons);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected String setTag() {
                        return "kdbestcoupon";
                    }
                });
    }

    protected String getCloseText() {
        // Selectable dialogs label the button as done, read-only ones as close.
        return isSelectable() ? "完成" : "关闭";
    }

    /**
     * 当优惠券加载完成时触发
     */
    protected abstract void onCouponsLoaded(List<BillingDetailBean> coupons);

    /**
     * 该优惠信息是否可以被点击选择
     */
    protected abstract  boolean isSelectable();

    /**
     * 处理优惠券列表项点击事件
     */
    protected abstract void onCouponItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * 获取请求参数 不同业务的参数不同
     */
    protected abstract Map<String, Object> getRequestParams();

    protected void dismissDialog() {
        // Dismissing with state loss allowed avoids the exception that a plain dismiss throws
        // after the host's state is saved.
        dismissAllowingStateLoss();
    }

    public interface OnCouponSelectListener {

        /**
         * Along with the bean, the listener gets its coupon id and its row index.
         */
        void onCouponSelected(long couponId,BillingDetailBean bean,int index);
    }
}
