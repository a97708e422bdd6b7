/*
 * Modal loading indicator: a Dialog themed with ImageloadingDialogStyle whose content,
 * dialog_imageloading, is set in onCreate.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.Dornemex.Express.R;

/**
 * 加载动画Dialog
 * 
 *
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.ImageloadingDialogStyle);
	}

	private LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_imageloading);
	}
}
