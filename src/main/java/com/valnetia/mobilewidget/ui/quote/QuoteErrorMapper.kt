package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.findPaymentMethod
import com.valnetia.mobilewidget.model.response.Quote

class QuoteErrorMapper {

    suspend operator fun invoke(quote: Quote?, userInput: Boolean, requestCurrency: String?): QuoteState {
        // A null quote gives a null payment method and fee, so the result is IdleState when
        // userInput is true.
        val paymentMethod = quote?.let { it.findPaymentMethod(requestCurrency) }
        val feeAmount = paymentMethod?.fees?.feeDiscount

        // A promo code error message wins over the bonus fee
        val errorMessage: String? = quote?.let {
            val promoError = it.promoCodeError
            // promoCode's error is used when promoCodeError has no message.
            if (promoError != null && promoError.message != null) {
                promoError.message
            } else {
                val promoCode = it.promoCode
                promoCode?.error
            }
        }

        // Without user input no error is shown, even if the quote has one.
        if (!userInput) return HiddenState
        return when {
            errorMessage != null -> ErrorState(errorMessage)
            feeAmount != null -> BonusState(feeAmount)
            else -> IdleState
        }
    }
}
