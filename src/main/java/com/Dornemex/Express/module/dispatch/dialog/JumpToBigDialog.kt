/*
 * Centered dialog that inflates DialogJumpToBigBinding as its content and reports a tap on tvDone
 * to an optional callback set through bindCallBack. initContent needs createContent to have run
 * first, since mBinding is lateinit and is only assigned there. Without a bound callback, the tap
 * just dismisses.
 */
package com.Dornemex.Express.module.dispatch.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseNewDialog
import com.Dornemex.Express.databinding.DialogJumpToBigBinding
import com.Dornemex.Express.interfaces.ResultCallback2
import com.eltara.util.screen.DensityUtils
class JumpToBigDialog: BaseNewDialog() {
    var mCallBack : ResultCallback2<String>? = null

    private lateinit var mBinding: DialogJumpToBigBinding
    override fun isBottomCloseEnabled(): Boolean = true
    override fun isCloseVisible(): Boolean = false

    fun bindCallBack(callBack : ResultCallback2<String>){
        this.mCallBack = callBack
    }

    override fun initArguments(arguments: Bundle) {

    }

     override fun getContainerParams(): ConstraintLayout.LayoutParams? {
        // Keeps the base class's params and overrides only the size, 300 by 200 dp converted to
        // pixels.
        return (super.getContainerParams()).apply {
            height = DensityUtils.dp2px(200f)
            width = DensityUtils.dp2px(300f)
        }
    }

    override fun createContent(parent: ViewGroup?): View {
        mBinding = DialogJumpToBigBinding.inflate(LayoutInflater.from(mContext), parent, true)
        return mBinding.root
    }

    override fun initContent(view: View?) {
        setContainerBackground(R.drawable.single_radius_8dp)
        mBinding.tvDone.setOnClickListener {
            // Dismisses first, allowing state loss so it does not fail after the host saved state,
            // then calls back with an empty string.
            dismissAllowingStateLoss()
            mCallBack?.callBack("")
        }
    }

    override fun getGravity(): Int = Gravity.CENTER
}
