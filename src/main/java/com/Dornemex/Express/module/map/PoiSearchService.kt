/*
 * Runs keyword POI searches through ExpressApiService.searchPois and turns each returned POI whose
 * location has exactly two comma-separated parts into a LandMark in mList, then hands mList to the
 * registered callback. attachTo registers the service as a lifecycle observer of an activity, so
 * onDestroy can cancel a pending request, and registerCallBack sets the listener. Both search
 * methods share mList and TAG, and each new search first cancels the previous one by that tag, so
 * only the latest request's answer is processed.
 */
package com.Dornemex.Express.module.map

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.Dornemex.Express.api.service.ExpressApiService
import com.Dornemex.Express.interfaces.ResultCallback2
import com.Dornemex.Express.pojo.LandMark
import com.Dornemex.Express.pojo.PoiResultListBean
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.Transformer
import com.eltara.utils.log.LogUtils
import com.eltara.text.StringUtils
/**
 * 封装的对指定城市的POI搜索
 */
class PoiSearchService : DefaultLifecycleObserver{
    /**
     * TAG is both the log tag and the tag each request returns from setTag, which
     * RxMartinHttp.cancel(TAG) uses to stop it.
     */
    companion object{
        private const val TAG = "PoiSearchService"
    }

    /**
     * poi搜索结果回调
     */
    var mCallBack: ResultCallback2<List<LandMark>>? = null

    /**已有数据*/
    var mList : MutableList<LandMark> = ArrayList()

    /**
     * Set only by attachTo, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Returns this so setup can be chained, as in
     * PoiSearchService().attachTo(activity).registerCallBack(cb).
     */
    fun attachTo(activity: FragmentActivity):PoiSearchService{
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    /**
     * 注册poi搜索结果监听
     */
    fun registerCallBack(callBack: ResultCallback2<List<LandMark>>?){
        // Passing null drops the listener, and later searches still refill mList but notify no
        // one.
        this.mCallBack = callBack
    }

    /**
     * 在某个城市内进行poi搜索
     * poiType 不参与查询，直接用关键字查询
     */
    fun searchPoisInCity(context: Context?, keyword:String, poiType:String?, cityCode:String){
        // 取消上一次的查询，只处理最后一次的查询结果
        RxMartinHttp.cancel(TAG)
        LogUtils.e(TAG, "keyword:$keyword \tcityCode:$cityCode")
        // Only keyword and cityCode go into the query, and context is not read either; cityCode is
        // sent under the key "cityname".
        val map: MutableMap<String, String> = HashMap()
        map["keywords"] = keyword
        map["cityname"] = cityCode
        RxMartinHttp.createApi(ExpressApiService::class.java)
            .searchPois(map)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<BaseDataResult<PoiResultListBean>?>(){
                override fun onSuccess(result: BaseDataResult<PoiResultListBean>?) {
                    // Cleared on every successful answer, so an empty one leaves the list empty;
                    // earlier entries survive failed searches.
                    if (result?.isSuccess == true) mList.clear()
                    // Entries are added only when the answer succeeded and carries a non-null,
                    // non-empty pois list.
                    if (result?.isSuccess == true && result.data!=null && result.data.pois!=null && result.data.pois.size>0) {
                        result.data.pois.forEach {
                            // For example, "120.5,30.2" splits into two parts and is kept, while
                            // "", "120.5" or "1,2,3" are skipped without adding anything.
                            if (!(StringUtils.isNotEmpty(it.location) && it.location.split(",").size == 2)) return@forEach
                            val mark = LandMark().apply {
                                // The first part becomes longitude and the second latitude, so
                                // "120.5,30.2" gives gpsLng 120.5 and gpsLat 30.2.
                                gpsLng = it.location.split(",")[0].toDouble()
                                gpsLat = it.location.split(",")[1].toDouble()
                                name = it.name
                                provinceName = it.pname
                                cityName = it.cityname
                                areaName = it.adname
                                // The same address text fills both businessArea and streetInfo.
                                businessArea = it.address
                                streetInfo = it.address
                                // Joins province, city and district names with commas, for example
                                // "P,C,D".
                                xzqName = "${it.pname},${it.cityname},${it.adname}"
                            }
                            mList.add(mark)
                        }
                    }
                    // Runs even on failure, so listeners then get the previous search's entries.
                    // The same mutable mList instance is passed each time and is refilled by later
                    // searches.
                    mCallBack?.callBack(mList)
                }

                override fun onError(msg: String?) {
                }

                // Tags this subscription with TAG so the next search or onDestroy can cancel it.
                override fun setTag(): String {
                    return TAG
                }

            })
    }


    /**
     * 在某个区县行政区域内进行poi搜索
     * 直接用关键字查询，只保留坐标格式为“经度,纬度”的结果
     */
    fun searchPoisInRegion(keyword:String,  pName:String, cityCode:String, adName:String){
        // 取消上一次的查询，只处理最后一次的查询结果
        RxMartinHttp.cancel(TAG)
        LogUtils.e(TAG, "keyword:$keyword \tcityCode:$cityCode")
        // Same request as searchPoisInCity plus pName under "pname" and adName under "adname",
        // narrowing results to one district.
        val map: MutableMap<String, String> = HashMap()
        map["keywords"] = keyword
        map["cityname"] = cityCode
        map["pname"] = pName
        map["adname"] = adName
        RxMartinHttp.createApi(ExpressApiService::class.java)
            .searchPois(map)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<BaseDataResult<PoiResultListBean>?>(){
                override fun onSuccess(result: BaseDataResult<PoiResultListBean>?) {
                    // The list is cleared only on a successful answer, so after a failure the
                    // previous search's entries are passed on again.
                    if (result?.isSuccess == true) mList.clear()
                    if (result?.isSuccess == true && result.data!=null && result.data.pois!=null && result.data.pois.size>0) {
                        result.data.pois.forEach {
                            // Same two-part location check as in searchPoisInCity, written as a
                            // positive condition instead of an early return.
                            if (StringUtils.isNotEmpty(it.location) && it.location.split(",").size == 2){
                                val mark = LandMark().apply {
                                    gpsLng = it.location.split(",")[0].toDouble()
                                    gpsLat = it.location.split(",")[1].toDouble()
                                    name = it.name
                                    provinceName = it.pname
                                    cityName = it.cityname
                                    areaName = it.adname
                                    businessArea = it.address
                                    streetInfo = it.address
                                    xzqName = "${it.pname},${it.cityname},${it.adname}"

                                }
                                mList.add(mark)
                            }
                        }
                    }
                    // Passes the shared mList instance, which the next search clears and refills.
                    mCallBack?.callBack(mList)

                }

                override fun onError(msg: String?) {

                }

                override fun setTag(): String {
                   return TAG
                }

            })
    }



    /**
     * Cancels any pending search when the activity is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        RxMartinHttp.cancel(TAG)
    }
}
