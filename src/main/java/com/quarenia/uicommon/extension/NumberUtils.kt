/*
 * Each method forwards to a String extension, with the first argument as the receiver, and
 * @JvmStatic lets Java call them as static methods. Parameters typed String? accept null from
 * Java. For parameters typed String, Kotlin checks for null when the call happens and throws.
 */
package com.quarenia.uicommon.extension

/**
 * The number helpers of StringDecimalKt in call form (NumberUtils.add(a, b)), for callers that
 * name this object. Each does what the extension of the same name does.
 */
object NumberUtils {

    /**
     * Forwards to add2 and not add. The extensions it calls carry digit suffixes, so renaming one
     * of them means updating this mapping.
     */
    @JvmStatic
    fun add(a: String?, b: String?): String = a.add2(b)

    @JvmStatic
    fun subtract(a: String?, b: String?): String = a.subtract2(b)

    /**
     * multiply goes to multiply3, while add, subtract and divide use the extensions with the 2
     * suffix.
     */
    @JvmStatic
    fun multiply(a: String?, b: String?): String = a.multiply3(b)

    @JvmStatic
    fun divide(a: String?, b: String?): String = a.divide2(b)

    @JvmStatic
    fun abs(value: String?): String = value.abs2()

    /**
     * scale is passed through unchanged. The roundDown extension alone decides how a null value or
     * a negative scale is handled.
     */
    @JvmStatic
    fun roundDown(value: String?, scale: Int): String = value.roundDown(scale)

    @JvmStatic
    fun roundDownBy(value: String?, tickSize: String?): String = value.roundDownBy(tickSize)

    @JvmStatic
    fun stripTrailingZeros(value: String): String = value.stripTrailingZeros()

    @JvmStatic
    fun countDecimalPlaces(value: String): Int = value.countDecimalPlaces()

    @JvmStatic
    fun hasValue(value: String?): Boolean = value.hasValue()

    @JvmStatic
    fun isEqual(a: String, b: String): Boolean = a.isEqual(b)

    @JvmStatic
    fun isGreaterThan(a: String, b: String): Boolean = a.isGreaterThan(b)

    @JvmStatic
    fun isGreaterOrEqual(a: String, b: String): Boolean = a.isGreaterOrEqual(b)

    @JvmStatic
    fun isLessThan(a: String, b: String): Boolean = a.isLessThan(b)

    @JvmStatic
    fun isPositive(value: String?): Boolean = value.isPositive()

    @JvmStatic
    fun isNegative(value: String?): Boolean = value.isNegative()

    @JvmStatic
    fun isNonPositive(value: String?): Boolean = value.isNonPositive()
}
