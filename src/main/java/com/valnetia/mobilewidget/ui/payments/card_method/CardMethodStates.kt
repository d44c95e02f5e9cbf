package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.activity.result.IntentSenderRequest

/** What the card method screen does next, as its view model decides it. */
sealed class PaymentFlowState {
    /** Choosing a payout card failed; the error is shown with a retry. */
    class PayoutError(val error: Throwable) : PaymentFlowState()

    /** Paying with the chosen card failed; the host takes the card back with the error. */
    class CardError(val error: Throwable?) : PaymentFlowState()

    /** The card is set on the transaction: on to the payment summary. */
    object Payment : PaymentFlowState()

    /** The payout card is set: back to the host. */
    object Payout : PaymentFlowState()

    /** Google Pay's sheet is to be shown for this request. */
    class PayWithGooglePay(val googlePayRequest: IntentSenderRequest) : PaymentFlowState()

    /** The card can't be charged: offer the alternative payment, redirecting after [seconds]. */
    class AlternativePayment(val seconds: Int) : PaymentFlowState()
}

/** One-off requests of the card list. */
enum class CardEventState {
    /** The user asked to add a new card. */
    ADD_NEW,
}

/** Published while the screen loads: the error state that came with the loading flag. */
data class FlagState(val errorState: Any?)
