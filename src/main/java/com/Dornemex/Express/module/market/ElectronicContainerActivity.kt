/*
 * Starts a fragment-hosting activity for the electronic order step, passing the order address,
 * company entity and payment info as intent extras together with the class name of
 * ElectronicStubFragment under "fragmentName".
 */
package com.Dornemex.Express.module.market

import android.content.Context
import android.content.Intent
import com.Dornemex.Express.module.main.FragmentContainerActivity
import com.Dornemex.Express.pojo.market.MarketCompanyEntity
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo

/**
 * @desc ElectronicStubFragment容器
 *
 */
class ElectronicContainerActivity : FragmentContainerActivity() {

    companion object Launcher {
        /**
         * Needs any Context; only the extras are built here, so a non-Activity context starts the
         * screen with no added intent flags.
         */
        fun launch(
            context: Context,
            address: MarketOrderAddress,
            entity: MarketCompanyEntity,
            payInfo: MarketOrderPayInfo
        ) {
            val intent = Intent(context, ElectronicContainerActivity::class.java)
            // The explicit Parcelable cast picks that putExtra overload and throws
            // ClassCastException at run time if the address object is not Parcelable.
            intent.putExtra("address", address as android.os.Parcelable)
            intent.putExtra("entity", entity)
            intent.putExtra("payInfo", payInfo)
            // The fragment is passed by its fully qualified class name string, not as an instance.
            intent.putExtra("fragmentName", ElectronicStubFragment::class.java.name)
            context.startActivity(intent)
        }
    }
}
