/*
 * Keeps the chat screen's message list, prompt buttons and address choices in LiveData and fills
 * them from chat API calls. Each send method builds a request with a fresh random msgid and shows
 * the user's message plus a loading placeholder through addPendingMessage. It then subscribes the
 * shared defaultSendMsgObserver, which appends the reply, strips placeholders and clears the
 * sending flag. loadMessageList pages history backwards with lastMsgId and page: the first page
 * replaces the list and sets the prompts, and later pages are put in front. enableGetData must be
 * called before loadMessageList does anything, and loadInitialData fetches the quick answers and
 * the pay status that sendConfirmOrder checks.
 */
package com.Dornemex.Express.compose.ai.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.Dornemex.Express.api.service.ExpressApiService
import com.Dornemex.Express.api.service.ExpressChatApi
import com.Dornemex.Express.base.vb.BaseViewModel
import com.Dornemex.Express.compose.TimeFormatter
import com.Dornemex.Express.module.login.quicklogin.QuickLoginActionImpl
import com.Dornemex.Express.module.message.MessageParams
import com.Dornemex.Express.module.pay.PayEntry
import com.Dornemex.Express.pojo.ai.AIQuickAnswerBean
import com.Dornemex.Express.pojo.ai.AddressInfo
import com.Dornemex.Express.pojo.ai.AllBody
import com.Dornemex.Express.pojo.ai.BasePageDataInfo
import com.Dornemex.Express.pojo.ai.ImageReqMsgBody
import com.Dornemex.Express.pojo.ai.MessageInfo
import com.Dornemex.Express.pojo.ai.MessageTypeEnum
import com.Dornemex.Express.pojo.ai.OwnerLinkmanReqBodyMsg
import com.Dornemex.Express.pojo.ai.PromptBodyButtons
import com.Dornemex.Express.pojo.ai.SelectBrandReqBody
import com.Dornemex.Express.pojo.ai.SendImageReqMsg
import com.Dornemex.Express.pojo.ai.SendListReqMsg
import com.Dornemex.Express.pojo.ai.SendOwnerLinkmanReqMsg
import com.Dornemex.Express.pojo.ai.SendSelectComReqMsg
import com.Dornemex.Express.pojo.ai.SendTextReqMsg
import com.Dornemex.Express.pojo.ai.TextReqMsgBody
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus
import com.eltara.widgets.toast.ToastUtil
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.Transformer
import io.reactivex.disposables.Disposable
import com.eltara.utils.log.LogUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class AIViewModel : BaseViewModel() {

    /**
     * Used as the tag of the observers here and passed to PayEntry when the pay-points flow
     * starts.
     */
    val Tag = "AIViewModel"

    /**
     * Cursor sent with each history request; empty on the first call, then the msgid of the oldest
     * message received so far.
     */
    var lastMsgId: String = ""

    /**
     * Quick answers from loadInitialData; set only on a successful response and otherwise left as
     * it was.
     */
    var list: List<AIQuickAnswerBean>? = null

    /**
     * Stays false until queryWechatPayStatus gets a successful status with both the platform and
     * user flags set; sendConfirmOrder branches on it.
     */
    var isWeChatOpen: Boolean = false

    /**
     * Stops overlapping history loads; set in doOnSubscribe and cleared in onError or
     * doOnCompleted.
     */
    var isLoadingMsg = false

    private val _msgList = MutableLiveData<List<BasePageDataInfo<AllBody>>>()
    val msgList: LiveData<List<BasePageDataInfo<AllBody>>> = _msgList

    private val _promptButtonArray = MutableLiveData<List<PromptBodyButtons>>()
    val promptButtonArray: LiveData<List<PromptBodyButtons>> = _promptButtonArray

    /**
     * A counter rather than a boolean, so each request to scroll is a new value and observers
     * react every time.
     */
    private val _scrollToBottom = MutableLiveData(0)
    val scrollToBottomFlag: LiveData<Int> = _scrollToBottom

    private val _firstLoadingComplete = MutableLiveData<Boolean>()
    val firstLoadingComplete: LiveData<Boolean> = _firstLoadingComplete

    private val _addressList = MutableLiveData<List<AddressInfo>>()
    val addressList: LiveData<List<AddressInfo>> = _addressList

    /**
     * Starts false, so loadMessageList does nothing until enableGetData runs.
     */
    private val _canGetData = MutableLiveData(false)
    val canGetData: LiveData<Boolean> = _canGetData

    /**
     * 1 means the next load is the first page, which replaces the list; any higher value means an
     * older page, which is prepended.
     */
    var page = 1

    private var isSending = false

    /**
     * 0 becomes 1, then 2, and so on; the value starts at 0 and so is not null here.
     */
    fun incrementScrollToBottom() {
        val v = _scrollToBottom.value
        _scrollToBottom.value = if (v != null) v + 1 else null
    }

    /**
     * Shared by every send path. A reply is appended only when the result is successful and has
     * data; a failed result shows its message as a toast.
     */
    private val defaultSendMsgObserver = object : CommonObserver<BaseDataResult<BasePageDataInfo<AllBody>>>() {
        override fun setTag(): String = Tag

        override fun onSuccess(mSendMessageResp: BaseDataResult<BasePageDataInfo<AllBody>>?) {
            if (mSendMessageResp != null) {
                if (mSendMessageResp.isSuccess) {
                    mSendMessageResp.data?.let { appendMessage(it) }
                } else {
                    ToastUtil.e(mSendMessageResp.message)
                }
            }
        }

        override fun onError(errorMsg: String?) {
            LogUtils.log("errorMsg:$errorMsg")
            // The placeholder is removed but the user's own message stays in the list, and no
            // scroll is requested.
            removeLoadingMessages()
            isSending = false
        }

        override fun doOnCompleted() {
            super.doOnCompleted()
            removeLoadingMessages()
            incrementScrollToBottom()
            isSending = false
        }
    }

    /**
     * Only one outgoing message may be in flight. The flag is cleared only in doOnCompleted or
     * onError of defaultSendMsgObserver, so every send must subscribe with that observer.
     */
    fun addPendingMessage(msg: BasePageDataInfo<AllBody>): Boolean {
        // A second send while one is in flight is rejected with a toast; callers see false and
        // make no request and add no local message.
        if (isSending) {
            ToastUtil.e(AddressContract.busyTip())
            return false
        }
        isSending = true

        val loadingMessage = MessageFactory.createLoadingMessage()
        // Uses the list set by loadMessageList, or an empty one; the user's message goes
        // at the end, followed by a loading placeholder.
        _msgList.value = _msgList.value.orEmpty() + mutableListOf(msg, loadingMessage)
        incrementScrollToBottom()
        return true
    }

    fun removeLoadingMessages() {
        // Drops every LOADING message, not only the newest; a null list stays null.
        _msgList.value = _msgList.value?.filter { it.msgtype != MessageTypeEnum.LOADING.value }
    }

    fun appendMessage(msg: BasePageDataInfo<AllBody>) {
        // Formatted before storage so the list shows chSendTime without formatting again.
        msg.chSendTime = TimeFormatter.formatSendTime(msg.sendtime)
        // The list must already hold a value; on the send paths addPendingMessage has set one
        // before the request starts.
        _msgList.value = _msgList.value!! + mutableListOf(msg)
        // Each reply sets the prompt buttons and address choices for the next user action.
        updatePromptsAndAddresses(msg)
    }

    fun sendTextMessage(textReqMsgBody: TextReqMsgBody) {
        // request
        val reqBody = SendTextReqMsg(textReqMsgBody)
        // The msgid is new for each request; the local copy is built from the body alone.
        reqBody.msgid = UUID.randomUUID().toString()
        reqBody.msgtype = MessageTypeEnum.TEXT.value
        //本地消息
        val result = addPendingMessage(MessageFactory.createTextMessage(textReqMsgBody))
        if (!result) return

        RxMartinHttp.createApi(ExpressChatApi::class.java).sendTextMsg(reqBody)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(defaultSendMsgObserver)
    }

    fun sendImageMessage(body: ImageReqMsgBody) {
        // request
        val reqBody = SendImageReqMsg(body)
        reqBody.msgid = UUID.randomUUID().toString()
        reqBody.msgtype = MessageTypeEnum.IMAGE.value
        //本地消息
        val result = addPendingMessage(MessageFactory.createImageMessage(reqBody))
        if (!result) return

        RxMartinHttp.createApi(ExpressChatApi::class.java).sendImageMsg(reqBody)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(defaultSendMsgObserver)
    }

    fun sendOwnerLinkmanMessage(body: OwnerLinkmanReqBodyMsg) {
        //Request
        val sendOwnerLinkmanReqMsg = SendOwnerLinkmanReqMsg(body)
        // Sent with the TEXT type, like the other non-image sends.
        sendOwnerLinkmanReqMsg.msgtype = MessageTypeEnum.TEXT.value
        sendOwnerLinkmanReqMsg.msgid = UUID.randomUUID().toString()
        //本地消息
        val result = addPendingMessage(MessageFactory.createOwnerLinkmanMessage(body))
        if (!result) return
        RxMartinHttp.createApi(ExpressChatApi::class.java).sendOwnerLinkmanMsg(sendOwnerLinkmanReqMsg)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(defaultSendMsgObserver)
    }

    fun sendSelectBrandMessage(body: SelectBrandReqBody) {
        // request
        val sendSelectComReqMsg = SendSelectComReqMsg(body)
        sendSelectComReqMsg.msgtype = MessageTypeEnum.TEXT.value
        sendSelectComReqMsg.msgid = UUID.randomUUID().toString()
        // 本地消息
        val msgBody = TextReqMsgBody()
        msgBody.content = body.content
        val result = addPendingMessage(MessageFactory.createTextMessage(msgBody))
        if (!result) return

        RxMartinHttp.createApi(ExpressChatApi::class.java)
            .sendSelectComMsg(sendSelectComReqMsg)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(defaultSendMsgObserver)
    }


    fun loadMessageList() {
        // Returns while a load is running or before enableGetData has set the flag.
        if (isLoadingMsg || _canGetData.value == false) {
            // 正在加载或者不允许加载
            return
        }
        // request
        val sendListReqMsg = SendListReqMsg()
        sendListReqMsg.msgid = lastMsgId

        RxMartinHttp.createApi(ExpressChatApi::class.java).getMsgList(sendListReqMsg)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<BaseDataResult<MessageInfo>>() {
                override fun setTag(): String = Tag

                override fun doOnSubscribe(d: Disposable?) {
                    super.doOnSubscribe(d)
                    isLoadingMsg = true
                }

                override fun onSuccess(mMessageInfoBaseDataResult: BaseDataResult<MessageInfo>?) {
                    // A failed result leaves page and lastMsgId as they are, so the next call asks
                    // for the same page again.
                    if (mMessageInfoBaseDataResult?.isSuccess != true) {
                        return
                    }
                    val data = mMessageInfoBaseDataResult.data
                    if (data == null) {
                        // A successful response without data still advances page, so the next load
                        // is treated as an older page and prepended.
                        page++
                        return
                    }
                    val messageItems = data.page_data
                    if (!messageItems.isNullOrEmpty()) {
                        // The server sends newest first, so its last item is the oldest; for raw
                        // [m5, m4, m3] the cursor becomes m3 and the display order is [m3, m4,
                        // m5].
                        lastMsgId = messageItems.last().msgid ?: ""
                    }
                    // 服务端返回的顺序与展示顺序相反
                    val displayItems = data.page_data?.reversed() ?: emptyList()
                    // onEach changes the items in place, so the times are set on the same objects
                    // that go into the list.
                    displayItems.onEach {
                        it.chSendTime = TimeFormatter.formatSendTime(it.sendtime)
                    }
                    // The first page replaces the whole list, so anything appended before it is
                    // dropped.
                    if (page == 1) {
                        _msgList.value = displayItems
                        data.welcomeBody?.let {
                            // Only a welcome whose display is "show" is added; it gets a random
                            // local msgid and goes after the history, at the bottom.
                            if (it.display == "show") {
                                val basePageDataInfo = BasePageDataInfo<AllBody>()
                                val body = AllBody()
                                body.display = it.display
                                body.sendtime = it.sendtime
                                body.content = it.content
                                basePageDataInfo.msgtype = MessageTypeEnum.WELCOME.value
                                basePageDataInfo.body = body
                                basePageDataInfo.display = "show"
                                basePageDataInfo.msgid = UUID.randomUUID().toString()

                                _msgList.value = _msgList.value!! + mutableListOf(basePageDataInfo)
                            }
                        }
                        // Prompts come from the first raw item, which is the newest message.
                        mMessageInfoBaseDataResult.data?.page_data
                            .orEmpty()
                            .firstOrNull()?.let {
                                updatePromptsAndAddresses(it)
                            }
                        incrementScrollToBottom()
                    } else {
                        // An older page goes in front of the existing list: [m0, m1, m2] + [m3,
                        // m4, m5]; no scroll is requested, so the current view stays.
                        _msgList.value = displayItems + _msgList.value.orEmpty()
                    }
                    page++
                }

                override fun onError(errorMsg: String?) {
                    // On error firstLoadingComplete is not set, so observers waiting for it do not
                    // fire.
                    isLoadingMsg = false
                }

                override fun doOnCompleted() {
                    super.doOnCompleted()
                    isLoadingMsg = false
                    //第一次加载数据完成
                    _firstLoadingComplete.value = true
                }
            })
    }

    /**
     * Returns with nothing changed if the message has no body. For reply_code "check_unkonw_cargo"
     * it replaces the buttons only when some are given and leaves the addresses alone. Otherwise
     * the buttons come from promptBody or are cleared. Addresses are kept only for "modified_send"
     * and "modified_rec" and are cleared for any other code.
     */
    fun updatePromptsAndAddresses(firstMsg: BasePageDataInfo<AllBody>) {
        val body = firstMsg.body ?: return

        if (body.reply_code == "check_unkonw_cargo") {
            body.buttons?.let { _promptButtonArray.value = it }
            return
        }

        body.promptBody?.let { prompt ->
            _promptButtonArray.value = prompt.buttons.orEmpty()
        } ?: run {
            _promptButtonArray.value = emptyList()
        }

        when (body.reply_code) {
            "modified_send", "modified_rec" -> {
                _addressList.value = body.addrList.orEmpty()
            }
            else -> {
                _addressList.value = emptyList()
            }
        }
    }


    /**
     * If the pay status is not confirmed, it shows a toast, starts quick login, and hands the
     * third-party result to PayEntry, with no message sent. Otherwise it sends a fixed text with
     * the "submitorder" action.
     */
    fun sendConfirmOrder(activity: FragmentActivity, msgid: String) {
        if (!isWeChatOpen) {
            ToastUtil.e("前往微信APP开通微信支付分")
            val login = object : QuickLoginActionImpl(activity) {
                override fun onThirdPlatformLogin(bean: ThirdPlatformBean) {
                    PayEntry.callWechatPaymentPoints(activity, bean, Tag)
                }
            }
            login.start()
            return
        }

        // The msgid argument travels inside the body to name the message being confirmed; the
        // request gets its own random msgid just below.
        val reqBody = TextReqMsgBody("确认下单", "submitorder", msgid)
        val sendReqMsg = SendTextReqMsg(reqBody)
        sendReqMsg.msgtype = MessageTypeEnum.TEXT.value
        sendReqMsg.msgid = UUID.randomUUID().toString()
        // 本地消息
        val result = addPendingMessage(MessageFactory.createTextMessage(reqBody))
        if (!result) return
        RxMartinHttp.createApi(ExpressChatApi::class.java).sendTextMsg(sendReqMsg)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(defaultSendMsgObserver)
    }

    fun loadInitialData() {
        // Reset to false so observers see a change to true when the next history load completes.
        _firstLoadingComplete.value = false

        // Quick answer async
        RxMartinHttp.createApi(ExpressChatApi::class.java).getQuickAnswers("IM_MSG_PROMPT")
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<BaseDataResult<List<AIQuickAnswerBean>>>() {
                override fun setTag(): String = ""
                override fun onSuccess(mDatas: BaseDataResult<List<AIQuickAnswerBean>>?) {
                    if (mDatas == null) return
                    if (mDatas.isSuccess) {
                        list = mDatas.data
                    }
                }

                // Errors are ignored and list keeps its earlier value.
                override fun onError(errorMsg: String?) {}
            })

        // Passing false keeps the startup check silent; the toast appears only on a check that
        // asks for it.
        queryWechatPayStatus(false)

    }

    fun queryWechatPayStatus(isShowTips: Boolean) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("cache", "N")
        } catch (e: JSONException) {
        }
        // The request is built from the method name "wechatpayUserState" and the JSON parameters.
        val requestBean = MessageParams
            .buildSignedParams("wechatpayUserState", jsonObject)
        RxMartinHttp.createApi(ExpressApiService::class.java).queryWechatPayUserState(requestBean)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : CommonObserver<WechatPayStatus>() {
                override fun setTag(): String = "wechatpayUserState"

                override fun onSuccess(status: WechatPayStatus?) {
                    // A null or failed status sets the flag to false, so sendConfirmOrder takes
                    // the login and pay-points path.
                    isWeChatOpen = status != null && status.isSuccess &&
                            status.isPlatformOpenWechat && status.isUserOpenWechat
                    if (isShowTips && isWeChatOpen) {
                        ToastUtil.e("微信支付分已开通，请继续使用")
                    }
                }

                override fun onError(errorMsg: String?) {
                    // An error leaves isWeChatOpen unchanged.
                    LogUtils.log("queryNowWechaPayEnable error:$errorMsg")
                }
            })
    }

    /** The list reached its first item: the page of older messages (page > 1 prepends them). */
    fun loadMoreHistory() {
        // Goes through the same guards, so it does nothing while a load runs or before
        // enableGetData.
        loadMessageList()
    }

    /** The menu opened under the input bar: the list moves up with it and keeps its newest message in view. */
    fun onMenuExpanded() {
        incrementScrollToBottom()
    }

    /**
     * Must run before any history load; loadMessageList checks this flag first.
     */
    fun enableGetData() {
        _canGetData.value = true
    }

}
