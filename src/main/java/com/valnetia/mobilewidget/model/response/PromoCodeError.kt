/*
 * Optional message and code that describe a promo code error.
 */
package com.valnetia.mobilewidget.model.response

/**
 * Both fields are nullable; either may be absent.
 */
data class PromoCodeError(
    val message: String?,
    val code: String?
)
