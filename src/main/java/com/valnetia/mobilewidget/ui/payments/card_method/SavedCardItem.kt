/*
 * Models one saved card row with its selection, expiry, verification and brand; locking follows
 * from expiry, and the title depends on verification.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.response.CardBrand

data class SavedCardItem(
    val selected: Boolean,
    val id: String,
    val number: String,
    val holderName: String,
    val expirationDate: String,
    val expired: Boolean,
    val userVerified: Boolean,
    val type: CardBrand
) : CardItem(id) {
    /** An expired card can't be chosen. */
    override val isLocked: Boolean
        get() = expired

    /**
     * Verified users see only the expiration date, and others see the holder name, a bullet, then
     * the date; the value is computed once on first access.
     */
    val maskedTitle by lazy { if (userVerified) expirationDate else "$holderName • $expirationDate" }
    /**
     * This is cached on first access, and type is a val, so it can't change afterwards.
     */
    val isVisa by lazy { type == CardBrand.VISA }

    override fun toString(): String =
        "Card(selected=$selected, id=$id, number=$number, holderName=$holderName, expirationDate=$expirationDate, expired=$expired, userVerified=$userVerified, type=$type)"
}
