/*
 * Supplies the hint, wait-button and contact-button texts that NoGotDialog asks its subclasses
 * for.
 */
package com.Dornemex.Express.module.officeorder.dialog

import android.text.SpannableString

import com.Dornemex.Express.R
import com.eltara.util.AppContext
import com.eltara.utils.span.SpanUtils

class UrgeNoGotDialog : NoGotDialog() {
    /**
     * Passes the full sentence, its opening phrase and a single orange color to
     * SpanUtils.createLinkTexts, with null as the last argument.
     */
    override fun getNotArrivedHint(): SpannableString = SpanUtils.createLinkTexts(
        "还未到取件时间，如果着急小百建议您可以先联系快递员哦~",
        arrayOf("还未到取件时间"),
        intArrayOf(
            AppContext.getColor(R.color.orange_FF6411)
        ),
        null
    )

    override fun getContinueWaitText() = "继续等待"

    override fun getContactCourierText() = "联系快递员"
}
