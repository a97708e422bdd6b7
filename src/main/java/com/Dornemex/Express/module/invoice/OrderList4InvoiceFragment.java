/*
 * Lists the user's shipping orders grouped by month so that several can be chosen for one
 * electronic invoice. It is the view of InvoiceOrderPresenter, which it creates in initViews:
 * refreshPage and onHiddenChanged reload from offset 0, and loadMore asks for PAGE_SIZE more
 * starting at dataList.size(). Selection lives in the adapter's selectedPositions, which are
 * indices into dataList. Row taps, select all and showOrders change it, and refreshBottomBar then
 * recounts the selection, sums the prices, joins the order ids and stores price and ids as tags on
 * the next-step button, which passes them to MakeElectricInvoiceFragment.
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

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.AppContext;

import java.util.List;

/**
 * 寄件订单开票
 */
public class OrderList4InvoiceFragment extends SmartRefreshListFragment<InvoiceMultiItem> implements InvoiceContract.InvoiceView {
    public static final String TAG = "FragmentOrderList4Invoice";
    private ImageView closeTopTipsIcon;
    private RelativeLayout bottomMenuLayout;
    private TextView tipsTextView;
    private TextView nextStepButton;
    private CheckBox selectAllCheckBox;
    /**
     * Number of orders asked for by each request, for both the first page and later pages.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Assigned through setPresenter while the presenter is being constructed in initViews.
     */
    InvoiceOrderPresenter presenter = null;

    @Override
    protected BaseQuickAdapter<InvoiceMultiItem, BaseViewHolder> refresh() {
        // The adapter shares dataList, so the view methods below change the list in place and then
        // notify.
        FragmentOrderList4InvoiceMultiItemAdapter adapter = new FragmentOrderList4InvoiceMultiItemAdapter(dataList);
        adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
        // The empty view is prepared now but stays off until showEmptyState turns it on.
        adapter.isUseEmpty(false);
        return adapter;
    }

    @Override
    protected void initViews( final View rootView) {
        super.initViews(rootView);
        // 构造时会把自身设置给本页面
        new InvoiceOrderPresenter(this,requestTag);
        //顶部提示关闭按钮
        closeTopTipsIcon = rootView.findViewById(R.id.iv_close_top_tips);
        //底部待选订单布局
        bottomMenuLayout = rootView.findViewById(R.id.rl_bottom_menus);
        //底部菜单，选择订单金额提示
        tipsTextView = rootView.findViewById(R.id.tv_select_order_tips);
        //底部菜单，下一步
        nextStepButton = rootView.findViewById(R.id.tv_next_step);
        //底部菜单，全部选择
        selectAllCheckBox = rootView.findViewById(R.id.cb_select_all);

        RelativeLayout topTipsLayout = rootView.findViewById(R.id.rl_info_top_tips);
        closeTopTipsIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                topTipsLayout.setAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_top_out));
                topTipsLayout.setVisibility(View.GONE);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox cb = view.findViewById(R.id.module_order4invoice_cb);
                if (cb != null) {
                    cb.setChecked(!cb.isChecked());
                    // The position is recorded before the bar is refreshed, because
                    // refreshBottomBar reads only selectedPositions.
                    updateOrderSelection(cb, position);
                    refreshBottomBar();
                }
            }
        });

        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Unchecking clears every selection, including rows that were picked one by one.
                if(checked){
                    selectAll();
                }else{
                    ((FragmentOrderList4InvoiceMultiItemAdapter)adapter).clearSelection();
                    adapter.notifyDataSetChanged();
                }
                refreshBottomBar();
            }

            /**
             * 全选
             */
            private void selectAll() {
                ((FragmentOrderList4InvoiceMultiItemAdapter)adapter).clearSelection();
                // Clearing first and then adding each invoice-type index selects every order row
                // exactly once and never a month header.
                for(int i =0;i<dataList.size();i++){
                    if(dataList.get(i).getItemType()==InvoiceMultiItem.TYPE_INVOICE
                            && !((FragmentOrderList4InvoiceMultiItemAdapter)adapter).selectedPositions.contains(i)){
                        ((FragmentOrderList4InvoiceMultiItemAdapter)adapter).selectedPositions.add(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        nextStepButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Both tags are written only by refreshBottomBar when at least one order is
                // selected.
                if(((FragmentOrderList4InvoiceMultiItemAdapter)adapter).selectedPositions.size()>0){
                    if(nextStepButton.getTag(R.id.tag_module_invoice_price)!=null&&nextStepButton.getTag(R.id.tag_module_invoice_ids)!=null){
                        String price = nextStepButton.getTag(R.id.tag_module_invoice_price)+"";
                        String ids = nextStepButton.getTag(R.id.tag_module_invoice_ids)+"";
                        // The price and the comma-joined ids are passed as strings to the invoice
                        // form.
                        switchFragment(R.id.content_frame, OrderList4InvoiceFragment.this, MakeElectricInvoiceFragment.newInstance(price,ids),true);
                    }
                }else{
                    ToastUtil.show("您未选中任何订单");
                }
            }
        });
    }

    /**
     * 更新订单选中状态
     */
    private void updateOrderSelection(CheckBox cb, int position) {
        // Adds the position only if it is absent, so repeated taps never duplicate an index; an
        // unchecked box is removed through the adapter's deselect.
        if(cb.isChecked()){
            if(!((FragmentOrderList4InvoiceMultiItemAdapter)adapter).selectedPositions.contains(position)) {
                ((FragmentOrderList4InvoiceMultiItemAdapter)adapter).selectedPositions.add(position);
            }
        }else{
            if(((FragmentOrderList4InvoiceMultiItemAdapter)adapter).selectedPositions.contains(position)) {
                ((FragmentOrderList4InvoiceMultiItemAdapter)adapter).deselect(position);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Rebuilds the tip and the next-step tags from selectedPositions alone, so callers must update
     * the selection first.
     */
    private void refreshBottomBar() {
        tipsTextView.setText(null);
        nextStepButton.setTag(R.id.tag_first,null);
        nextStepButton.setTag(R.id.tag_second,null);

        int count = ((FragmentOrderList4InvoiceMultiItemAdapter)adapter).selectedPositions.size();
        // With nothing selected the tip slides out and the tags are not written.
        if (count <= 0) {
            tipsTextView.setAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_bottom_out));
            tipsTextView.setVisibility(View.GONE);
        } else {
            tipsTextView.setAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_bottom_in));
            tipsTextView.setVisibility(View.VISIBLE);
            String number = count + "";
            String tips = "" + number + "";

            // The selected count is highlighted in orange within the tip.
            tipsTextView.append(HighlightUtils.highlightText(tips,
                    (number),
                    ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02)));
            float totalMoney = 0;
            StringBuilder expids = new StringBuilder();
            // Example: selected orders with ids 101 and 102 and prices 12.5 and 7.25 give ids
            // 101,102 and a total of 19.75.
            for(int i =0;i<count;i++){
                try {
                    InvoiceItem item = dataList.get(((FragmentOrderList4InvoiceMultiItemAdapter) adapter).selectedPositions.get(i)).getInvoice();
                    expids.append(item.getFEXPID()).append(",");
                    // The id is appended before parsing, so an order whose price does not parse
                    // still appears in the ids but adds nothing to the total.
                    totalMoney += Float.parseFloat(item.getFPRICE());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (expids.length() > 0) {
                // Drops the trailing comma left by the loop.
                expids.deleteCharAt(expids.length() - 1);
            }
            try {
                // Float sums can carry extra digits, so the total is rounded to two decimals; if
                // rounding fails the unrounded sum is kept.
                totalMoney = NumberUtils.round(totalMoney, 2).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            tips = "" + totalMoney + "";

            tipsTextView.append(HighlightUtils.highlightText(tips,
                    (totalMoney + ""),
                    ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02)));

            // These tags are how the next-step button receives the total and the ids.
            nextStepButton.setTag(R.id.tag_module_invoice_price,String.valueOf(totalMoney));
            nextStepButton.setTag(R.id.tag_module_invoice_ids,expids.toString());

        }
    }
    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_order_list_4_invoice;
    }

    @Override
    public String getTitleText() {
        return "寄件订单开票";
    }

    @Override
    public void setPresenter(InvoiceContract.InvoicePresenter invoicePresenter) {
        // The cast assumes the presenter is an InvoiceOrderPresenter, which is the only kind
        // initViews creates.
        this.presenter = ((InvoiceOrderPresenter) invoicePresenter);
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // A refresh always restarts from offset 0, and showOrders then replaces the list.
        presenter.loadOrders(0, PAGE_SIZE);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The next page starts at the current list size.
        presenter.loadMoreOrders(dataList.size(), PAGE_SIZE);
    }

    @Override
    public void showEmptyState() {
        // Also used after a failed first load: it clears the list, turns on the empty view and
        // hides the bottom menu and tip.
        setHighlightText("暂时没有可开票的订单\n暂时只支持京东快递",
                null,null);
        dataList.clear();
        adapter.isUseEmpty(true);
        adapter.notifyDataSetChanged();
        if(bottomMenuLayout.getVisibility()==View.VISIBLE){
            bottomMenuLayout.setVisibility(View.GONE);
        }
        tipsTextView.setVisibility(View.GONE);
    }

    @Override
    public void showOrders(List<InvoiceMultiItem> orders) {
        // Replaces the rows and clears the selection, because the old indices would point at
        // different rows; the bottom bar is then refreshed to show that nothing is selected.
        dataList.clear();
        dataList.addAll(orders);
        ((FragmentOrderList4InvoiceMultiItemAdapter)adapter).clearSelection();
        adapter.notifyDataSetChanged();
        refreshBottomBar();
        if(bottomMenuLayout.getVisibility()==View.GONE){
            bottomMenuLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void appendOrders(List<InvoiceMultiItem> orders) {
        // The selection is kept because appended rows go after existing ones, so the selected
        // indices still point at the same orders.
        dataList.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!isHidden()){
            // Each time the fragment is shown again the list reloads from offset 0, which also
            // clears the selection through showOrders.
            presenter.loadOrders(0, PAGE_SIZE);
        }
    }
}
