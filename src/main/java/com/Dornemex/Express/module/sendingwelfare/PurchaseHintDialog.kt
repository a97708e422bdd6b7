/*
 * Presents a centered dialog showing HTML-formatted text supplied through newInstance. It is 350
 * dp tall and takes a 0.8 width ratio from the base fragment. The text travels in the fragment
 * arguments under ContentKey and is rendered in initView. Tapping the purchase button reports
 * success to the callback set through setCallback and then closes the dialog.
 */
package com.Dornemex.Express.module.sendingwelfare

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.text.HtmlCompat

import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseDialogFragment
import com.Dornemex.Express.interfaces.ResultCallback

import com.eltara.util.screen.DensityUtils
class PurchaseHintDialog : BaseDialogFragment() {
    companion object Factory {
        val ContentKey = "ContentKey"
        /**
         * Use this factory so the text reaches the arguments bundle. A dialog built directly has
         * no arguments, so its hint text is never set.
         */
        fun newInstance(content: String): PurchaseHintDialog {
            val args = Bundle().apply {
                putString(ContentKey, content)
            }
            return PurchaseHintDialog().apply {
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sending_welfare_purchase_hint
    }

    override fun getDialogHeight(): Int {
        return DensityUtils.dp2px(350f)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidthRatio(): Float {
        return 0.8f
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        arguments?.also { bundle ->
            val hintTv = rootView.findViewById<TextView>(R.id.hint)
            // A missing key yields an empty string, so fromHtml is never handed a null.
            val hintMessage = bundle.getString(ContentKey, "")
            hintTv?.text = HtmlCompat.fromHtml(hintMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        rootView.findViewById<AppCompatButton>(R.id.acb_purchase)?.setOnClickListener {
            mCallback?.onSuccess("")
            dismiss()
        }
    }

    var mCallback: ResultCallback<Any>? = null

    fun setCallback(callback: ResultCallback<Any>) {
        this.mCallback = callback
    }
}
