/*
 * Works as a no-argument callback that sets dismissEvent to FALLBACK before dismissing the dialog.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

class ProceedToFallbackReference(private val receiver: RedirectDialogFragment): (() -> Unit) {
    override fun invoke() {
        receiver.dismissEvent = DismissEvent.FALLBACK
        receiver.dismiss()
    }
}
