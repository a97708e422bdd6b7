/*
 * Truncates text to fit a set number of lines while leaving room for a trailing string, and builds
 * the DynamicLayout used to measure it. A caller creates a layout with createDynamicLayout, then
 * passes it to ellipsizeText with a line count. ellipsizeText reads the last line's offsets and
 * width, and measureFitOffset refines an estimated cut point by measuring with the paint.
 */
package com.Dornemex.Express.util

import android.graphics.Paint
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextPaint
import com.Dornemex.Express.ExpressApplication
import com.eltara.util.screen.DensityUtils
/**
 * Description：该类主要处理Android中文本排版问题，如：按行截断文本、生成用于测量文本的DynamicLayout
 */
object TextLayoutUtil {
  const val DEFAULT_NO_LIMIT_LINE: Int = 0
  private const val SPACE: String = " "

  /**
   * 测量文本显示适合的字数
   */
  private fun measureFitOffset(
      sequence: CharSequence?,
      paint: Paint?,
      endString: String,
      endPosition: Int,
      startPosition: Int,
      lineWidth: Float,
      endStringWidth: Float,
      offset: Float,
  ): Int {
    // Estimates the character count by scaling the line's characters by the width left after the
    // end string. For example, lineWidth 300, endStringWidth 60, offset 0 and 20 characters give
    // 240*20/300 = 16.
    val educedOffset: Int = ((lineWidth - (endStringWidth + offset))
        * (endPosition - startPosition) / lineWidth).toInt()
    // When the estimate is no longer than the end string, the whole line up to endPosition is
    // kept.
    if (educedOffset <= endString.length) {
      return endPosition
    }
    val subSequence: CharSequence = sequence?.subSequence(startPosition, startPosition + educedOffset) ?: ""
    val moreThanWidth: Float = paint?.measureText(subSequence, 0, subSequence.length) ?: 0f
    return if (moreThanWidth <= (lineWidth - endStringWidth)) {
      //预估的宽度已经满足宽度的需求
      startPosition + educedOffset
    } else {
      // When the measured text is too wide, it recurses with offset grown by one space width,
      // which shrinks the next estimate until it fits or reaches the end-string length.
      measureFitOffset(
          sequence,
          paint,
          endString,
          endPosition,
          startPosition,
          lineWidth,
          endStringWidth,
          offset + (paint?.measureText(SPACE) ?: 0f),
      )
    }
  }

  private fun appendZeroWidthSpace(builder: SpannableStringBuilder?) {
    if (builder == null) return
    //增加一个零宽字符
    builder.append("\u200B")
  }

  /**
   * 将文本按指定的行最大填充到指定区域，剩余内容截断，并为指定的结尾文本预留宽度
   */
  fun ellipsizeText(
      endString: String = "",
      sequence: CharSequence?,
      currentLines: Int = 0,
      layout: DynamicLayout?,
      paint: Paint?,
  ): CharSequence {
    val lastLineNum: Int = currentLines - 1
    val lastLineStartOffset: Int = layout?.getLineEnd(lastLineNum) ?: 0
    val lastLineEndOffset: Int = layout?.getLineStart(lastLineNum) ?: 0
    val lastLineWidth: Float = layout?.getLineWidth(lastLineNum) ?: 0f
    val endStringWidth: Float = paint?.measureText(endString) ?: 0f
    // The last line's getLineEnd value is passed as the end position and its getLineStart value as
    // the start.
    val endPos: Int =
      measureFitOffset(
          sequence,
          paint,
          endString,
          lastLineStartOffset,
          lastLineEndOffset,
          lastLineWidth,
          endStringWidth,
          0f,
      )

    val result: CharSequence = sequence?.subSequence(0, endPos) ?: ""
    // A newline left at the cut point is dropped.
    return if (result.endsWith("\n")) {
      result.subSequence(0, result.length - 1)
    } else {
      result
    }
  }

  /**
   * 生成一个DynamicLayout用于计算文本内容的相关参数
   */
  fun createDynamicLayout(
      sequence: CharSequence?,
      paint: TextPaint? = null,
      width: Int? = null,
      excessiveWidth: Int = 0,
      defaultTextSize: Float = 14f,
  ): DynamicLayout {
    // A null width falls back to the screen width minus excessiveWidth.
    val finalWidth = width ?: (DensityUtils.getScreenWidth(ExpressApplication.getAppContext()) - excessiveWidth)
    val finalPaint = paint ?: TextPaint().apply {
      this.textSize = defaultTextSize
      style = Paint.Style.FILL_AND_STROKE
    }
    // The layout uses 1.2 line-spacing multiplier, no extra spacing, and includes font padding.
    return DynamicLayout(
        sequence ?: "",
        finalPaint,
        finalWidth,
        Layout.Alignment.ALIGN_NORMAL,
        1.2f,
        0f,
        true
    )
  }
}
