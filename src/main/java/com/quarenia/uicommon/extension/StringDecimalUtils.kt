package com.quarenia.uicommon.extension

/**
 * The number checks of StringDecimalKt in call form, for callers that name this object.
 */
object StringDecimalUtils {

    @JvmStatic
    fun isPositive(value: String?): Boolean = value.isPositive()

    @JvmStatic
    fun isNonZero(value: String): Boolean = value.isNonZero()

    @JvmStatic
    fun roundDown(value: String?, scale: Int): String = value.roundDown(scale)

    @JvmStatic
    fun stripTrailingZeros(value: String): String = value.stripTrailingZeros()
}
