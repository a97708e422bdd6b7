/*
 * Shows the result of a batch market order as a list. setupViews reads the order, courier phone
 * and sign from the arguments, adds a header with the success and failure counts, and fills the
 * list from the order's data. Each row is styled by its success flag. Tapping a successful row
 * opens that order's detail, and tapping a failed one shows its error. The header button stores a
 * checked courier number in dialPhone, and onInitData passes that field to CallUtils.call.
 */
package com.Dornemex.Express.module.market.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;
import com.Dornemex.Express.pojo.market.MarketDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

public class MarketBatchResultFragment extends BaseListFragment<MarketDataBean> {

    private BatchMarketOrderBean batchOrder;
    private String courierPhone;
    /**
     * Stays null until the header button accepts a courier number.
     */
    private String dialPhone = null;
    private String sign;

    /**
     * The inflater is given the RecyclerView's parent only to resolve layout params, with
     * attachToRoot false, so the adapter alone attaches the header.
     */
    private View createHeaderView(BatchMarketOrderBean order, String courierPhone) {
        View headerView = LayoutInflater.from(activity).
                inflate(R.layout.layout_header_batch_order,
                        (ViewGroup) (recyclerView.getParent()),
                        false);
        TextView stateNum = headerView.findViewById(R.id.tv_order_current_state);
        TextView tips = headerView.findViewById(R.id.tv_order_tips);
        TextView btn = headerView.findViewById(R.id.tv_order_middle_btn);

        // Fills the state format string with the order's success count first and its error count
        // second.
        stateNum.setText(AppContext.getString(R.string.batch_result_state, order.getSuccount(), order.getErrcount()));
        tips.setText("您的订单正在处理中，如果您对收件有要求，请电话联系快递员！");
        btn.setText("联系快递员");
        btn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // A number that fails StringUtils.isPhoneNumber only shows a toast, and dialPhone
                // keeps its previous value.
                if (StringUtils.isPhoneNumber(courierPhone)) {
                    dialPhone = courierPhone;
                    // dialPhone is assigned before initContent is called.
                    MarketBatchResultFragment.this.initContent();
                } else ToastUtil.show("电话格式不对~~");
            }
        });

        return headerView;
    }

    /**
     * The keys "orderBean", "courierPhone" and "sign" must match the ones setupViews reads back.
     */
    public static MarketBatchResultFragment newInstance(BatchMarketOrderBean order, String courierPhone, String sign) {
        MarketBatchResultFragment fragment = new MarketBatchResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("orderBean", order);
        args.putString("courierPhone", courierPhone);
        args.putString("sign", sign);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitData() {
        // Dials whatever dialPhone holds at call time.
        CallUtils.call(activity, dialPhone);
    }

    @Override
    public void convertItem(BaseViewHolder helper, MarketDataBean item) {
        super.convertItem(helper, item);

        // "Y" in any letter case counts as success. Any other value, including null, takes the
        // failure branch and shows the row's error message.
        if ("Y".equalsIgnoreCase(item.getSuccess())) {
            helper.setImageResource(R.id.iv_order_result_label, R.drawable.lable_sucesss_xiadan);
            helper.setText(R.id.tv_oder_result, "下单成功");
            helper.setTextColor(R.id.tv_oder_result, AppContext.getColor(R.color.label_success_green_37b442));
        } else {
            helper.setImageResource(R.id.iv_order_result_label, R.drawable.lable_fail_xiadan);
            helper.setText(R.id.tv_oder_result, "下单失败：" + item.getErrmsg());
            helper.setTextColor(R.id.tv_oder_result, AppContext.getColor(R.color.red_ff0000));
        }

        // Name and mobile are joined by two spaces on one line.
        helper.setText(R.id.tv_order_recname_and_mobile, item.getRecName() +
                "  " + item.getRecmobile());
        helper.setText(R.id.tv_order_address_detail, item.getRecaddr2());
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        // With no arguments, all three fields stay null, so the null check below skips both the
        // header and the rows.
        if (getArguments() != null) {
            batchOrder = getArguments().getParcelable("orderBean");
            courierPhone = getArguments().getString("courierPhone");
            sign = getArguments().getString("sign");
        }
        if (batchOrder != null) {
            // The header is added once, then the order's rows are appended to dataList and
            // notifyDataSetChanged redraws the list.
            adapter.addHeaderView(createHeaderView(batchOrder, courierPhone));
            dataList.addAll(batchOrder.getData());
            adapter.notifyDataSetChanged();
        }

        //添加item点击事件监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketDataBean item = (MarketDataBean) adapter.getItem(position);
                // A position with no item does nothing.
                if(item==null) return;
                // Uses the same case-insensitive "Y" test as convertItem. A successful row opens
                // its detail page from sign and the row's expid. A failed row shows its error in a
                // dialog with one button.
                if ("Y".equalsIgnoreCase(item.getSuccess()))
                    addFragmentSlideRight(R.id.content_frame,
                            DesignatedCourierOrderDetailFragment.newInstance(sign, item.getExpid()));
                else
                    DialogUtils.showDialog(activity, "下单失败", item.getErrmsg(), "我知道了", null, null);
            }
        });

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_batch_order;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "批量下单结果";
    }
}
