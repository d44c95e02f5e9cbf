/*
 * Works as a no-argument callback that marks the dialog's dismiss event as FALLBACK and then
 * dismisses the dialog.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

class ProceedToFallbackAction(private val receiver: RedirectDialogFragment): (() -> Unit) {
    override fun invoke() {
        receiver.dismissEvent = DismissEvent.FALLBACK
        receiver.dismiss()
    }
}
