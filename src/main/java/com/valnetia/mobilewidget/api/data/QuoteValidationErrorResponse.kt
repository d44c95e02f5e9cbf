/*
 * Serializable wrapper that expects the quote validation error nested under a response key.
 */
package com.valnetia.mobilewidget.api.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class QuoteValidationErrorResponse(
    val response: QuoteValidationError
)
