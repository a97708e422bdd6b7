/*
 * Uploads a picture as a multipart request, shows a waiting dialog during the upload and reports
 * either the first recognition result or a fixed error message. attachActivity must be called
 * first, because the dialog is shown through that activity's fragment manager. The request
 * observer and cancelRequest share httpTag, so dismissing the waiting dialog can cancel the
 * upload. On every failure path the dialog is dismissed before errorAction runs, and the same
 * message is passed each time.
 */
package com.Dornemex.Express.module.returnsent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.Dornemex.Express.api.service.FileUploadApi
import com.Dornemex.Express.module.returnsent.dialog.IdentifyPictureDialog
import com.Dornemex.Express.pojo.Account
import com.Dornemex.Express.pojo.backgoods.RecognitionResultData
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.Transformer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ReturnSentHelper : DefaultLifecycleObserver {
    companion object{
        private const val TAG:String = "ReturnSentHelper"
    }

    /**
     * Set only by attachActivity; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity:FragmentActivity
    /**
     * Built on first use and reused, so later calls show the same dialog instance.
     */
    private val identifyPictureDialog:IdentifyPictureDialog by lazy { IdentifyPictureDialog() }

    /**
     * The observer's setTag and cancelRequest both use this value, which lets a cancel reach the
     * request in flight.
     */
    private val httpTag = "innerParsePicAddress"

    fun attachActivity(activity: FragmentActivity):ReturnSentHelper{
        // Registers this helper as the activity's lifecycle observer, so onDestroy is delivered to
        // it.
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    fun dismissIdentifyDialog(){
        // The isShown check keeps dismiss from being called on a dialog that is not showing.
        if (identifyPictureDialog.isShown){
            identifyPictureDialog.dismiss()
        }
    }

    fun showIdentifyDialog(){
        if (!identifyPictureDialog.isShown){
            // Cancel the pending upload when the dialog is dismissed
            identifyPictureDialog.setDismissListener{
                cancelRequest()
            }
            identifyPictureDialog.show(activity.supportFragmentManager,
                "identifyPictureDialog")
        }
    }


    fun recognizePicture(picPath: String?, errorAction:((String?) -> Unit), successAction: ((RecognitionResultData) -> Unit)){
        // The dialog is shown before the null check, so a null path opens it and closes it again
        // at once.
        showIdentifyDialog()
        if (picPath == null){
            dismissIdentifyDialog()
            errorAction.invoke("上传截图有误，请重新上传")
            return
        }

        val pathFile = File(picPath)
        val requestFile: RequestBody =
            pathFile.asRequestBody("image/*".toMediaType())
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file",pathFile.name, requestFile)
        // These form fields travel with the file part; the token comes from Account at the moment
        // of the call.
        val params = HashMap<String, String>()
        params["token"] = Account.getToken()
        params["method"] = "innerParsePicAddress"
        params["source"] = "goods_back"
        params["version"] = "4"

        RxMartinHttp.createApi(FileUploadApi::class.java)
            .uploadFile(part, params)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<BaseDataResult<List<RecognitionResultData>>?>(){
                override fun onError(errorMsg: String) {
                    dismissIdentifyDialog()
                    errorAction.invoke("上传截图有误，请重新上传")
                }

                override fun onSuccess(result: BaseDataResult<List<RecognitionResultData>>?) {
                    dismissIdentifyDialog()
                    // Any one of a null result, a failed status, null data or an empty list leads
                    // to the same error message.
                    if (result == null
                        || !result.isSuccess()
                        || result.data == null
                        || result.data.isEmpty()) {
                        errorAction.invoke("上传截图有误，请重新上传")
                    } else {
                        // Only the first recognition is used: if the server returns three entries,
                        // only index 0 reaches successAction.
                        val innerAddressInfo = result.data[0]
                        successAction.invoke(innerAddressInfo)
                    }

                }

                override fun setTag(): String {
                    return httpTag
                }

            })
    }

    /**
     * Cancels whatever RxMartinHttp has registered under httpTag.
     */
    private fun cancelRequest() {
        RxMartinHttp.cancel(httpTag)
    }
}
