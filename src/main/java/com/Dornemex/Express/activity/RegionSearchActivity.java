/*
 * Lets the user search a region list passed in through the "region_item" extra, updating the
 * matches as they type. Each text change runs filterRegions, which rebuilds the shared results
 * list, shows or hides the list view, hands the list to the adapter and tells RegionActivity's
 * static handler whether anything matched (11) or not (12). The soft keyboard is raised 300 ms
 * after creation and hidden when Enter is pressed.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.RegionListAdapter;
import com.Dornemex.Express.pojo.RegionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RegionSearchActivity extends BaseActivity implements
		View.OnClickListener {

	EditText searchInput;
	ListView resultList;
	private RegionListAdapter adapter;
	/**
	 * Reused for every search: filterRegions clears and refills this same list before giving it to
	 * the adapter.
	 */
	private List<RegionItem> results = new ArrayList<RegionItem>();
	/**
	 * Stays null when the extra is missing; filterRegions then never finds a match, so the list
	 * stays hidden.
	 */
	private List<RegionItem> regions = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_region_search);
		setupStatusBar();
		findViewById(R.id.layout_root).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		searchInput = (EditText) findViewById(R.id.et_search);
		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filterRegions(s.toString());
			}
		});
		searchInput.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					// 按下回车键时收起软键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				// Returning false lets the Enter key still reach the field's default handling
				// after the keyboard is hidden.
				return false;
			}
		});

		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle && bundle.containsKey("region_item")) {
				regions = (List<RegionItem>) bundle.getSerializable("region_item");
			}
		}

		resultList = (ListView) findViewById(R.id.list_city_search_result);
		adapter = new RegionListAdapter(this, regions);
		resultList.setAdapter(adapter);
		// 进入页面延迟弹出软键盘
		final Timer timer = new Timer();
		// Runs once after 300 ms; cancelling the Timer inside run ends its background thread after
		// this single task.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) searchInput
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(searchInput, 0);
				timer.cancel();
			}

		}, 300);

	}

	protected void filterRegions(String search) {
		// Trims and drops every space, so " bei jing " becomes "beijing"; input made only of
		// spaces becomes empty and yields no results.
		String p = search.trim().replace(" ", "");// 过滤掉空格

		results.clear();
		if (!TextUtils.isEmpty(p) && null != regions && !regions.isEmpty()) {
			for (int i = 0, size = regions.size(); i < size; i++) {
				RegionItem region = regions.get(i);
				String regionName = region.getName();
				String idxChar = region.getIdxChar();
				// A region matches when its name contains the query anywhere or its index string
				// starts with it.
				if ((regionName != null && regionName.contains(p))
						|| (idxChar != null && idxChar.startsWith(p))) {
					results.add(region);
				}
			}
		}
		// Sent only when RegionActivity's handler exists; an empty query also ends here with 12.
		if (null != RegionActivity.messageHandler)
			RegionActivity.messageHandler.sendEmptyMessage(null != results
					&& results.size() > 0 ? 11 : 12);
		resultList.setVisibility(null != results && results.size() > 0 ? View.VISIBLE
				: View.GONE);
		// deal with list view
		if (null != adapter)
			adapter.updateData(results);
	}
}
