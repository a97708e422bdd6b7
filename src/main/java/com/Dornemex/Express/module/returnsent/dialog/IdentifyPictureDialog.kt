/*
 * Shows a centered, fixed-size dialog, 300 by 210 dp, with content from an inflated layout
 * binding. It hides the close button, ignores taps outside and reads nothing from its arguments.
 */
package com.Dornemex.Express.module.returnsent.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseNewDialog
import com.Dornemex.Express.databinding.DialogIdentifyPictureBinding

import com.eltara.util.screen.DensityUtils
//识别中弹窗
class IdentifyPictureDialog:BaseNewDialog() {
    private lateinit var mBinding: DialogIdentifyPictureBinding

    override fun getContainerParams(): ConstraintLayout.LayoutParams? {
        val lp = super.getContainerParams()
        // Both sizes are converted from dp to pixels and written onto the layout params that the
        // base class provides.
        lp.height = DensityUtils.dp2px(210f)
        lp.width = DensityUtils.dp2px(300f)
        return lp
    }

    override fun createContent(parent: ViewGroup?): View {
        // Inflating with attachToRoot set to true adds the view to parent directly, and its root
        // is returned as the content.
        mBinding = DialogIdentifyPictureBinding.inflate(LayoutInflater.from(mContext), parent, true)
        return mBinding.root
    }

    override fun isCloseVisible()=false

    override fun initArguments(arguments: Bundle) {

    }

    override fun isCanceledOnTouchOutside()=false

    override fun initContent(content: View?) {
        setContainerBackground(R.drawable.single_radius_8dp)
    }

    override fun getGravity()= Gravity.CENTER
}
