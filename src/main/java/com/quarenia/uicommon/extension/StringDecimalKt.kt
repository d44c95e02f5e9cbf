@file:JvmName("StringDecimalKt")

package com.quarenia.uicommon.extension

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import com.quarenia.uicommon.global.AppContextHolder
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Normalizes a number string: removes ',' and spaces; null, blank, "." and "--" become "0".
 */
private fun parse(str: String?): String {
    // Blank, "." and "--" become "0" so BigDecimal never sees them. Any other non-numeric text
    // still reaches BigDecimal and throws, and each caller catches that.
    return if (str.isNullOrBlank() || str.trim() == "." || str.trim() == "--") {
        "0"
    } else {
        // Commas and spaces are removed anywhere in the string, e.g. "1,234.5" becomes "1234.5".
        val newStr = str.replace(",", "").replace(" ", "").trim()
        if (newStr.isEmpty()) {
            "0"
        } else {
            newStr
        }
    }
}

private fun logError(title: String, e: Exception) {
    AppContextHolder.reportError(title, e)
}

private fun String?.compareWith(str: String?): Int {
    return try {
        // compareTo ignores scale, so "1.0" equals "1". Unparseable input is logged and gives 0,
        // so it compares equal to anything, including zero.
        BigDecimal(parse(this)).compareTo(BigDecimal(parse(str)))
    } catch (e: Exception) {
        logError("String compareWith: $this --- $str", e)
        0
    }
}

private fun String?.compareWithZero(): Int {
    return compareWith("0")
}

/**
 * Returns the smaller of two numbers.
 */
fun min(a: String, b: String): String {
    // On equal values a is returned.
    return if (!a.isLessOrEqual(b)) b else a
}

/**
 * Returns the larger of two numbers.
 */
fun max(a: String, b: String): String {
    return if (!a.isGreaterOrEqual(b)) b else a
}

/**
 * Returns "+" if the number is positive, otherwise an empty string.
 */
fun signPrefix(str: String): String = if (str.isPositive()) "+" else ""

fun String.isEqual(str: String): Boolean = compareWith(str) == 0

fun String?.isZero(): Boolean = compareWithZero() == 0

fun String.isGreaterOrEqual(str: String): Boolean = compareWith(str) >= 0

fun String?.isNonNegative(): Boolean = compareWithZero() >= 0

fun String.isGreaterThan(str: String): Boolean = compareWith(str) > 0

fun String?.isPositive(): Boolean = compareWithZero() > 0

/** Check if this string is divisible by parameter. */
fun String.isDivisibleBy(s: String): Boolean {
    if (isEmpty() || s.isEmpty()) {
        return false
    }
    return try {
        val b1 = BigDecimal(parse(this))
        val b2 = BigDecimal(parse(s))
        // A zero divisor gives false here instead of letting remainder throw ArithmeticException.
        if (b2.signum() == 0) {
            false
        } else b1.remainder(b2).compareTo(BigDecimal.ZERO) == 0
    } catch (e: Exception) {
        logError("String isDivisibleBy: $this $s", e)
        false
    }
}

fun String?.isNotEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun String.isLessOrEqual(str: String): Boolean = compareWith(str) <= 0

fun String?.isNonPositive(): Boolean = compareWithZero() <= 0

fun String.isLessThan(str: String): Boolean = compareWith(str) < 0

fun String?.isNegative(): Boolean = compareWithZero() < 0

/**
 * Adds the present string with the passed string.
 */
fun String.add(str: String): String {
    return try {
        BigDecimal(parse(this)).add(BigDecimal(parse(str))).toPlainString()
    } catch (e: Exception) {
        logError("String add: $this + $str", e)
        "0"
    }
}

/**
 * Subtracts the passed string from this string.
 */
fun String.subtract(str: String): String {
    return try {
        BigDecimal(parse(this)).subtract(BigDecimal(parse(str))).toPlainString()
    } catch (e: Exception) {
        logError("String sub: $this - $str", e)
        "0"
    }
}

/**
 * Multiplies this string by the passed string.
 */
fun String.multiply(str: String): String {
    return try {
        // The short-circuit returns a plain "0" rather than a scaled zero such as "0.00" from
        // BigDecimal.multiply.
        if (isZero() || str.isZero()) {
            "0"
        } else {
            BigDecimal(parse(this)).multiply(BigDecimal(parse(str))).toPlainString()
        }
    } catch (e: Exception) {
        logError("String mul: $this * $str", e)
        "0"
    }
}

/**
 * Divides this string by passed string.
 * Returns "0" if either value is zero.
 */
fun String.divide(str: String): String {
    return try {
        if (isZero() || str.isZero()) {
            "0"
        } else {
            // Results are cut (not rounded) to 40 decimals with zeros kept, e.g. 1/3 gives "0."
            // followed by forty 3s, and 4/2 gives "2." followed by forty 0s. A zero divisor never
            // reaches this line.
            BigDecimal(parse(this)).divide(BigDecimal(parse(str)), 40, RoundingMode.DOWN)
                .toPlainString()
        }
    } catch (e: Exception) {
        logError("String div: $this / $str", e)
        "0"
    }
}

/**
 * Returns a Boolean indicating whether the present string's absolute value is 0 or not.
 */
fun String.isNonZero(): Boolean = compareWithZero() != 0

/**
 * Returns a [String] whose value is the absolute value of this [String].
 */
fun String.abs(): String {
    return try {
        BigDecimal(parse(this)).abs().toPlainString()
    } catch (e: Exception) {
        logError("String abs: $this", e)
        "0"
    }
}

/** Convert to percent. i.e.: value *= 100 */
fun String.toPercent(): String = multiply("100")

fun String.toPrecision(precision: Int): String {
    if (isEmpty()) {
        return "0"
    }
    return try {
        val decimal = BigDecimal(parse(this))
        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            return "0"
        }
        // For example, 12.345 has precision 5 and scale 3, so toPrecision(3) sets scale 1 and
        // gives "12.3".
        val sigDigits = decimal.precision() // including digits before "."
        if (sigDigits == precision) {
            return decimal.toPlainString()
        }
        if (sigDigits > precision) {
            // The scale can go negative: "12345".toPrecision(2) sets scale -3 and prints "12000".
            decimal.setScale(decimal.scale() - (sigDigits - precision), RoundingMode.DOWN)
                .toPlainString()
        } else {
            // Only zeros are appended here, e.g. "1.2".toPrecision(4) gives "1.200", so
            // UNNECESSARY never throws.
            decimal
                .setScale(decimal.scale() + (precision - sigDigits), RoundingMode.UNNECESSARY)
                .toPlainString()
        }
    } catch (e: Exception) {
        logError("String toPrecision: $this - $precision", e)
        "0"
    }
}

/**
 * 向上取一位有效数
 */
fun String.toSignificantNumber(): String {
    if (isZero()) {
        return "0"
    }
    // Every value below 1, negatives included, gives "1".
    if (isLessThan("1")) {
        return "1"
    }
    val decimal = BigDecimal(parse(this))
    // shift is the number of integer digits minus 1. For 1234, shift 3 gives 1.234, ceiling 2,
    // result "2000". For 12.5, shift 1 gives 1.25, then 2, result "20".
    val shift = decimal.precision() - decimal.scale() - 1
    return decimal.movePointLeft(shift).setScale(0, RoundingMode.CEILING).movePointRight(shift)
        .setScale(0, RoundingMode.DOWN).toPlainString()
}

/**
 * Rounds up (ceiling) to the first significant decimal digit, at least one decimal place,
 * then strips trailing zeros, e.g. 0.0123 to 0.02, 1.23 to 1.3.
 */
fun String.ceilToSignificantDecimal(): String {
    if (isEmpty()) {
        return "0"
    }
    return try {
        // This uses the raw string, not parse, so commas make BigDecimal throw and the result is
        // "0". Integers (scale <= 0) are returned after stripping.
        val stripTrailingStr = stripTrailingZeros()
        val decimal = BigDecimal(stripTrailingStr)
        if (decimal.compareTo(BigDecimal.ZERO) == 0 || decimal.scale() <= 0) {
            return stripTrailingStr
        }

        val noNegativeValue = decimal.abs().toPlainString()

        val dotIndex = noNegativeValue.indexOf('.')
        if (dotIndex < 0) {
            return decimal.toPlainString()
        }

        // find index of nonZero digit
        var nonZeroIndex = -1
        for ((i, p) in noNegativeValue.substring(dotIndex + 1).withIndex()) {
            if (p != '0') {
                nonZeroIndex = i
                break
            }
        }

        // CEILING rounds toward positive infinity, so -0.0123 becomes -0.01 while 0.0123 becomes
        // 0.02.
        decimal
            .setScale(
                if (nonZeroIndex >= 0) kotlin.math.max(1, nonZeroIndex + 1) else 1,
                RoundingMode.CEILING
            )
            .toPlainString()
            .stripTrailingZeros()
    } catch (e: Exception) {
        logError("String ceilToSignificantDecimal:", e)
        "0"
    }
}

/**
 * 返回指定精度的数字，向上取整
 */
fun String.detailRoundUp(scale: Int): String {
    var num = this
    try {
        if (this.isNotEmpty()) {
            // UP rounds away from zero: -1.21 at scale 1 gives -1.3, where CEILING gives -1.2.
            // Empty or unparseable input is returned unchanged.
            num = BigDecimal(parse(this)).setScale(scale, RoundingMode.UP).toPlainString()
        }
    } catch (e: Exception) {
        logError("String roundUp: $this - $scale", e)
    }
    return num
}

/**
 * 返回指定精度的数字，向下取整
 */
fun String.detailRoundDown(scale: Int): String {
    var num = this
    try {
        if (this.isNotEmpty()) {
            num = BigDecimal(parse(this)).setScale(scale, RoundingMode.DOWN).toPlainString()
        }
    } catch (e: Exception) {
        logError("String roundDown: $this - $scale", e)
    }
    return num
}


/**
 * 返回指定精度的数字，小于等于4舍弃，大于等于5向上取整
 */
fun String.detailRoundHalfUp(scale: Int): String {
    var num = this
    try {
        if (this.isNotEmpty()) {
            num = BigDecimal(parse(this)).setScale(scale, RoundingMode.HALF_UP).toPlainString()
        }
    } catch (e: Exception) {
        logError("String roundHalfUp: $this - $scale", e)
    }
    return num
}

/**
 * 返回指定精度的数字，向上取整
 */
fun String.detailRoundCeiling(scale: Int): String {
    var num = this
    try {
        if (this.isNotEmpty()) {
            num = BigDecimal(parse(this)).setScale(scale, RoundingMode.CEILING).toPlainString()
        }
    } catch (e: Exception) {
        logError("String roundCeiling: $this - $scale", e)
        // Unlike the other detailRound functions, a failure here returns "0" rather than the
        // input.
        num = "0"
    }
    return num
}

/**
 * 向上取整为 tickSize 的整数倍
 */
fun String.roundUpByTickSize(tickSize: String): String {
    if (this.isEmpty() || tickSize.isEmpty()) {
        return "0"
    }
    return try {
        val num = BigDecimal(parse(this))
        val tick = BigDecimal(parse(tickSize))
        // 除数为 0，直接返回 num
        if (tick.signum() == 0) {
            num.toPlainString()
        } else {
            // With scale 0 the quotient is a whole count of ticks, e.g. 10.3 with tick 0.5 gives
            // 20.6, then 21, then "10.5". A failure returns the original text.
            num.divide(tick, 0, RoundingMode.CEILING).multiply(tick).toPlainString()
        }
    } catch (e: Exception) {
        logError("String roundUpBy: $this $tickSize", e)
        this
    }
}

/**
 * 向下取整为 tickSize 的整数倍
 */
fun String.roundDownByTickSize(tickSize: String): String {
    if (this.isEmpty() || tickSize.isEmpty()) {
        return "0"
    }
    return try {
        val num = BigDecimal(parse(this))
        val tick = BigDecimal(parse(tickSize))
        // 除数为 0，直接返回 num
        if (tick.signum() == 0) {
            num.toPlainString()
        } else {
            // For example, 10.3 with tick 0.5 gives 20 ticks, so "10.0".
            num.divide(tick, 0, RoundingMode.DOWN).multiply(tick).toPlainString()
        }
    } catch (e: Exception) {
        logError("String roundDownBy: $this $tickSize", e)
        this
    }
}

/**
 * Adds [addInt], its decimal digits read as hex, to this hex string.
 */
fun String.addIntHex(addInt: Int): String {
    // addInt's decimal digits are read as hex, so 10 adds 0x10: "ff".addIntHex(10) gives "10f".
    // The output is lowercase with no prefix, and parse failures are not caught.
    return BigInteger(parse(this), 16)
        .add(
            BigInteger(addInt.toString(), 16)
        ).toString(16)
}

/**
 * 计算最后有多少个0
 */
fun String.countTrailingZeros(): Int {
    // Only integers count: "1200.00" strips to "1200" and gives 2, while "12.5" gives 0.
    val stripped = this.stripTrailingZeros()
    if (stripped.contains(".")) return 0
    val nonZeroCharNotIndex = stripped.indexOfLast { it != '0' }
    return stripped.length - 1 - nonZeroCharNotIndex
}

/**
 * 获得字符串小数点后的长度
 */
fun String.countDecimalPlaces(): Int {
    if (this.isEmpty()) return 0
    val index = this.lastIndexOf(".")
    // No normalization is done, so "1.50" gives 2.
    return if (index >= 0) this.length - index - 1 else {
        0
    }
}

/**
 * Removes trailing zeros after the decimal point, and the point itself if nothing follows it.
 */
fun String.stripTrailingZeros(): String {
    if (!this.contains(".")) return this
    val inputString = StringBuilder(this)
    // The loop always stops at the '.', so zeros in the integer part stay: "100.00" becomes "100."
    // and then "100". A bare "." yields an empty string.
    for (i in inputString.length - 1 downTo 0) {
        if ('0' == inputString[i]) {
            inputString.deleteCharAt(i)
        } else break
    }
    if ('.' == inputString[inputString.length - 1]) {
        inputString.deleteCharAt(inputString.length - 1)
    }
    return inputString.toString()
}

/**
 * 格式化正负值数，附加上 +符号
 */
fun String.appendSign(): String {
    // Negative values keep their own '-', and zero gets no sign.
    return "${signPrefix(this)}${this}"
}

fun String.toSpannable(): SpannableString = toSpannableWithSize()

fun String.toSpannableWithSize(size: Int = 8): SpannableString {
    // Single newlines are doubled only when no "\n\n" already exists. The second newline of each
    // pair gets the dp size, which shrinks the blank line.
    val str = if (this.contains("\n\n")) this else this.replace("\n", "\n\n")
    val span = SpannableString(str)
    val pattern = Pattern.compile("\n\n")
    val m: Matcher = pattern.matcher(str)
    while (m.find()) {
        val start = m.start()
        val end = m.end()
        span.setSpan(AbsoluteSizeSpan(size, true), start + 1, end, SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return span
}

/**
 * Cuts to [scale] decimals (RoundingMode.DOWN). Null, empty or unparseable input comes back as
 * "0", "" or unchanged, as detailRoundDown gives.
 */
fun String?.roundDown(scale: Int): String = (this ?: "").detailRoundDown(scale)

/**
 * Rounds to [scale] decimals, half up.
 */
fun String?.roundHalfUp(scale: Int): String = (this ?: "").detailRoundHalfUp(scale)

infix fun String?.add2(str: String?): String = (this ?: "").add(str ?: "")

infix fun String?.subtract2(str: String?): String = (this ?: "").subtract(str ?: "")

infix fun String?.multiply3(str: String?): String = (this ?: "").multiply(str ?: "")

infix fun String?.divide2(str: String?): String = (this ?: "").divide(str ?: "")

/**
 * The value with "+" before it when positive; negatives keep their "-", zero gets no sign.
 */
fun String.withSignPrefix(): String = appendSign()

fun String.withSign(): String = appendSign()

/** The value times 100, e.g. "0.1234" gives "12.3400". */
fun String.toPercentValue(): String = toPercent()

fun String.stripZeros(): String = stripTrailingZeros()

fun String.removeTrailingZeros(): String = stripTrailingZeros()

fun String.trimTrailingZeros(): String = stripTrailingZeros()

fun String?.abs2(): String = (this ?: "").abs()

fun String?.isNotZero(): Boolean = !isZero()

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun String?.multiplyBy(str: String?): String = multiply3(str)

/**
 * Cuts to [scale] decimals and keeps the zeros that fills in, e.g. "1.5" at 3 gives "1.500".
 */
fun String?.scaleDown(scale: Int): String = roundDown(scale)

fun String?.formatScale(scale: Int): String = roundDown(scale)

fun String?.withPrecision(scale: Int): String = roundDown(scale)

fun String?.roundDownBy(tickSize: String?): String = (this ?: "").roundDownByTickSize(tickSize ?: "")

fun String?.roundUpBy(tickSize: String?): String = (this ?: "").roundUpByTickSize(tickSize ?: "")

/**
 * The product as a BigDecimal; with [scale] it is cut (RoundingMode.DOWN) to that many decimals.
 * Unparseable input gives zero.
 */
fun String?.multipliedBy(str: String?, scale: Int? = null): BigDecimal {
    return try {
        val product = BigDecimal(parse(this)).multiply(BigDecimal(parse(str)))
        if (scale == null) product else product.setScale(scale, RoundingMode.DOWN)
    } catch (e: Exception) {
        logError("String multipliedBy: $this * $str", e)
        BigDecimal.ZERO
    }
}

/**
 * The quotient as a BigDecimal cut (RoundingMode.DOWN) to [scale] decimals, 40 unless given. A
 * zero divisor or unparseable input gives zero.
 */
fun String?.dividedBy(str: String?, scale: Int = 40): BigDecimal {
    return try {
        val divisor = BigDecimal(parse(str))
        if (divisor.signum() == 0) {
            BigDecimal.ZERO
        } else {
            BigDecimal(parse(this)).divide(divisor, scale, RoundingMode.DOWN)
        }
    } catch (e: Exception) {
        logError("String dividedBy: $this / $str", e)
        BigDecimal.ZERO
    }
}

/**
 * The value without trailing zeros and without exponent, e.g. "1.2300" gives "1.23" and "1E+3"
 * gives "1000". Unparseable text comes back unchanged.
 */
fun String.toDisplayString(): String {
    return try {
        val decimal = BigDecimal(parse(this))
        if (decimal.signum() == 0) "0" else decimal.stripTrailingZeros().toPlainString()
    } catch (e: Exception) {
        logError("String toDisplayString: $this", e)
        this
    }
}

/**
 * The value with ',' between each group of three integer digits; the decimals are kept as given,
 * e.g. "-1234567.50" gives "-1,234,567.50". Commas already in the text are ignored. Unparseable
 * text comes back unchanged, and null as "".
 */
fun String?.formatAmount(): String {
    if (this == null) return ""
    return try {
        val plain = BigDecimal(parse(this)).toPlainString()
        val negative = plain.startsWith("-")
        val unsigned = if (negative) plain.substring(1) else plain
        val dot = unsigned.indexOf('.')
        val integerPart = if (dot >= 0) unsigned.substring(0, dot) else unsigned
        val fraction = if (dot >= 0) unsigned.substring(dot) else ""
        val grouped = StringBuilder()
        integerPart.forEachIndexed { i, c ->
            if (i > 0 && (integerPart.length - i) % 3 == 0) grouped.append(',')
            grouped.append(c)
        }
        (if (negative) "-" else "") + grouped + fraction
    } catch (e: Exception) {
        logError("String formatAmount: $this", e)
        this
    }
}

fun String?.toDisplayAmount(): String = formatAmount()

/** Whether there is any text at all; blank text counts as none. */
fun String?.hasValue(): Boolean = !isNullOrBlank()

/*
 * Comparisons and arithmetic under the other names callers use; each reads its text as the
 * functions above do.
 */
fun String.lt(str: String): Boolean = isLessThan(str)

fun String.lte(str: String): Boolean = isLessOrEqual(str)

fun String.largerThan(str: String): Boolean = isGreaterThan(str)

fun String.isBiggerThan(str: String): Boolean = isGreaterThan(str)

fun String.isNotGreaterThan(str: String): Boolean = isLessOrEqual(str)

fun String.isNumericEqual(str: String): Boolean = isEqual(str)

fun String?.isNotPositive(): Boolean = isNonPositive()

fun String?.isNegativeOrZero(): Boolean = isNonPositive()

fun String?.isPositiveNumber(): Boolean = isPositive()

fun String?.hasAmount(): Boolean = isPositive()

fun String.isNonZeroDecimal(): Boolean = isNonZero()

/**
 * Whether the text reads as a number (commas and spaces allowed). Nothing is reported.
 */
fun String?.isValidDecimal(): Boolean {
    if (isNullOrBlank()) return false
    return replace(",", "").replace(" ", "").toBigDecimalOrNull() != null
}

fun String?.addDecimal(str: String?): String = add2(str)

fun String?.subtractDecimal(str: String?): String = subtract2(str)

/** Rounds half up to [scale] decimals. */
fun String?.round(scale: Int): String = roundHalfUp(scale)

fun String?.roundScale(scale: Int): String = roundHalfUp(scale)

/** Rounds away from zero to [scale] decimals. */
fun String?.roundUp(scale: Int): String = (this ?: "").detailRoundUp(scale)

/** Cuts to [scale] decimals, keeping the zeros that fills in. */
fun String?.scaleTo(scale: Int): String = roundDown(scale)

fun String?.setScale(scale: Int): String = roundDown(scale)

fun String?.twoDecimalDisplay(): String = roundDown(2)

fun String.significantDigits(precision: Int): String = toPrecision(precision)

fun String.roundToSignificantInteger(): String = toSignificantNumber()

fun String.decimalPlaces(): Int = countDecimalPlaces()

fun String.getScale(): Int = countDecimalPlaces()

/**
 * The number in plain form: no separators, no exponent, no trailing zeros.
 */
fun String.normalizeNumber(): String = toDisplayString()

fun String.normalizeAmount(): String = toDisplayString()

/** The number as a BigDecimal; text that is no number gives zero. */
fun String?.toSafeBigDecimal(): BigDecimal {
    if (isNullOrBlank()) return BigDecimal.ZERO
    return replace(",", "").replace(" ", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
}

fun BigDecimal.formatScale(scale: Int): String = toPlainString().formatScale(scale)

fun BigDecimal.formatThousands(): String = toPlainString().formatAmount()

fun String?.toScale(scale: Int): String = roundDown(scale)
