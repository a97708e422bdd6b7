/*
 * Opens an order's help web page with two bottom actions: online customer service and a complaint
 * button. The static starters pack the URL, order id, complaint flag, button text and serialized
 * order into extras. onCreate reads these back into fields, and the click listeners then use those
 * fields. The complaint button's label, icon and target all follow the complained flag, and both
 * branches finish this page after opening the complaint screen. setContentView swaps in a fixed
 * layout so that the ids looked up in onCreate exist.
 */
package com.Dornemex.Express.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.SafeClickListener;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.track.TrackEvents;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.MarketOrderList;

import customerservice.CustomerServiceHelper;

public class OrderInfoUDeskWebActivity extends WebPageActivity {

    public static void start(Context context, String url, boolean complained,
                             long expId, MarketOrderList.MarkerOrder order) {

        // An order that already has a complaint gets the progress label, and any other order gets
        // the plain complaint label; callers that want other text use startWithComplaintText.
        String text = complained ? "投诉进度" : "投诉";
        startWithComplaintText(context, url, complained, expId, text, order);
    }

    /**
     * 可以自定义投诉按钮的文本
     */
    public static void startWithComplaintText(Context context, String url, boolean complained,
                                              long expId, String complaintText, MarketOrderList.MarkerOrder order) {

        Intent intent = new Intent(context, OrderInfoUDeskWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("expid", expId);
        intent.putExtra("complainted", complained);
        intent.putExtra("complaintText", complaintText);
        // The order travels as a Serializable extra and is cast back in onCreate, so its type must
        // stay Serializable.
        intent.putExtra("data", order);
        context.startActivity(intent);
    }

    private boolean complainted; // 订单是否已投诉
    private MarketOrderList.MarkerOrder order; // 订单详情
    private long expId; // 订单id
    private TextView chatMessageCountView; // 订单消息数
    private String complaintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            complainted = getIntent().getBooleanExtra("complainted", false);
            // A missing id reads as 0.
            expId = getIntent().getLongExtra("expid", 0);
            complaintText = getIntent().getStringExtra("complaintText");
            order = (MarketOrderList.MarkerOrder) getIntent().getSerializableExtra("data");
        }

        chatMessageCountView = findViewById(R.id.tv_chat_message_count);
        TextView contactView = findViewById(R.id.tv_online_contact);
        TextView complaintView = findViewById(R.id.tv_complaint);

        contactView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // An order with a positive dispatch id opens chat directly; a null order, or a
                // dispatch id of 0 or below, opens the general chat page instead.
                if (order != null && order.getDispatchId() > 0) {
                    CustomerServiceHelper.openChat(OrderInfoUDeskWebActivity.this);
                } else {
                    CustomerServiceHelper.openChatPage(OrderInfoUDeskWebActivity.this);
                }

                //埋点
                EventTracker.onEvent(TrackEvents.AppActionEvents.orderDetailHelpCenterOnlineService);
            }
        });
        complaintView.setText(complaintText);
        // Only an order with a complaint gets the progress icon; otherwise the icon from the
        // layout stays.
        if (complainted) {
            complaintView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tousujindu, 0, 0, 0);
        }
        complaintView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (complainted) {
                    //投诉进度
                    Intent intent = new Intent(OrderInfoUDeskWebActivity.this, ComplaintMainActivity.class);
                    // Mode 1 asks the complaint screen for the progress of an existing complaint,
                    // and mode 2 starts a new complaint; both pass the same id and order.
                    intent.putExtras(ComplaintMainActivity.createArgs(1, expId, order));
                    startActivity(intent);
                    //埋点
                    EventTracker.onEvent(TrackEvents.AppActionEvents.orderDetailHelpCenterComplaintSchedule);
                } else {
                    //投诉
                    Intent intent = new Intent(OrderInfoUDeskWebActivity.this, ComplaintMainActivity.class);
                    intent.putExtras(ComplaintMainActivity.createArgs(2, expId, order));
                    startActivity(intent);
                    //埋点
                    EventTracker.onEvent(TrackEvents.AppActionEvents.orderDetailHelpCenterComplaint);
                }
                // This runs after either branch, so the help page closes once the complaint screen
                // is launched, and back from that screen does not return here.
                finish();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // The passed layout id is ignored. Every call installs the order help layout, which holds
        // the text views and the count view used in onCreate.
        super.setContentView(R.layout.activity_orderinfo_udesk_webpage);
    }
}
