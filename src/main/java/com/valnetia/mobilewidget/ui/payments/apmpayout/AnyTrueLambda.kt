package com.valnetia.mobilewidget.ui.payments.apmpayout

/** isPaymentDetails || isCheckPaymentRequest || isSubmitPaymentRequest. */
internal fun anyTrue(isPaymentDetails: Boolean, isCheckPaymentRequest: Boolean, isSubmitPaymentRequest: Boolean): Boolean = isPaymentDetails || isCheckPaymentRequest || isSubmitPaymentRequest
