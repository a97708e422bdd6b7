/*
 * Runs the network calls behind a welfare screen and passes their results to observers through
 * LiveData. Each public method builds a request body and sends it through RxMartinHttp on switched
 * schedulers. A CommonObserver tagged with the view model's tag handles each reply: successes fill
 * a LiveData field or start a WeChat pay request, and failures mostly show a toast. Calls that
 * take an Activity or Context show a loading dialog whose callback cancels by that same tag.
 * Gift-pack purchase runs in order: bindCard stores the returned order id and immediately calls
 * payCardPackage, and confirmActivity only sends once that id is set.
 */
package com.Dornemex.Express.module.sendingwelfare

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.Dornemex.Express.api.service.ExpressApiService
import com.Dornemex.Express.api.service.WelfareApi
import com.Dornemex.Express.base.vb.BaseViewModel
import com.Dornemex.Express.module.citysendorder.model.ThirdPayResp
import com.Dornemex.Express.module.dialog.LoadingDialogHelper
import com.Dornemex.Express.module.message.MessageRequestParams
import com.Dornemex.Express.pojo.Account
import com.Dornemex.Express.pojo.ActInfoBean
import com.Dornemex.Express.pojo.BuyInfoBean
import com.Dornemex.Express.pojo.GolbalCache
import com.Dornemex.Express.pojo.MemberInfoBean
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean
import com.Dornemex.Express.wxapi.WxApiRegister
import com.Dornemex.Express.wxapi.WxUtils
import com.eltara.widgets.toast.ToastUtil
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.RxHttpManager
import com.jalravex.httplib.utils.Transformer
import org.json.JSONException
import org.json.JSONObject
import com.eltara.text.StringUtils
import java.util.HashMap

/**
 * The tag is the key every observer reports through setTag and also the key passed to
 * RxHttpManager.cancel, so all requests from one instance share it.
 */
class SendingWelfareViewModel constructor(val tag: String) : BaseViewModel() {

    /**
     * Filled by loadMemberInfo. buyVip reads its vipInfo id, so calling buyVip before this holds a
     * value sends an empty vip_id.
     */
    val mMemberInfoBean: MutableLiveData<MemberInfoBean?> = MutableLiveData()
    /**
     * Set only when loadActInfo gets a successful reply; a failed reply leaves the previous value
     * in place.
     */
    val mActInfoBean: MutableLiveData<List<ActInfoBean>?> = MutableLiveData()
    /**
     * Only ever set to true, after a successful subscribeActivity; nothing here resets it.
     */
    val mBuyInfoBean: MutableLiveData<BuyInfoBean?> = MutableLiveData()
    val mIsDate: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Order id returned by bindCard. It is cleared at the start of each bindCard and set only on
     * success, so a failed bind leaves it null and confirmActivity then does nothing.
     */
    var mOrderId: String? = null


    /**
     * 加载会员信息
     */
    fun loadMemberInfo() {
        // The body is signed together with the "vipActivityInfo" name before sending, and the card
        // id list is a fixed literal.
        val body = JSONObject()
        try {
            body.put("cardIds", "1,4")
        } catch (e: JSONException) {
            // The exception is only printed, and the request still goes out with whatever fields
            // were added before it.
            e.printStackTrace()
        }
        RxMartinHttp.createApi(ExpressApiService::class.java)
            .getVipActivityInfo(MessageRequestParams.buildSignedBody("vipActivityInfo", body))
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<BaseDataResult<MemberInfoBean>>() {
                override fun setTag(): String = this@SendingWelfareViewModel.tag

                // Failures are ignored: no toast is shown, and mMemberInfoBean keeps its old
                // value.
                override fun onError(message: String?) {

                }

                override fun onSuccess(result: BaseDataResult<MemberInfoBean>?) {
                    result?.run {
                        // An unsuccessful reply is dropped silently, unlike most other calls in
                        // this class.
                        if (isSuccess) {
                            mMemberInfoBean.value = data
                        }
                    }
                }

            })
    }

    /**
     * 我要开通
     */
    fun buyVip(vipType: Int, context: Activity) {
        // Falls back to an empty string when member info hasn't arrived yet or has no vipInfo, for
        // example when buyVip runs before loadMemberInfo's reply.
        val vipId = mMemberInfoBean.value?.vipInfo?.id ?: ""
        val jsonObject = JSONObject()
        try {
            jsonObject.put("cardid", vipType)
            jsonObject.put("payway", "KDWEIXINAPP")
            jsonObject.put("tradetype", "APP")
            jsonObject.put("vip_id", vipId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Captured once so that the dialog's cancel lambda and the observer's setTag below read
        // the same value.
        val tag = this.tag
        // Unlike loadMemberInfo, this request shows a loading dialog, and the dialog's callback
        // cancels requests registered under this view model's tag.
        RxMartinHttp.createApi(ExpressApiService::class.java)
            .getVipBuyPayInfo(MessageRequestParams.buildSignedBody("vipbuypayinfo", jsonObject))
            .compose(
                Transformer.switchObservableSchedulers(
                    LoadingDialogHelper.createLoadingDialog(
                        context,
                        "请求中",
                        false
                    ) { dialog -> cancelPayRequest(RxHttpManagerKey = tag) })
            )
            .subscribe(object : CommonObserver<BaseDataResult<OrderPayInfoBean>?>() {
                override fun setTag(): String = tag

                override fun onError(message: String?) {
                    ToastUtil.show(message)
                }

                override fun onSuccess(result: BaseDataResult<OrderPayInfoBean>?) {
                    result?.run {
                        // Needs both the success flag and non-null data. Otherwise the cached pay
                        // JSON is cleared and the server message is shown.
                        if (isSuccess && data != null) {
                            val payInfo = data.appwxpayreq
                            // The prepay id, nonce and timestamp must all be non-empty before a
                            // pay request is built. A missing field stops here with a toast and
                            // leaves the cached pay JSON as it was.
                            if (payInfo == null || !StringUtils.isNotEmpty(payInfo.prepayid)
                                || !StringUtils.isNotEmpty(payInfo.nonceStr)
                                || !StringUtils.isNotEmpty(payInfo.timeStamp)
                            ) {
                                ToastUtil.show("支付数据异常")
                                return
                            }
                            //保存支付请求参数
                            GolbalCache.setLastRequestWeChatPayJson(jsonObject)
                            // The request JSON has already been stored in GolbalCache when this
                            // pay request is handed to the WeChat API.
                            WxApiRegister.getInstance().sendReq(
                                WxUtils.getPayReq(
                                    payInfo.getAppId(),
                                    payInfo.getPartnerId(),
                                    payInfo.getSign(),
                                    payInfo.getPackageValue(),
                                    payInfo.getPrepayid(),
                                    payInfo.getNonceStr(),
                                    payInfo.getTimeStamp()
                                )
                            )
                        } else {
                            // Clearing the cache here means a failed order leaves no pay
                            // parameters behind from an earlier attempt.
                            GolbalCache.setLastRequestWeChatPayJson(null)
                            ToastUtil.show(message)
                        }
                    }
                }

            })
    }

    /**
     * 加载活动一键购买信息
     */
    fun loadBuyInfo(id: String, activity: Activity?) {
        // Returns without sending when the activity is missing or destroyed; the same activity is
        // used to build the loading dialog.
        if (activity == null || activity.isDestroyed) return
        val tag = this.tag
        RxMartinHttp.createApi(WelfareApi::class.java)
            .getBuyInfo(id, Account.getToken())
            .compose(
                Transformer.switchObservableSchedulers(
                    LoadingDialogHelper.createLoadingDialog(activity, false)
                    { dialog -> cancelBuyRequest(RxHttpManagerKey = tag) }
                )
            )
            .subscribe(object : CommonObserver<BaseDataResult<BuyInfoBean>>() {
                override fun setTag(): String = tag

                override fun onError(message: String?) {
                    ToastUtil.show(message)
                }

                override fun onSuccess(result: BaseDataResult<BuyInfoBean>?) {
                    result?.run {
                        if (isSuccess) {
                            // On success, data is stored as it comes, including when it is null.
                            mBuyInfoBean.value = data
                        } else {
                            ToastUtil.show(message)
                        }
                    }
                }

            })

    }

    /**
     * 订阅通知
     * @param id
     */
    fun subscribeActivity(id: String, activity: Activity?) {
        if (activity == null || activity.isDestroyed) return
        // Sent as a plain map that includes the token, not as a signed body like loadMemberInfo
        // and buyVip.
        val body = HashMap<String, Any>()
        body["actId"] = id
        body["titleCode"] = "APPOINTMENT_ACTIVITY"
        body["type"] = "1"
        body["token"] = Account.getToken()
        val tag = this.tag
        RxMartinHttp.createApi(WelfareApi::class.java).subscribeActivity(body)
            .compose(
                Transformer.switchObservableSchedulers(
                    LoadingDialogHelper.createLoadingDialog(activity, false)
                    { dialog -> cancelActivateRequest(RxHttpManagerKey = tag) }
                )
            )
            .subscribe(object : CommonObserver<BaseDataResult<Any>>() {
                override fun setTag(): String = tag

                override fun onError(message: String?) {
                    ToastUtil.show(message)
                }

                override fun onSuccess(result: BaseDataResult<Any>?) {
                    result?.run {
                        if (isSuccess) {
                            ToastUtil.show("订阅成功，我们将于秒杀活动开始前提醒您")
                            // Observers of mIsDate are notified only after the success toast has
                            // been shown.
                            mIsDate.value = true
                        } else {
                            ToastUtil.show(message)

                        }
                    }
                }

            })
    }

    /**
     * Requests the activity list with a signed body built from a null name and null params. There
     * is no loading dialog, so it needs no Activity; errors are silent, but an unsuccessful reply
     * shows a toast.
     */
    fun loadActInfo() {
        RxMartinHttp.createApi(WelfareApi::class.java)
            .getActInfo(MessageRequestParams.buildSignedBody(null, null))
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<BaseDataResult<List<ActInfoBean>>>() {
                override fun setTag(): String = this@SendingWelfareViewModel.tag

                override fun onError(message: String?) {

                }

                override fun onSuccess(result: BaseDataResult<List<ActInfoBean>>?) {
                    result?.run {
                        if (isSuccess) {
                            mActInfoBean.value = data
                        } else {
                            ToastUtil.show(message)
                        }
                    }
                }

            })
    }

    /**
     * 绑定优惠礼包
     *
     * @param id
     * @param context
     */
    fun bindCard(id: String, context: Context?) {
        // Only a null context is checked; unlike loadBuyInfo, there is no destroyed-activity
        // check.
        if (context == null) return
        mOrderId = null
        val tag = this.tag
        RxMartinHttp.createApi(WelfareApi::class.java)
            .bindCard(id, Account.getToken())
            .compose(
                Transformer.switchObservableSchedulers(
                    LoadingDialogHelper.createLoadingDialog(context, false)
                    { dialog ->
                        cancelBindRequest(RxHttpManagerKey = tag)
                    }
                )
            )
            .subscribe(object : CommonObserver<BaseDataResult<String>>() {
                // Returns the view model's tag directly, which is the same value as the local tag
                // used by the cancel lambda.
                override fun setTag(): String = this@SendingWelfareViewModel.tag

                override fun onError(message: String?) {
                    ToastUtil.show(message)
                }

                override fun onSuccess(result: BaseDataResult<String>?) {
                    result?.run {
                        if (isSuccess) {
                            // Payment starts only after the bind succeeds and mOrderId holds its
                            // result. For example, a bind returning "A" leaves mOrderId = "A"
                            // while payCardPackage runs with the same package id.
                            mOrderId = data
                            payCardPackage(id)
                        } else {
                            ToastUtil.show(message)
                        }
                    }
                }

            })
    }

    /**
     * Public, so it can also be called without bindCard; it neither reads nor changes mOrderId,
     * and it shows no loading dialog.
     */
    fun payCardPackage(id: String) {
        val params = HashMap<String, Any>()
        params["cardPackageId"] = id
        params["payway"] = "KDWEIXINAPP"
        params["tradetype"] = "APP"
        params["token"] = Account.getToken()

        RxMartinHttp.createApi(WelfareApi::class.java)
            .payCardPackage(params)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<ThirdPayResp>() {
                override fun setTag(): String = this@SendingWelfareViewModel.tag

                override fun onError(message: String?) {
                    ToastUtil.show(message)
                }

                override fun onSuccess(result: ThirdPayResp?) {
                    result?.run {
                        if (isSuccess) {
                            val reqBean = wxPayReq
                            // Only the bean's presence is checked. Its fields go straight to the
                            // three-argument getPayReq, and unlike buyVip nothing is saved to
                            // GolbalCache.
                            if (reqBean == null) {
                                ToastUtil.show("支付数据异常")
                                return
                            }
                            WxApiRegister.getInstance().sendReq(
                                WxUtils.getPayReq(
                                    reqBean.prepayId,
                                    reqBean.nonceStr,
                                    reqBean.timeStamp
                                )
                            )
                        } else {
                            ToastUtil.show(message)
                        }
                    }
                }
            })
    }

    /**
     * 确认活动
     *
     * @param actId
     */
    fun confirmActivity(actId: String) {
        // Skips when mOrderId is null or empty, so it only sends after a bindCard in this instance
        // has succeeded.
        if (mOrderId?.isNotEmpty() != true) return
        RxMartinHttp.createApi(WelfareApi::class.java)
            .confirmActivity(Account.getToken(), actId, mOrderId)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<BaseDataResult<Any>>() {
                override fun setTag(): String = this@SendingWelfareViewModel.tag

                // Both outcomes are ignored, so the caller gets no feedback from this request.
                override fun onError(message: String?) {

                }

                override fun onSuccess(result: BaseDataResult<Any>?) {

                }

            })
    }

    /**
     * All four cancel helpers make the same call with the tag their callers pass, which is always
     * this view model's tag, so they differ only in name.
     */
    private fun cancelPayRequest(RxHttpManagerKey: String) {
        RxHttpManager.getInstance().cancel(RxHttpManagerKey)
    }

    private fun cancelActivateRequest(RxHttpManagerKey: String) {
        RxHttpManager.getInstance().cancel(RxHttpManagerKey)
    }

    private fun cancelBuyRequest(RxHttpManagerKey: String) {
        RxHttpManager.getInstance().cancel(RxHttpManagerKey)
    }

    private fun cancelBindRequest(RxHttpManagerKey: String) {
        RxHttpManager.getInstance().cancel(RxHttpManagerKey)
    }

}
