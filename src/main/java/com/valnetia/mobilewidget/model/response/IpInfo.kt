/*
 * Serializable IP lookup result; both ip and country may be null.
 */
package com.valnetia.mobilewidget.model.response

import kotlinx.serialization.Serializable

@Serializable
data class IpInfo(
    val ip: String?,
    val country: String?
)
