package com.quarenia.trade.utils.extensions

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.StringUtils
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.countTrailingZeros
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.trimTrailingZeros
import com.quarenia.uicommon.global.AppContextHolder
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.StringResources
import java.math.BigDecimal
import kotlin.math.pow

/**
 * Extracts the raw Unicode code point sequence of a string without applying any normalization.
 *
 * This function converts the input string into an [IntArray], where each element represents
 * the Unicode code point of the corresponding character or surrogate pair.
 *
 * Example:
 * ```
 * val codePoints = "Hi😀".toCodePoints()
 * // [72, 105, 128512]
 * ```
 *
 * @receiver the input string
 * @return an [IntArray] of Unicode code points
 */
private fun String.toCodePoints(): IntArray {

    // Sized by code point count, not by length, so a surrogate pair takes one slot: "Hi😀" has
    // length 4 but yields three entries.
    val codePoints = IntArray(length.let { codePointCount(0, it) })
    var idx = 0

    var i = 0
    while (i < length) {
        codePoints[idx] = codePointAt(i)
        // Advances by the char count of the code point just read (2 for a surrogate pair, 1
        // otherwise), so i always lands on the start of the next code point.
        i += Character.charCount(this.codePointAt(i))
        idx++
    }

    return codePoints
}

fun String.toDisplayString(): String =
    DecimalUtils.formatToKiloNumber(this)

fun String.truncateDecimals(scale: Int): String =
    DecimalUtils.formatToKiloNumberFixedScale(this, scale)

fun String.ceilToScale(scale: Int): String =
    DecimalUtils.formatToKiloNumberTrimRight(this, scale)

/**
 * Derives a step size from the precision of [value]; returns [defaultStep] when [value] is zero.
 */
fun getStepSize(value: String, defaultStep: String, baseScale: Int): String {
    // Zero has no precision to derive a step from, so the caller's default is returned unchanged.
    if (value.isZero()) {
        return defaultStep
    }
    val result: String
    val stripValue = value.trimTrailingZeros()
    val decimalPlaces = stripValue.countDecimalPlaces()
    if (decimalPlaces != 0) {
        // Example: a value with two decimal places gives 10^-2, so the step is "0.01".
        result = BigDecimal.valueOf(10.0.pow(-decimalPlaces.toDouble())).toPlainString()
    } else {
        // Whole numbers use the untrimmed value's trailing zeros. For example, "5000" has three,
        // giving 10^3 = "1000".
        val trailingZeroCount = value.countTrailingZeros()
        result = BigDecimal.valueOf(10.0.pow(trailingZeroCount.toDouble())).toPlainString()
    }
    // The step gets one more decimal only while it has fewer decimals than baseScale. It is
    // divided by ten at most once.
    if (result.countDecimalPlaces() < baseScale && result.divide2(value) > "0.1") {
        return result.divide2("10").trimTrailingZeros()
    }
    return result.trimTrailingZeros()
}

/**
 * Validates whether the input string represents a valid decimal value
 * according to the specified decimal scale.
 *
 * This function checks:
 * - The string may be empty (representing no input yet).
 * - The string may contain only digits and at most one decimal point.
 * - Leading zeros are not allowed unless immediately followed by a decimal point.
 *   Example invalid: "00.5"
 * - If a decimal point exists, the number of digits after it must not exceed
 *   the provided [quantityScale].
 *
 * Valid examples (with scale = 2):
 * - "" → valid (no input)
 * - "5" → valid
 * - "0.5" → valid
 * - "123.45" → valid
 *
 * Invalid examples:
 * - "00.5" → invalid (multiple leading zeros)
 * - "12.345" → invalid (exceeds scale of 2)
 * - "abc" → invalid (contains letters)
 * - "1.2.3" → invalid (multiple decimal points)
 *
 * @param input The user input string to validate.
 * @param quantityScale Maximum allowed number of decimal places.
 *
 * @return `true` if the input is a valid decimal number under the
 * provided scale rules; otherwise `false`.
 */

fun isValidDecimal(input: String, quantityScale: Int): Boolean {
    // Empty input is accepted so a cleared field still passes while the user is typing.
    return input.isEmpty() || input.hasValidDecimals(quantityScale)
}

inline fun Long?.formatLongOrDash(
    block: (Long) -> String
): String {
    // Null maps to the shared placeholder resource; block only ever sees a non-null value.
    return if (this == null) StringResources.getString(R.string.double_dash_placeholder)
    else block(this)
}

/**
 * Maps this string using [block] if it's not null or empty,
 * otherwise returns a dash placeholder.
 *
 * @param block a lambda to transform the string
 */
inline fun String?.formatStringOrDash(
    block: (String) -> String
): String {
    // Empty strings also get the placeholder, so block never receives "".
    return if (this.isNullOrEmpty()) StringResources.getString(R.string.double_dash_placeholder)
    else block(this)
}

@Composable
fun String?.textOrDashComposable(
    block: @Composable (String) -> String
): String {
    // Same rule as formatStringOrDash, but block may call composables.
    return if (this.isNullOrEmpty()) StringResources.getString(R.string.double_dash_placeholder)
    else block(this)
}

fun ByteArray.toBase64(): String {
    // URL-safe alphabet with no padding or line breaks. fromBase64 uses the same flags, so values
    // round-trip.
    return Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

fun String.fromBase64(): ByteArray {
    // Expects the URL-safe form written by toBase64. Malformed input makes Base64.decode throw
    // IllegalArgumentException.
    return Base64.decode(this, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

/**
 * Abbreviates a long string by keeping the first and last [keep] characters
 * and replacing the middle portion with [separator].
 *
 * This is commonly used for displaying wallet addresses, transaction hashes,
 * or long identifiers in a compact format.
 *
 * Example:
 * ```
 * "0x1234567890abcdef1234567890abcdef12345678".abbreviateMiddle()
 * → "0x1234...345678"
 * ```
 *
 * The string is only abbreviated if its length is greater than `keep * 2`.
 *
 * @param keep number of characters to keep at the beginning and the end
 * @param separator string inserted in the middle (default: "...")
 */
fun String.abbreviateMiddle(
    keep: Int = 6,
    separator: String = "..."
): String {
    // Only strings longer than keep * 2 are cut, so the kept head and tail never overlap. With
    // keep = 6, a 12-char string is returned as is.
    return if (this.isEmpty() || this.length <= keep * 2) {
        this
    } else {
        "${this.substring(0, keep)}$separator${this.substring(this.length - keep, this.length)}"
    }
}

fun String.forceLtr(): String {
    // U+202A (left-to-right embedding) and U+202C (pop directional formatting) keep the text in
    // left-to-right order inside right-to-left layouts. Other languages get the text unchanged.
    return if (LanguageUtils.isRightToLeft()) "\u202A$this\u202C" else this
}

@Composable
fun String.forceLtrComposable(): String = checkPreview(this) {
    this.forceLtr()
}

/**
 * Highlights text wrapped inside `<hl>` tags.
 *
 * The tags are removed and the first enclosed segment is highlighted.
 *
 * Example:
 * Input:
 * "Your subscription will be filled at the average price of <hl>9999 USDC</hl>."
 * Output:
 * the text without tags, with "9999 USDC" highlighted.
 *
 * @receiver The raw text containing `<hl>` tags
 * @param binding Optional text view that is made clickable when [onHighlightClick] is set
 * @param highLightColor Optional color of the highlighted segment
 * @param hasUnderline Whether the clickable segment is underlined
 * @param onHighlightClick Optional click action for the highlighted segment
 *
 * @return A CharSequence with highlighted segment.
 */
fun String.highlightText(
    binding: TextView? = null,
    @ColorInt highLightColor: Int? = null,
    hasUnderline: Boolean = false,
    onHighlightClick: (() -> Unit)? = null
): CharSequence {

    if (this.isEmpty()) return this

    // The non-greedy match takes only the first <hl>...</hl> pair. With no pair, or an empty one,
    // the raw text is returned with its tags.
    val highlightText = Regex("<hl>(.*?)</hl>")
        .find(this)
        ?.groupValues
        ?.getOrNull(1)
        ?.takeIf { it.isNotEmpty() } ?: return this

    // Every tag is stripped, including later pairs, but only the first enclosed segment is styled.
    val cleanText = this
        .replace("<hl>".toRegex(), "")
        .replace("</hl>", "")

    val spannableString = SpanBuilder(AppContext.getContext(), cleanText)
        .highlightFirst(highlightText)

    // Color is applied only when one is passed.
    highLightColor?.let { spannableString.setColor(it) }
    // Link click handling
    if (onHighlightClick != null) {
        spannableString.setClickableSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onHighlightClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Not calling super keeps ClickableSpan's default link color off the segment; only
                // the underline flag is set.
                ds.isUnderlineText = hasUnderline
            }
        })
        // Without LinkMovementMethod the TextView never delivers clicks to the span. When binding
        // is null, the caller must set one up. The transparent highlight color hides the tap tint.
        if (binding != null) {
            // Transparent highlight color
            binding.highlightColor = Color.TRANSPARENT
            // Enable movement method to support click
            binding.movementMethod = LinkMovementMethod.getInstance()
        }
    }
    return spannableString
}

/**
 * Checks whether the string can be parsed as a number.
 *
 * @return true if the string is a number, otherwise false
 */
fun String.hasHighlight(): Boolean {
    // True for any text BigDecimal can parse, including signs and exponents such as "1E+3". Empty
    // text returns false.
    return toBigDecimalOrNull() != null
}

/**
 * Validates if the input string represents a valid floating-point number
 * with a maximum number of decimal places equal to [quantityDecimal].
 *
 * Rules:
 * - Must contain only digits (0-9) and at most one decimal point '.'.
 * - A leading zero must be followed by the decimal point.
 * - If a decimal point exists, the number of digits after the decimal point
 *   must not exceed [quantityDecimal].
 * - Empty string is considered valid.
 *
 * Examples:
 * ```
 * "999.999999" -> valid if quantityDecimal >= 6
 * "123.12345"  -> valid if quantityDecimal >= 5
 * "abc"        -> invalid
 * "1.123456789" -> invalid if quantityDecimal < 9
 * ""           -> valid
 * ```
 *
 * @param quantityDecimal The maximum number of digits allowed after the decimal point.
 * @return true if the string is a valid floating-point number according to the rules,
 * false otherwise.
 */
private fun String.hasValidDecimals(quantityDecimal: Int): Boolean {
    // Checks run in order: at most one dot, then only digits or dots, then fraction length, then
    // the leading-zero rule.
    var dotCount = 0
    for (i in this.indices) {
        if (this[i] == '.') {
            dotCount++
        }
    }
    if (dotCount > 1) {
        return false
    }
    for (i in this.indices) {
        val c = this[i]
        // Char.isDigit accepts any Unicode decimal digit, not only 0-9.
        if (!c.isDigit() && c != '.') {
            return false
        }
    }
    if (indexOf('.') != -1) {
        // Example: "12.345" has its dot at index 2, so 6 - 2 - 1 = 3 fraction digits.
        val decimalsCount = length - indexOf('.') - 1
        if (decimalsCount > quantityDecimal) {
            return false
        }
    }
    // Rejects "05" and "00.5" but allows "0", "0.5" and "0.". A string starting with '.' also
    // passes this rule.
    return !(length > 1 && first() == '0' && this[1] != '.')
}

fun String.localizeText(contex: Context = AppContextHolder.getContextOrApplication()): String =
    DecimalUtils.formatNumberShort2(contex, this)

/**
 * Formats a numeric string into a compact amount representation.
 *
 * Values below 1 are scaled to four decimal places. Depending on the current language
 * and the magnitude of the number, larger values are shortened with localized units:
 * - Chinese: wan (10^4) and yi (10^8)
 * - Other languages: thousand, million and billion
 *
 * Empty or zero values, and values that fail to format, return "0".
 *
 * @param context Context used to read the unit strings.
 *
 * @return A formatted string representation suitable for displaying
 * large numbers in a more compact and human-readable format.
 */
fun String?.abbreviateAmount(context: Context = AppContextHolder.getContextOrApplication()): String {
    // Null or empty input gives "0" before any parsing.
    if (StringUtils.isEmpty(this)) return "0"
    // Any exception from parsing or formatting falls back to "0".
    return try {
        val amount = this
        if (DecimalUtils.signum(amount) == 0) return "0"
        // Values below 1, negatives included, are never abbreviated with a unit.
        if (DecimalUtils.compareTo2(amount, "1") < 0) return DecimalUtils.toScaledPlainString(amount, 4).trimTrailingZeros()

        if (LanguageUtils.isChinese()) {
            when {
                DecimalUtils.compareTo2(amount, "10000") < 0 -> DecimalUtils.toScaledPlainString(amount, 2).trimTrailingZeros()
                // Chinese units step by 10^4. For example, 25000 / 10000 = 2.50, which is shown as
                // "2.5" followed by the wan unit.
                DecimalUtils.compareTo2(amount, "100000000") < 0 ->
                    "${DecimalUtils.divide2(amount, "10000", 2).toPlainString().trimTrailingZeros()}${context.getString(R.string.unit_wan)}"

                else ->
                    "${DecimalUtils.divide2(amount, "100000000", 2).toPlainString().trimTrailingZeros()}${context.getString(R.string.unit_yi)}"
            }
        } else {
            when {
                DecimalUtils.compareTo2(amount, "1000") < 0 -> DecimalUtils.toScaledPlainString(amount, 2).trimTrailingZeros()
                // Example: 2500000 / 1000000 = 2.50, shown as "2.5" followed by the million unit.
                DecimalUtils.compareTo2(amount, "1000000") < 0 ->
                    "${DecimalUtils.divide2(amount, "1000", 2).toPlainString().trimTrailingZeros()}${context.getString(R.string.unit_kilo)}"

                DecimalUtils.compareTo2(amount, "1000000000") < 0 ->
                    "${DecimalUtils.divide2(amount, "1000000", 2).toPlainString().trimTrailingZeros()}${context.getString(R.string.unit_million)}"

                else ->
                    "${DecimalUtils.divide2(amount, "1000000000", 2).toPlainString().trimTrailingZeros()}${context.getString(R.string.unit_billion)}"
            }
        }
    } catch (_: Exception) {
        "0"
    }
}

fun String.cleanText(): String = DecimalUtils.subscriptRule(this)

/**
 * Replaces styled Unicode letters and digits (mathematical bold, italic, sans-serif and
 * double-struck alphabets, circled and squared letters, circled digits) with their plain
 * ASCII equivalents. All other code points are kept as they are.
 */
fun String.normalizeFancyUnicode(): String {
    // Many mapped code points lie beyond the 16-bit char range, so the loop walks code points
    // rather than chars.
    val sb = StringBuilder()

    val codePoints = this.toCodePoints()

    for (cp in codePoints) {
        // Ranges are half-open (until). Each offset maps the first code point of its range to the
        // first letter or digit of its group. Code points outside every entry are re-encoded
        // unchanged.
        val normalized = when (cp) {
            in 127344 until 127370 -> Char(cp - 127279).toString()  // negative squared A-Z
            in 127280 until 127306 -> Char(cp - 127215).toString()  // squared A-Z
            in 120120 until 120145 -> Char(cp - 120055).toString()  // double-struck capitals
            8450 -> "C"                                              // double-struck C
            8461 -> "H"                                              // double-struck H
            8469 -> "N"                                              // double-struck N
            8473 -> "P"                                              // double-struck P
            8474 -> "Q"                                              // double-struck Q
            8477 -> "R"                                              // double-struck R
            8484 -> "Z"                                              // double-struck Z
            in 127312 until 127338 -> Char(cp - 127247).toString()  // negative circled A-Z
            in 9398 until 9424 -> Char(cp - 9333).toString()        // circled A-Z
            in 120276 until 120302 -> Char(cp - 120211).toString()  // sans-serif bold A-Z
            in 119808 until 119834 -> Char(cp - 119743).toString()  // bold A-Z
            in 120380 until 120406 -> Char(cp - 120315).toString()  // sans-serif bold italic A-Z
            in 119912 until 119938 -> Char(cp - 119847).toString()  // bold italic A-Z
            in 120328 until 120354 -> Char(cp - 120263).toString()  // sans-serif italic A-Z
            in 119860 until 119886 -> Char(cp - 119795).toString()  // italic A-Z
            in 120146 until 120172 -> Char(cp - 120049).toString()  // double-struck a-z
            in 9424 until 9450 -> Char(cp - 9327).toString()        // circled a-z
            in 120302 until 120328 -> Char(cp - 120205).toString()  // sans-serif bold a-z
            in 119834 until 119860 -> Char(cp - 119737).toString()  // bold a-z
            in 120406 until 120432 -> Char(cp - 120309).toString()  // sans-serif bold italic a-z
            in 119938 until 119964 -> Char(cp - 119841).toString()  // bold italic a-z
            in 120354 until 120380 -> Char(cp - 120257).toString()  // sans-serif italic a-z
            in 119886 until 119912 -> Char(cp - 119789).toString()  // italic a-z
            8462 -> "h"                                              // italic h
            in 120792 until 120802 -> Char(cp - 120744).toString()  // double-struck 0-9
            9471 -> "0"                                              // negative circled zero
            in 10102 until 10111 -> Char(cp - 10053).toString()     // negative circled 1-9
            9450 -> "0"                                              // circled zero
            in 9312 until 9321 -> Char(cp - 9263).toString()        // circled 1-9
            in 120812 until 120822 -> Char(cp - 120764).toString()  // sans-serif bold 0-9
            in 120782 until 120792 -> Char(cp - 120734).toString()  // bold 0-9
            else -> String(Character.toChars(cp))
        }
        sb.append(normalized)
    }

    return sb.toString()
}

/**
 * Only these six entities are replaced; any other entity stays as written.
 */
fun String.unescapeHtml(): String = this
    .replace("&amp;", "&")
    .replace("&lt;", "<")
    .replace("&gt;", ">")
    .replace("&#39;", "'")
    .replace("&#x27;", "'")
    .replace("&quot;", "\"")

fun String.stripSpaces(): String = DecimalUtils.subscriptDecimal(this)

/**
 * Removes trailing zeros from the fractional part of the number.
 *
 * The function first converts the input to a [BigDecimal] to normalize the
 * representation, then converts it to a plain string to avoid scientific
 * notation. Finally, it removes trailing zeros only from the fractional
 * part.
 *
 * Examples:
 * ```
 * "100.00"        -> "100"
 * "1.230000"      -> "1.23"
 * "0.000100"      -> "0.0001"
 * "100000"        -> "100000"
 * "0.000000"      -> "0"
 * "1E+3"          -> "1000"
 * ```
 *
 * Note:
 * - An empty string returns "0".
 * - If the number has no fractional part, its plain representation is returned.
 * - If all fractional digits are zeros, the result will be an integer string.
 *
 * @receiver The number represented as a string.
 *
 * @return A string representation of the number with trailing zeros removed.
 */
fun String.stripTrailingZeros(): String {
    // Empty input returns "0" instead of reaching the BigDecimal constructor.
    if (StringUtils.isEmpty(this)) {
        return "0"
    }

    // Non-numeric text throws NumberFormatException here. toPlainString expands exponents, so
    // "1E+3" becomes "1000".
    var result = BigDecimal(this).toPlainString()

    // Only strings with a fraction are trimmed, so the zeros in "100000" are kept.
    if (result.indexOf(".") > 0) {
        // The $ anchor makes the lazy quantifier still take the whole trailing run: "1.230000"
        // becomes "1.23", and "0.000000" becomes "0." and then "0".
        result = result.replace("0+?$".toRegex(), "")
        result = result.replace("[.]$".toRegex(), "")
    }
    return result
}
