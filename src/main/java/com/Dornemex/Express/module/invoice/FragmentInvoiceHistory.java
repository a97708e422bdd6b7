/*
 * Shows a paged list of invoice history records on top of BaseRefreshLazyFragment, with a
 * presenter that fetches pages and calls back through the View methods. A refresh asks for offset
 * 0 and replaces the list. Load-more asks from offset data.size() and appends. Both use PAGE_SIZE.
 * The empty view is installed but disabled until the presenter reports no data. Tapping a row
 * pushes FragmentElectricInvoiceDetail for that record.
 */
package com.Dornemex.Express.module.invoice;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.AppContext;

import java.util.List;

public class FragmentInvoiceHistory extends BaseRefreshLazyFragment<InvoiceHistoryBean> implements FragmentInvoiceHistoryContract.View{

    /**
     * Stays null until the presenter's constructor calls setPresenter during setupViews. onRefresh
     * and onLoadMore dereference it, so they depend on setupViews having run first.
     */
    FragmentInvoiceHistoryContract.Presenter presenter = null;

    /**
     * Used by both refresh and load-more. For example, after two full pages the next load-more
     * asks for offset 40 with a count of 20.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public void endLoadMore(boolean success) {
        super.finishLoadMore(success);
    }

    @Override
    public void shoToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showEmptyView() {
        setClickableSpanTextDefaultColor("您还没有开过发票", null, null);
        // setupViews turned the empty view off, so it stays hidden until this call turns it on.
        adapter.isUseEmpty(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void endRefresh(final boolean refreshing) {
        super.finishRefresh(refreshing);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_invoice_history;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The offset is the number of records already held, so the next page starts right after
        // the last one shown.
        presenter.loadMoreData(data.size(),PAGE_SIZE);
    }

    @Override
    public void bindListItem(BaseViewHolder helper, InvoiceHistoryBean item) {
        super.bindListItem(helper, item);
        // The creation time is formatted to minute precision.
        helper.setText(R.id.module_invoice_history_tv_invoice_create_time, DateUtils.formatTime(item.getCreateTime(),"yyyy-MM-dd HH:mm"));
        // The second argument is the substring to color. Only the price inside the "N orders,
        // invoice amount P" sentence is drawn in orange.
        helper.setText(R.id.module_invoice_history_tv_invoice_title,SpanUtils.createColoredText("" + item.getOrderCount() + "个订单，开票金额" + item.getPrice() + "",
                String.valueOf(item.getPrice()),
                ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02)));
    }

    @Override
    public void setPresenter(FragmentInvoiceHistoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void setupViews(View contentView) {
        super.setupViews(contentView);
        // the presenter is handed back through setPresenter
        new FragmentInvoiceHistoryPresenter(this,className);

        // The empty view is inflated into the RecyclerView's parent layout.
        adapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
        adapter.isUseEmpty(false);
        recyclerView.addItemDecoration(new MarketItemDecoration(1));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The tapped record is cast from the adapter and passed to the detail screen. It
                // is pushed with a back stack, so Back returns to this list.
                addFragmentWithBackStack(R.id.content_frame,FragmentInvoiceHistory.this,
                        FragmentElectricInvoiceDetail.newInstance((InvoiceHistoryBean) adapter.getItem(position)), true);

            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from offset 0, however many pages were loaded before.
        presenter.refreshData(0,PAGE_SIZE);
    }

    @Override
    public void showRefreshView(List<InvoiceHistoryBean> list) {
        // Clearing before adding replaces the whole list with the fresh first page, then all rows
        // are redrawn.
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreView(List<InvoiceHistoryBean> list) {
        // Appends the page after the existing records, keeping data.size() equal to the offset for
        // the next load-more.
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
