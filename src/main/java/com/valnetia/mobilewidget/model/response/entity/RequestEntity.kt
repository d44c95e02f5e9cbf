package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, keys with a default may be omitted; nullable fields without one
 * must still be present, possibly as null.
 */
@Serializable
@Keep
data class RequestEntity(
    val requestId: String,
    val email: String? = null,
    val status: String? = null,
    val invoiceId: String? = null,
    val quoteId: String? = null,
    val themeId: String? = null,
    val translationResource: String,
    val locale: String,
    val productId: String,
    val parameters: RequestParametersEntity,
    val oneTimeToken: String?,
    val paymentMethod: String?,
    val payoutMethod: String?,
    val transactionFlow: String?,
    val cryptoPaymentMethod: String?,
    val isPromoCodesEnabled: Boolean?
)
