package com.valnetia.mobilewidget.model.response

/**
 * Stage of a transaction as the server reports it. The code reads the stages by their position
 * (PaymentStateResolver, ObserveStatusFlow, the processing, wallet, Trustly and manual-payment
 * status collectors), so the order is theirs: the four final stages at 0, 3, 4 and 7.
 */
enum class TransactionStatus {
    REJECTED,
    PAYOUT_WAITING,
    VERIFICATION,
    CANCELLED,
    SUCCESS,
    PAYOUT_DETAILS,
    ONGOING,
    PAYMENT_ERROR,
    PAYMENT_REVIEW,
    PAYMENT_DETAILS,
    PAYMENT_WAITING,
    PAYMENT_CHECKS,
}
