/*
 * Checks an entered address against a remote service and, when the reply reports several
 * candidates, either shows a selection dialog or passes the reply straight to the caller. attach
 * must run before showMultiAddressDialog, because it stores the activity that supplies the
 * fragment manager and loading dialog, and registers the helper for lifecycle events. Requests are
 * tagged with TAG, so cancelling the loading dialog or destroying the activity cancels them
 * through RxHttpManager. A null reply, a failed request, an error, or a reply without multiple
 * addresses all end in normalAction.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.Dornemex.Express.api.service.AddressCheckApi
import com.Dornemex.Express.module.dialog.LoadingDialogHelper
import com.Dornemex.Express.pojo.Account
import com.Dornemex.Express.pojo.resp.address.CheckMultiAddressData
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.RxHttpManager
import com.jalravex.httplib.utils.Transformer

class AddressCheckHelper() : DefaultLifecycleObserver {

    /**
     * Set only by attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Returns this through apply so calls can chain, e.g.
     * AddressCheckHelper().attach(act).showMultiAddressDialog(address).
     */
    fun attach(act: FragmentActivity) = apply {
        act.lifecycle.addObserver(this)
        activity = act
    }

    /**
     *显示多地址选择对话框
     */
    private fun showSelectDialog(
        address: String,
        data: List<CheckMultiAddressData>? = null,
        cancelAction: (() -> Unit)? = null,
        nextAction: ((CheckMultiAddressData?, String?) -> Unit)? = null
    ) {
        // Each listener dismisses the dialog before running the caller's callback;
        // dismissAllowingStateLoss avoids an exception if the activity state was already saved.
        MultiAddressSelectDialog()
            .setAddress(address)
            .setAddressList(data)
            .setOnCancelListener {
                it.dismissAllowingStateLoss()
                cancelAction?.invoke()
            }
            .setOnConfirmListener { result, detail, dialog ->
                dialog.dismissAllowingStateLoss()
                nextAction?.invoke(result, detail)
            }
            .show(activity.supportFragmentManager, null)
    }

    /**
     * Puts the top-level result first, followed by its xzqDocs; a result with two xzqDocs gives
     * three entries, and a null xzqDocs gives a one-element list.
     */
    private fun buildAddressList(
        data: CheckMultiAddressData
    ) = mutableListOf<CheckMultiAddressData>().apply {

        add(data)

        data.xzqDocs.let {
            addAll(it ?: mutableListOf())
        }
    }

    /**
     * 展示多地址对话框
     * @param address 输入的地址字符串
     * @param showLoading 接口加载中时，是否显示加载弹窗
     * @param normalAction 地址正常、接口失败或无结果时触发的回调
     * @param showMultiAddressDialog 是否展示
     * @param dialogCancelAction showMultiAddressDialog为true时，取消多地址对话框的回调
     * @param dialogNextAction 提交多地址选择的回调；showMultiAddressDialog为false时直接回调接口结果
     *
     */
    fun showMultiAddressDialog(
        address: String,
        showLoading: Boolean = false,
        normalAction: (() -> Unit)? = null,
        showMultiAddressDialog: Boolean = true,
        dialogCancelAction: (() -> Unit)? = null,
        dialogNextAction: ((CheckMultiAddressData?, String?) -> Unit)? = null
    ) {
        RxMartinHttp.createApi(AddressCheckApi::class.java)
            .checkMultiAddress(address, Account.getToken())
            .compose(
                if (showLoading) {
                    // The loading dialog gets a cancel callback that cancels this request by its
                    // tag.
                    Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, true) {
                            cancelRequest(it)
                        }
                    )
                } else {
                    Transformer.switchObservableSchedulers()
                },
            )
            .subscribe(object :
                CommonObserver<BaseDataResult<CheckMultiAddressData>?>() {
                override fun onSuccess(result: BaseDataResult<CheckMultiAddressData>?) {
                    if (result == null) {
                        normalAction?.invoke()
                        return
                    }
                    // A reply that is not a success is treated like a normal address.
                    if (result.isSuccess) {

                        val data = result.data
                        // A null data or a false hasMultiAddress also falls through to
                        // normalAction.
                        if (data != null && data.hasMultiAddress()) {
                            //不处理接口结果，只回调结果
                            if (showMultiAddressDialog) {
                                showSelectDialog(
                                    data.realSubArea,
                                    buildAddressList(result.data),
                                    dialogCancelAction,
                                    dialogNextAction
                                )
                            } else {
                                // With the dialog turned off, the caller receives the raw result
                                // and its realSubArea directly.
                                dialogNextAction?.invoke(result.data, data.realSubArea)
                            }
                        } else {
                            //地址正常
                            normalAction?.invoke()
                        }

                    } else {
                        normalAction?.invoke()
                    }
                }

                // Errors are handled like a normal address, so the caller's flow continues instead
                // of stopping.
                override fun onError(errorMsg: String) {
                    normalAction?.invoke()
                }

                // Returns TAG, the same key that cancelRequest and onDestroy pass to
                // RxHttpManager.
                override fun setTag() = TAG
            })

    }

    /**
     * Cancels pending requests registered under TAG when the loading dialog is cancelled.
     */
    private fun cancelRequest(dialog: DialogInterface?) {
        RxHttpManager.getInstance().cancel(TAG)
    }

    /**
     * Cancels pending requests when the activity is destroyed, since their callbacks use the
     * stored activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        RxHttpManager.getInstance().cancel(TAG)
    }

    companion object {
        /**
         * Every instance shares this key, so cancelling by it is not limited to a single helper.
         */
        private const val TAG = "AddressCheckHelper"
    }
}
