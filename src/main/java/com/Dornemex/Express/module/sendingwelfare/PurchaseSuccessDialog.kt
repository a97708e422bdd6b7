/*
 * Displays a centered success dialog whose message depends on a value passed through newInstance
 * under ContentKey. It is 350 dp tall and takes a 0.8 width ratio from the base fragment. The
 * order button opens DispatchActivity at tab index 0 and then dismisses the dialog.
 */
package com.Dornemex.Express.module.sendingwelfare

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseDialogFragment
import com.Dornemex.Express.module.dispatch.DispatchActivity

import com.eltara.util.screen.DensityUtils
class PurchaseSuccessDialog : BaseDialogFragment() {
    companion object Factory {
        const val ContentKey = "ContentKey"
        fun newInstance(content: String): PurchaseSuccessDialog {
            val args = Bundle().apply {
                putString(ContentKey, content)
            }
            return PurchaseSuccessDialog().apply {
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sending_welfare_purchase_success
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
        rootView.findViewById<TextView>(R.id.tv_hint).also { tv->
            arguments?.also {
                val hint = it.getString(ContentKey,"")
                // An empty or missing value shows the fixed message. Any other value is inserted
                // into the second message, so passing 5 gives text ending in 5元起！.
                tv?.text = if (hint.isEmpty()) {
                    "优惠券已发放至我的卡券"
                } else {
                    "优惠券已发放至\"我的卡券\" \n 券后寄件${hint}元起！"
                }
            }
        }
        rootView.findViewById<View>(R.id.acb_order)?.setOnClickListener {
            DispatchActivity.startWithTab(context, 0)
            dismiss()
        }
    }
}
