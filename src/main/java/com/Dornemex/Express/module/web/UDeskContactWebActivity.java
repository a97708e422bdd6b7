/*
 * Shows a web page whose bottom bar changes when a company name, a phone number and a contact URL
 * are all passed in: it becomes a phone-call button and an online-service link. start packs these
 * strings into extras, and onCreate reads them into locals and the contactUrl field before
 * rewiring the two text views. The click handlers either dial the number or open contactUrl in a
 * plain WebPageActivity. If any of the three values is missing, the bar keeps what the layout
 * defines and no listeners are set here.
 */
package com.Dornemex.Express.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

public class UDeskContactWebActivity extends WebPageActivity {

    public static void start(Context context, String url, String comName, String comContact, String contactUrl) {

        Intent intent = new Intent(context, UDeskContactWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("comName", comName);
        intent.putExtra("comContact", comContact);
        intent.putExtra("contactUrl", contactUrl);
        context.startActivity(intent);
    }

    private TextView chatMessageCountView; // 订单消息数
    private String contactUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String comName = null;
        String comContact = null;
        if (getIntent() != null) {
            comName = getIntent().getStringExtra("comName");
            comContact = getIntent().getStringExtra("comContact");
            // Extras are read before super.onCreate. Only contactUrl is kept in a field, because
            // onWebPageClick needs it later.
            contactUrl = getIntent().getStringExtra("contactUrl");
        }
        super.onCreate(savedInstanceState);
        // The views live in the layout forced by setContentView below, so they are looked up after
        // super.onCreate.
        chatMessageCountView = findViewById(R.id.tv_chat_message_count);
        TextView contactView = findViewById(R.id.tv_online_contact);
        TextView complaintView = findViewById(R.id.tv_complaint);
        // All three values must be non-empty; if any is missing, the custom bar is skipped.
        if (StringUtils.isNotEmpty(comName) && StringUtils.isNotEmpty(comContact) && StringUtils.isNotEmpty(contactUrl)) {
            chatMessageCountView.setVisibility(View.GONE);

            complaintView.setTextSize(14);
            // For name "A" and phone "123" the text is "A:123", with only "123" in the blue
            // colour.
            complaintView.setText(SpanUtils.createColoredText(comName + ":" + comContact, comContact, AppContext.getColor(R.color.blue_kuaidi100)));
            complaintView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_help_center_phone_call, 0, 0, 0);
            // A copy is needed because comContact is reassigned above and so cannot be captured by
            // the lambda.
            String contact = comContact;
            complaintView.setOnClickListener(v -> onContactClick(contact, v));

            contactView.setTextSize(14);
            contactView.setOnClickListener(this::onWebPageClick);
            contactView.setText("在线客服");
            contactView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zaixiankefu, 0, 0, 0);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_orderinfo_udesk_webpage);
    }

    private void onContactClick(String contact, View v) {
        // Logs the tap as an event before dialling.
        EventTracker.onEvent("c_app_detailpage_help_company");
        CallUtils.call(this, contact); //打电话
    }

    private void onWebPageClick(View v) {
        WebPageActivity.start(this, contactUrl);
    }
}
