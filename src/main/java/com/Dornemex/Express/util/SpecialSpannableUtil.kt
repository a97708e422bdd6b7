/*
 * Measures text and trims it so that a suffix or an inline image still fits on a given line or
 * within a given width. getDynamicLayout builds a DynamicLayout, falling back to the screen width
 * and a default paint. getCutOffSpanContent then reads the start, end and width of the target line
 * from that layout and asks getFitPosition for a cut index. The layout and paint passed in should
 * therefore be the ones the text was laid out with. calculateRemarkRightString and isExceed need
 * no layout; they measure a string plus an 80 by 21 dp image span against a width.
 */
package com.Dornemex.Express.util

import android.content.Context
import android.graphics.Paint
import android.text.DynamicLayout
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import com.Dornemex.Express.ExpressApplication
import com.Dornemex.Express.R
import com.Dornemex.Express.widgets.CenterVerticalImageSpan
import com.eltara.util.screen.DensityUtils
object SpecialSpannableUtil {
    //用来表示不限制行数
    const val DEFAULT_NO_LIMIT_LINE = 0
    private const val SPACE = " "

    /**
     * 给SpannableStringBuilder添加宽度为0的字符,避免展开按钮自动换行
     */
    private fun addNoWidthSpace(ssb: SpannableStringBuilder?) {
        // A null builder is ignored; otherwise the zero-width space is appended to the builder in
        // place.
        if (ssb == null) return
        ssb.append("\u200b")
    }

    fun getDynamicLayout(
        mContent: CharSequence?,
        mPaint: TextPaint? = null,
        mWidth: Int? = null,
        excessiveWidth: Int = 0,
        defaultTextSize: Float = 14f
    ): DynamicLayout {
        //先获取这些初始化的数据准备着
        val mWidth = mWidth ?: (DensityUtils.getScreenWidth(ExpressApplication.getAppContext()) - excessiveWidth)
        val mPaint = mPaint ?: TextPaint().also {
            // TextPaint.textSize is in pixels, so the default of 14f means 14 px, not 14 sp.
            it.textSize = defaultTextSize
            it.style = Paint.Style.FILL_AND_STROKE
        }

        // The layout uses a line-spacing multiplier of 1.2, no added spacing and font padding; the
        // line starts, ends and widths read later depend on these values.
        return DynamicLayout(
            mContent ?: "",//放入待测量的数据
            mPaint,//为测量提供TextPaint(文字大小+粗细+颜色等)
            mWidth,
            Layout.Alignment.ALIGN_NORMAL,//文字布局对齐方式为沿着语言走
            1.2f,
            0.0f,
            true
        )

    }

    /**
     *
     * 获取截取到指定行时的内容
     * @param endString 收起时要显示的内容如展开默认添加
     * @param mContent 需要截取的完整内容
     * @param currentLines 设置可显示的行数
     * @param mDynamicLayout DynamicLayout对象
     * @param mPaint TextPaint对象
     * @return 截取后的内容
     */
    fun getCutOffSpanContent(
        endString: String = "",
        mContent: CharSequence?,
        currentLines: Int = 0,
        mDynamicLayout: DynamicLayout?,
        mPaint: Paint?
    ): CharSequence {
        val mStart: Int //符合这行条件的行开始位置
        val mEnd: Int //符合这行条件的行结束位置

        //先求出收起时要显示的内容的长度
        val endContentLength = mPaint?.measureText(endString) ?: 0f
        // currentLines is 1-based because line currentLines - 1 is read, so a non-null layout
        // needs currentLines between 1 and its line count. With a null layout, start, end and
        // width all fall back to 0.
        val contentMaxShowLineLength = mDynamicLayout?.let { it.getLineEnd(currentLines - 1) } ?: 0

        //先找到在mMaxShowLine的那一行的范围
        mEnd = contentMaxShowLineLength
        mStart = mDynamicLayout?.let { it.getLineStart(currentLines - 1) } ?: 0

        //以该行开头为起点,进行测量 ，找到在width-空白处宽度(endContentWidth)时能放下几个字符 是从mStart开始在找这一堆字符里能放下几个字符
        val lineWidth = mDynamicLayout?.let { it.getLineWidth(currentLines - 1) } ?: 0f
        val fitPosition = getFitPosition(
            mContent, mPaint, endString, mEnd, mStart,
            lineWidth, endContentLength, 0f
        )

        //如果最后是换行符的话 则去掉
        var sequence: CharSequence = mContent?.subSequence(0, fitPosition) ?: ""
        // A line's end index includes the line's own newline, so a cut at the line end can leave a
        // trailing "\n" that would push the suffix onto an empty line.
        if (sequence.endsWith("\n")) {
            sequence = sequence.subSequence(0, sequence.length - 1)
        }
        return sequence
    }

    /**
     * 获得剪裁内容在对应行数下的index
     *
     * @param mContent         该段文本所有内容
     * @param mPaint           TextPaint
     * @param endString        展开显示的字符串
     * @param moreLineEnd      想获得的在文本中mMoreLine这一行的末尾位置
     * @param moreTextStart    想获得的在文本中mMoreLine这一行的起始位置
     * @param moreTextWidth    想获得的在文本中mMoreLine这一行的长度
     * @param endContentLength 收起显示的字符串的长度
     * @param offsetWidth      偏移值
     * @return 剪裁内容在对应行数下下的index 、
     */
    private fun getFitPosition(
        mContent: CharSequence?, mPaint: Paint?, endString: String,
        moreLineEnd: Int, moreTextStart: Int, moreTextWidth: Float,
        endContentLength: Float, offsetWidth: Float
    ): Int {

        // The cut is first estimated by assuming equally wide characters. For example, a line
        // width of 300, a suffix of 60, offset 0 and 20 characters give 240 * 20 / 300 = 16
        // characters kept. That estimate is then measured. If those 16 characters are wider than
        // 240, the call repeats with the offset grown by one space width. The estimate keeps
        // shrinking until it fits or falls to endString's length or less.
        val endStringLength = endString.length

        //算 该行的全部内容可展示部分末尾 左边所有文字的总宽度 占该行总宽度的比例(简单算法)算出初始应该返回的位置
        //根据 初始位置~行尾的宽度 及 收起内容的宽度  追加一个收起内容  如果能放下 则把这个返回的位置(initPosition)+该行开头的位置作为截取位置的最佳值返回
        val initPosition =
            ((moreTextWidth - (endContentLength + offsetWidth)) * (moreLineEnd - moreTextStart) / moreTextWidth).toInt()
        //留出的宽度不够 display the entire line
        if (initPosition <= endStringLength) {
            // This branch is also taken when moreTextWidth is 0: the division yields NaN or
            // negative infinity, which toInt turns into 0 or Int.MIN_VALUE, so the whole line is
            // kept.
            return moreLineEnd
        }
        //判断 加一段文字 和 拼上收起文本的总宽度  能否在这段文字可截取的宽度中
        val charSequence = mContent?.subSequence(moreTextStart, moreTextStart + initPosition) ?: ""
        //判断截取内容的宽度是否超过本身宽度与收起内容的和
        val mTextWidth =
            mPaint?.measureText(charSequence, 0, charSequence.length) ?: 0f
        //放不下时把偏移值加上一个空格的宽度后重新计算
        return if (mTextWidth <= moreTextWidth - endContentLength) {
            // The returned index is absolute within mContent, so the line start is added to the
            // count of characters kept. With a null paint, the measured width is 0 and the first
            // estimate is always accepted.
            initPosition.toInt() + moreTextStart
        } else getFitPosition(
            mContent,
            mPaint,
            endString,
            moreLineEnd,
            moreTextStart,
            moreTextWidth,
            endContentLength,
            offsetWidth + (mPaint?.measureText(SPACE) ?: 0f)
        )
    }

    /**
     * 具体操作点击修改备注文本
     */
    fun calculateRemarkRightString(
        context : Context ,
        width: Int, string: String,   textPaint: TextPaint,
    ): String {
        // The trailing "1" is a placeholder character that the image span covers.
        val spannableString =SpannableString("$string... 1")
        val imagSpan = CenterVerticalImageSpan(
            context,
            R.drawable.icon_modify_remark,
            DensityUtils.dp2px(80f),
            DensityUtils.dp2px(21f)
        )
        spannableString.setSpan(
            imagSpan, spannableString.length-1, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //若加上图片后超出宽度则缩短文字
        val length = textPaint.measureText(spannableString, 0, spannableString.length)

        // The measured width covers only the characters, so the image's 80 dp is added on top.
        // While that sum exceeds width, one character is dropped and the check repeats, stopping
        // at a single character. The result always ends in "... 1", even when nothing was cut, and
        // carries no span.
        return if (length+DensityUtils.dp2px(80f) > width && string.length > 1) {
            val shorterString = string.substring(0, string.length - 1)
            calculateRemarkRightString(context,width, shorterString, textPaint //递归修改缩短textview的显示文字
            )
        } else {
            "$string... 1"
        }
    }


    /**
     * 快递单列表文本显示文件超长处理
     * @return true-需要截取，false-不需要截取
     */
    fun isExceed(
        context: Context,
        width: Int,
        string: String,
        textPaint: TextPaint
    ): Boolean {
        // Measures the same way as calculateRemarkRightString but without the ellipsis, so true
        // means the full string plus the image would overflow width.
        val spannableString = SpannableString("$string 1")
        val imagSpan = CenterVerticalImageSpan(
            context,
            R.drawable.icon_modify_remark,
            DensityUtils.dp2px(80f),
            DensityUtils.dp2px(21f)
        )
        spannableString.setSpan(
            imagSpan, spannableString.length - 1, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val length = textPaint.measureText(spannableString, 0, spannableString.length)
        return length + DensityUtils.dp2px(80f) > width
    }
}
