/*
 * A compound view inflates an AI-assistant layout into itself and exposes chainable methods, each
 * returning this, that fill in texts, icons and click listeners on the bound child views. Most
 * methods only ever make views visible, so a screen is built by calling several of them in a
 * chain. setData is the one reset point: it hides every child of the content and action rows, so
 * it has to come before the other show methods, or it wipes out what they showed. setMoreFee,
 * setAppealContent and showOnwayAITime can also hide views, based on their arguments or on this
 * view's own visibility.
 */
package com.Dornemex.Express.module.officeorder.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.Dornemex.Express.R
import com.Dornemex.Express.databinding.LayoutAiAssistantBinding
import com.bumptech.glide.Glide

import com.eltara.utils.span.LinkClickMovement
import viewext.gone
import viewext.setVisible
import viewext.visible

import java.math.BigDecimal
import java.math.RoundingMode

import com.eltara.util.number.NumberUtils
import com.eltara.text.StringUtils
/**
 * The two secondary constructors delegate here with defStyleAttr 0, so inflation in init runs once
 * whichever constructor the system uses.
 */
class AIAssistantView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so every public method can use it right after construction; calling
     * initView again would inflate a second copy of the layout into this view.
     */
    lateinit var mBind: LayoutAiAssistantBinding

    /**
     * Used when inflating from XML with attributes present.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    init {
        initView(context)
    }

    fun initView(context: Context) {
        // Passing this as the root attaches the inflated layout to this view and returns this,
        // which the binding then searches for its child views.
        mBind = LayoutAiAssistantBinding.bind(inflate(context, R.layout.layout_ai_assistant, this))
    }

    fun showFeeHint(hint: String): AIAssistantView {
        mBind.feeHintText.text = hint
        mBind.feeHintText.visible()
        mBind.feeHintView.visible()
        return this
    }

    /**
     * 预测重量和实际重量的区别
     */
    fun setPredictWeightAndWeight(predictWeight: String, weight: String): AIAssistantView {
        // Both values are shown verbatim with "Kg" appended; nothing is parsed or rounded.
        mBind.predictWeightText.text = "${predictWeight}Kg"
        mBind.weightText.text = "${weight}Kg"
        mBind.weightLayout.visible()
        return this
    }

    fun setTipsInfo(tips: String, onClick: OnClickListener): AIAssistantView {
        mBind.tipsText.text = tips
        mBind.tipsText.visible()
        mBind.tipsText.setOnClickListener(onClick)
        return this
    }

    /**
     * 体积重量
     */
    fun setVolumeWeightDetail(volumeWeight: String, volume: String, weight: String): AIAssistantView {
        // The else label treats the input as cm³, and the size decides the unit, always rounding
        // up.
        val volumeNumber = NumberUtils.parseDouble(volume)
        // For example, 2,500,000 becomes 2.50m³ at scale 2, and 1,500 becomes 2dm³ at scale 0. The
        // bounds are strict, so exactly 1,000,000 gives 1000dm³, and exactly 1000 falls through to
        // "1000.0cm³", the Double's own toString.
        val formatVolume: String = when {
            volumeNumber > 1_000_000 -> {
                BigDecimal(volumeNumber).divide(
                    BigDecimal(1_000_000),
                    2,
                    RoundingMode.UP
                ).toString() + "m³"
            }
            volumeNumber > 1000 -> {
                BigDecimal(volumeNumber).divide(
                    BigDecimal(1_000),
                    0,
                    RoundingMode.UP
                ).toString() + "dm³"
            }
            else -> {
                "${volumeNumber}cm³"
            }
        }
        // The weight argument goes to volumePredictWeightText, and volumeWeight goes to
        // volumeActionWeightText.
        with(mBind) {
            volumeWeightLayout.visible()
            volumeTipsText.visible()
            volumePredictWeightText.text = "${weight}Kg"
            volumeWeightText.text = formatVolume
            volumeActionWeightText.text = "${volumeWeight}Kg"
        }
        return this
    }

    fun showWeightDetailButton(onClick: OnClickListener): AIAssistantView {
        mBind.actionLayout.visible()
        mBind.weightDetailButton.visible()
        mBind.weightDetailButton.setOnClickListener(onClick)
        return this
    }

    /**
     * Only swaps the icon; it neither shows openLayout nor changes the listener, so it suits
     * refreshing the state after showOpenAutoChange.
     */
    fun resetOpenAutoChange(check: Boolean): AIAssistantView {
        mBind.openSwitchImage.setImageResource(
            if (check) R.drawable.icon_auto_change_company_enable
            else R.drawable.icon_auto_change_company_disable
        )
        return this
    }

    fun showOpenAutoChange(check: Boolean, onClick: OnClickListener): AIAssistantView {
        mBind.openLayout.visible()
        mBind.openSwitchImage.setImageResource(
            if (check) R.drawable.icon_auto_change_company_enable
            else R.drawable.icon_auto_change_company_disable
        )
        mBind.openSwitchImage.setOnClickListener(onClick)
        return this
    }

    /**
     * Zero or negative fees hide the line. A Double prints with its decimal part, so 3 shows as
     * "3.0元".
     */
    fun setMoreFee(fee: Double): AIAssistantView {
        if (fee > 0) {
            mBind.moreFeeText.text = "续重费用新增：${fee}元"
            mBind.moreFeeText.visible()
        } else {
            mBind.moreFeeText.text = "续重费用新增：${fee}元"
            mBind.moreFeeText.gone()
        }
        return this
    }

    /**
     * Only direct children are hidden, then contentLayout itself; actionLayout keeps its own
     * visibility, so each action method makes it visible again.
     */
    private fun resetChildViews(): AIAssistantView {
        (mBind.contentLayout.childCount - 1 downTo 0).forEach { position ->
            mBind.contentLayout.getChildAt(position).setVisible(false)
        }
        (mBind.actionLayout.childCount - 1 downTo 0).forEach { position ->
            mBind.actionLayout.getChildAt(position).setVisible(false)
        }
        mBind.contentLayout.gone()
        return this
    }

    /**
     * 普通消息类型AI 助手UI
     */
    fun setData(data: SpannableString?): AIAssistantView {
        // Glide loads the logo asynchronously on every call.
        Glide.with(context).asDrawable().load(R.drawable.ai).into(mBind.aiLogoImage)
        // Clears whatever earlier calls showed before the new content text goes in.
        resetChildViews()
        mBind.contentLayout.visible()
        mBind.contentText.text = data
        mBind.contentText.visible()
        mBind.contentText.movementMethod = LinkClickMovement.getInstance()
        return this
    }

    /**
     * Whatever showTips is set to, the method behaves the same.
     */
    fun showAppealAction(rightText: String, onAppealActionClick: OnClickListener, onRightClickListener: OnClickListener, showTips: Boolean = false): AIAssistantView {
        with(mBind) {
            actionLayout.visible()
            contactButton.text = rightText
            contactButton.visible()
            contactButton.setOnClickListener(onRightClickListener)

            appealButton.setOnClickListener(onAppealActionClick)
            appealButton.visible()
        }
        return this
    }

    fun setAppealContent(content: String, onClick: OnClickListener): AIAssistantView {
        with(mBind) {
            processText.visible()
            processText.text = content

            // 跟随当前视图自身的可见性
            actionLayout.visibility = this@AIAssistantView.visibility
            // Every other action method forces actionLayout visible; this one copies the view's
            // visibility instead, so if the view is gone, the action row is hidden too.
            appealProcessButton.visible()
            appealProcessButton.setOnClickListener(onClick)
        }
        return this
    }

    fun setChangeCompany(text: String, onClick: OnClickListener): AIAssistantView {
        with(mBind) {
            actionLayout.visible()
            changeButton.text = text
            changeButton.visible()
            changeButton.setOnClickListener(onClick)
        }
        return this
    }

    fun showNoGotButton(onClick: OnClickListener): AIAssistantView {
        with(mBind) {
            actionLayout.visible()
            noGotButton.visible()
            noGotButton.setOnClickListener(onClick)
        }
        return this
    }

    fun showGotButton(onClick: OnClickListener): AIAssistantView {
        with(mBind) {
            actionLayout.visible()
            gotButton.visible()
            gotButton.setOnClickListener(onClick)
        }
        return this
    }

    /**
     * The tips reuse volumeTipsText, the same view the volume and on-way methods write to, so
     * whichever call comes last decides its text.
     */
    fun showNoGotNoBillOrPay(tips: String, timeAccurate: String): AIAssistantView {
        with(mBind) {
            aiTimeButton.text = timeAccurate
            contentLayout.visible()
            timeAccurateLayout.visible()
            lineView.visible()
            volumeTipsText.text = tips
            volumeTipsText.visible()
        }
        return this
    }

    /**
     * Shows the help-appeal and door-time buttons together, each with its own listener.
     */
    fun showNoGotAi(doorTimeClickListener: OnClickListener, appealClickListener: OnClickListener): AIAssistantView {
        with(mBind) {
            actionLayout.visible()
            helpAppealButton.visible()
            doorTimeButton.visible()
            helpAppealButton.setOnClickListener(appealClickListener)
            doorTimeButton.setOnClickListener(doorTimeClickListener)
        }
        return this
    }

    /**
     * Same as showNoGotNoBillOrPay but without the time-accurate layout or button text.
     */
    fun showNoGotAiTime(tips: String): AIAssistantView {
        with(mBind) {
            contentLayout.visible()
            lineView.visible()
            volumeTipsText.text = tips
            volumeTipsText.visible()
        }
        return this
    }

    /**
     * 进度到运输中的时候
     * @param arriveTime ai 预测信息
     * @param routeInfo 路由信息
     * @param hasAiTimeChange ai 时效相对于原时效是否有改动
     * @param diffTime 实际发生改变时效时间
     */
    fun showOnwayAITime(arriveTime: SpannableString?, routeInfo: String?, hasAiTimeChange : Boolean = false,diffTime : Int = 0): AIAssistantView {
        // If arriveTime and routeInfo both count as empty, nothing in this view changes.
        with(mBind) {
            //ai 相关
            if ((StringUtils.isNotEmpty(arriveTime.toString()) || StringUtils.isNotEmpty(routeInfo))) {
                // Hides the sub-views first so a repeat call drops leftovers from the previous
                // one, then shows only what the current arguments need.
                aiOnwayLayout.visible()
                onwayRouteText.gone()
                aiOnwayArriveTimeLayout.gone()
                aiTimeChangeImage.gone()
                onwayTimeChangeText.gone()
                //路由信息
                if (StringUtils.isNotEmpty(routeInfo)) {
                    mBind.onwayRouteText.text = routeInfo
                    mBind.onwayRouteText.visible()
                } else {
                    mBind.onwayRouteText.gone()
                }
                // The change icon and text are only shown when there is an arrival time to sit
                // beside.
                if (StringUtils.isNotEmpty(arriveTime.toString())) {
                    onwayArriveTimeText.text = arriveTime
                    aiOnwayArriveTimeLayout.visible()
                    onwayArriveTimeText.movementMethod = LinkClickMovement.getInstance()
                    if (hasAiTimeChange){
                        aiTimeChangeImage.visible()
                        onwayTimeChangeText.visible()
                    }else{
                        aiTimeChangeImage.gone()
                        onwayTimeChangeText.gone()
                    }
                } else {
                    aiOnwayArriveTimeLayout.gone()
                }
                // The divider is shown when there is no time change and hidden when there is one.
                lineView.visible(!hasAiTimeChange)
                // With a change, diffTime is inserted as hours: for example, 3 gives "延后3h".
                // Otherwise the fixed prediction note is shown.
                mBind.volumeTipsText.text = if (hasAiTimeChange) "相比原来预测时间延后${diffTime}h到达，可能是快递公司受的天气、交通等因素产生波动，请您耐心等待，包裹正快马加鞭赶来~" else  "速达通根据历史物流记录为您生成预测，仅供参考"
                mBind.volumeTipsText.visible()
                // Orange marks the delay message and grey the default note, both read from color
                // state lists.
                mBind.volumeTipsText.setTextColor(if (hasAiTimeChange) ContextCompat.getColorStateList(context,R.color.orange_ff7f02) else ContextCompat.getColorStateList(context,R.color.grey_7F8C98))
            }
        }
        return this
    }
}
