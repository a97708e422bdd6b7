/*
 * Web page activity started with a URL and a keyword extra; it recolours the status bar and header
 * to the mall title-bar colour.
 */
package com.Dornemex.Express.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

public class MallCenterWebPageActivity extends WebPageActivity {
    public static void start(Context context, String url, String keyWord) {
        Intent intent = new Intent(context, MallCenterWebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("key_word", keyWord);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, so the header view already exists and this color replaces
        // the base styling.
        setStatusBarColor(AppContext.getColor(R.color.bg_mall_title_bar));
        findViewById(R.id.rl_header_title).setBackgroundColor(AppContext.getColor(R.color.bg_mall_title_bar));
    }
}
