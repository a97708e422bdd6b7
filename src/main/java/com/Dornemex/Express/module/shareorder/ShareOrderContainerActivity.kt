/*
 * Opens ShareOrderFragment inside the shared fragment container, handing it the selected order.
 */
package com.Dornemex.Express.module.shareorder

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.Dornemex.Express.module.main.FragmentContainerActivity
import com.Dornemex.Express.pojo.resp.MarketOrderList

/**
 * Description:晒单的容器
 */

class ShareOrderContainerActivity : FragmentContainerActivity() {

    companion object {

        fun startShareOrder(markerOrder: MarketOrderList.MarkerOrder, context: Context) {
            val bundle = Bundle()
            // putSerializable requires the order to be Serializable; it travels under the key
            // data.
            bundle.putSerializable("data", markerOrder)
            val intent = Intent(context, ShareOrderContainerActivity::class.java)
            intent.putExtras(bundle)
            // The container is told which fragment to show by its class name string.
            intent.putExtra("fragmentName", ShareOrderFragment::class.java.name)
            context.startActivity(intent)
        }
    }

}
