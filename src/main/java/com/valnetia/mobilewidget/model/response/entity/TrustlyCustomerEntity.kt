package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/***
 *   customer info
 */
@Serializable
@Keep
data class TrustlyCustomerEntity(
    val externalId:Int,
    val email: String,
    val address: String?,
    val phone: String?,
    val name: String?,
)
