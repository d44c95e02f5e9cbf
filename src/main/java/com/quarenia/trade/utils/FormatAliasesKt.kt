package com.quarenia.trade.utils

/*
 * DecimalUtils and TimeUtils formatting as extensions, under the names the screens import.
 */

fun String?.formatAsset(): String = DecimalUtils.formatAsset(this ?: "0")

fun String?.formatAssetDisplay(): String = DecimalUtils.formatAsset(this ?: "0")

/** A server time in seconds with the given pattern. */
fun Long.formatSeconds(pattern: String): String = TimeUtils.formatSeconds(this, pattern)

/** Compares two numbers written as text (DecimalUtils.compareTo2). */
fun String?.compareTo2(other: String?): Int = DecimalUtils.compareTo2(this, other)
