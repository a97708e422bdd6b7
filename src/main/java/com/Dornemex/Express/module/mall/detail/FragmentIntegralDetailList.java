/*
 * Shows a pull-to-refresh, paged list in one of two modes picked by an argument string: points
 * details or exchange orders. onRefresh and onLoadMore ask the presenter for pages of 15, and the
 * mode decides which presenter method runs. Results come back through replaceItems, setItems,
 * appendItems and appendMoreItems. These change the inherited data list that the adapter shares,
 * then tell the adapter to redraw. The empty view stays off until showEmptyView turns it on.
 * Tapping an item of type 2 opens that order's details over this fragment.
 */
package com.Dornemex.Express.module.mall.detail;

import contract.AddressContract;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.module.mall.detail.adapter.IntegralDetailMyOrderAdapter;
import com.Dornemex.Express.module.mall.detail.adapter.IntegralDetailItem;
import com.Dornemex.Express.module.mall.detail.presenter.IntegralDetailListPresenter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.mall.IntegralOrder;
import com.Dornemex.Express.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;

public class FragmentIntegralDetailList extends BaseRefreshLazyFragment<IntegralDetailItem> implements AddressContract.View {
    /**
     * Holds the mode string ("detail" or anything else, which means orders), not a number.
     */
    private String integralCount;
    AddressContract.Presenter presenter;

    /**
     * A plain white view with no set size, added above the list rows.
     */
    private View createHeaderView() {
        View headerView = new View(getContext());
        headerView.setBackgroundColor(AppContext.getColor(R.color.white));
        return headerView;
    }


    /**
     * The argument key says count but carries the mode string ("detail" or "myorder"), which
     * onRefresh and onLoadMore compare with "detail".
     */
    public static FragmentIntegralDetailList newInstance(String integralCount) {
        Bundle args = new Bundle();
        args.putString("integralCount", integralCount);
        FragmentIntegralDetailList fragment = new FragmentIntegralDetailList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void replaceItems(List<IntegralDetailItem> items) {
        // Behaves the same as setItems: the old rows are cleared before the new page is added, so
        // a refresh never keeps rows from an earlier load.
        data.clear();
        data.addAll(items);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void appendItems(List<IntegralDetailItem> items) {
        // Behaves the same as appendMoreItems: rows are added after the existing ones, which
        // increases the offset used by the next onLoadMore.
        data.addAll(items);
        adapter.notifyDataSetChanged();

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this.activity;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void appendMoreItems(List<IntegralDetailItem> items) {
        data.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseQuickAdapter<IntegralDetailItem, BaseViewHolder> createAdapter() {
        // The adapter is given the same data list object, so changes made to data show up after
        // notifyDataSetChanged.
        IntegralDetailMyOrderAdapter integralDetailMyOrderItem = new IntegralDetailMyOrderAdapter(data);
        integralDetailMyOrderItem.addHeaderView(createHeaderView());
        integralDetailMyOrderItem.setEmptyView(createEmptyView(recyclerView));
        // With empty use turned off, an empty list shows no empty view until showEmptyView enables
        // it. Because header-and-empty is set, the empty view can show below the header.
        integralDetailMyOrderItem.isUseEmpty(false);
        //设置 根视图是头布局时的子视图是否可以被占满
        integralDetailMyOrderItem.setHeaderAndEmpty(true);
        return integralDetailMyOrderItem;
    }

    @Override
    public void setPresenter(AddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmptyView() {

        // Turns on the empty view, sets its image, and makes the word "兑换" in the tip a tappable
        // orange span that calls goExchange.
        adapter.isUseEmpty(true);
        setEmptyImage(R.drawable.bg_no_express);
        setClickableSpanText("暂无商品，赶紧去兑换吧", "兑换", AppContext.getColor(R.color.orange_ff7f02),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        goExchange();
                    }
                });
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        // Inflated against the parent but not attached (false), so the adapter can attach it
        // itself. The tip and image views are stored in the inherited fields emptyTipsView and
        // emptyImageView.
        View view = LayoutInflater.from(activity).inflate(R.layout.kd_mall_empty, parent, false);

        view.findViewById(R.id.ll_empty_view).setBackgroundColor(AppContext.getColor(R.color.transparent));
        emptyTipsView = view.findViewById(R.id.tv_empty_coupon_tips);
        emptyImageView = view.findViewById(R.id.iv_sad);

        return view;

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showErrorView(int errno, String strMsg, String throwMsg) {
        super.showErrorView(errno, strMsg, throwMsg);
    }

    @Override
    protected void setupViews(View mainContentView) {
        // The mode is read before super.setupViews, so it is already set whenever onRefresh runs
        // after this point.
        if (getArguments() != null) {
            integralCount = getArguments().getString("integralCount");

        }
        super.setupViews(mainContentView);
        new IntegralDetailListPresenter(this, className);
        customHeader.setPrimaryColors(AppContext.getColor(R.color.white));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralDetailItem myOrderItem = (IntegralDetailItem) adapter.getItem(position);
                // A null item means there is nothing to act on at that position, so the tap is
                // ignored.
                if (myOrderItem == null) return;
                switch (myOrderItem.getItemType()) {
                    // Only type 2 rows react, and they carry an IntegralOrder. The order detail
                    // fragment is added in content_frame over this fragment, and the order's id is
                    // passed in.
                    case 2:
                        EventTracker.track("c_order_detail");
                        IntegralOrder integralOrder = myOrderItem.getIntegralOrder();
                        FragmentUtils.addFragment(
                                activity.getSupportFragmentManager(),
                                R.id.content_frame,
                                FragmentIntegralDetailList.this,
                                FragmentGoodOrderInfo.newInstance(integralOrder.getId()),
                                true);
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if ("detail".equals(integralCount)) {
            // A refresh always starts at offset 0 with a page size of 15, in the mode's own
            // presenter method.
            presenter.refreshIntegralDetail(0, 15);
        } else {
            presenter.refreshMyOrders(0, 15);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if ("detail".equals(integralCount)) {
            // The offset is the number of rows already loaded. For example, after two full pages
            // data.size() is 30, so the next request asks for 15 items starting at 30.
            presenter.loadMoreIntegralDetail(data.size(), 15);
        } else {
            presenter.loadMoreMyOrders(data.size(), 15);
        }

    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void setItems(List<IntegralDetailItem> items) {
        data.clear();
        data.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "积分明细";
    }

}
