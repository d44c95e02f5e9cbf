/*
 * Provides the sell variant of BaseQuoteViewModel. Its no-argument constructor builds every
 * dependency inline, calling WidgetAccess.requireWidget() for each widget-backed one.
 * quoteStateRepository is filled from currencyRepository, and depositDetailsRepository from
 * walletRepository. The overrides set the rate on quote data, treat only the TO direction as user
 * editing, normalize entered numbers and read the payment's amount.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.model.request.QuoteData
import com.valnetia.mobilewidget.model.request.QuoteDirection
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod
import com.valnetia.mobilewidget.usecase.OtpConfirmationUseCase
import com.valnetia.mobilewidget.usecase.QuoteDataProvider
import com.valnetia.mobilewidget.usecase.TransactionUseCase
import com.valnetia.mobilewidget.usecase.WalletTransferHolder
import com.valnetia.mobilewidget.usecase.WidgetUseCase

class SellQuoteViewModel : BaseQuoteViewModel(
    api = WidgetAccess.requireWidget().repoProvider().api,
    widgetUseCase = WidgetUseCase(),
    transactionUseCase = TransactionUseCase(),
    sessionRepository = WidgetAccess.requireWidget().repoProvider().sessionRepository.value,
    quoteRefresher = WidgetAccess.requireWidget().quoteRefresher(),
    amountFormatter = AmountFormatter,
    quoteStateRepository = WidgetAccess.requireWidget().repoProvider().currencyRepository,
    transactionRepository = WidgetAccess.requireWidget().repoProvider().transactionRepository,
    otpConfirmationUseCase = OtpConfirmationUseCase(),
    quoteDataProvider = QuoteDataProvider(),
    walletTransferHolder = WalletTransferHolder(),
    depositDetailsRepository = WidgetAccess.requireWidget().repoProvider().walletRepository,
) {

    /**
     * Returns a copy with only rate replaced; the passed state is left unchanged.
     */
    override fun applyRate(state: QuoteData, rate: String) = state.copy(rate = rate)

    /**
     * A null or FROM direction yields false.
     */
    override fun isUserEditing(direction: QuoteDirection?) = direction == QuoteDirection.TO

    /**
     * TO amounts go through AmountFormatter. Every other direction only swaps separators, for
     * example "1,5" becomes "1.5", and is not otherwise reformatted.
     */
    override fun formatCurrency(number: String, direction: QuoteDirection): String = when (direction) {
        QuoteDirection.TO -> AmountFormatter.formatAmount(number)
        // Arabic decimal separator and comma both become a dot
        else -> number.replace(Regex("[\u066b,]"), ".")
    }

    /**
     * Yields an empty string when amountFromEquivalent or its amount is null.
     */
    override fun formatAmount(payment: QuotePaymentMethod): String =
        payment.amountFromEquivalent?.amount ?: ""
}
