package com.Dornemex.Express.module.web;

import android.app.Activity;
import android.content.Intent;

import customerservice.CustomerServiceHelper;

public class ValisFeeWeb extends BaseBottomOneMenuWebPageActivity {

    public static void start(Activity context, String url) {
        Intent intent = new Intent(context, ValisFeeWeb.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    // The order screens call open(...); without it they reach WebPageActivity.open and lose the bottom button.
    public static void open(Activity context, String url) {
        start(context, url);
    }

    @Override
    public void onBottomButtonClick() {
        CustomerServiceHelper.openChat(this);
    }

    @Override
    public String getBottomButtonText() {
        return "联系客服";
    }
}
