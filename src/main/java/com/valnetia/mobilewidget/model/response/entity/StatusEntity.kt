/*
 * Serializable status response with a required status text, plus nullable ids and a nullable list
 * of field entries.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StatusEntity(
    val status: String,
    val id: Int?,
    val statusId: Int?,
    val fields: List<StatusFieldEntity>?,
)
