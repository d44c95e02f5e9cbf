package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.model.request.QuoteData
import com.valnetia.mobilewidget.model.request.QuoteDirection
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod
import com.valnetia.mobilewidget.repository.impl.SessionRepository
import com.valnetia.mobilewidget.usecase.OtpConfirmationUseCase
import com.valnetia.mobilewidget.usecase.QuoteDataProvider
import com.valnetia.mobilewidget.usecase.TransactionUseCase
import com.valnetia.mobilewidget.usecase.WalletTransferHolder
import com.valnetia.mobilewidget.usecase.WidgetUseCase

/**
 * View model of [BuyQuoteFragment]
 */
class QuoteViewModel : BaseQuoteViewModel(
    WidgetAccess.requireWidget().repoProvider().quoteRepository,
    WidgetUseCase(),
    TransactionUseCase(),
    WidgetAccess.requireWidget().repoProvider().lazySessionRepository.value as SessionRepository,
    WidgetAccess.requireWidget().quoteRefresher(),
    AmountFormatter,
    WidgetAccess.requireWidget().repoProvider().currencyRepository,
    WidgetAccess.requireWidget().repoProvider().paymentMethodRepository,
    OtpConfirmationUseCase(),
    QuoteDataProvider(),
    WalletTransferHolder(),
    WidgetAccess.requireWidget().repoProvider().walletRepository
) {
    /**
     * Returns a copy with only the rate replaced; requestData itself is unchanged.
     */
    override fun applyRate(requestData: QuoteData, rate: String): QuoteData =
        requestData.copy(rate = rate)

    /**
     * Formats the input [amount] for the specified [direction].
     *
     * The formatting behavior differs based on the [direction] of the amount flow:
     * - For [QuoteDirection.TO]: Arabic decimal separators and commas are replaced
     *   with a period.
     * - For other directions: The amount is formatted with [AmountFormatter].
     *
     * @param amount The input amount string to be formatted.
     * @param direction The current direction of the amount flow in the Quote screen, which
     *                  determines the specific formatting rules to be applied.
     * @return The formatted amount string.
     */
    override fun formatCurrency(amount: String, direction: QuoteDirection): String {
        // In the TO direction every comma or U+066B becomes a period, so "1,5" gives "1.5" and
        // "1,000" gives "1.000".
        return if (direction == QuoteDirection.TO) {
            CONVERT_REGEX.replace(amount, ".")
        } else {
            AmountFormatter.formatAmount(amount)
        }
    }

    /**
     * Only TO and FROM_EQUIVALENT count as user editing; null and every other direction give
     * false.
     */
    override fun isUserEditing(direction: QuoteDirection?): Boolean {
        return direction == QuoteDirection.TO ||
                direction == QuoteDirection.FROM_EQUIVALENT
    }

    /**
     * Gives an empty string when amountToEquivalent or its amount is null.
     */
    override fun formatAmount(quote: QuotePaymentMethod): String {
        return quote.amountToEquivalent?.amount.orEmpty()
    }

    companion object {
        // Arabic decimal separator (U+066B) or comma
        private val CONVERT_REGEX = "[\u066B,]".toRegex()
    }
}
