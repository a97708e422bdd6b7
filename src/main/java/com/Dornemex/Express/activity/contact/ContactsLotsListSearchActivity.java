/*
 * Lets the user search the couriers stored locally for the current user and returns the chosen
 * courier's id. Every text change and every Enter key press run filterContacts, which rebuilds
 * filteredContacts from substring matches and pushes it to the adapter. When the activity is
 * opened with "come" set to "ContactLotsActivity", each non-empty search also tells
 * ContactListActivity.handler whether anything matched. Tapping the root layout or the cancel
 * button closes the activity without a result.
 */
package com.Dornemex.Express.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;
import com.Dornemex.Express.adapter.ContactSearchAdapter;
import com.Dornemex.Express.db.DbHelper;
import com.Dornemex.Express.db.dao.CourierDao;
import com.Dornemex.Express.db.model.Courier;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ContactsLotsListSearchActivity extends BaseActivity implements View.OnClickListener {
	ListView resultList;
	private ContactSearchAdapter resultAdapter;
	TextView btnCancel;
	EditText searchInput;
	/**
	 * Loaded once in onCreate, and filterContacts never reloads it, so later database changes are
	 * not seen.
	 */
	private List<Courier> allContacts = new ArrayList<>();
	/**
	 * The same list instance is given to the adapter and is cleared and refilled in place on every
	 * search.
	 */
	private List<Courier> filteredContacts = new ArrayList<>();
	private String source="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//获取前一activity页面传来的intent和数据
		Intent intent = this.getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is absent, so source is only an empty
			// string if the intent is null.
			source = intent.getStringExtra("come");
		}
		setContentView(R.layout.activity_express_list_search);
		setupStatusBar();

		View layoutRoot = findViewById(R.id.layout_root);
		layoutRoot.setOnClickListener(this);
		btnCancel = findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
		
		searchInput = findViewById(R.id.et_search);
		searchInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString();
				filterContacts(keyword);
			}
		});
		searchInput.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// On Enter key-down it hides the keyboard and reruns the filter. It returns false,
				// so the key event still reaches the EditText.
				if (event.getAction()==KeyEvent.ACTION_DOWN&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER) {
					KeyboardUtils.hideSoftInput(searchInput, ContactsLotsListSearchActivity.this);
					String keyword=searchInput.getText().toString();
					filterContacts(keyword);
				}
				return false;
			}
		});

		allContacts = CourierDao.getAllCouriers(DbHelper.getInstance(this), UserInfo.getUserId());

		resultList =  findViewById(R.id.list_location);
		resultAdapter=new ContactSearchAdapter(this, filteredContacts);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				KeyboardUtils.hideSoftInput(searchInput, ContactsLotsListSearchActivity.this);
				Intent intent = new Intent();
				// The position indexes the adapter, which holds the filtered list rather than
				// allContacts.
				intent.putExtra("id", ((Courier)resultAdapter.getItem(position)).getId());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}


		});
		// The keyboard is shown 300 ms after creation from a Timer thread, not from the UI thread.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				KeyboardUtils.showSoftInput(searchInput);
			}
		}, 300);
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.layout_root || id == R.id.btn_cancel) {
			finish();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Passing 0 for both animations disables the transition for every finish, including the
		// one after an item is picked.
		this.overridePendingTransition(0, 0);
	}
	
	protected void filterContacts(String keyword) {
		// Trims the keyword and removes all inner spaces, so " 13 8 " becomes "138". A null
		// keyword becomes an empty string.
		String trimmedKeyword = keyword != null ? keyword.trim().replace(" ", "") : "";
		filteredContacts.clear();

		// An empty keyword leaves the list empty and returns before the handler is notified.
		if (StringUtils.isEmpty(trimmedKeyword) || allContacts == null) {
			resultAdapter.updateList(filteredContacts);
			return;
		}
		
		for (int i = 0; i < allContacts.size(); i++) {
			Courier courier = allContacts.get(i);
			String cName = courier.getName();
			String cCode = courier.getCom();
			String cExpressName=null;
			if(courier.getCompany()!=null){
				cExpressName=courier.getCompany().getName();
			}
			String cNumber = courier.getRemark();
			String cMobile = courier.getPhone();
			// A courier is added at most once if any field contains the keyword. The match is
			// case-sensitive, and null fields are skipped.
			if (cName != null && cName.contains(trimmedKeyword)
					|| cCode != null && cCode.contains(trimmedKeyword)
					|| cExpressName != null && cExpressName.contains(trimmedKeyword)
					|| cNumber != null && cNumber.contains(trimmedKeyword)
					|| cNumber != null && cNumber.contains(trimmedKeyword)
					|| cMobile != null && cMobile.contains(trimmedKeyword))
				filteredContacts.add(courier);

		}
		if("ContactLotsActivity".equals(source)&&ContactListActivity.handler!=null){
			// Sends message 11 when at least one courier matched and 12 when none did.
			ContactListActivity.handler.sendEmptyMessage(filteredContacts!=null&&filteredContacts.size()>0?11:12);
		}

		if(resultAdapter!=null){
			resultAdapter.updateList(filteredContacts);
		}
	}
}
