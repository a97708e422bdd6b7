/*
 * Lets a page in a WebView call native actions and lets native code call the page's functions.
 * Each @JavascriptInterface method parses its JSON argument with Gson into a bridge-data object,
 * does the native work and answers through that object's success, fail or cancel with the WebView.
 * Most methods move to the activity's UI thread with runOnUiThread because JavaScript interface
 * calls arrive on a separate thread; getDeviceInfo, getNetworkStatus, getToken and scan stay on
 * the calling thread. Answers that come later (scan result, payment outcome, share outcome) go
 * through stored bridge-data fields, so a newer request of the same kind replaces the pending one.
 * Construction registers the object as a lifecycle observer, and onCreate must run before scan can
 * use the launcher.
 */
package com.Dornemex.Express.module.web.jsbridge

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.Dornemex.Express.ExpressApplication
import com.Dornemex.Express.api.ApiObserver
import com.Dornemex.Express.api.ExpressApi
import com.Dornemex.Express.api.service.AccountApi
import com.Dornemex.Express.base.BaseActivity
import com.Dornemex.Express.download.DownLoadLaunch
import com.Dornemex.Express.download.DownloadCallback
import com.Dornemex.Express.model.ToggleBean
import com.Dornemex.Express.interfaces.LocationCallback
import com.Dornemex.Express.callback.ResultCallback
import com.Dornemex.Express.module.jiguang.JShareUtils
import com.Dornemex.Express.module.jiguang.SharePlatform
import com.Dornemex.Express.module.map.LocationManager
import com.Dornemex.Express.module.permission.PermissionTools
import com.Dornemex.Express.module.scan.CaptureActivity
import com.Dornemex.Express.module.web.BaseWebViewActivity
import com.Dornemex.Express.module.web.ShareBean
import com.Dornemex.Express.module.web.utils.WebViewUtils
import com.Dornemex.Express.pojo.Account
import com.Dornemex.Express.pojo.CopyData
import com.Dornemex.Express.pojo.DefaultAnyBridgeData
import com.Dornemex.Express.pojo.DefaultBooleanBridgeData
import com.Dornemex.Express.pojo.DefaultCopyBridgeData
import com.Dornemex.Express.pojo.DefaultDownloadBridgeData
import com.Dornemex.Express.pojo.DefaultLoginBridgeData
import com.Dornemex.Express.pojo.DefaultPayBridgeData
import com.Dornemex.Express.pojo.DefaultShareBridgeData
import com.Dornemex.Express.pojo.DefaultTitleColorBridgeData
import com.Dornemex.Express.pojo.DownloadData
import com.Dornemex.Express.pojo.HideNavBarData
import com.Dornemex.Express.pojo.JsLocationData
import com.Dornemex.Express.pojo.PayData
import com.Dornemex.Express.pojo.TitleColorData
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp
import com.Dornemex.Express.util.AppUtils
import com.Dornemex.Express.util.ChannelUtil
import com.Dornemex.Express.wxapi.WxApiRegister
import com.Dornemex.Express.wxapi.WxUtils
import com.amap.api.location.AMapLocation
import com.google.gson.Gson
import com.eltara.utils.ClipboardUtils
import com.eltara.util.NetworkUtils
import com.eltara.util.AppContext
import com.eltara.widgets.toast.ToastUtil
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.utils.RxHttpManager
import com.jalravex.httplib.utils.Transformer
import com.eltara.utils.log.LogUtils
import org.greenrobot.eventbus.EventBus
import com.eltara.text.StringUtils
import com.Dornemex.Express.constant.Constants
import com.Dornemex.Express.module.jiguang.ShareCallback
import titlebar.TitleBarOwner
import java.io.File

/**
 * Native methods exposed to web pages through JavascriptInterface.
 */
@Suppress("unused", "unused_parameter")
class JsBridge(private val mContext: BaseActivity?, private val mWebView: WebView?) :
    DefaultLifecycleObserver {

    /**
     * Assigned only in initLauncher during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException, which scan catches and reports through fail.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Latest share request; the listener from createShareListener reads this field when the share
     * finishes, so a second share started before the first ends receives both outcomes.
     */
    var mDefaultShareBridgeData: DefaultShareBridgeData? = null// 分享

    /**
     * Set by pay and never cleared, so failPayResult and succeedPayResult always answer the most
     * recent pay request.
     */
    private var mPayBridgeData: DefaultPayBridgeData? = null// 支付
    /**
     * Pending scan request, answered when the launcher callback in initLauncher receives the
     * scanner's result.
     */
    private var mScanDefaultAnyBridgeData: DefaultAnyBridgeData? = null// 扫码

    /**
     * Tag passed to RxHttpManager.cancel in onDestroy; only requests registered under this tag are
     * cancelled there.
     */
    private val HTTP_TAG = "JsBridge"
    private val Tag = JsBridge::class.java.simpleName

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * this runs from onCreate; mContext is non-null here because the observer is only added when
     * mContext exists.
     */
    private fun initLauncher() {
        launcher =
            mContext!!.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The result code is not checked: any returned Intent forwards its "res_code"
                // extra (possibly null) to the pending scan request, while a result with no Intent
                // leaves the page without an answer.
                it?.data?.let { data -> mScanDefaultAnyBridgeData?.success(mWebView, data.getStringExtra("res_code")) }
            }
    }

    init {
        // With a null mContext no observer is added, so onCreate never runs and launcher stays
        // uninitialised. Adding the observer late still replays ON_CREATE, but the instance must
        // be created before the activity is started.
        mContext?.lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 放到onCreate里面初始化
        initLauncher()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        LogUtils.debug(Tag, "onResume")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Logged before cancellation so the debug log shows teardown even if cancel throws.
        LogUtils.debug(Tag, "onDestroy")
        //取消http 的所有请求
        RxHttpManager.getInstance().cancel(HTTP_TAG)
    }


    /**
     * 执行js方法 + simpleName
     * @param functionName String
     * @param callback Function1<String?, Unit>
     */
    fun callJsFunction(functionName: String, callback: ((String?) -> Unit)) {

        // Runs the page's bridge trigger only when WebViewUtils.checkJsFunction reports that the
        // function exists; otherwise the caller gets null at once.
        WebViewUtils.checkJsFunction(mWebView, functionName) {
            if (it) {
                try {
                    // evaluateJavascript hands back the expression's result as a JSON value, so a
                    // JavaScript false arrives as the string "false" and undefined arrives as
                    // "null".
                    mWebView?.evaluateJavascript("javascript:__kd__bridge__.trigger('$functionName')") { s ->
                        callback(s)
                    }
                } catch (e: Exception) {
                    // Any exception still produces a null answer, so callers such as
                    // registerBackListener always get a reply from this path.
                    callback(null)
                }
            } else {
                callback(null)
                LogUtils.debug(Tag, "web页面未提供${functionName}方法")
            }
        }
    }

    /**
     * 执行js方法 + simpleName + data
     * @param functionName String
     * @param params Object?
     * @param callback Function1<String?, Unit>
     */
    fun callJsFunctionWithData(functionName: String, params: Any?, callback: ((String?) -> Unit)) {

        WebViewUtils.checkJsFunction(mWebView, functionName) {
            if (it) {
                try {
                    // params are turned into JSON here and the next line encodes that text again,
                    // so the page receives a JSON string, not an object. Example: mapOf("a" to 1)
                    // becomes {"a":1} here and is injected as "{\"a\":1}"; null params inject "".
                    val data2String = params?.let { o1 -> Gson().toJson(o1) } ?: ""
                    mWebView?.evaluateJavascript("javascript:__kd__bridge__.trigger('$functionName',${Gson().toJson(data2String)})") { s ->
                        callback(s)
                    }
                } catch (e: Exception) {
                    callback(null)
                }
            } else {
                callback(null)
                LogUtils.debug(Tag, "web页面未提供${functionName}方法")
            }
        }


    }

    /**
     * 返回
     *
     */
    @JavascriptInterface
    fun back(params: String) {
        // Without an activity the request is dropped and the page gets no answer.
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultAnyBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
                // Web history is consumed first; the activity is finished only when the WebView
                // cannot go back.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack()
                } else {
                    context.finish()
                }
                // Success is reported after the navigation or finish has been requested, with an
                // empty payload.
                data?.success(mWebView, "")
            } catch (e: Exception) {
                data?.fail(mWebView, "出错了：${e.message}")
            }

        }
    }

    /**
     * 隐藏/展示nav
     *
     */
    @JavascriptInterface
    fun changeNaviState(params: String) {
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultBooleanBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultBooleanBridgeData::class.java)
                // A payload that is not HideNavBarData gives null and the else branch reports fail
                // with an empty message.
                val naviState = data?.data as? HideNavBarData
                if (naviState != null) {
                    // A null isHidden changes nothing but still reaches success below.
                    naviState.isHidden?.let {
                        // The two checks are independent, so an activity that is both types gets
                        // setTitleBarHidden twice.
                        if (context is TitleBarOwner) {
                            context.setTitleBarHidden(it)
                        }
                        if (context is BaseWebViewActivity) {
                            context.setTitleBarHidden(it)
                        }
                    }
                    data?.success(mWebView, "")
                } else {
                    data?.fail(mWebView, "")
                }
            } catch (e: Exception) {
                data?.fail(mWebView, "出错了：${e.message}")
            }

        }
    }

    /**
     * 关闭页面
     *
     */
    @JavascriptInterface
    fun close(params: String) {
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultAnyBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
                // Success is sent before finish so the answer reaches the page while the activity
                // is still alive.
                data?.success(mWebView, "")
                context.finish()

            } catch (e: Exception) {
                data?.fail(mWebView, "出错了：${e.message}")
            }

        }
    }

    /**
     * 复制
     *
     */
    @JavascriptInterface
    fun copy(params: String) {
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultCopyBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultCopyBridgeData::class.java)
                val copyData = data?.data as? CopyData
                if (copyData != null) {
                    ClipboardUtils.copyToClipboard(context, copyData.copyStr)
                    // The copied text itself is returned as the success payload.
                    data?.success(mWebView, copyData.copyStr)
                } else {
                    data?.fail(mWebView, "")
                }
            } catch (e: Exception) {
                data?.fail(mWebView, "出错了：${e.message}")
            }

        }
    }

    /**
     * 下载文件
     *
     */
    @JavascriptInterface
    fun downloadFile(params: String) {
        val context = mContext ?: return
        var data: DefaultDownloadBridgeData? = null
        // Base name made from the current time in milliseconds; an extension from the URL is
        // appended below when one is found.
        var fileName = "file_${System.currentTimeMillis()}"

        // Parsing and name building happen on the calling thread; only validation and the download
        // start move to the UI thread.
        try {
            data = Gson().fromJson(params, DefaultDownloadBridgeData::class.java)
            // 从url里面获取文件的后缀
            if (data != null) {
                val downloadData = data?.data as? DownloadData
                if (downloadData != null && downloadData.url != null) {
                    val url = downloadData.url!!
                    // getFileExtensionFromUrl ignores the query and fragment, so with a time of
                    // 123 ms a URL ending in "report.pdf?x=1" gives "file_123.pdf"; an empty
                    // extension leaves the name unchanged.
                    android.webkit.MimeTypeMap.getFileExtensionFromUrl(url)?.let {
                        if (it.isNotEmpty()) {
                            fileName += ".$it"
                        }
                    }
                }
            }
        } catch (e: Exception) {
            data?.fail(mWebView, "出错了：${e.message}")
        }

        context.runOnUiThread {
            val downloadData = data?.data as? DownloadData
            // Missing or wrongly typed payload is reported as "parameters must not be empty" and
            // no download starts.
            if (downloadData == null) {
                data?.fail(mWebView, "参数不能为空")
                return@runOnUiThread
            }
            val url = downloadData.url
            // Null or empty URL is rejected before DownLoadLaunch is called.
            if (url.isNullOrEmpty()) {
                data?.fail(mWebView, "url不能为空")
                return@runOnUiThread
            }

            // The page is answered only when the download ends: onComplete sends the saved file's
            // path, error sends the throwable's message, and progress updates are not forwarded.
            DownLoadLaunch.startDownload(context, url, fileName, object : DownloadCallback {
                override fun start() {
                    LogUtils.debug(Tag, "下载开始了")
                }

                override fun onProgress(progress: Int) {
                }

                override fun onComplete(file: File) {
                    data?.success(mWebView, file.path)
                }

                override fun error(t: Throwable) {
                    data?.fail(mWebView, "出错了：${t.message}")
                }
            })


        }
    }


    /**
     * 获取设备信息
     *
     */
    @JavascriptInterface
    fun getDeviceInfo(params: String) {
        // Runs without switching threads because it only reads values and never touches views.
        var data: DefaultAnyBridgeData? = null
        try {
            data = Gson().fromJson(
                params, DefaultAnyBridgeData::class.java
            )
            // The map reaches the page as one object with eight keys, platform always "Android".
            val map = HashMap<String, Any?>()
            map["versionCode"] = AppUtils.getVersionCode(ExpressApplication.getAppContext())
            map["versionName"] = AppUtils.getVersionName(ExpressApplication.getAppContext())
            map["systemVersion"] = AppUtils.getSystemVersion()
            map["uuid"] = AppUtils.getUuid(mContext)
            map["channel"] = ChannelUtil.getChannel()
            map["deviceModel"] = AppUtils.getDeviceModel()
            map["apiVersion"] = Constants.APIVERSION
            map["platform"] = "Android"
            data?.success(mWebView, map)
        } catch (e: java.lang.Exception) {
            // Unlike the other methods, the raw exception message is sent without the "出错了"
            // prefix.
            data?.fail(mWebView, e.message)
        }
    }

    /**
     * 获取网络状态
     *
     */
    @JavascriptInterface
    fun getNetworkStatus(params: String) {
        var data: DefaultAnyBridgeData? = null
        try {
            data = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // A null mContext makes this throw, and the catch below reports the error through
            // fail.
            val status = NetworkUtils.getNetworkType(mContext!!)
            data?.success(mWebView, status)
        } catch (e: Exception) {
            data?.fail(mWebView, "出错了：${e.message}")
        }
    }

    /**
     * 获取 token
     *
     */
    @JavascriptInterface
    fun getToken(params: String) {
        var data: DefaultAnyBridgeData? = null
        try {
            data = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // A logged-out user gets fail with a "please log in" message; otherwise the stored
            // token is the payload.
            if (Account.isLoggedOut()) {
                data?.fail(mWebView, "请先登录")
            } else {
                data?.success(mWebView, Account.getToken())
            }
        } catch (e: java.lang.Exception) {
            data?.fail(mWebView, e.message)
        }
    }

    /**
     * 登录
     *
     */
    @JavascriptInterface
    fun login(params: String) {
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultLoginBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultLoginBridgeData::class.java)
                if (data?.data != null) {
                    if (data.data != null) {
                        // The token is stored before the user-info request and stays stored even
                        // if that request later fails.
                        val token = data.data!!.token
                        Account.setToken(token)

                        val apiService = RxMartinHttp.createApi(AccountApi::class.java)
                        // The page is answered only when this request finishes: success broadcasts
                        // the login action, stores the user info together with the saved password,
                        // user name and user type, then replies.
                        apiService.userInfo
                            .compose(Transformer.switchObservableSchedulers())
                            .subscribe(object : ApiObserver<UserInfoBeanRsp>("getAppUserInfo") {
                                override fun onSuccess(userInfoBeanRsp: UserInfoBeanRsp?) {
                                    // Broadcast happens before Account.paraseUserInfo, so
                                    // receivers may run before the user info is stored.
                                    AppContext.getContext()
                                        .sendBroadcast(Intent("android.intent.action.MainActivity.LOGIN"))
                                    Account.paraseUserInfo(
                                        userInfoBeanRsp,
                                        Account.getPassWord(),
                                        Account.getUserName(),
                                        Account.getUsertype(),
                                    )
                                    data?.success(mWebView, "")
                                }


                                override fun onError(msg: String?) {
                                    data?.fail(mWebView, msg)
                                }
                            })
                    }

                } else {
                    // Reached when the payload has no login data; no token is stored.
                    data?.fail(mWebView, "出错了")
                }


            } catch (e: Exception) {
                data?.fail(mWebView, "出错了：${e.message}")
            }
        }

    }

    /**
     * 登出
     *
     */
    @JavascriptInterface
    fun logout(params: String) {
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultAnyBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultAnyBridgeData::class.java)

                // The page is answered from the logout2 result: success shows a toast, posts
                // ToggleBean(false) on the default EventBus, then replies.
                ExpressApi.logout2(object : ResultCallback<Any> {
                    override fun onSuccess(data1: Any?) {
                        ToastUtil.show("您已登出...")
                        EventBus.getDefault().post(ToggleBean(false))
                        data?.success(mWebView, "")
                    }

                    override fun onFailure(msg: String?) {
                        data?.fail(mWebView, msg)
                    }
                })

            } catch (e: Exception) {
                data?.fail(mWebView, "出错了：${e.message}")
            }


        }
    }

    /**
     * 调用微信支付
     * pay with wechat
     *
     */
    @JavascriptInterface
    fun pay(params: String) {
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultPayBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultPayBridgeData::class.java)
                // Stored before validation so the later failPayResult or succeedPayResult answers
                // this request; nothing here reports success.
                mPayBridgeData = data
                if (data != null) {
                    val payData = data?.data as? PayData
                    // When the payload is missing or not PayData no request is sent and the page
                    // gets no answer from this method.
                    if (payData != null) {
                        val wxAppId = payData.appId
                        val partnerId = payData.partnerId
                        val sign = payData.sign
                        val packageValue = payData.packageValue
                        val prepayId = payData.prepayId
                        val nonceStr = payData.nonceStr
                        val timeStamp = payData.timeStamp

                        // The seven PayData fields are handed to WxUtils.getPayReq in this order,
                        // and the request is sent through the WxApiRegister singleton.
                        val req = WxUtils.getPayReq(
                            wxAppId, partnerId, sign, packageValue, prepayId, nonceStr, timeStamp
                        )
                        WxApiRegister.getInstance().sendReq(req)
                    }
                }

            } catch (e: Exception) {
                data?.fail(mWebView, "出错了：${e.message}")
            }

        }
    }


    /**
     * 扫码
     * scan qr code
     *
     */
    @JavascriptInterface
    fun scan(params: String) {
        // Runs on the calling thread; the answer comes later from the launcher callback registered
        // in initLauncher.
        var data: DefaultAnyBridgeData? = null
        try {
            data = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
            // Replaces any earlier pending scan, so only the newest request receives the next
            // result.
            mScanDefaultAnyBridgeData = data
            val scanIntent = Intent(mContext, CaptureActivity::class.java)
            // Asks CaptureActivity to start with hideBottomOp set to true.
            scanIntent.putExtra("hideBottomOp", true)
            launcher.launch(scanIntent)
        } catch (e: Exception) {
            data?.fail(mWebView, "出错了：${e.message}")
        }
    }

    /**
     * 设置原生标题栏的颜色
     * change the color of native title bar
     * @param params String
     */
    @JavascriptInterface
    fun setTitleBar(params: String) {
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultTitleColorBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultTitleColorBridgeData::class.java)
                val titleColorData = data?.data as? TitleColorData
                if (titleColorData != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException otherwise, which the catch turns into fail before
                    // any title bar is changed.
                    context.setStatusBarColor(Color.parseColor(titleColorData.background))
                    // The two checks are independent, so an activity of both types is updated
                    // twice with the same colours.
                    if (context is TitleBarOwner) {
                        context.setTitleBarBackground(titleColorData.background)
                        context.setTitleColor(titleColorData.color)
                    }
                    if (context is BaseWebViewActivity) {
                        context.setTitleBarBackground(titleColorData.background)
                        context.setTitleColor(titleColorData.color)
                    }
                    data?.success(mWebView, "")
                } else {
                    data?.fail(mWebView, "")
                }

            } catch (e: Exception) {
                data?.fail(mWebView, "出错了：${e.message}")
            }

        }
    }

    /**
     * 分享
     * @param params String
     */
    @JavascriptInterface
    fun share(params: String?) {
        // Empty or null input returns before any parsing and the page gets no answer.
        if (StringUtils.isEmpty(params)) {
            // 分享内容不能为空
            return
        }
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultShareBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultShareBridgeData::class.java)
                // Stored so the listener from createShareListener can answer this request when the
                // share finishes.
                mDefaultShareBridgeData = data
                val shareData = data?.data as? ShareBean
                // A payload that is not ShareBean is ignored without an answer.
                if (shareData != null) {
                    shareContent(shareData)
                }

            } catch (e: Exception) {
                data?.fail(mWebView, "出错了：${e.message}")
            }

        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun shareContent(shareBean: ShareBean) {

        // A null platform list ends the share with no answer to the page.
        val platforms: Array<SharePlatform>? = JShareUtils.getPlatforms(shareBean.getPlatform())
        if (platforms == null) {
            return
        }
        // Only "content" and "img" are handled; any other type does nothing and sends no answer.
        when (shareBean.getType()) {
            "content" -> {
                // With exactly one platform a web page is shared there with a null bitmap; with
                // zero or several, shareLink is used with the image URL and no platform list.
                if (platforms.size == 1) {
                    JShareUtils.shareWebPageWithBitmap(mContext, platforms[0], shareBean.getTitle(), shareBean.getDes(),
                        shareBean.getUrl(), null, createShareListener())
                } else {
                    JShareUtils.shareLink(shareBean.getTitle(), shareBean.getDes(), shareBean.getUrl(),
                        shareBean.getImageUrl(), null, createShareListener())
                }
            }
            "img" -> {
                // An "img" share with no image URL returns silently without answering the page.
                if (StringUtils.isEmpty(shareBean.getImageUrl())) {
                    // 图片没有
                    return
                }
                JShareUtils.shareImage(
                    mContext,
                    shareBean.getImageUrl(),
                    platforms,
                    createShareListener()
                )
            }
        }

    }


    /**
     * Each callback reads mDefaultShareBridgeData when it fires, so the answer goes to whichever
     * share request was stored last.
     */
    private fun createShareListener(): ShareCallback {
        return object : ShareCallback {
            override fun onSuccess(platform: SharePlatform?) {
                mDefaultShareBridgeData?.success(mWebView, "")
            }

            override fun onError(throwable: Throwable?) {
                mDefaultShareBridgeData?.fail(mWebView, throwable?.message)
            }

            override fun onCancel() {
                mDefaultShareBridgeData?.cancel(mWebView, "")
            }
        }
    }


    /**
     * 定位
     * location
     * @param params String
     */
    @JavascriptInterface
    fun startLocation(params: String) {
        val context = mContext ?: return
        context.runOnUiThread {
            var data: DefaultAnyBridgeData? = null
            try {
                data = Gson().fromJson(params, DefaultAnyBridgeData::class.java)
                // 先获取位置权限
                PermissionTools.requestPermissions(mContext,
                    "位置权限使用说明",
                    "快递100需要获取位置信息权限，用于快速填写收寄件地址，并更准确分配附近快递员/驿站为您取件",
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    {
                        //  开始定位
                        LocationManager.getInstance().setLocationCallback(object : LocationCallback {
                            override fun onLocationFailed() {
                                data?.fail(mWebView, "定位失败")
                            }

                            override fun onLocationSuccess(amapLocation: AMapLocation?) {
                                // A null location is treated like a failed fix.
                                if (amapLocation == null) {
                                    data?.fail(mWebView, "定位失败")
                                    return
                                }
                                val loc = amapLocation
                                // AMapLocation reports a usable fix with errorCode 0; any other
                                // code becomes "定位失败".
                                if (loc.errorCode == 0) {
                                    // Only coordinates and the province, city, district and
                                    // address strings are copied into the object sent to the page.
                                    val jsLocationData = JsLocationData()
                                    jsLocationData.lat = loc.latitude
                                    jsLocationData.lon = loc.longitude
                                    jsLocationData.province = loc.province
                                    jsLocationData.city = loc.city
                                    jsLocationData.district = loc.district
                                    jsLocationData.address = loc.address

                                    data?.success(mWebView, jsLocationData)

                                } else {
                                    data?.fail(mWebView, "定位失败")
                                }
                            }
                        })
                        //更新定位
                        LocationManager.getInstance().startLocation()

                    })


            } catch (e: Exception) {
                data?.fail(mWebView, e.message)
            }

        }
    }


    /**
     * Answers the stored pay request with fail; does nothing when pay was never called.
     */
    fun failPayResult() {
        mPayBridgeData?.fail(mWebView, "")
    }

    /**
     * Answers the stored pay request with success; because the field is not cleared, later calls
     * answer the same request again.
     */
    fun succeedPayResult() {
        mPayBridgeData?.success(mWebView, "")
    }

    /**
     * 注册返回键监听
     *
     * @param callback 是返回键被拦截
     */
    fun registerBackListener(callback: ((Boolean) -> Unit)) {
        // The key counts as intercepted unless the page returns exactly false: false gives "false"
        // and callback(false), while true, undefined ("null"), a missing function or an error
        // (null) all give callback(true).
        callJsFunction("back") {
            callback(it != "false")
        }
    }

    /**
     * 注册关闭键监听
     *
     * @param callback 是关闭键被拦截
     */
    fun registerCloseListener(callback: ((Boolean) -> Unit)) {
        // Same rule as registerBackListener, applied to the page's "close" function.
        callJsFunction("close") {
            callback(it != "false")
        }
    }
}
