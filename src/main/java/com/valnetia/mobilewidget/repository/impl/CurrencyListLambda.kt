/*
 * Builds the crypto-side list: the first wallet's currency, every entry of
 * ValnetiaConstants.cryptoCodes, then one code from the payment-method pairs.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.model.local.Currencies
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.OperationType

internal class CurrencyListLambda
{
    operator fun invoke(currencies: Currencies, request: Request): List<String?>
    {
        // Sell ignores the request's wallets, so the first element is null; buy also gives null
        // when wallets is empty.
        val wallets = if (request.isSellCrypto()) emptyList() else request.wallets
        val firstWallet = wallets.firstOrNull()?.currency

        val cryptoList = listOf(firstWallet) + ValnetiaConstants.cryptoCodes

        // Sides are the reverse of CurrencyAmountLambda: buy takes the first to entry, sell the
        // first pair's from.
        val firstItemInFiatCurrencies = when (request.flowType)
        {
            OperationType.BUY_CRYPTO ->
            {
                currencies.currencyPairsForPaymentMethod
                    .flatMap { it.pairs.flatMap { pair -> pair.to } }
                    .firstOrNull()
            }
            OperationType.SELL_CRYPTO ->
            {
                currencies.currencyPairsForPaymentMethod
                    .flatMap { it.pairs }
                    .firstOrNull()
                    ?.from
            }
        }?.currency

        val fiatList = listOf(firstItemInFiatCurrencies)
        return cryptoList + fiatList
    }
}
