/*
 * Fetches brand price quotes for a parcel weight through the chat API and passes non-empty results
 * to the caller's callback. Every request is registered under one tag. Starting a new query and
 * calling cancelQueryPrice both cancel by that tag.
 */
package com.Dornemex.Express.compose.ai.vm

import com.Dornemex.Express.api.service.ExpressChatApi
import com.Dornemex.Express.base.vb.BaseViewModel
import com.Dornemex.Express.pojo.ai.BrandData
import com.Dornemex.Express.pojo.ai.QueryPriceReqMsg
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.Transformer

class BrandsViewModel : BaseViewModel() {

    private val QueryPriceTag = "queryPrice"

    /**
     * 根据重量查询对应的品牌
     */
    fun queryPriceByWeight(weight: String, callback: (List<BrandData>) -> Unit) {
        // Before issuing this query, any query started earlier is cancelled by tag, so a late
        // response to an older weight cannot reach a newer callback.
        RxMartinHttp.cancel(QueryPriceTag)
        val msg = QueryPriceReqMsg(weight = weight)
        RxMartinHttp.createApi(ExpressChatApi::class.java)
            .queryPrice(msg)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object :
                CommonObserver<BaseDataResult<List<BrandData>>>() {
                // Registers the request under the shared tag, which both cancel calls in this
                // class match.
                override fun setTag(): String {
                    return QueryPriceTag
                }

                override fun onSuccess(result: BaseDataResult<List<BrandData>>?) {
                    // The callback fires only for a successful result with a non-empty list. A
                    // failure flag, null data or an empty list means the caller gets no callback.
                    if (result?.isSuccess() == true && result.data != null && result.data.isNotEmpty()) {
                        callback(result.data)
                    }
                }

                // 查询失败时不做处理
                override fun onError(error: String?) {

                }

            })
    }

    /**
     * The brands of a brand card priced again: weight is "<kg>#0" for a preset and "<kg>#1" for a typed weight.
     */
    fun getBrandsMsg(brands: String?, preset: String, weight: String, callback: (List<BrandData>) -> Unit) {
        // Keeps the part before '#', so "2.5#1" becomes "2.5". A weight with no '#' is passed on
        // whole.
        queryPriceByWeight(weight.substringBefore("#"), callback)
    }

    /**
     * 取消查价任务
     */
    fun cancelQueryPrice() {
        RxMartinHttp.cancel(QueryPriceTag)
    }
}
