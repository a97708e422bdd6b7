/*
 * Compresses a local picture and uploads it as a multipart "file" part, in one of two flows: an
 * appeal flow whose observer hands the returned URL to a callback, and a cargo flow whose observer
 * hands the parsed cargo data to a callback. Each flow runs the picture through Luban with a path
 * predicate that rejects empty and ".gif" paths, then uploads the compressed file while a loading
 * dialog is shown. bindActivity must run before any other call, because every flow reads the
 * lateinit activity. Both observers use the tag "uploadOneFile", and that tag is what closing
 * either dialog cancels.
 */
package com.Dornemex.Express.module.dispatch

import android.content.DialogInterface
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import com.Dornemex.Express.api.service.FileUploadApi
import com.Dornemex.Express.module.dialog.LoadingDialogHelper
import com.Dornemex.Express.pojo.OfficeOrderAppealPicBean
import com.Dornemex.Express.pojo.ParsePicCargoBean
import com.eltara.utils.files.FileDirectory
import com.eltara.utils.files.FileUtils
import com.eltara.widgets.toast.ToastUtil
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.RxHttpManager
import com.jalravex.httplib.utils.Transformer
import java.io.File
import java.util.Locale
import com.eltara.utils.log.LogUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.eltara.text.StringUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 上传图片辅助类
 */
class UploadPicHelper : DefaultLifecycleObserver {

    /**
     * Set only by bindActivity; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Registers this helper on the activity's lifecycle and stores the activity, returning this so
     * an upload call can be chained after it.
     */
    fun bindActivity(activity: FragmentActivity): UploadPicHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    /**
     * 压缩并上传图片，获取可访问的url路径
     * @param picPath 原始图片路径
     */
    fun compressAndUploadToUrl(
        picPath: String,
        ignoreSize: Int? = 300,
        nextAction: ((String) -> Unit)? = null
    ) {
        // A null ignoreSize falls back to 300, the value the cargo flow also uses. A compression
        // failure only shows a toast, while a success passes the compressed file straight to
        // uploadAppealPic with the caller's callback.
        Luban.with(activity)
            .p(picPath)
            .l(ignoreSize ?: 300)
            .w(
                FileUtils.getDir(activity, FileDirectory.IMAGE).path
            )
            .i { path ->
                isNotGifFilePath(path)
            }.t(object : OnCompressListener {
                override fun onStart() {
                }
                override fun onSuccess(file: File) {
                    uploadAppealPic(file, nextAction = nextAction)
                }
                override fun onError(e: Throwable) {
                    ToastUtil.toast(
                        "图片压缩失败"
                    )
                }
            }).m()
    }


    /**
     * 上传申诉图片
     * @param file 图片文件
     */
    fun uploadAppealPic(
        file: File,
        nextAction: ((String) -> Unit)? = null
    ) {
        val requestBody = file.asRequestBody("image/*".toMediaType())
        val part = MultipartBody.Part.createFormData(
            "file",
            file.name,
            requestBody
        )
        // The dialog's cancel callback cancels by tag, which reaches this request only because
        // AppealPicUploadObserver.setTag returns the same "uploadOneFile" string.
        RxMartinHttp.createApi(FileUploadApi::class.java)
            .uploadOfficeAppealPic(part)
            .compose(
                Transformer.switchObservableSchedulers(
                    LoadingDialogHelper.createLoadingDialog(activity, "图片上传中", false) {
                        cancelAppealUpload(it)
                    }
                )
            )
            .subscribe(AppealPicUploadObserver(nextAction))
    }

    /**
     * Cancels by the shared tag, so whichever upload from this helper is in flight under
     * "uploadOneFile", appeal or cargo, is cancelled. The dialog argument is not used.
     */
    private fun cancelAppealUpload(dialog: DialogInterface) {
        RxHttpManager.getInstance().cancel("uploadOneFile")
    }

    /**
     * A null or empty path gives false. The match ignores case, so "IMG.GIF" lowercases to
     * "img.gif" and also gives false, while "a.jpg" gives true.
     */
    private fun isNotGifFilePath(path: String?): Boolean {
        return !TextUtils.isEmpty(path) && !path!!.lowercase(
            Locale.getDefault()
        ).endsWith(".gif")
    }

    /**
     * 上传申诉图片observer
     */
    class AppealPicUploadObserver(private val nextAction: ((String) -> Unit)?) :
        CommonObserver<OfficeOrderAppealPicBean>() {
        /**
         * A null result, a status other than the string "200", or an empty url each end in a
         * toast, so the callback runs only with a non-empty url. For a status of "500", the
         * server's message is shown.
         */
        override fun onSuccess(result: OfficeOrderAppealPicBean?) {
            if (result == null) {
                ToastUtil.show("上传失败")
                return
            }
            if ("200" == result.status) {
                if (StringUtils.isNotEmpty(result.url)) {
                    nextAction?.invoke(result.url)
                } else {
                    ToastUtil.show("上传失败")
                }
            } else {
                ToastUtil.show(result.message)
            }
        }

        override fun onError(errorMsg: String) {
        }

        /**
         * Must match the tag that cancelAppealUpload cancels.
         */
        override fun setTag(): String {
            return "uploadOneFile"
        }
    }


    /**
     * 压缩并上传图片
     * @param picPath 原始图片路径
     */
    fun compressAndUploadCargo(picPath: String, nextAction: (ParsePicCargoBean) -> Unit) {
        // Same pipeline as compressAndUploadToUrl, but with a fixed 300 and a callback that cannot
        // be null.
        Luban.with(activity)
            .p(picPath)
            .l(300)
            .w(
                FileUtils.getDir(activity, FileDirectory.IMAGE).path
            )
            .i { path ->
                isNotGifPath(path)
            }.t(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    uploadFileForCargo(file, nextAction)
                }

                override fun onError(e: Throwable) {
                    ToastUtil.toast(
                        "图片压缩失败"
                    )
                }
            }).m()
    }


    /**
     * 上传图片
     * @param file 图片文件
     */
    private fun uploadFileForCargo(
        file: File,
        nextAction: (ParsePicCargoBean) -> Unit
    ) {
        val requestBody = file.asRequestBody("image/*".toMediaType())
        val part = MultipartBody.Part.createFormData(
            "file",
            file.name,
            requestBody
        )
        // Same request shape as the appeal upload, but it calls uploadCargoPic and reads the reply
        // as a BaseDataResult wrapper.
        RxMartinHttp.createApi(FileUploadApi::class.java)
            .uploadCargoPic(part)
            .compose(
                Transformer.switchObservableSchedulers(
                    LoadingDialogHelper.createLoadingDialog(activity, "图片上传中", false) {
                        cancelCargoUpload(it)
                    }
                )
            )
            .subscribe(UploadResultObserver(nextAction))
    }

    /**
     * Cancels the same shared tag as cancelAppealUpload, so it also stops an appeal upload in
     * flight.
     */
    private fun cancelCargoUpload(dialog: DialogInterface) {
        RxHttpManager.getInstance().cancel("uploadOneFile")
    }

    /**
     * Applies the same rule as isNotGifFilePath: an empty path or one ending in ".gif", in any
     * case, gives false.
     */
    private fun isNotGifPath(path: String?): Boolean {
        return !TextUtils.isEmpty(path) && !path!!.lowercase(
            Locale.getDefault()
        ).endsWith(".gif")
    }

    /**
     * 上传图片observer
     */
    class UploadResultObserver(private val nextAction: (ParsePicCargoBean) -> Unit) :
        CommonObserver<BaseDataResult<ParsePicCargoBean>?>() {
        /**
         * Success is judged by the wrapper's isSuccess flag rather than by a status string. On
         * success, the wrapper's data goes to nextAction; on failure, the wrapper's message is
         * shown.
         */
        override fun onSuccess(result: BaseDataResult<ParsePicCargoBean>?) {
            if (result == null) {
                ToastUtil.show("上传失败")
                return
            }

            if (result.isSuccess) {
                nextAction(result.data)
            } else {
                ToastUtil.show(result.message)
            }
        }

        /**
         * Errors are only logged: no toast is shown and nextAction is not called.
         */
        override fun onError(errorMsg: String) {
            LogUtils.log(errorMsg)
        }

        /**
         * Same tag as the appeal observer, so cancelCargoUpload reaches this request.
         */
        override fun setTag(): String {
            return "uploadOneFile"
        }
    }
}
