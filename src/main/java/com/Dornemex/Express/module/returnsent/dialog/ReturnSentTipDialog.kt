package com.Dornemex.Express.module.returnsent.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseNewDialog
import com.Dornemex.Express.databinding.DialogReturnSentTipBinding

import com.eltara.util.screen.DensityUtils

//电商退货寄件说明弹窗：只在首次进入退货寄件时展示一次（见 ReturnSentPresenter.showHintDialog）
class ReturnSentTipDialog : BaseNewDialog() {
    private lateinit var mBinding: DialogReturnSentTipBinding

    companion object {
        fun newInstance(): ReturnSentTipDialog {
            val dialog = ReturnSentTipDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    override fun getContainerParams(): ConstraintLayout.LayoutParams? {
        val lp = super.getContainerParams()
        lp.width = DensityUtils.dp2px(300f)
        return lp
    }

    override fun createContent(parent: ViewGroup?): View {
        mBinding = DialogReturnSentTipBinding.inflate(LayoutInflater.from(mContext), parent, true)
        return mBinding.root
    }

    override fun isCloseVisible() = false

    override fun initArguments(arguments: Bundle) {

    }

    override fun initContent(content: View?) {
        setContainerBackground(R.drawable.single_radius_8dp)
        mBinding.tvTitle.text = "电商退货寄件"
        mBinding.tvTopTip.text = "填写退货地址、选择快递公司并预约上门取件，快递员上门揽收，运费下单后支付"
        mBinding.ivCloseDialog.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.btFinish.text = "我知道了"
        mBinding.btFinish.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun getGravity() = Gravity.CENTER
}
