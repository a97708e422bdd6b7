/*
 * Lets a web page pick an image. selectImage shows a PhotoGencDialog, and a non-null result goes
 * to uploadPicHelper.compressAndUploadToUrl. That call's callback value is then passed to
 * getAppImgUrl, which calls the page's global getAppImgUrl function with a JSON string such as
 * {"imageUrl":"..."}.
 */
package com.Dornemex.Express.module.web.interf.impl

import android.os.Build
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.Dornemex.Express.module.dialog.PhotoGencDialog
import com.Dornemex.Express.module.dispatch.UploadPicHelper
import com.Dornemex.Express.module.web.interf.H5SelectImage
import com.google.gson.Gson

class H5SelectImageImpl(val activity: FragmentActivity, val webView: WebView) : H5SelectImage {

    /**
     * Lazy, so the helper is bound to the activity only when a picked image first needs uploading.
     */
    private val uploadPicHelper: UploadPicHelper by lazy {
        UploadPicHelper().bindActivity(activity)
    }

    override fun selectImage() {
        val dialog = PhotoGencDialog()
        dialog.setCallback {
            it?.let {
                uploadPicHelper.compressAndUploadToUrl(it) {
                    getAppImgUrl(it)
                }
            }
        }
        dialog.show(activity.supportFragmentManager, "PhotoGencDialog")
    }

    /**
     * A null url is sent as an empty string, so the page always receives an imageUrl key.
     */
    override fun getAppImgUrl(url: String?) {
        // evaluateJavascript exists from API 19; older devices fall back to a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(
                "getAppImgUrl('${Gson().toJson(mapOf("imageUrl" to (url ?: "")))}')",
                null
            )
        } else {
            webView.loadUrl(
                "javascript:getAppImgUrl('${
                    Gson().toJson(
                        mapOf(
                            "imageUrl" to (url ?: "")
                        )
                    )
                }')"
            )
        }
    }
}
