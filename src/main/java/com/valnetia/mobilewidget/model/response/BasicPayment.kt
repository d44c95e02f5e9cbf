/*
 * Pairs payment and invoice IDs with a challenge-required flag and an optional challenge URL.
 */
package com.valnetia.mobilewidget.model.response

data class BasicPayment(
    val paymentId: String,
    val invoiceId: String,
    val challengeRequired: Boolean,
    val challengeUrl: String?
)
