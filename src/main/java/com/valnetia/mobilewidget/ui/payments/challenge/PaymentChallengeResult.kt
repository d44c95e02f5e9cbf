package com.valnetia.mobilewidget.ui.payments.challenge

/** How the 3-D Secure challenge ended: passed, or left (back pressed, failed). */
enum class PaymentChallengeResult {
    SUCCESS,
    CANCELED,
}
