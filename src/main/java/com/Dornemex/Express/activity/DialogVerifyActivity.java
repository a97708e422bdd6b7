/*
 * A BaseActivity subclass whose onCreate only shows the acitivity_verify_dialog layout.
 */
package com.Dornemex.Express.activity;

import android.os.Bundle;

import com.Dornemex.Express.R;

public class DialogVerifyActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_verify_dialog);
	}
}
