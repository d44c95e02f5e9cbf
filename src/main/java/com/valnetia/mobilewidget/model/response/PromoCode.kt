/*
 * Pairs an optional error string with an optional promo code.
 */
package com.valnetia.mobilewidget.model.response

/**
 * Either field may be null, so callers check both.
 */
data class PromoCode(
    val error: String?,
    val promoCode: String?
)
