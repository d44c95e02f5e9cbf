/*
 * Card form error state, seeded by BaseCardMethodFragment.onCreate; equality and hashing cover
 * both the error flag and the optional locale key.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

class PaymentErrorState(
    val hasPaymentError: Boolean = false,
    val localeKey: String? = null
) : SelectableState(hasPaymentError) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentErrorState) return false
        if (hasPaymentError != other.hasPaymentError) return false
        return localeKey == other.localeKey
    }

    /**
     * Boolean hashes follow the JVM values, so (false, null) gives 1237 * 31 = 38347.
     */
    override fun hashCode(): Int {
        val result = hasPaymentError.hashCode() * 31
        return result + (localeKey?.hashCode() ?: 0)
    }

    override fun toString(): String = "Payment(hasPaymentError=$hasPaymentError, localeKey=$localeKey)"
}
