/*
 * Specializes NoGotDialog for the timeout reminder case by supplying its message with colored link
 * phrases and its appeal and cancel button labels.
 */
package com.Dornemex.Express.module.officeorder.dialog

import android.text.SpannableString
import com.Dornemex.Express.R
import com.eltara.util.AppContext
import com.eltara.utils.span.SpanUtils

/**
 * @desc 超时催件未取弹窗
 *
 */
class TimeOutUrgeNoGotDialog : NoGotDialog() {

    public override fun buildMessage(): SpannableString {
        // The link phrases and colors match by position: the first two phrases are orange, and
        // "申诉取件" is blue.
        return SpanUtils.createLinkTexts("很抱歉耽误您的时间啦，建议您优先联系快递员或改派其他快递公司~如有需要，小百可以为您提起申诉取件，预计24小时内处理",
            arrayOf("联系快递员", "改派其他快递公司~", "申诉取件"),
            intArrayOf(
                AppContext.getColor(R.color.orange_FF6411),
                AppContext.getColor(R.color.orange_FF6411),
                AppContext.getColor(R.color.color_0082FA)
            ), null
        )
    }

    /**
     * This label is the same phrase as the last link in the message.
     */
    override fun getAppealText(): String {
        return "申诉取件"
    }

    override fun getCancelText(): String {
        return "不用了，谢谢"
    }
}
