/*
 * A bare Activity that sets no content view and, in onCreate, creates an AModeHandler bound to
 * itself. It also offers a lazily created progress dialog that is shown and dismissed through its
 * two helper methods. Its lifecycle overrides only call the superclass, and onBackPressed also
 * calls finish. The click handler has no cases yet, so every click falls through.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AMode extends Activity implements View.OnClickListener {
	
	private ImageView imageView;
	private TextView textView;
	
	private Handler handler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new AModeHandler(AMode.this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			default:
				break;
		}
	}

	
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	//显示进度条对话框
	ProgressDialog progressDialog;
	/**
	 * A null message falls back to the default loading text. The dialog is built once and reused,
	 * so later calls only replace its message and show it again. Back can cancel it but an outside
	 * touch cannot, and any cancel goes to ProgressCancelListener.
	 */
	void showProgress(String msg){
		if(msg == null){
			msg = "努力加载中...";
		}
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, null, msg);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}
	
	/**
	 * Does nothing when the dialog was never created or is already hidden, and it keeps the
	 * instance so a later showProgress can reuse it.
	 */
	void dismissProgress(){
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();// 取消进度条
	}

}
