/*
 * Shows a web page with a bottom contact bar that either dials a company or opens online customer
 * service. The three starters differ only in their extras: a plain URL, a URL plus company name
 * and phone, or a URL plus a dispatch prepay flag. onCreate reads the extras after super.onCreate
 * and then chooses the bar. With both a company name and a phone, it shows "name:phone" with the
 * phone coloured and dials on tap; otherwise it shows "在线客服" and opens chat on the "app_minePage"
 * channel. Clicks are attached to the whole menu container, not only to the text view.
 */
package com.Dornemex.Express.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import customerservice.CustomerServiceHelper;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

public class UDeskWebActivity extends WebPageActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, UDeskWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private TextView chatMessageCountView; // 订单消息数
    private boolean hasCompany;
    /**
     * Starts false and is overwritten in onCreate from the prepay extra, which only
     * startWithPrepay sets.
     */
    private boolean dispatchPrepay = false;

    /**
     * 启动在线客服界面
     *
     * @param context     上下文环境
     * @param url         访问地址
     * @param comName     公司名称
     * @param comContact  公司联系电话
     */
    public static void startWithCompany(Context context, String url, String comName, String comContact) {
        Intent intent = new Intent(context, UDeskWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("comName", comName);
        intent.putExtra("comContact", comContact);
        context.startActivity(intent);
    }

    /**
     * 启动在线客服界面
     *
     * @param context         上下文环境
     * @param url             访问地址
     */
    public static void startWithPrepay(Context context, String url, boolean dispatchPrepay) {
        Intent intent = new Intent(context, UDeskWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("key_dispatch_prepay", dispatchPrepay);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatMessageCountView = findViewById(R.id.tv_chat_message_count);
        TextView contactView = findViewById(R.id.tv_online_contact);
        // The listener goes on this container, so a tap anywhere in the bar counts.
        ConstraintLayout l_contact = findViewById(R.id.rl_menu);

        String comName = null;
        String comContact = null;
        if (getIntent() != null) {
            comName = getIntent().getStringExtra("comName");
            comContact = getIntent().getStringExtra("comContact");
            dispatchPrepay = getIntent().getBooleanExtra("key_dispatch_prepay", false);
        }

        // Name and phone must both be non-empty; one empty value is enough to fall back to online
        // service.
        if (StringUtils.isNotEmpty(comName) && StringUtils.isNotEmpty(comContact)) {
            hasCompany = true;

            chatMessageCountView.setVisibility(View.GONE);
            contactView.setText(SpanUtils.createColoredText(comName + ":" + comContact, comContact, AppContext.getColor(R.color.blue_kuaidi100)));
            contactView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_help_center_phone_call, 0, 0, 0);
            // comContact is reassigned above, so a final copy is made for the lambda to capture.
            String contact = comContact;
            l_contact.setOnClickListener(v -> onCompanyClick(contact, v));
        } else {
            hasCompany = false;

            l_contact.setOnClickListener(this::onOnlineServiceClick);
            contactView.setText("在线客服");
            contactView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zaixiankefu, 0, 0, 0);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Whatever layout id the base asks for, this page installs its own layout, which holds the
        // bar views used in onCreate.
        super.setContentView(R.layout.activity_udesk_webpage);
    }

    /**
     * 公司在线客服界面 电话
     */
    private void onCompanyClick(String contact, View v) {
        EventTracker.onEvent("c_app_detailpage_help_company");
        CallUtils.call(this, contact); //打电话
    }

    /**
     * 在线客服
     */
    private void onOnlineServiceClick(View v) {
        // Unlike the company branch, this path logs no event before opening chat.
        CustomerServiceHelper.openChatWithChannel(this, "app_minePage");
    }
}
