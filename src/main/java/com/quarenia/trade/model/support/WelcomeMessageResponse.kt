/*
 * Wraps the single message string returned for a welcome-message request.
 */
package com.quarenia.trade.model.support

data class WelcomeMessageResponse(
    val message: String
)
