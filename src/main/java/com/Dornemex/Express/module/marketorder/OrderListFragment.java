/*
 * Order-list variant with no back button and a batch-payment entry that appears only when an event
 * reports more than one payable order. The count arrives through the event bus in onBatchPay and
 * is kept as the entry's view tag. A debounced tap reads the tag back and passes it as
 * "batchPayCount" to a container activity hosting BatchPayOrderFragment. Hiding the fragment
 * triggers a red-dot refresh.
 */
package com.Dornemex.Express.module.marketorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.TitleBar;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.IntValueBean;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.eltara.util.number.NumberUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends MarketOrderFragment {

    private TextView batchPayEntry;

    public static  OrderListFragment newInstance10(int tabId ) {
        Bundle args = new Bundle();
        args.putInt("tabId",tabId);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        TitleBar titleBar = getTitleBar();
        if(null!=titleBar){
            titleBar.setBackVisible(false);
        }

        batchPayEntry = view.findViewById(R.id.tv_batch_pay_entry);
        batchPayEntry.setClickable(true);
        // Starts hidden; only onBatchPay makes it visible, and it sets the tag at the same time.
        batchPayEntry.setVisibility(View.GONE);


        batchPayEntry.setOnClickListener(new DebouncedClickListener() {
             @Override
             protected void onDebouncedClick(View v) {
                 Intent intent = new Intent(activity, FragmentContainerActivity.class);
                 Bundle bundle = FragmentContainerActivity.newArguments(BatchPayOrderFragment.class.getName());
                 // The entry is only visible after onBatchPay has stored a count as its tag, so a
                 // tag of 3 becomes "3" and then 3L for the next screen.
                 bundle.putLong("batchPayCount",NumberUtils.parseLongSafe(String.valueOf(batchPayEntry.getTag())));
                 intent.putExtras(bundle);
                 startActivity(intent);
             }
         }
        );
     }

    @Override
    public String getTitleText() {
        return "订单";
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The red dot is refreshed only when the fragment becomes hidden, not when it is shown
        // again.
        if(hidden){
            ExpressApi.refreshRedDot();
        }
    }

    @Subscribe
    public void onBatchPay(IntValueBean valueBean) {
        // A null event or a count of 1 or less hides the entry and resets the tag to 0. A value of
        // 4 shows the entry with 4 in its label and stores 4 as the tag.
        if (null != valueBean && valueBean.getValue() > 1) {
            batchPayEntry.setVisibility(View.VISIBLE);
            batchPayEntry.setTag(valueBean.getValue());
            batchPayEntry.setText(MessageFormat.format("批量支付({0})",valueBean.getValue()));
        }else{
            batchPayEntry.setTag(0);
            batchPayEntry.setVisibility(View.GONE);
        }

    }
}
