/*
 * Polls the server for a prepayment's status while a countdown runs, and publishes both through
 * LiveData. withExpid must set the order id before start() launches two independent coroutines in
 * viewModelScope. One sends up to eight signed status requests and moves ePrePayState to
 * PAY_SUCCESS or PAY_FAIL. The other counts down and marks failure if the state is still UNKNOWN
 * when it ends.
 */
package com.Dornemex.Express.module.dispatch.dialog.prepay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Dornemex.Express.api.service.PrePayApi
import com.Dornemex.Express.base.vb.BaseViewModel
import com.Dornemex.Express.module.message.MessageParams
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 预支付状态查询ViewMode
 */
class PrePayViewModel : BaseViewModel() {

    val TAG = "PrePayViewModel"

    private val _time = MutableLiveData(10)
    val time: MutableLiveData<Int> = _time

    private val _ePrePayState = MutableLiveData(PrePayState.UNKNOWN)
    val ePrePayState: MutableLiveData<PrePayState> = _ePrePayState

    var mExpid = ""

    fun withExpid(expid: String): PrePayViewModel {
        this.mExpid = expid
        return this
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun start() {
        //查询倒计时
        startCountdown()
        //查询状态
        queryState()
    }

    /**
     * 查询支付状态
     */
    private fun queryState() {
        viewModelScope.launch {
            retryQueryPrepayStatusFlow()
                .catch {
                    //网络异常，查询失败
                    _ePrePayState.postValue(PrePayState.PAY_FAIL)
                }.collect {
                    // A status of "501" matches neither branch, so polling goes on to the next
                    // request; any other failed status ends it.
                    when {
                        //业务请求成功，表示订单支付成功
                        it.isSuccess -> {
                            _ePrePayState.postValue(PrePayState.PAY_SUCCESS)
                            // This cancels the launched coroutine, which stops the flow's
                            // remaining requests.
                            cancel()
                        }

                        //业务请求失败，业务请求状态非501，轮询将退出
                        it.status != "501" -> {
                            _ePrePayState.postValue(PrePayState.PAY_FAIL)
                            cancel()
                        }
                    }
                }
        }
    }

    /**
     * 重试搜索订单状态。共计重试8次，间隔500毫秒
     */
    private fun retryQueryPrepayStatusFlow(): Flow<BaseDataResult<Any>> = flow {
        repeat(8) {
            val params = JSONObject()
            params.put("expid", mExpid)
            val paramRequest = MessageParams.buildSignedParams("queryPrepayStatus", params)
            val result = RxMartinHttp.createApi(PrePayApi::class.java)
                .queryPrepayStatus(paramRequest)
            // The pause comes after the request and before emit. If all eight results are "501",
            // the flow just completes, and the countdown decides the outcome.
            delay(500)
            emit(result)
        }
    }

    /**
     * 开始倒计时10s，计数间隔1s
     */
    private fun startCountdown() = viewModelScope.launch {
        (10 downTo 0).asFlow().onStart {
            //倒计预支付窗口期，10s
            _time.value = 10
        }.onCompletion {
            // 倒计时结束仍未得到支付结果，视为支付失败
            if (_ePrePayState.value == PrePayState.UNKNOWN) {
                // This runs on the main thread, so the value is set directly.
                _ePrePayState.value = (PrePayState.PAY_FAIL)
            }
        }.collect {
            // The delay comes before each value, so 10 shows again after one second and 0 only
            // after about eleven seconds.
            delay(1000)
            _time.value = it
        }
    }
}
