/*
 * Opens the order-detail screen by filling an Intent for the shared fragment-container activity
 * and naming PostStationOrderDetailFragment in "fragmentName" as the fragment it should host. Both
 * launchers put sign under "data" and expId under "data1", so the fragment reads the same keys
 * whichever path opened it.
 */
package com.Dornemex.Express.module.poststation

import android.content.Context
import android.content.Intent

import com.Dornemex.Express.module.main.FragmentContainerActivity

/**
 * @Description 驿站订单详情
 */
open class PostStationOrderDetailActivity : FragmentContainerActivity() {


    companion object Launcher {
        fun open(context: Context, expId: Long, sign: String?) {
            val intent = Intent(context, PostStationOrderDetailActivity::class.java)
            intent.putExtra("data", sign)
            intent.putExtra("data1", expId)
            intent.putExtra(
                "fragmentName",
                PostStationOrderDetailFragment::class.java.name
            )
            context.startActivity(intent)
        }

        fun openFromSubmitOrder(context: Context, expId: Long, sign: String?) {
            val intent = Intent(context, PostStationOrderDetailActivity::class.java)
            intent.putExtra("data", sign)
            intent.putExtra("data1", expId)
            // Only this entry point adds the flag; open leaves "isFromSubmitOrder" unset.
            intent.putExtra("isFromSubmitOrder", true)
            intent.putExtra(
                "fragmentName",
                PostStationOrderDetailFragment::class.java.name
            )
            context.startActivity(intent)
        }
    }
}
