/*
 * Error state with no fields: it always reports an error, every instance equals every other, and
 * hashCode returns a fixed value to match.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

internal class NotSupportedState : SelectableState(true) {
    val hasPaymentError: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NotSupportedState
    }

    override fun hashCode(): Int = true.hashCode() * 31 + 836367570

    override fun toString(): String =
        "NotSupported(hasPaymentError=true, localeKey=mobsdk.new_card_cant_receive_payouts)"
}
