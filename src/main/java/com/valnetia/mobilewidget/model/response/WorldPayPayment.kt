/*
 * Payment result with ids, a challenge flag and optional challenge and authorization details.
 */
package com.valnetia.mobilewidget.model.response

/**
 * The challengeInfo and authorizationInfo fields are nullable, so callers check each one before
 * use.
 */
data class WorldPayPayment(
    val paymentId: String,
    val invoiceId: String,
    val challengeRequired: Boolean,
    val challengeInfo: WorldPayChallengeInfo?,
    val authorizationInfo: WorldPayAuthorizationInfo?
)
