/*
 * Describes a saved card with its masked number, expiry, status and brand.
 */
package com.valnetia.mobilewidget.model.response

data class Card(
    val maskedNumber: String,
    val holderName: String,
    val id: String,
    val expirationDate: String,
    val status: String,
    val expired: Boolean,
    val type: CardBrand
)
