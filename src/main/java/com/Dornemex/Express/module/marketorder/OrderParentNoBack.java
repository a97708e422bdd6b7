/*
 * Order screen with a title bar whose back button stays hidden unless the "showBack" argument is
 * true, plus a batch-pay entry driven by event-bus messages. onBatchPay shows or hides that entry
 * and keeps the latest count in its view tag. The click handler reads the tag back and passes it
 * as "batchPayCount" when opening BatchPayOrderListFragment inside FragmentContainerActivity.
 * Hiding the fragment triggers a red-dot refresh.
 */
package com.Dornemex.Express.module.marketorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.TitleBar;
import com.Dornemex.Express.event.BatchPayEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.main.FragmentContainerActivity;

import java.text.MessageFormat;

import com.eltara.util.number.NumberUtils;

import org.greenrobot.eventbus.Subscribe;

public class OrderParentNoBack extends OrderParentWithTitle {

    private TextView batchPayEntry;

    /**
     * 使用外部传入的tabId值创建。
     *
     * @param tabId 指定默认选中的tab。
     */
    public static OrderParentNoBack createWithTab2(int tabId) {
        // Uses the same "tabId" argument key as createWithTab in OrderParentWithTitle, but builds
        // this subclass.
        Bundle bundle = new Bundle();
        bundle.putInt("tabId", tabId);
        final OrderParentNoBack fragment = new OrderParentNoBack();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        // Enabled so the @Subscribe method onBatchPay can receive BatchPayEvent.
        return true;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "订单";
    }

    @Override
    protected void initViews(View parent) {
        super.initViews(parent);

        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setBackBtnVisible(false);
        }

        // The back button is shown only when "showBack" is explicitly true; a missing argument or
        // key keeps it hidden.
        if (getArguments() != null && getArguments().getBoolean("showBack", false)) {
            if (titleBar != null) {
                titleBar.setBackBtnVisible(true);
            }
        }
        batchPayEntry=parent.findViewById(R.id.tv_batch_pay_entry);
        batchPayEntry.setClickable(true);
        // Starts hidden until a BatchPayEvent with a count above 1 arrives.
        batchPayEntry.setVisibility(View.GONE);
        batchPayEntry.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(@NonNull View v) {
                Intent intent = new Intent(activity, FragmentContainerActivity.class);
                Bundle bundle = FragmentContainerActivity.newArguments(BatchPayOrderListFragment.class.getName());
                // The tag holds the count stored by onBatchPay, turned into a string and parsed
                // back, e.g. a count of 3 becomes "3" and then 3L.
                bundle.putLong("batchPayCount", NumberUtils.parseLong(String.valueOf(batchPayEntry.getTag())));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Subscribe
    public void onBatchPay(BatchPayEvent event){
        // Batch pay is offered only for two or more orders: a null event or a count of 1 hides the
        // entry and resets the tag to 0, while a count of 2 shows "批量支付(2)".
        if(event!=null&&event.getCount()>1){
            batchPayEntry.setVisibility(View.VISIBLE);
            batchPayEntry.setTag(event.getCount());
            batchPayEntry.setText(MessageFormat.format("批量支付({0})",event.getCount()));
        }else{
            batchPayEntry.setTag(0);
            batchPayEntry.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Runs only when the fragment becomes hidden, not when it is shown again.
            ExpressApi.refreshRedDot();
        }
    }
}
