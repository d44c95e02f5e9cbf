package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * appId is required, so decoding fails without it; obneRenPartnerId may be omitted.
 */
@Keep
@Serializable
internal data class ObneRenParametersEntity(
    val appId: String,
    val obneRenPartnerId: String? = null
)
