/*
 * Shows one paged list of points records, either points detail or exchange orders, chosen by the
 * list type argument. refreshPage and loadMore send requests to the presenter method for that
 * type, using a page size of 15. Results come back through setOrders or resetOrders, which replace
 * the list, or through appendOrders or loadMoreOrders, which extend it. All four act on the
 * dataList that the adapter renders. Tapping an order row opens its order info screen. An empty
 * result shows a prompt that links to the goods list. Resume and pause are passed on to the
 * presenter.
 */
package com.Dornemex.Express.module.mall.detail;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.mall.detail.contract.DetailListContract;
import com.Dornemex.Express.module.mall.detail.adapter.IntegralDetailMyOrderAdapter;
import com.Dornemex.Express.module.mall.detail.adapter.IntegralDetailItem;
import com.Dornemex.Express.module.mall.detail.presenter.IntegralDetailPresenter;
import com.Dornemex.Express.module.mall.goodslist.GoodsListFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.mall.IntegralOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;

/**
 * 积分明细/我的订单列表
 */
public class IntegralRecordFragment extends SmartRefreshListFragment<IntegralDetailItem>
        implements DetailListContract.View2 {

    /**
     * Assigned only through setPresenter; refresh, load more, resume and pause all call it.
     */
    DetailListContract.Presenter presenter;

    /**
     * Only "detail" selects detail records. Any other value, including null when no arguments were
     * given, selects order records.
     */
    private String listType;

    /**
     * The type is stored under the key "integralCount", and initViews reads it back from that same
     * key.
     */
    public static IntegralRecordFragment newInstance(String listType) {
        Bundle args = new Bundle();
        args.putString("integralCount", listType);
        IntegralRecordFragment fragment = new IntegralRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public String getTitleText() {
        return "积分明细";
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onViewPaused();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    // 刷新：按列表类型从第一页重新请求
    @Override
    public void refreshPage() {
        super.refreshPage();
        if ("detail".equals(listType)){
            // A refresh always starts again at offset 0 with 15 items, whatever was loaded before.
            presenter.refreshDetailRecords(0, 15);
        }else {
            presenter.refreshOrderRecords(0, 15);
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
        if ("detail".equals(listType)){
            // The offset is the number of items already held, so after two full pages of 15 the
            // next request starts at 30. The header view is not in dataList, so it does not shift
            // the offset.
            presenter.loadMoreDetailRecords(dataList.size(), 15);
        }else {
           presenter.loadMoreOrderRecords(dataList.size(), 15);
        }
    }

    @Override
    protected BaseQuickAdapter<IntegralDetailItem, BaseViewHolder> refresh() {
        // The adapter is built on dataList itself, so the view callbacks below only change that
        // list and then notify.
        IntegralDetailMyOrderAdapter adapter = new IntegralDetailMyOrderAdapter(dataList);
        adapter.addHeaderView(createHeaderView());
        // 只用设置emptyview 即可，showEmptyView 的时候 根据需求展示对应的
        adapter.setEmptyView(initEmptyView(recyclerView));
        // The empty view is registered but switched off, so nothing empty shows until
        // showEmptyView turns it on. setHeaderAndEmpty keeps the header showing alongside the
        // empty view.
        adapter.isUseEmpty(false);
        adapter.setHeaderAndEmpty(true);
        return adapter;
    }

    @Override
    protected View initEmptyView(ViewGroup parent) {
        // The layout is inflated against the parent but not attached to it, so the adapter can
        // host it.
        View mEmptyView =
                LayoutInflater.from(activity).inflate(R.layout.kd_mall_empty, parent, false);
        View mEmptyContent = mEmptyView.findViewById(R.id.ll_empty_view);
        mEmptyContent.setBackgroundColor(AppContext.getColor(R.color.transparent));
        // These base fields are pointed at this layout so that setEmptyImage and setHighlightText
        // in showEmptyView change it.
        emptyTipsView = mEmptyView.findViewById(R.id.tv_empty_coupon_tips);
        emptyImageView = mEmptyView.findViewById(R.id.iv_sad);
        return mEmptyView;
    }

    @Override
    protected void initViews(View v) {

        // listType is read before super.initViews runs, so it is already set if that call starts
        // the first load that isLoadOnInit asks for.
        if (getArguments() != null) {
            listType = getArguments().getString("integralCount");
        }
        super.initViews(v);
        new IntegralDetailPresenter(this, requestTag);

        customHeader.setPrimaryColors(AppContext.getColor(R.color.white));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions with no item are ignored, and only TYPE_ORDER rows open a screen.
                IntegralDetailItem item = (IntegralDetailItem) adapter.getItem(position);
                if (item == null) return;

                if (item.getItemType() == IntegralDetailItem.TYPE_ORDER) {
                    EventTracker.onEvent("c_order_detail");

                    IntegralOrder order = item.getOrderBean();
                    // The order info screen for this order id is added to content_frame on top of
                    // this fragment.
                    FragmentNavigator.addFragment(activity.getSupportFragmentManager(), R.id.content_frame,
                            IntegralRecordFragment.this,
                            GoodOrderInfoFragment.newInstance(order.getId()),
                            true);
                }
            }
        });
    }


    private View createHeaderView() {
        View header = new View(getContext());
        header.setBackgroundColor(AppContext.getColor(R.color.white));
        return header;
    }

    @Override
    public void setPresenter(DetailListContract.Presenter data) {
        presenter = data;
    }

    @Override
    public void showPlaceholder(int type, String title, String content) {
        super.showPlaceholder(type, title, content);
    }

    // 展示空布局
    @Override
    public void showEmptyView() {
        // Enabling isUseEmpty here is what makes the registered empty view appear. The word "兑换"
        // in the tip is shown in orange, and tapping it adds a new goods list to content_frame.
        adapter.isUseEmpty(true);
        setEmptyImage(R.drawable.bg_no_express);
        setHighlightText("暂无商品，赶紧去兑换吧", "兑换",
                AppContext.getColor(R.color.orange_ff7f02), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        FragmentNavigator.addFragment(activity.getSupportFragmentManager(),
                                R.id.content_frame, IntegralRecordFragment.this,
                                new GoodsListFragment(), true);
                    }
                });
        adapter.notifyDataSetChanged();
    }


    // 重置列表数据
    @Override
    public void setOrders(List<IntegralDetailItem> orders) {
        // setOrders and resetOrders both replace the list, and appendOrders and loadMoreOrders
        // both add to it. Nothing removes duplicates, so overlapping pages would show repeated
        // rows.
        dataList.clear();
        dataList.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    // 显示错误信息
    @Override
    public void showWarning(String msgStr) {
        ToastUtil.showToast(msgStr);
    }

    // 加载下一页数据
    @Override
    public void appendOrders(List<IntegralDetailItem> orders) {
        // New items go after the existing ones, which raises the offset that the next loadMore
        // sends.
        dataList.addAll(orders);
        adapter.notifyDataSetChanged();
    }


    // 重置数据
    @Override
    public void resetOrders(List<IntegralDetailItem> orders) {
        dataList.clear();
        dataList.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreOrders(List<IntegralDetailItem> orders) {
        dataList.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives the presenter the host activity.
     */
    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }
}
