/*
 * Error state that always reports an error and takes its message key from bit 2 of the flags; the
 * flags themselves are not stored.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

internal class GeneralErrorState(flags: Int) :
    SelectableState(true) {
    val hasPaymentError: Boolean
        get() = true

    // Bit 2 selects the general error message, otherwise the fallback message is used
    val localeKey: String =
        if ((flags and 2) != 0)
            "mobsdk.widget_general_error_message"
        else
            "mobsdk.fallback_relevant_error"

    /**
     * Only localeKey is compared, so states built from flags 0 and 1 both get the fallback key and
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneralErrorState) return false
        return localeKey == other.localeKey
    }

    override fun hashCode(): Int {
        val result = true.hashCode() * 31
        return localeKey.hashCode() + result
    }

    override fun toString(): String = "General(hasPaymentError=true, localeKey=$localeKey)"
}
