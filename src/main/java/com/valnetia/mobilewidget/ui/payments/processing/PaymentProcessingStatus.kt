package com.valnetia.mobilewidget.ui.payments.processing

/**
 * What the processing screen says about a running payment. The first one (the crypto is on its
 * way) is the only one that shows the block explorer link.
 */
enum class PaymentProcessingStatus {
    CRYPTO_PAYOUT,
    CRYPTO_PAYMENT_REVIEW,
    PAYMENT_PENDING,
    PROCESSING,
}
