/*
 * Loads the courier stations near a sender (and an optional recipient) address and filters them by
 * keyword for a list screen. requestPostStations needs mSendAddressBook set first; it posts the
 * address fields and, on a non-empty reply, stores the full list and publishes it. filterStations
 * then republishes subsets of that stored list into mPostStationCompanyList, so it only has data
 * to work with after a successful request. mEventLoadingState reports whether the request produced
 * stations, and the shared HttpTag lets onCleared cancel a request still in flight.
 */
package com.Dornemex.Express.module.dispatch.model

import androidx.lifecycle.MutableLiveData

import com.Dornemex.Express.api.service.ExpressApiService
import com.Dornemex.Express.base.vb.BaseViewModel
import com.Dornemex.Express.module.message.MessageParams
import com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean
import com.eltara.common.database.table.AddressBook
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.Transformer

import com.Dornemex.Express.api.result.Event

import org.json.JSONException
import org.json.JSONObject

class PostStationListViewModel : BaseViewModel() {


    /**
     * Must be assigned before requestPostStations runs, or reading it there throws because it is
     * lateinit.
     */
    lateinit var mSendAddressBook: AddressBook

    /**
     * Optional; when null, the recipient fields go into the request JSON as null values.
     */
    var mRecAddressBook: AddressBook? = null

    /**
     * The list the screen observes; holds either the full result or the latest filtered subset.
     */
    var mPostStationCompanyList = MutableLiveData<ArrayList<PostStationCompanyBean>>()

    /**
     * Unfiltered copy of the last non-empty server result, kept so each new keyword filters from
     * the full set rather than from a previous subset.
     */
    var mAllPostStationCompanyList = ArrayList<PostStationCompanyBean>()

    /**
     * Wrapped in Event so each outcome is handled once; true means stations arrived, false means
     * an error or an empty result.
     */
    val mEventLoadingState = MutableLiveData<Event<Boolean?>>()


    /**
     * Matches the keyword as a case-sensitive substring of a station's name or address; for
     * example, "East" keeps a station whose address holds "East Gate".
     */
    fun filterStations(keyword: String) {

        if (keyword.isNotEmpty()) {
            val temp = ArrayList<PostStationCompanyBean>()
            for (company in mAllPostStationCompanyList) {
                if ((company.netName != null && company.netName.contains(keyword))
                    || (company.netAddress != null && company.netAddress.contains(keyword))
                ) {
                    temp.add(company)
                }
            }
            mPostStationCompanyList.value = temp
        } else {
            // An empty keyword republishes the stored full list itself, not a copy.
            mPostStationCompanyList.value = mAllPostStationCompanyList
        }


    }


    fun requestPostStations() {
        val json = JSONObject()
        try {
            json.put("sendxzq", mSendAddressBook.xzqName)
            json.put("sendAddr", mSendAddressBook.address)
            json.put("recxzq",  mRecAddressBook?.xzqName)
            json.put("recAddr", mRecAddressBook?.address)
            json.put("siteversion", "v2")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The method name and JSON body are turned into signed request parameters before the call.
        val params = MessageParams.buildSignedParams("siteList", json)
        RxMartinHttp.createApi(ExpressApiService::class.java)
            .getSiteList(params)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<BaseDataResult<List<PostStationCompanyBean>>>() {
                override fun setTag(): String {
                    // Tags the request so onCleared can cancel it by the same name.
                    return HttpTag
                }

                override fun onError(errMsg: String?) {
                    mEventLoadingState.value = Event(false)

                }

                override fun onSuccess(result: BaseDataResult<List<PostStationCompanyBean>>?) {
                    // A successful reply with an empty list counts as a failure, so the screen
                    // gets Event(false) and the lists stay as they were.
                    if (result != null && result.isSuccess && result.data != null && !result.data.isEmpty()) {
                        // The success event is sent before the list, so observers learn of success
                        // before the new items arrive.
                        mEventLoadingState.value = Event(true)
                        mAllPostStationCompanyList = result.data as ArrayList<PostStationCompanyBean>
                        mPostStationCompanyList.value =
                            result.data as ArrayList<PostStationCompanyBean>
                    } else {
                        mEventLoadingState.value = Event(false)
                    }
                }
            })

    }


    companion object {
        val HttpTag = "PostStationList"
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any site-list request still running, so its callbacks do not write LiveData
        // after the ViewModel is cleared.
        RxMartinHttp.cancel(HttpTag)
    }

}
