/*
 * Runs a chat screen for sending parcels by talking to an assistant: typed text, held-press voice
 * input, tapped addresses, prompt buttons, quick answers and pictures all end up as calls on
 * AIViewModel or PictureViewModel. Nothing loads until privacy consent exists. onCreate shows the
 * consent dialog when needed and then enables data, and composeContent starts loading only once
 * canGetData reports true. LiveData from AIViewModel drives the message list, the loading overlay
 * and scroll-to-bottom. EventBus handlers let other components push orders, picture clicks, brand
 * choices, images, contacts and payment queries into the same view models, as long as the activity
 * is registered between onCreate and onDestroy.
 */
package com.Dornemex.Express.compose.ai

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.Dornemex.Express.R
import com.Dornemex.Express.base.compose.BaseComposeActivity
import com.Dornemex.Express.compose.noRippleClickable
import com.Dornemex.Express.compose.ai.composes.AddressListView
import com.Dornemex.Express.compose.ai.composes.PictureSelectView
import com.Dornemex.Express.compose.ai.composes.PromptButtonsView
import com.Dornemex.Express.compose.ai.composes.QuickAnswerView
import com.Dornemex.Express.compose.ai.composes.RecordButtonState
import com.Dornemex.Express.compose.ai.composes.EffectiveAreaView
import com.Dornemex.Express.compose.ai.vm.AIViewModel
import com.Dornemex.Express.compose.ai.vm.PictureViewModel
import com.Dornemex.Express.event.WechatPaymentQueryEvent
import com.Dornemex.Express.event.WechatPaymentEvent
import com.Dornemex.Express.module.dialog.AIPrivateDialog
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper
import com.Dornemex.Express.module.marketorder.OrderListActivity
import com.Dornemex.Express.module.permission.PermissionTools
import com.Dornemex.Express.pojo.Account
import com.Dornemex.Express.pojo.ai.ImageReqMsgBody
import com.Dornemex.Express.pojo.ai.OrderEventMsgBody
import com.Dornemex.Express.pojo.ai.OwnerLinkmanReqBodyMsg
import com.Dornemex.Express.pojo.ai.PictViewType
import com.Dornemex.Express.pojo.ai.ScrollBottom
import com.Dornemex.Express.pojo.ai.SelectBrandReqBody
import com.Dornemex.Express.pojo.ai.TextReqMsgBody
import com.eltara.util.keyboard.KeyboardUtils
import com.eltara.widgets.toast.ToastUtil
import com.eltara.utils.log.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.Dornemex.Express.module.datacache.DataCacheManager
import com.eltara.text.StringUtils
/**
 * @Description: AI寄快递
 */
class AiActivity : BaseComposeActivity() {

    /**
     * Assigned in onCreate and read by composeContent and by every EventBus handler. Touching it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mAIViewModel: AIViewModel
    /**
     * Handles picture-type choices, both from the on-screen picture panel and from PictViewType
     * events.
     */
    lateinit var mPictureViewModel: PictureViewModel

    /**
     * Order matters here: register for events, create both view models, then either ask for
     * privacy consent or enable data loading at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Matched by the unregister in onDestroy. Events posted after that point no longer reach
        // this activity.
        EventBus.getDefault().register(this)

        // ViewModelProvider(this) scopes both models to this activity, so they survive a
        // configuration change while the remember-based UI state does not.
        mAIViewModel = ViewModelProvider(this).get(AIViewModel::class.java)
        mPictureViewModel = ViewModelProvider(this).get(PictureViewModel::class.java)

        //判断是否同意隐私政策
        if (!DataCacheManager.getInstance().isPrivacyAgreed) {
            //弹出隐私政策
            val privateDialog = AIPrivateDialog()
            privateDialog.setClickListener(object : AIPrivateDialog.PrivacyClickListener {
                // Declining closes the screen, so enableGetData is never called and nothing is
                // loaded.
                override fun onDisagree() {
                    this@AiActivity.finish()
                }

                override fun onAgree() {
                    // Persisting the agreement means the next launch takes the else branch and
                    // skips the dialog.
                    DataCacheManager.getInstance().savePrivacyAgreed()
                    // Both branches end in enableGetData, so loading can only begin after consent
                    // has been given now or earlier.
                    mAIViewModel.enableGetData()
                }
            })
            privateDialog.show(supportFragmentManager, AiActivity::class.java.simpleName)
        } else {
            mAIViewModel.enableGetData()
        }
    }

    /**
     * Unregistering keeps EventBus from holding a reference to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    @Preview
    override fun composeContent() {
        // observeAsState yields null until each LiveData has a value. That is why the code below
        // uses ?. and compares with == true.
        val messages by mAIViewModel.msgList.observeAsState()
        val promptButtons by mAIViewModel.promptButtonArray.observeAsState()
        val addressList by mAIViewModel.addressList.observeAsState()
        val scrollToBottom by mAIViewModel.scrollToBottomFlag.observeAsState()
        val loadingFinished by mAIViewModel.firstLoadingComplete.observeAsState()
        // These flags live only in remember, so they reset when the activity is recreated.
        var isVoiceMode by remember { mutableStateOf(false) }
        var showSend by remember { mutableStateOf(false) }
        // Holds the typed text. A picked quick answer also writes into it, and a send clears it.
        var textVAlue by remember { mutableStateOf("") }
        var showQuickAnswer by remember { mutableStateOf(false) }
        var showPicturePanel by remember { mutableStateOf(false) }
        var voiceResult by remember { mutableStateOf("") }
        //录音状态
        var buttonState by remember { mutableStateOf(RecordButtonState.CLOSE) }
        //长按录音中
        var recordingState by remember { mutableStateOf(false) }
        // Starts true so the loading overlay shows at once. It is only ever cleared, once
        // loadingFinished turns true.
        var isLoading by remember { mutableStateOf(true) }
        // Shared by the LazyColumn and the scroll effect below, which moves it.
        val state = rememberLazyListState()
        // Despite its name, this local reads canGetData. The ViewModel's firstLoadingComplete is
        // the one read as loadingFinished.
        val firstLoadingComplete by mAIViewModel.canGetData.observeAsState()
        //按下时的纵坐标，上滑超过100即将取消发送
        var startY by remember { mutableStateOf(0f) }
        // Snapshot of the current messages for the list, or an empty list while the LiveData is
        // still null.
        val messageItems = messages?.toList() ?: emptyList()
        val focusRequester = remember { FocusRequester() }
        var isKeyboardOpen by remember { mutableStateOf(false) }
        var isTextFieldFocused by remember { mutableStateOf(false) }
        // The callback writes isKeyboardOpen, which feeds the focus/keyboard effect below.
        KeyboardUtils.registerSoftInputChangedListener(this) { keyboardOpen ->
            isKeyboardOpen = keyboardOpen
        }
        // Reruns whenever canGetData changes and loads messages and initial data only when it is
        // true. A false or null value does nothing.
        LaunchedEffect(firstLoadingComplete) {
            if (firstLoadingComplete == true) {
                mAIViewModel.loadMessageList()
                mAIViewModel.loadInitialData()
            }
        }

        // Keyed on both flags, so it runs again whenever either flag changes. An open keyboard
        // always hides the picture panel. The list is asked to scroll only when the text field has
        // focus and the keyboard is also open.
        LaunchedEffect(key1 = isTextFieldFocused, key2 = isKeyboardOpen) {
            LogUtils.debug(TAG, "isTextFieldFocused: $isTextFieldFocused, isKeyboardOpen: $isKeyboardOpen")
            if (isKeyboardOpen) {
                showPicturePanel = false
            }
            if (isTextFieldFocused && isKeyboardOpen) {
                LogUtils.debug("TextField is focused and keyboard is open")
                // The scroll itself happens in the effect keyed on scrollToBottom. That effect
                // reruns only when the observed value changes.
                mAIViewModel.incrementScrollToBottom()
            } else {
                LogUtils.debug("TextField is not focused or keyboard is closed")
            }
        }
        // Runs after every successful recomposition and only logs, so it shows how often this
        // screen recomposes.
        SideEffect {
            LogUtils.debug(TAG, " -------count")
        }
        // Keyed on buttonState, this turns the gesture states into the overlay flag. RECORDING
        // shows EffectiveAreaView. CANCELLED_SEND clears the pending result and hides it. Other states
        // leave recordingState as it is.
        LaunchedEffect(buttonState) {
            when (buttonState) {
                RecordButtonState.RECORDING -> recordingState = true
                RecordButtonState.CANCELLED_SEND -> {
                    voiceResult = ""
                    recordingState = false
                }
                else -> {}
            }
        }
        LaunchedEffect(state) {
        }
        // Hides the loading overlay the first time loadingFinished becomes true.
        LaunchedEffect(loadingFinished) {
            if (loadingFinished == true) {
                isLoading = false
            }
        }
        // Reads the message count when the flag changes. With 12 messages it scrolls to index 11.
        // With 0 it skips, since index -1 is not a valid item.
        LaunchedEffect(scrollToBottom) {
            val size = messages?.size ?: 0
            if (size > 0) {
                state.animateScrollToItem(size - 1)
            }
        }
        // BottomCenter places the voice overlay over the bottom of the page, above the input
        // bar.
        Box(
            contentAlignment = Alignment.BottomCenter
        ) {
            // The white column fills the page. The weighted Box below takes whatever height the
            // address list, prompt buttons, input bar and panels leave over.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color(0xFFFFFFFF))
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(),
                        state = state
                    ) {
                        items(messageItems) { }
                    }
                    //更新中或者正在加载中
                    if (isLoading) {
                        // Drawn after the LazyColumn inside the same Box, so its opaque white
                        // background covers the list until loading ends.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color(0xFFFFFFFF)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The decoder choice depends on API level. API 28 and above use
                            // ImageDecoderDecoder, older devices use GifDecoder, so the animated
                            // loading drawable plays on both.
                            val imageLoader = ImageLoader.Builder(LocalContext.current)
                                .components {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        add(ImageDecoderDecoder.Factory())
                                    } else {
                                        add(GifDecoder.Factory())
                                    }
                                }
                                .build()
                            // Scaled to 80 percent of the overlay width and centred by the Box.
                            Image(
                                painter = rememberAsyncImagePainter(R.drawable.loading, imageLoader),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(0.8f)
                            )
                        }
                    }
                }
                // takeIf hides the view for both null and empty lists. A tapped address is sent as
                // name, phone and address joined by single spaces, for example "Li 138 Road 1",
                // with a missing eventKey sent as "".
                addressList?.takeIf { it.isNotEmpty() }?.let {
                    AddressListView(it) { addressInfo ->
                        val body = TextReqMsgBody()
                        body.content = "${addressInfo.name} ${addressInfo.phone} ${addressInfo.address}"
                        body.eventKey = addressInfo.eventKey ?: ""
                        mAIViewModel.sendTextMessage(body)
                    }
                }
                // Same null/empty guard. A tapped prompt is sent with its content and eventKey,
                // each defaulting to "", plus an empty third argument.
                promptButtons?.takeIf { it.isNotEmpty() }?.let {
                    PromptButtonsView(it) { promptButtonItem ->
                        val body = TextReqMsgBody(
                            promptButtonItem.content ?: "",
                            promptButtonItem.eventKey ?: "",
                            ""
                        )
                        mAIViewModel.sendTextMessage(body)
                    }
                }
                //底部布局
                Divider(
                    modifier = Modifier.height(1.dp),
                    color = Color(0xFFF5F6F9)
                )
                // The input bar, from left to right: order-list icon, the rounded input pill, and
                // the picture toggle.
                Row(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 51.dp)
                        .padding(
                            start = 15.dp,
                            top = 8.dp,
                            end = 15.dp,
                            bottom = 18.dp,
                        )
                ) {
                    // Tapping opens the order list through openOrderList.
                    Image(
                        painter = painterResource(id = R.drawable.icon_list),
                        contentDescription = null,
                        modifier = Modifier
                            .height(35.dp)
                            .noRippleClickable {
                                openOrderList()
                            },
                        contentScale = ContentScale.Fit
                    )

                    Spacer(Modifier.width(10.dp))
                    // The pill takes all width left between the two outer icons. Its background
                    // turns light blue in voice mode.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp)
                            .background(
                                if (isVoiceMode) Color(0xFFE5F2FE) else Color(0xFFF5F6F9),
                                RoundedCornerShape(18.dp)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(Modifier.width(10.dp))
                        // Toggles the quick-answer panel and always closes the picture panel, so
                        // at most one of the two shows under the bar.
                        Image(
                            painter = painterResource(id = R.drawable.icon_associations),
                            contentDescription = null,
                            modifier = Modifier
                                .width(28.dp)
                                .noRippleClickable {
                                    showQuickAnswer = !showQuickAnswer
                                    showPicturePanel = false
                                }
                        )
                        Spacer(Modifier.width(10.dp))
                        // Voice mode swaps the text field and send/voice icon for a press-to-talk
                        // area and a keyboard icon.
                        if (isVoiceMode) {
                            // pointerInteropFilter hands over raw MotionEvents. Returning true for
                            // DOWN keeps the later MOVE and UP events of that gesture coming here.
                            Text(
                                text = "按住说话",
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .weight(1f)
                                    .pointerInteropFilter { event ->
                                        when (event.action) {
                                            // Without microphone permission the press only
                                            // triggers a permission request and recording does not
                                            // start. MOVE and UP then change nothing, because
                                            // recordingState stays false.
                                            MotionEvent.ACTION_DOWN -> {
                                                if (PermissionTools.hasPermissions(
                                                        this@AiActivity,
                                                        arrayOf("android.permission.RECORD_AUDIO")
                                                    )
                                                ) {
                                                    LogUtils.debug("Gestures:onDragStart:$event.x,$event.y")
                                                    // Baseline for the slide-up-to-cancel distance
                                                    // measured in ACTION_MOVE.
                                                    startY = event.y
                                                    // Setting RECORDING starts the buttonState effect,
                                                    // which turns on recordingState and shows the
                                                    // overlay.
                                                    buttonState = RecordButtonState.RECORDING
                                                } else {
                                                    PermissionTools.requestPermissions(
                                                        this@AiActivity,
                                                        "麦克风权限使用说明",
                                                        "示例应用需要获取您麦克风权限，用于实现语音识别输入地址",
                                                        arrayOf("android.permission.RECORD_AUDIO")
                                                    ) { }
                                                }
                                                true
                                            }

                                            // Ignored until recordingState is true. That flag is
                                            // set by the effect, not right here, so the first
                                            // moves of a gesture can pass before it takes effect.
                                            MotionEvent.ACTION_MOVE -> {
                                                LogUtils.debug("Gestures:onDrag:$event.x,$event.y")
                                                if (recordingState) {
                                                    // Example: a press at y=800 that moves to 690 is 110
                                                    // above the start, so it switches to
                                                    // CANCELLING_STATE. Moving back to 750 (50 above)
                                                    // returns it to RECORDING.
                                                    if (startY - event.y > 100f) {
                                                        buttonState = RecordButtonState.CANCELLING_STATE
                                                    } else {
                                                        buttonState = RecordButtonState.RECORDING
                                                    }
                                                }
                                                true
                                            }

                                            // A system ACTION_CANCEL counts as a release. The
                                            // result is CANCELLED_SEND if the finger was in the
                                            // cancel zone and SEND otherwise. SEND leaves the
                                            // overlay up so EffectiveAreaView can deliver its
                                            // text.
                                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                                LogUtils.debug("Gestures:onDragEnd:$event.x,$event.y")
                                                if (recordingState) {
                                                    if (buttonState == RecordButtonState.CANCELLING_STATE) {
                                                        ToastUtil.show("取消发送")
                                                        buttonState = RecordButtonState.CANCELLED_SEND
                                                    } else {
                                                        buttonState = RecordButtonState.SEND
                                                    }
                                                }
                                                true
                                            }

                                            else -> false
                                        }
                                    },
                                color = Color(0xFF333333),
                                fontWeight = FontWeight.W500,
                                textAlign = TextAlign.Center
                            )
                            // Leaves voice mode. Typed text in textVAlue is kept, since only the
                            // mode flag changes.
                            Image(
                                painter = painterResource(id = R.drawable.icon_keyboard),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(28.dp)
                                    .height(28.dp)
                                    .noRippleClickable {
                                        isVoiceMode = false
                                    }
                            )
                        } else {
                            // Every edit updates showSend, so the send icon appears exactly when
                            // the field holds text.
                            BasicTextField(
                                value = textVAlue,
                                onValueChange = {
                                    textVAlue = it
                                    showSend = it.isNotEmpty()
                                },
                                modifier = Modifier
                                    .background(Color.Transparent)
                                    .weight(1f)
                                    .focusRequester(focusRequester)
                                    .onFocusChanged { focusState ->
                                        LogUtils.debug(
                                            TAG,
                                            "focusState:${focusState.isFocused};isCap:${focusState.isCaptured};has:${focusState.hasFocus}"
                                        )
                                        // hasFocus also counts focus held by a child. It feeds the
                                        // effect that scrolls the list when typing starts.
                                        isTextFieldFocused = focusState.hasFocus
                                    }
                                    .focusable(),
                                textStyle = TextStyle(
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W500
                                ),
                                decorationBox = { innerTextField ->
                                    innerTextField()
                                }
                            )
                            // A non-empty field shows the send icon. An empty one shows the switch
                            // to voice mode.
                            if (showSend) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_send),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(28.dp)
                                        .noRippleClickable {
                                            // Calls the subscriber method directly rather than
                                            // posting through EventBus. It then clears the field,
                                            // hides the send icon and closes quick answers, but
                                            // leaves focus where it is.
                                            onSendTextMessage(TextReqMsgBody(textVAlue))
                                            textVAlue = ""
                                            showSend = false
                                            showQuickAnswer = false
                                        }
                                )
                            } else {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_voice),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(28.dp)
                                        .noRippleClickable {
                                            // Switches to press-to-talk while keeping any text
                                            // already typed.
                                            isVoiceMode = true
                                        }
                                )
                            }
                        }
                        Spacer(Modifier.width(10.dp))
                    }
                    Spacer(Modifier.width(10.dp))
                    // Toggles the picture panel and always closes quick answers, mirroring the
                    // quick-answer icon.
                    Image(
                        painter = painterResource(id = R.drawable.icon_black_picture),
                        contentDescription = null,
                        modifier = Modifier
                            .height(35.dp)
                            .noRippleClickable {
                                showPicturePanel = !showPicturePanel
                                showQuickAnswer = false
                            }
                    )
                }
                // Shows nothing while the view model's list is null. A picked answer fills the
                // field and leaves voice mode, but it is not sent until the user taps send.
                if (showQuickAnswer) {
                    mAIViewModel.list?.let {
                        QuickAnswerView(it) { answer ->
                            textVAlue = answer
                            showSend = answer.isNotEmpty()
                            showQuickAnswer = false
                            isVoiceMode = false
                        }
                    }
                }
                // Routes to the same handlePictureClick call as the PictViewType event handler,
                // with this activity and its fragment manager.
                if (showPicturePanel) {
                    PictureSelectView { pictViewType ->
                        mPictureViewModel.handlePictureClick(this@AiActivity, supportFragmentManager, pictViewType)
                    }
                }
            }
            // Declared after the Column in the outer Box, so the overlay draws on top, aligned to
            // the bottom centre.
            if (recordingState) {
                // The callback sends text only while buttonState is SEND and the result is
                // non-empty. In any other state the result is only logged, and voiceResult keeps
                // its old value.
                EffectiveAreaView(buttonState) {
                    if (buttonState == RecordButtonState.SEND) {
                        voiceResult = it
                        if (StringUtils.isNotEmpty(voiceResult)) {
                            onSendTextMessage(TextReqMsgBody(voiceResult))
                        }
                    }
                    LogUtils.debug("VOICE_TAG", "voiceResult:$it")
                }
            }
        }

    }

    /**
     * Text shown as this screen's title.
     */
    override fun title(): String {
        return "AI寄快递"
    }


    //微信支付状态查询
    @Subscribe
    fun onEventWechatPaymentQuery(eventAliOnlinePayResult: WechatPaymentEvent?) {
        // This handler and the one taking WechatPaymentQueryEvent share a name. EventBus tells
        // them apart by parameter type, and both run the same status query with true.
        mAIViewModel!!.queryWechatPayStatus(true)
    }

    //订单事件
    @Subscribe
    fun onOrderEvent(body: OrderEventMsgBody) {
        // Passes this activity along with the message id so the view model can confirm that order.
        mAIViewModel!!.sendConfirmOrder(this, body.msgid)
    }

    //图片类型点击
    @Subscribe
    fun onPictureClickEvent(pictViewType: PictViewType) {
        // Same call the picture panel makes, so a picture type chosen elsewhere follows the same
        // path.
        mPictureViewModel.handlePictureClick(this@AiActivity, supportFragmentManager, pictViewType)
    }

    //滚到底部
    @Subscribe
    fun onScrollBottom(body: ScrollBottom) {
        // Lets other components ask the list to scroll to its newest message.
        mAIViewModel!!.incrementScrollToBottom()
    }

    //品牌选择
    @Subscribe
    fun onSelectBrandEvent(body: SelectBrandReqBody) {
        // These handlers forward their event body straight to the matching AIViewModel send
        // method. They run on the posting thread, which is EventBus's default mode.
        mAIViewModel!!.sendSelectBrandMessage(body)
    }

    //发送图片
    @Subscribe
    fun onSendImageEvent(body: ImageReqMsgBody) {
        mAIViewModel!!.sendImageMessage(body)
    }

    //发送联系人信息
    @Subscribe
    fun onSendOwnerLinkmanEvent(body: OwnerLinkmanReqBodyMsg) {
        mAIViewModel!!.sendOwnerLinkmanMessage(body)
    }

    //文本消息发送
    @Subscribe
    fun onSendTextMessage(textReqMsgBody: TextReqMsgBody) {
        // Used both as an EventBus subscriber and directly by the send icon and the voice overlay,
        // so every text send passes through here.
        mAIViewModel!!.sendTextMessage(textReqMsgBody)
    }

    //微信支付状态查询
    @Subscribe
    fun onEventWechatPaymentQuery(cancel: WechatPaymentQueryEvent?) {
        // Overload for WechatPaymentQueryEvent. It runs the same query as the WechatPaymentEvent
        // handler.
        mAIViewModel!!.queryWechatPayStatus(true)
    }
    /**
     * Opens the order list, passing 0 to its start method.
     */
    fun openOrderList() {
        OrderListActivity.start(this, 0)
    }

    /**
     * Entry point other screens use instead of building their own Intent.
     */
    companion object{
        fun start(context: FragmentActivity){
            // A logged-out user is sent to quick login and the AI screen is not opened. The caller
            // must call start again after logging in.
            if (Account.isLoggedOut()){
                //此时还未登陆，跳去登陆
                QuickLoginHelper.start(context)
                return
            }
            // Starts the screen with a plain Intent carrying no extras.
            context.startActivity(Intent(context,AiActivity::class.java))
        }
    }
}
