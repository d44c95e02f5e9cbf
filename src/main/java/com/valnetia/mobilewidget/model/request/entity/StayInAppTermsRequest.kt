/*
 * Serializable request body carrying one boolean stayInApp flag, kept from code shrinking.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StayInAppTermsRequest(
    val stayInApp: Boolean,
)
