package com.Dornemex.Express.util.ext

import java.text.DecimalFormat

/**
 * double类型格式化
 * @param pattern 期望格式
 * @return 格式化之后的String表达
 */
fun Double.format(pattern: String): String {
    return DecimalFormat(pattern).format(this)
}

/**
 * String类型格式化
 * @param pattern 期望格式
 * @return 格式化之后的String表达
 */
fun String?.formatString(pattern: String): String {
    // Null or non-numeric text formats as zero, e.g. "abc" with "0.00" gives "0.00".
    return DecimalFormat(pattern).format(this?.toDoubleOrNull() ?: 0.0)
}

/**
 * String转换为Double
 *
 */
fun String.toDouble(): Double {
    // Unparsable text yields 0.0 instead of throwing.
    return this.toDoubleOrNull() ?: 0.0
}
