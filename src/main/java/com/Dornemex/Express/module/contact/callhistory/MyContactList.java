/*
 * Activity that shows the whole call log under a titled bar whose back button closes the screen.
 */
package com.Dornemex.Express.module.contact.callhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * 所有联系人展示
 */
public class MyContactList extends BaseContactList {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tv_title)).setText(R.string.tv_call_log);

		//查询全部通话记录
		String selectQuery = "name is not null or name is null";
		// The condition holds for every row, named or not, so no entry is filtered out.
		queryCallLog(selectQuery, null);
	}

}
