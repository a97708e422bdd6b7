/*
 * Shows the outcome of a batch order placement passed in as a parcelable: a header with the
 * success count, then one row per order with cities, sender, receiver, a green or red status text
 * and, for failed rows, the failure reason. initViews reads the arguments, adds the header, fills
 * the inherited list and wires the two bottom buttons, whose actions depend on whether the list is
 * empty. The fragment registers with the event bus, and a TimeRangeBean event closes the page
 * through closePage.
 */
package com.Dornemex.Express.module.dispatchbatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.model.TimeRangeBean;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.pojo.market.BatchPlaceOrderResultBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：批量下单结果列表
 */
public class BatchOrderResultFragment extends RecyclerListFragment<BatchPlaceOrderResultBean.BatchPlaceDataBean> {

    /**
     * Set from the arguments in initViews, and read by createHeaderView and by the cancel-all
     * navigation, so it must be assigned before the header is built.
     */
    private BatchPlaceOrderResultBean batchResult;

    /**
     * Stores the result under the "data" key, which initViews reads back with getParcelable.
     */
    public static BatchOrderResultFragment newInstance(BatchPlaceOrderResultBean param1) {

        Bundle args = new Bundle();
        args.putParcelable("data", param1);

        BatchOrderResultFragment fragment = new BatchOrderResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void convertItem(BaseViewHolder helper, BatchPlaceOrderResultBean.BatchPlaceDataBean item) {
        helper.setText(R.id.tv_market_sent_city, item.getSendCity());
        helper.setText(R.id.tv_market_rec_city, item.getRecCity());
        helper.setText(R.id.tv_market_addresser, item.getSendName());
        helper.setText(R.id.tv_market_receiver, item.getRecName());

        // This flag sets both the status colour and whether the failure-reason row is visible.
        boolean success = "".equalsIgnoreCase(item.getSuccess());
        helper.setText(R.id.tv_market_tracking_number, success ? "" : "");
        //下单成功则显示绿色文字，失败显示红色
        helper.setTextColor(R.id.tv_market_tracking_number, AppContext.getColor(success ? R.color.green_ff09bb07 : R.color.red_ff0000));

        //下单失败的原因
        helper.setText(R.id.tv_failure_reason, item.getFailMsg());
        // BaseQuickAdapter's setGone shows the view when the flag is true and hides it with GONE
        // otherwise, so the reason row appears only for failed orders.
        helper.setGone(R.id.tv_failure_reason, !success);

    }

    @Override
    protected void initViews(View viewRoot) {
        // The base setup runs first because the inherited adapter, recyclerView and dataList are
        // used right below.
        super.initViews(viewRoot);

        if (getArguments() != null) {
            batchResult = getArguments().getParcelable("data");
        }

        // The header is created only after batchResult is read, because its success count comes
        // from that field; the recycler view's parent is passed so the inflated layout gets
        // matching params without being attached.
        adapter.addHeaderView(createHeaderView((ViewGroup) recyclerView.getParent()));
        // The orders are copied into the inherited list and the adapter is refreshed once, since
        // this screen only shows the result it was given.
        dataList.addAll(batchResult.getData());
        adapter.notifyDataSetChanged();

        TextView cancelTV = (TextView) viewRoot.findViewById(R.id.tv_cancel_all);
        TextView checkNo = (TextView) viewRoot.findViewById(R.id.tv_check_order);
        // With no orders, the cancel-all button is hidden and the check button places a phone call
        // instead of opening the order list.
        if (dataList.isEmpty()) {
            cancelTV.setVisibility(View.GONE);
            checkNo.setText("");
            checkNo.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    CallUtils.call(activity, "");
                }
            });
        } else {
            // With orders present, cancel-all first asks for confirmation in a dialog.
            cancelTV.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    DialogUtils.showConfirmDialog(activity, "", "确定取消所有订单吗？",
                            "", "", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {
                                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame,
                                            BatchOrderResultFragment.this,
                                            CancelOrderFragment.newInstanceWithBatchNo("PREPAY", OrderType.getType(6), batchResult.getBatchNo()), true);
                                }
                            });
                }
            });
            // The check button opens the order list through an app link.
            checkNo.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    //跳转到订单列表
                    AppLinkHelper.openLink(activity, "kuaidi100://ilovegirl/main/order");
                }
            });
        }
    }


    /**
     * Inflates the summary header with 10dp left, top and right margins converted to pixels; the
     * bottom margin keeps its layout value.
     */
    private View createHeaderView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View headerView = inflater.inflate(R.layout.batch_header, parent, false);

        ConstraintLayout layout = headerView.findViewById(R.id.cl_root_layout);
        ConstraintLayout.LayoutParams layoutPM = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        layoutPM.leftMargin = DensityUtils.dp2px(10.0F);
        layoutPM.topMargin = DensityUtils.dp2px(10.0F);
        layoutPM.rightMargin = DensityUtils.dp2px(10.0F);

        TextView successTV = headerView.findViewById(R.id.tv_success_title);
        // A null result counts as 0, so the header still renders; for example, a count of 0 shows
        // "已成功下单：0单" and hides the contact-times view, while 3 shows it.
        long successCount = batchResult != null ? batchResult.getSuccessCount() : 0;
        successTV.setText(MessageFormat.format("已成功下单：{0}单", successCount));

        TextView linkTimesTV = headerView.findViewById(R.id.tv_contact_times);
        linkTimesTV.setVisibility(successCount > 0 ? View.VISIBLE : View.GONE);

        return headerView;

    }

    /**
     * Delivered by the event bus, which is enabled because useEventBus returns true; any
     * TimeRangeBean posted while the fragment is registered closes this page.
     */
    @Subscribe
    public void onCancelOrder(TimeRangeBean timeRangeBean) {
        closePage();
    }


    /**
     * 批量下单结果页面，不在主页中打开时跳转到订单列表并关闭当前页面
     */
    @Override
    public void closePage() {
        // Inside MainActivity the base close is used; in any other host the order list is opened
        // first and the host activity is then finished, so the user lands on the list.
        if (activity instanceof MainActivity) {
            super.closePage();
        } else {
            AppLinkHelper.openLink(activity, "kuaidi100://ilovegirl/main/order");
            activity.finish();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_batch_order_result;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_batch_result_data;
    }

    /**
     * Must return true, or onCancelOrder never receives events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }
}
