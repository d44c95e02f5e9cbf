/*
 * Serializable pair of an error message and the property path it refers to.
 */
package com.valnetia.mobilewidget.api.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PropertyError(
    val message: String,
    val propertyPath: String
)
