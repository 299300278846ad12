/*
 * Shows counts of 10000 or more in units of ten thousand, cut down to one decimal, so 12345 gives
 * 1.2W. Smaller values print as they are.
 */
package com.jaldaren.jinjihu.common.utils.extend

import java.math.BigDecimal
import java.math.RoundingMode

fun Int.formatCountWithSuffix(sub: String = "W"): String = if (this >= 10000) {
    try {
        BigDecimal.valueOf(this / 10000.0).setScale(1, RoundingMode.DOWN).toString() + sub
    } catch (e: Exception) {
        ""
    }
} else {
    this.toString()
}

fun Int.formatCount(): String = formatCountWithSuffix()
