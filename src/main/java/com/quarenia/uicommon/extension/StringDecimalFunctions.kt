package com.quarenia.uicommon.extension

/*
 * The number helpers of StringDecimalKt in plain-function form, taking the value as first argument.
 */

fun add(a: String?, b: String?): String = a.add2(b)

fun subtract(a: String?, b: String?): String = a.subtract2(b)

fun add2(a: String?, b: String?): String = a.add2(b)

fun subtract2(a: String?, b: String?): String = a.subtract2(b)

fun multiply3(a: String?, b: String?): String = a.multiply3(b)

fun divide2(a: String?, b: String?): String = a.divide2(b)

fun roundDown(value: String?, scale: Int): String = value.roundDown(scale)

fun isNegative(value: String?): Boolean = value.isNegative()

/**
 * Paragraph text for dialogs: each single line break becomes a paragraph break with a small
 * blank line (see toSpannable).
 */
fun formatContent(content: String): CharSequence = content.toSpannable()

fun abs2(value: String?): String = value.abs2()

fun roundDownBy(value: String?, tickSize: String?): String = value.roundDownBy(tickSize)

fun roundUpBy(value: String?, tickSize: String?): String = value.roundUpBy(tickSize)

/** The value times 100. */
fun toPercentString(value: String?): String = (value ?: "").toPercent()

fun formatToScale(value: String?, scale: Int): String = value.roundDown(scale)

fun isZero(value: String?): Boolean = value.isZero()

fun isPositive(value: String?): Boolean = value.isPositive()

fun isNonNegative(value: String?): Boolean = value.isNonNegative()

fun isNonZero(value: String?): Boolean = (value ?: "").isNonZero()

fun isGreaterThan(a: String?, b: String?): Boolean = (a ?: "").isGreaterThan(b ?: "")

fun isLessThan(a: String?, b: String?): Boolean = (a ?: "").isLessThan(b ?: "")

fun toPercent(value: String?): String = (value ?: "").toPercent()

/** The decimal string without trailing zeros: "5.10" gives "5.1". */
fun stripTrailingZeros(value: String?): String = (value ?: "").stripTrailingZeros()
