/*
 * Serializable pair of a bin string and a JWT, both required.
 */
package com.valnetia.mobilewidget.model.response.entity

import kotlinx.serialization.Serializable

@Serializable
data class WorldPayDdcSessionEntity(
    val bin: String,
    val jwt: String
)
