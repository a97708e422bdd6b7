/*
 * Activity listing only call log rows whose name is null, on the shared list layout.
 */
package com.Dornemex.Express.module.contact.callhistory;

import android.os.Bundle;

import com.Dornemex.Express.R;

/**
 * 所有陌生人展示
 */
public class StrangerContactList extends BaseContactList {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No back or title handlers are attached in this class.
		setContentView(R.layout.list_layout);
		//只查询陌生人
		String selectQuery = "name is null";
		queryCallLog(selectQuery, null);
	}

}
