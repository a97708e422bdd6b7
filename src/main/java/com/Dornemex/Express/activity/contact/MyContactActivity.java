/*
 * Hosts a ContactListActivity fragment in content_frame. It also asks the server for the status of
 * the user's couriers when more than 30 minutes have passed since the time stored under
 * "courier_check_lock_time". The request goes out through CourierStatusTask with syncHandler as
 * the receiver. A message with what == 30 carries a JSONObject that maps courier ids to booleans,
 * which are written back to each courier through setOutDate and updateCourier.
 */
package com.Dornemex.Express.activity.contact;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.db.DbHelper;
import com.Dornemex.Express.db.dao.CourierDao;
import com.Dornemex.Express.db.model.Courier;
import com.Dornemex.Express.net.CourierStatusTask;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.widget.StatusBarTintHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyContactActivity extends FragmentActivity {
	private DbHelper database;
	private ContactListActivity contactsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts_lots);
		setStatusBarTranslucent();

		database = DbHelper.getInstance(this);

		// Mode 0 is MODE_PRIVATE. The timestamp is only read here, and if it was never stored it
		// defaults to 0, so the request always fires.
		SharedPreferences p = getSharedPreferences("courier_param", 0);
		long lastCheckContactLockStatusTime = p.getLong("courier_check_lock_time", 0);
		long currentTime = System.currentTimeMillis();

		// The limit is 30 * 60 * 1000 = 1,800,000 ms.
		if (currentTime - lastCheckContactLockStatusTime > 30 * 60 * 1000) {
			requestContactStatus();
		}

		contactsFragment = new ContactListActivity();
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contactsFragment).commit();
	}

	/**
	 * Only acts on API 19 and 20. There it makes the status bar translucent and tints it; other
	 * versions are left unchanged.
	 */
	public void setStatusBarTranslucent() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setAttributes(layoutParams);
			StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
			tintManager.setTintEnabled(true);
			tintManager.setTintColor(getResources().getColor(R.color.blue_kuaidi100));
		}

	}

	private void requestContactStatus() {
		List<Courier> couriers = CourierDao.getCouriers(DbHelper.getInstance(this), UserInfo.getUserId());
		if (couriers != null && !couriers.isEmpty()) {
			JSONArray couriersOutUuids = new JSONArray();
			for (Courier c : couriers) {
				// Couriers whose id contains "-" are left out of the request, and the reply
				// handler skips them the same way.
				if (!c.getId().contains("-")) {
					couriersOutUuids.put(c.getId());
				}
			}
			// No task is created when every id was filtered out.
			if (couriersOutUuids != null && couriersOutUuids.length() > 0) {
				new CourierStatusTask(this, syncHandler, couriersOutUuids);
			}
		}
	}

	private Handler syncHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 30:// 线上联系人解锁状态
				JSONObject status = (JSONObject) msg.obj;
				if (status != null) {
					// The couriers are reloaded from the database instead of reusing the list sent
					// in the request. An id missing from the reply is stored as false.
					List<Courier> couriers = CourierDao.getCouriers(database, UserInfo.getUserId());
					if (couriers != null && !couriers.isEmpty()) {
						for (Courier c : couriers) {
							if (!c.getId().contains("-")) {
								c.setOutDate(status.optBoolean(c.getId(), false));
								CourierDao.updateCourier(database, c);
							}
						}
					}
				}

				break;

			default:
				break;
			}
		}
	};
}
