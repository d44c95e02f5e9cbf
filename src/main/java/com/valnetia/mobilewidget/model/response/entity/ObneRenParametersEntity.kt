package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * appId is required, so decoding fails without it; obneRenPartnerId may be omitted.
 */
@Keep
@Serializable
data class ObneRenParametersEntity(
    val appId: String,
    val obneRenPartnerId: String? = null
)
