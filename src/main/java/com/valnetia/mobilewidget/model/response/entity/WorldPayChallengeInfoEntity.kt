/*
 * Holds a required JWT and an optional URL that may be null, decoded with kotlinx.serialization.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WorldPayChallengeInfoEntity(
    val jwt: String,
    val url: String?
)
