package com.valnetia.mobilewidget.model.response

/** Stage of a transaction as the server reports it. */
enum class TransactionStatus {
    ONGOING,
    VERIFICATION,
    PAYMENT_DETAILS,
    PAYMENT_WAITING,
    PAYMENT_CHECKS,
    PAYMENT_REVIEW,
    PAYMENT_ERROR,
    PAYOUT_DETAILS,
    PAYOUT_WAITING,
    SUCCESS,
    REJECTED,
    CANCELLED,
}
