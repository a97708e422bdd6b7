/*
 * Hosts ChangeCompanyFragment and closes itself when a CancelEvent is posted on the default
 * EventBus. Two static launchers put the order id, sign, detail-page flag and fragment class name
 * into the intent. The detailed one also adds the courier name and order type, under keys equal to
 * the constants ChangeCompanyFragment reads from its arguments. The activity stays registered on
 * the bus from onCreate to onDestroy.
 */
package com.Dornemex.Express.module.order.offical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.Dornemex.Express.event.CancelEvent;
import com.Dornemex.Express.module.main.FragmentContainerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeCompanyActivity extends FragmentContainerActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onCancelEvent receive events. It must pair with the unregister in
        // onDestroy, or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this); // 注册事件总线
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 反注册事件总线
    }

    /**
     * @param orderId         订单id
     * @param sign            订单sign
     * @param fromOrderDetail 是否来自订单详情
     */
    public static void startChangeCompany(Context context, String orderId, String sign, boolean fromOrderDetail) {
        Intent intent = new Intent(context, ChangeCompanyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("sign", sign);
        intent.putExtra("FromOrderDetail", fromOrderDetail);
        intent.putExtra("fragmentName", ChangeCompanyFragment.class.getName());
        context.startActivity(intent);
    }

    /**
     * @param orderId         订单id
     * @param sign            订单sign
     * @param fromOrderDetail 是否来自订单详情
     * @param orderType       订单类型
     * @param kuaidiName      快递公司名
     */
    public static void startChangeCompanyWithDetails(Context context, String orderId, String sign, boolean fromOrderDetail, String orderType, String kuaidiName) {
        // The plain launcher omits the two extras added here. ChangeCompanyFragment falls back to
        // "" for a missing order type and "其他" for a missing courier name.
        Intent intent = new Intent(context, ChangeCompanyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("sign", sign);
        intent.putExtra("FromOrderDetail", fromOrderDetail);
        intent.putExtra("CHANGE_KUAIDI_NAME", kuaidiName);
        intent.putExtra("CHANGE_ORDER_TYPE", orderType);
        intent.putExtra("fragmentName", ChangeCompanyFragment.class.getName());
        context.startActivity(intent);
    }

    /**
     * Any CancelEvent closes the activity, whatever order it concerns, because the handler ignores
     * the event's contents.
     */
    @Subscribe
    public void onCancelEvent(CancelEvent event) {
        finish();
    }

}
