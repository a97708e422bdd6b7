/*
 * Shows a modal terms screen: the terms page loads in a WebView with a progress bar shown until
 * the page finishes, and confirming needs the agree box to be checked. Confirming with the box
 * checked records the consent flag through AppSpUtils and returns RESULT_OK, while cancel returns
 * RESULT_CANCELED. The finish override removes the exit animation for every way of closing, and
 * the checkbox text color follows its checked state.
 */
package com.Dornemex.Express.module;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.eltara.widgets.toast.ToastUtil;

public class HelpImproveDialog extends Activity {
    private ProgressBar progressBar = null;

    private CheckBox agreeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close the dialog; older versions clear the
        // outside-touch flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        setContentView(R.layout.help_improve_dialog_2);

        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        TextView sure = (TextView) findViewById(R.id.btn_sure);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_box);

        WebView webview = (WebView) findViewById(R.id.web_content);
        webview.getSettings().setJavaScriptEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.process_bar);

        // Shown from the start and hidden in onPageFinished.
        progressBar.setVisibility(View.VISIBLE);

        WebSettings settings = webview.getSettings();
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);

        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCachePath);
        webview.getSettings().setAllowFileAccess(true);
        // Cache files for the page go under the app's cache directory set just above.
        webview.getSettings().setAppCacheEnabled(true);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webview.loadUrl("http://j.courier.example/pub/law.html");

        agreeCheckBox.setOnCheckedChangeListener(checkChangeListener);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (agreeCheckBox.isChecked()) {
                    // The flag is marked only when the box is checked.
                    AppSpUtils.getInstance().markHelpImprove();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // An unchecked box shows a toast and keeps the dialog open with no result set.
                    ToastUtil.showToast("需要同意使用条款");
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition for back and for both buttons,
        // since each goes through this override.
        overridePendingTransition(0, 0);
    }


    CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Blue text when checked, grey when not.
            if (isChecked) {
                buttonView.setTextColor(ContextCompat.getColor(HelpImproveDialog.this, R.color.blue_kuaidi100));
            } else {
                buttonView.setTextColor(ContextCompat.getColor(HelpImproveDialog.this, R.color.grey_878787));
            }
        }
    };
}
