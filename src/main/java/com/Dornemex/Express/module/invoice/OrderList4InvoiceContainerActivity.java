/*
 * Opens FragmentContainerActivity through this subclass, naming FragmentOrderList4Invoice by its
 * full class name in the "fragmentName" extra.
 */
package com.Dornemex.Express.module.invoice;

import android.content.Context;
import android.content.Intent;

import com.Dornemex.Express.module.main.FragmentContainerActivity;

public class OrderList4InvoiceContainerActivity extends FragmentContainerActivity {

    /**
     * 启动FragmentOrderList4Invoice所在的activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderList4InvoiceContainerActivity.class);
        intent.putExtra("fragmentName", FragmentOrderList4Invoice.class.getName());
        context.startActivity(intent);
    }
}
