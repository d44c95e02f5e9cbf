/*
 * Serializable error body in which message falls back to an empty string and status to null when
 * either is missing from the input.
 */
package com.valnetia.mobilewidget.api.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ApiErrorData(
    val attempts: Int?,
    val canBeResentAfter: String?,
    val message: String = "",
    val errors: List<PropertyError>?,
    val status: String? = null,
)
