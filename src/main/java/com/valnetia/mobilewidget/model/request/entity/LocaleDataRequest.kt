/*
 * Wraps a single locale string as a serializable JSON request body.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LocaleDataRequest(
    val locale: String,
)
