/*
 * Static launchers open this container activity with OfficialOrderFragment named under
 * "fragmentName", the order id as a long under "data1" and the sign string under "data". The three
 * variants build the same intent and differ only in one extra flag: none, "isFromSubmitOrder" or
 * "isFromComplaint", each set to true. Each calls startActivity on the given context without
 * adding any intent flags.
 */
package com.Dornemex.Express.module.order;

import android.content.Context;
import android.content.Intent;

import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.officeorder.OfficialOrderFragment;

public class OfficeOrderActivity extends FragmentContainerActivity {

    /**
     * @param data 签名
     */
    public static void startOfficeOrder(Context context, long orderId, String data) {
        Intent intent = new Intent(context, OfficeOrderActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("data1", orderId);
        intent.putExtra("fragmentName", OfficialOrderFragment.class.getName());
        context.startActivity(intent);
    }


    /**
     * Marks the launch as coming from order submission; the other extras match startOfficeOrder.
     */
    public static void startOfficeOrderFromSubmit(Context context, long orderId, String data) {
        Intent intent = new Intent(context, OfficeOrderActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("data1", orderId);
        intent.putExtra("isFromSubmitOrder", true);
        intent.putExtra("fragmentName", OfficialOrderFragment.class.getName());
        context.startActivity(intent);
    }

    public static void startOfficeOrderFromComplaint(Context context, long orderId, String data) {
        Intent intent = new Intent(context, OfficeOrderActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("data1", orderId);
        intent.putExtra("isFromComplaint", true);
        intent.putExtra("fragmentName", OfficialOrderFragment.class.getName());
        context.startActivity(intent);
    }
}
