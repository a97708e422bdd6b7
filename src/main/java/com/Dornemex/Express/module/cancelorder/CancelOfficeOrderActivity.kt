/*
 * Opens CancelOfficeOrderActivity with the order fields as extras, and names CancelOrderFragment
 * in the fragmentName extra for the container activity.
 */
package com.Dornemex.Express.module.cancelorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.Dornemex.Express.module.main.FragmentContainerActivity

class CancelOfficeOrderActivity : FragmentContainerActivity() {

    companion object{

       fun start(context: Context, bussType:String? , orderType: String?,
                 sign: String?, optor: String?, expid: Long ){

            // Null strings are stored as null entries, and the id is stored under the key expId,
            // not under the parameter name expid.
            val bundle = Bundle().also {
                it.putString("bussType", bussType)
                it.putString("orderType", orderType)
                it.putString("sign", sign)
                it.putLong("expId", expid)
                it.putString("optor", optor)
            }

            context.startActivity(Intent(context, CancelOfficeOrderActivity::class.java).also {intent->
                intent.putExtras(bundle)
                intent.putExtra("fragmentName",CancelOrderFragment::class.java.name)
            })

        }

    }


}
