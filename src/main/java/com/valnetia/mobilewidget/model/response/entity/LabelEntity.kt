/*
 * Serializable pair of non-null label text and its color string, kept from shrinking.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LabelEntity(
    val color: String,
    val label: String
)
