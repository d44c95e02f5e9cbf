package com.quarenia.trade.utils

/** Digits grouped by thousands with the decimals kept: "1234.5" -> "1,234.5". */
object DigitUtils {
    @JvmStatic
    fun formatWithComma(value: String?): String = DecimalUtils.formatToKiloNumberAutoScale(value ?: "0")
}
