/*
 * Pushes one stored string into the view model's refreshEvents when invoked.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

class EmitStringCoroutine(private val owner: SellCardMethodViewModel, private val value: String) {
    suspend operator fun invoke() = owner.refreshEvents.emit(value)
}
