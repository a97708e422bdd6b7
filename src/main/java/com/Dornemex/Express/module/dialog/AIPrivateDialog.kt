/*
 * Shows a fixed-width privacy consent dialog whose body is drawn with Jetpack Compose inside the
 * ComposeView of the inflated layout. The dialog has two buttons and a checkbox. Agreeing only
 * goes through once the checkbox is ticked. Either choice is reported to an optional
 * PrivacyClickListener and then closes the dialog. The agreement titles inside the consent
 * sentence open web pages through WebPageActivity. Touches outside the dialog do not cancel it, so
 * the user has to answer through a button.
 */
package com.Dornemex.Express.module.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseDialogFragment
import com.Dornemex.Express.module.web.WebPageActivity
import com.eltara.widgets.toast.ToastUtil
import com.eltara.util.screen.DensityUtils
import com.eltara.utils.log.LogUtils
class AIPrivateDialog : BaseDialogFragment() {

    /**
     * Looks up the ComposeView with id root in the layout given by getLayoutId and sets its
     * content. It passes an adapter listener that forwards each choice to the externally set
     * listener and then dismisses the dialog, so callers never have to dismiss it themselves.
     */
    override fun initViewAndData(rootView: View?, savedInstanceState: Bundle?) {
        (rootView?.findViewById(R.id.root) as ComposeView?)?.setContent {
            content(object : PrivacyClickListener {
                override fun onDisagree() {
                    listener?.onDisagree()
                    // The state-loss variant avoids the exception a plain dismiss throws when the
                    // host has already saved its state.
                    this@AIPrivateDialog.dismissAllowingStateLoss()
                }

                override fun onAgree() {
                    listener?.onAgree()
                    this@AIPrivateDialog.dismissAllowingStateLoss()
                }

            })
        }
    }

    /**
     * Sizes the window to 325 dp, converted to pixels, with wrapping height, which matches the
     * 325.dp width of the Compose column. It places the window using the gravity value from the
     * base class. It requires the dialog and its window to already exist.
     */
    override fun updateDialogLayout() {
        val dialogWindow: Window? = dialog!!.window
        dialogWindow!!.setLayout(
            DensityUtils.dp2px(325f),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val lp: WindowManager.LayoutParams = dialogWindow!!.attributes
        lp.gravity = gravity
        dialogWindow.attributes = lp
    }

    /**
     * Callback pair that receives the user's choice; onAgree is only called after the checkbox is
     * ticked.
     */
    interface PrivacyClickListener {
        fun onDisagree()
        fun onAgree()
    }

    /**
     * Stays null until setClickListener is called; while null, both buttons still dismiss the
     * dialog but report nothing.
     */
    private var listener: PrivacyClickListener? = null

    override fun getLayoutId()= R.layout.dialog_ai_private

    @Composable
    fun content(click : PrivacyClickListener) {


        // Checkbox state held with remember, so it starts unchecked whenever this content is
        // composed fresh.
        val (checked, setChecked) = remember {
            mutableStateOf(false)
        }
        // RoundedCornerShape(12f) takes its corner size in pixels, unlike the 20.dp used for the
        // agree button.
        Column(
            modifier = Modifier
                .width(325.dp)
                .defaultMinSize(minWidth = 0.dp, minHeight = 200.dp)
                .background(Color.White, RoundedCornerShape(12f))
                .padding(
                    start = 20.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 0.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "用户隐私保护提示",
                color = Color(0xff333333),
                fontSize = 17.sp,
                fontWeight = FontWeight.W600
            )
            Text(
                text = "在你使用云鸟速运网·AI寄件服务之前，请仔细阅读《AI寄件隐私保护指引》如你同意该指引，请点击“同意”开始使用本APP",
                modifier = Modifier.padding(top = 25.dp),
                color = Color.Black,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                verticalAlignment = Alignment.Top
            ) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = { setChecked(it) },
                    modifier = Modifier.size(20.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color(0xff0082FA),
                        uncheckedColor = Color.Gray,
                    ),
                )
                Spacer(Modifier.width(2.dp))
                // Builds the consent sentence as grey prefix text followed by blue agreement
                // titles. The click handler below depends on the exact character count of each
                // piece.
                val annotatedText = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color(0xff7f8c98))) {
                        append("我已阅读并同意")
                    }
                    withStyle(style = SpanStyle(color = Color(0xff0082FA))) {
                        pushStringAnnotation(tag = "user", annotation = "《用户协议》")
                        append("《用户协议》")
                    }
                    withStyle(style = SpanStyle(color = Color(0xff7f8c98))) {
                        append("和")
                    }
                    withStyle(style = SpanStyle(color = Color(0xff0082FA))) {
                        pushStringAnnotation(tag = "private", annotation = "《隐私政策》")
                        append("《隐私政策》")
                    }
                    withStyle(style = SpanStyle(color = Color(0xff0082FA))) {
                        pushStringAnnotation(tag = "protocol", annotation = "《云鸟速运网寄件服务协议》")
                        append("《云鸟速运网寄件服务协议》")
                    }

                }
                // Clicks are resolved by raw character offset rather than by the pushed
                // annotations. The prefix is 7 characters, so the first title covers 7..12 and the
                // single connector character sits at 13. The second title covers 14..19, and the
                // 13-character third title covers 20..32. Any edit to these strings must move
                // these ranges to match.
                ClickableText(
                    modifier = Modifier.weight(1f)
                    ,
                    text = annotatedText
                ) { offset ->
                    LogUtils.debug("Clicked on text at position $offset")
                    // character ranges of the three agreement titles in annotatedText
                    if (offset in 7..12) {
                        WebPageActivity.start(
                            requireContext(),
                            "https://m.express-app.example/activity/snth5/setcompacts.html?termId=20003001&termType=20"
                        )
                    } else if (offset in 14..19) {
                        WebPageActivity.start(
                            requireContext(),
                            "https://m.express-app.example/activity/snth5/setcompacts.html?termId=10003001&termType=10"
                        )
                    } else if (offset in 20..32) {
                        WebPageActivity.start(
                            requireContext(),
                            "https://m.express-app.example/app/frame/protocol.jsp"
                        )
                    }

                }
            }


            Spacer(modifier = Modifier.height(20.dp))


            Row(

                verticalAlignment = Alignment.Top
            ) {
                // Disagree needs no checkbox state; it always reports and closes.
                OutlinedButton(
                    onClick = {
                        click.onDisagree()
                    },
                    modifier = Modifier
                        .width(124.dp)
                        .height(40.dp),
                    colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White),
                    border = BorderStroke(1.dp, Color(0xff405466)),


                    ) {
                    Text(text = "不同意", color = Color(0xffFF3325), fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.weight(1f))

                // When the box is unticked, the button shows a toast and leaves the dialog open;
                // only a ticked box reaches onAgree.
                Button(
                    onClick = {
                               if(!checked){
                                   ToastUtil.show("请先阅读并同意用户协议和隐私政策")
                               }else{
                                   click.onAgree()
                               }

                    },
                    modifier = Modifier
                        .width(124.dp)
                        .height(40.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(Color(0xffff8002))
                ) {
                    Text(text = "同意", color = Color.White, fontSize = 14.sp)
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

        }
    }

    /**
     * Returning false keeps outside taps from closing the dialog, so the dialog ends only through
     * one of the two buttons.
     */
    protected override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * The listener is read when a button is clicked, so it can be set any time before the user
     * presses a button.
     */
    fun setClickListener(click: PrivacyClickListener) {
        this.listener = click
    }
}
