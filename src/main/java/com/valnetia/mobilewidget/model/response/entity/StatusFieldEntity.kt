/*
 * Serializable status field with a nullable id and cool-off time; decoding also accepts the
 * cooling_off_finish_in key for the cool-off time.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class StatusFieldEntity(
    val id: String?,
    @JsonNames("cooling_off_finish_in") val coolOffTime: String?,
)
