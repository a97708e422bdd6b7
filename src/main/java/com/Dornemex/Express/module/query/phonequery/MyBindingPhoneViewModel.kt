/*
 * Fetches the phone numbers bound to the current account and publishes them through LiveData,
 * making sure the account's own phone appears in the list. loadBindingPhones handles the list
 * request. grantAuth, revokeAuth and deletePhone each send one update request and, on success,
 * call loadBindingPhones again with a loading dialog so the list refreshes. Every request is
 * tagged with TAG, so one cancel call on that tag stops all of them. That cancel call comes from
 * the cancelable loading dialog or from onCleared.
 */
package com.Dornemex.Express.module.query.phonequery

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.Dornemex.Express.api.service.PhoneApiService
import com.Dornemex.Express.base.vb.BaseViewModel
import com.Dornemex.Express.module.dialog.LoadingDialogHelper
import com.Dornemex.Express.pojo.Account
import com.Dornemex.Express.pojo.req.phonequery.BasePhoneQueryBean
import com.Dornemex.Express.pojo.req.phonequery.GrantReq
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean
import com.eltara.widgets.toast.ToastUtil
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.RxHttpManager
import com.jalravex.httplib.utils.Transformer
import com.eltara.text.StringUtils
import com.Dornemex.Express.api.result.Event

class MyBindingPhoneViewModel : BaseViewModel() {

    companion object {
        const val TAG = "MyBindingPhoneTag"
    }

    /**
     * Holds the server list, plus the account phone with status 0 when the server omits it. If the
     * server already contains the account phone, it keeps the server's position rather than being
     * moved to the top.
     */
    val bindingPhoneList = MutableLiveData<List<BindPhoneBean>>()

    /**
     * Set after every list response, whether it succeeded, failed or errored.
     */
    val isComplete = MutableLiveData<Event<Boolean>>()

    /**
     * True asks the UI for the authorization prompt when the account phone is missing from the
     * server list. deletePhone sets it to false.
     */
    val isShowAuthDialog = MutableLiveData<Event<Boolean>>()

    fun loadBindingPhones(
        activity: FragmentActivity,
        showLoading : Boolean= false,
        showAuthDialog:Boolean = true
    ){

        // With showLoading, cancelling the dialog cancels every request tagged TAG, not only this
        // list request.
        var transformer = when(showLoading){
            true ->  Transformer.switchObservableSchedulers(
                LoadingDialogHelper.showCancelableLoadingDialog(activity, "加载中", true){ RxHttpManager.getInstance().cancel(TAG) }
            )
            else -> Transformer.switchObservableSchedulers()
        }

        RxMartinHttp.createApi(PhoneApiService::class.java)
            .getBindPhoneList(Account.token)
            .compose(transformer)
            .subscribe(object : CommonObserver<BaseDataResult<MutableList<BindPhoneBean>>>() {
                override fun onSuccess(result: BaseDataResult<MutableList<BindPhoneBean>>?) {
                    // Set before the success check, so a failed result still signals completion.
                    isComplete.value = Event(true)

                    if(result == null || !result.isSuccess) return

                    var dataList = result.data

                    // 将主手机号置顶显示
                    if (dataList.isNullOrEmpty()) {
                        if (StringUtils.isNotEmpty(Account.phone)){
                            var item = BindPhoneBean().apply {
                                phone = Account.phone
                                status = 0
                            }

                            bindingPhoneList.value = listOf(item)

                            // 如果主手机号没有绑定授权，给出弹窗提示
                            if (showAuthDialog){
                                isShowAuthDialog.value = Event(true)
                            }
                        }
                        return
                    }

                    if (StringUtils.isNotEmpty(Account.phone)) {
                        // 判断一下主号码是否存在
                        var isContains = false
                        // return@forEach only ends the current iteration, so the loop still visits
                        // every element. isContains stays true once it is set.
                        dataList!!.forEach {
                            if (it.phone == Account.phone){
                                isContains = true
                                return@forEach
                            }
                        }

                        // 如果列表中不存在主手机号，就手动添加进去
                        if (!isContains){
                            if (showAuthDialog){
                                isShowAuthDialog.value = Event(true)
                            }
                            // Inserts into the response list itself. For example, a server list
                            // [B, C] with account phone A becomes [A, B, C].
                            dataList.add(0,BindPhoneBean().apply {
                                phone = Account.phone
                                status = 0
                            })
                        }
                    }

                    bindingPhoneList.value = dataList
                }

                // Unlike the update calls, a list error shows no toast; it only marks completion.
                override fun onError(msg: String?) {
                    isComplete?.value = Event(true)
                }

                // Gives this request the shared tag so the dialog cancel and onCleared can stop
                // it.
                override fun setTag(): String {
                    return TAG
                }
            })
    }

    /**
     * 主动查询手机号授权
     */
    fun grantAuth(activity: FragmentActivity) {
        // Status 1 here grants authorization; revokeAuth sends 0 through the same endpoint.
        var req = GrantReq().apply {
            status = 1
        }
        RxMartinHttp.createApi(PhoneApiService::class.java)
            .updateGrantStatus(req)
            .compose(
                Transformer.switchObservableSchedulers(
                    LoadingDialogHelper.showLoadingDialog(activity, "授权中", false, null)
                )
            )
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun onSuccess(result: BaseDataResult<*>?) {
                    if (result != null) {
                        if (result.isSuccess) {
                            // Reloads with showAuthDialog true, so the prompt can appear again if
                            // the account phone is still absent from the server list.
                            loadBindingPhones(activity,true,true)
                        } else {
                            // A null result is ignored silently; only a non-success result shows
                            // its message.
                            ToastUtil.show(result.message)
                        }
                    }
                }

                override fun onError(msg: String?) {
                    ToastUtil.show(msg)
                }

                override fun setTag(): String {
                    return TAG
                }
            })
    }

    /**
     * 操作手机号的授权
     */
    fun revokeAuth(activity: FragmentActivity) {
        // Status 0 revokes authorization.
        var req = GrantReq().apply {
            status = 0
        }
        RxMartinHttp.createApi(PhoneApiService::class.java)
            .updateGrantStatus(req)
            .compose(
                Transformer.switchObservableSchedulers(
                    LoadingDialogHelper.showLoadingDialog(activity, "解除授权中", false, null)
                )
            )
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun onSuccess(result: BaseDataResult<*>?) {
                    if (result != null) {
                        if (result.isSuccess) {
                            // Reloads with showAuthDialog false, so revoking never triggers the
                            // authorization prompt.
                            loadBindingPhones(activity,true,false)
                        } else {
                            ToastUtil.show(result.message)
                        }
                    }
                }

                override fun onError(msg: String?) {
                    ToastUtil.show(msg)
                }

                override fun setTag(): String {
                    return TAG
                }
            })
    }


    /**
     * 删除绑定的手机号
     */
    fun deletePhone(activity: FragmentActivity, phone: String) {
        // Only the phone field is set on the request.
        var req = BasePhoneQueryBean().apply {
            this.phone = phone
        }
        RxMartinHttp.createApi(PhoneApiService::class.java)
            .deleteBindPhone(req)
            .compose(
                Transformer.switchObservableSchedulers(
                    LoadingDialogHelper.showLoadingDialog(activity, "删除中", false, null)
                )
            )
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun onSuccess(result: BaseDataResult<*>?) {
                    if (result != null) {
                        if (result.isSuccess) {
                            // Posts false before reloading, and the reload also passes false, so
                            // no prompt follows a deletion.
                            isShowAuthDialog.value = Event(false)
                            loadBindingPhones(activity,true,false)
                        } else {
                            ToastUtil.show(result.message)
                        }
                    }
                }

                override fun onError(msg: String?) {
                    ToastUtil.show(msg)
                }

                override fun setTag(): String {
                    return TAG
                }
            })
    }


    /**
     * 手机号点击
     * @param bindPhoneBean
     */
    fun onPhoneClicked(bindPhoneBean: BindPhoneBean) {

    }


    override fun onCleared() {
        super.onCleared()
        // Cancels any list, grant, revoke or delete request still in flight under TAG once the
        // ViewModel is destroyed.
        RxHttpManager.getInstance().cancel(TAG)
    }
}
