/*
 * Lets the user search express companies by keyword and returns the chosen company's number to the
 * caller. Each text change or Enter press calls search, which normalizes the keyword and then
 * either clears the list at once or queries the database on a new background thread. That thread
 * posts its result to searchResultHandler, tagged with the keyword it searched. The handler runs
 * on the main thread and shows the result only if the tag still matches the shared keyword field.
 * Tapping a row sets RESULT_OK with the company's number and finishes; tapping the root layout or
 * cancel finishes without a result.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.CircleImageView;
import com.jalravex.adapter.CommonAdapter;
import com.jalravex.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择快递公司，快递公司列表页查询功能
 */
public class ExpressListSearchActivity extends BaseActivity {
	/** 搜索完成 */
	private static final int MSG_SEARCH_DONE = 1;
	private static final int MSG_RESERVED = 2;

	TextView tvTitle;
	/** 顶部区域查询输入框 */
	EditText searchInput;

	TextView btnCancel;
	ListView listLocation;

	private SearchResultAdapter adapter;

	/**
	 * Backing list given to the adapter at creation. When the keyword is empty, search clears it
	 * and passes it back, so the list shows no rows.
	 */
	private List<ExpressCompany> adapterData = new ArrayList<>();

	private List<ExpressCompany> searchResults;
	/**
	 * Most recent normalized keyword, written by search on the main thread and read by
	 * searchResultHandler to drop results of older queries. It is null until the first search.
	 */
	private String keyword = null;
	/**
	 * Runs on the main thread. It shows a background search result only when it was made for
	 * the current keyword, and treats null as no matches so the adapter never receives null.
	 */
	private Handler searchResultHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_SEARCH_DONE:
					String query = msg.getData().getString("keyword");
					if (query == null || !query.equals(keyword)) {
						break;
					}
					searchResults = (List<ExpressCompany>) msg.obj;
					if (searchResults == null) {
						searchResults = new ArrayList<>();
					}
					adapter.setData(searchResults);

					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_list_search);
		setupStatusBar();

		findViewById(R.id.layout_root).setOnClickListener(this);
		btnCancel = (TextView) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.et_search);
		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Editable may be null here. In that case an empty key is passed, which search
				// treats as clearing the results.
				String key = "";
				if (editable != null) {
					key = editable.toString();
				}

				search(key);
			}

		});

		searchInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						// 隐藏软键盘
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

						// Enter re-runs the search the text watcher already ran. The spaces
						// stripped here are stripped again in search, so both paths query the same
						// keyword.
						String s = searchInput.getText().toString().trim().replace(" ", "");

						search(s);
					}
				}
				// Returning false leaves the key event unconsumed, so the EditText still handles
				// Enter itself.
				return false;
			}
		});

		
		listLocation = (ListView) findViewById(R.id.list_location);

		adapter = new SearchResultAdapter(this, adapterData);
		listLocation.setAdapter(adapter);
		listLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// getItem reads from the data set by the last adapter.setData call, so position
				// maps to the row currently shown.
				ExpressCompany company = adapter.getItem(position);
				if(company != null) {
					Intent intent = new Intent();
					// The caller receives only the company number, under the extra "number". A
					// null item leaves the screen open.
					intent.putExtra("number", company.getNumber());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		// The keyboard is requested 300 ms after onCreate through the handler inherited from
		// BaseActivity, not through searchResultHandler.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				KeyboardUtils.showKeyboard(searchInput);
			}
		}, 300);
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The root layout shares the cancel action, so a tap on the background closes the search.
		case R.id.layout_root:
		case R.id.btn_cancel:
			finish();

			break;
		}
	}

	class SearchResultAdapter extends CommonAdapter<ExpressCompany> {

		public SearchResultAdapter(Context context, List<ExpressCompany> list) {
			super(context, R.layout.layout_fav_company_item, list);
		}

		@Override
		protected void convert(ViewHolder item, ExpressCompany entry) {
			if (item != null && entry != null) {
				item.setVisible(R.id.img_isnew, entry.isNew());

				item.setText(R.id.tv_child_item_name,entry.getName());
				item.setText(R.id.tv_child_item_phone, entry.getContact());


				CircleImageView iconImage = (CircleImageView)item.getView(R.id.iv_express_company_logo);
				// The launcher icon is set first so a reused row never keeps a previous company's
				// logo. ImageLoader replaces it only when a logo URL is present.
				iconImage.setImageResource(R.drawable.ic_launcher);

				if(StringUtils.isNotEmpty(entry.getLogo())) {
					ImageLoader.getInstance().displayImage(entry.getLogo(), iconImage);
				}
			}
		}

	}
	
	
	
	/*********************************** 搜索相关逻辑 ************************************/

	protected void search(String keywordtemp) {
		// Trims the keyword and removes every space, so " s f " becomes "sf". Input made only of
		// spaces becomes empty.
		keyword = keywordtemp.trim().replace(" ", "");
		if(StringUtils.isEmpty(keyword)){
			// An empty keyword skips the database and empties the list at once. Because keyword is
			// now empty, any search still running is dropped when its message arrives.
			adapterData.clear();
			adapter.setData(adapterData);
		}else{
			// Each thread gets its own final copy, since keyword can change before the query ends.
			final String query = keyword;
			new Thread(new Runnable() {
				@Override
				public void run() {
					LogUtils.log("thread start");
					// The keyword is wrapped in % on both sides, so "sf" becomes "%sf%". Each call
					// starts a new thread, and the handler displays the result only if it matches
					// the current keyword.
					List<ExpressCompany> result = CompanyDao.searchCompanies(DbHelper.getDatabase(ExpressListSearchActivity.this),
							"%" + query + "%");
					
					Message msg = Message.obtain(searchResultHandler, MSG_SEARCH_DONE, result);
					// The query travels in the message's data bundle so the handler can compare it
					// with keyword.
					msg.getData().putString("keyword", query);
					searchResultHandler.sendMessage(msg);
				}
			}).start();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Passing 0, 0 removes the closing animation on every path that finishes this screen.
		overridePendingTransition(0, 0);
	}
}
