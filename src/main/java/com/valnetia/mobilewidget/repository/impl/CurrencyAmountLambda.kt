/*
 * Builds a list of currency codes: the default fiat, then every entry of
 * ValnetiaConstants.fiatCurrencies, then one code taken from the payment-method pairs.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.model.local.Currencies
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.OperationType

internal class CurrencyAmountLambda
{
    operator fun invoke(currencies: Currencies, request: Request): List<String?>
    {
        val firstFiatDefaultList = listOf(currencies.defaultFiat)
        val firstItemInCrypto = firstFiatDefaultList + ValnetiaConstants.fiatCurrencies

        // Buy takes the from side of the first pair across all payment methods, sell the first to
        // entry; with no pairs the last element is null, so three constant codes always give five
        // entries.
        val firstItemInFiatCurrencies = when (request.flowType)
        {
            OperationType.BUY_CRYPTO ->
            {
                currencies.currencyPairsForPaymentMethod
                    .flatMap { it.pairs }
                    .firstOrNull()
                    ?.from
            }
            OperationType.SELL_CRYPTO ->
            {
                currencies.currencyPairsForPaymentMethod
                    .flatMap { it.pairs.flatMap { pair -> pair.to } }
                    .firstOrNull()
            }
        }?.currency

        val fiatList = listOf(firstItemInFiatCurrencies)
        return firstItemInCrypto + fiatList
    }
}
