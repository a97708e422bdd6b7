/*
 * Lists orders that can be invoiced, lets the user tick some or all of them, and passes their
 * total price and ids on to the electronic invoice form. Data comes in pages of PAGE_SIZE from the
 * presenter, which answers through showRefreshView, showLoadMoreView, showEmptyView and the
 * endRefresh/endLoadMore hooks. The selection lives in the adapter as a list of positions into
 * data. Every change to it is followed by updateSelectionSummary, which rebuilds the bottom tip
 * text and stores the price and id string as tags on the next-step button for its click handler to
 * read. A refresh replaces the list and clears the selection because the old positions would no
 * longer match.
 */
package com.Dornemex.Express.module.invoice;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.AppContext;

import java.util.List;

import com.eltara.util.number.NumberUtils;

/**
 * 功能：选择具体订单
 */
public class FragmentOrderList4Invoice extends BaseRefreshLazyFragment<OrderList4InvoiceMultiItem> implements FragmentOrderList4InvoiceContract.View {

    public static final String TAG = "FragmentOrderList4Invoice";
    private static final int PAGE_SIZE = 20;
    /**
     * Null until the presenter built in setupViews registers itself through setPresenter; the
     * refresh and load-more calls depend on that having happened.
     */
    FragmentOrderList4InvoiceContract.Presenter presenter = null;

    private ImageView closeTipsIcon;
    private RelativeLayout bottomMenus;
    private TextView selectOrderTips;
    private TextView nextStepButton;
    private CheckBox selectAllBox;

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // the presenter hands itself back through setPresenter
        new FragmentOrderList4InvoicePresenter(this, className);

        closeTipsIcon = view.findViewById(R.id.iv_close_top_tips);
        bottomMenus = view.findViewById(R.id.rl_bottom_menus);
        selectOrderTips = view.findViewById(R.id.tv_select_order_tips);
        nextStepButton = view.findViewById(R.id.tv_next_step);
        selectAllBox = view.findViewById(R.id.cb_select_all);

        RelativeLayout infoTopTips = view.findViewById(R.id.rl_info_top_tips);

        // 头部信息点击关闭
        closeTipsIcon.setOnClickListener(new SingleClickListener() {
            @Override protected void onSingleClick(View v) {
                // The exit animation is attached just before hiding so the banner slides out
                // instead of vanishing.
                infoTopTips.setAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_top_out));
                infoTopTips.setVisibility(View.GONE);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose layout holds this checkbox react; for any other row the null
                // check skips the click.
                CheckBox checkBox = view.findViewById(R.id.module_order4invoice_cb);
                if (checkBox != null) {
                    // The checkbox is flipped by hand because the whole row is the click target,
                    // and the selection list is then brought in line with its new state.
                    checkBox.setChecked(!checkBox.isChecked());
                    updateItemSelection(checkBox, position);
                    updateSelectionSummary();
                }
            }
        });

        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the box drops every selection, not just those made by select-all.
                if (isChecked) {
                    selectAll();
                } else {
                    ((FragmentOrderList4InvoiceMultiItemAdapter) adapter).clearSelection();
                    adapter.notifyDataSetChanged();
                }
                updateSelectionSummary();
            }

            // Rebuilds the selection from scratch with every TYPE_LIST position, skipping other
            // item types, and the contains check keeps positions unique; for example, data of
            // [other type, list, list] yields positions 1 and 2.
            private void selectAll() {
                ((FragmentOrderList4InvoiceMultiItemAdapter) adapter).clearSelection();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getItemType() == OrderList4InvoiceMultiItem.TYPE_LIST
                            && !((FragmentOrderList4InvoiceMultiItemAdapter) adapter).selectedPositions.contains(i)) {
                        ((FragmentOrderList4InvoiceMultiItemAdapter) adapter).selectedPositions.add(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        nextStepButton.setOnClickListener(new SingleClickListener() {
            @Override protected void onSingleClick(View v) {
                // An empty selection stops here with a toast before any tag is read.
                if (((FragmentOrderList4InvoiceMultiItemAdapter) adapter).selectedPositions.size() <= 0) {
                    ToastUtil.show("您未选中任何订单");
                    return;
                }
                // Both tags are set only by updateSelectionSummary when something is selected, so
                // without them the click does nothing.
                if (nextStepButton.getTag(R.id.tag_module_invoice_price) != null
                        && nextStepButton.getTag(R.id.tag_module_invoice_ids) != null) {
                    String price = String.valueOf(nextStepButton.getTag(R.id.tag_module_invoice_price));
                    // This is the comma-joined FEXPID string built in updateSelectionSummary,
                    // passed on as the second argument.
                    String orderIdsJsonArray = String.valueOf(nextStepButton.getTag(R.id.tag_module_invoice_ids));
                    addFragmentWithBackStack(R.id.content_frame, FragmentOrderList4Invoice.this,
                                             FragmentMakeElectricInvoice.newInstance(price, orderIdsJsonArray), true);
                }

            }
        });
    }

    /**
     * Keeps the adapter's selectedPositions in step with the checkbox: a checked box adds the
     * position once, an unchecked one removes it through deselect, and a redraw then shows the
     * change.
     */
    private void updateItemSelection(CheckBox checkBox, int position) {
        if (checkBox.isChecked()) {
            if (!((FragmentOrderList4InvoiceMultiItemAdapter) adapter).selectedPositions.contains(position)) {
                ((FragmentOrderList4InvoiceMultiItemAdapter) adapter).selectedPositions.add(position);
            }
        } else {
            if (((FragmentOrderList4InvoiceMultiItemAdapter) adapter).selectedPositions.contains(position)) {
                ((FragmentOrderList4InvoiceMultiItemAdapter) adapter).deselect(position);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Recomputes the tip from scratch on every call: with nothing selected the tip slides out,
     * otherwise it shows the count and total in colour. Each selected item's FEXPID is appended
     * with a comma and its FPRICE is parsed and added; for example, two orders with ids 101 and
     * 102 priced "12.5" and "3.25" give "101,102" and a total of 15.75.
     */
    private void updateSelectionSummary() {
        selectOrderTips.setText(null);
        nextStepButton.setTag(R.id.tag_first, null);
        nextStepButton.setTag(R.id.tag_second, null);
        int selectedSize = ((FragmentOrderList4InvoiceMultiItemAdapter) adapter).selectedPositions.size();
        if (selectedSize <= 0) {
            selectOrderTips.setAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_bottom_out));
            selectOrderTips.setVisibility(View.GONE);
        } else {
            selectOrderTips.setAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_bottom_in));
            selectOrderTips.setVisibility(View.VISIBLE);

            String des1 = "已选" + selectedSize + "个订单";
            selectOrderTips.append(SpanUtils.createColoredText(des1, "" + selectedSize,
                                                      ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02)));

            float totalMoney = 0;
            StringBuilder expIds = new StringBuilder();
            for (int i = 0; i < selectedSize; i++) {
                try {
                    // The id is appended before the price is parsed, so an order whose price fails
                    // to parse still goes into the id list but adds nothing to the total.
                    InvoiceListBean orderItem = data.get(((FragmentOrderList4InvoiceMultiItemAdapter) adapter).selectedPositions.get(i)).getBean();
                    expIds.append(orderItem.getFEXPID());
                    expIds.append(",");
                    double price = NumberUtils.parseAmount(orderItem.getFPRICE());
                    totalMoney += price;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Drops the trailing comma left by the loop.
            if (expIds.length() > 0) {
                expIds.deleteCharAt(expIds.length() - 1);
            }

            try {
                // The sum is kept in a float, and if rounding throws, the unrounded float stays.
                totalMoney = NumberUtils.round(totalMoney, 2).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String des2 = "总价" + totalMoney + "元";
            selectOrderTips.append(SpanUtils.createColoredText(des2, "" + totalMoney,
                                                      ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02)));
            // These two tags are what the next-step handler reads.
            nextStepButton.setTag(R.id.tag_module_invoice_price, String.valueOf(totalMoney));
            nextStepButton.setTag(R.id.tag_module_invoice_ids, expIds.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list_4_invoice;
    }

    @NonNull @Override
    public String getTitleText() {
        return "寄件订单开票";
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the first page each time the fragment is shown again, which also resets the
        // selection through showRefreshView.
        if (!isHidden())
            presenter.refreshData(0, PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.refreshData(0, PAGE_SIZE);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The offset is the number of items already loaded, so with 20 rows the next request
        // starts at 20.
        presenter.loadMoreData(data.size(), PAGE_SIZE);
    }

    @Override
    public void showRefreshView(List<OrderList4InvoiceMultiItem> list) {
        data.clear();
        data.addAll(list);
        ((FragmentOrderList4InvoiceMultiItemAdapter) adapter).clearSelection();
        adapter.notifyDataSetChanged();
        updateSelectionSummary();
        if (bottomMenus.getVisibility() == View.GONE) {
            bottomMenus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadMoreView(List<OrderList4InvoiceMultiItem> list) {
        // New rows go after the existing ones, so selected positions stay valid and the summary is
        // not recomputed.
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        String message = "暂时没有可开票的订单\n暂时只支持京东快递";
        setClickableSpanTextDefaultColor(message, null, null);
        data.clear();
        // The empty view is turned on only here; createAdapter leaves it off so it does not show
        // before the first response.
        adapter.isUseEmpty(true);
        adapter.notifyDataSetChanged();

        if (bottomMenus.getVisibility() == View.VISIBLE) {
            bottomMenus.setVisibility(View.GONE);
        }
        // Hidden here without the slide-out animation that updateSelectionSummary uses.
        selectOrderTips.setVisibility(View.GONE);
    }

    @Override
    public void endRefresh(boolean isSuccess) {
        finishRefresh(isSuccess);
    }

    @Override
    public void endLoadMore(boolean isSuccess) {
        finishLoadMore(isSuccess);
    }

    @Override
    public void setPresenter(FragmentOrderList4InvoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected BaseQuickAdapter<OrderList4InvoiceMultiItem, BaseViewHolder> createAdapter() {
        FragmentOrderList4InvoiceMultiItemAdapter adapter = new FragmentOrderList4InvoiceMultiItemAdapter(data);
        adapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
        // Stays off until showEmptyView enables it.
        adapter.isUseEmpty(false);
        return adapter;
    }
}
