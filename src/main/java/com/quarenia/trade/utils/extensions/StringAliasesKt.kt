package com.quarenia.trade.utils.extensions

import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.utils.StringResources

/*
 * Number and text formatting under the names the screens use, on top of DecimalUtils and the
 * helpers of StringExtKt.
 */

/** Grouped by thousands, at most 8 decimals, trailing zeros dropped: "12345.6700" -> "12,345.67". */
fun String.toDisplayNumber(): String = DecimalUtils.formatToKiloNumberTrimRight(this, 8)

/** Grouped by thousands with the decimals kept: "1234.5" -> "1,234.5". */
fun String.formatThousands(): String = DecimalUtils.formatToKiloNumberAutoScale(this)

/** A price for display: small prices with a subscript zero count ("0.0₅123"). */
fun String.toDisplayPrice(): String = DecimalUtils.subscriptDecimal(this)

/** Large values shortened with a unit ("1.23M"), as formatNumberShort2 does. */
fun String.formatCompact(): String =
    DecimalUtils.formatNumberShort2(com.quarenia.trade.utils.AppContext.getContext(), this)

fun formatCompactNumber(value: String): String = value.formatCompact()

/** A plain number string: commas and a leading "+" removed, "0" for anything unparseable. */
fun String.sanitize(): String =
    DecimalUtils.formatString2PlainString(DecimalUtils.removeNumberSplit(this).removePrefix("+"))

/** The step of a price input derived from the value's precision; see getStepSize. */
@JvmName("stepSizeOf")
fun String.getStepSize(defaultStep: String, baseScale: Int): String = getStepSize(this, defaultStep, baseScale)

/** A number with at most precision decimals (empty text passes, so a field can be cleared). */
fun String.checkNumAndPrecision(precision: Int): Boolean {
    if (isEmpty()) return true
    if (!matches(Regex("^\\d*\\.?\\d*$")) || this == ".") return false
    val point = indexOf('.')
    return point < 0 || length - point - 1 <= precision
}

/** block's text for a non-empty value, the dash placeholder otherwise. */
inline fun String?.displayText(block: (String) -> String): String = formatStringOrDash(block)

/** block's text for a value, the dash placeholder for null. */
inline fun <T> T?.displayValue(block: (T) -> String): String =
    if (this == null) StringResources.getString(R.string.double_dash_placeholder) else block(this)

/** block's text for a number, the text itself when it is not a number. */
inline fun String.formatIfValid(block: (String) -> String): String =
    if (toBigDecimalOrNull() != null) block(this) else this

/** formatLongOrDash with the value passed in. */
inline fun formatLongOrDash(value: Long?, block: (Long) -> String): String = value.formatLongOrDash(block)

@JvmName("isValidDecimalOf")
fun String.isValidDecimal(quantityScale: Int): Boolean = isValidDecimal(this, quantityScale)

@JvmName("prefixUsdSymbolOf")
fun String.prefixUsdSymbol(): String = prefixUsdSymbol(this)
