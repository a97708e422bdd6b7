/*
 * Lists the imported orders of one bound platform, filtered by an order state, 50 rows at a time.
 * setupViews reads the platform and state and then runs the base setup, after which orderAdapter
 * is expected to exist. Refresh reloads from offset 0 and replaces the list, while load-more uses
 * the current row count as the offset and appends. A successful reply replaces the platform with
 * the server's copy and, when someone listens, posts it in an OrderCountChangedEvent. Row clicks
 * go to ItemChildClickListener, whose observers reach back into platform and orderAdapter through
 * package access.
 */
package com.Dornemex.Express.module.orderimport;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.OrderApiService;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.event.OrderCountChangedEvent;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.orderimport.OrderListReq;
import com.Dornemex.Express.pojo.req.orderimport.State;
import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;
import com.Dornemex.Express.pojo.resp.dianshang.ParentPlatformListBean;
import com.Dornemex.Express.pojo.resp.dianshang.PlatformListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 按平台和状态展示导入订单的列表页面
 */
public class BaseOrderPackageDetailFragment extends BaseRefreshLazyFragment<PlatformListBean.PageDataBean> {

    /**
     * Package-visible so the delete observer can lower its imported-order count; replaced on every
     * successful load.
     */
    BindPlatformBean platform;
    @State
    private int state;
    /**
     * Kept so the remark observer can offset row positions by the adapter's header count.
     */
    OrderImportAdapter orderAdapter;


    public static BaseOrderPackageDetailFragment newInstance(BindPlatformBean data, @State int state) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        args.putInt("state", state);
        BaseOrderPackageDetailFragment fragment = new BaseOrderPackageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * state is passed to the adapter here, so it must already have been read from the arguments.
     */
    @Override
    protected BaseQuickAdapter<PlatformListBean.PageDataBean, BaseViewHolder> createAdapter() {
        orderAdapter = new OrderImportAdapter(data, state);
        return orderAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_order_detail;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * data.size() is the row offset, e.g. 50 rows loaded gives page_index 50, and the reply is
     * appended.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadOrders(data.size(), 50, platform.getPlatform_id(), true);
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    protected void setupViews(View view) {
        if (getArguments() != null) {
            platform = getArguments().getParcelable("data");
            state = getArguments().getInt("state");
        }

        super.setupViews(view);

        // orderAdapter is assigned only in createAdapter, so it must have run by here.
        orderAdapter.setChildClickListener(new ItemChildClickListener(this));

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onRetry() {
        // A retry is a full reload from the first row.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Offset 0 with append false, so the reply replaces whatever was listed.
        loadOrders(0, 50, platform.getPlatform_id(), false);
    }

    private void loadOrders(int offset, int limit, String platformId, boolean append) {
        OrderListReq req = new OrderListReq();
        req.setPage_index(offset);
        req.setPage_size(limit);
        req.setPlatform_id(platformId);
        req.setState(state);
        req.setUser_id(Account.getUserId());
        RxMartinHttp.createApi(OrderApiService.class)
                .getOrderList(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<ParentPlatformListBean>() {
                    @Override
                    protected void onSuccess(ParentPlatformListBean platformListBean) {

                        // Both indicators are stopped whichever one started the request.
                        finishRefresh(true);
                        finishLoadMore(true);

                        // An unsuccessful reply only stops the indicators; the list and platform
                        // stay as they were.
                        if (platformListBean.isSuccess()) {
                            platform = platformListBean.getPlatform();
                            // The event is built only when a subscriber exists, so nothing is
                            // posted when no one listens.
                            if (EventBus.getDefault().hasSubscriberForEvent(OrderCountChangedEvent.class)) {
                                OrderCountChangedEvent event = new OrderCountChangedEvent();
                                event.setPlatform(platform);
                                EventBus.getDefault().post(event);
                            }

                            List<PlatformListBean.PageDataBean> list = platformListBean.getData().getPage_data();
                            if (!append) {
                                // Cleared only on refresh, so load-more keeps the earlier pages.
                                data.clear();
                            }
                            data.addAll(list);
                            adapter.notifyDataSetChanged();
                            // Checked on the combined list, e.g. a refresh that returns no rows
                            // shows the empty view.
                            if (data.isEmpty()) {
                                showEmptyView(R.drawable.bg_no_data, "暂无数据", "");
                            } else {
                                showContent();
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request stops the indicators and keeps the current rows.
                        finishRefresh(false);
                        finishLoadMore(false);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }
}
