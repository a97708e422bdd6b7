/*
 * Callback run with a saved express record: it sets the record's isDel to 0, opens the query
 * result screen with a bundle built from the record, then closes the identifying activity.
 */
package com.Dornemex.Express.module.query

import com.Dornemex.Express.module.query.result.QueryExpressContainerActivity
import com.Dornemex.Express.module.query.result.QueryResultParentFragment
import com.eltara.common.database.table.MyExpress

internal class ExpressSavedAction(private val activity: IdentifyReturnGoodsPicActivity):(MyExpress?)->Unit {
    override fun invoke(express: MyExpress?) {
        // A null record does nothing, so the activity stays open.
        if (express != null) {
            express.isDel = 0
            QueryExpressContainerActivity.start(activity.container, QueryResultParentFragment.createSubscribeDataBundle(express, false))
            activity.finish()
        }
    }
}
