/*
 * Prepends a currency symbol from a private code-to-symbol map to an amount that is already
 * formatted, and the object re-exposes both functions as Java static methods.
 */
package com.quarenia.trade.utils.extensions

private val symbols = mapOf(
    "USD" to "$"
)

fun prefixCurrencySymbol(value: String, currency: String): String {
    // A code that is not in the map adds no prefix, so ("12.50", "EUR") returns "12.50" while
    // ("12.50", "USD") returns "$12.50".
    return (symbols[currency] ?: "") + value
}

fun prefixUsdSymbol(value: String): String {
    return prefixCurrencySymbol(value, "USD")
}

/** The helpers above under the class name that callers use (CurrencySymbols.x(...)). */
object CurrencySymbols {
    @JvmStatic
    fun prefixCurrencySymbol(value: String, currency: String): String =
        com.quarenia.trade.utils.extensions.prefixCurrencySymbol(value, currency)

    @JvmStatic
    fun prefixUsdSymbol(value: String): String = com.quarenia.trade.utils.extensions.prefixUsdSymbol(value)
}
