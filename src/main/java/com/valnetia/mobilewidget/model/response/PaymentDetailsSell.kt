/*
 * Wraps one SellCrypto value, and equality, hashing and text output all delegate to it.
 */
package com.valnetia.mobilewidget.model.response

class PaymentDetailsSell(
    val crypto: SellCrypto,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentDetailsSell) return false

        if (crypto != other.crypto) return false

        return true
    }

    /**
     * The hash is exactly crypto's hash, which matches equals comparing only crypto.
     */
    override fun hashCode(): Int {
        return crypto.hashCode()
    }

    override fun toString(): String {
        return "PaymentDetailsSell(crypto=$crypto)"
    }
}
