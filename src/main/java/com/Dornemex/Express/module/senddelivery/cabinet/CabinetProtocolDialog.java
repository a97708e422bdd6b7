/*
 * Shows a cabinet protocol web page in a dialog-style Activity and passes the user's answer back
 * to the caller. Callers build extras with buildArgs or buildArgsWithButton, whose keys must match
 * the ones onCreate reads. onCreate sets the content area to three quarters of the screen height,
 * configures and loads the WebView, and replaces the title with the page's own title once loading
 * ends. The confirm button's label decides which boolean extra is returned with RESULT_OK. The
 * close icon, like any other label, finishes with no result set.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

/**
 *  快递柜协议弹窗
 */

public class CabinetProtocolDialog extends Activity {

    private String url;
    private String title;
    private String buttonText;
    /**
     * Shown while the page loads and hidden in onPageFinished, which checks it for null before
     * use.
     */
    private ProgressBar progressBar=null;

    public static Bundle buildArgs(String url, String title){
        Bundle args=new Bundle();
        args.putString("url",url);
        args.putString("title",title);
        return args;
    }

    public static Bundle buildArgsWithButton(String url, String title,String buttonText){
        Bundle args=new Bundle();
        args.putString("url",url);
        args.putString("title",title);
        args.putString("buttonText",buttonText);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            // buttonText stays null when buildArgs was used, so the layout's default label is
            // kept.
            buttonText = getIntent().getStringExtra("buttonText");
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setContentView(R.layout.dialog_cabinet_protocol);

        TextView confirmTxtV = ((TextView) findViewById(R.id.btn_sure));
        // The label is only replaced when non-empty; this matters because the click handler
        // chooses its result from the label text.
        if(StringUtils.isNotEmpty(buttonText)) confirmTxtV.setText(buttonText);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        // A temporary title; onPageFinished overwrites it with the loaded page's title.
        titleTv.setText(title);
        //设置内容区域高度
        int height= DensityUtils.getScreenHeight(this)*3/4;
        // The content height is computed as integer height*3/4, e.g. a 1920 px screen gives 1440
        // px.
        RelativeLayout container=findViewById(R.id.rl_container);
        ViewGroup.LayoutParams contentParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
        container.setLayoutParams(contentParams);
        WebView web_content = (WebView) findViewById(R.id.web_content);
        web_content.getSettings().setJavaScriptEnabled(true);

        progressBar= (ProgressBar) findViewById(R.id.process_bar);
        progressBar.setVisibility(View.VISIBLE);

        web_content.getSettings().setSupportZoom(true);
        web_content.getSettings().setUseWideViewPort(false);
        web_content.getSettings().setLoadWithOverviewMode(true);
        web_content.getSettings().setBuiltInZoomControls(false);
        web_content.getSettings().setDomStorageEnabled(true);
        // The app cache of the WebView is kept in the application's cache directory.
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        web_content.getSettings().setAppCachePath(cacheDirPath);
        web_content.getSettings().setAllowFileAccess(true);
        web_content.getSettings().setAppCacheEnabled(true);
        web_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if(progressBar!=null){
                    progressBar.setVisibility(View.GONE);
                }
                // titleTv is captured from onCreate, so the passed title is only shown until the
                // first page finishes.
                titleTv.setText(view.getTitle());
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with these three schemes go to the system as ACTION_VIEW intents. If
                // starting the intent throws, for example because no app handles the scheme, the
                // error is only printed. Returning true keeps the WebView from trying to load the
                // link itself.
                if(url.startsWith("sms:") || url.startsWith("tel:") || url.startsWith("kuaidi100:")){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }else{
                    // All other URLs get the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        web_content.loadUrl(url);

        // 点击事件
        confirmTxtV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are matched exactly: "同意" returns AgreeOnly and "同意并下单" returns
                // AgreeAndPost. Any other label sets no result, so the caller gets the default
                // canceled result.
                switch (confirmTxtV.getText().toString()){
                    case "同意":
                        // data is declared in the first case and reused by the second, because
                        // both cases share the switch scope.
                        Intent data = new Intent();
                        data.putExtra("AgreeOnly", true);
                        setResult(Activity.RESULT_OK,data);
                        break;
                    case "同意并下单":
                        // 下单
                        data = new Intent();
                        data.putExtra("AgreeAndPost", true);
                        setResult(Activity.RESULT_OK,data);
                        break;
                }
                // Runs for every label, so the dialog always closes after a tap.
                finish();
            }
        });

        findViewById(R.id.iv_close_protocol_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, so the caller sees it as canceled.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the Activity closes with no exit animation.
        overridePendingTransition(0,0);
    }
}
