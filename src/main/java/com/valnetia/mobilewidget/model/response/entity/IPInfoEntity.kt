/*
 * Serializable pair of IP address and country, each possibly null.
 */
package com.valnetia.mobilewidget.model.response.entity

import kotlinx.serialization.Serializable

@Serializable
data class IPInfoEntity(
    val ip: String?,
    val country: String?
)
