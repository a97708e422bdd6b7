package com.Dornemex.Express.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseDialogFragment
import com.Dornemex.Express.databinding.DialogShareRedBinding
import com.Dornemex.Express.pojo.share.ShareRedBean
import com.eltara.util.ClipboardUtil
import com.eltara.util.number.NumberUtils
import com.eltara.widgets.toast.ToastUtil

/**
 * Share red packet dialog (dialog_share_red): offers the coupon of a ShareRedBean for sharing the
 * parcel. The price comes in fen and shows in yuan. The first card holds the text to copy and the
 * share button, which turns to the second card; "previous" turns back. Closing the dialog runs the
 * close listener and the dismiss callback.
 */
class ShareRedDialog : BaseDialogFragment() {
    companion object {
        private const val KEY_PRICE = "price"
        private const val KEY_FROM_QUERY = "fromQuery"

        fun newInstance(bean: ShareRedBean?, fromQuery: Boolean): ShareRedDialog {
            val args = Bundle().apply {
                putString(KEY_PRICE, bean?.coupon?.price)
                putBoolean(KEY_FROM_QUERY, fromQuery)
            }
            return ShareRedDialog().apply {
                arguments = args
            }
        }
    }

    private var closeListener: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    fun setDismissCallback(callback: () -> Unit): ShareRedDialog {
        dismissCallback = callback
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_red
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidthRatio(): Float {
        return 0.85f
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        val binding = DialogShareRedBinding.bind(rootView)
        val price = arguments?.getString(KEY_PRICE)
        // "880" fen shows as "8.80".
        binding.priceText.text = NumberUtils.formatDecimal(NumberUtils.parseDouble(price) / 100.0, 2)
        binding.unitText.text = "元"
        binding.secondCard.visibility = View.GONE
        binding.copyText.setOnClickListener {
            ClipboardUtil.copyToClipboard(context, binding.contentText.text.toString())
            ToastUtil.show("复制成功")
        }
        binding.shareButton.setOnClickListener {
            binding.firstCard.visibility = View.GONE
            binding.secondCard.visibility = View.VISIBLE
        }
        binding.previousButton.setOnClickListener {
            binding.secondCard.visibility = View.GONE
            binding.firstCard.visibility = View.VISIBLE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.invoke()
        dismissCallback?.invoke()
    }
}
