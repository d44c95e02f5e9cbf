/*
 * Serializable response pairing two required StatusEntity values, base and extra; decoding fails
 * if either is missing.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VerificationEntity(
    val base: StatusEntity,
    val extra: StatusEntity
)
