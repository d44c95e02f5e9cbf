/*
 * String names for order, complaint and verification events, each constant's value equal to its
 * own name.
 */
package com.quarenia.trade.model.p2p

object P2pChatSendingTiming {
    /**
     * Order progress stages from creation through payment, payment certificate and confirmation.
     */
    const val CREATED = "CREATED"
    const val PAID = "PAID"
    const val PAID_CERT = "PAID_CERT"
    const val CONFIRMED = "CONFIRMED"
    /**
     * Cancellations get separate constants according to their trigger: timeouts, the creating
     * customer, the buyer, the merchant or the service.
     */
    const val CANCELED_BY_CONFIRM_TIMEOUT =
        "CANCELED_BY_CONFIRM_TIMEOUT"
    const val CANCELED_BY_CREATED_CUSTOMER =
        "CANCELED_BY_CREATED_CUSTOMER"
    /**
     * Deadline events sit apart from the timeout cancellations they precede.
     */
    const val PAYMENT_DEADLINE =
        "PAYMENT_DEADLINE"
    const val RELEASE_DEADLINE =
        "RELEASE_DEADLINE"
    const val CANCELED_BY_PAY_TIMEOUT =
        "CANCELED_BY_PAY_TIMEOUT"
    const val CANCELED_BY_BUYER =
        "CANCELED_BY_BUYER"
    const val CANCELED_BY_MERCHANT =
        "CANCELED_BY_MERCHANT"
    const val CANCELED_BY_SERVICE =
        "CANCELED_BY_SERVICE"
    /**
     * Complaint lifecycle and verification outcome events.
     */
    const val CREATED_COMPLAINT =
        "CREATED_COMPLAINT"
    const val FINISHED_COMPLAINT =
        "FINISHED_COMPLAINT"
    const val VERIFY_APPROVED =
        "VERIFY_APPROVED"
    const val VERIFY_REJECTED =
        "VERIFY_REJECTED"
    const val FINISHED = "FINISHED"
}
