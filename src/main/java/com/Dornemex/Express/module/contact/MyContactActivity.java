/*
 * Hosts the ContactsHelper fragment in content_frame and refreshes the lock status of the user's
 * couriers when more than 30 minutes have passed since the time stored under
 * courier_check_lock_time. Ids without "-" are collected and passed to CourierLockChecker, whose
 * reply comes back to the handler. The handler then writes the returned booleans into each
 * courier's out-of-date flag and upserts it in the repository.
 */
package com.Dornemex.Express.module.contact;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CourierRepository;
import com.eltara.common.database.table.Courier;
import com.eltara.widgets.statusbar.SystemBarTintManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyContactActivity extends FragmentActivity {

    private ContactsHelper contactFragment;

    // 用于通过异步获取检查快递lock状态的handler
    private Handler handler = new Handler() {
        // The handler is built with no explicit Looper, so it is bound to the thread that
        // constructs the activity, and the repository writes happen there.
        @Override
        public void handleMessage(Message msg) {
            // Only what 30 is handled; a null obj means the check failed and leaves the stored
            // flags unchanged.
            if (msg.what == 30) {
                JSONObject jsonObject = (JSONObject) msg.obj;
                if (jsonObject != null) {
                    // Couriers are read again from the repository, not taken from the reply, and
                    // the same "-" filter as in checkOutdatedCouriers keeps the ids aligned with
                    // those that were sent.
                    List<Courier> couriers = CourierRepository.getInstance().listByCompany(Account.getUserId());
                    if (couriers != null && !couriers.isEmpty()) {
                        for (Courier courier : couriers) {
                            if (!courier.getCourierId().contains("-")) {
                                // An id missing from the map defaults to false, so a map of
                                // {"a1":true} marks a1 out of date and clears the flag on every
                                // other checked courier.
                                courier.setIsOutDate(jsonObject.optBoolean(courier.getCourierId(), false));
                                CourierRepository.getInstance().upsertCourier(courier);
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_lots);
        initStatusBar();
        //检查本地快递的LOCK状态
        SharedPreferences sp = getSharedPreferences("courier_param", Context.MODE_PRIVATE);
        // The default of 0 makes the first launch always check.
        long lastcourierchecklocktime = sp.getLong("courier_check_lock_time", 0);
        // The threshold is 1000 * 60 * 30 = 1,800,000 ms.
        if (System.currentTimeMillis() - lastcourierchecklocktime > 1000 * 60 * 30) {
            //时间间隔大于30分钟，重新检查一次
            checkOutdatedCouriers();
        }
        // replace leaves only this fragment in content_frame.
        contactFragment = new ContactsHelper();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, contactFragment).commit();
    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        // The translucent status bar and tint are applied only on API 19 and 20; Lollipop and
        // later keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setTintEnabled(true);
            tintManager.setTintColor(getResources().getColor(R.color.blue_kuaidi100));
        }
    }

    /**
     * 检查当前用户所有快递的锁定状态
     */
    private void checkOutdatedCouriers() {
        List<Courier> couriers = CourierRepository.getInstance().listByCompany(Account.getUserId());
        if (couriers == null || couriers.isEmpty())
            return;

        JSONArray courierids = new JSONArray();
        for (Courier courier : couriers) {
            // Ids containing "-" are skipped, and if every id is skipped, no request is made.
            if (!courier.getCourierId().contains("-"))
                courierids.put(courier.getCourierId());
        }
        if (courierids.length() > 0) {
            CourierLockChecker checker = new CourierLockChecker(this, handler, courierids);
            checker.checkCourierLocks();
        }
    }
}
