package com.valnetia.mobilewidget.ui.quote

import java.util.Locale

object AmountFormatter {
    private val arabicDigits = mapOf(
        '٠' to '0', '١' to '1', '٢' to '2', '٣' to '3', '٤' to '4',
        '٥' to '5', '٦' to '6', '٧' to '7', '٨' to '8', '٩' to '9'
    )
    private val bengaliDigits = mapOf(
        '০' to '0', '১' to '1', '২' to '2', '৩' to '3', '৪' to '4',
        '৫' to '5', '৬' to '6', '৭' to '7', '৮' to '8', '৯' to '9'
    )
    private val persianDigits = mapOf(
        '۰' to '0', '۱' to '1', '۲' to '2', '۳' to '3', '۴' to '4',
        '۵' to '5', '۶' to '6', '۷' to '7', '۸' to '8', '۹' to '9'
    )

    /**
     * Reads a typed amount: local digits and separators are accepted, blank is zero. Anything
     * else that is not a number (letters, a second separator) throws NumberFormatException.
     */
    fun parse(amount: String): java.math.BigDecimal {
        if (amount.isBlank()) return java.math.BigDecimal.ZERO
        val normalized = amount
            .map { char -> arabicDigits[char] ?: bengaliDigits[char] ?: persianDigits[char] ?: char }
            .joinToString("")
            .replace(Regex("[٫,]"), ".")
        // A trailing separator is a number still being typed.
        return java.math.BigDecimal(normalized.removeSuffix("."))
    }

    fun formatAmount(amount: String): String {
        // Blank input yields an empty string, not 0.00.
        if (amount.isBlank()) return ""
        // Arabic-Indic, Bengali and Persian digits become ASCII, and the Arabic decimal separator
        // or a comma becomes a dot.
        val normalized = amount
            .map { char -> arabicDigits[char] ?: bengaliDigits[char] ?: persianDigits[char] ?: char }
            .joinToString("")
            .replace(Regex("[٫,]"), ".")
        val whole = normalized.substringBefore('.', normalized)
        // Without a dot the fraction defaults to 00, so "7" formats as 7.00.
        val afterSeparator = normalized.substringAfter('.', "00")
        val fraction = when {
            afterSeparator.isBlank() -> "00"
            afterSeparator.length == 1 -> "${afterSeparator}0"
            else -> afterSeparator
        }
        val truncated = "$whole.${fraction.substring(0, 2)}".toDouble()
        // Digits past the second decimal add one cent when they exceed half a cent
        val roundUp = if (fraction.length == 3) {
            // With exactly three digits, 1.236 becomes 1.24 while 1.235 stays 1.23.
            fraction.substring(2, 3).toDouble() > 5.0
        } else {
            fraction.length >= 4 && java.math.BigDecimal("0.${fraction.substring(2)}") > java.math.BigDecimal("0.5")
        }
        val convertedAmount = if (roundUp) truncated + .01 else truncated
        return "%.2f".format(Locale.US, convertedAmount).replace(
            oldChar = ',',
            newChar = '.',
            ignoreCase = false
        )
    }
}
