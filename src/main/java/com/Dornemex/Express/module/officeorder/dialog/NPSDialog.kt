/*
 * Shows a 0–10 style NPS rating dialog whose score buttons are the TextView children of npsLayout.
 * Tapping one highlights it and stores its label in mScore. Commit refuses an empty score,
 * otherwise logs the score, the experiment id from arguments and the free text through
 * EventTracker, then closes. Build it with newInstance so initArguments can read "expid".
 */
package com.Dornemex.Express.module.officeorder.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseNewDialog
import com.Dornemex.Express.databinding.DialogNpsBinding
import com.Dornemex.Express.module.track.EventTracker
import com.eltara.widgets.toast.ToastUtil
import com.eltara.util.screen.DensityUtils
import com.eltara.text.StringUtils
import java.util.Properties

/**
 * @desc NPS评分弹窗
 *
 */
class NPSDialog : BaseNewDialog() {

    private lateinit var mBinding: DialogNpsBinding
    /**
     * Filled from arguments; stays empty if none was passed.
     */
    var expid = ""
    /**
     * Holds the tapped button's label text verbatim, for example "8"; empty means nothing is
     * chosen yet.
     */
    var mScore = ""

    override fun createContent(container: ViewGroup?): View {
        mBinding = DialogNpsBinding.inflate(LayoutInflater.from(activity), container, true)
        return mBinding.root
    }

    override fun initArguments(args: Bundle) {
        expid = args.getString("expid", "")
    }

    override fun getContainerParams(): ConstraintLayout.LayoutParams {
        return super.getContainerParams().apply {
            // Fixed 340dp height and 10dp top margin override the base container size.
            height = DensityUtils.dp2px(340f)
            topMargin = DensityUtils.dp2px(10F)
        }
    }

    companion object {
        /**
         * Writes the "expid" key that initArguments reads back.
         */
        fun newInstance(expid: String): NPSDialog {
            val bundle = Bundle()
            bundle.putString("expid", expid)
            val dialog = NPSDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun initContent(view: View?) {
        // Only TextView children become score buttons; other views in npsLayout are skipped.
        for (i in 0 until mBinding.npsLayout.childCount){
            val childAt = mBinding.npsLayout.getChildAt(i)
            if (childAt is TextView){
                childAt.setOnClickListener {
                    // The commit button switches to its active background on the first tap and
                    // keeps it for later taps.
                    mBinding.commitText.setBackgroundResource(R.drawable.bg_nps_commit)
                    // Clearing every button first keeps exactly one highlighted; the tapped one is
                    // then re-styled as selected.
                    resetScoreButtons()
                    childAt.text.toString().apply {
                        mScore = this
                        childAt.setTextColor(resources.getColor(R.color.white))
                        childAt.setBackgroundResource(R.drawable.bg_nps_button_selected)
                    }
                }
            }
        }
        mBinding.commitText.setOnClickListener {

            // Blocks submission until a score button has been tapped, since mScore starts empty.
            if (StringUtils.isEmpty(mScore)) {
                ToastUtil.show("请选择分数")
                return@setOnClickListener
            }

            // 记录评分埋点
            val properties = Properties()
            // Event properties carry the score, the experiment id and the optional comment, which
            // may be empty.
            properties["id"] = "nps_data"
            properties["expid"] = expid
            properties["grade"] = mScore
            properties["input"] = mBinding.npsEditText.text.toString()
            EventTracker.onEvent("nps_data", "订单详情页", "点击提交记录", "result_yijianhuiji_click",
                properties
            )
            ToastUtil.show("感谢反馈")
            // The state-loss variant dismisses even if the host state is already saved, instead of
            // throwing.
            dismissAllowingStateLoss()

        }

    }

    /**
     * Restores all TextView children to the unselected background and dark text.
     */
    fun resetScoreButtons(){
        for (i in 0 until mBinding.npsLayout.childCount) {
            if (mBinding.npsLayout.getChildAt(i) is TextView) {
                val textview = mBinding.npsLayout.getChildAt(i) as TextView
                textview.setBackgroundResource(R.drawable.bg_nps_button_no_selected)
                textview.setTextColor(resources.getColor(R.color.black_ff333333))
            }
        }
    }
}
