/*
 * Shows a dialog-style screen with a web page of terms and an agreement checkbox, and stores the
 * choice in the "setting" preferences under HELP_IMPROVE3.2.0. Touches outside the window do not
 * close it. A progress bar stays visible until the page finishes loading. Cancel stores false and
 * returns RESULT_CANCELED. Confirm returns RESULT_OK and stores true only when the box is checked;
 * otherwise it shows a toast and stays open. The checkbox's text colour follows its checked state.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;

public class HelpImproveDialog extends Activity
{
	private CheckBox cbAgree;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setFinishOnTouchOutside exists from API 11. Older devices instead clear the flag for
		// outside-touch events.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		} else {
			// Android 3.0 以下的设备
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		}

		setContentView(R.layout.help_improve_dialog_2);
		
		TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
		TextView btnSure = (TextView) findViewById(R.id.btn_sure);
		cbAgree = (CheckBox) findViewById(R.id.cb_box);
		WebView webContentView = (WebView) findViewById(R.id.web_content);
		webContentView.getSettings().setJavaScriptEnabled(true);
		// progressBar is a field so the WebViewClient can hide it when loading ends.
		progressBar = (ProgressBar) findViewById(R.id.process_bar);
		progressBar.setVisibility(View.VISIBLE);
		
	    webContentView.getSettings().setSupportZoom(true);
		webContentView.getSettings().setUseWideViewPort(false);
		webContentView.getSettings().setLoadWithOverviewMode(true);
		webContentView.getSettings().setBuiltInZoomControls(false);
		webContentView.getSettings().setDomStorageEnabled(true);
		// The WebView's app cache is kept in the application's cache directory.
		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		webContentView.getSettings().setAppCachePath(appCachePath);
		webContentView.getSettings().setAllowFileAccess(true);
		webContentView.getSettings().setAppCacheEnabled(true);

		webContentView.setWebViewClient(new WebViewClient(){	
			//监听页面加载成功时消息
			@Override
			public void onPageFinished(WebView arg0, String arg1) {
				if(progressBar != null){
					progressBar.setVisibility(View.GONE);
				} 			
			}				
		});
		// The terms page is loaded over the network from a fixed address.
		webContentView.loadUrl("http://legal.example/pub/law.html");

        cbAgree.setOnCheckedChangeListener(checkedListener);

		
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				HelpImproveDialog.this.getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("HELP_IMPROVE3.2.0", false).apply();

                setResult(RESULT_CANCELED);
				finish();
			}
		});

		btnSure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// If the box is not checked, no result is set and the screen stays open with a
				// toast.
				if(cbAgree.isChecked()) {
                    setResult(RESULT_OK);
					finish();
				}else {
					Toast.makeText(HelpImproveDialog.this,"需要同意使用条款",Toast.LENGTH_LONG).show();
				}

				// The flag is written as true only when the box is checked.
				if(cbAgree.isChecked()) {
					HelpImproveDialog.this.getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("HELP_IMPROVE3.2.0", true).apply();
				}
			}
		});
	}

	/**
	 * Although declared after onCreate, this field is initialized with the instance before
	 * onCreate runs, so the assignment made there is kept.
	 */
	private ProgressBar progressBar = null;
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked) {
                buttonView.setTextColor(ContextCompat.getColor(HelpImproveDialog.this, R.color.blue_kuaidi100));
            }else {
                buttonView.setTextColor(ContextCompat.getColor(HelpImproveDialog.this, R.color.grey_878787));
            }
        }
    };


	@Override
	public void finish(){
		super.finish();
		// Closes without a transition animation.
		overridePendingTransition(0,0);
	}

}
