package com.Dornemex.Express.api.service

import com.jalravex.httplib.bean.BaseDataResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Pre-pay status of an order, polled by PrePayViewModel after the pre-pay window opens. A success
 * means the order is paid; status "501" means not known yet, any other status a failure.
 */
interface PrePayApi {

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    suspend fun queryPrepayStatus(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseDataResult<Any>
}
